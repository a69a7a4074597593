/*
 * Settings screen for room correction: it loads stored values into an on/off switch, a
 * target-curve label, three seek bars and a subwoofer calibration switch, and writes each change
 * back through PrefsUtils. Each value is stored under its own key, and
 * RoomCorrectionService.prefsNameFor picks the preferences file for that key. onCreateView runs
 * initView, bindSlots and initUtils in that order: it looks up the views, attaches the listeners,
 * then fills the widgets from preferences. Only the on/off switch also talks to DataController. It
 * saves the new state first and restores the old one if the controller reports failure. A
 * DataController callback registered in onCreate pushes "On"/"Off" states back into the switch
 * until onDestroy removes it.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import app.net.NoOpCallback
import app.settings.ThemeColors
import com.zentalia.lpmdpkit.utils.PrefsUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceProperty
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesdevcenter.roomcorrection.service.DataController
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService
import com.galsaza.view.pagesdevcenter.roomcorrection.view.DoubleSlideSeekBar
import com.galsaza.view.pagesdevcenter.roomcorrection.view.SlideSeekBar
import com.galsaza.view.pagesdevcenter.roomcorrection.view.TargetCurveDialog
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import adapt.AdaptRootHost
import logging.Logger
import app.lang.ThemeUtils
import org.greenrobot.eventbus.EventBus
import events.EventMessage

@SuppressLint("UseSwitchCompatOrMaterialCode")
class FragRCSettings : FragDevCenterBase(), AdaptRootHost {

    private var headerView: View? = null
    private var backButton: Button? = null
    private var titleView: TextView? = null

    private var onOffSwitch: Switch? = null
    /**
     * Set only while a failed switch change is being undone, so the listener ignores that
     * programmatic toggle and does not save or send it again.
     */
    private var revertingSwitch = false
    /**
     * Kept so onDestroy can remove the same callback instance that onCreate registered.
     */
    private var switchCallback: DataController.DataCallback? = null

    private var roomCorrectionView: TextView? = null
    private var curveLabel: TextView? = null
    private var targetCurveView: TextView? = null
    private var equalizerView: TextView? = null
    private var rightText: TextView? = null

    private var freqView: TextView? = null
    private var freqSeekBar: DoubleSlideSeekBar? = null

    private var maxGainView: TextView? = null
    private var gainSeekBar: SlideSeekBar? = null

    private var maxQView: TextView? = null
    private var qSeekBar: SlideSeekBar? = null

    private var calibrationView: TextView? = null
    private var calibrationSwitch: Switch? = null
    private var calibrationLayout: LinearLayout? = null

    /**
     * In-memory copies of the settings; initUtils replaces them with stored values, and the
     * release listeners update them before saving.
     */
    private var freqMax: Float = 4000f
    private var freqMin: Float = 40f
    private var maxGain: Float = 10f
    private var maxQ: Float = 10f
    private var curve: String = "B&K"

    override fun getAdaptRootView(): View? = rootView?.findViewById(R.id.contentContainer)

    /**
     * Posted only from the switch's onSuccess, so other listeners hear about it after
     * DataController confirms the new state.
     */
    private fun postCompletedEvent() {
        val msg = EventMessage().apply {
            type = "ROOM_CORRECTION_COMPLETED"
        }
        EventBus.getDefault().post(msg)
    }

    private fun updateTheme() {
        headerView?.setBackgroundColor(ThemeColors.accentQuaternary)
    }

    @SuppressLint("SetTextI18n")
    override fun bindSlots() {
        super.bindSlots()

        backButton?.setOnClickListener { FragmentNavigator.popTopFragment(activity) }

        // The preference is written before the request, so the stored state changes at once and
        // the failure path below has to restore it.
        onOffSwitch?.setOnCheckedChangeListener { _, isChecked ->
            if (revertingSwitch) return@setOnCheckedChangeListener
            PrefsUtils.putPrefBoolean(RoomCorrectionService.prefsNameFor(switchKey), switchKey, isChecked)
            onOffSwitch?.isChecked = isChecked
            DataController.getInstance().setRoomCorrectionSwitch(onOffSwitch?.isChecked, object : NoOpCallback() {
                override fun onFailure(e: Exception?) {
                    super.onFailure(e)
                    Logger.log("RoomCorrection", "setRoomCorrectionSwitch onFailure:" + e?.message)
                    // Stores the previous state again. For example, turning the switch on and
                    // getting a failure leaves false in preferences.
                    PrefsUtils.putPrefBoolean(RoomCorrectionService.prefsNameFor(switchKey), switchKey, !isChecked)
                    // The revert is queued on the view's message queue rather than done inside the
                    // failure callback. The flag is raised only around the isChecked change, so
                    // the listener returns early for that single toggle.
                    onOffSwitch?.post {
                        revertingSwitch = true
                        onOffSwitch?.isChecked = !isChecked
                        revertingSwitch = false
                    }
                }

                override fun onSuccess(result: Any?) {
                    super.onSuccess(result)
                    postCompletedEvent()
                }
            })
        }

        rightText?.setOnClickListener {
            // The dialog offers three fixed curve names. Choosing one updates the label, the field
            // and the stored string together.
            TargetCurveDialog(
                requireContext(),
                TargetCurveDialog.OnCurveSelectedListener { name ->
                    rightText?.text = name
                    // A null name keeps the previous curve in the field and in preferences.
                    curve = name ?: curve
                    PrefsUtils.putPrefString(RoomCorrectionService.prefsNameFor(curveKey), curveKey, curve)
                },
                mutableListOf("B&K", "Harman", "Flat")
            ).show()
        }

        gainSeekBar?.setOnChangeListener(object : SlideSeekBar.OnRangeChangeListener {
            // Saving happens only on release. onRangeChanged below updates just the label while
            // the thumb moves, so a drag writes one value. The float is stored as a string, and
            // initUtils parses it back with toFloat.
            override fun onRangeReleased(range: Float) {
                maxGain = range
                PrefsUtils.putPrefString(
                    RoomCorrectionService.prefsNameFor(maxGainName),
                    maxGainName,
                    maxGain.toString()
                )
            }

            override fun onRangeChanged(range: Float) {
                maxGainView?.text = "Max Gain: $range dB"
            }
        })

        freqSeekBar?.setOnRangeListener(object : DoubleSlideSeekBar.RangeListener {
            // Both bounds are saved together on release, under separate keys.
            override fun onRangeReleased(min: Float, max: Float) {
                freqMax = max
                freqMin = min
                PrefsUtils.putPrefString(
                    RoomCorrectionService.prefsNameFor(freqMinName),
                    freqMinName,
                    freqMin.toString()
                )
                PrefsUtils.putPrefString(
                    RoomCorrectionService.prefsNameFor(freqMaxName),
                    freqMaxName,
                    freqMax.toString()
                )
            }

            @SuppressLint("SetTextI18n")
            override fun onRangeChanged(min: Float, max: Float) {
                freqView?.text = "Freq: " + min + " to " + max + "Hz"
            }
        })

        qSeekBar?.setOnChangeListener(object : SlideSeekBar.OnRangeChangeListener {
            override fun onRangeReleased(range: Float) {
                maxQ = range
                PrefsUtils.putPrefString(
                    RoomCorrectionService.prefsNameFor(maxQName),
                    maxQName,
                    maxQ.toString()
                )
            }

            override fun onRangeChanged(range: Float) {
                maxQView?.text = "Max Q: $range"
            }
        })

        // Stored as an int, 1 for on and 0 for off. initUtils maps it back to the switch, where -1
        // also reads as on.
        calibrationSwitch?.setOnCheckedChangeListener { _, isChecked ->
            calibrationSwitch?.isChecked = isChecked
            PrefsUtils.putPrefInt(
                RoomCorrectionService.prefsNameFor(tempCalibrationKey),
                tempCalibrationKey,
                if (isChecked) 1 else 0
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initUtils() {
        super.initUtils()
        titleView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Room_Correction_Settings")
        rightText?.setTextColor(ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain))
        val setting =
            ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", ThemeUtils.withAlpha(0.4f, ThemeColors.whitePlain))
        if (setting != null) {
            // setCompoundDrawables uses the drawable's current bounds, so without this setBounds
            // call the icon would not be drawn at its size.
            setting.setBounds(0, 0, setting.minimumWidth, setting.minimumHeight)
            rightText?.setCompoundDrawables(null, null, setting, null)
        }
        var tempContent = PrefsUtils.getPrefString(RoomCorrectionService.prefsNameFor(curveKey), curveKey)
        // TextUtils.isEmpty is true for null as well, so a missing curve also falls back to "B&K".
        if (TextUtils.isEmpty(tempContent)) {
            tempContent = "B&K"
        }
        rightText?.text = tempContent
        // Each numeric setting follows the same pattern: read the string, use the default when it
        // is empty, then parse it. With nothing stored, "40" and "4000" produce the label "Freq:
        // 40.0 to 4000.0Hz", because a Float prints with a decimal. A stored value that is not a
        // number makes toFloat throw.
        tempContent = PrefsUtils.getPrefString(RoomCorrectionService.prefsNameFor(freqMinKey), freqMinKey)
        if (TextUtils.isEmpty(tempContent)) {
            tempContent = "40"
        }
        // The !! cannot fail here, because the empty check above has already replaced null.
        freqMin = tempContent!!.toFloat()
        tempContent = PrefsUtils.getPrefString(RoomCorrectionService.prefsNameFor(freqMaxKey), freqMaxKey)
        if (TextUtils.isEmpty(tempContent)) {
            tempContent = "4000"
        }
        freqMax = tempContent!!.toFloat()
        freqView?.text = "Freq: " + freqMin + " to " + freqMax + "Hz"
        // The seek bar thumbs are placed from the parsed values, so the label and the thumbs start
        // out in agreement.
        freqSeekBar?.setSmallRange(freqMin)
        freqSeekBar?.setBigRange(freqMax)
        tempContent = PrefsUtils.getPrefString(RoomCorrectionService.prefsNameFor(maxGainKey), maxGainKey)
        if (TextUtils.isEmpty(tempContent)) {
            tempContent = "10"
        }
        maxGain = tempContent!!.toFloat()
        maxGainView?.text = "Max Gain: " + maxGain + " dB"
        gainSeekBar?.setSmallRange(maxGain)
        gainSeekBar?.setSlideType(SlideSeekBar.TYPE_GAIN)
        tempContent = PrefsUtils.getPrefString(RoomCorrectionService.prefsNameFor(maxQKey), maxQKey)
        if (TextUtils.isEmpty(tempContent)) {
            tempContent = "10"
        }
        maxQ = tempContent!!.toFloat()
        maxQView?.text = "Max Q: $maxQ"
        qSeekBar?.setSmallRange(maxQ)
        qSeekBar?.setSlideType(SlideSeekBar.TYPE_Q)
        // The stored boolean sets the switch. Because the listener is already attached, this goes
        // through the same path as a user toggle whenever the value differs.
        val onOff = PrefsUtils.getPrefBoolean(RoomCorrectionService.prefsNameFor(switchKey), switchKey)
        onOffSwitch?.isChecked = onOff
        roomCorrectionView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Room_Correction")
        curveLabel?.text = ThemeUtils.getLocalizedText("NewDeviceList_Curve")
        targetCurveView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Target_Curve")
        equalizerView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Equalize")

        val device = WAApplication.sInstance.selectedDevice
        // The calibration row is shown only for these two device projects. For any other device
        // its visibility is left as the layout defines it.
        if (DeviceProperty.isWiiMAMP(device?.project) || DeviceProperty.isWiiMUltra(device?.project)) {
            calibrationView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Subwoofer_Calibration")
            calibrationLayout?.visibility = View.VISIBLE
            // -1 and 1 both mean enabled; any other value leaves the switch untouched
            when (PrefsUtils.getPrefInt(RoomCorrectionService.prefsNameFor(tempCalibrationKey), tempCalibrationKey)) {
                0 -> calibrationSwitch?.isChecked = false
                1 -> calibrationSwitch?.isChecked = true
                -1 -> calibrationSwitch?.isChecked = true
            }
        }
    }

    /**
     * Must run first: bindSlots and initUtils work on the fields assigned here, and updateTheme
     * needs headerView.
     */
    override fun initView() {
        super.initView()
        backButton = rootView?.findViewById(R.id.vback)
        titleView = rootView?.findViewById(R.id.vtitle)
        onOffSwitch = rootView?.findViewById(R.id.switch_onOff)
        headerView = rootView?.findViewById(R.id.vheader)
        rightText = rootView?.findViewById(R.id.rightTxt)
        freqSeekBar = rootView?.findViewById(R.id.vseek_freq)
        gainSeekBar = rootView?.findViewById(R.id.vseek_gain)
        qSeekBar = rootView?.findViewById(R.id.vseek_q)
        freqView = rootView?.findViewById(R.id.tv_Freq)
        maxQView = rootView?.findViewById(R.id.tv_MaxQ)
        maxGainView = rootView?.findViewById(R.id.tv_MaxGain)
        roomCorrectionView = rootView?.findViewById(R.id.tv_roomcorrection)
        targetCurveView = rootView?.findViewById(R.id.tv_targetcurve)
        equalizerView = rootView?.findViewById(R.id.tv_equalizer)
        calibrationSwitch = rootView?.findViewById(R.id.calibration_onOff)
        calibrationView = rootView?.findViewById(R.id.tv_calibration)
        calibrationLayout = rootView?.findViewById(R.id.ll_calibration)
        updateTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the strings "On" and "Off" move the switch; any other state, and every error, is
        // ignored.
        DataController.getInstance().addCallback(object : DataController.DataCallback {
            override fun onSwitchState(state: String?) {
                when (state) {
                    "On" -> onOffSwitch?.isChecked = true
                    "Off" -> onOffSwitch?.isChecked = false
                }
            }

            override fun onSwitchError(error: String?) {
            }
        }.also { switchCallback = it })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is removed in onDestroy, not when the view is destroyed, matching its
        // registration in onCreate.
        DataController.getInstance().removeCallback(switchCallback)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // An existing rootView is reused when the view is recreated. The three setup steps still
        // run each time, so listeners are attached again and values are reloaded from preferences.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.frag_room_correction_settings, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }

    /**
     * Each key serves both as the preference key and as the argument to prefsNameFor that chooses
     * the preferences file.
     */
    companion object {
        private var maxGainKey = "RC_MAX_GAIN"
        private var maxQKey = "RC_MAX_Q"
        private var freqMinKey = "RC_FREQ_MIN"
        private var freqMaxKey = "RC_FREQ_MAX"
        private var switchKey = "RC_SWITCH"
        private var curveKey = "RC_CURVE"
        private var tempCalibrationKey = "RC_TEMP_CALIBRATION"

        /**
         * Read-only accessors for the keys, used by the listeners above. The backing vars stay
         * private to the class.
         */
        val maxGainName get() = maxGainKey
        val maxQName get() = maxQKey
        val freqMinName get() = freqMinKey
        val freqMaxName get() = freqMaxKey
        val curveName get() = curveKey
        val tempCalibrationName get() = tempCalibrationKey
    }
}
