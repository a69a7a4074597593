/*
 * Runs the searching step after a router restart. bindView sets the texts, installs its own
 * listener and starts a poll that runs once per second. Each tick runs on a java.util.Timer
 * thread, checks elapsed time against the timeout, and otherwise asks UpnpDeviceManager for a
 * device with the item's uuid. Results go back through handler, which calls
 * SearchCallback.onTimeout or onDeviceFound on the thread it was created on. The host must call
 * setDeviceItem and setCallback before bindView, and it uses getListener to stop the polling.
 */
package com.galsaza.view.pagesmsccontent.devicerepair

import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galsaza.model.DeviceItem
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import app.lang.ThemeUtils
import app.settings.ThemeColors
import java.util.Timer
import java.util.TimerTask

/**
 * Searching state after a router restart: polls for the device until it is found or the timeout passes.
 */
class RouterSearchingPage(
    private val activity: FragmentActivity
) {
    /**
     * Created by bindView rather than set from outside. Both of its methods cancel the timer, so
     * it is the host's way to stop the search.
     */
    private var listener: DeviceRepairCallback? = null
    private var deviceItem: DeviceItem? = null
    /**
     * Receives at most one of onTimeout or onDeviceFound per search, because whichever tick sends
     * a message also cancels the timer.
     */
    private var callback: SearchCallback? = null

    /**
     * Set when polling starts; each tick compares the current time minus this value against
     * timeoutMs.
     */
    private var startTime: Long = 0
    private var timer: Timer? = null
    private val pollIntervalMs: Long = 1000
    /**
     * 120000 ms with a 1000 ms interval gives about 120 lookups. The tick at or past two minutes
     * then reports a timeout instead of looking up the device.
     */
    private val defaultTimeoutMs: Int = 120000
    private var timeoutMs: Int = defaultTimeoutMs

    /**
     * These message codes let the background tick tell the handler which result to deliver.
     */
    private val timeoutMessage = 1
    private val foundMessage = 2
    /**
     * Handler() binds to the Looper of the thread that constructs the page, so the callbacks run
     * there and not on the timer thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == timeoutMessage) {
                callback?.onTimeout(null)
            } else if (msg.what == foundMessage) {
                callback?.onDeviceFound(null)
            }
        }
    }

    fun createView(): View {
        return LayoutInflater.from(activity.applicationContext)
            .inflate(R.layout.layout_restart_router_searching_view, null)
    }

    fun getDeviceItem(): DeviceItem? {
        return deviceItem
    }

    fun getListener(): DeviceRepairCallback? {
        return listener
    }

    fun getCallback(): SearchCallback? {
        return callback
    }

    fun setDeviceItem(item: DeviceItem?) {
        deviceItem = item
    }

    fun setCallback(cb: SearchCallback?) {
        callback = cb
    }

    fun bindView(view: View?) {
        view?.findViewById<TextView>(R.id.tv_info1)?.let { tvInfo1 ->
            tvInfo1.text = ThemeUtils.getLocalizedText(
                "NewDeviceList_Searching_for_your_device_and_it_may_take_2_minutes_"
            )
            tvInfo1.setTextColor(ThemeColors.whitePlain)
        }

        view?.findViewById<TextView>(R.id.tv_info2)?.let { tvInfo2 ->
            tvInfo2.text = ThemeUtils.getLocalizedText("NewDeviceList_Searching_")
            tvInfo2.setTextColor(ThemeColors.whitePlain)
        }

        listener = object : DeviceRepairCallback {
            override fun onResult(data: Any?) {
                // A result or cancel from the host stops polling, and no SearchCallback method is
                // called in that case.
                cancelTimer()
            }

            override fun onCancel() {
                cancelTimer()
            }
        }

        startTimer()
    }

    /**
     * Calling this again restarts the search: the old timer is cancelled, a fresh one is made and
     * startTime is reset.
     */
    private fun startTimer() {
        cancelTimer()
        if (timer == null) {
            timer = Timer()
        }
        startTime = System.currentTimeMillis()
        // The task captures its own Timer, so it cancels the timer that scheduled it even if the
        // timer field has since been replaced.
        val currentTimer = timer
        currentTimer?.schedule(object : TimerTask() {
            override fun run() {
                val timeSpan = System.currentTimeMillis() - startTime
                // The timeout check comes first, so the tick that reaches the limit reports a
                // timeout without making a final lookup.
                if (timeSpan >= timeoutMs) {
                    handler.sendEmptyMessage(timeoutMessage)
                    cancelTimer(currentTimer)
                    return
                }

                val deviceManager = UpnpDeviceManager.getInstance()
                val device = deviceManager.findByUuid(deviceItem?.uuid)
                if (device != null) {
                    handler.sendEmptyMessage(foundMessage)
                    cancelTimer(currentTimer)
                }
            }
        }, 0, pollIntervalMs)
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Clears the field only if it still holds this timer, so a late tick from an old search cannot
     * drop a newer search's timer.
     */
    private fun cancelTimer(owner: Timer?) {
        owner?.cancel()
        if (timer === owner) {
            timer = null
        }
    }

    interface SearchCallback {
        fun onTimeout(data: Any?)
        fun onDeviceFound(data: Any?)
    }
}
