package com.zentalia.view.loadingview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading overlay over a page: a spinner and a label that cover the host view and keep touches
 * from the page below while shown. {@link #newBuilder} takes the host (a view group, or any view
 * of the window whose root then hosts it); {@link #show(long)} with a positive duration hides it
 * again after that many milliseconds. Calls are meant for the main thread (dismiss may come from any).
 */
public class LoadingView {

    /** What to build: host, label, and for progress pages the maximum and whether reaching it closes. */
    public static class Options {
        private final View host;
        private String message;
        private int max = 100;
        private boolean dismissOnMax;
        private LoadingView dialog;

        Options(View host) {
            this.host = host;
        }

        public Options setMessage(String message) {
            this.message = message;
            return this;
        }

        public Options setMax(int max) {
            this.max = max;
            return this;
        }

        public Options setDismissOnMax(boolean dismissOnMax) {
            this.dismissOnMax = dismissOnMax;
            return this;
        }

        public int getMax() {
            return max;
        }

        public boolean isDismissOnMax() {
            return dismissOnMax;
        }

        /** The loading view built from these options (null before build()). */
        public LoadingView getDialog() {
            return dialog;
        }

        public LoadingView build() {
            dialog = new LoadingView(this);
            return dialog;
        }
    }

    public static Options newBuilder(View host) {
        return new Options(host);
    }

    private final Options options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = this::dismiss;
    private FrameLayout overlay;
    private TextView label;

    LoadingView(Options options) {
        this.options = options;
    }

    private ViewGroup container() {
        View host = options.host;
        if (host == null) {
            return null;
        }
        if (host instanceof ViewGroup) {
            return (ViewGroup) host;
        }
        View root = host.getRootView();
        return root instanceof ViewGroup ? (ViewGroup) root : null;
    }

    private FrameLayout overlay(Context context) {
        if (overlay == null) {
            overlay = new FrameLayout(context);
            overlay.setClickable(true);
            overlay.setFocusable(true);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.addView(new ProgressBar(context));
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            box.addView(label);
            overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            changeLabel(options.message);
        }
        return overlay;
    }

    public void changeLabel(String text) {
        options.message = text;
        if (label != null) {
            label.setText(text);
            label.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void show() {
        show(0);
    }

    /** Shows the overlay; a positive duration (ms) hides it again after that time. */
    public void show(long duration) {
        ViewGroup parent = container();
        if (parent == null) {
            return;
        }
        FrameLayout view = overlay(parent.getContext());
        if (view.getParent() != parent) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
        handler.removeCallbacks(autoDismiss);
        if (duration > 0) {
            handler.postDelayed(autoDismiss, duration);
        }
    }

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null && overlay.getVisibility() == View.VISIBLE;
    }

    public void dismiss() {
        // Sign-in callbacks dismiss it from their own thread: the overlay leaves on the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::dismiss);
            return;
        }
        handler.removeCallbacks(autoDismiss);
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
