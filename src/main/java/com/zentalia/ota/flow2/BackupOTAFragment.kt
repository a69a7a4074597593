/*
 * Shows the firmware update progress for the device held by the hosting DeviceUpgradeActivity, and
 * when the update completes shows the new firmware version and a done button. onCreateView
 * inflates the layout and calls initView, which finds the views and calls startOTA. startOTA
 * launches a coroutine that collects the shared OTAViewModel's statusFlow, then starts the update.
 * Each status goes either to handleStatusError, which swaps in a timeout or failure fragment, or
 * to handleStatusUpdate, which sets the stage text and the progress ring; a completed status then
 * leads to onDeviceItemReceived. View changes made from status handling are posted through one
 * Handler, and refreshDevice is guarded so the device-changed notice is sent at most once.
 */
package com.zentalia.ota.flow2

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.lang.ThemeUtils
import app.settings.ThemeColors
import app.statistics.StatisticReporter
import com.king.view.circleprogressview.CircleProgressView
import com.zentalia.ota.view.BaseOTAFragment
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.skin.font.LPFontUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.ota.OTAViewModel
import com.galsaza.view.custom_view.MarqueeTextView
import firmware3.FirmwareVersions
import kotlinx.coroutines.launch
import adapt.AdaptRootHost
import logging.Logger
import ota.OtaStatus

