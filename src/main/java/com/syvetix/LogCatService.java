/*
 * Runs "logcat -v time" as a child process on a background thread and appends each line it prints
 * to syslog.txt in the app log directory named by DebugLogger's config. onStartCommand starts at
 * most one such thread per service instance. onDestroy interrupts the thread and destroys the
 * process, which ends the blocking read.
 */
package com.syvetix;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;

/**
 * While started, copies the system log (logcat) to "syslog.txt" in DebugLogger's app log
 * directory; stopping the service ends the copy.
 */
public class LogCatService extends Service {

    private Thread reader;
    /**
     * Volatile because the reader thread assigns it and onDestroy reads it on the main thread.
     */
    private volatile Process logcat;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugInfoItem config = DebugLogger.getConfig();
        // No thread starts without a config or an app log directory, and later start commands are
        // ignored while a reader exists.
        if (reader == null && config != null && !TextUtils.isEmpty(config.getAppLogDirPath())) {
            final File out = new File(config.getAppLogDirPath(), "syslog.txt");
            reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    copyLogcat(out);
                }
            }, "LogCatService");
            reader.start();
        }
        return START_NOT_STICKY;
    }

    private void copyLogcat(File out) {
        File dir = out.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        try {
            logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
            // onDestroy may run before the process is assigned here, so it can't destroy it; this
            // interrupt check does that instead.
            if (Thread.currentThread().isInterrupted()) {
                logcat.destroy();
                return;
            }
            try (BufferedReader in = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
                 Writer writer = new FileWriter(out, true)) {
                String line;
                while (!Thread.currentThread().isInterrupted() && (line = in.readLine()) != null) {
                    writer.write(line);
                    writer.write('\n');
                }
            }
        } catch (IOException e) {
            android.util.Log.w("LogCatService", "system log not copied: " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        if (reader != null) {
            reader.interrupt();
            reader = null;
        }
        if (logcat != null) {
            logcat.destroy();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
