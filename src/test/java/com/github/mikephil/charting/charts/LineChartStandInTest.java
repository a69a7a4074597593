package com.github.mikephil.charting.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chart stand-in maps its data to points inside its content area. */
@RunWith(RobolectricTestRunner.class)
public class LineChartStandInTest {

    private static LineChart laidOut(int w, int h) {
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication());
        chart.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, w, h);
        return chart;
    }

    @Test
    public void mapsTheAxisRangeOntoTheContentArea() {
        LineChart chart = laidOut(600, 400);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setAxisMinimum(0f);
        chart.getXAxis().setAxisMaximum(13f);
        chart.getAxisRight().setEnabled(false);
        chart.setExtraRightOffset(20f);
        List<ILineDataSet> sets = new ArrayList<>();
        LineDataSet set = new LineDataSet(new ArrayList<>(Arrays.asList(new Entry(0f, -10f), new Entry(3.5f, 0f), new Entry(13f, 10f))), "Measured");
        set.setLineWidth(2.5f);
        sets.add(set);
        chart.setData(new LineData(sets));

        RectF c = chart.getContentRect();
        assertTrue(c.left > 0 && c.right < 600 && c.top >= 0 && c.bottom < 400);
        PointF first = chart.getPixelForValues(0f, -10f);
        PointF mid = chart.getPixelForValues(3.5f, 0f);
        PointF last = chart.getPixelForValues(13f, 10f);
        assertEquals(c.left, first.x, 0.01f);
        assertEquals(c.right, last.x, 0.01f);
        assertEquals(c.left + 3.5f / 13f * c.width(), mid.x, 0.01f);
        // y grows upwards, with 10% room above and below the data (range -12..12)
        assertEquals(c.bottom - 2f / 24f * c.height(), first.y, 0.01f);
        assertEquals(c.centerY(), mid.y, 0.01f);
        assertEquals(c.top + 2f / 24f * c.height(), last.y, 0.01f);
        assertEquals(2.5f, set.getLineWidth(), 0f);

        Bitmap bitmap = chart.getChartBitmap();
        assertNotNull(bitmap);
        assertEquals(600, bitmap.getWidth());
        assertEquals(400, bitmap.getHeight());
    }

    @Test
    public void indexFormatterLabelsByIndex() {
        IndexAxisValueFormatter f = new IndexAxisValueFormatter(Arrays.asList("20", "", "50"));
        assertEquals("20", f.getAxisLabel(0f, null));
        assertEquals("50", f.getAxisLabel(2.2f, null));
        assertEquals("", f.getAxisLabel(5f, null));
        LineChart chart = laidOut(300, 200);
        chart.getXAxis().setValueFormatter(f);
        assertEquals("50", chart.getXAxis().getFormattedLabel(2f));
    }
}
