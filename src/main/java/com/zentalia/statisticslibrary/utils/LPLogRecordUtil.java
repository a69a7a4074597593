package com.zentalia.statisticslibrary.utils;

import com.zentalia.statisticslibrary.model.LPPrintLogListener;

/**
 * The statistics library's log: lines go to the listener the app gave at init (none before).
 */
public final class LPLogRecordUtil {
    private static final String TAG = "Statistic";
    private static volatile LPPrintLogListener listener;

    private LPLogRecordUtil() {
    }

    public static void setListener(LPPrintLogListener l) {
        listener = l;
    }

    public static void d(String msg) {
        LPPrintLogListener l = listener;
        if (l != null) {
            l.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        LPPrintLogListener l = listener;
        if (l != null) {
            l.i(TAG, msg);
        }
    }
}
