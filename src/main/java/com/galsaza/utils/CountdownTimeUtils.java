package com.galsaza.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galsaza.model.DeviceItem;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.device.command.DeviceCommands;
import app.net.HttpResult;
import app.net.RequestParams;

/**
 * The sleep timer's countdown on the player pages: asks the speaker how many seconds are left
 * (getShutdown) and counts them down in a text view ("mm:ss", "h:mm:ss"), hiding it when no timer
 * runs. One countdown at a time; the pages reach it as Companion.getInstance(), instance.get() or
 * sInstance.getTimer().
 */
public class CountdownTimeUtils {
    private static final CountdownTimeUtils INSTANCE = new CountdownTimeUtils();

    public static final Companion Companion = new Companion();
    public static final Holder instance = new Holder();
    public static final CountdownTimeUtils sInstance = INSTANCE;

    public static final class Companion {
        public CountdownTimeUtils getInstance() {
            return INSTANCE;
        }
    }

    public static final class Holder {
        public CountdownTimeUtils get() {
            return INSTANCE;
        }
    }

    private CountDownTimer timer;
    private WeakReference<TextView> target = new WeakReference<>(null);

    private CountdownTimeUtils() {
    }

    public CountdownTimeUtils getTimer() {
        return this;
    }

    /** Reads the device's sleep timer and shows it in view; onFinish runs when it reaches zero. */
    public void showCountdown(DeviceItem device, final Activity activity, final TextView view, final Runnable onFinish) {
        if (device == null || view == null) {
            return;
        }
        RequestParams.getRequestUtils(device).request(DeviceCommands.getSleepTimer(device), new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                int seconds = parseSeconds(result instanceof HttpResult ? ((HttpResult) result).url : null);
                if (activity != null) {
                    activity.runOnUiThread(() -> start(view, seconds, onFinish));
                } else {
                    view.post(() -> start(view, seconds, onFinish));
                }
            }
        });
    }

    /** Counts seconds down in view (from the sleep row of the more menu). */
    public void bind(Activity activity, TextView view, int seconds) {
        if (activity != null) {
            activity.runOnUiThread(() -> start(view, seconds, null));
        } else if (view != null) {
            view.post(() -> start(view, seconds, null));
        }
    }

    static int parseSeconds(String body) {
        if (TextUtils.isEmpty(body)) {
            return 0;
        }
        try {
            return Math.max(0, Integer.parseInt(body.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String format(long seconds) {
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    private synchronized void start(final TextView view, int seconds, final Runnable onFinish) {
        cancel();
        target = new WeakReference<>(view);
        if (view == null) {
            return;
        }
        if (seconds <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(format(seconds));
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView v = target.get();
                if (v != null) {
                    v.setText(format((millisUntilFinished + 999) / 1000));
                }
            }

            @Override
            public void onFinish() {
                TextView v = target.get();
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        }.start();
    }

    /** Stops the countdown (the text stays as it is). */
    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void stop() {
        cancel();
    }

    /** Stops the countdown and hides its text. */
    public void stopCountdown() {
        cancel();
        TextView v = target.get();
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }
}
