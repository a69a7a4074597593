/*
 * Stands a horizontal AppCompatSeekBar upright by swapping width and height in measuring and
 * sizing, and by rotating the canvas before the base draws. Touches are mapped to progress by its
 * own code rather than by the base bar. Progress from touch skips the base listener dispatch and
 * is reported once through the stored listener. Each progress change is followed by a size pass so
 * the thumb is placed against the swapped size.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/** A SeekBar standing upright: the minimum at the bottom, the maximum at the top. */
public class VerticalSeekBar extends AppCompatSeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped so the base lays out a bar whose length is this view's
        // height, then swaps the result back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The base is given swapped sizes so its track and thumb are laid out along this view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and then shifting by the height maps the base's left-to-right
        // track onto bottom-to-top, so the minimum lands at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The thumb position follows the swapped size only after a size pass.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    /** The progress for a touch at y: bottom is the minimum, top the maximum. */
    int progressAt(float y) {
        // Left and right padding serve as bottom and top padding because the base bar lies
        // sideways. Example: height 200, paddings 10, min 0, max 100 and a touch at y 60 give
        // usable 180, fromBottom 130, fraction 0.722 and progress 72; touches past either end
        // clamp to min or max.
        int range = getMax() - getMin();
        float usable = getHeight() - getPaddingLeft() - getPaddingRight();
        float fromBottom = getHeight() - getPaddingLeft() - y;
        float fraction = usable <= 0 ? 0 : Math.max(0f, Math.min(1f, fromBottom / usable));
        return getMin() + Math.round(fraction * range);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents such as a scroll view from taking over the drag once it starts on
                // the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                onStartTrackingTouch();
                setProgressFromUser(progressAt(event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgressFromUser(progressAt(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setProgressFromUser(progressAt(event.getY()));
                setPressed(false);
                onStopTrackingTouch();
                return true;
            default:
                return false;
        }
    }

    private OnSeekBarChangeListener listener;

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    private void setProgressFromUser(int value) {
        if (value != getProgress()) {
            // The listener hears this change once, as made by the user.
            super.setOnSeekBarChangeListener(null);
            super.setProgress(value);
            super.setOnSeekBarChangeListener(listener);
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            if (listener != null) {
                listener.onProgressChanged(this, value, true);
            }
        }
    }

    private void onStartTrackingTouch() {
        if (listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    private void onStopTrackingTouch() {
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }
}
