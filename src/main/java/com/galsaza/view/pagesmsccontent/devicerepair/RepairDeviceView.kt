/*
 * Runs an automatic repair attempt for a device the app cannot find locally. bindView fills the
 * texts and the wave animation, then calls resetWlan. resetWlan either asks the device to reset
 * its wlan or, when the device has no client network value, marks the attempt failed and queues a
 * silent reboot. startPolling then checks every second whether UpnpDeviceManager sees the device
 * again. The Timer thread only changes state and posts messages, and handler acts on them on its
 * own looper thread. A lifecycle observer stops the timer and drops queued messages when the
 * activity is destroyed.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.view.custom_view.RaceLamp
import com.rxjava.rxlife.RxLife
import app.lang.ThemeUtils
import app.settings.ThemeColors
import logging.Logger
import upnp.UpnpUuidConverter
import java.util.Timer
import java.util.TimerTask

class RepairDeviceView(private val activity: FragmentActivity) {

    companion object {
        val tag: String = "RepairDeviceView"
    }

    /**
     * state moves from stateIdle to stateFailed once a reboot has been requested, either at once
     * in resetWlan or after the first timeout; only the next resetWlan sets it back to idle.
     */
    private val stateIdle = 0
    private val stateFailed = 1

    private var state = stateIdle

    /**
     * Set when polling starts; both timeouts are measured from this time, not from the reboot.
     */
    private var startTime: Long = 0

    private var timer: Timer? = null
    /**
     * Worked example: the reboot is sent at 65000 ms if the device is still missing, and
     * onComplete at 65000 + 90000 = 155000 ms after polling began.
     */
    private val timeoutMs = 65000L
    private val extraTimeoutMs = 90000L

    /**
     * Built with the no-argument Handler, so it runs on the looper of the thread that constructs
     * this view; the timer thread posts to it instead of calling back directly.
     */
    val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages can still arrive after destruction, so a destroyed activity stops handling
            // before any callback or network call.
            if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) return
            if (msg.what == msgDone) {
                callback?.onComplete()
            } else if (msg.what == msgIgnored) {
            } else if (msg.what == msgReboot) {
                sendSilenceReboot()
            }
        }
    }

    private val msgDone = 1
    private val msgIgnored = 2
    private val msgReboot = 3

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                cancelTimer()
                handler.removeCallbacksAndMessages(null)
            }
        })
    }

    var callback: Callback2? = null
    var deviceItem: DeviceItem? = null

    // Links in the message text have no action
    private fun onLinkClick(index: Int) {
    }

    /**
     * Must run after deviceItem is set, since the message text and both network calls read its
     * name and uuid; it also starts the request and the polling.
     */
    @SuppressLint("SetTextI18n")
    fun bindView(v: View?) {
        (v?.findViewById<View>(R.id.tv_info1) as TextView?)?.let {
            var text = String.format(
                ThemeUtils.getLocalizedText("NewDeviceList____is_online_but_App_can_t_find_it_now__The_App_is_trying_to_fix_this_issue_now__Please_wait_for_up_"),
                deviceItem?.Name
            )
            // Only the device name becomes a coloured span, and taps on it go to onLinkClick.
            it.text = ClickableTextBuilder().run {
                setText(text)
                setUnderlined(false)
                setClickableWords(
                    arrayOf(deviceItem?.Name),
                    ThemeColors.accentTertiary
                )
                setOnClick { index -> onLinkClick(index) }
                build()
            }

            // The transparent highlight keeps a tapped span from flashing, and LinkMovementMethod
            // below is what lets spans receive taps.
            it.highlightColor = Color.TRANSPARENT
            it.setTextColor(ThemeColors.whitePlain)
            val fontPxSize = WAApplication.sResources.getDimension(R.dimen.font_16)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontPxSize)
            it.movementMethod = LinkMovementMethod.getInstance()

            it.setTextColor(ThemeColors.whitePlain);
        }


        (v?.findViewById<View>(R.id.tv_info2) as TextView?)?.let {
            it.text = ThemeUtils.getLocalizedText("NewDeviceList_Searching_")
            it.setTextColor(ThemeColors.whitePlain)
        }

        (v?.findViewById<View>(R.id.rl_wave) as RaceLamp?)?.let {
            it.setSingleWidth(
                WAApplication.sResources.getDimension(R.dimen.width_5).toInt()
            )
            it.setColor(ThemeColors.whitePlain)
        }

        resetWlan()
        startPolling()

    }

    private fun resetWlan() {
        state = stateIdle
        val network = deviceItem?.cloudDeviceStates?.result?.data?.apcli0
        // An empty client network value, or one equal to the literal here, counts as no
        // connection: the attempt fails at once and a reboot is queued instead of a wlan reset.
        if (TextUtils.isEmpty(network) || TextUtils.equals(network, "0.0.0.0")) {
            state = stateFailed
            handler.sendEmptyMessage(msgReboot)
            DeviceRepairBaseView.currentStep = DeviceRepairBaseView.stepNoDevice
            return
        }
        DeviceRepairBaseView.currentStep = DeviceRepairBaseView.stepDone
        // The reply or error of this request, which RxLife binds to the activity's lifecycle, is
        // only logged; the polling decides the outcome.
        ApiRequest.configParams(
            UpnpUuidConverter.getInstance().convert(deviceItem?.uuid),
            "network.wlanReset",
            1
        )
            .`as`(RxLife.`as`(activity))
            .subscribe(
                { respJson ->
                    Logger.info("MUZO-UI", "$tag:sendWlanReset:respJson=$respJson")
                }
            ) { error ->
                Logger.error("MUZO-UI", "$tag:sendWlanReset:error=$error")
            }
    }

    // Polls every second: after the first timeout a still-missing device gets rebooted,
    // after the extended timeout a still-missing device fires the callback; polling stops once the device is found
    private fun startPolling() {
        // A cancelled Timer cannot take new tasks, so any earlier timer is dropped and a fresh one
        // is created.
        cancelTimer()
        if (timer == null) {
            timer = Timer()
        }
        startTime = System.currentTimeMillis()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                if (state == stateIdle) {
                    if (System.currentTimeMillis() - startTime >= timeoutMs) {
                        if (UpnpDeviceManager.getInstance().findByUuid(deviceItem?.uuid) == null) {
                            DeviceRepairBaseView.currentStep = DeviceRepairBaseView.stepNoDevice
                            state = stateFailed
                            handler.sendEmptyMessage(msgReboot)
                        }
                    }
                } else if (state == stateFailed) {
                    // At 155000 ms the timer stops either way, but onComplete is posted only if
                    // the device is still missing.
                    if (System.currentTimeMillis() - startTime >= timeoutMs + extraTimeoutMs) {
                        if (UpnpDeviceManager.getInstance()
                                .findByUuid(deviceItem?.uuid) == null
                        ) {
                            handler.sendEmptyMessage(msgDone)
                        }
                        cancelTimer()
                        return
                    }
                }
                // Reached in either state before the final deadline; finding the device ends
                // polling without posting anything, so onComplete is not called in that case.
                val device = UpnpDeviceManager.getInstance().findByUuid(deviceItem?.uuid)
                if (device != null) {
                    cancelTimer()
                }
            }
        }, 0, 1000)
    }

    private fun cancelTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    /**
     * Fire and forget: the reply is only logged, and the timer keeps waiting for the device to
     * reappear.
     */
    private fun sendSilenceReboot() {
        ApiRequest
            .configParams(
                UpnpUuidConverter.getInstance().convert(deviceItem?.uuid),
                "system.silenceReboot",
                0
            )
            .`as`(RxLife.`as`(activity))
            .subscribe(
                { respJson ->
                    Logger.info("MUZO-UI", "$tag:sendRebootHttpCmd:respJson=$respJson")
                }
            ) { error ->
                Logger.error("MUZO-UI", "$tag:sendRebootHttpCmd:error=$error")
            }
    }

    fun createView(): View {
        return LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_repair_device_view, null)
    }

    interface Callback2 {
        fun onComplete()
    }


}
