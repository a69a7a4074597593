/*
 * Static logging facade that echoes messages to Android logcat and, for configured tags, buffers
 * formatted lines and appends them to a log file on one background thread. init must run first
 * with a non-null configuration, and only the first such configuration is kept; until then the
 * level methods return early. A level method checks the debug flag, writeUserLog filters by tag,
 * submitLog hands the line to the single-thread executor, and enqueue adds it to a bounded queue
 * that flushQueue drains into the file writer once the batch size is reached. startSysLog and
 * stopSysLog control LogCatService, and stopping also schedules a last flush.
 */
package com.syvetix;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import appcore.CoreUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import v4.Logger;

import logging.LogFileManager;

public class DebugLogger {
    /**
     * Shared by formatLine and formatTags; the pattern stamps each line to the millisecond.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Set only in init when a log directory path is present; submitLog and syncLogs return early
     * while it is null.
     */
    private static LogFileManager fileWriter;
    private static DebugInfoItem config = null;
    /**
     * A single worker runs enqueue and flushAsync tasks in submission order, so lines reach the
     * file in call order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Created in init together with fileWriter; while null, enqueue and flushQueue do nothing.
     */
    private static Queue<String> logQueue = null;


    static void flush() {
        flushQueue();
    }

    /**
     * Example: formatLine('W', "Net", "timeout") gives the timestamp, then " W [Net] timeout" and
     * a newline, so batched lines can be joined with no separator.
     */
    private static String formatLine(char paramChar, String paramString1, String paramString2) {
        return dateFormat.format(new Date()) + " " + paramChar + " [" + paramString1 + "] " + paramString2 + '\n';
    }

    public static DebugInfoItem getConfig() {
        return config;
    }

    /**
     * Calls with a null configuration, and any call after the first accepted one, leave all state
     * unchanged. The tag list only becomes header lines for LogFileManager; filtering in
     * isTagEnabled reads config.getmTags() instead.
     */
    public static void init(Context paramContext, List<String> paramList, DebugInfoItem paramDebugInfoItem) {
        if (paramDebugInfoItem == null)
            return;
        if (config != null)
            return;
        config = paramDebugInfoItem;
        if (!TextUtils.isEmpty(paramDebugInfoItem.getAppLogDirPath())) {
            fileWriter = new LogFileManager(config.getAppLogDirPath(), formatTags(paramList));
            if (logQueue == null)
                logQueue = new ArrayBlockingQueue<String>(config.getMsgQueueSize() * 2);
            // Crash capture is set up only when a log directory path is also present.
            if (paramDebugInfoItem.isbCatchCrash())
                Logger.getInstance().init(paramContext, config.getCrashLogDirPath());
        }
    }

    /**
     * Exact, case-sensitive linear search; a null or empty tag, a null list or an empty list all
     * give false.
     */
    private static boolean isTagEnabled(String paramString) {
        if (config == null)
            return false;
        if (paramString == null || paramString.length() == 0)
            return false;
        List<String> list = config.getmTags();
        if (list != null) {
            if (list.size() == 0)
                return false;
            int j = list.size();
            for (int i = 0; i < j; i++) {
                if (list.get(i).equals(paramString))
                    return true;
            }
        }
        return false;
    }

    private static String formatTag(String paramString) {
        return formatLine('I', "Log-Tag", paramString);
    }

    private static List<String> formatTags(List<String> paramList) {
        // Example: tag "Net" becomes a header line of the form timestamp, " I [Log-Tag] Net" and a
        // newline.
        return paramList == null || paramList.isEmpty() ? Collections.emptyList() : paramList.stream().map(DebugLogger::formatTag).collect(Collectors.toList());
    }

    /**
     * Logcat output needs only the debug flag; the file copy also needs the user-filter flag and a
     * listed tag. The other level methods follow the same gating with their own letter.
     */
    public static void debug(String paramString1, String paramString2) {
        if (config == null)
            return;
        if (!config.isbDebug())
            return;
        Log.d(paramString1, paramString2);
        if (config.isbWriteUserFilterLog())
            writeUserLog('D', paramString1, paramString2);
    }

