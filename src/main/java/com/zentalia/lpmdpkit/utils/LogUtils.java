/*
 * Forwards tagged messages at debug, info, warn and error level to one static LogPrinter set
 * through setLogger. Until a printer is set, or after null is set, calls are silently dropped.
 * Null or empty content is passed on as "". The short-named methods at the end only forward to the
 * four level methods.
 */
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

    /**
     * Replaces the printer for all later calls from any class; passing null turns logging off.
     */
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

    // The names the callers use for the levels above.
    public static void log(String tag, String content) {
        logDebug(tag, content);
    }

    public static void d(String tag, String content) {
        logDebug(tag, content);
    }

    public static void debug(String tag, String content) {
        logDebug(tag, content);
    }

    public static void e(String tag, String content) {
        logError(tag, content);
    }

    public static void error(String tag, String content) {
        logError(tag, content);
    }

    public static void i(String tag, String content) {
        logInfo(tag, content);
    }

    public static void info(String tag, String content) {
        logInfo(tag, content);
    }

    public static void iTag(String tag, String content) {
        logInfo(tag, content);
    }
}
