/*
 * Shows the room-correction results page for the left and right channels. When the view is
 * created, it plots each channel's result file into its own line chart and reports a succeeded
 * result for the selected device. Every click on the page goes through onClick, which picks the
 * action from the view id. A chart click opens an image preview of that chart, and a detail link
 * opens the filter detail for that output. Next pushes a channel measurement step, while the retry
 * text closes the whole activity. Views must be found before listeners, text and charts are set
 * up, so onCreateView fixes that order.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.galsaza.app.WAApplication
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionReporter
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService
import com.galsaza.view.pagesdevcenter.roomcorrection.type.MeasureType
import com.galsaza.view.pagesdevcenter.roomcorrection.type.OutputType
import com.galsaza.view.pagesdevcenter.roomcorrection.type.RCResultType
import com.galsaza.view.pagesdevcenter.roomcorrection.view.FrequencyResponseChart
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar
import com.galsaza.view.pagesmsccontent.FragmentNavigator
import adapt.AdaptRootHost
import app.lang.ResourceLookup
import app.lang.ThemeUtils
import app.settings.ThemeColors
import player.host.MediaInfoHolder

/**
 * Acts as the click listener for its own views, so bindSlots only registers this instance and
 * onClick does the dispatching.
 */
class FragRCStepChannelOverview : FragDevCenterBase(), AdaptRootHost, View.OnClickListener {
    private var tvTitle: TextView? = null
    private var tvTip: TextView? = null
    private var tvLeftChannel: TextView? = null
    private var tvRightChannel: TextView? = null
    private var tvLeftDetail: TextView? = null
    private var tvRightDetail: TextView? = null
    private var tvRetry: TextView? = null
    private var btnNext: Button? = null

    private var mStepBar: StepBar? = null
    private var leftLineChart: LineChart? = null
    private var rightLineChart: LineChart? = null

    /**
     * Copies the chart's current bitmap into a drawable and opens it in a preview fragment added
     * over the activity container.
     */
    private fun showChartPreview(chart: LineChart?) {
        val parentFragment = activity
        // Stops when the fragment is detached or has no activity, because the navigator needs a
        // live activity to add the preview into.
        if (!isAdded || parentFragment == null) return

        val fragment = FragResultPreview()
        // Uses the application's resources rather than the fragment's, so this line does not
        // depend on the fragment being attached.
        val previewDrawable = BitmapDrawable(WAApplication.sInstance.resources, chart?.chartBitmap)
        previewDrawable.setAntiAlias(true)
        previewDrawable.setDither(true)
        previewDrawable.setFilterBitmap(true)
        fragment.setPreviewDrawable(previewDrawable)
        fragment.arguments
        FragmentNavigator.addFragmentAnimated(parentFragment, R.id.activity_container, fragment, true, false)
    }

    private fun showFilterDetail(outputType: OutputType) {
        val parentFragment = activity
        if (!isAdded || parentFragment == null) return

        val fragment = FragRCFilterDetail()
        fragment.setOutputType(outputType)
        FragmentNavigator.addFragmentAnimated(parentFragment, R.id.activity_container, fragment, true, false)
    }

    /**
     * Wraps each chart that was found in a FrequencyResponseChart and plots that channel's stored
     * result; a missing chart view skips only its own side.
     */
    private fun loadResultCharts() {
        val leftChart = leftLineChart?.let { FrequencyResponseChart(requireContext(), it) }
        // Joins the name straight onto getResultDir() with no separator, so that directory string
        // must already end with one for the path to resolve.
        val leftResultPath = "${RoomCorrectionService.getResultDir()}result_L.json"
        leftChart?.plotFile(leftResultPath)
        val rightChart = rightLineChart?.let { FrequencyResponseChart(requireContext(), it) }
        val rightResultPath = "${RoomCorrectionService.getResultDir()}result_R.json"
        rightChart?.plotFile(rightResultPath)
    }

    /**
     * Needs initView to have run first; otherwise every field is still null and no listener is
     * attached.
     */
    override fun bindSlots() {
        super.bindSlots()
        btnNext?.setOnClickListener(this)
        tvRetry?.setOnClickListener(this)
        tvLeftDetail?.setOnClickListener(this)
        tvRightDetail?.setOnClickListener(this)
        leftLineChart?.setOnClickListener(this)
        rightLineChart?.setOnClickListener(this)
    }

    override fun getAdaptRootView(): View? {
        return rootView?.findViewById(R.id.contentContainer)
    }

