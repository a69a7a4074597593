/*
 * Shows and edits a device's screen settings: brightness level, adaptive brightness, screen
 * display, 24-hour clock, screen-off in standby, and links to the playback-screen and
 * standby-wallpaper pages. onCreateView inflates the layout once, then initView resolves the
 * device from mDeviceUUID and finds the views, bindSlots attaches listeners, initUtils loads the
 * device config, and updateTheme styles everything. Brightness state lives in brightnessInfo: it
 * is fetched from the device as JSON, changed in place by user actions, and sent back whole by
 * saveBrightnessConfig. The clock and standby switches instead write into the base class's UI
 * config and call saveUiConfig.
 */
package com.galsaza.view.pagesdevcenter.screenSettings

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.zentalia.ixbenix.common.utils.GsonUtil
import com.galsaza.action.DeviceSettingAction
import com.galsaza.model.ScreenBrightnessInfo
import com.galsaza.service.SlaveListDeviceManager
import com.galsaza.service.UpnpDeviceManager
import com.galsaza.triangle.R
import com.galsaza.utils.JsonParser
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ThemeUtils
import logging.Logger
import app.net.HttpResult
import app.net.NoOpCallback
import app.settings.ThemeColors
import org.greenrobot.eventbus.EventBus

/**
 * SettingScreenFragment
 */
class FragScreenSettings : FragScreenSettingsBase() {
    private var brightnessLayout: LinearLayout? = null
    private var uiLayout: LinearLayout? = null
    private var adaptiveSwitch: SwitchCompat? = null
    private var standbyLayout: LinearLayout? = null
    private var clock24Switch: SwitchCompat? = null
    private var standbyTurnSwitch: SwitchCompat? = null
    private var screenDisplaySwitch: SwitchCompat? = null
    private var brightnessLabel: TextView? = null
    private var playSettingLabel: TextView? = null
    private var playSettingDesc: TextView? = null
    private var clock24Label: TextView? = null
    private var adaptiveLabel: TextView? = null
    private var brightnessValue: TextView? = null
    private var brightnessSeekBar: SeekBar? = null
    private var iconRight: ImageView? = null
    private var iconLeft: ImageView? = null
    private var brightnessTitle: TextView? = null
    private var standbyTitle: TextView? = null
    private var standbyTurnLabel: TextView? = null
    private var standbyWallpaperLabel: TextView? = null
    private var screenDisplayText: TextView? = null
    private var playSettingLayout: RelativeLayout? = null
    private var clock24Layout: RelativeLayout? = null
    private var standbyWallpaperLayout: RelativeLayout? = null
    private var screenDisplayLayout: RelativeLayout? = null

    /**
     * Public so a caller can supply it before the view is created; when it is non-null, initUtils
     * skips the device fetch and uses it as is.
     */
    var brightnessInfo: ScreenBrightnessInfo? = null
    /**
     * Read by initView to find the device, so setDeviceIdentifier must run before onCreateView; it
     * stays empty otherwise.
     */
    private var mDeviceUUID: String? = ""

    /**
     * The order matters: views must be found before bindSlots attaches listeners, and the final
     * refresh draws whatever brightnessInfo holds at that point, which may still be null while the
     * fetch is running.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (getContentView() == null) {
            setContentView(inflater.inflate(R.layout.frag_screen_setting, null))
        }
        initView()
        bindSlots()
        initUtils()
        updateTheme()
        refreshBrightnessUi()
        return getContentView()
    }

    /**
     * Wrapped in runOnUiThread because it is also called from network callbacks. With
     * brightnessInfo null, the label shows "1", the controls are enabled, the display switch is
     * unchecked and the seek bar keeps its position. For example, default_bright 5 with
     * auto_sense_enable 0 shows "5", sets progress to 4 and enables the slider and icons.
     */
    fun refreshBrightnessUi() {
        activity?.runOnUiThread {
            brightnessValue?.text = formatBrightness(brightnessInfo?.default_bright)
            if (brightnessInfo?.auto_sense_enable == 1) {
                adaptiveSwitch?.isChecked = true
                brightnessSeekBar?.isEnabled = false
                iconLeft?.isEnabled = false
                iconRight?.isEnabled = false
                brightnessLabel?.setTextColor(ThemeUtils.withAlpha(0.55F, ThemeColors.whitePlain))
                brightnessValue?.setTextColor(ThemeUtils.withAlpha(0.55F, ThemeColors.whitePlain))
            } else {
                adaptiveSwitch?.isChecked = false
                brightnessSeekBar?.isEnabled = true
                iconLeft?.isEnabled = true
                iconRight?.isEnabled = true
                brightnessLabel?.setTextColor(ThemeColors.whitePlain)
                brightnessValue?.setTextColor(ThemeColors.whitePlain)
            }
            // The switch is checked when the device's disable flag is 0, so checked means the
            // display is on.
            screenDisplaySwitch?.isChecked = brightnessInfo?.disable == 0
            brightnessInfo?.let {
                // Progress is level minus one, the inverse of the +1 in the seek bar listener.
                brightnessSeekBar?.progress = it.default_bright.minus(1)
            }
        }


    }

