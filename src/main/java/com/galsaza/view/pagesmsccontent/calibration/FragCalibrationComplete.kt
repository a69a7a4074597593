/*
 * Result screen shown after the latency measurement. The caller sets latencyMs and
 * measurementSucceeded before the view is created, because initView reads them once. It uses them
 * to choose a success layout (icon, formatted latency, Done button, hidden skip) or a failure
 * layout (troubleshooting text, Retry and Later buttons). onCreateView runs initView, bindSlots
 * and initUtils in that order, so listeners and styling attach to views already found. Done and
 * Later go on through proceedToNextStep, while Retry stacks the tips fragment.
 */
package com.galsaza.view.pagesmsccontent.calibration

import adapt.AdaptRootHost
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ThemeUtils
import app.settings.ThemeColors

class FragCalibrationComplete : FragBaseCalibration(), AdaptRootHost {
    private var rootView: View? = null

    /**
     * Returns the whole inflated layout, which is null until onCreateView first runs.
     */
    override fun getAdaptRootView(): View? = rootView

    private var iconView: ImageView? = null
    private var latencyText: TextView? = null
    private var infoText: TextView? = null
    private var titleText: TextView? = null
    private var skipButton: TextView? = null
    private var nextButton: TextView? = null
    /**
     * Defaults to success at 100 ms, so a screen shown without calling the setters reports a 100
     * ms latency as measured.
     */
    private var measurementSucceeded = true
    private var latencyMs = 100

    private fun onNextClicked(view: View) {
        // The same button reads Done on success and Retry on failure. Retry adds
        // FragCalibrationTips into activity_container instead of leaving the flow.
        if (this.measurementSucceeded) {
            proceedToNextStep()
        } else {
            FragmentNavigator.addFragment(
                activity,
                R.id.activity_container,
                FragCalibrationTips(),
                false
            )
        }
    }

    private fun onSkipClicked(view: View) {
        proceedToNextStep()
    }

    /**
     * Takes effect only if called before onCreateView; a later call leaves the shown text
     * unchanged until the view is built again.
     */
    fun setLatencyMs(latencyMs: Int) {
        this.latencyMs = latencyMs
    }

    fun setMeasurementSucceeded(measurementSucceeded: Boolean) {
        this.measurementSucceeded = measurementSucceeded
    }

    fun applyButtonStyle() {
        // The drawable is mutated before tinting, so the color list (accentSecondary normally,
        // greenMuted when pressed) changes only this button's copy.
        nextButton?.background = ThemeUtils.tintDrawable(
            ThemeUtils.mutateDrawable(
                WAApplication.sInstance.resources.getDrawable(
                    R.drawable.alexa_button1
                )
            ),
            ThemeUtils.createPressedColorList(
                ThemeColors.accentSecondary,
                ThemeColors.greenMuted
            )
        )
        nextButton?.setTextColor(ThemeColors.whiteDivider)
    }

    fun bindSlots() {
        nextButton?.setOnClickListener { this.onNextClicked(it) }
        skipButton?.setOnClickListener { this.onSkipClicked(it) }
    }

    fun initUtils() {
        applyButtonStyle()
    }

    fun initView() {
        iconView = rootView?.findViewById(R.id.iv1)
        latencyText = rootView?.findViewById(R.id.tv2)
        infoText = rootView?.findViewById(R.id.tv3)
        titleText = rootView?.findViewById(R.id.tv1)
        skipButton = rootView?.findViewById(R.id.btn_skip)
        nextButton = rootView?.findViewById(R.id.btn_next)
        if (measurementSucceeded) {
            iconView?.setImageResource(R.drawable.deviceaddflow_alternateaddsucess_001_2)
            // The latency is put into the localized template with format; for example, latencyMs
            // 100 fills its placeholder with 100.
            latencyText?.setText(ThemeUtils.getLocalizedText("devicelist_Audio_path_latency____ms").format(latencyMs))
            titleText?.setText(ThemeUtils.getLocalizedText("devicelist_Measurement_is_completed_successfully_"))
            // The settings path is wrapped in b tags before Html.fromHtml parses the text, so only
            // that part shows in bold.
            infoText?.text = Html.fromHtml(
                ThemeUtils.getLocalizedText("devicelist_If_you_want_to_adjust_the_latency_manually__please_go_to_____to_adjust_the_audio_latency_manually_").format(
                    "<b>" + ThemeUtils.getLocalizedText("devicelist_Device__Settings__Sync_Audio__Manual_Sync") + "</b>"
                )
            )
            nextButton?.text = ThemeUtils.getLocalizedText("devicelist_Done")
            skipButton?.visibility = View.INVISIBLE
        } else {
            titleText?.setText(ThemeUtils.getLocalizedText("devicelist_Measurement_Failed"))
            latencyText?.text = Html.fromHtml(
                ThemeUtils.getLocalizedText("devicelist_1__Ensure_WiiM_Mini_is_connected_with_your_audio_system_through_AUX_OUT__not_AUX_IN__or_SPDIF__n_n2__Ensure_your_speaker_is_loud__n_n3__Or_you_could_press_Later_button_below__go_to____to_adjust_the_audio_latency_manually_").format(
                    "<b>" + ThemeUtils.getLocalizedText("devicelist_Device__Settings__Sync_Audio__Manual_Sync") + "</b>"
                )
            )
            // On failure the troubleshooting steps take over latencyText and infoText is removed
            // with GONE. On success skip is only INVISIBLE, so it still keeps its space.
            infoText?.visibility = View.GONE
            iconView?.setImageResource(R.drawable.deviceaddflow_addfail_001_an_2)
            nextButton?.setText(ThemeUtils.getLocalizedText("adddevice_Retry"))
            skipButton?.visibility = View.VISIBLE
            skipButton?.setText(ThemeUtils.getLocalizedText("devicelist_Later"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The first inflated view is kept and reused when the view is recreated, but initView,
        // bindSlots and initUtils still run each time and reset texts and listeners. It is
        // inflated with no parent, so the XML root's layout params are not applied.
        if (rootView == null) {
            rootView =
                inflater.inflate(R.layout.frag_oobe_calibration_complete, null as ViewGroup?)
        }

        initView()
        bindSlots()
        initUtils()
        return rootView
    }
}
