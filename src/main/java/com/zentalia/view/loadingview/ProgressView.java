/*
 * Fires the max listener on the first setProgress that reaches the maximum, then stays quiet until
 * progress drops below it again.
 */
package com.zentalia.view.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar for loading pages that count: reaching the maximum tells the
 * {@link OnMaxProgressListener} once per climb.
 */
public class ProgressView extends ProgressBar {

    public interface OnMaxProgressListener {
        void onMaxProgress();
    }

    private OnMaxProgressListener maxListener;
    /**
     * True once the listener has been told, and reset by any value under the maximum. With max
     * 100, the sequence 50, 100, 100, 30, 100 fires it twice.
     */
    private boolean reported;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        // Defaults to the platform's horizontal bar style.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Determinate, so the set progress value is drawn.
        setIndeterminate(false);
    }

    public void setOnMaxProgressListener(OnMaxProgressListener listener) {
        this.maxListener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Reads getProgress back after super, which clamps to the maximum: setProgress(150) with
        // max 100 reads 100 and fires.
        if (getProgress() < getMax()) {
            reported = false;
        } else if (!reported) {
            reported = true;
            if (maxListener != null) {
                maxListener.onMaxProgress();
            }
        }
    }
}
