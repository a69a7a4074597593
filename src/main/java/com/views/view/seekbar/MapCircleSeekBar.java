/*
 * Maps a touch to a value from 0 to 100 by its angle around the centre and draws that value as a
 * clockwise arc from the top. During a gesture the listener hears start on down, a change each
 * time the rounded value differs, and stop with the last value on up or cancel; setProgressMapped
 * changes the value without any call. onDraw rebuilds the clock picture, ring and ticks from the
 * current size every time.
 */
package com.views.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round seek bar for 0..100: the finger's angle around the centre (from the top, clockwise)
 * gives the value. A picture (the "clock") fills the middle and can turn with the value; tick lines
 * around the ring can be shown.
 */
public class MapCircleSeekBar extends View {
    public static final int MAX = 100;

    public interface OnSeekBarChangeListener {
        void onProgressChanged(MapCircleSeekBar bar, int progress);

        void onStartTrackingTouch(MapCircleSeekBar bar);

        void onStopTrackingTouch(MapCircleSeekBar bar, int progress);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Drawable clock;
    private boolean rotateBackground = true;
    private boolean lineVisible = true;
    private int progress;
    private OnSeekBarChangeListener listener;

    public MapCircleSeekBar(Context context) {
        this(context, null);
    }

    public MapCircleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapCircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float w = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(w);
        ringPaint.setColor(Color.DKGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(w);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(w / 4);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
    }

    /** Sets the value (0..100) without calling the listener. */
    public void setProgressMapped(int value) {
        progress = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setClockDrawable(Drawable drawable) {
        clock = drawable;
        invalidate();
    }

    public void setBGRotate(boolean rotate) {
        rotateBackground = rotate;
        invalidate();
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
        invalidate();
    }

    /** The value at a point: its angle from the top, clockwise, as a share of the turn. */
    int valueAt(float x, float y) {
        // Screen y grows downwards, so atan2 of the horizontal offset against the upward offset
        // measures from the top, clockwise: a point right of centre gives 90, left gives -90.
        double angle = Math.toDegrees(Math.atan2(x - getWidth() / 2.0, getHeight() / 2.0 - y));
        if (angle < 0) {
            // Negative angles from the left half move into 0..360; -90 becomes 270, which is value
            // 75.
            angle += 360;
        }
        // Because of rounding, a touch just left of the top, near 360 degrees, yields 100, while
        // just right of it yields 0.
        return (int) Math.round(angle / 360.0 * MAX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the finger circles
                // the ring.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                track(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both take the final position before reporting the stop, so the
                // listener gets the value at the end of the gesture.
                track(event);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, progress);
                }
                return true;
            default:
                return false;
        }
    }

    private void track(MotionEvent event) {
        int value = valueAt(event.getX(), event.getY());
        // The listener hears only changes of the rounded value, not every move event.
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, progress);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = size / 2f - ringPaint.getStrokeWidth();
        oval.set(cx - r, cy - r, cx + r, cy + r);
        if (clock != null) {
            // The picture is a square of half-side 0.8r centred in the ring.
            int inner = (int) (r * 0.8f);
            canvas.save();
            if (rotateBackground) {
                // It turns by the same angle the arc sweeps; save and restore keep this rotation
                // off the ring and ticks drawn afterwards.
                canvas.rotate(360f * progress / MAX, cx, cy);
            }
            clock.setBounds((int) cx - inner, (int) cy - inner, (int) cx + inner, (int) cy + inner);
            clock.draw(canvas);
            canvas.restore();
        }
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
        if (lineVisible) {
            for (int i = 0; i < 60; i++) {
                canvas.save();
                canvas.rotate(i * 6f, cx, cy);
                // Sixty ticks, one every 6 degrees, each one stroke width long and starting one
                // stroke width inside the ring's centre line.
                canvas.drawLine(cx, cy - r + ringPaint.getStrokeWidth(), cx, cy - r + ringPaint.getStrokeWidth() * 2, linePaint);
                canvas.restore();
            }
        }
    }
}
