/*
 * Starts the HTTP server on a background thread at most once, on the static port.
 */
package org.lanvalia.mediaserver;

public class MediaServerLauncher {
    public static int port = 11234;
    public static boolean started;

    public static void start2() {
        if (started)
            return;
        // Set first, so repeat calls return early.
        started = true;
        new Thread(() -> {
            runServer();
        }).start();
    }

    private static void runServer() {
        HttpServer server = new HttpServer(MediaServerLauncher.port);
    }
}
