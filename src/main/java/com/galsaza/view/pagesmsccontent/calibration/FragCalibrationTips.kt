/*
 * Shows the latency calibration instructions for the selected device and runs the measurement that
 * follows. onCreateView inflates the layout once, then binds views, the click handler and the
 * button tint on every call. Tapping the button sends a start command to the device's provider,
 * waits delayMillis on a Timer, and then requestSyncDelay asks the device for its extra delay
 * while a second Timer enforces timeoutMillis. A non-negative delay cancels that timeout and
 * reports success; otherwise the timeout reports failure. Both paths reach gotoNext, which moves
 * to the main thread and replaces this page with the result page.
 */
package com.galsaza.view.pagesmsccontent.calibration

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.triangle.R
import com.galsaza.utils.device.DeviceSettings
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.settings.ThemeColors
import app.lang.ThemeUtils
import java.util.Timer
import java.util.TimerTask
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import adapt.AdaptRootHost
import app.net.HttpResult
import app.net.NoOpCallback

/**
 * 延迟校准说明页：展示校准说明与插图，点击 "Let's Start" 后向设备查询 SyncPlayExtraDelay，
 * 拿到结果（或超时）后跳转到 [FragCalibrationComplete]。
 */
class FragCalibrationTips : FragBaseCalibration(), AdaptRootHost {

    /**
     * Kept across onCreateView calls so the inflated layout is reused; it is also what
     * getAdaptRootView returns.
     */
    private var rootView: View? = null

    override fun getAdaptRootView(): View? = rootView


    /** 校准说明文案，按设备型号选择 */
    private var descriptionView: TextView? = null

    /** "Latency Measurement Tips" 标题 */
    private var latencyTitleView: TextView? = null

    /** "Calibrating…" 文案 */
    private var calibratingView: TextView? = null

    /** 校准说明插图 */
    private var tipsImageView: ImageView? = null

    /** 点击按钮后显示的加载区域 */
    private var loadingLayout: LinearLayout? = null

    /** "Let's Start" 按钮 */
    private var nextButton: TextView? = null

    /** 当前选中的设备 */
    private var device: DeviceItem? = null

    /** 等待后发起延迟查询的计时器 */
    private var startTimer: Timer? = null

    /** 查询延迟的超时时间（毫秒） */
    private val timeoutMillis: Long = 30_000L

