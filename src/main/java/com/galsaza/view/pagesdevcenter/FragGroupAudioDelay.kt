/*
 * Fragment screen for picking a group audio delay of 80, 200 or 800, shown as three rows with a
 * checkmark on the current choice. Every resume asks the selected device for its multiroom lead
 * time and marks the reported value. A tap marks the new value at once and then sends it to the
 * device. A successful set posts a DelayEvent on EventBus, because the callback class has no
 * reference to the fragment. Views, device and listeners are all set up in onCreateView through
 * the base class hooks.
 */
package com.galsaza.view.pagesdevcenter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.settings.ThemeColors

import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R

import app.lang.ThemeUtils

import app.net.HttpResult
import app.net.NoOpCallback

import logging.Logger
import org.greenrobot.eventbus.EventBus

class FragGroupAudioDelay : FragDevCenterBase() {
    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null
    private var device: DeviceItem? = null

    /**
     * Each row stands for one delay string, and its click handler passes "80", "200" or "800" to
     * setDelay.
     */
    private var layout80: RelativeLayout? = null
    private var layout200: RelativeLayout? = null
    private var layout800: RelativeLayout? = null
    private var check80: ImageView? = null
    private var check200: ImageView? = null
    private var check800: ImageView? = null
    private var tipsView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated only once and then reused, but initView and bindSlots still run
        // on every call, so view fields and listeners are set again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_group_audio_delay, null)
        }
        // initView must come first, because bindSlots attaches listeners to the views it looks up;
        // initUtils runs last to style the bound views.
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Fetching on each resume brings the checkmarks back in line with the device after the
        // screen returns to view.
        requestDelay()
    }

    fun requestDelay() {
        DeviceSettingAction.getMultiroomLeadTime(device, object : NoOpCallback() {
            override fun onError2(exception: Exception) {
                Logger.e(TAG, "getGroupAudioDelay error:$exception")
            }

            override fun onSuccess2(response: Any) {
                // A response that is not an HttpResult goes to onError2, which only logs it and
                // leaves the checkmarks unchanged.
                val httpResult = response as? HttpResult
                if (httpResult == null) {
                    onError2(Exception("fail"))
                    return
                }
                // The delay value is read from the url field of the result.
                val contents = httpResult.url
                Logger.e(TAG, "getGroupAudioDelay body:$contents")
                // The match ignores case, so "Unknown Command" counts as an error, and so does the
                // exact text "400"; a body of "200" instead goes on to mark the 200 row.
                if (contents?.contains("unknown command", true) == true || contents == "400") {
                    onError2(Exception("unknown command"))
                } else {
                    updateCheckmarks(contents)
                }
            }
        })
    }

    fun setDelay(delayvalue: String) {
        // The checkmark moves before the request is sent, and the failure path only logs, so the
        // mark stays on the new value even when the set fails.
        updateCheckmarks(delayvalue)
        DeviceSettingAction.setMultiroomLeadTime(device, delayvalue, SetDelayCallback(delayvalue))
    }

    fun updateCheckmarks(s: String?) {
        // A null value keeps the current marks. Any string other than the three known values hides
        // all three checks.
        if (s == null) return
        when (s) {
            "80" -> {
                check80?.visibility = View.VISIBLE
                check800?.visibility = View.GONE
                check200?.visibility = View.GONE
            }
            "200" -> {
                check80?.visibility = View.GONE
                check800?.visibility = View.GONE
                check200?.visibility = View.VISIBLE
            }
            "800" -> {
                check80?.visibility = View.GONE
                check800?.visibility = View.VISIBLE
                check200?.visibility = View.GONE
            }
            else -> {
                check80?.visibility = View.GONE
                check800?.visibility = View.GONE
                check200?.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        // The target device is read from the application's selected device each time views are set
        // up, and both the get and set requests use it.
        device = WAApplication.sInstance.selectedDevice
        headerView = rootView?.findViewById(R.id.vheader)
        backButton = rootView?.findViewById(R.id.vback)
        titleView = rootView?.findViewById(R.id.vtitle)

        layout80 = rootView?.findViewById(R.id.vlayout_80)
        layout200 = rootView?.findViewById(R.id.vlayout_200)
        layout800 = rootView?.findViewById(R.id.vlayout_800)
        check80 = rootView?.findViewById(R.id.vcheck_80)
        check800 = rootView?.findViewById(R.id.vcheck_800)
        check200 = rootView?.findViewById(R.id.vcheck_200)
        tipsView = rootView?.findViewById(R.id.tv_tips)
        titleView?.text = ThemeUtils.getLocalizedText("devicesetting_group_audio_delay")
        tipsView?.text = ThemeUtils.getLocalizedText("NewDeviceList_For_Tight_Audio_Video_Sync__If_you__re_experiencing_slight_discrepancies_between_the_audio_and_video")
    }

    override fun bindSlots() {
        backButton?.setOnClickListener { this.onBackClick(it) }
        layout80?.setOnClickListener { this.onLayout80Click(it) }
        layout200?.setOnClickListener { this.onLayout200Click(it) }
        layout800?.setOnClickListener { this.onLayout800Click(it) }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onLayout80Click(view: View) {
        setDelay("80")
    }

    private fun onLayout200Click(view: View) {
        setDelay("200")
    }

    private fun onLayout800Click(view: View) {
        setDelay("800")
    }

    override fun initUtils() {
        super.initUtils()
        headerView?.setBackgroundColor(Color.TRANSPARENT)
        // Tips text is drawn in the theme text color at 55% alpha.
        tipsView?.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.textColor))
    }

    /**
     * As a nested class it holds no fragment reference, so it reports through EventBus instead of
     * touching views; setDelay("800") leads to DelayEvent("800").
     */
    internal class SetDelayCallback(private val delay: String) : NoOpCallback() {
        override fun onSuccess2(response: Any?) {
            if (response == null || response !is HttpResult) {
                onError2(Exception("fail"))
                return
            }
            val contents = response.url
            Logger.e(TAG, "setGroupAudioDelay body:$contents")
            // The event is posted for any HttpResult, without checking what the body says.
            EventBus.getDefault().post(DelayEvent(delay))
        }

        override fun onError2(exception: Exception?) {
            Logger.e(TAG, "setGroupAudioDelay error:$exception")
        }
    }

    /**
     * Carries the delay string exactly as it was passed to setDelay.
     */
    open class DelayEvent(val delay: String)

    companion object {
        /**
         * Shared as the log tag by the fragment and its nested callback.
         */
        private const val TAG = "Device-Setting"
    }
}
