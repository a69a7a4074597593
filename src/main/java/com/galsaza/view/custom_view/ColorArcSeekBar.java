/*
 * Maps between an angle on a 270 degree arc and an integer progress in 0..max. On a touch,
 * progressAt turns the finger's angle into a value, and update clamps it, stores it and tells the
 * listener if it changed; setProgress uses the same update path with fromUser false. onDraw paints
 * the gradient arc and places the thumb at the angle that matches progress. The listener hears
 * start-tracking on ACTION_DOWN and stop-tracking on UP or CANCEL, whether or not the finger was
 * on the arc.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar drawn as an arc of colours (a 270 degree sweep open at the bottom), with a thumb
 * the finger moves along it; progress 0..max follows the thumb's angle.
 */
public class ColorArcSeekBar extends View {
    public interface OnSeekArcChangeListener {
        void onProgressChanged(ColorArcSeekBar seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(ColorArcSeekBar seekArc);

        void onStopTrackingTouch(ColorArcSeekBar seekArc);
    }

    /**
     * Canvas angles: 0 is 3 o'clock and angles grow clockwise. 135 is lower left and 135 + 270 =
     * 405, that is 45, is lower right, which leaves a 90 degree gap at the bottom.
     */
    static final float START_ANGLE = 135f;
    static final float SWEEP = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    /**
     * setMax never stores less than 1, which keeps the divisor in onDraw non-zero.
     */
    private int max = 100;
    private int progress;
    private OnSeekArcChangeListener listener;

    public ColorArcSeekBar(Context context) {
        this(context, null);
    }

    public ColorArcSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener l) {
        listener = l;
    }

    /**
     * Arrays with fewer than two colours are ignored, since SweepGradient needs at least two.
     */
    public void setColors(int[] arcColors) {
        if (arcColors != null && arcColors.length > 1) {
            colors = arcColors.clone();
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        update(value, false);
    }

    public void setMax(int value) {
        max = Math.max(1, value);
        invalidate();
    }

    private void update(int value, boolean fromUser) {
        // Clamped into 0..max. The listener is only called when the value really changes, so move
        // events that land on the same step stay silent.
        value = Math.max(0, Math.min(max, value));
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, progress, fromUser);
            }
        }
    }

    /** The progress for a touch point, or -1 in the gap at the bottom of the arc. */
    int progressAt(float x, float y) {
        // atan2 gives -180..180 degrees; because screen y grows downward, positive angles run
        // clockwise.
        double deg = Math.toDegrees(Math.atan2(y - getHeight() / 2.0, x - getWidth() / 2.0));
        // Adding 720 keeps the operand positive before the modulo, giving degrees clockwise from
        // the arc start. A touch straight above the centre gives deg = -90 and (-90 - 135 + 720) %
        // 360 = 135, which is progress 50 of 100. Straight below gives 315, which is past 270, so
        // -1.
        double fromStart = (deg - START_ANGLE + 720) % 360;
        if (fromStart > SWEEP) {
            return -1;
        }
        return (int) Math.round(fromStart / SWEEP * max);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Computed for every action; only DOWN and MOVE use it.
        int value = progressAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the drag once it starts on the arc.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // A touch in the gap starts tracking but leaves progress unchanged.
                if (value >= 0) {
                    update(value, true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (value >= 0) {
                    update(value, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = arcPaint.getStrokeWidth();
        // Leaves one stroke width on each side, which is room for the thumb: its radius of 0.8
        // stroke is centred on the arc line.
        float size = Math.min(getWidth(), getHeight()) - stroke * 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        // The gradient is not rotated, so its colours are placed by absolute angle starting at 3
        // o'clock, not from the arc's start.
        arcPaint.setShader(new SweepGradient(cx, cy, colors, null));
        canvas.drawArc(oval, START_ANGLE, SWEEP, false, arcPaint);
        // The thumb angle follows progress: 50 of 100 gives 135 + 135 = 270 degrees, the top of
        // the arc.
        double a = Math.toRadians(START_ANGLE + SWEEP * progress / max);
        canvas.drawCircle(cx + (float) (size / 2 * Math.cos(a)), cy + (float) (size / 2 * Math.sin(a)), stroke * 0.8f, thumbPaint);
    }
}