    /** 发出 "Start" 后到查询延迟之间的等待时间（毫秒） */
    private val delayMillis: Long = 15_000L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            // Inflated only the first time, with no parent, so the container's layout params are
            // not applied.
            rootView = inflater.inflate(R.layout.frag_oobe_calibration_tips, null)
        }
        // These run on every onCreateView, so views are looked up again and the listener is set
        // again even when rootView is reused.
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    /**
     * 点击 "Let's Start"：隐藏按钮、显示加载区域；设备有效时通知设备开始，
     * 等待 [delayMillis] 后查询延迟，否则直接以失败状态进入结果页。
     */
    private fun onNextClicked(view: View) {
        nextButton?.let { it.visibility = View.GONE }
        loadingLayout?.let { it.visibility = View.VISIBLE }

        try {
            Logger.e(TAG, "GetSyncPlayExtraDelay:Start")
            // Only a device with a non-empty uuid starts the measurement; a null device or an
            // empty uuid goes straight to a failed result with delay 0.
            if (device?.uuid?.isNotEmpty() == true) {
                if (DlnaServiceProviderPool.getInstance() != null) {
                    DlnaServiceProviderPool.getInstance()
                        .getProvider(device?.uuid)?.sendCalibrationAction("Start")
                }
                // The timer fires DelayedStartTask once after 15,000 ms; the field is kept so the
                // task can cancel this timer afterwards.
                startTimer = Timer().also { it.schedule(DelayedStartTask(this), delayMillis) }
            } else {
                gotoNext(false, 0)
            }
        } catch (e: Exception) {
            // An exception is only logged, so the page stays in its loading state and does not
            // navigate.
            Logger.e(TAG, "GetSyncPlayExtraDelay:Exception: ${e.localizedMessage}")
        }
    }

    /** 在主线程中打开校准结果页 */
    private fun openCalibrationComplete(status: Boolean, delay: Int) {
        // The result page receives the latency and the success flag before it is shown.
        val complete = FragCalibrationComplete()
        complete.setLatencyMs(delay)
        complete.setMeasurementSucceeded(status)
        FragmentNavigator.replace(activity, R.id.activity_container, complete, false)
    }

    fun gotoNext(status: Boolean, delay: Int) {
        // Callers include Timer threads and the HTTP callback, so the fragment replacement is
        // posted to the main thread here.
        CoroutineLauncher.launchOnMain {
            openCalibrationComplete(status, delay)
        }
    }

    /**
     * 查询设备的 SyncPlayExtraDelay；超过 [timeoutMillis] 未拿到有效结果时提示超时并以失败状态进入结果页。
     */
    fun requestSyncDelay() {
        // Timeout guard: after 30,000 ms it shows a timeout toast and opens the result page as
        // failed with delay 0. It is cancelled only when a non-negative delay is parsed.
        val delayBoot = Timer()
        delayBoot.schedule(object : TimerTask() {
            override fun run() {
                val toastMsg = ThemeUtils.getString("adddevice_Wi_Fi_Setup_Timeout")
                WAApplication.sInstance.showToast(activity, true, toastMsg)
                gotoNext(false, 0)
                delayBoot.cancel()
            }
        }, timeoutMillis)

        Logger.e(TAG, "GetSyncPlayExtraDelay devitem is ${device?.ssidName}")

        // Errors, non-HttpResult responses, empty bodies, unparsable JSON and negative delays all
        // return without navigating, which leaves the timeout to end the flow.
        DeviceSettingAction.getSyncPlayExtraDelay(device, object : NoOpCallback() {
            override fun onError(e: Exception) {
                super.onError(e)
                Logger.e(TAG, "GetSyncPlayExtraDelay e=$e")
            }

            override fun onSuccess(response: Any) {
                if (response !is HttpResult) {
                    onError(Exception("err"))
                    Logger.e(TAG, "GetSyncPlayExtraDelay response error")
                    return
                }
                // A null body becomes an empty string, so the next check treats it like an empty
                // response.
                val body = response.body?.let { String(it) } ?: ""
                Logger.e(TAG, "GetSyncPlayExtraDelay body=$body")
                if (TextUtils.isEmpty(body)) {
                    Logger.e(TAG, "GetSyncPlayExtraDelay body is empty")
                    return
                }

                try {
                    val jsonObject = JSONObject(body)
                    // getInt throws JSONException when the key is missing or not numeric, and that
                    // exception is caught below. For example, the body {"SyncPlayExtraDelay":120}
                    // gives delay 120, cancels the timeout and opens the result page with success
                    // and 120.
                    val delay = jsonObject.getInt("SyncPlayExtraDelay")
                    Logger.e(TAG, "GetSyncPlayExtraDelay delay=$delay")
                    // 负值视为无效结果，等待超时处理
                    if (delay < 0) return

                    // The timeout is cancelled before navigating so that it does not also open a
                    // failed result page afterwards.
                    delayBoot.cancel()
                    gotoNext(true, delay)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }

    companion object {
        private const val TAG = "MUZO-UI"
    }

    /** 等待结束后发起延迟查询 */
    private class DelayedStartTask(tips: FragCalibrationTips) : TimerTask() {
        private val tipsRef = tips
        override fun run() {
            // Runs on the start timer's thread; the query's own timeout timer is created inside
            // requestSyncDelay.
            tipsRef.requestSyncDelay()
            tipsRef.startTimer?.cancel()
        }
    }

    /**
     * 绑定视图并按当前设备填充说明文案与插图。
     */
    fun initView() {
        descriptionView = rootView?.findViewById(R.id.tv2)
        latencyTitleView = rootView?.findViewById(R.id.tv1)
        tipsImageView = rootView?.findViewById(R.id.iv1)
        calibratingView = rootView?.findViewById(R.id.tv_Calibrating)
        loadingLayout = rootView?.findViewById(R.id.vloading)
        nextButton = rootView?.findViewById<TextView>(R.id.btn_next)?.apply {
            text = ThemeUtils.getString("newadddevice_Let_s_start__")
        }
        latencyTitleView?.text = ThemeUtils.getString("devicelist_Latency_Measurement_Tips")
        calibratingView?.text = ThemeUtils.getString("devicelist_Calibrating_")

        // The device comes from the application-wide selection. If none is selected, the
        // description and the image keep whatever the layout defines.
        val selectDevice = WAApplication.sInstance.selectedDevice
        device = selectDevice
        if (selectDevice == null) return

        descriptionView?.run {
            val deviceInfo = DeviceSettings.findDeviceInfo(selectDevice.project)
            // There are three text cases. A project that passes both checks gets a template filled
            // with the device info name three times. Other projects that pass the first check get
            // a default text whose hard-coded model name is replaced by that name, or null text
            // when no name is found. Every other project gets a fixed text.
            text = if (DeviceProperty.isWiiMNotMiniDevice(device?.project)) {
                if (DeviceProperty.isMuzoAMPProject(device?.project)) {
                    val template = ThemeUtils.getString("newAdddevice_1__Connect___to_your_passive_speakers_through_the_banana_plus_")
                    // When device info is missing, each of the three format slots prints as null.
                    String.format(template, deviceInfo?.name, deviceInfo?.name, deviceInfo?.name)
                } else {
                    // 用实际设备名替换文案中的型号
                    deviceInfo?.name?.let { name ->
                        ThemeUtils.getString("newadddevice_1__Connect_WiiM_Pro_to_one_audio_system_through_Line_Out_or_SPDIF__n_n2__WiiM_Pro_will_play_a_tuning")
                            .replace("WiiM Pro", name)
                    }
                }
            } else {
                ThemeUtils.getString("devicelist_1__Connect_WiiM_Mini_to_one_audio_system_through_AUX_Out_or_SPDIF__n_n2__WiiM_Mini_will_play_a_tunin")
            }
        }

        tipsImageView?.run {
            // Starts with the generic calibration drawable. It is replaced only when
            // DeviceSettings has an image entry for the project and the status's
            // ModuleColorNumber.
            var drawable = ThemeUtils.getDrawableByName("icon_calibration_tips")
            val devStatus = device?.devStatus
            val imageInfo = if (devStatus != null) {
                DeviceSettings.findImage(device?.project, devStatus.ModuleColorNumber)
            } else {
                null
            }
            // 设备有对应的图片配置时改用其中的校准插图
            if (imageInfo != null) {
                drawable = ThemeUtils.getDrawableByName(imageInfo.ble_info?.calibration_tips)
            }
            setImageDrawable(drawable)
        }
    }

    fun bindSlots() {
        nextButton?.setOnClickListener { onNextClicked(it) }
    }

    fun initUtils() {
        applyNextButtonStyle()
    }

    /**
     * 按主题颜色为 "Let's Start" 按钮着色。
     */
    fun applyNextButtonStyle() {
        val btn = WAApplication.sInstance.resources.getDrawable(R.drawable.alexa_button1)
        val mutated = ThemeUtils.mutateDrawable(btn)
        val tinted = ThemeUtils.tintDrawable(mutated, ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted))
        nextButton?.setBackground(tinted)
        nextButton?.setTextColor(ThemeColors.whiteDivider)
    }

    /**
     * Clears the keep-screen-on flag that onResume sets, so the screen stays awake only while this
     * page is visible.
     */
    override fun onPause() {
        super.onPause()
        if (activity?.window != null) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Keeps the display on through the wait, which can last up to 45,000 ms: the 15,000 ms start
     * delay plus the 30,000 ms query timeout.
     */
    override fun onResume() {
        super.onResume()
        if (activity?.window != null) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
