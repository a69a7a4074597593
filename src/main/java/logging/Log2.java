package logging;

import android.util.Log;

import corelog.LogTarget;

/**
 * A log line router: lines go to the target set by setTarget (the app's LogRouter), else to
 * Logger.
 */
public final class Log2 {

    private static volatile LogTarget target;

    private Log2() {
    }

    public static void setTarget(LogTarget logTarget) {
        target = logTarget;
    }

    public static void log(String tag, String message) {
        LogTarget current = target;
        if (current != null) {
            current.log(Log.INFO, tag, message, null);
        } else {
            Logger.i(tag, message);
        }
    }
}
