package com.zentalia.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * A short notice about a speaker at the top of the current page: the speaker's name over the
 * message. After a few seconds the notice is handed to the dismiss action, which closes it.
 */
public class DeviceSnackbar {

    /** How long the notice stays, in ms. */
    public static long showMillis = 3000L;

    public interface DismissAction {
        void dismiss(Snackbar snackbar);
    }

    /** Returns the shown notice, or null without a page to show it on. */
    public Snackbar show(Activity activity, String deviceName, String message, int width, DismissAction onDismiss) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        View root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(root, deviceName + "\n" + message, Snackbar.LENGTH_INDEFINITE);
        View view = snackbar.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            flp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            flp.width = width;
            view.setLayoutParams(flp);
        } else if (lp != null) {
            lp.width = width;
            view.setLayoutParams(lp);
        }
        snackbar.show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (onDismiss != null) {
                onDismiss.dismiss(snackbar);
            } else {
                snackbar.dismiss();
            }
        }, showMillis);
        return snackbar;
    }
}
