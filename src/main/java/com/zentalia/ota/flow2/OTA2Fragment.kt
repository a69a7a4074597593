/*
 * Runs a firmware update for the device held by DeviceUpgradeActivity and shows its progress,
 * success or failure on one page. onCreateView inflates the layout and calls initView, bindSlots
 * and initUtils in that order, and initView starts the update through startOta. startOta fills the
 * version and device fields, then hands the device to FirmwareUpdatePresenter or ZentaliaOTAA31.
 * Their callbacks feed onOtaStatusChanged, onDeviceUpdated or handleOtaFailure, which post view
 * changes through the shared handler. Success and failure both end in a report via
 * StatisticReporter, and failure replaces this page with a failed, timeout or device-not-found
 * fragment.
 */
package com.zentalia.ota.flow2

import adapt.AdaptRootHost
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zentalia.ota.presenter.FirmwareUpdateCallback
import com.zentalia.ota.presenter.FirmwareUpdatePresenter
import com.zentalia.ota.presenter.ZentaliaOTAA31
import com.zentalia.ota.view.BaseOTAFragment
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.rxjava.rxlife.RxLife
import com.skin.font.LPFontUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.presenter.autotrack.OTATrackPram
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import com.galsaza.utils.JsonParser
import com.galsaza.utils.cloudRequest.model.CloudDeviceStateV2
import com.galsaza.utils.cloudRequest.model.CloudDeviceStates
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.view.custom_view.CircleRingProgressView
import com.galsaza.view.custom_view.MarqueeTextView
import firmware3.FirmwareVersions
import io.reactivex.functions.Consumer
import app.lang.ThemeUtils
import logging.Logger
import ota.OtaInfo
import ota.OtaStatus
import app.settings.FeatureFlags
import app.settings.ThemeColors
import app.statistics.StatisticReporter
import upnp.UpnpUuidConverter

class OTA2Fragment : BaseOTAFragment(), AdaptRootHost {

    private var rootView: View? = null
    private var progressView: CircleRingProgressView? = null
    private var stateTextView: MarqueeTextView? = null
    private var stageTextView: TextView? = null
    private var remainTimeHintTextView: TextView? = null
    private var remainTimeTextView: TextView? = null
    private var hintImageView: ImageView? = null
    private var hintTextView: TextView? = null
    private var doneButton: Button? = null

    /**
     * Set to true only in onDeviceUpdated, just before reporting. It decides whether
     * fetchDeviceAndReport asks the device for its version and whether the report's result is "1"
     * or "0".
     */
    private var isOtaSuccess = false
    private val MAX_PROGRESS = 100

    /**
     * These six fields are filled by startOta and stay empty if the activity has no device item.
     * They are later read by the reporting and device-not-found paths.
     */
    private var deviceUuid: String = ""
    private var deviceIp: String = ""
    private var newVer: String = ""
    private var newMcuVer: String = ""
    private var newAppVer: String = ""
    private var project: String = ""

    /**
     * Created with the no-argument constructor, so posted blocks run on the looper of the thread
     * that constructed the fragment.
     */
    private val handler = Handler()

    /**
     * Uses the activity's current device item rather than the deviceUuid field, and returns
     * without doing anything when the activity is not a DeviceUpgradeActivity or has no item.
     */
    private fun clearDeviceCache() {
        val deviceItem = (activity as? DeviceUpgradeActivity)?.deviceItem ?: return
        val deviceUuid = deviceItem.uuid
        WAApplication.sInstance.notifyDeviceChanged(deviceUuid)
        WAApplication.deviceCallback.clearDevice(deviceUuid)
    }

    /**
     * The cloud connection result becomes showTroubleshoot on the next page. The swap is posted
     * because the caller may be an Rx callback started from a worker thread.
     */
    private fun showDeviceNotFound(isOnline: Boolean) {
        handler.post {
            val fragment = OTA2DeviceNotFoundFragment().apply {
                deviceUuid = this@OTA2Fragment.deviceUuid
                deviceIp = this@OTA2Fragment.deviceIp
                showTroubleshoot = isOnline
            }
            replaceFragment(fragment, false)
        }
    }

    fun initUtils() {
        applyTheme()
        setHeaderBackground(rootView)
        setPageBackground(rootView)
    }

