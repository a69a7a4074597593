package monitor;

import android.app.Application;
import android.util.Log;

import logging.Logger;

/**
 * Watches the app for crashes: an exception no thread catches is written to the app's log (and so
 * to the log file the feedback sends) before the previous handler ends the process as usual.
 * init may be called again; the handler is installed once.
 */
public class AppMonitor {
    private static boolean installed = false;

    private AppMonitor() {
    }

    public static synchronized void init(Application application) {
        if (installed || application == null) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Logger.e("CRASH", "uncaught in " + thread.getName() + ": " + Log.getStackTraceString(throwable));
                Logger.close(application);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
