/*
 * Runs the introduction screen of room correction. On creation it clears the service callbacks and
 * stores the subwoofer settings in preferences. On view creation it finds the views, wires the
 * clicks, asks for microphone permission, then fills in localized text, theme colors and a frame
 * animation. The Next button goes through the shared minimalVersion: it fetches the value while it
 * is 0f, shows the upgrade dialog above 1.3, and otherwise opens FragRCStepStayQuiet. Granting
 * permission marks the recorder as prepared and may show which input device was detected.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.settings.ThemeColors
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.zentalia.lpmdpkit.utils.PrefsUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.triangle.R
import com.galsaza.utils.ClickableTextBuilder
import com.galsaza.utils.JsonParser
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.AudioRecordStatus
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.AudioRecorder
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.AudioRecorderHolder
import com.galsaza.view.pagesdevcenter.roomcorrection.model.Subwoofer
import com.galsaza.view.pagesdevcenter.roomcorrection.model.SubwooferData
import com.galsaza.view.pagesdevcenter.roomcorrection.service.DataController
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService
import com.galsaza.view.pagesdevcenter.roomcorrection.type.AudioDeviceType
import com.galsaza.view.pagesdevcenter.roomcorrection.view.AppUpgradeDialog
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ResourceLookup
import app.lang.ThemeUtils
import adapt.AdaptRootHost
import logging.Logger
import player.host.MediaInfoHolder

class FragRCIntroduction : FragDevCenterBase(), AdaptRootHost {

    /**
     * 头部背景
     */
    private var headerView: View? = null
    /**
     * These view references stay null until initView runs inside onCreateView, so calls made
     * before then that use ?. do nothing.
     */
    private var productImage: ImageView? = null
    private var nextButton: Button? = null
    private var moreImage: ImageView? = null
    private var backButton: Button? = null

    private var deviceItem: DeviceItem? = null
    private var welcomeText: TextView? = null
    private var elevateText: TextView? = null
    private var tipText: TextView? = null
    private var deviceText: TextView? = null
    /**
     * Only RECORD_AUDIO is requested; requestPermissions spreads this array into XXPermissions.
     */
    private val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)

    /**
     * Disables Next and shows the loading view while the fetch runs, so repeated taps cannot start
     * a second request; every callback path shown re-enables the button.
     */
    private fun checkVersion() {
        // Returning here happens before Next is disabled, and minimalVersion stays 0f, so the next
        // tap tries the fetch again.
        if (WAApplication.sInstance.selectedDevice == null) {
            Logger.log("RoomCorrection", "checkVersion: deviceItem is null")
            return
        }
        nextButton?.isEnabled = false
        showLoadingView()
        DataController.getInstance()
            .fetchMinimalVersion(WAApplication.sInstance.selectedDevice?.devStatus?.uuid, object : DataController.DataCallback {
                override fun onFailure(error: String?) {
                    dismissLoadingView()
                    nextButton?.isEnabled = true
                }

                override fun onSuccess(data: String?) {
                    dismissLoadingView()
                    if (data == null) {
                        nextButton?.isEnabled = true
                        return
                    }
                    // The reply is parsed into the shared companion value. For example, "1.4"
                    // gives 1.4f, which is above 1.3 and shows the upgrade dialog. "1.3" is not
                    // greater, so it navigates. "0" leaves the value at 0f, so every tap fetches
                    // again.
                    minimalVersion = data.toFloat()
                    Logger.log(
                        "RoomCorrection",
                        "minimalVersion:$minimalVersion"
                    )
                    if (minimalVersion > 1.3f) {
                        getContext()?.let { AppUpgradeDialog.show(it) }
                    } else if (isAdded() && getActivity() != null) {
                        FragmentNavigator.showFragment(
                            getActivity(),
                            R.id.activity_container,
                            FragRCStepStayQuiet(),
                            true,
                            false
                        )
                    }
                    nextButton?.isEnabled = true
                }

            })
    }

    /**
     * A failure stores the status -1 marker. A successful reply with null data stores nothing,
     * which leaves any earlier preference value in place.
     */
    private fun loadSubwoofer() {
        DataController.getInstance().fetchSubwoofer(object : DataController.DataCallback {
            override fun onFailure(error: String?) {
                saveSubwoofer(null)
            }

            override fun onSuccess(data: String?) {
                if (data == null) {
                    return
                }
                saveSubwoofer(
                    JsonParser.getInstance().fromJson(
                        data,
                        SubwooferData::class.java
                    )
                )
            }
        })
    }

    /**
     * Runs from onCreate, so all three RoomCorrectionService callbacks are null each time this
     * screen is created.
     */
    private fun resetDataCallbacks() {
        // 重置回调
        RoomCorrectionService.setRecordCallback(null)
        RoomCorrectionService.setUploadCallback(null)
        RoomCorrectionService.setResultCallback(null)
    }

    /**
     * Called from bindSlots, which runs on every onCreateView, so the request is made again each
     * time the view is rebuilt.
     */
    private fun requestPermissions() {
        XXPermissions.with(this)
            .permission(*permissions)
            .request(object : OnPermissionCallback {
                // Denial hides the detected-device notice whether or not it was showing.
                override fun onDenied(list: List<String>, z: Boolean) {
                    super.onDenied(list, z)
                    deviceText?.visibility = View.GONE
                }

                override fun onGranted(list: List<String>, z: Boolean) {
                    // The recorder status changes only when z is true; otherwise the grant is
                    // ignored and the notice keeps its current state.
                    if (z) {
                        // 录音准备就绪
                        AudioRecorderHolder.getInstance().setRecordStatus(AudioRecordStatus.AUDIO_RECORD_PREPARE)
                        updateMicStatus()
                    }
                }
            })
    }

    /**
     * The return@apply leaves only the apply block, so a null input still saves a Subwoofer with
     * status -1 and its other fields at their defaults. The cross value from the reply is stored
     * as freq.
     */
    private fun saveSubwoofer(subwooferData: SubwooferData?) {
        val subwooferStatus = Subwoofer().apply {
            if (subwooferData == null) {
                status = -1
                return@apply
            }
            status = subwooferData.status
            freq = subwooferData.cross
            level = subwooferData.level
            phase = subwooferData.phase
        }
        // The preference file comes from getPrefName("SUBWOOFER"), and the object is stored under
        // the key "SUBWOOFER" inside it.
        PrefsUtils.putPrefObject(
            RoomCorrectionService.getPrefName("SUBWOOFER"),
            "SUBWOOFER", subwooferStatus
        )
    }

    /**
     * Only the first entry of the recorder's selected devices is examined; a missing entry makes
     * type -1 and hides the notice.
     */
    private fun updateMicStatus() {
        // 屏蔽手机麦克风提示
        val deviceInfos = AudioRecorder.instance.selectedDevices
        val deviceInfo = deviceInfos?.get(0)
        val type = deviceInfo?.type ?: -1
        // 麦克风设备类型
        val micType: AudioDeviceType = AudioDeviceType.BUILTIN_MIC
        // Compares against the enum ordinal. Reordering AudioDeviceType changes which device
        // counts as built-in. A null device list hides the notice.
        if (deviceInfo != null && type != micType.ordinal) {
            deviceText?.visibility = View.VISIBLE
            deviceText?.let {
                var inputMicName = deviceInfo?.productName?.toString()
                // A product name that contains this phone's Build.MODEL is shown as "External
                // Microphone"; any other name is shown as reported.
                if (inputMicName?.contains(Build.MODEL) == true) {
                    inputMicName = "External Microphone"
                } else {
                    inputMicName = deviceInfo?.productName?.toString()
                }
                val content = "${inputMicName} Detected"
                val builder = ClickableTextBuilder()
                builder.setContent(content)
                // Only the device name is colored inside "<name> Detected". There is no click
                // listener, and the highlight color is transparent, so the text never reacts to
                // taps.
                builder.setHighlight(
                    inputMicName,
                    ThemeColors.accentTertiary
                )
                builder.setTextSize(
                    WAApplication.sInstance.getResources()
                        .getDimension(R.dimen.font_14)
                )
                builder.setUnderline(false)
                builder.setClickListener(null)
                it.text = builder.build()
                it.highlightColor = Color.TRANSPARENT
                it.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))
            }
        } else {
            deviceText?.visibility = View.GONE
        }
    }

    private fun updateTheme() {
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)
    }

    /**
     * Back finishes the whole activity rather than popping this fragment; the settings icon pushes
     * FragRCSettings onto activity_container.
     */
    override fun bindSlots() {
        super.bindSlots()
        requestPermissions()
        backButton?.setOnClickListener {
            getActivity()?.finish()
        }
        moreImage?.setOnClickListener {
            if (isAdded() && getActivity() != null) {
                val fragment = FragRCSettings()
                FragmentNavigator.showFragment(getActivity(), R.id.activity_container, fragment, true, false)
            }
        }
        nextButton?.setOnClickListener {
            // Fetches the minimum version only while it is still unknown (0f). After that, Next
            // asks again for the upgrade when it is above 1.3, else navigates directly.
            if (minimalVersion == 0f) {
                checkVersion()
            } else if (minimalVersion > 1.3f) {
                getContext()?.let { AppUpgradeDialog.show(it) }
            } else if (isAdded() && getActivity() != null) {
                FragmentNavigator.showFragment(
                    getActivity(),
                    R.id.activity_container,
                    FragRCStepStayQuiet(),
                    true,
                    false
                )
            }
        }
    }

    /**
     * Returns contentContainer inside the inflated root, or null before onCreateView has set
     * rootView.
     */
    override fun getAdaptRootView(): View? {
        return rootView?.findViewById<View>(R.id.contentContainer)
    }

    /**
     * Fills the labels by localized key and builds the Next background from one drawable name with
     * two theme colors.
     */
    override fun initUtils() {
        super.initUtils()
        welcomeText?.text =
            ThemeUtils.getLocalizedText("NewDeviceList_Welcome_to_Room_Correction")
        elevateText?.text =
            ThemeUtils.getLocalizedText("NewDeviceList_Elevate_Your_Listening_Experience_")
        tipText?.text =
            ThemeUtils.getLocalizedText("NewDeviceList_The_Room_Correction_fine_tunes_your_speakers_to_match_your_space_perfectly__It_analyzes_sound_in_you")
        nextButton?.text = ThemeUtils.getLocalizedText("newadddevice_Next")
        nextButton?.background = ThemeUtils.getLayeredDrawable(
            "devicemanage_roomcorrection_next",
            ThemeColors.accentSecondary,
            "devicemanage_roomcorrection_next",
            ThemeColors.greenMuted
        )
        // setting
        moreImage?.visibility = View.VISIBLE
        moreImage?.setImageResource(ResourceLookup.getDrawableId("devicemanage_roomcorrection_setting"))
        // The settings icon is forced to width_24 pixels in both width and height.
        val params = moreImage?.layoutParams
        params?.width = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24)
        params?.height = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_24)
        moreImage?.layoutParams = params
        // frame animation
        productImage?.setBackgroundResource(
            ResourceLookup.getDrawableId("devicemanage_roomcorrection_amp")
        )
        (productImage?.background as AnimationDrawable).start()
        // Applied last, after the other views have been configured.
        updateTheme()
    }

    override fun initView() {
        super.initView()
        headerView = rootView?.findViewById<View>(R.id.vheader)
        productImage = rootView?.findViewById<ImageView>(R.id.iv_product)
        nextButton = rootView?.findViewById<Button>(R.id.btn_next)
        moreImage = rootView?.findViewById<ImageView>(R.id.ivmore)
        backButton = rootView?.findViewById<Button>(R.id.vback)
        welcomeText = rootView?.findViewById<TextView>(R.id.tv_welcome)
        elevateText = rootView?.findViewById<TextView>(R.id.tv_elevate)
        tipText = rootView?.findViewById<TextView>(R.id.tv_tip)
        deviceText = rootView?.findViewById<TextView>(R.id.tv_device)
    }

    /**
     * The callbacks are reset and the subwoofer fetch starts here, once per creation, before any
     * view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceItem = WAApplication.sInstance.selectedDevice
        resetDataCallbacks()
        loadSubwoofer()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing rootView is reused without inflating again, but initView, bindSlots and
        // initUtils still run again, so listeners and the permission request are set up afresh.
        if (rootView == null) {
            rootView = (
                inflater.inflate(
                    R.layout.frag_room_correction_introduce, null
                )
            )
        }
        // This order matters because bindSlots and initUtils work only on the fields that initView
        // assigns.
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    /**
     * Shared by every instance of this screen and never reset here. 0f means "not fetched yet".
     * Any nonzero value makes the Next button skip the version fetch, even in a new instance of
     * the screen; a value above 1.3 still shows the upgrade dialog instead of going on.
     */
    companion object {
        /**
         * 支持最小版本号
         */
        var minimalVersion = 0f
    }
}
