/*
 * Lays out evenly spaced ticks between two 12dp insets and draws a thumb on the chosen one. While
 * a finger is down the thumb follows it freely through thumbX; on up it snaps to the nearest tick,
 * thumbX returns to -1 and the index is stored and reported, while cancel drops the drag with no
 * report. The tick count comes from the highest label key, so setBarTexts also decides which
 * indices are valid.
 */
package com.views.view.seekbar.rbalarm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;
import java.util.TreeMap;

/**
 * A bar with one tick per label (e.g. sleep-timer choices) and a thumb that snaps to a tick. Touching
 * reports onRangeStarted with the tick under the finger; letting go snaps to the nearest tick and
 * reports onRangeChanged with its index.
 */
public class AlarmRangeBar extends View {
    public interface OnRangeBarChangeListener {
        void onRangeChanged(AlarmRangeBar rangeBar, int index);

        void onRangeStarted(AlarmRangeBar rangeBar, int index);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TreeMap<Integer, String> texts = new TreeMap<>();
    private OnRangeBarChangeListener listener;
    private int thumbIndex;
    /**
     * -1 means no drag is in progress and the thumb is drawn on the tick for thumbIndex.
     */
    private float thumbX = -1;
    /**
     * Set only by a down event and cleared by up or cancel, so move and up events with no matching
     * down are ignored.
     */
    private boolean tracking;

    public AlarmRangeBar(Context context) {
        this(context, null);
    }

    public AlarmRangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlarmRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setColor(Color.GRAY);
        barPaint.setStrokeWidth(dp(2));
        thumbPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /** The tick labels, by index (0, 1, 2 ...). */
    public void setBarTexts(Map<Integer, String> barTexts) {
        texts.clear();
        if (barTexts != null) {
            texts.putAll(barTexts);
        }
        // Pulls the selected index back into range when the new labels give fewer ticks.
        thumbIndex = Math.min(thumbIndex, Math.max(0, getTickCount() - 1));
        invalidate();
    }

    public int getTickCount() {
        // Ticks run from 0 to the highest key, so gaps in the keys leave unlabelled ticks; keys 0
        // to 3 give 4. The floor of 2 keeps the divisor count - 1 above zero.
        return Math.max(2, texts.isEmpty() ? 2 : texts.lastKey() + 1);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        thumbPaint.setColor(color);
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener l) {
        listener = l;
    }

    /** Puts the thumb on tick index (no listener call). */
    public void setThumbIndices(int index) {
        thumbIndex = Math.max(0, Math.min(getTickCount() - 1, index));
        thumbX = -1;
        invalidate();
    }

    public int getThumbIndex() {
        return thumbIndex;
    }

    private float left() {
        return getPaddingLeft() + dp(12);
    }

    private float right() {
        return getWidth() - getPaddingRight() - dp(12);
    }

    private float tickX(int index) {
        // E.g. left 20, right 320 and 4 ticks put tick 2 at 20 + 300 * 2 / 3 = 220.
        return left() + (right() - left()) * index / (getTickCount() - 1);
    }

    private int nearestTick(float x) {
        float step = (right() - left()) / (getTickCount() - 1);
        // With the same numbers the step is 100, so x 170 gives round(1.5) = 2; a bar too narrow
        // for a positive step divides by 1 instead.
        int index = Math.round((x - left()) / (step <= 0 ? 1 : step));
        return Math.max(0, Math.min(getTickCount() - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                thumbX = Math.max(left(), Math.min(right(), event.getX()));
                if (listener != null) {
                    // The raw x is passed here; nearestTick clamps the resulting index itself.
                    listener.onRangeStarted(this, nearestTick(event.getX()));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    thumbX = Math.max(left(), Math.min(right(), event.getX()));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    thumbIndex = nearestTick(event.getX());
                    thumbX = -1;
                    invalidate();
                    if (listener != null) {
                        listener.onRangeChanged(this, thumbIndex);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                thumbX = -1;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(left(), cy, right(), cy, barPaint);
        // Each tick is 8dp tall across the bar line, its label sits 18dp below, and an index with
        // no label gets only the tick.
        for (int i = 0; i < getTickCount(); i++) {
            float x = tickX(i);
            canvas.drawLine(x, cy - dp(4), x, cy + dp(4), barPaint);
            String label = texts.get(i);
            if (label != null) {
                canvas.drawText(label, x, cy + dp(18), textPaint);
            }
        }
        // While dragging, the thumb is drawn at the finger's clamped x rather than on a tick.
        canvas.drawCircle(thumbX >= 0 ? thumbX : tickX(thumbIndex), cy, dp(8), thumbPaint);
    }
}