    override fun initView() {
        super.initView()
        // The UPnP lookup runs only for a non-empty UUID.
        if (!TextUtils.isEmpty(mDeviceUUID)) {
            setDevice(UpnpDeviceManager.getInstance().findByUuid(mDeviceUUID))
        }

        // The slave-list lookup is a fallback and runs whenever no device was found, even when the
        // UUID is empty.
        if (getDevice() == null) {
            setDevice(SlaveListDeviceManager.getInstance().getDeviceByUuid(mDeviceUUID))
        }
        brightnessLayout = getContentView()?.findViewById<LinearLayout>(R.id.ll_brightness_content)
        adaptiveSwitch = getContentView()?.findViewById<SwitchCompat>(R.id.swc_adaptive)
        adaptiveLabel = getContentView()?.findViewById<TextView>(R.id.tv_adaptive)
        brightnessValue = getContentView()?.findViewById<TextView>(R.id.tv_brightness_value)
        brightnessLabel = getContentView()?.findViewById<TextView>(R.id.tv_brightness_lab)
        brightnessSeekBar = getContentView()?.findViewById<SeekBar>(R.id.sb_brightness)
        iconRight = getContentView()?.findViewById<ImageView>(R.id.icon_right)
        iconLeft = getContentView()?.findViewById<ImageView>(R.id.icon_left)
        uiLayout = getContentView()?.findViewById(R.id.ll_ui)

        playSettingLayout = getContentView()?.findViewById(R.id.rl_play_setting)
        clock24Layout = getContentView()?.findViewById(R.id.rl_24hour)
        playSettingLabel = getContentView()?.findViewById(R.id.tv_play_setting_lab)
        playSettingDesc = getContentView()?.findViewById(R.id.tv_playsettting_des)
        clock24Label = getContentView()?.findViewById(R.id.tv_24hour_lab)
        clock24Switch = getContentView()?.findViewById(R.id.swc_24hour)
        standbyWallpaperLayout = getContentView()?.findViewById(R.id.rl_standby_wallpaper_setting)

        standbyLayout = getContentView()?.findViewById<LinearLayout>(R.id.ll_standby)
        standbyTitle = getContentView()?.findViewById<TextView>(R.id.tv_standby_title)
        standbyTurnSwitch = getContentView()?.findViewById<SwitchCompat>(R.id.swc_standby_wallpaper_turn)
        standbyTurnLabel = getContentView()?.findViewById<TextView>(R.id.tv_standby_wallpaper_turn_lab)
        screenDisplayLayout = getContentView()?.findViewById(R.id.rl_screen_display)
        screenDisplayText = getContentView()?.findViewById(R.id.tv_screen_display)
        screenDisplaySwitch = getContentView()?.findViewById(R.id.swc_screen_display)

        // Texts come from localized string keys, not from the layout, so they follow the app's
        // language tables.
        standbyTurnLabel?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Turn_Off_Screen_in_Standby_Mode"))
        standbyTitle?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Standby"))

        standbyWallpaperLabel = getContentView()?.findViewById(R.id.tv_standby_wallpaper_lab)

        getTitleView()?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Screen_Settings"))

        brightnessTitle = getContentView()?.findViewById<TextView>(R.id.tv_brightness_title)
        brightnessTitle?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Brightness"))
        adaptiveLabel?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Adaptive_Brightness"))
        brightnessLabel?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Screen_Brightness"))
        playSettingLabel?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Playback_Screen"))
        playSettingDesc?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Choose_the_default_page_to_display_when_media_is_playing_"))
        clock24Label?.setText(ThemeUtils.getLocalizedText("NewDeviceList_24_Hour_Clock"))

        standbyWallpaperLabel?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Standby_Screen_Wallpaper"))
        screenDisplayText?.setText(ThemeUtils.getLocalizedText("NewDeviceList_Screen_Display"))
        refreshBrightnessUi()
    }

    /**
     * The brightness fetch is skipped if brightnessInfo was supplied, but the UI config is always
     * fetched.
     */
    override fun initUtils() {
        super.initUtils()
        if (brightnessInfo == null) {
            fetchBrightnessConfig()
        }
        fetchUiConfig()
    }

