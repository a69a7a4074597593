package com.zentalia.ixbenix.common.utils;

import android.widget.Toast;

/** Short toasts with the application context, from any thread. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String msg) {
        if (msg == null || msg.isEmpty() || AppUtils.getApp() == null) {
            return;
        }
        ToastHelper.show(Toast.makeText(AppUtils.getApp(), msg, Toast.LENGTH_SHORT));
    }
}
