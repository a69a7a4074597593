/*
 * Draws room-correction frequency response curves from JSON result files on an MPAndroidChart
 * LineChart with a fixed, non-linear frequency axis. The constructor configures the chart once.
 * plotFile and plotFiles check that their paths exist, load FrequencyResultData lists and turn
 * chosen fields into ChartPoints. Each point's frequency is then remapped onto a fractional
 * position among fourteen reference frequencies, and each curve is wrapped in a styled
 * LineDataSet. Each plot replaces the chart's data and redraws it. Because the x axis holds
 * indexes rather than hertz, the axis range, the labels list and mapToFrequencyIndex all depend on
 * the frequencies list.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection.view

import android.content.Context
import android.graphics.Color
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.zentalia.ixbenix.common.utils.GsonUtil
import com.galsaza.triangle.R
import com.galsaza.view.pagesdevcenter.roomcorrection.audio.RoomCorrectionFiles
import com.galsaza.view.pagesdevcenter.roomcorrection.model.FrequencyResultData
import logging.Logger
import plot.ChartPoint
import java.io.File

class FrequencyResponseChart(private var context: Context, private var chart: LineChart) {
    /**
     * Reference frequencies in hertz, in ascending order. Each one becomes an integer x position,
     * so 20 Hz is x 0 and 22000 Hz is x 13. The search in mapToFrequencyIndex relies on this
     * ascending order.
     */
    private var frequencies = mutableListOf<Int>(20, 30, 40, 50, 80, 100, 200, 500, 1000, 2000, 4000, 8000, 16000, 22000)

    /**
     * Holds one label per entry of frequencies, in the same order. The blank strings leave the
     * ticks for 30, 40, 80 and 22000 Hz without text.
     */
    private var labels = mutableListOf("20", "", "", "50", "", "100", "200", "500", "1k", "2k", "4k", "8k", "16k", "")
    /**
     * Holds the list loaded by the most recent plot. plotTargetAndActual stores the target file's
     * list here.
     */
    private var results: List<FrequencyResultData>? = null

    init {
        configureChart()
    }

    private fun plotAll(file: String?) {
        results = loadResults(file)
        val measuredData = results?.map { result -> ChartPoint(result.frequency, result.raw) }
        val targetCurve = results?.map { result -> ChartPoint(result.frequency, result.target) }
        val parametric = results?.map { result -> ChartPoint(result.frequency, result.parametric_eq) }
        // The predicted curve adds the parametric correction to the raw measurement point by
        // point. For example, raw -4.0 with parametric_eq 3.5 plots at -0.5.
        val predictedCurve = results?.map { result -> ChartPoint(result.frequency, result.raw + result.parametric_eq) }

        val mappedMeasured = mapToFrequencyIndex(measuredData, frequencies)
        val mappedTarget = mapToFrequencyIndex(targetCurve, frequencies)
        val mappedEQ = mapToFrequencyIndex(parametric, frequencies)
        val mappedPredicted = mapToFrequencyIndex(predictedCurve, frequencies)

        val measuredDataSet = createDataSet(mappedMeasured, context.getColor(R.color.gray), "Measured")
        val targetDataSet = createDataSet(mappedTarget, context.getColor(R.color.yellow), "Target")
        val eqDataSet = createDataSet(mappedEQ, context.getColor(R.color.color_F934F9), "Equalization")
        val predictedDataSet = createDataSet(mappedPredicted, context.getColor(R.color.cyan), "Predicted")
        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(targetDataSet)
        dataSets.add(measuredDataSet)
        dataSets.add(eqDataSet)
        dataSets.add(predictedDataSet)

        // Setting new LineData discards the previous curves. notifyDataSetChanged recomputes the
        // data bounds before invalidate triggers the redraw.
        val lineData = LineData(dataSets)
        chart.setData(lineData)
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    private fun plotTargetAndActual(target: String?, actual: String?) {
        val targetResults = loadResults(target)
        val actualResults = loadResults(actual)
        // Only the target file's results are kept in the field; the actual measurement list is
        // used for drawing only.
        this.results = targetResults

        val targetCurve = targetResults?.map { result -> ChartPoint(result.frequency, result.target) }

        // From the measurement file, only the raw column is drawn, under the label Actual.
        val actualCurve = actualResults?.map { result -> ChartPoint(result.frequency, result.raw) }

        val mappedTarget = mapToFrequencyIndex(targetCurve, frequencies)
        val mappedActual = mapToFrequencyIndex(actualCurve, frequencies)

        val targetDataSet = createDataSet(mappedTarget, context.getColor(R.color.yellow), "Target")
        val actualDataSet = createDataSet(mappedActual, context.getColor(R.color.cyan), "Actual")

        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(targetDataSet)
        dataSets.add(actualDataSet)

        val lineData = LineData(dataSets)
        chart.setData(lineData)
        chart.notifyDataSetChanged()
        chart.invalidate()
    }


    /**
     * Builds a plain line with no circles, value labels, highlight lines or fill. A null color
     * keeps the library's default line color.
     */
    private fun createDataSet(data: List<ChartPoint>?, color: Int?, label: String): LineDataSet {
        val entries: MutableList<Entry> = ArrayList()
        data?.forEach { chartPoint -> entries.add(Entry(chartPoint.x, chartPoint.y)) }
        val dataSet = LineDataSet(entries, label)
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)
        dataSet.setDrawHighlightIndicators(false)
        dataSet.setDrawFilled(false)
        dataSet.lineWidth = 1.5f
        if (label == "Measured") {
            dataSet.lineWidth = 2.5f // Measured line is drawn thicker
        }
        if (color != null) {
            dataSet.color = color
        }
        return dataSet
    }


    // Maps each frequency onto a fractional index of the fixed frequency axis
    private fun mapToFrequencyIndex(points: List<ChartPoint>?, freqs: MutableList<Int>): List<ChartPoint> {
        val mapped = mutableListOf<ChartPoint>()
        points?.forEach { point ->
            if (point.x <= freqs.get(0)) {
                mapped.add(ChartPoint(0f, point.y))
                return@forEach
            }
            if (point.x >= freqs.get(freqs.size - 1)) {
                mapped.add(ChartPoint((freqs.size - 1).toFloat(), point.y))
                return@forEach
            }
            // A linear scan finds the last reference frequency not above point.x. For 65 Hz it
            // passes 30, 40 and 50, then stops at index 3 because 65 is below 80.
            var measuredIdx = 0
            while (measuredIdx < freqs.size - 1) {
                if (!(point.x >= freqs[measuredIdx + 1])) {
                    break
                }
                measuredIdx++
            }
            val f1 = freqs[measuredIdx]
            val f2 = if (measuredIdx + 1 < freqs.size) freqs[measuredIdx + 1].toDouble() else Double.POSITIVE_INFINITY
            // Interpolates linearly within that interval: 65 Hz gives 3 + (65 - 50) / (80 - 50) =
            // 3.5, halfway between the 50 and 80 ticks.
            val interpolatedIndex =
                measuredIdx + ((point.x - f1) / (f2 - f1))
            mapped.add(ChartPoint(interpolatedIndex.toFloat(), point.y))
        }
        return mapped
    }

    private fun loadResults(file: String?): List<FrequencyResultData>? {
        // Reads the whole file as text. A null path skips reading and passes null on to GsonUtil.
        val json = if (file != null) File(file).readText() else null
        return GsonUtil.fromJsonList(json, FrequencyResultData::class.java)
    }

    private fun configureChart() {
        chart.extraRightOffset = 20f
        chart.extraBottomOffset = 10f
        chart.description.text = "Frequency vs Magnitude"
        chart.description.textColor = Color.WHITE

        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.axisMinimum = 0f
        // The x range runs over indexes 0 to 13, matching the values mapToFrequencyIndex produces,
        // not hertz.
        chart.xAxis.axisMaximum = (frequencies.size - 1).toFloat()
        chart.xAxis.granularity = 1f

        chart.axisRight.isEnabled = false

        chart.legend.textColor = Color.WHITE
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.xAxis.textColor = Color.GRAY
        chart.xAxis.axisLineColor = Color.GRAY
        chart.axisLeft.textColor = Color.GRAY
        chart.axisLeft.axisLineColor = Color.GRAY
        chart.xAxis.setDrawGridLines(true)
        // Asks for one label per reference frequency. IndexAxisValueFormatter shows the labels
        // entry whose index equals each integer x.
        chart.xAxis.labelCount = frequencies.size.toInt()
        chart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        chart.axisLeft.setDrawGridLines(true)
        // Zooming and scaling are disabled, so the fixed 0 to 13 view stays in place.
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)
        chart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    fun plotFile(file: String?) {

        // A missing file is only logged, and the chart keeps whatever it showed before.
        if (!RoomCorrectionFiles.pathExists(file)) {
            Logger.info("Log-Tag", "File does not exist at path:${file}")
            return
        }

        plotAll(file)

    }

    fun plotFiles(targetFIR: String?, actualMeasurement: String?) {

        // Both files must exist. If either is missing, nothing is plotted and the earlier chart
        // stays.
        if (!RoomCorrectionFiles.pathExists(targetFIR)) {
            Logger.info("Log-Tag", "File does not exist at path:${targetFIR}")
            return
        }
        if (!RoomCorrectionFiles.pathExists(actualMeasurement)) {
            Logger.info("Log-Tag", "File does not exist at path:${actualMeasurement}")
            return
        }
        plotTargetAndActual(targetFIR, actualMeasurement)

    }


}
