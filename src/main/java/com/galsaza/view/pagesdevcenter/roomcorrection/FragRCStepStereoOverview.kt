/*
 * Shows the stereo overview result page of the room-correction flow. onCreateView clears pending
 * handler work, sets the result type to stereo overview and builds or reuses the inflated layout.
 * It then runs initView, bindSlots and initUtils in that order, followed by showResult and a
 * success report. The view fields are inherited from FragRCStepResultBase, and initView fills
 * them; the two later steps reach each view through a safe call, so a view initView did not find
 * is skipped silently. Taps lead on to the second stereo measurement, the filter details or a
 * preview of the result image or chart, or close the activity.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.roomcorrection.base.FragRCStepResultBase
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionReporter
import com.galsaza.view.pagesdevcenter.roomcorrection.type.MeasureType
import com.galsaza.view.pagesdevcenter.roomcorrection.type.OutputType
import com.galsaza.view.pagesdevcenter.roomcorrection.type.RCResultType
import com.galsaza.view.pagesdevcenter.roomcorrection.type.ResultType
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import app.lang.ResourceLookup
import app.lang.ThemeUtils
import app.settings.ThemeColors
import player.host.MediaInfoHolder

class FragRCStepStereoOverview : FragRCStepResultBase() {
    /**
     * Listeners go only on views that initView found; a view missing from the layout gets none.
     * The try-again view here closes the whole activity instead of returning to an earlier step.
     */
    override fun bindSlots() {
        super.bindSlots()

        finishedButton?.setOnClickListener {
            navigateToStereoSecond(it)
        }

        tryAgainView?.setOnClickListener {
            finishActivity(it)
        }

        detailView?.setOnClickListener {
            openFilterDetail(it)
        }

        resultImage?.setOnClickListener {
            openResultPreview(it)
        }

        chart?.setOnClickListener {
            openChartPreview(it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initUtils() {
        super.initUtils()

        // The chain matches the one on the sweet-spot step except for the second setSteps
        // argument, which is 6 here and 2 there; if stepBar was not found, the whole chain is
        // skipped.
        stepBar?.StepBarBuilder()
            ?.setSteps(6, 6)
            ?.setStepSize(
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_34),
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_1)
            )
            ?.setLabels(
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_current"),
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_passed"),
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_normal")
            )
            ?.setLabelMargin(
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16),
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_10)
            )
            ?.setIndicatorSize(
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_6),
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_9)
            )
            ?.setColors(
                MediaInfoHolder.resources.getColor(R.color.color_01B28E, null),
                MediaInfoHolder.resources.getColor(R.color.color_5501B28E, null)
            )
            ?.build()
            ?.init()

        successView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Results_Overview")
        successView?.setTextColor(ThemeColors.whitePlain)

        tipView?.text = ThemeUtils.getLocalizedText("NewDeviceList_We_ve_designed_a_customized_parametric_EQ_setting_to_enhance_your_room_s_acoustics__Let_s_begin_the_")
        // The tip uses the same white as the heading at 75% alpha, so it reads dimmer than the
        // heading.
        tipView?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))

        // The localized label is followed by a space and '>', so the link text always ends in that
        // arrow, whatever the language.
        detailView?.text = "${ThemeUtils.getLocalizedText("NewDeviceList_View_Filter_Detail")} >"
        detailView?.setTextColor(ThemeColors.accentTertiary)

        finishedButton?.text = ThemeUtils.getLocalizedText("newadddevice_Next")
        var buttonBg: Drawable = ThemeUtils.getDrawable("devicemanage_roomcorrection_next")
        val pressedTint = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        // createPressedColorList may return null; the untinted drawable is then used as it is, so
        // the button still gets a background.
        if (pressedTint != null) {
            buttonBg = ThemeUtils.getTintListDrawable(buttonBg, pressedTint)
        }
        finishedButton?.background = buttonBg
        finishedButton?.setTextColor(ThemeColors.whitePlain)

        tryAgainView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Complete_Correction")
        tryAgainView?.setTextColor(ThemeColors.accentTertiary)
    }

    override fun initView() {
        super.initView()
        stepBar = rootView?.findViewById(R.id.v_stepbar)
        finishedButton = rootView?.findViewById(R.id.btn_finished)
        tryAgainView = rootView?.findViewById(R.id.tv_tryagain)
        detailView = rootView?.findViewById(R.id.tv_detail)
        chart = rootView?.findViewById(R.id.lineChart)
        resultImage = rootView?.findViewById(R.id.v_result)
        successView = rootView?.findViewById(R.id.tv_success)
        tipView = rootView?.findViewById(R.id.tv_tip)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing null removes every pending callback and message on mainHandler, so delayed work
        // posted earlier in the flow cannot fire on this page.
        mainHandler.removeCallbacksAndMessages(null)
        resultType = ResultType.STEREO_OVERVIEW
        // The inflated tree is kept in rootView and reused when the view is recreated; initView
        // still looks up the child views each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_room_correction_result, null)
        }
        initView()
        bindSlots()
        initUtils()
        // resultType was set above, so showResult runs with STEREO_OVERVIEW.
        showResult(resultType)
        // Reports success for the selected device; if there is no selected device or no status,
        // the uuid argument is null.
        RoomCorrectionReporter.reportResult(WAApplication.sInstance.selectedDevice?.devStatus?.uuid, RCResultType.SUCCEED)
        return rootView
    }

    private fun navigateToStereoSecond(ignored: View) {
        // Pending handler work is cleared again before leaving, as on creation.
        mainHandler.removeCallbacksAndMessages(null)
        // Navigation happens only while the fragment is attached to an activity; a late tap after
        // detaching does nothing.
        if (isAdded && activity != null) {
            val fragment = FragRCStepMeasureCorrection()
            // startMeasure is given STEREO_SECOND on the new fragment before it is added to the
            // container.
            fragment.startMeasure(MeasureType.STEREO_SECOND)
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, true, false)
        }
    }

    private fun finishActivity(ignored: View) {
        activity?.finish()
    }

    private fun openFilterDetail(ignored: View) {
        if (isAdded && activity != null) {
            val fragment = FragRCFilterDetail()
            // STEREO_OUTPUT tells the detail page which output type to use.
            fragment.setOutputType(OutputType.STEREO_OUTPUT)
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, true, false)
        }
    }

    private fun openResultPreview(ignored: View) {
        if (isAdded && activity != null) {
            val fragment = FragResultPreview()
            // Hands over the same drawable object that resultImage shows; if it is null, the
            // preview's initUtils leaves its PhotoView empty.
            fragment.setPreviewDrawable(resultImage?.drawable)
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, true, false)
        }
    }

    private fun openChartPreview(ignored: View) {
        if (isAdded && activity != null) {
            val fragment = FragResultPreview()
            // Wrapping the chart bitmap with the app's resources gives the drawable the display
            // density. Anti-aliasing, dithering and bitmap filtering smooth it when the preview is
            // zoomed.
            val drawable = BitmapDrawable(WAApplication.sInstance.resources, chart?.chartBitmap)
            drawable.setAntiAlias(true)
            drawable.setDither(true)
            drawable.isFilterBitmap = true
            fragment.setPreviewDrawable(drawable)
            fragment.arguments
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, true, false)
        }
    }
}
