package com.galsaza.utils.mcu;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * A connection to a speaker's MCU pass-through port (TCP): the thread connects, calls onConnected,
 * then hands each command the MCU sends (text up to and including '&') to onCommandReceived until
 * close(). sendCommand writes a command (such as "MCU+PAS+GET&") from a writer thread.
 */
public class MCUDispatchThread extends Thread {
    public static final int CONNECT_TIMEOUT_MS = 5000;

    protected final String tag;
    protected final String host;
    protected final int port;
    private volatile Socket socket;
    private volatile boolean closed;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    public MCUDispatchThread(String brand, String host, int port) {
        super("mcu-" + brand);
        this.tag = "MCU-" + brand;
        this.host = host;
        this.port = port;
        setDaemon(true);
    }

    @Override
    public void run() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            socket = s;
            onConnected();
            InputStream in = s.getInputStream();
            StringBuilder command = new StringBuilder();
            byte[] buf = new byte[1024];
            int n;
            while (!closed && (n = in.read(buf)) > 0) {
                command.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                int end;
                while ((end = command.indexOf("&")) >= 0) {
                    String one = command.substring(0, end + 1).trim();
                    command.delete(0, end + 1);
                    if (!one.isEmpty()) {
                        onCommandReceived(one);
                    }
                }
            }
        } catch (IOException e) {
            if (!closed) {
                Log.e(tag, "connection to " + host + ":" + port + " failed: " + e);
            }
        } finally {
            socket = null;
            writer.shutdown();
        }
    }

    /** Called on this thread once the connection stands. */
    public void onConnected() {
        Log.i(tag, "connected to " + host + ":" + port);
    }

    /** Called on this thread with each command the MCU sends, '&' included. */
    public void onCommandReceived(String cmdBuffer) {
    }

    /** Sends a command once connected; dropped while there is no connection. */
    public void sendCommand(final String command) {
        if (closed || writer.isShutdown()) {
            return;
        }
        try {
            writer.execute(() -> {
                Socket s = socket;
                if (s == null) {
                    Log.e(tag, "not connected, dropped " + command);
                    return;
                }
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(command.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (IOException e) {
                    Log.e(tag, "send failed: " + e);
                }
            });
        } catch (RejectedExecutionException e) {
            // The writer shut down in the meantime; the command is dropped.
        }
    }

    public boolean isConnected() {
        return socket != null;
    }

    public void close() {
        closed = true;
        writer.shutdown();
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // Already gone.
            }
        }
    }
}
