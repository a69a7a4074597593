package com.zentalia.ixbenix.common.utils;

import android.widget.Toast;

/** Short notices to the user as toasts, shown on the main thread from any thread. */
public final class RequestCipher {
    private RequestCipher() {
    }

    public static void showToast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /** A longer notice (e.g. why a preset can't play). */
    public static void showMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int length) {
        if (message == null || message.isEmpty()) {
            return;
        }
        Runnable toast = () -> Toast.makeText(AppUtils.getApp(), message, length).show();
        if (ThreadUtils.isMainThread()) {
            toast.run();
        } else {
            ThreadUtils.getMainHandler().post(toast);
        }
    }
}
