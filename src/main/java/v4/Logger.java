/*
 * Installs itself as the process-wide default handler for uncaught exceptions and remembers the
 * handler it replaced. On a crash it writes a text report with time, app version, device, thread
 * and stack trace into the configured directory, then passes the exception on to the earlier
 * handler.
 */
package v4;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Crash logger: once init has run, an uncaught exception is written to a file
 * ("crash_yyyyMMdd_HHmmss.txt") in the crash directory, then handed on to the handler that was
 * installed before.
 */
public class Logger implements Thread.UncaughtExceptionHandler {

    private static final Logger INSTANCE = new Logger();

    /**
     * The handler in place before init, or null; each crash is passed on to it.
     */
    private Thread.UncaughtExceptionHandler previous;
    private String crashDir;
    /**
     * Stays empty when the context is null or the version lookup throws.
     */
    private String appVersion = "";

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String crashDirPath) {
        crashDir = crashDirPath;
        if (context != null) {
            try {
                appVersion = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception ignored) {
            }
        }
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second init would make previous point at this logger, and
        // uncaughtException would call itself without end.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The report is written first, since the earlier handler may end the process.
        writeCrash(thread, throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    /** Writes the crash report; returns the file, or null when no directory is set or it fails. */
    File writeCrash(Thread thread, Throwable throwable) {
        String dirPath = crashDir;
        if (dirPath == null || dirPath.isEmpty()) {
            return null;
        }
        File dir = new File(dirPath);
        // A missing directory is created with its parents; if that fails, no report is written.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        Date now = new Date();
        // One file name per second; two crashes in the same second share a file, as the writer
        // appends.
        File file = new File(dir, "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(now) + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            out.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            out.println("app version: " + appVersion);
            out.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            out.println("thread: " + (thread == null ? "" : thread.getName()));
            throwable.printStackTrace(out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
