/*
 * Edits the selected speaker's subwoofer settings. onCreateView builds a switch and three steppers
 * once and calls load each time. load asks the speaker with getSubLpf and hands each JSON field
 * named after an LPFSetType to show, which updates values, the views or defaultDelay. Each control
 * calls set. set clamps the value, sends "<method><value>", and updates the screen only after the
 * speaker accepts, so the screen shows what the speaker took. Turning the output on or off also
 * posts a SubwooferEvent on the EventBus; the Delay button opens FragSyncOption.
 */
package com.galsaza.view.pagesdevcenter.subwoofer

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import app.lang.ThemeUtils
import app.net.HttpResult
import app.net.NoOpCallback
import com.galsaza.action.DeviceSettingAction
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * The subwoofer page: the subwoofer output on or off, its crossover frequency, level and phase
 * (getSubLPF; each change is sent as setSubLPF:<name>:<value>), and the delay between the main
 * speakers and the subwoofer (FragSyncOption).
 */
class FragSubwoofer : FragDevCenterBase() {

    /** The settings of setSubLPF; method is the command argument's head, the value follows. */
    enum class LPFSetType(val method: String, val step: Int, val min: Int, val max: Int) {
        /**
         * The constant names are also the JSON keys that load reads, so renaming a constant
         * changes what gets read.
         */
        status("status:", 1, 0, 1),
        /**
         * For example, cross at 40 with "-" gives 30, which is clamped back to 40; "+" gives 50,
         * sent as "cross:50".
         */
        cross("cross:", 10, 40, 250),
        level("level:", 1, -15, 15),
        /**
         * A step of 180 within 0..180 makes phase flip between its only two values.
         */
        phase("phase:", 180, 0, 180),
        /**
         * delay has no stepper on this page; its loaded value only goes into defaultDelay.
         */
        delay("delay:", 1, -200, 200)
    }

    /** The subwoofer output was turned on or off; value is the text the settings list shows. */
    class SubwooferEvent(private val value: String?) {
        fun getValue(): String? = value
    }

    /** The delay between main speakers and subwoofer was changed (ms, negative: main later). */
    class DelayEvent(val delayMs: Int)

    companion object {
        /** The delay the manual setting starts from (the speaker's, once loaded). */
        @JvmField
        val defaultDelay = AtomicInteger(0)
    }

    /**
     * Holds the last value loaded or accepted for each setting. A missing entry makes its stepper
     * start from the minimum.
     */
    private val values = LinkedHashMap<LPFSetType, Int>()
    private val valueViews = LinkedHashMap<LPFSetType, TextView>()
    private var statusSwitch: Switch? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
            statusSwitch = Switch(inflater.context).apply {
                text = ThemeUtils.getLocalizedText("Subwoofer output")
                // Setting isChecked in code also fires this listener. Only a pressed switch sends
                // a command, so loading never echoes a value back to the speaker.
                setOnCheckedChangeListener { view, checked -> if (view.isPressed) set(LPFSetType.status, if (checked) 1 else 0) }
            }
            root.addView(statusSwitch)
            for (type in listOf(LPFSetType.cross, LPFSetType.level, LPFSetType.phase)) {
                root.addView(stepper(root, type))
            }
            root.addView(Button(inflater.context).apply {
                text = ThemeUtils.getLocalizedText("Delay")
                setOnClickListener { openSync() }
            })
            rootView = root
        }
        // Runs on every view creation, even when rootView is reused, so returning to the page
        // refreshes the values.
        load()
        return rootView
    }

    private fun stepper(root: LinearLayout, type: LPFSetType): View {
        val line = LinearLayout(root.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        line.addView(TextView(root.context).apply { text = type.name }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        line.addView(Button(root.context).apply {
            text = "-"
            // A setting never loaded starts from its minimum. For example, with level absent, "+"
            // sends "level:-14".
            setOnClickListener { set(type, (values[type] ?: type.min) - type.step) }
        })
        val value = TextView(root.context)
        valueViews[type] = value
        line.addView(value)
        line.addView(Button(root.context).apply {
            text = "+"
            setOnClickListener { set(type, (values[type] ?: type.min) + type.step) }
        })
        return line
    }

    /** Reads the speaker's settings. */
    fun load() {
        // Nothing happens without a selected device.
        val device = WAApplication.sInstance.selectedDevice ?: return
        DeviceSettingAction.getSubLpf(device, object : NoOpCallback() {
            override fun onSuccess2(result: Any?) {
                // A non-HttpResult answer, null text or invalid JSON is dropped silently, and the
                // views keep their old values.
                val text = (result as? HttpResult)?.url ?: return
                val json = try { JSONObject(text) } catch (e: Exception) { return }
                // Views are changed on the UI thread; once the fragment has no activity, the
                // answer is dropped.
                activity?.runOnUiThread {
                    // Keys that are missing leave their settings unchanged; optInt gives 0 for a
                    // value that is not a number.
                    LPFSetType.values().forEach { type -> if (json.has(type.name)) show(type, json.optInt(type.name)) }
                }
            }
        })
    }

    private fun show(type: LPFSetType, value: Int) {
        values[type] = value
        when (type) {
            LPFSetType.status -> statusSwitch?.isChecked = value == 1
            LPFSetType.delay -> defaultDelay.set(value)
            else -> valueViews[type]?.text = value.toString()
        }
    }

    /** Sends a setting (kept within its range); the shown value follows when the speaker took it. */
    fun set(type: LPFSetType, value: Int) {
        val device = WAApplication.sInstance.selectedDevice ?: return
        // The value is clamped to the type's range; for example, level 20 is sent as 15.
        val v = value.coerceIn(type.min, type.max)
        DeviceSettingAction.setSubLpf(device, type.method + v, object : NoOpCallback() {
            override fun onSuccess2(result: Any?) {
                // Any answer other than the exact text "unknown command" counts as accepted; a
                // failed request changes nothing here.
                if (result is HttpResult && result.url != "unknown command") {
                    activity?.runOnUiThread {
                        show(type, v)
                        if (type == LPFSetType.status) {
                            // The event carries the localized ON or OFF text that the settings
                            // list shows.
                            EventBus.getDefault().post(SubwooferEvent(ThemeUtils.getLocalizedText(if (v == 1) "devicelist_ON" else "devicelist_OFF")))
                        }
                    }
                }
            }
        })
    }

    private fun openSync() {
        val activity = activity ?: return
        if (isAdded) {
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, FragSyncOption(), true, true)
        }
    }
}
