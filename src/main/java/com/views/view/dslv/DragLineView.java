/*
 * Draws a vertical line down the horizontal centre of the view, between firstY and secondY in view
 * coordinates, with a filled dot at each end. setPointYs stores both heights and asks for a
 * redraw. clearPoints sets both heights to zero, which hides the line.
 */
package com.views.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the connector line beside a drag-sort list between two heights (e.g. the dragged row and
 * the row it would join), with a dot at each end. Equal heights draw nothing.
 */
public class DragLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float firstY;
    private float secondY;

    public DragLineView(Context context) {
        this(context, null);
    }

    public DragLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        // Two dp are turned into pixels with the display density; the dot radius is derived from
        // this width.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setPointYs(float first, float second) {
        firstY = first;
        secondY = second;
        invalidate();
    }

    public void clearPoints() {
        setPointYs(0f, 0f);
    }

    public float getFirstY() {
        return firstY;
    }

    public float getSecondY() {
        return secondY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An exact float comparison; clearPoints depends on 0 equalling 0.
        if (firstY == secondY) {
            return;
        }
        float x = getWidth() / 2f;
        // Twice the stroke width. For example, a 4 px stroke gives dots with an 8 px radius.
        float r = paint.getStrokeWidth() * 2;
        canvas.drawLine(x, firstY, x, secondY, paint);
        canvas.drawCircle(x, firstY, r, paint);
        canvas.drawCircle(x, secondY, r, paint);
    }
}
