package com.zentalia.ixbenix.common.utils;

import android.widget.Toast;

/** Shows a prepared toast on the main thread, from any thread. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Toast toast) {
        if (toast == null) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            toast.show();
        } else {
            ThreadUtils.getMainHandler().post(toast::show);
        }
    }
}
