/*
 * Lets the user set the output latency between the subwoofer and the main speakers as one signed
 * millisecond value. The value is edited through a two-tab radio group, a seek bar and up/down
 * arrows. Every change goes through sendDelayCommand, which posts a FragSubwoofer.DelayEvent,
 * redraws through refreshUi and sends a command string to the selected device with
 * DeviceSettingAction.setSubLpf. subSelected decides how the shared delayMs is shown and which
 * sign a seek-bar value gets. Callers set the starting delay with setDelayMs before the view is
 * built, and onCreateView then runs initView, bindSlots and initUtils in that order.
 */
package com.galsaza.view.pagesdevcenter.subwoofer

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import app.settings.ThemeColors
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import logging.Logger
import app.lang.ThemeUtils
import org.greenrobot.eventbus.EventBus
import app.net.HttpResult
import app.net.NoOpCallback

class FragOutputLatency : FragDevCenterBase() {

    private val tag = "FragOutputLatency"
    /**
     * True while the Subwoofer tab is active; it picks the sign given to seek-bar values and which
     * side of zero refreshUi displays.
     */
    private var subSelected = true
    // Positive values delay the subwoofer, negative values delay the main speakers.
    private var delayMs = 0

    private var tabGroup: RadioGroup? = null
    private var mainRadio: RadioButton? = null
    private var subRadio: RadioButton? = null
    private var outputBox: LinearLayout? = null
    private var header: View? = null
    private var backButton: Button? = null
    private var titleText: TextView? = null
    private var descText: TextView? = null
    private var latencyLabel: TextView? = null
    private var valueText: TextView? = null
    private var seekBar: SeekBar? = null
    private var minText: TextView? = null
    private var defaultText: TextView? = null
    private var maxText: TextView? = null
    private var downArrow: ImageView? = null
    private var upArrow: ImageView? = null

    private fun onBackClicked(view: View) {
        FragmentNavigator.popTopFragment(getActivity())
    }