    /**
     * Applies fonts, colours and tints to views already found by initView, so it must run after
     * initView.
     */
    private fun applyTheme() {
        LPFontUtils.getInstance().applyFont(
            stateTextView,
            LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal
        )
        // On tablets these three text views keep the fonts from their layout.
        if (!TabletUtils.isTablet()) {
            LPFontUtils.getInstance().applyFont(hintTextView, LPFontUtils.LP_Enum_Text_Type.Text_Tab)
            LPFontUtils.getInstance().applyFont(remainTimeHintTextView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
            LPFontUtils.getInstance().applyFont(remainTimeTextView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Normal)
        }

        // hint image icon with accent color overlay
        var hintDrawable = resources.getDrawable(R.drawable.fwupdateflow_updateprocess_001_an)
        hintDrawable = ThemeUtils.applyAlpha(
            WAApplication.sInstance,
            hintDrawable,
            ThemeColors.accentLink
        )
        // The hint image is made visible only when the tinted drawable is not null.
        hintDrawable?.let {
            hintImageView?.visibility = View.VISIBLE
            hintImageView?.setImageDrawable(hintDrawable)
        }

        // text colors
        hintTextView?.setTextColor(ThemeColors.accentLink)
        stateTextView?.setTextColor(ThemeColors.accentLink)
        remainTimeHintTextView?.setTextColor(ThemeColors.whiteCard)
        stageTextView?.setTextColor(ThemeColors.whiteCard)
        remainTimeTextView?.setTextColor(ThemeColors.accentLink)

        // progress ring
        progressView?.setRingNormalProgressColor(ThemeColors.ringNormalColor)
        progressView?.setRingProgressColor(
            intArrayOf(ThemeColors.gradientStartColor, ThemeColors.gradientEndColor)
        )

        // done button
        val colorList = ThemeUtils.createPressedColorList(
            ThemeColors.accentSecondary,
            ThemeColors.greenMuted
        )
        var buttonDrawable = resources.getDrawable(R.drawable.btn_background)
        buttonDrawable = ThemeUtils.mutateDrawable(buttonDrawable)
        buttonDrawable = if (colorList != null) {
            ThemeUtils.tintDrawable(buttonDrawable, colorList)
        } else {
            buttonDrawable
        }
        buttonDrawable?.let {
            // The bounds are set to the drawable's minimum size before it becomes the button
            // background.
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            doneButton?.background = it
            doneButton?.setTextColor(ThemeColors.whiteDivider)
        }
    }

    fun bindSlots() {
        // The button only becomes reachable once onDeviceUpdated makes it visible.
        doneButton?.setOnClickListener { proceedInActivity() }
    }

    fun initView() {
        progressView = rootView?.findViewById(R.id.id_progress)
        stateTextView = rootView?.findViewById(R.id.tv_state)
        stageTextView = rootView?.findViewById(R.id.tv_stage_status)
        remainTimeHintTextView = rootView?.findViewById(R.id.tv_remain_hint)
        remainTimeTextView = rootView?.findViewById(R.id.tv_remain)
        hintImageView = rootView?.findViewById(R.id.img_hint)
        hintTextView = rootView?.findViewById(R.id.tv_hint)
        doneButton = rootView?.findViewById(R.id.btn_done)

        setHeaderTitle(rootView, ThemeUtils.getLocalizedText("devicelist_Device_update"))

        // Hidden until onDeviceUpdated shows it on success.
        doneButton?.visibility = View.GONE

        hintTextView?.text = ThemeUtils.getLocalizedText(
            "newadddevice_Don_t_unplug_the_power_supply_during_the_update_"
        )
        hintTextView?.gravity = Gravity.LEFT
        remainTimeHintTextView?.text = ThemeUtils.getLocalizedText(
            "newadddevice_Estimated_time_of_completion__"
        )
        // Placeholder kept until a status arrives with a positive remaining time.
        remainTimeTextView?.text = "--"

        Logger.e(TAG, "ota page")

        // The timer restarts and the action id is cleared every time this view is created.
        StatisticReporter.getInstance().startTimer()
        StatisticReporter.getInstance().otaActionId = ""

        // Started before bindSlots and initUtils, so every view lookup above must come first,
        // because the update callbacks write to those views.
        startOta()
    }

    /**
     * Hides the remaining-time views, drops the loading view and reports the failure before
     * choosing the next page. For example, status 2 leads to OTA2FailedFragment with progressStart
     * as its reboot offset. Type 8 or status 6 leads to a cloud status query. A null status, or
     * any other value, leads to OTA2TimeoutFragment.
     */
    private fun handleOtaFailure(otaStatus: OtaStatus?, progressStart: Int) {
        handler.post {
            remainTimeHintTextView?.visibility = View.INVISIBLE
            remainTimeTextView?.visibility = View.INVISIBLE
        }
        setLoading(false)
        fetchDeviceAndReport(otaStatus)
        // The device cache is cleared for every non-null status except 9. A null status leaves it
        // untouched.
        if (otaStatus != null && otaStatus.getStatus() != 9) {
            clearDeviceCache()
        }
        if (otaStatus != null &&
            (otaStatus.getStatus() == 5 ||
                otaStatus.getStatus() == 2 ||
                otaStatus.getStatus() == 9)) {
            val failedFragment = OTA2FailedFragment().apply {
                setRebootTimeoutOffset(progressStart)
                // These casts assume the fragment is still attached to a DeviceUpgradeActivity.
                deviceItem = (this@OTA2Fragment.activity as DeviceUpgradeActivity).deviceItem
            }
            replaceFragment(failedFragment, false)
        } else if (otaStatus?.type == 8 || otaStatus?.getStatus() == 6) {
            // Runs on a new thread, and the result comes back through showDeviceNotFound, which
            // posts to the handler.
            Thread { requestCloudDevStatus() }.start()
        } else {
            val timeoutFragment = OTA2TimeoutFragment().apply {
                setDeviceItem((this@OTA2Fragment.activity as DeviceUpgradeActivity).deviceItem)
            }
            replaceFragment(timeoutFragment, false)
        }
    }

    /**
     * On success, looks the device up among UPnP devices first and slave devices second, then asks
     * it for its properties. The formatted version goes into the report, or "-1" if the version is
     * empty or the request fails. Without success it reports "-1" at once.
     */
    private fun fetchDeviceAndReport(otaStatus: OtaStatus?) {
        if (isOtaSuccess) {
            val device = UpnpDeviceManager.getInstance().findByUuid(deviceUuid)
                ?: SlaveListDeviceManager.getInstance().getDeviceByUuid(deviceUuid)
            DeviceSettingAction.getDeviceProperty(device, object : DeviceSettingAction.DevicePropertyCallback {
                override fun onSuccess(deviceId: String?, deviceProperty: DeviceProperty?) {
                    val version = FirmwareVersions.formatVersion(deviceProperty)
                    trackOtaResult(otaStatus, if (TextUtils.isEmpty(version)) "-1" else version)
                }

                override fun onFailure(throwable: Throwable?) {
                    trackOtaResult(otaStatus, "-1")
                }
            })
        } else {
            trackOtaResult(otaStatus, "-1")
        }
    }

    /**
     * Converts the UPnP uuid to a cloud id and queries the device's cloud state. The subscription
     * is bound to the activity's lifecycle through RxLife. A request error shows the not-found
     * page without troubleshooting.
     */
    private fun requestCloudDevStatus() {
        Logger.e(TAG, "request getCloudDeviceStatus...")
        val theDeviceId = UpnpUuidConverter.getInstance().upnpUuidToUuid(deviceUuid)
        ApiRequest.getCloudDeviceInfo(theDeviceId)
            .`as`(RxLife.`as`(activity))
            .subscribe(Consumer { s ->
                Logger.e(TAG, "getCloudDeviceStatus:success=$s")
                val isConnected: Boolean
                // The V2 response counts as connected only when its status is "online", and the
                // older one only when it is "connected". A missing result or status gives false.
                if (FeatureFlags.cloudV2Enabled) {
                    val states = JsonParser.getInstance()
                        .fromJson(s, CloudDeviceStateV2::class.java)
                    isConnected = TextUtils.equals(
                        states?.result?.connectStatus, "online")
                } else {
                    val states = JsonParser.getInstance()
                        .fromJson(s, CloudDeviceStates::class.java)
                    isConnected = TextUtils.equals(
                        states?.result?.connectStatus, "connected")
                }
                showDeviceNotFound(isConnected)
            }, Consumer { throwable ->
                Logger.e(TAG, "getCloudDeviceStatus:error=$throwable")
                showDeviceNotFound(false)
            })
    }

    /**
     * On success the report carries type 1. Otherwise it carries the status type, or 0 when there
     * is no status. The ota status defaults to 8 when otaStatus is null.
     */
    private fun trackOtaResult(otaStatus: OtaStatus?, currentVersion: String?) {
        val otaTrackPram = OTATrackPram().apply {
            setDeviceID(deviceUuid)
            setDestVersion(newAppVer)
            setCurrentVersion(currentVersion)
            setProject(this@OTA2Fragment.project)
            setResult(if (isOtaSuccess) "1" else "0")
            setType(if (isOtaSuccess) 1 else otaStatus?.type ?: 0)
            setOta_status(otaStatus?.getStatus() ?: 8)
        }
        StatisticReporter.getInstance().reportOta(otaTrackPram)
    }

    /**
     * Returns the contentContainer inside the inflated layout, or null before onCreateView has
     * run.
     */
    override fun getAdaptRootView(): View? =
        rootView?.findViewById(R.id.contentContainer)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, so the container passed in is not used.
        rootView = if (TabletUtils.isTablet()) {
            inflater.inflate(R.layout.fragment_ota_2_tablet, null)
        } else {
            inflater.inflate(R.layout.fragment_ota_2, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    /**
     * Reports that child views are not adapted.
     */
    fun needAdaptChildren(): Boolean = false

    private fun setLoading(loading: Boolean) {
        if (loading) {
            showLoadingView()
        } else {
            dismissLoadingView()
        }
    }

    /**
     * Returns before showing the loading view when there is no device item. For example, if
     * normalizeVersion gives "4.2" and mcu_ver_new is "12", newAppVer becomes "4.2.12". An MCU
     * version starting with "0" is left out.
     */
    private fun startOta() {
        val otaActivity = activity as? DeviceUpgradeActivity
        val deviceItem = otaActivity?.deviceItem ?: return
        if (deviceItem.devStatus.hasNewVersion()) {
            newVer = deviceItem.devStatus.NewVer
            newAppVer = FirmwareVersions.normalizeVersion(newVer)
        } else {
            newAppVer = FirmwareVersions.normalizeVersion(deviceItem.devStatus.firmware)
        }
        val mcuVer = deviceItem.devStatus.mcu_ver_new
        if (!mcuVer.startsWith("0")) {
            newMcuVer = mcuVer
            newAppVer = "$newAppVer.$newMcuVer"
        }

        project = deviceItem.project
        deviceUuid = deviceItem.uuid
        deviceIp = deviceItem.IP

        // The loading view stays up until the first progress callback or a failure.
        setLoading(true)

        val info = OtaInfo.fromContext(activity)
        val otaDetail = OtaInfo.create(info.category, info.model)
        // The sum is truncated to Int. For example, 120.5 and 60.0 give 180. It is handed to the
        // failed page as its reboot timeout offset.
        var progressStart = (otaDetail.upgradeTime + otaDetail.rebootTime).toInt()
        Logger.e(TAG, deviceItem.IP + " start OTA ,newFW=" + newVer + ", newMCU=" + newMcuVer)

        val deviceStatus = deviceItem.devStatus
        // gc4a and A98 devices use FirmwareUpdatePresenter, which shows the remaining time. All
        // other devices use ZentaliaOTAA31, which hides it.
        if (deviceStatus.bHasgc4aVer || deviceStatus.isA98()) {
            remainTimeHintTextView?.visibility = View.VISIBLE
            remainTimeTextView?.visibility = View.VISIBLE
            // Progress hides the loading view and updates the page, success goes to
            // onDeviceUpdated, and failure goes to handleOtaFailure.
            FirmwareUpdatePresenter(deviceItem, otaDetail, object : FirmwareUpdateCallback {
                override fun onUpdateFailed(status: OtaStatus) {
                    handleOtaFailure(status, progressStart)
                }

                override fun onUpdateProgress(status: OtaStatus) {
                    setLoading(false)
                    onOtaStatusChanged(status)
                }

                override fun onUpdateSuccess(status: OtaStatus, item: DeviceItem) {
                    onDeviceUpdated(status, item)
                }
            }).startUpdate()
        } else {
            remainTimeHintTextView?.visibility = View.GONE
            remainTimeTextView?.visibility = View.GONE
            // This path has the same callback mapping as the presenter path above.
            ZentaliaOTAA31().startUpdate(deviceItem, object : ZentaliaOTAA31.OTAListener {
                override fun onError(exception: Exception?) {
                    // not handled
                }

                override fun onFinished(status: OtaStatus?, item: DeviceItem?) {
                    onDeviceUpdated(status, item)
                }

                override fun onProgress(status: OtaStatus?) {
                    setLoading(false)
                    onOtaStatusChanged(status)
                }

                override fun onStatusError(status: OtaStatus?, exception: Exception?) {
                    handleOtaFailure(status, progressStart)
                }
            })
        }
    }

    /**
     * Ignores a null status. Only statuses 1, 3 and 6 change the state and stage texts, so other
     * values keep the previous labels.
     */
    private fun onOtaStatusChanged(otaStatus: OtaStatus?) {
        if (otaStatus == null) return
        handler.post {
            when (otaStatus.getStatus()) {
                1 -> {
                    stateTextView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Downloading")
                    stageTextView?.text = ThemeUtils.getLocalizedText("newadddevice_Stage") + ": 1/3"
                }

                3 -> {
                    stateTextView?.text = ThemeUtils.getLocalizedText("devicelist_Updating")
                    stageTextView?.text = ThemeUtils.getLocalizedText("newadddevice_Stage") + ": 2/3"
                }

                6 -> {
                    stateTextView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Rebooting")
                    stageTextView?.text = ThemeUtils.getLocalizedText("newadddevice_Stage") + ": 3/3"
                }
            }
            // Remaining time is in milliseconds and uses integer minutes. For example, 150000 ms
            // is 150 s and shows "2 mins", 45000 ms shows "1 min", and a value of 0 or less keeps
            // the previous text.
            if (otaStatus.getRemainingTime() > 0) {
                val seconds = otaStatus.getRemainingTime() / 1000
                when {
                    seconds > 60 -> remainTimeTextView?.text = "${seconds / 60} mins"
                    seconds <= 60 -> remainTimeTextView?.text = "1 min"
                }
            }
            // The ring shows the mean of the three phase progresses. For example, 100, 50 and 0
            // give 50.
            val progress = (otaStatus.getDownloadProgress() + otaStatus.getUpgradeProgress() +
                otaStatus.getRebootProgress()) / 3
            progressView?.setProgress(progress, null)
        }
    }

    /**
     * A null item skips everything, including the success flag and the report. Otherwise the
     * updated item becomes the application's selected device.
     */
    private fun onDeviceUpdated(otaStatus: OtaStatus?, item: DeviceItem?) {
        if (item == null) return
        WAApplication.sInstance.selectedDevice = item
        handler.post {
            remainTimeHintTextView?.visibility = View.VISIBLE
            // Fills the success message with newAppVer as built in startOta, including any MCU
            // suffix.
            remainTimeHintTextView?.text = String.format(
                ThemeUtils.getLocalizedText(
                    "newadddevice_Your_device_is_updated_to_firmware_version_____Ready_to_use_"
                ),
                newAppVer
            )
            remainTimeTextView?.visibility = View.GONE
            hintImageView?.visibility = View.GONE
            hintTextView?.visibility = View.GONE
            doneButton?.visibility = View.VISIBLE
            stageTextView?.text = ThemeUtils.getLocalizedText("newadddevice_Update_complete")
            stateTextView?.text = ThemeUtils.getLocalizedText("newadddevice_Congratulations_")
            setHeaderTitle(rootView, ThemeUtils.getLocalizedText("newadddevice_Update_complete"))
        }
        // Set before fetchDeviceAndReport so that the report queries the installed version and
        // records success. It is set at once, while the view changes above run later on the
        // handler.
        isOtaSuccess = true
        fetchDeviceAndReport(otaStatus)
    }

    companion object {
        private const val TAG = "FIRMWARE-UPDATE"
    }
}
