package com.galsaza.utils;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.SeekBar;

/**
 * Touch helpers for small controls: a larger touch area (a TouchDelegate on the parent) and a
 * pressed look (the view dims while pressed).
 */
public class TouchUtils {

    /** Extra touch area around a small button, in dp. */
    static final int BUTTON_EXTRA_DP = 12;
    /** Extra touch area above and below a seek bar, in dp. */
    static final int SEEKBAR_EXTRA_DP = 16;
    static final float PRESSED_ALPHA = 0.5f;

    private TouchUtils() {
    }

    public static void enlargeViewTouchArea(View view) {
        enlarge(view, BUTTON_EXTRA_DP, BUTTON_EXTRA_DP);
    }

    public static void enlargeSeekBarTouchArea(SeekBar seekBar) {
        enlarge(seekBar, 0, SEEKBAR_EXTRA_DP);
    }

    public static void adjustButton(View view) {
        enlargeViewTouchArea(view);
    }

    public static void setupButton(View view) {
        enlargeViewTouchArea(view);
    }

    public static void adjustSeekBar(SeekBar seekBar) {
        enlargeSeekBarTouchArea(seekBar);
    }

    public static void setupSeekBar(SeekBar seekBar) {
        enlargeSeekBarTouchArea(seekBar);
    }

    /** Dims the view while it is pressed. */
    @SuppressLint("ClickableViewAccessibility")
    public static void setPressAlpha(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(PRESSED_ALPHA);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /** The pressed look, and the click listener. */
    public static void setPressFeedback(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        setPressAlpha(view);
        view.setOnClickListener(listener);
    }

    public static void setOnClickTouchEffect(View view, Runnable onClick) {
        setPressFeedback(view, v -> {
            if (onClick != null) {
                onClick.run();
            }
        });
    }

    private static void enlarge(final View view, final int extraXdp, final int extraYdp) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(() -> {
            float density = view.getResources().getDisplayMetrics().density;
            Rect area = new Rect();
            view.getHitRect(area);
            int dx = (int) (extraXdp * density);
            int dy = (int) (extraYdp * density);
            area.left -= dx;
            area.right += dx;
            area.top -= dy;
            area.bottom += dy;
            parent.setTouchDelegate(new TouchDelegate(area, view));
        });
    }
}
