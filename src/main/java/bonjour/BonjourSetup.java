/*
 * Stores the application context and checks, on a background thread, that a UDP socket can be
 * opened. The result is kept in a static flag that isReady() reads. The check opens a socket on
 * any free port and closes it at once; a positive local port counts as success. A null context, a
 * success and a failure are all delivered to the listener through a Handler on the main looper.
 */
package bonjour;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.DatagramSocket;

import logging.Logger;

/**
 * Prepares mDNS discovery once per process: keeps the application context for the browsers and
 * checks that the phone can open the UDP socket the mDNS client needs. The listener hears the
 * outcome on the main thread.
 */
public final class BonjourSetup {
    public interface Listener {
        void onReady();

        void onFailed();
    }

    private static Context appContext;
    /**
     * Written by the setup thread and read by isReady(). It stays false until a check succeeds,
     * and each init call sets it again.
     */
    private static boolean ready;

    private BonjourSetup() {
    }

    public static void init(Context context, final Listener listener) {
        if (context == null) {
            report(listener, false);
            return;
        }
        // Falls back to the given context when it has no application context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try (DatagramSocket socket = new DatagramSocket()) {
                    ok = socket.getLocalPort() > 0;
                } catch (IOException e) {
                    Logger.e("BonjourSDK", "mDNS socket unavailable: " + e.getMessage());
                    ok = false;
                }
                ready = ok;
                report(listener, ok);
            }
        }, "bonjour-setup").start();
    }

    public static boolean isReady() {
        return ready;
    }

    public static Context getContext() {
        return appContext;
    }

    private static void report(final Listener listener, final boolean ok) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onReady();
                } else {
                    listener.onFailed();
                }
            }
        });
    }
}
