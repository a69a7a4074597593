package corelog;

import android.app.Application;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.File;

import logging.LogFileManager;

/**
 * A LogTarget that writes each line, with its priority and the throwable's stack trace, to the
 * daily log file in the app's "logs" directory (external files dir, else internal files dir).
 */
public class FileLogTarget implements LogTarget {
    private final LogFileManager fileManager;

    public FileLogTarget() {
        Application app = Utils.getApp();
        File base = app.getExternalFilesDir(null);
        if (base == null) {
            base = app.getFilesDir();
        }
        fileManager = new LogFileManager(new File(base, "logs").getPath(), null);
    }

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        String text = priorityLetter(priority) + "/" + message;
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        fileManager.writeEntry(tag, text);
    }

    private static String priorityLetter(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            case Log.ASSERT:
                return "A";
            default:
                return "I";
        }
    }
}
