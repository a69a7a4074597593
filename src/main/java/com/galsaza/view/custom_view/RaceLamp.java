package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A busy light: a ring of dots in which a bright spot runs round with a fading tail, in the colour
 * set by {@link #setColor}; {@link #setSingleWidth} fixes the width of one dot in pixels. It runs
 * while shown.
 */
public class RaceLamp extends View {
    static final int DOTS = 12;
    static final long TURN_MS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private int singleWidth;
    private long start;

    public RaceLamp(Context context) {
        super(context);
    }

    public RaceLamp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaceLamp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    /** The width of one dot in pixels; 0 or less sizes the dots from the view's size. */
    public void setSingleWidth(int singleWidth) {
        this.singleWidth = singleWidth;
        invalidate();
    }

    /** The dot the bright spot is on at time t (ms since start). */
    static int headAt(long t) {
        return (int) ((t % TURN_MS) * DOTS / TURN_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        if (start == 0) {
            start = now;
        }
        int head = headAt(now - start);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float dotRadius = singleWidth > 0 ? singleWidth / 2f : Math.min(getWidth(), getHeight()) / 14f;
        float ring = Math.min(getWidth(), getHeight()) / 2f - dotRadius;
        for (int i = 0; i < DOTS; i++) {
            int behind = (head - i + DOTS) % DOTS;
            int alpha = Math.max(40, 255 - behind * 40);
            paint.setColor(color);
            paint.setAlpha(alpha * Color.alpha(color) / 255);
            double a = 2 * Math.PI * i / DOTS - Math.PI / 2;
            canvas.drawCircle(cx + (float) (ring * Math.cos(a)), cy + (float) (ring * Math.sin(a)), dotRadius, paint);
        }
        if (getVisibility() == VISIBLE && getWindowToken() != null) {
            postInvalidateDelayed(TURN_MS / DOTS);
        }
    }
}
