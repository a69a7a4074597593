package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import log.LogPrinter;

public class LogUtils {
    private static LogPrinter logger = null;

    public static void logDebug(String tag, String content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        if (logger != null) {
            logger.d(tag, content);
        }
    }

    public static void logError(String tag, String content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        if (logger != null) {
            logger.e(tag, content);
        }
    }

    public static void logInfo(String tag, String content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        if (logger != null) {
            logger.i(tag, content);
        }
    }

    public static void setLogger(LogPrinter logger) {
        LogUtils.logger = logger;
    }

    public static void logWarn(String tag, String content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        if (logger != null) {
            logger.w(tag, content);
        }
    }
}
