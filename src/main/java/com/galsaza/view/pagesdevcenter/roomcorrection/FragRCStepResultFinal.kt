/*
 * Shows the last step of room correction, where the user compares the target and actual curves.
 * Finish closes the host activity. Retake starts a new left-channel or stereo measurement step,
 * chosen by the service's channel mode. The result image and the chart each open in a preview
 * fragment added to the activity container. showResult here only stores the type; onCreateView
 * builds the views and then calls the base showResult with that stored type.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zentalia.baseui.FragmentUtils
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.roomcorrection.base.FragRCStepResultBase
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService
import com.galsaza.view.pagesdevcenter.roomcorrection.type.ChannelMode
import com.galsaza.view.pagesdevcenter.roomcorrection.type.ResultType
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import player.host.MediaInfoHolder
import app.lang.ResourceLookup
import app.lang.ThemeUtils
import app.settings.ThemeColors

class FragRCStepResultFinal : FragRCStepResultBase() {

    /**
     * Ends the whole host activity, not just this fragment.
     */
    private val onFinishClicked:(View) -> Unit = {
        activity?.finish()
    }

    /**
     * Only PER_CHANNEL and STEREO lead anywhere; any other mode makes the tap do nothing.
     */
    private val onRetakeClicked:(View) -> Unit = {
        if(RoomCorrectionService.channelMode() == ChannelMode.PER_CHANNEL){
            val measure = FragRCStepMeasureLeft()
            // Both branches give the new measurement step the same start step of -1.
            measure.setStartStep(-1)
            val parent = parentFragment
            // Inside a parent fragment, the parent's fragments are cleared and replaced. Otherwise
            // all fragments are popped from the activity and the measurement goes into
            // activity_container.
            if (parent != null) {
                FragmentUtils.clearAndReplaceFragment(parent, measure, true)
            } else if (activity != null) {
                FragmentNavigator.popAllFragments(activity)
                FragmentNavigator.replaceFragment(activity, R.id.activity_container, measure, false)
            }

        }else if(RoomCorrectionService.channelMode() == ChannelMode.STEREO){
            val measure = FragRCStepMeasureStereo()
            measure.setStartStep(-1)
            val parent = parentFragment
            if (parent != null) {
                FragmentUtils.clearAndReplaceFragment(parent, measure, true)
            } else if (activity != null) {
                FragmentNavigator.popAllFragments(activity)
                FragmentNavigator.replaceFragment(activity, R.id.activity_container, measure, false)
            }
        }

    }

    private val onPreviewClicked:(View) -> Unit = {
        if (isAdded && activity != null) {
            val preview = FragResultPreview()
            // The preview gets whatever drawable the result image shows, which may be null.
            preview.setPreviewDrawable(resultImage?.drawable)
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, preview, true, false)
        }
    }

    private val onChartPreviewClicked:(View) -> Unit = {
        if (isAdded && activity != null) {
            val preview = FragResultPreview()
            // Wraps the chart's bitmap with anti-aliasing, dithering and filtering so it looks
            // smooth when scaled in the preview.
            val drawable = BitmapDrawable(WAApplication.sInstance.resources, chart?.chartBitmap).apply {
                setAntiAlias(true)
                setDither(true)
                isFilterBitmap = true
            }
            preview.setPreviewDrawable(drawable)
            preview.arguments
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, preview, true, false)
        }
    }

    override fun bindSlots(){
        super.bindSlots()

        finishedButton?.setOnClickListener(onFinishClicked)

        tryAgainView?.setOnClickListener(onRetakeClicked)
        resultImage?.setOnClickListener(onPreviewClicked)
        chart?.setOnClickListener(onChartPreviewClicked)
    }

    /**
     * Only records the type. Rendering happens when onCreateView calls the base showResult, so a
     * later call to this override redraws nothing.
     */
    override fun showResult(resultType: ResultType){
        this.resultType = resultType
    }

    @SuppressLint("SetTextI18n")
    override fun initUtils() {
        super.initUtils()

        // The bar shows step 6 of 6, so the whole bar appears finished on this final screen.
        stepBar?.StepBarBuilder()
            ?.setSteps(6, 6)
            ?.setLineSize(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_34), MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_1))
            ?.setStepIcons(
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_current"),
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_passed"),
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_normal")
            )
            ?.setIconSizes(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16), MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_10))
            ?.setSpacing(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_6), MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_9))
            ?.setLineColors(MediaInfoHolder.resources.getColor(R.color.color_01B28E, null), MediaInfoHolder.resources.getColor(R.color.color_5501B28E, null))
            ?.build()
            ?.init()

        successView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Final_Assessment")
        successView?.setTextColor(ThemeColors.whitePlain)

        tipView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Please_compare_the_yellow_target_curve_with_the_cyan_actual_curve_to_evaluate_the_effectiveness_of_t")
        // The tip uses the plain white theme color at 75 percent alpha, so it reads as quieter
        // than the heading.
        tipView?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))
        // INVISIBLE keeps the detail view's space in the layout while hiding it.
        detailView?.visibility = View.INVISIBLE

        finishedButton?.text = ThemeUtils.getLocalizedText("NewDeviceList_Complete_Correction")
        val bColorStateList = ThemeUtils.createPressedColorList(ThemeColors.gradientStartColor, ThemeColors.gradientEndColor)
        val tiveNext = ThemeUtils.getDrawable3("devicemanage_roomcorrection_next")
        // When no color list is produced, the button falls back to the untinted drawable.
        val drawable = bColorStateList?.let { colorStateList -> ThemeUtils.tintDrawable(tiveNext, colorStateList) } ?: tiveNext
        finishedButton?.background = drawable
        finishedButton?.setTextColor(ThemeColors.whitePlain)

        tryAgainView?.text = ThemeUtils.getLocalizedText("NewDeviceList_Adjust_Again")
        tryAgainView?.setTextColor(ThemeColors.accentTertiary)
    }

    /**
     * Fills the view fields from rootView. bindSlots and initUtils use these fields, so this must
     * run first.
     */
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // State is cleared before the views are bound, and super.showResult runs last, so it sees fresh
        // state and ready views.
        mainHandler.removeCallbacksAndMessages(null)
        // The layout is inflated only once and reused on later calls.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.frag_room_correction_result, null)
        }
        initView()
        bindSlots()
        initUtils()
        // Called on super on purpose, since this class's own showResult only stores the type.
        super.showResult(resultType)
        return rootView
    }
}