    /**
     * The answer arrives asynchronously. On success brightnessInfo is replaced by the parsed
     * object and the UI is redrawn. Every failure path ends in onError2, which only logs, so the
     * previous brightnessInfo stays in place.
     */
    fun fetchBrightnessConfig() {
        DeviceSettingAction.getLightOperationBrightConfig(getDevice(),
                object : NoOpCallback() {
                    override fun onSuccess2(response: Any?) {
                        try {
                            // A null response or a response of any other type than HttpResult is
                            // treated as an error.
                            if (response == null || response !is HttpResult) {
                                onError2(Exception("response is null"))
                                return
                            }
                            // The url field of the result is used as the JSON body; an empty value
                            // or the literal "unknown command" counts as a failure.
                            val resultStr = response.url
                            if (TextUtils.isEmpty(resultStr) || TextUtils.equals(
                                            "unknown command",
                                            resultStr)) {
                                onError2(Exception(resultStr))
                                return
                            }
                            brightnessInfo = JsonParser.JsonParserHolder.getInstance()
                                    .fromJson(resultStr, ScreenBrightnessInfo::class.java)
                            refreshBrightnessUi()
                        } catch (e: Exception) {
                            onError2(e)
                        }
                    }

                    override fun onError2(e: Exception?) {
                        Logger.e("Device-Setting", "getLightOperationBrightConfig error:$e")
                    }
                })
    }

