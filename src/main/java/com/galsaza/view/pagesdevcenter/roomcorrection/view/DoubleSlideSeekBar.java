/*
 * Draws a two-thumb range bar and turns touches into whole-hertz limits on the log scale. A press
 * picks the thumb nearer the finger, and moveTo maps each x through valueAt, clamps it against the
 * other thumb, redraws and reports onRangeChanged. Lifting the finger reports onRangeReleased
 * once. The setters and moveTo keep MIN_VALUE <= smallRange <= bigRange <= MAX_VALUE.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar with two thumbs for the room-correction frequency limits (Hz). The scale is
 * logarithmic from MIN_VALUE to MAX_VALUE, as frequencies are; values move in whole hertz.
 */
public class DoubleSlideSeekBar extends View {

    public static final float MIN_VALUE = 20f;
    public static final float MAX_VALUE = 20000f;

    public interface RangeListener {
        void onRangeChanged(float min, float max);

        void onRangeReleased(float min, float max);
    }

    private float smallRange = MIN_VALUE;
    private float bigRange = MAX_VALUE;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both sizes are given in dp and turned into pixels here. The line is inset by thumbRadius at
     * each end, so a thumb resting at 20 Hz or 20000 Hz still fits inside the view.
     */
    private final float thumbRadius;
    private final float lineWidth;
    private int inColor = Color.parseColor("#01B28E");
    private int outColor = Color.GRAY;
    /** 0 no thumb, 1 the low thumb, 2 the high thumb is being dragged. */
    private int moving;
    private RangeListener listener;

    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        lineWidth = 4 * density;
        thumbPaint.setColor(Color.WHITE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(lineWidth);
    }

    public void setOnRangeListener(RangeListener listener) {
        this.listener = listener;
    }

    /** The low limit; kept within the scale and below the high limit. */
    public void setSmallRange(float smallRange) {
        // The low limit is capped by the current high limit, so the order of setting matters. For
        // example, with 100..200 set, setSmallRange(500) stores 200. To widen the range upwards,
        // call setBigRange first.
        this.smallRange = clamp(smallRange, MIN_VALUE, bigRange);
        invalidate();
    }

    /** The high limit; kept within the scale and above the low limit. */
    public void setBigRange(float bigRange) {
        this.bigRange = clamp(bigRange, smallRange, MAX_VALUE);
        invalidate();
    }

    public float getSmallRange() {
        return smallRange;
    }

    public float getBigRange() {
        return bigRange;
    }

    public void setColors(int inColor, int outColor) {
        this.inColor = inColor;
        this.outColor = outColor;
        invalidate();
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private float lineStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float lineEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /** x of a value on the log scale. */
    float xOf(float value) {
        // f is the value's share of the three decades of the scale. For example, 200 Hz gives
        // log(10)/log(1000) = 1/3, and 632 Hz sits near the middle of the line.
        double f = Math.log(value / MIN_VALUE) / Math.log(MAX_VALUE / MIN_VALUE);
        return (float) (lineStart() + f * (lineEnd() - lineStart()));
    }

    /** The value (whole Hz) at x. */
    float valueAt(float x) {
        float length = lineEnd() - lineStart();
        // Before layout the line length can be zero or negative, and f then falls to 0, which
        // gives 20 Hz. A finger left of the line or right of it is held at the matching end.
        double f = length <= 0 ? 0 : clamp((x - lineStart()) / length, 0f, 1f);
        // Inverts xOf and rounds to whole Hz. At mid-line f = 0.5 gives 20 * 1000^0.5 ≈ 632.46,
        // which rounds to 632.
        return Math.round(MIN_VALUE * Math.pow(MAX_VALUE / MIN_VALUE, f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view needs only enough height for one thumb diameter plus the line width and the
        // padding. The width follows the parent's spec.
        int height = (int) (getPaddingTop() + getPaddingBottom() + thumbRadius * 2 + lineWidth);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float low = xOf(smallRange);
        float high = xOf(bigRange);
        linePaint.setColor(outColor);
        // The full grey line is drawn first and the coloured span over it. The thumbs are drawn
        // last so they sit on top of both.
        canvas.drawLine(lineStart(), y, lineEnd(), y, linePaint);
        linePaint.setColor(inColor);
        canvas.drawLine(low, y, high, y, linePaint);
        canvas.drawCircle(low, y, thumbRadius, thumbPaint);
        canvas.drawCircle(high, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger.
                moving = Math.abs(x - xOf(smallRange)) <= Math.abs(x - xOf(bigRange)) ? 1 : 2;
                // Moving the thumb straight away makes a tap jump the nearer thumb to the finger.
                // An equal distance goes to the low thumb.
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are followed only after a press has picked a thumb.
                if (moving != 0) {
                    moveTo(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moving != 0) {
                    // moving is reset before the callback, so a gesture reports its release only
                    // once.
                    moving = 0;
                    if (listener != null) {
                        listener.onRangeReleased(smallRange, bigRange);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = valueAt(x);
        if (moving == 1) {
            // Each thumb is clamped against the other, so the thumbs never cross. The listener is
            // still called when the clamped value did not change.
            smallRange = clamp(value, MIN_VALUE, bigRange);
        } else {
            bigRange = clamp(value, smallRange, MAX_VALUE);
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(smallRange, bigRange);
        }
    }
}
