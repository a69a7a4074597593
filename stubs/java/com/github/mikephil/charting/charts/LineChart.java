// Stand-in for MPAndroidChart v3.1 (not served by any registry): a View that draws line charts of
// its LineData: grid, axis lines and labels, one line per data set, legend and description.
// There is no touch handling (zoom, drag, highlight).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws the whole chart in onDraw from the current LineData and the axis settings. calcRanges
 * fixes the x and y ranges from the left axis's limits, or from the data with 10% headroom on y.
 * getContentRect reserves margins for labels, legend and extra offsets, and map turns values into
 * pixels inside that rect. The right axis has no range of its own here and repeats the left axis's
 * ticks, whereas the library gives each axis a range from the data sets bound to it.
 */
public class LineChart extends View {
    private static final float OFFSET_DP = 10f;
    private static final int GRID_COLOR = Color.rgb(220, 220, 220);

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float extraRightOffset, extraBottomOffset;
    private boolean pinchZoom = true, scaleEnabled = true; // kept only: the stand-in doesn't zoom
    // the ranges drawn, set by calcRanges()
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Takes in changes of the data (ranges of the axes) before the next draw. */
    public void notifyDataSetChanged() {
        if (data != null) data.calcMinMax();
        calcRanges();
    }

    /** Extra space right of the chart, in dp. */
    public float getExtraRightOffset() {
        return extraRightOffset;
    }

    public void setExtraRightOffset(float dp) {
        extraRightOffset = dp;
    }

    /** Extra space under the chart, in dp. */
    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    public void setExtraBottomOffset(float dp) {
        extraBottomOffset = dp;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** What the chart shows now, as a bitmap of the view's size. */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = getBackground();
        if (background != null) background.draw(canvas);
        else canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bitmap;
    }

    private boolean hasData() {
        return data != null && !Float.isNaN(data.getXMin());
    }

    private void calcRanges() {
        float dxMin = hasData() ? data.getXMin() : 0f, dxMax = hasData() ? data.getXMax() : 1f;
        float dyMin = hasData() ? data.getYMin() : 0f, dyMax = hasData() ? data.getYMax() : 1f;
        xMin = xAxis.isAxisMinimumSet() ? xAxis.getAxisMinimum() : dxMin;
        xMax = xAxis.isAxisMaximumSet() ? xAxis.getAxisMaximum() : dxMax;
        float space = Math.abs(dyMax - dyMin) * 0.1f;
        yMin = axisLeft.isAxisMinimumSet() ? axisLeft.getAxisMinimum() : dyMin - space;
        yMax = axisLeft.isAxisMaximumSet() ? axisLeft.getAxisMaximum() : dyMax + space;
        if (xMax <= xMin) xMax = xMin + 1f;
        if (yMax <= yMin) {
            yMin -= 1f;
            yMax += 1f;
        }
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** The area the lines are drawn in, inside the view's bounds. */
    public RectF getContentRect() {
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float textHeight = paint.getFontSpacing();
        float yLabelWidth = 0f;
        for (float v : yTicks()) yLabelWidth = Math.max(yLabelWidth, paint.measureText(axisLeft.getFormattedLabel(v)));
        float left = dp(OFFSET_DP) + (axisLeft.isEnabled() ? yLabelWidth + dp(5) : 0f);
        float right = dp(OFFSET_DP) + (axisRight.isEnabled() ? yLabelWidth + dp(5) : 0f) + dp(extraRightOffset);
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        float top = dp(OFFSET_DP) + (xAxis.isEnabled() && xTop ? textHeight + dp(5) : 0f);
        float bottom = dp(OFFSET_DP) + (xAxis.isEnabled() && xBottom ? textHeight + dp(5) : 0f)
                + (legend.isEnabled() && hasData() ? dp(legend.getTextSize()) * 1.5f + dp(5) : 0f) + dp(extraBottomOffset);
        return new RectF(left, top, Math.max(left + 1f, getWidth() - right), Math.max(top + 1f, getHeight() - bottom));
    }

    /** Where a value falls in the view, in pixels. */
    public PointF getPixelForValues(float x, float y) {
        // The library's version takes an AxisDependency and returns an MPPointD; this one always
        // maps against the left axis's range and returns a PointF.
        calcRanges();
        return map(getContentRect(), x, y);
    }

    private PointF map(RectF c, float x, float y) {
        return new PointF(c.left + (x - xMin) / (xMax - xMin) * c.width(), c.bottom - (y - yMin) / (yMax - yMin) * c.height());
    }

    /**
     * The library rounds the step of both axes to a round number. Here the x step is the range
     * split by labelCount - 1, raised to a multiple of the granularity only when one was set. For
     * example, a range of 0..7 with 6 labels and granularity 1 gives 1.4, which becomes 2.
     */
    private List<Float> xTicks() {
        float step = (xMax - xMin) / Math.max(1, xAxis.getLabelCount() - 1);
        if (xAxis.isGranularityEnabled()) step = Math.max(step, xAxis.getGranularity());
        if (xAxis.isGranularityEnabled() && xAxis.getGranularity() > 0f) {
            step = (float) Math.ceil(step / xAxis.getGranularity() - 1e-4) * xAxis.getGranularity();
        }
        return ticks(xMin, xMax, step);
    }

    /**
     * The left axis's granularity is ignored here, though the library applies it on the y axis as
     * well.
     */
    private List<Float> yTicks() {
        double raw = (yMax - yMin) / Math.max(1, axisLeft.getLabelCount() - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = magnitude;
        for (double m : new double[] {1, 2, 5, 10}) {
            step = m * magnitude;
            if (step >= raw) break;
        }
        return ticks(yMin, yMax, (float) step);
    }

    private static List<Float> ticks(float min, float max, float step) {
        List<Float> out = new ArrayList<>();
        if (!(step > 0f)) return out;
        for (double v = Math.ceil(min / step - 1e-4) * step; v <= max + step * 1e-4 && out.size() < 100; v += step) {
            out.add((float) v);
        }
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        calcRanges();
        if (!hasData()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        RectF c = getContentRect();
        drawGridAndAxes(canvas, c);
        drawLines(canvas, c);
        drawLegendAndDescription(canvas);
    }

    private void drawGridAndAxes(Canvas canvas, RectF c) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        paint.setColor(GRID_COLOR);
        List<Float> xs = xTicks(), ys = yTicks();
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (float x : xs) canvas.drawLine(map(c, x, 0).x, c.top, map(c, x, 0).x, c.bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (float y : ys) canvas.drawLine(c.left, map(c, 0, y).y, c.right, map(c, 0, y).y, paint);
        }
        boolean xTop = xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM && xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM_INSIDE;
        boolean xBottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP && xAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            if (xTop) canvas.drawLine(c.left, c.top, c.right, c.top, paint);
            if (xBottom) canvas.drawLine(c.left, c.bottom, c.right, c.bottom, paint);
        }
        drawYAxisLine(canvas, axisLeft, c.left);
        drawYAxisLine(canvas, axisRight, c.right);

        paint.setStyle(Paint.Style.FILL);
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            for (float x : xs) {
                String label = xAxis.getFormattedLabel(x);
                float px = map(c, x, 0).x;
                if (xBottom) canvas.drawText(label, px, c.bottom + dp(5) + paint.getTextSize(), paint);
                if (xTop) canvas.drawText(label, px, c.top - dp(5), paint);
            }
        }
        drawYLabels(canvas, axisLeft, ys, c, c.left - dp(5), Paint.Align.RIGHT);
        drawYLabels(canvas, axisRight, ys, c, c.right + dp(5), Paint.Align.LEFT);
    }