    override fun bindSlots() {
        // Back closes the whole hosting activity, not just this fragment.
        getBackButton()?.setOnClickListener { activity?.finish() }
        brightnessSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Every position shows progress + 1, e.g. progress 0 shows "1" and progress 9
                // shows "10".
                if (progress >= 0) {
                    activity?.runOnUiThread {
                        brightnessValue?.text = formatBrightness(progress+1)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // The level is sent only when the drag ends, so one drag produces one save instead of
            // one per step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    setDefaultBrightness(seekBar.progress + 1)
                }
            }
        })

        // The isPressed check lets only touch changes save. refreshBrightnessUi and
        // syncSwitchStates set isChecked in code, and without the guard each refresh would send
        // the config back to the device.
        adaptiveSwitch?.setOnCheckedChangeListener { buttonView, b ->
            if (buttonView.isPressed) {
                setAutoSenseEnabled(b)
            }
        }

        screenDisplaySwitch?.setOnCheckedChangeListener { buttonView, b ->
            if (buttonView.isPressed) {
                // The checked state is passed through; setScreenDisabled turns it into the
                // device's inverted flag.
                setScreenDisabled(b)
            }
        }

        clock24Switch?.setOnCheckedChangeListener { buttonView, b ->
            if (buttonView.isPressed){
                // If the UI config or its behavior is null, the flag is not stored but
                // saveUiConfig is still called.
                getUiConfigInfo()?.behavior?.clock_24_hours = if(b) 1 else 0
                saveUiConfig()
            }

        }

        standbyTurnSwitch?.setOnCheckedChangeListener { buttonView, b ->
            if (buttonView.isPressed) {
                getUiConfigInfo()?.behavior?.standby_turn_off_screen = if(b) 1 else 0
                saveUiConfig()
            }
        }
        playSettingLayout?.setOnClickListener {
            val playScreen = FragPlaybackScreen()
            // A null UUID is passed to this page as an empty string, while the wallpaper page
            // below receives it as is.
            playScreen.setDeviceId(mDeviceUUID ?: "")
            playScreen.setUiConfigInfo(getUiConfigInfo())
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container,
                    playScreen, true, true)
        }

        standbyWallpaperLayout?.setOnClickListener(View.OnClickListener {
            val fragWallPaper = FragStandbyScreenWallpaper()
            fragWallPaper.setDeviceId(mDeviceUUID)
            fragWallPaper.setUiConfigInfo(getUiConfigInfo())
            FragmentNavigator.addFragmentAnimated(activity,
                    R.id.activity_container, fragWallPaper, true, true)
        })
    }

    fun setAutoSenseEnabled(enable: Boolean) {
        // With brightnessInfo null, nothing is stored and saveBrightnessConfig returns at once.
        brightnessInfo?.auto_sense_enable = if(enable) 1 else 0
        saveBrightnessConfig()
    }

    fun setScreenDisabled(disable: Boolean) {
        // Inverted mapping: a true argument (switch checked) stores disable 0, and false stores 1,
        // which matches the check in refreshBrightnessUi.
        brightnessInfo?.disable = if(disable) 0 else 1
        saveBrightnessConfig()
    }

    fun setDefaultBrightness(level: Int) {
        var newLevel = level
        // Values below 1 are raised to 1, and there is no upper limit. The seek bar path always
        // passes progress + 1, which is at least 1.
        if (newLevel <= 1) {
            newLevel = 1
        }
        brightnessInfo?.default_bright = newLevel
        saveBrightnessConfig()
    }

    /**
     * The whole object is serialized, not just the field that changed. On success, listeners
     * receive a ScreenBrightnessHolder through EventBus and the UI is redrawn. On error, the
     * locally changed brightnessInfo is kept and only a log line is written.
     */
    fun saveBrightnessConfig() {
        if (brightnessInfo == null) return
        val jsonStr = GsonUtil.toJson(brightnessInfo)
        DeviceSettingAction.setLightOperationBrightConfig(getDevice(),
                jsonStr, object :
                NoOpCallback() {
                    override fun onSuccess2(response: Any?) {
                        super.onSuccess2(response)
                        EventBus.getDefault().post(ScreenBrightnessHolder(brightnessInfo))
                        refreshBrightnessUi()
                    }

                    override fun onError2(e: Exception?) {
                        Logger.e("Device-Setting", "setLightOperationBrightConfig error:$e")
                    }

                })
    }

    /**
     * A null level is shown as "1", the lowest value the slider maps to.
     */
    fun formatBrightness(brightness: Int?): String =
            brightness?.toString() ?: "1"

    /**
     * Hook from the base class; it hides the whole ll_ui section with GONE, so the section takes
     * no space.
     */
    override fun hideUiLayout() {
        uiLayout?.visibility = View.GONE
    }


    /**
     * Only the value 1 turns a switch on; 0, any other number or a missing UI config leaves it
     * unchecked.
     */
    override fun syncSwitchStates() {
        clock24Switch?.isChecked = getUiConfigInfo()?.behavior?.clock_24_hours == 1
        standbyTurnSwitch?.isChecked = getUiConfigInfo()?.behavior?.standby_turn_off_screen == 1
    }

    /**
     * Section boxes share the setting_box_item drawable tinted with white at 4% alpha. Titles and
     * descriptions use 55% alpha white, and main labels use plain white.
     */
    override fun updateTheme() {
        super.updateTheme()
        brightnessLayout?.background =
                ThemeUtils.getDrawableWithAlpha("setting_box_item", ThemeUtils.withAlpha(0.04F, ThemeColors.whitePlain))
        screenDisplayLayout?.background =
                ThemeUtils.getDrawableWithAlpha("setting_box_item", ThemeUtils.withAlpha(0.04F, ThemeColors.whitePlain))
        standbyLayout?.background =
                ThemeUtils.getDrawableWithAlpha("setting_box_item", ThemeUtils.withAlpha(0.04F, ThemeColors.whitePlain))

        ThemeUtils.styleSwitchCompat(adaptiveSwitch)
        ThemeUtils.styleSwitchCompat(screenDisplaySwitch)

        brightnessTitle?.setTextColor(ThemeUtils.withAlpha(0.55F, ThemeColors.whitePlain))
        standbyTitle?.setTextColor(ThemeUtils.withAlpha(0.55F, ThemeColors.whitePlain))
        brightnessLabel?.setTextColor(ThemeColors.whitePlain)
        screenDisplayText?.setTextColor(ThemeColors.whitePlain)
        adaptiveLabel?.setTextColor(ThemeColors.whitePlain)
        brightnessValue?.setTextColor(ThemeColors.whitePlain)
        playSettingLayout?.background =
                ThemeUtils.getDrawableWithAlpha("setting_box_item", ThemeUtils.withAlpha(0.04F, ThemeColors.whitePlain))
        clock24Layout?.background =
                ThemeUtils.getDrawableWithAlpha("setting_box_item", ThemeUtils.withAlpha(0.04F, ThemeColors.whitePlain))
        playSettingLabel?.setTextColor(ThemeColors.whitePlain)
        playSettingDesc?.setTextColor(ThemeUtils.withAlpha(0.55F, ThemeColors.whitePlain))
        clock24Label?.setTextColor(ThemeColors.whitePlain)
        standbyTurnLabel?.setTextColor(ThemeColors.whitePlain)
        ThemeUtils.styleSwitchCompat(clock24Switch)
        ThemeUtils.styleSwitchCompat(standbyTurnSwitch)

    }

    /**
     * Sets the UUID of the device whose screen settings are shown.
     */
    fun setDeviceIdentifier(deviceUUID: String?) {
        // Must be called before the fragment's view is created, because initView reads the UUID
        // only once.
        mDeviceUUID = deviceUUID
    }

    /**
     * Event payload posted after each successful brightness save; it carries the same
     * brightnessInfo object this fragment keeps changing.
     */
    class ScreenBrightnessHolder(val brightnessInfo: ScreenBrightnessInfo?)

}
