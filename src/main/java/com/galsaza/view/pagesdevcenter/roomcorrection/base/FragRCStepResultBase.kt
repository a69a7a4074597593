/*
 * Shared base for the room-correction result screens: it binds the result widgets in initView and
 * shows the outcome selected by a ResultType. The outcome appears either as a rendered PNG or as
 * frequency-response curves plotted from JSON files in the service's result folder. Subclasses
 * call showResult after initView has filled the view fields; every display step goes through those
 * nullable references and does nothing where one is null. scheduleCompletion posts a completion
 * event on the EventBus three seconds later.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection.base

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.github.mikephil.charting.charts.LineChart
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.FragDevCenterBase
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.RoomCorrectionFiles
import com.galsaza.view.pagesdevcenter.roomcorrection.service.RoomCorrectionService
import com.galsaza.view.pagesdevcenter.roomcorrection.type.ResultType
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar
import com.galsaza.view.pagesdevcenter.roomcorrection.view.FrequencyResponseChart

import adapt.AdaptRootHost

import org.greenrobot.eventbus.EventBus

import event.EventMessage

import logging.Logger

abstract class FragRCStepResultBase : FragDevCenterBase(), AdaptRootHost {

    var stepBar: StepBar? = null
    var finishedButton: Button? = null
    var tryAgainView: TextView? = null
    var detailView: TextView? = null
    var chart: LineChart? = null
    var resultImage: ImageView? = null
    var successView: TextView? = null
    var tipView: TextView? = null
    // 主线程 Handler
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * plotResult reads this field rather than the argument given to showResult, so the two must
     * agree for the plotted files to match the branch showResult took.
     */
    var resultType: ResultType = ResultType.STEREO_OVERVIEW


    /**
     * Makes the chart visible and wraps it in a FrequencyResponseChart. Overview plots result.json
     * alone, stereo final overlays result.json with output.json, and channel final overlays
     * result_L.json with output.json; nothing is plotted when chart is null.
     */
    private fun plotResult() {

        chart?.visibility = View.VISIBLE

        val frequencyResponseChart: FrequencyResponseChart? = chart?.let {
            FrequencyResponseChart(requireContext(), it)
        }

            when (resultType) {
                ResultType.STEREO_OVERVIEW -> {
                    val result1Json = RoomCorrectionService.getResultDir() + "result.json"
                    frequencyResponseChart?.plotFile(result1Json)
                }
                ResultType.STEREO_FINAL -> {
                    val result1Json = RoomCorrectionService.getResultDir() + "result.json"
                    val result2Json = RoomCorrectionService.getResultDir() + "output.json"
                    frequencyResponseChart?.plotFiles(result1Json, result2Json)
                }
                ResultType.CHANNEL_FINAL -> {
                    //Left channel
                    val result1Json = RoomCorrectionService.getResultDir() + "result_L.json"
                    val result2Json = RoomCorrectionService.getResultDir() + "output.json"
                    frequencyResponseChart?.plotFiles(result1Json, result2Json)
                }

                ResultType.CHANNEL_OVERVIEW -> TODO()
                else -> {}
            }
    }

    /**
     * Posts an EventMessage carrying ROOM_CORRECTION_COMPLETED on the default EventBus for any
     * subscriber registered for it.
     */
    private fun sendCompleteMessage() {
        val eventMessage = EventMessage()
        eventMessage.setMessage("ROOM_CORRECTION_COMPLETED")
        EventBus.getDefault().post(eventMessage)
        Logger.log("RoomCorrection", "RC send Complete Msg ")
    }
    /**
     * For overview, an existing result.png wins: it is decoded into resultImage with the chart
     * hidden, and without it the curves are plotted. Stereo final plots only when output.json
     * exists, otherwise chart and image are both hidden. Channel final always plots, and other
     * types show nothing.
     */
    open fun showResult(resultType: ResultType) {
        if (resultType == ResultType.STEREO_OVERVIEW) {
            val result1Png = RoomCorrectionService.getResultDir() + "result.png"
            if (!RoomCorrectionFiles.pathExists(result1Png)) {
                plotResult()
                return
            }
            chart?.visibility = View.GONE
            val resultPath = result1Png
            val bitmap = BitmapFactory.decodeFile(resultPath)
            resultImage?.visibility = View.VISIBLE
            resultImage?.setImageBitmap(bitmap)
        } else if (resultType == ResultType.STEREO_FINAL) {
            val result1Png = RoomCorrectionService.getResultDir() + "output.json"
            if (RoomCorrectionFiles.pathExists(result1Png)) {
                plotResult()
                return
            }
            chart?.visibility = View.GONE
            resultImage?.visibility = View.INVISIBLE
        } else if (resultType == ResultType.CHANNEL_FINAL) {
            plotResult()
        }
    }

    fun scheduleCompletion() { // 延迟发送
        // The event fires 3000 ms after this call, on the main thread.
        mainHandler.postDelayed({
            sendCompleteMessage()
        }, 3000)
    }

    override fun getAdaptRootView(): View? {
        // Returns the contentContainer view as the adaptation root, or null while rootView is
        // null.
        return rootView?.findViewById(R.id.contentContainer)
    }

    /**
     * Looks up each widget from rootView after the base setup; an ID missing from the layout
     * leaves its field null, which the display methods pass over through safe calls.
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
}
