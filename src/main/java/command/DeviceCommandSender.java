/*
 * A worker thread connects, starts one reader thread per connection, and drains the queue onto the
 * socket. When the connection fails or closes, it waits two seconds and reconnects for as long as
 * running is set. The socket field is shared by the worker, the reader, stop() and isConnected().
 * Queued commands outlive stop() and are sent after a later start().
 */
package command;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import logging.Logger;

/**
 * The speaker's UART pass-through: a TCP connection to the device's uart_pass_port over which the
 * app sends MCU commands ("MCU+PAS+GET&") and receives the MCU's messages. Each received message
 * (text up to and including '&') goes to the handler as a Message with what = MSG_RECEIVED and
 * obj = the text (arg1 = the port). Commands sent before the connection is up wait in a queue.
 * start() connects on its own thread; stop() closes the connection.
 */
public class DeviceCommandSender {

    public static final int MSG_RECEIVED = 0x4d43;
    private static final String TAG = "UART";
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private final String name;
    private final String ip;
    private final int port;
    private final Handler handler;
    private final LinkedBlockingQueue<String> outgoing = new LinkedBlockingQueue<>();
    /**
     * Read by the worker, the reader and callers without a lock, hence volatile.
     */
    private volatile boolean running;
    private volatile Socket socket;
    private Thread worker;

    public DeviceCommandSender(String name, String ip, int port, Handler handler) {
        this.name = name;
        this.ip = ip;
        this.port = port;
        this.handler = handler;
    }

    /**
     * Synchronized with stop() so running and worker change together; a second start while running
     * does nothing.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        worker = new Thread(this::run, "uart-" + ip + ":" + port);
        worker.start();
    }

    /**
     * Closing the socket ends the reader's blocking read, and the interrupt wakes the worker out
     * of poll or sleep.
     */
    public synchronized void stop() {
        running = false;
        closeSocket();
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    /** Queues a command for the speaker's MCU. */
    public void send(String command) {
        if (command == null || command.isEmpty()) {
            return;
        }
        // The queue is unbounded, so offer always succeeds.
        outgoing.offer(command);
    }

    public void sendCommand(String command) {
        send(command);
    }

    public String getName() {
        return name;
    }

    private void run() {
        while (running) {
            // try-with-resources closes the socket when the write loop ends or throws.
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
                // Set only after connect succeeds, so isConnected and closeSocket see a live
                // socket.
                socket = s;
                Logger.info(TAG, "connected to " + name + " " + ip + ":" + port);
                // When the reader hits end of stream it closes the socket, which ends the write
                // loop below.
                Thread reader = new Thread(() -> read(s), "uart-read-" + ip);
                reader.start();
                OutputStream out = s.getOutputStream();
                while (running && !s.isClosed()) {
                    // The timeout rechecks running and isClosed at least every 500 ms.
                    String cmd = outgoing.poll(500, TimeUnit.MILLISECONDS);
                    if (cmd != null) {
                        out.write(cmd.getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt from stop() ends the worker without reconnecting.
                return;
            } catch (IOException e) {
                Logger.warn(TAG, "connection to " + ip + ":" + port + " failed: " + e.getMessage());
            } finally {
                // Cleared so that isConnected reports false between attempts.
                socket = null;
            }
            if (running) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void read(Socket s) {
        StringBuilder pending = new StringBuilder();
        byte[] buf = new byte[1024];
        try {
            InputStream in = s.getInputStream();
            int n;
            while ((n = in.read(buf)) > 0) {
                pending.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                int end;
                // Splits on '&' and keeps the rest: the chunk "A&B&C" delivers "A&" and "B&", and
                // holds "C" until a later chunk brings its '&'. trim drops surrounding whitespace
                // such as line breaks.
                while ((end = pending.indexOf("&")) >= 0) {
                    deliver(pending.substring(0, end + 1).trim());
                    pending.delete(0, end + 1);
                }
            }
        } catch (IOException e) {
            // closed
        }
        // Closing here makes the worker leave its write loop and reconnect.
        closeSocket();
    }

    private void deliver(String message) {
        if (handler == null || message.isEmpty()) {
            return;
        }
        // obtainMessage takes a Message from the handler's pool with what and obj already set.
        Message msg = handler.obtainMessage(MSG_RECEIVED, message);
        msg.arg1 = port;
        handler.sendMessage(msg);
    }

    private void closeSocket() {
        // Reads the volatile field once, so a concurrent clear cannot cause a null dereference;
        // errors from close are ignored.
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
