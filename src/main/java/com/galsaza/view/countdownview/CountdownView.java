/*
 * Counts against an end time on the elapsed-realtime clock, so the text follows real time even if
 * steps run late. start fixes the end and schedules tick on a main-looper handler. Each tick
 * updates the text, may call the listener, and reschedules itself until it reaches zero or stop is
 * called.
 */
package com.galsaza.view.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Counts down and shows the time left as H:MM:SS (MM:SS under an hour). The interval listener
 * hears the time left every interval; the count stops at 0.
 */
public class CountdownView extends AppCompatTextView {
    public interface CountdownListener {
        void onTick(CountdownView cv, long remainingTime);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endAt;
    private long interval = 1000;
    private long lastReported;
    private CountdownListener listener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = Math.max(0, endAt - SystemClock.elapsedRealtime());
            setText(format(left));
            // The listener hears only when at least one interval has passed since the last report,
            // and once more at zero.
            if (listener != null && (lastReported - left >= interval || left == 0)) {
                lastReported = left;
                listener.onTick(CountdownView.this, left);
            }
            if (left == 0) {
                running = false;
                return;
            }
            // Updates the text at least once a second, even when the listener interval is longer.
            handler.postDelayed(this, Math.min(interval, 1000));
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    static String format(long millis) {
        // Seconds are rounded up, so 1 ms shows "00:01", 59001 ms shows "01:00" and 3600000 ms
        // shows "1:00:00".
        long total = (millis + 999) / 1000;
        long h = total / 3600, m = total % 3600 / 60, s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public void setOnCountdownIntervalListener(long intervalMs, CountdownListener l) {
        // Intervals below 1 ms become 1.
        interval = Math.max(1, intervalMs);
        listener = l;
    }

    /** Starts counting down from millis. */
    public void start(long millis) {
        // Any earlier countdown is cancelled first, so only one tick chain runs.
        stop();
        endAt = SystemClock.elapsedRealtime() + Math.max(0, millis);
        lastReported = millis;
        running = true;
        setText(format(millis));
        handler.postDelayed(tick, Math.min(interval, 1000));
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public long getRemainTime() {
        // A stopped or finished count reports 0.
        return running ? Math.max(0, endAt - SystemClock.elapsedRealtime()) : 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