    public static void error(String paramString1, String paramString2) {
        if (config == null)
            return;
        if (!config.isbDebug())
            return;
        Log.e(paramString1, paramString2);
        if (config.isbWriteUserFilterLog())
            writeUserLog('E', paramString1, paramString2);
    }

    public static void flushAsync() {
        // Runs on the same executor as enqueue, so it writes only after every line submitted
        // before it has been queued.
        executor.execute(new Runnable() {
            public void run() {
                if (DebugLogger.config.isbWriteUserFilterLog())
                    DebugLogger.flush();
            }
        });
    }

    /**
     * Joins every queued line into one string so the file gets a single append per batch, then
     * empties the queue.
     */
    private static void flushQueue() {
        if (logQueue == null)
            return;
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : logQueue)
            stringBuilder.append(str);
        // Not null here, since init creates logQueue only inside the same directory check that
        // creates fileWriter.
        fileWriter.append(stringBuilder.toString());
        logQueue.clear();
    }

    public static void info(String paramString1, String paramString2) {
        if (config == null)
            return;
        if (!config.isbDebug())
            return;
        Log.i(paramString1, paramString2);
        if (config.isbWriteUserFilterLog())
            writeUserLog('I', paramString1, paramString2);
    }

    /**
     * Writes straight to the file writer, skipping the queue, the executor and every config flag;
     * requires init with a log directory.
     */
    public static void logRemote(String paramString1, String paramString2) {
        fileWriter.writeEntry(paramString1, paramString2);
    }

    // Queues a formatted line and writes the queue out once it reaches the configured size.
    private static synchronized void enqueue(char paramChar, String paramString1, String paramString2) {
        if (logQueue == null)
            return;
        paramString1 = formatLine(paramChar, paramString1, paramString2);
        logQueue.add(paramString1);
        // Example: with a batch size of 20, adding the twentieth line triggers the write.
        if (logQueue.size() >= config.getMsgQueueSize())
            flushQueue();
    }

    /**
     * Without a log directory from init, lines are dropped here instead of queued.
     */
    private static void submitLog(char paramChar, String paramString1, String paramString2) {
        if (fileWriter == null)
            return;
        if (executor == null)
            return;
        executor.execute(new Runnable() {
            public void run() {
                DebugLogger.enqueue(paramChar, paramString1, paramString2);
            }
        });
    }

    /**
     * The service starts only when the context is given and both the debug and system-filter flags
     * are on.
     */
    public static void startSysLog(Context paramContext) {
        if (paramContext == null)
            return;
        if (config == null)
            return;
        if (!config.isbDebug())
            return;
        if (config.isbWriteSysFilterLog()) {
            Intent intent = new Intent(paramContext, LogCatService.class);
            paramContext.startService(intent);
        }
    }

    public static void stopSysLog(Context paramContext) {
        if (paramContext == null)
            return;
        if (config == null)
            return;
        if (!config.isbDebug())
            return;
        if (config.isbWriteSysFilterLog()) {
            Intent intent = new Intent(paramContext, LogCatService.class);
            paramContext.stopService(intent);
        }
        // Schedules the remaining user lines to be written after the stop request.
        if (config.isbWriteUserFilterLog())
            flushAsync();
    }

    /**
     * Calls LogFileManager.flush only; lines still waiting in logQueue are not written by this
     * call.
     */
    public static void syncLogs() throws IOException {
        if (fileWriter == null)
            return;
        fileWriter.flush();
    }

    public static void verbose(String paramString1, String paramString2) {
        if (config == null)
            return;
        if (!config.isbDebug())
            return;
        Log.v(paramString1, paramString2);
        if (config.isbWriteUserFilterLog())
            writeUserLog('V', paramString1, paramString2);
    }

    public static void warn(String paramString1, String paramString2) {
        if (config == null)
            return;
        if (!config.isbDebug())
            return;
        Log.w(paramString1, paramString2);
        if (config.isbWriteUserFilterLog())
            writeUserLog('W', paramString1, paramString2);
    }

    // Only tags listed in the configuration are written to the log file.
    private static void writeUserLog(char paramChar, String paramString1, String paramString2) {
        if (config == null)
            return;
        if (!isTagEnabled(paramString1))
            return;
        submitLog(paramChar, paramString1, paramString2);
    }
}
