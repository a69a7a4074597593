/*
 * Sends each message to Android logcat and, once init has been given a path, also appends a
 * timestamped line to a log file through LogFileManager. Each level method calls writeToFile,
 * which takes the class lock and formats the line into a one-slot queue. Because that queue
 * flushes as soon as it holds one entry, every line reaches the file immediately. flushLog can
 * also run a flush on a single background thread, which takes the same lock.
 */
package com.zentalia.statisticslibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.LogFileManager;

public class PrintLogsUtil {

    /**
     * SimpleDateFormat is not thread-safe. Here it is only used inside formatLog, which is reached
     * only under the class lock taken by writeToFile.
     */
    private static SimpleDateFormat dateLogFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
    private static final char VERBOSE = 'v';

    private static final char DEBUG = 'd';

    private static final char INFO = 'i';

    private static final char WARN = 'w';

    private static final char ERROR = 'e';

    /**
     * appendLog flushes when the queue size reaches this value. With 1, each line is written on
     * its own and the queue never holds more than one entry.
     */
    private static final int CACHE_QUEUE_SIZE = 1;


    private static LogFileManager sLogFileManager;

    private static ExecutorService sLogExecutor;

    /**
     * ArrayBlockingQueue.add throws IllegalStateException when the queue is full. Flushing at
     * capacity leaves room for the next add.
     */
    private static Queue<String> sMsgQueue = new ArrayBlockingQueue<>(CACHE_QUEUE_SIZE);

    static {
        // A single-thread executor runs flushLog tasks one at a time, in the order they were
        // submitted.
        sLogExecutor = Executors.newSingleThreadExecutor();
    }


    /**
     * Logcat output always happens. The file copy happens only after a successful init.
     */
    public static void v(String tag, String msg) {
        Log.v(tag, msg);
        writeToFile(VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        writeToFile(DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        writeToFile(INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        writeToFile(WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        writeToFile(ERROR, tag, msg);
    }

    /**
     * A null or empty path returns early and leaves any earlier manager in place. Before a first
     * successful init, no file output is produced.
     */
    public static synchronized void init(Context context, String path) {
        if (TextUtils.isEmpty(path)) return;
        sLogFileManager = new LogFileManager(path, null);
    }


    private static void appendLog(char type, String tag, String msg) {
        String logMsg = formatLog(type, tag, msg);
        sMsgQueue.add(logMsg);
        if (sMsgQueue.size() >= CACHE_QUEUE_SIZE) {
            flushLogToFile();
        }
    }

    /**
     * Runs asynchronously. The flush it schedules takes the same class lock as writeToFile, so it
     * cannot interleave with an append.
     */
    public static void flushLog() {
        sLogExecutor.execute(new Runnable() {
            @Override
            public void run() {
                flushLogToFile();
            }
        });
    }

    /**
     * Does nothing until sLogFileManager is set. Writes the queued lines in insertion order as one
     * string, then empties the queue.
     */
    private static synchronized void flushLogToFile() {
        if (sLogFileManager == null) return;
        StringBuilder logs = new StringBuilder();
        for (String log : sMsgQueue) {
            logs.append(log);
        }
        sLogFileManager.writeLog(logs.toString());
        sMsgQueue.clear();
    }

    /**
     * Produces one newline-terminated line. For example, d("Net", "up") yields "[timestamp] d/Net:
     * up", with the timestamp in yyyy-MM-dd HH:mm:ss:SSS form.
     */
    private static String formatLog(char type, String tag, String msg) {
        Date date = new Date();
        StringBuilder logBuffer = new StringBuilder();
        logBuffer.append("[")
                .append(dateLogFormat.format(date))
                .append("]")
                .append(" ")
                .append(type)
                .append("/")
                .append(tag)
                .append(": ")
                .append(msg)
                .append("\n");
        return logBuffer.toString();

    }

    /**
     * Holding the class lock here serializes appendLog, formatLog and flushLogToFile across
     * calling threads.
     */
    private static synchronized void writeToFile(char type, String tag, String msg) {
        writeToFileIfNeeded(type, tag, msg);
    }

    /**
     * Checking for the manager here skips formatting and queueing entirely before init. This also
     * keeps appendLog from adding to a queue that flushLogToFile could never empty.
     */
    private static void writeToFileIfNeeded(char type, String tag, String msg) {
        if (sLogFileManager == null) return;
        if (sLogExecutor == null) {
            return;
        }
        appendLog(type, tag, msg);
    }


}
