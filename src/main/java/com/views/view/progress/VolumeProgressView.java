package com.views.view.progress;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * Turns the hardware volume keys into volume steps: each volume-up/down press moves the volume by
 * one within 0..max, shows the {@link VolumeView} ring for a few seconds and tells the listener
 * the new value. Other keys are left to the caller.
 */
public class VolumeProgressView {
    public interface OnVolumeListener {
        /** value: the new volume. Return true when handled. */
        boolean onIncrease(int value, int maxValue);

        boolean onDecrease(int value, int maxValue);
    }

    static final float DEFAULT_SHOW_SECONDS = 2f;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View contentView;
    private VolumeView ring;
    private OnVolumeListener listener;
    private int volume;
    private int max = 100;
    private PopupWindow popup;
    private Toast toast;
    private final Runnable hide = this::hide;

    public VolumeProgressView(Context context) {
        this.context = context;
    }

    /** Uses layoutRes as the ring's window; volumeViewId is its VolumeView. */
    public void inflate(int layoutRes, int volumeViewId) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        View found = contentView.findViewById(volumeViewId);
        ring = found instanceof VolumeView ? (VolumeView) found : null;
        if (ring == null) {
            ring = new VolumeView(context);
            contentView = ring;
        }
    }

    public VolumeView getRing() {
        if (ring == null) {
            ring = new VolumeView(context);
            int size = (int) (context.getResources().getDisplayMetrics().density * 150);
            ring.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            contentView = ring;
        }
        return ring;
    }

    public VolumeView getView() {
        return getRing();
    }

    public void setListener(OnVolumeListener listener) {
        this.listener = listener;
    }

    public int getVolume() {
        return volume;
    }

    public void setCurrentVolume(int value) {
        volume = Math.max(0, Math.min(max, value));
        getRing().setVolume(volume);
    }

    public void setVolume(int value) {
        setCurrentVolume(value);
    }

    public void setMax(int value) {
        max = Math.max(1, value);
        getRing().setMax(max);
    }

    /**
     * Handles volume up/down: on key down the volume moves one step, the ring shows for
     * showSeconds (2 s when not positive) and the listener hears the new value. Returns true for
     * the volume keys (down and up events), false for any other key.
     */
    public boolean handleKey(int keyCode, float showSeconds, KeyEvent event) {
        boolean up = keyCode == KeyEvent.KEYCODE_VOLUME_UP;
        boolean down = keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
        if (!up && !down) {
            return false;
        }
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        int next = Math.max(0, Math.min(max, volume + (up ? 1 : -1)));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setCurrentVolume(next);
        } else {
            volume = next;
            handler.post(() -> setCurrentVolume(next));
        }
        show(showSeconds > 0 ? showSeconds : DEFAULT_SHOW_SECONDS);
        if (listener == null) {
            return true;
        }
        return up ? listener.onIncrease(volume, max) : listener.onDecrease(volume, max);
    }

    public boolean isShowing() {
        return (popup != null && popup.isShowing()) || toast != null;
    }

    private void show(float seconds) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Keys from the app's background volume session come on a worker thread; windows and
            // toasts need the main one.
            handler.post(() -> show(seconds));
            return;
        }
        View view = contentView != null ? contentView : getRing();
        handler.removeCallbacks(hide);
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            if (popup == null) {
                popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popup.setTouchable(false);
            }
            if (!popup.isShowing()) {
                View anchor = ((Activity) context).getWindow().getDecorView();
                popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            }
        } else if (toast == null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            toast = new Toast(context.getApplicationContext());
            final Toast shown = toast;
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    if (toast == shown) {
                        toast = null;
                    }
                }
            });
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
        handler.postDelayed(hide, (long) (seconds * 1000));
    }

    private void hide() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