class BackupOTAFragment : BaseOTAFragment(), AdaptRootHost {
    val logTag = "BackupOTAFragment"
    private var rootView: View? = null
    private var progressView: CircleProgressView? = null
    private var stateText: MarqueeTextView? = null
    private var stageText: TextView? = null
    private var remainHintText: TextView? = null
    private var remainText: TextView? = null
    private var hintImage: ImageView? = null
    private var hintText: TextView? = null
    private var doneButton: Button? = null
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment; all view changes from status handling go through it.
     */
    private val handler = Handler()
    /**
     * Written only by onDeviceItemReceived, after a completed status has been handled.
     */
    private var statusReceived = false
    private lateinit var viewModel: OTAViewModel
    /**
     * Guard for refreshDevice, so notifyDeviceChanged fires at most once for this fragment
     * instance, even if several status updates trigger a refresh.
     */
    private var refreshRequested = false
    /**
     * Set after the first status update has been painted; onResume reads it.
     */
    private var progressShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val layoutId = if (TabletUtils.isTablet()) R.layout.fragment_backup_ota_tablet else R.layout.fragment_backup_ota
        // Passing a null parent means the layout params of the layout's root are not taken from
        // the container.
        rootView = inflater.inflate(layoutId, null)
        // initView must run before initUtils because it assigns the views that applyStyles
        // colours; it also starts the update, so status collection begins before the styles are
        // applied.
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // The ring is reset to 0 only until the first status update has painted a real value.
        if (!progressShown) {
            progressView?.setProgress(0)
        }
    }

    /**
     * 初始化 View
     */
    fun initView() {
        progressView = rootView?.findViewById(R.id.id_progress)
        stateText = rootView?.findViewById(R.id.tv_state)
        stageText = rootView?.findViewById(R.id.tv_stage_status)
        remainHintText = rootView?.findViewById(R.id.tv_remain_hint)
        remainText = rootView?.findViewById(R.id.tv_remain)
        hintImage = rootView?.findViewById(R.id.img_hint)
        hintText = rootView?.findViewById(R.id.tv_hint)
        doneButton = rootView?.findViewById(R.id.btn_done)
        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("devicelist_Device_update"))

        doneButton?.setVisibility(View.GONE)
        hintText?.setText(ThemeUtils.getLocalizedText("newadddevice_Don_t_unplug_the_power_supply_during_the_update_"))
        hintText?.setGravity(Gravity.LEFT)
        remainHintText?.setText(ThemeUtils.getLocalizedText("newadddevice_Estimated_time_of_completion__"))
        // Placeholder text; startOTA hides these two views as soon as the host supplies a device.
        remainText?.setText("--")

        StatisticReporter.getInstance().startTimer()
        // startOTA does nothing unless the host is a DeviceUpgradeActivity with a non-null
        // deviceItem; otherwise the screen stays in this initial state.
        startOTA()
    }

    /**
     * 设置 View 事件
     */
    fun bindSlots() {
        // The button stays hidden until onDeviceItemReceived makes it visible, so this only fires
        // after a completed update.
        doneButton?.setOnClickListener { view: View? -> proceedInActivity() }
    }

    /**
     * 初始化数据
     */
    fun initUtils() {
        applyStyles()
        setHeaderBackground(rootView)
        setPageBackground(rootView)
    }

    /**
     * 样式设定
     */
    private fun applyStyles() {
        LPFontUtils.getInstance().applyFont(stateText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().applyFont(hintText, LPFontUtils.LP_Enum_Text_Type.Text_Tab)
        LPFontUtils.getInstance().applyFont(remainHintText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        LPFontUtils.getInstance().applyFont(remainText, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        var drawable: Drawable? =
            resources.getDrawable(R.drawable.fwupdateflow_updateprocess_001_an)
        drawable =
            ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, ThemeColors.accentLink)
        // The hint image is shown only when tinting produced a drawable; otherwise its visibility
        // is left as the layout set it.
        if (drawable != null) {
            hintImage?.setVisibility(View.VISIBLE)
            hintImage?.setImageDrawable(drawable)
        }

        hintText?.setTextColor(ThemeColors.accentLink)
        stateText?.setTextColor(ThemeColors.accentLink)
        remainHintText?.setTextColor(ThemeColors.whiteCard)
        remainText?.setTextColor(ThemeColors.accentLink)
        progressView?.setNormalColor(ThemeColors.circleNormal)
        progressView?.setProgressColor(ThemeColors.gradientEndColor)
        val pressedDrawable = ThemeUtils.createPressedColorList(
            ThemeColors.accentSecondary,
            ThemeColors.greenMuted
        )
        var btnBackground: Drawable? = resources.getDrawable(R.drawable.btn_background)
        btnBackground = ThemeUtils.mutateDrawable(btnBackground)
        // The pressed or normal tint is applied only when a colour list was built; otherwise the
        // background keeps its untinted look.
        if (pressedDrawable != null) {
            btnBackground = ThemeUtils.tintDrawable(btnBackground, pressedDrawable)
        }
        if (btnBackground != null) {
            // Bounds are set to the drawable's own minimum size before it becomes the button
            // background.
            btnBackground.setBounds(0, 0, btnBackground.minimumWidth, btnBackground.minimumHeight)
            doneButton?.setBackground(btnBackground)
            doneButton?.setTextColor(ThemeColors.whiteDivider)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to the activity gives every fragment of that activity the same
        // OTAViewModel instance, including the timeout and failure fragments shown later.
        viewModel = ViewModelProvider(requireActivity()).get(OTAViewModel::class.java)
    }

    /**
     * 开始更新
     */
    private fun startOTA() {
        val activity = activity
        if (activity is DeviceUpgradeActivity) {
            val deviceItem = activity.deviceItem ?: return
            viewModel.deviceItem = deviceItem
            remainHintText?.setVisibility(View.GONE)
            remainText?.setVisibility(View.GONE)

            // Collect status updates
            Logger.e("OTA", "$logTag:startOTA ....")
            // The collector is tied to the fragment's lifecycleScope, so collection stops when the
            // fragment is destroyed, for example after replaceFragment swaps in an error page.
            lifecycleScope.launch {
                viewModel.statusFlow.collect { status ->
                    Logger.e("OTA", "$logTag:update status: status=$status")
                    if (status.isFailed() || status.isTimeout()) {
                        // The 120000 ms value reaches only the failure fragment, as its reboot
                        // timeout offset; the timeout branch does not use it.
                        handleStatusError(status, 120000)
                    } else {
                        handleStatusUpdate(status)
                        if (status.isCompleted()) {
                            // Uses viewModel.deviceItem, which was set from the activity's device
                            // before collection started.
                            onDeviceItemReceived(viewModel.deviceItem)
                        }
                    }

                }
            }
            // The collector is launched before the update is started.
            viewModel.startUpdate(deviceItem)
        }
    }

    /**
     * 数据变化
     */
    private fun handleStatusUpdate(status: OtaStatus?) {
        if (status == null) {
            return
        }
        // Reaching state 6 asks the app to refresh the device before the reboot stage is painted;
        // later state-6 updates are stopped by the refreshRequested guard.
        if (status.getState() == 6) {
            refreshDevice()
        }

        handler.post {
            // Other state values leave both texts as they were, but the ring below is still
            // updated.
            when (status.getState()) {
                1 -> {
                    stateText?.setText(ThemeUtils.getLocalizedText("devicelist_Download") + "...")
                    stageText?.setText(ThemeUtils.getLocalizedText("newadddevice_Stage") + ": 1/3")
                }

                3 -> {
                    stateText?.setText(ThemeUtils.getLocalizedText("devicelist_Update") + "...")
                    stageText?.setText(ThemeUtils.getLocalizedText("newadddevice_Stage") + ": 2/3")
                }

                6 -> {
                    stateText?.setText(ThemeUtils.getLocalizedText("devicelist_Device_Reboot") + "...")
                    stageText?.setText(ThemeUtils.getLocalizedText("newadddevice_Stage") + ": 3/3")
                }
            }
            // Plain average of the three phase values; for example, download 100, upgrade 50 and
            // reboot 0 give 150 / 3 = 50.
            val totalProgress =
                (status.getDownloadProgress() + status.getUpgradeProgress() + status.getRebootProgress()) / 3
            // While downloading, the ring jumps straight to the new value; after that, it animates
            // from its current value to the new total over 2000 ms.
            if (status.getDownloadProgress() < 100) {
                progressView?.setProgress(totalProgress)
            } else {
                // Falls back to 0 if the ring view is missing, so the animation starts from empty.
                val curTotalProgress = progressView?.getProgress() ?: 0
                progressView?.showAnimation(curTotalProgress, totalProgress, 2000)
            }
            progressShown = true
        }
    }

    private fun handleStatusError(status: OtaStatus, rebootTimeoutOffsetMs: Int) {
        handler.post {
            remainHintText?.setVisibility(View.INVISIBLE)
            remainText?.setVisibility(View.INVISIBLE)
        }

        // Every error except state 9 triggers the one-time device refresh.
        if (status.getState() != 9) {
            refreshDevice()
        }

        if (status.isTimeout()) {
            val timeoutFbag = OTA2TimeoutFragment()
            // This assumes the host is a DeviceUpgradeActivity; the cast throws if it is not.
            val activity = getActivity() as DeviceUpgradeActivity
            timeoutFbag.setDeviceItem(activity.deviceItem)
            replaceFragment(timeoutFbag, false)
        } else if (status.isFailed()) {
            val failedFbag = OTA2FailedFragment()
            val activity = getActivity() as DeviceUpgradeActivity
            failedFbag.deviceItem = activity.deviceItem
            failedFbag.setRebootTimeoutOffset(rebootTimeoutOffsetMs)
            replaceFragment(failedFbag, false)
        }
    }

    override fun getAdaptRootView(): View? {
        // The root handed to AdaptRootHost is the contentContainer view; it is null before
        // onCreateView has inflated the layout.
        return rootView?.findViewById<View>(R.id.contentContainer)
    }
    private fun onDeviceItemReceived(deviceItem: DeviceItem?) {
        if (deviceItem == null) {
            return
        }
        // The completed device becomes the application's selected device before the success UI is
        // posted.
        WAApplication.sInstance.selectedDevice = deviceItem
        // The normalized version's toString fills the single placeholder in the localized success
        // message below.
        val version = FirmwareVersions.normalizeVersion(deviceItem.devStatus.firmware)

        handler.post {
            remainHintText?.setVisibility(View.VISIBLE)
            remainHintText?.setText(
                String.format(
                    ThemeUtils.getLocalizedText("newadddevice_Your_device_is_updated_to_firmware_version_____Ready_to_use_"),
                    version.toString()
                )
            )
            remainText?.setVisibility(View.GONE)
            hintImage?.setVisibility(View.GONE)
            hintText?.setVisibility(View.GONE)
            doneButton?.setVisibility(View.VISIBLE)
            stageText?.setText(ThemeUtils.getLocalizedText("newadddevice_Update_complete"))
            stateText?.setText(ThemeUtils.getLocalizedText("newadddevice_Congratulations_"))
            setHeaderTitle(
                rootView,
                ThemeUtils.getLocalizedText("newadddevice_Update_complete")
            )
        }

        // Set right away, before the posted UI changes have run.
        statusReceived = true
    }

    private fun refreshDevice() {
        val activity = getActivity()
        if (activity is DeviceUpgradeActivity) {
            val deviceItem = activity.deviceItem ?: return
            // The guard is checked only after confirming the host and its device, so
            // refreshRequested stays false if no device was available.
            if (refreshRequested) {
                return
            }
            refreshRequested = true
            WAApplication.sInstance.notifyDeviceChanged(deviceItem.uuid)
        }
    }
}
