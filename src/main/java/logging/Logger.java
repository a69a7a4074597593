/*
 * All the static entry points funnel into write, which reads the shared config and fileManager
 * fields once each and then sends the formatted line to logcat, to the file, or to both. Both
 * fields are static and volatile, so a configuration or file change made on one thread is seen by
 * the next line logged on any thread. File output only starts after enableFileLogging and stops at
 * close. A later enableFileLogging starts a fresh LogFileManager.
 */
package logging;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger: static calls with a module tag and a message. Each line goes to logcat and,
 * once file logging is on (enableFileLogging), to a daily file under the app's files directory
 * ("logs"). Lines below the configured level are dropped.
 */
public final class Logger {

    /** What is logged: lines at minLevel (android.util.Log priority) and above, to logcat or not. */
    public static class LoggerConfig {
        /**
         * The default is VERBOSE (2), the lowest android.util.Log priority, so a default config
         * drops nothing.
         */
        public int minLevel = Log.VERBOSE;
        public boolean logcat = true;

        public LoggerConfig() {
        }

        public LoggerConfig(int minLevel, boolean logcat) {
            this.minLevel = minLevel;
            this.logcat = logcat;
        }
    }

    private static final String DEFAULT_TAG = "UI";

    private static volatile LoggerConfig config = new LoggerConfig();
    private static volatile LogFileManager fileManager;

    private Logger() {
    }

    /** Resets the configuration to log everything to logcat. */
    public static void init() {
        config = new LoggerConfig();
    }

    public static void setConfig(LoggerConfig loggerConfig) {
        // A null argument falls back to the defaults, so write never has to handle a null config.
        config = loggerConfig == null ? new LoggerConfig() : loggerConfig;
    }

    /** Starts writing the log lines to files in the app's "logs" directory as well. */
    public static synchronized void enableFileLogging(Context context) {
        // A second call while a manager exists returns early, so only one writer is ever kept;
        // after close() the field is null again and logging to file can be turned back on.
        if (context == null || fileManager != null) {
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, and then the
        // internal files directory is used instead.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        // No header lines are passed, so each new daily file starts directly with log lines.
        fileManager = new LogFileManager(new File(base, "logs").getPath(), null);
    }

    /** Writes out and closes the log file; logging to logcat goes on. */
    public static synchronized void close(Context context) {
        LogFileManager manager = fileManager;
        // The field is cleared before flushing, so write calls that read it afterwards stop
        // sending lines to the file.
        fileManager = null;
        if (manager != null) {
            try {
                // A failed flush is ignored; LogFileManager closes the file in its finally block
                // either way.
                manager.flush();
            } catch (IOException ignored) {
            }
        }
    }

    public static void v(String tag, Object msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void d(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void w(String tag, Object msg) {
        write(Log.WARN, tag, msg);
    }

    public static void e(String tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void trace(String tag, Object msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void info(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, Object msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(String tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void log(String msg) {
        write(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void log(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logDebug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logMessage(String tag, Object msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logError(String tag, Object msg) {
        write(Log.ERROR, tag, msg);
    }

    private static void write(int priority, String tag, Object msg) {
        LoggerConfig current = config;
        // With a minLevel of Log.INFO (4), debug (3) and verbose (2) lines return here before any
        // formatting work is done.
        if (priority < current.minLevel) {
            return;
        }
        // A null or empty tag is logged as "UI".
        String safeTag = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        // A Throwable is logged as its full stack trace, and any other object through
        // String.valueOf, so a null message prints "null".
        String text = msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
        if (current.logcat) {
            Log.println(priority, safeTag, text);
        }
        // The field is read into a local once, so a concurrent close cannot null it between the
        // check and the append.
        LogFileManager manager = fileManager;
        if (manager != null) {
            // SimpleDateFormat keeps mutable state, so one is built per line instead of being
            // shared between threads. An INFO line with tag "Net" and message "up" is written as
            // "<time> I/Net: up".
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            manager.append(time + " " + level(priority) + "/" + safeTag + ": " + text + "\n");
        }
    }

    /**
     * Any priority not listed, including ASSERT (7), is marked 'E'.
     */
    private static char level(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return 'V';
            case Log.DEBUG:
                return 'D';
            case Log.INFO:
                return 'I';
            case Log.WARN:
                return 'W';
            default:
                return 'E';
        }
    }
}
