/*
 * The view draws a track arc and a progress arc whose sweep is proportional to
 * progress/maxProgress. It puts the label and the number in the centre and draws the minus and
 * plus bitmaps in the bottom corners of the arc's box. onSizeChanged works out the arc and button
 * boxes for each new size, and onDraw reuses them. A finger lifted inside a button box calls
 * stepDown or stepUp, which only report the current progress to the listener. The view never
 * changes progress on its own: the value moves only through setProgress or setMaxProgress.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The round bass/treble control of the MCU EQ page: an arc filled up to progress out of
 * maxProgress, the label in the middle and a minus and a plus button below. A tap on minus or plus
 * (while touch is allowed) tells the listener, which sets the new progress and sends the level;
 * the bar stays within 0..maxProgress.
 */
public class CircleSeekbar extends View {

    /**
     * Both callbacks receive the progress before the step, not a new value.
     */
    public interface SeekbarTouchListener {
        void onProgressUp(int oldProgress);

        void onProgressDown(int oldProgress);
    }

    /**
     * Angles are in degrees, clockwise from the positive x axis. The arc starts at 135 (lower
     * left) and sweeps 270 to 45 (lower right), which leaves the bottom quarter open where the
     * buttons sit.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final RectF minusBounds = new RectF();
    private final RectF plusBounds = new RectF();

    private int progress;
    private int maxProgress = 10;
    private String label = "";
    private Bitmap bmpMinus;
    private Bitmap bmpPlus;
    /**
     * Checked both in onTouchEvent and in stepUp/stepDown, so direct calls to the step methods
     * also respect it.
     */
    private boolean bTouch = true;
    /** The speaker model's style (1..5): the thickness of the ring. */
    private int modeType;
    private SeekbarTouchListener touchListener;

    public CircleSeekbar(Context context) {
        this(context, null);
    }

    public CircleSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    public void setOnTouchListener(SeekbarTouchListener listener) {
        this.touchListener = listener;
    }

    public int getProgress() {
        return progress;
    }

    /** Clamped to 0..maxProgress. */
    public void setProgress(int progress) {
        // With maxProgress 10, setProgress(12) stores 10 and setProgress(-3) stores 0.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // The floor of 1 keeps the division in onDraw away from zero. Progress is clamped again,
        // so progress 8 followed by setMaxProgress(5) leaves 5.
        this.maxProgress = Math.max(1, maxProgress);
        setProgress(progress);
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setBmpMinus(Bitmap bmp) {
        this.bmpMinus = bmp;
        invalidate();
    }

    public void setBmpPlus(Bitmap bmp) {
        this.bmpPlus = bmp;
        invalidate();
    }

    /** Whether minus and plus react to touches. */
    public void setbTouch(boolean bTouch) {
        this.bTouch = bTouch;
    }

    public boolean isbTouch() {
        return bTouch;
    }

    public void setProgressForColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * modeType only affects strokeWidth, which onDraw reads again each time it draws.
     */
    public void setMode_type(int modeType) {
        this.modeType = modeType;
        requestLayout();
        invalidate();
    }

    private float strokeWidth() {
        float size = Math.min(getWidth(), getHeight());
        // For a 300 px square, modeType 3 or more gives a 15 px ring; anything lower, including
        // the default 0, gives about 21.4 px.
        return size / (modeType >= 3 ? 20f : 14f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float stroke = strokeWidth();
        // The arc is inset by one stroke on each side so the stroke stays inside the view. For
        // 300x300 with a 15 px stroke, size is 270 and the box spans 15..285.
        float size = Math.min(w, h) - stroke * 2;
        float left = (w - size) / 2f;
        float top = stroke;
        arcBounds.set(left, top, left + size, top + size);
        // The buttons are squares a quarter of the arc size (67.5 px in that example). They sit in
        // the bottom corners of the arc box, under the open gap.
        float button = size / 4f;
        float bottom = arcBounds.bottom;
        minusBounds.set(arcBounds.left, bottom - button, arcBounds.left + button, bottom);
        plusBounds.set(arcBounds.right - button, bottom - button, arcBounds.right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = strokeWidth();
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // The math is in float: progress 4 of 10 sweeps 108 degrees.
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * progress / maxProgress, false, progressPaint);
        // The text is 1/8 of the arc height; the number is drawn 1.4 text sizes below the label.
        textPaint.setTextSize(arcBounds.height() / 8f);
        canvas.drawText(label, arcBounds.centerX(), arcBounds.centerY(), textPaint);
        canvas.drawText(String.valueOf(progress), arcBounds.centerX(), arcBounds.centerY() + textPaint.getTextSize() * 1.4f, textPaint);
        if (bmpMinus != null) {
            // A null source rect draws the whole bitmap, scaled into the button box.
            canvas.drawBitmap(bmpMinus, null, minusBounds, null);
        }
        if (bmpPlus != null) {
            canvas.drawBitmap(bmpPlus, null, plusBounds, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed while touch is off or the view is
        // disabled.
        if (!bTouch || !isEnabled()) {
            return false;
        }
        // Down and move events are still consumed by the return below, which is what lets the
        // ACTION_UP event arrive here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (minusBounds.contains(x, y)) {
                stepDown();
            } else if (plusBounds.contains(x, y)) {
                stepUp();
            }
        }
        return true;
    }

    /** The plus button: the listener is told only below the maximum. */
    public void stepUp() {
        // Requires a listener and room to grow; at maxProgress a tap on plus does nothing.
        if (bTouch && touchListener != null && progress < maxProgress) {
            touchListener.onProgressUp(progress);
        }
    }

    /** The minus button: the listener is told only above 0. */
    public void stepDown() {
        if (bTouch && touchListener != null && progress > 0) {
            touchListener.onProgressDown(progress);
        }
    }
}