    @SuppressLint("SetTextI18n")
    override fun initUtils() {
        super.initUtils()

        // The whole builder chain is null-safe, so if the step bar is not in the layout nothing is
        // built or initialised.
        mStepBar?.StepBarBuilder()?.setSteps(6, 6)
            ?.setLineSize(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_34),
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_1))
            ?.setStepIcons(ResourceLookup.getDrawableId("devicemanage_roomcorrection_current"),
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_passed"),
                ResourceLookup.getDrawableId("devicemanage_roomcorrection_normal"))
            ?.setIconSizes(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_16),
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_10))
            ?.setSpacing(MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_6),
                MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_9))
            ?.setLineColors(MediaInfoHolder.resources.getColor(R.color.color_01B28E, null),
                MediaInfoHolder.resources.getColor(R.color.color_5501B28E, null))
            ?.build()?.init()

        tvTitle?.text = ThemeUtils.getLocalizedText("NewDeviceList_Results_Overview")
        tvTitle?.setTextColor(ThemeColors.whitePlain)

        tvTip?.text = ThemeUtils.getLocalizedText("NewDeviceList_We_ve_designed_a_customized_parametric_EQ_setting_to_enhance_your_room_s_acoustics__Let_s_begin_the_")
        tvTip?.setTextColor(ThemeUtils.withAlpha(0.75f, ThemeColors.whitePlain))

        tvLeftChannel?.text = "${ThemeUtils.getLocalizedText("NewDeviceList_Left_Channel")}:"
        tvLeftChannel?.setTextColor(ThemeColors.whitePlain)

        tvRightChannel?.text = "${ThemeUtils.getLocalizedText("NewDeviceList_Right_Channel")}:"
        tvRightChannel?.setTextColor(ThemeColors.whitePlain)

        tvRetry?.text = ThemeUtils.getLocalizedText("NewDeviceList_Complete_Correction")
        tvRetry?.setTextColor(ThemeColors.accentTertiary)

        tvLeftDetail?.text = "${ThemeUtils.getLocalizedText("NewDeviceList_View_Filter_Detail")} >"
        tvLeftDetail?.setTextColor(ThemeColors.accentTertiary)

        tvRightDetail?.text = "${ThemeUtils.getLocalizedText("NewDeviceList_View_Filter_Detail")} >"
        tvRightDetail?.setTextColor(ThemeColors.accentTertiary)

        btnNext?.text = ThemeUtils.getLocalizedText("newadddevice_Next")
        // Builds a pressed-state colour list; if none is returned, the button keeps the untinted
        // drawable instead of losing its background.
        val csl = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted)
        val ddApply = ThemeUtils.getDrawable("devicemanage_roomcorrection_next")
        val dwApply = if (csl != null) ThemeUtils.tintDrawable(ddApply, csl) else ddApply
        btnNext?.background = dwApply
        btnNext?.setTextColor(ThemeColors.whitePlain)
    }

    override fun initView() {
        super.initView()
        mStepBar = rootView?.findViewById(R.id.v_stepbar)
        btnNext = rootView?.findViewById(R.id.btn_next)
        tvRetry = rootView?.findViewById(R.id.tv_retry)
        tvLeftDetail = rootView?.findViewById(R.id.tv_left_detail)
        tvRightDetail = rootView?.findViewById(R.id.tv_right_detail)
        leftLineChart = rootView?.findViewById(R.id.left_lineChart)
        rightLineChart = rootView?.findViewById(R.id.right_lineChart)
        tvTitle = rootView?.findViewById(R.id.tv_title)
        tvTip = rootView?.findViewById(R.id.tv_tip)
        tvLeftChannel = rootView?.findViewById(R.id.tv_left)
        tvRightChannel = rootView?.findViewById(R.id.tv_right)
    }

    /**
     * Matches only non-null views; a click from any id not listed falls through the when and does
     * nothing.
     */
    override fun onClick(v: View?) {
        when {
            v != null && v.id == R.id.left_lineChart -> {
                showChartPreview(leftLineChart)
            }

            v != null && v.id == R.id.right_lineChart -> {
                showChartPreview(rightLineChart)
            }

            v != null && v.id == R.id.tv_left_detail -> {
                showFilterDetail(OutputType.LEFT_OUTPUT)
            }

            v != null && v.id == R.id.tv_right_detail -> {
                showFilterDetail(OutputType.RIGHT_OUTPUT)
            }

            v != null && v.id == R.id.btn_next -> {
                val parentFragment = activity
                // Returns from onClick without navigating when the fragment is no longer attached.
                if (!isAdded || parentFragment == null) return

                val step = FragRCStepMeasureCorrection()
                // The measure type is set on the step before it is added, so it is already in
                // place when that fragment builds its view.
                step.startMeasure(MeasureType.CHANNEL_MEASURE)
                FragmentNavigator.addFragmentAnimated(parentFragment, R.id.activity_container, step, true, false)
            }

            v != null && v.id == R.id.tv_retry -> {
                // Finishes the host activity, which ends the whole flow instead of going back one
                // step.
                activity?.finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps an already inflated root, so when the view is created again the same hierarchy is
        // reused and initView only looks up the same views again.
        if (rootView == null) {
            val rootView = inflater.inflate(R.layout.frag_room_correction_channel_overview, null)
            this.rootView = rootView
        }
        initView()
        bindSlots()
        initUtils()
        // Runs after initView, so the chart fields are set before plotting.
        loadResultCharts()
        val uuid = WAApplication.sInstance.selectedDevice?.devStatus?.uuid
        // Runs on every onCreateView, so each time the view is rebuilt another succeeded report is
        // sent for the current device uuid, which may be null.
        RoomCorrectionReporter.reportResult(uuid, RCResultType.SUCCEED)
        return rootView
    }
}
