/*
 * Runs the subwoofer-to-main-speaker delay measurement screen: a button press sends a "Start"
 * measure command to the selected device, animates the info image and arms a 15-second timeout.
 * The result comes in one of two ways: as a MainSubDelayMessage delivered by EventBus on the main
 * thread, or, if the timeout fires first, from an HTTP query of the main/sub extra delay sent
 * after a "Stop" command. Both paths end in applyMeasurementResult, which restores the idle UI and
 * opens FragMeasurementComplete or FragAutoFailed. The timer fields are shared by the click
 * handler, the event handler, the timeout task and onDestroy, and cancelTimers clears them.
 */
package com.galsaza.view.pagesdevcenter.subwoofer

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.settings.ThemeColors
import app.net.HttpResult
import app.net.NoOpCallback
import app.lang.ResourceLookup
import app.lang.ThemeUtils

import com.blankj.utilcode.util.LogUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.DeviceService
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesmsccontent.FragmentNavigator

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class FragMeasurement : FragDevCenterBase() {
    private var backButton: Button? = null
    private var headerView: View? = null
    private var titleView: TextView? = null
    private var tip1View: TextView? = null
    private var tip2View: TextView? = null
    private var infoImage: ImageView? = null
    private var actionButton: Button? = null

    private var deviceService: DeviceService? = null
    /**
     * Set only by the start click; cancelTimers cancels and nulls both, so once a result is
     * handled the pending timeout no longer runs.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * True from the start click until applyMeasurementResult runs; other code reads it through
     * isMeasuring.
     */
    private var measuring: Boolean = false

    /**
     * Milliseconds before TimeoutTask runs if no result event has arrived (15 seconds).
     */
    private val timeoutMillis = 15000L

    fun isMeasuring(): Boolean {
        return measuring
    }

    /**
     * Attaches the two button listeners; it relies on initView having filled the view fields
     * first, otherwise the safe calls skip the listeners without error.
     */
    override fun bindSlots() {
        super.bindSlots()
        backButton?.setOnClickListener {
            // Back pops this fragment when the navigator has a back stack, and closes the whole
            // activity when this is the only page.
            if (FragmentNavigator.hasBackStack(activity)) {
                FragmentNavigator.popTopFragment(activity)
            } else {
                activity?.finish()
            }
        }
        actionButton?.setOnClickListener {
            // Locks the UI for the run: hiding back and disabling the button stop a second start,
            // and a second Timer, until applyMeasurementResult re-enables it.
            measuring = true
            backButton?.visibility = View.INVISIBLE
            actionButton?.isEnabled = false
            actionButton?.text = ThemeUtils.getLocalizedText("NewDeviceList_Measuring___")

            val drawable = infoImage?.drawable
            (drawable as android.graphics.drawable.AnimationDrawable).start()

            // Uses the deviceService resolved in initUtils; without a selected device it is null
            // and no command is sent, but the timeout below is still armed.
            deviceService?.sendMeasureCommand("Start")

            // A new Timer is created for each start. cancelTimers, run when a result event
            // arrives, when the timeout fires or at destroy, cancels it.
            timer = Timer()
            val task = TimeoutTask(this)
            timerTask = task
            timer?.schedule(task, timeoutMillis)
        }
    }

    /**
     * Sets the fixed texts, colors and images, then resolves the device service used by the start
     * click, the timeout and onStop.
     */
    @SuppressLint("SetTextI18n")
    override fun initUtils() {
        super.initUtils()
        titleView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Subwoofer___Speakers_Sync")
        titleView?.setTextColor(ThemeColors.whitePlain)

        tip1View?.text = "1." + ThemeUtils.getLocalizedText("NewDeviceList_Ensure_both_your_main_speakers_and_subwoofer_are_powered_on_and_connected_")
        tip1View?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))

        tip2View?.text = "2." + ThemeUtils.getLocalizedText("NewDeviceList_The_WiiM_device_will_play_a_tuning_sound_for_30_seconds__Increase_the_volume_for_accurate_measuremen")
        tip2View?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))

        infoImage?.setBackgroundResource(ResourceLookup.getDrawableId("subwoofer_speakers_sync"))
        infoImage?.setImageResource(ResourceLookup.getDrawableId("devicemanage_subwoofer_sync"))

        val layerDrawable = ThemeUtils.getLayeredDrawable(
            "devicemanage_roomcorrection_next",
            ThemeColors.accentSecondary,
            "devicemanage_roomcorrection_next",
            ThemeColors.greenMuted
        )
        actionButton?.background = layerDrawable
        actionButton?.text = ThemeUtils.getLocalizedText("NewDeviceList_Start_Measurement")
        actionButton?.setTextColor(ThemeColors.whitePlain)

        // Without a selected device deviceService stays null, so every later sendMeasureCommand
        // call is skipped.
        val selectedDevice = WAApplication.sInstance.selectedDevice
        if (selectedDevice != null) {
            deviceService = DlnaServiceProviderPool.getInstance().getProvider(selectedDevice.uuid)
        }
    }

    override fun initView() {
        super.initView()
        backButton = rootView?.findViewById(R.id.vback)
        headerView = rootView?.findViewById(R.id.vheader)
        titleView = rootView?.findViewById(R.id.tv_title)
        tip1View = rootView?.findViewById(R.id.tv_tip1)
        tip2View = rootView?.findViewById(R.id.tv_tip2)
        infoImage = rootView?.findViewById(R.id.iv_info)
        actionButton = rootView?.findViewById(R.id.btn_default)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept across calls, but the view lookups, listeners and texts below
        // run again every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_subwoofer_measurement, null)
        }
        // initView must run first because bindSlots, initUtils and updateTheme all work on the
        // fields it fills.
        initView()
        bindSlots()
        initUtils()
        updateTheme()
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, the fragment's lifetime rather than its
        // view's, so result events are handled until destruction.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancels any pending timeout so TimeoutTask does not stop the device or query the delay
        // after the fragment is destroyed.
        cancelTimers()
    }

    /**
     * Can be called more than once: after the first call both fields are null and later calls do
     * nothing. java.util.Timer allows cancel from inside its own task, as TimeoutTask does, and
     * the running task still finishes.
     */
    private fun cancelTimers() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        if (timerTask != null) {
            timerTask?.cancel()
            timerTask = null
        }
    }

    private fun showCompleteFragment(delayMs: Int?) {
        // requireActivity throws when the fragment is detached, so this check skips navigation if
        // the result arrives after the user has left.
        if (isAdded && activity != null) {
            val fragment = FragMeasurementComplete()
            fragment.setDelay(delayMs)
            FragmentNavigator.addFragment(
                    requireActivity(),
                    R.id.activity_container,
                    fragment,
                    false
            )
        }
    }

    /**
     * Common end of both result paths: stops the animation (the safe cast skips any other
     * drawable), restores back and the start button, then picks the next page by errorType.
     */
    private fun applyMeasurementResult(delayMs: Int?, errorType: Int?) {
        measuring = false
        (infoImage?.drawable as? android.graphics.drawable.AnimationDrawable)?.stop()
        backButton?.visibility = View.VISIBLE
        actionButton?.isEnabled = true
        actionButton?.text = ThemeUtils.getLocalizedText("NewDeviceList_Start_Measurement")

        // errorType 0 means success and passes delayMs on to the complete page; a null errorType
        // from a failed or unparsable query falls to the last branch.
        if (errorType != null && errorType == 0) {
            showCompleteFragment(delayMs)
        } else if (errorType != null && errorType == -3) {
            if (isAdded && activity != null) {
                val fragment = FragAutoFailed()
                fragment.setErrorType(ErrorType.VOLUME_LOW)
                FragmentNavigator.addFragmentAnimated(
                        activity,
                        R.id.activity_container,
                        fragment,
                        false,
                        true
                )
            }
        } else {
            // Any other code, including null, shows the generic failure page.
            if (isAdded && activity != null) {
                val fragment = FragAutoFailed()
                fragment.setErrorType(ErrorType.OTHER_ERROR)
                FragmentNavigator.addFragmentAnimated(
                        activity,
                        R.id.activity_container,
                        fragment,
                        false,
                        true
                )
            }
        }
    }

    private fun updateTheme() {
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)
    }

    /**
     * Tells the device to stop measuring whenever the fragment stops, whether or not a run is
     * active; the pending timeout is not cancelled here.
     */
    override fun onStop() {
        super.onStop()
        deviceService?.sendMeasureCommand("Stop")
    }

    /**
     * Handles the device's pushed result on the main thread; cancelling the timers first keeps
     * TimeoutTask from sending Stop and querying a second time. A null message yields null values
     * and so the generic failure page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainSubDelayEvent(message: MainSubDelayMessage?) {
        cancelTimers()
        val delayMs = message?.getDelayDiff()
        val errorType = message?.getErrorType()
        applyMeasurementResult(delayMs, errorType)
    }

    /**
     * Fallback query started by TimeoutTask; every branch of its callback, error or success, ends
     * in applyMeasurementResult.
     */
    private fun requestMainSubDelay() {
        val selectedDevice = WAApplication.sInstance.selectedDevice
        DeviceSettingAction.getMainSubExtraDelay(selectedDevice, object : NoOpCallback() {
            override fun onError2(e: Exception) {
                super.onError2(e)
                LogUtils.iTag("MUZO-UI", "getMainSubExtraDelay e=$e")
                applyMeasurementResult(null, null)
            }

            override fun onSuccess2(response: Any) {
                val httpResult = response as? HttpResult
                // A response that is not an HttpResult is passed to onError2. An empty body or
                // malformed JSON is logged and leads to the generic failure screen.
                if (httpResult == null) {
                    onError2(Exception("err"))
                    LogUtils.iTag("MUZO-UI", "getMainSubExtraDelay response error")
                    return
                }

                // A null body becomes an empty string and is handled like an empty one.
                val body = httpResult.body?.let { String(it) } ?: ""
                if (TextUtils.isEmpty(body)) {
                    LogUtils.iTag("MUZO-UI", "getMainSubExtraDelay body is empty")
                    applyMeasurementResult(null, null)
                    return
                }

                try {
                    val jsonResponse = JSONObject(body)
                    // Missing keys default to 0, so a body of {} counts as success with no delay;
                    // for {"mainSubExtraDelay":-12,"errorType":0} the complete page receives -12.
                    val delayMs = if (jsonResponse.has("mainSubExtraDelay")) jsonResponse.getInt("mainSubExtraDelay") else 0
                    val errorType = if (jsonResponse.has("errorType")) jsonResponse.getInt("errorType") else 0
                    applyMeasurementResult(delayMs, errorType)
                } catch (exception: JSONException) {
                    exception.printStackTrace()
                    applyMeasurementResult(null, null)
                }
            }
        })
    }

    // When no result event arrives in time, stop the measurement and query the delay directly.
    private class TimeoutTask(fragment: FragMeasurement) : TimerTask() {
        private val measurement: FragMeasurement = fragment

        /**
         * Runs on the Timer's background thread, not the main thread: it clears the timer fields,
         * stops the device and falls back to the HTTP query.
         */
        override fun run() {
            measurement.cancelTimers()
            measurement.deviceService?.sendMeasureCommand("Stop")
            measurement.requestMainSubDelay()
        }
    }
}
