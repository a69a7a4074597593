/*
 * Shows the success page after a measurement and reports the main/sub delay passed in through
 * setDelay. The delay must be set before the view is created, because initUtils reads it once in
 * onCreateView to choose the second tip. That tip is hidden for 0, uses the main-speakers-lead
 * text for positive values and the subwoofer-lead text for negative ones. Done closes the whole
 * hosting activity instead of returning to the measurement page.
 */
package com.galsaza.view.pagesdevcenter.subwoofer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.settings.ThemeColors
import app.lang.ResourceLookup
import app.lang.ThemeUtils

import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase

import kotlin.math.abs

class FragMeasurementComplete : FragDevCenterBase() {
    private var titleView: TextView? = null
    private var tip1View: TextView? = null
    private var tip2View: TextView? = null
    private var iconImage: ImageView? = null
    private var doneButton: Button? = null

    /**
     * Delay in milliseconds: positive means the main speakers lead, negative means the subwoofer
     * leads. It stays 0 unless setDelay receives a value.
     */
    private var delayMs = 0

    /**
     * A null value, as sent when no delay was read, keeps the current value, so the page then
     * shows it as zero delay.
     */
    fun setDelay(value: Int?) {
        if (value != null) {
            delayMs = value
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        // Finishes the activity, so the measurement page beneath this one closes too.
        doneButton?.setOnClickListener { view ->
            activity?.finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initUtils() {
        super.initUtils()
        iconImage?.setImageResource(ResourceLookup.getDrawableId("icon_subwoofer_auto_complete"))

        titleView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Measurement_Complete")
        titleView?.setTextColor(ThemeColors.whitePlain)

        tip1View?.text = ThemeUtils.getLocalizedText("NewDeviceList_Congratulations__the_delay_between_the_main_speaker_and_the_subwoofer_has_been_successfully_measured")
        tip1View?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))

        // Worked cases: 0 hides the line; 12 gives the main-lead text followed by " 12ms"; -8
        // gives the subwoofer-lead text with abs(-8), so " 8ms".
        if (delayMs == 0) {
            tip2View?.visibility = View.GONE
        } else if (delayMs > 0) {
            tip2View?.text = ThemeUtils.getLocalizedText("NewDeviceList_The_main_speakers_lead_the_subwoofer_by_") + " " + delayMs + "ms"
        } else {
            tip2View?.text = ThemeUtils.getLocalizedText("NewDeviceList_The_subwoofer_lead_the_main_speakers_by_") + " " + abs(delayMs) + "ms"
        }
        // The color is set even when the view is gone, where it has no visible effect.
        tip2View?.setTextColor(ThemeColors.accentTertiary)

        val layerDrawable = ThemeUtils.getLayeredDrawable(
            "devicemanage_roomcorrection_next",
            ThemeColors.accentSecondary,
            "devicemanage_roomcorrection_next",
            ThemeColors.greenMuted
        )
        doneButton?.background = layerDrawable
        doneButton?.text = ThemeUtils.getLocalizedText("setting_Done")
        doneButton?.setTextColor(ThemeColors.whitePlain)
    }

    override fun initView() {
        super.initView()
        titleView = rootView?.findViewById(R.id.tv_title)
        tip1View = rootView?.findViewById(R.id.tv_tip1)
        tip2View = rootView?.findViewById(R.id.tv_tip2)
        iconImage = rootView?.findViewById(R.id.iv_icon)
        doneButton = rootView?.findViewById(R.id.btn_default)
    }

    /**
     * Reuses an already inflated view but re-runs the lookups, listener binding and text setup, so
     * the current delayMs is shown on each call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_subwoofer_measurement_complete, null)
        }
        initView()
        bindSlots()
        initUtils()
        return rootView
    }
}
