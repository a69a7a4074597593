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
    override fun bindSlots() {
        super.bindSlots()

        nextButton?.setOnClickListener {
            navigateToStereoSecond(it)
        }

        tryAgainText?.setOnClickListener {
            finishActivity(it)
        }

        detailText?.setOnClickListener {
            openFilterDetail(it)
        }

        resultImage?.setOnClickListener {
            openResultPreview(it)
        }

        chartView?.setOnClickListener {
            openChartPreview(it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initUtils() {
        super.initUtils()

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

        successText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Results_Overview")
        successText?.setTextColor(ThemeColors.whitePlain)

        tipText?.text = ThemeUtils.getLocalizedText("NewDeviceList_We_ve_designed_a_customized_parametric_EQ_setting_to_enhance_your_room_s_acoustics__Let_s_begin_the_")
        tipText?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))

        detailText?.text = "${ThemeUtils.getLocalizedText("NewDeviceList_View_Filter_Detail")} >"
        detailText?.setTextColor(ThemeColors.accentTertiary)

        nextButton?.text = ThemeUtils.getLocalizedText("newadddevice_Next")
        var buttonBg: Drawable = ThemeUtils.getDrawable("devicemanage_roomcorrection_next")
        val pressedTint = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        if (pressedTint != null) {
            buttonBg = ThemeUtils.getTintListDrawable(buttonBg, pressedTint)
        }
        nextButton?.background = buttonBg
        nextButton?.setTextColor(ThemeColors.whitePlain)

        tryAgainText?.text = ThemeUtils.getLocalizedText("NewDeviceList_Complete_Correction")
        tryAgainText?.setTextColor(ThemeColors.accentTertiary)
    }

    override fun initView() {
        super.initView()
        stepBar = rootView?.findViewById(R.id.v_stepbar)
        nextButton = rootView?.findViewById(R.id.btn_finished)
        tryAgainText = rootView?.findViewById(R.id.tv_tryagain)
        detailText = rootView?.findViewById(R.id.tv_detail)
        chartView = rootView?.findViewById(R.id.lineChart)
        resultImage = rootView?.findViewById(R.id.v_result)
        successText = rootView?.findViewById(R.id.tv_success)
        tipText = rootView?.findViewById(R.id.tv_tip)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        prepareView()
        setResultType(ResultType.STEREO_OVERVIEW)
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_room_correction_result, null)
        }
        initView()
        bindSlots()
        initUtils()
        setResultMessage(resultMessage)
        RoomCorrectionReporter.reportResult(WAApplication.sInstance.selectedDevice?.devStatus?.uuid, RCResultType.SUCCEED)
        return rootView
    }

    private fun navigateToStereoSecond(ignored: View) {
        handler.removeCallbacksAndMessages(null)
        if (isAdded && activity != null) {
            val fragment = FragRCStepMeasureCorrection()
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
            fragment.setOutputType(OutputType.STEREO_OUTPUT)
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, true, false)
        }
    }

    private fun openResultPreview(ignored: View) {
        if (isAdded && activity != null) {
            val fragment = FragResultPreview()
            fragment.setPreviewDrawable(resultImage?.drawable)
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, true, false)
        }
    }

    private fun openChartPreview(ignored: View) {
        if (isAdded && activity != null) {
            val fragment = FragResultPreview()
            val drawable = BitmapDrawable(WAApplication.sInstance.resources, chartView?.chartBitmap)
            drawable.isAntiAlias = true
            drawable.isDither = true
            drawable.isFilterBitmap = true
            fragment.setPreviewDrawable(drawable)
            fragment.arguments
            FragmentNavigator.addFragmentAnimated(activity, R.id.activity_container, fragment, true, false)
        }
    }
}