    private void drawYAxisLine(Canvas canvas, YAxis axis, float x) {
        if (!axis.isEnabled()) return;
        RectF c = getContentRect();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getAxisLineColor());
        canvas.drawLine(x, c.top, x, c.bottom, paint);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, List<Float> ys, RectF c, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(dp(axis.getTextSize()));
        paint.setTextAlign(align);
        for (float y : ys) canvas.drawText(axis.getFormattedLabel(y), x, map(c, 0, y).y + paint.getTextSize() / 3f, paint);
    }

    private void drawLines(Canvas canvas, RectF c) {
        canvas.save();
        canvas.clipRect(c);
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                PointF p = map(c, entries.get(i).getX(), entries.get(i).getY());
                if (i == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            paint.setColor(set.getColor());
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(map(c, entries.get(entries.size() - 1).getX(), 0).x, c.bottom);
                fill.lineTo(map(c, entries.get(0).getX(), 0).x, c.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(9));
            paint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                PointF p = map(c, e.getX(), e.getY());
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(p.x, p.y, dp(4), paint);
                if (set.isDrawValuesEnabled() && entries.size() <= 100) {
                    // Point values are printed with the left axis's formatter; the library uses
                    // the data set's own value formatter.
                    canvas.drawText(axisLeft.getFormattedLabel(e.getY()), p.x, p.y - dp(6), paint);
                }
            }
        }
        canvas.restore();
    }

    private void drawLegendAndDescription(Canvas canvas) {
        float base = getHeight() - dp(OFFSET_DP) - dp(extraBottomOffset);
        if (legend.isEnabled()) {
            paint.setTextSize(dp(legend.getTextSize()));
            paint.setTextAlign(Paint.Align.LEFT);
            float x = dp(OFFSET_DP), form = dp(8);
            for (ILineDataSet set : data.getDataSets()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(x, base - form, x + form, base, paint);
                x += form + dp(3);
                paint.setColor(legend.getTextColor());
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, base, paint);
                x += paint.measureText(label) + dp(10);
            }
        }
        if (description.isEnabled() && description.getText() != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextSize(dp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(OFFSET_DP) - dp(extraRightOffset), base, paint);
        }
    }

}