    /**
     * Any checked id other than R.id.rb_sub counts as the main-speaker tab; only the display
     * changes here, delayMs keeps its value and no command is sent.
     */
    private fun onTabChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_sub) {
            subSelected = true
            refreshUi()
        } else {
            subSelected = false
            refreshUi()
        }
    }

    /**
     * Down shrinks the shown magnitude, so sub tab 10 becomes 9 and main tab -10 becomes -9; a
     * value on the other side of zero is first reset to 0, so main tab at 5 becomes 1 and sub tab
     * at -5 becomes -1.
     */
    private fun onDownClicked(view: View) {
        if (subSelected) {
            if (delayMs < 0) {
                delayMs = 0
            }
            delayMs--
        } else {
            if (delayMs > 0) {
                delayMs = 0
            }
            delayMs++
        }
        sendDelayCommand(FragSubwoofer.LPFSetType.delay.method + delayMs)
    }

    /**
     * Up grows the magnitude, so sub tab 10 becomes 11 and main tab -10 becomes -11; with the same
     * reset to 0 first, sub tab at -5 becomes 1.
     */
    private fun onUpClicked(view: View) {
        if (subSelected) {
            if (delayMs < 0) {
                delayMs = 0
            }
            delayMs++
        } else {
            if (delayMs > 0) {
                delayMs = 0
            }
            delayMs--
        }
        sendDelayCommand(FragSubwoofer.LPFSetType.delay.method + delayMs)
    }

    /**
     * Enabling is posted to the UI thread through the activity, so it applies after the current
     * call returns; with no attached activity the change is dropped.
     */
    fun setViewEnabledOnUi(view: View?, enabled: Boolean) {
        getActivity()?.runOnUiThread {
            setViewEnabled(view, enabled)
        }
    }

    private fun setViewEnabled(view: View?, enabled: Boolean) {
        if (view != null) {
            view.isEnabled = enabled
        }
    }

    /**
     * Callers build params from LPFSetType.delay.method plus the same delayMs; listeners get the
     * event and the screen is redrawn before the device request is started.
     */
    fun sendDelayCommand(params: String) {
        EventBus.getDefault().post(FragSubwoofer.DelayEvent(delayMs))
        refreshUi()
        sendCommand(params)
    }

    /**
     * The outcome is only logged; on any failure delayMs, the posted event and the screen keep the
     * new value.
     */
    fun sendCommand(params: String) {
        val selectedDevice = WAApplication.sInstance.selectedDevice
        DeviceSettingAction.setSubLpf(selectedDevice, params, object : NoOpCallback() {
            override fun onSuccess2(o: Any?) {
                if (o == null) {
                    onError2(Exception("response is null"))
                } else if (o is HttpResult) {
                    // The reply text is read from HttpResult.url, and only the exact reply
                    // "unknown command" is treated as a failure.
                    val body = o.url
                    if (body != "unknown command") {
                        Logger.e("Device-Setting", "$tag setSubLPF success $params")
                    } else {
                        onError2(Exception("body:$body"))
                    }
                } else {
                    onError2(Exception("response is error"))
                }
            }

            override fun onError2(e: Exception?) {
                Logger.e("Device-Setting", "$tag setSubLPF params:$params error: $e")
            }
        })
    }

    /**
     * Values on the other side of zero show as 0 ms: delayMs -30 shows "0 ms" with progress 0 on
     * the Subwoofer tab, and "30 ms" with progress 30 on the main tab; text and progress change at
     * once, arrow enabling later on the UI thread.
     */
    @SuppressLint("SetTextI18n")
    fun refreshUi() {
        if (subSelected) {
            latencyLabel?.text = ThemeUtils.getLocalizedText("devicelist_Subwoofer_Output_Latency")
            subRadio?.setTextColor(ThemeColors.accentTertiary)
            mainRadio?.setTextColor(ThemeColors.whitePlain)
            outputBox?.background = ThemeUtils.getDrawable3("bg_left_subwoofer_output_box")
            subRadio?.setChecked(true)
            // Arrows limit the Subwoofer side to 0..200: at 0 down is disabled, at 200 up is
            // disabled.
            setViewEnabledOnUi(downArrow, delayMs > 0)
            setViewEnabledOnUi(upArrow, delayMs < 200)

            if (delayMs <= 0) {
                valueText?.text = "0 ms"
                seekBar?.progress = 0
            } else {
                valueText?.text = Math.abs(delayMs).toString() + " ms"
                seekBar?.progress = Math.abs(delayMs)
            }
        } else {
            latencyLabel?.text = ThemeUtils.getLocalizedText("devicelist_Main_Speakers_Output_Latency")
            mainRadio?.setChecked(true)
            // Mirrored for the main side, -200..0: at 0 down is disabled, at -200 up is disabled.
            setViewEnabledOnUi(downArrow, delayMs < 0)
            setViewEnabledOnUi(upArrow, delayMs > -200)
            subRadio?.setTextColor(ThemeColors.whitePlain)
            mainRadio?.setTextColor(ThemeColors.accentTertiary)
            outputBox?.background = ThemeUtils.getDrawable3("bg_right_subwoofer_output_box")

            valueText?.text = Math.abs(delayMs).toString() + " ms"
            seekBar?.progress = Math.abs(delayMs)

            // A positive delay means the subwoofer is delayed, so the main-speaker tab shows 0.
            if (delayMs > 0) {
                valueText?.text = "0 ms"
                seekBar?.progress = 0
            } else {
                valueText?.text = Math.abs(delayMs).toString() + " ms"
                seekBar?.progress = Math.abs(delayMs)
            }
        }
    }

    fun getLogTag(): String {
        return tag
    }

    /**
     * Only stores the value; it sends nothing, and when called before the view exists, initView
     * picks the tab from its sign.
     */
    fun setDelayMs(delay: Int) {
        delayMs = delay
    }

    fun getDelayMs(): Int {
        return delayMs
    }

    override fun bindSlots() {
        backButton?.setOnClickListener { view -> onBackClicked(view) }
        tabGroup?.setOnCheckedChangeListener { group, checkedId -> onTabChanged(group, checkedId) }
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // While dragging only the label follows the thumb; nothing is stored or sent until
                // the touch is released.
                valueText?.text = progress.toString() + " ms"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val value = seekBar?.progress ?: 0
                // The tab gives the sign: progress 35 becomes 35 on the Subwoofer tab and -35 on
                // the main tab.
                val delay = if (subSelected) value else -value
                setDelayMs(delay)
                sendDelayCommand(FragSubwoofer.LPFSetType.delay.method + getDelayMs())
            }
        })
        downArrow?.setOnClickListener { view -> onDownClicked(view) }
        upArrow?.setOnClickListener { view -> onUpClicked(view) }
    }

    @SuppressLint("SetTextI18n")
    override fun initUtils() {
        super.initUtils()
        // The checked state was already set by refreshUi during initView, so these colors match
        // the active tab.
        if (subRadio?.isChecked ?: false) {
            subRadio?.setTextColor(ThemeColors.accentTertiary)
        } else {
            subRadio?.setTextColor(ThemeColors.whitePlain)
        }
        if (mainRadio?.isChecked ?: false) {
            mainRadio?.setTextColor(ThemeColors.accentTertiary)
        } else {
            mainRadio?.setTextColor(ThemeColors.whitePlain)
        }
        header?.setBackgroundColor(Color.TRANSPARENT)
        descText?.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain))
        latencyLabel?.setTextColor(ThemeColors.whitePlain)
        maxText?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))
        defaultText?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))
        minText?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))
    }

    override fun initView() {
        tabGroup = rootView?.findViewById(R.id.rg_tab)
        mainRadio = rootView?.findViewById(R.id.rb_main)
        subRadio = rootView?.findViewById(R.id.rb_sub)
        header = rootView?.findViewById(R.id.vheader)
        backButton = rootView?.findViewById(R.id.vback)
        titleText = rootView?.findViewById(R.id.vtitle)
        descText = rootView?.findViewById(R.id.tv_desc)
        titleText?.text = ThemeUtils.getLocalizedText("devicelist_Syncing_Subwoofer___Speakers")
        // The dimension from getDimension is used without being scaled again.
        titleText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sResources.getDimension(R.dimen.width_14))
        outputBox = rootView?.findViewById(R.id.ll_output_latency)
        mainRadio?.text = ThemeUtils.getLocalizedText("devicelist_Main_Speakers")
        subRadio?.text = ThemeUtils.getLocalizedText("devicelist_Subwoofer")
        val description = ThemeUtils.getLocalizedText(
            "devicelist_To_synchronize_the_subwoofer_with_the_main_speakers__adjust_the_output_latency_settings__If_the_subw")
        descText?.text = description
        downArrow = rootView?.findViewById(R.id.iv_down_output_latency)
        upArrow = rootView?.findViewById(R.id.iv_up_output_latency)
        seekBar = rootView?.findViewById(R.id.vseek_output_latency)
        latencyLabel = rootView?.findViewById(R.id.tv_output_latency)
        defaultText = rootView?.findViewById(R.id.tv_ouytput_late_default)
        minText = rootView?.findViewById(R.id.tv_output_late_min)
        maxText = rootView?.findViewById(R.id.tv_output_late_max)
        valueText = rootView?.findViewById(R.id.tv_output_latency_value)
        // Zero counts as the subwoofer side, so delayMs 0 opens the Subwoofer tab.
        subSelected = delayMs >= 0
        // This runs before bindSlots, so its setChecked call does not yet reach onTabChanged.
        refreshUi()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An already inflated root is reused, but views are looked up and listeners bound again on
        // every call.
        if (rootView == null) {
            val view = inflater.inflate(R.layout.frag_subwoofer_output_latency, null)
            rootView = (view)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }
}
