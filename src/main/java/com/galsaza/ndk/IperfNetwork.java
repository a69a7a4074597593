package com.galsaza.ndk;

import org.greenrobot.eventbus.EventBus;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

/**
 * Stand-in for the native iperf client: a plain TCP throughput test written in Java. It connects
 * to an iperf server on the device, sends zero-filled buffers for the given number of seconds and
 * posts one EventBusInfo per second (status 2) between a start line (status 1) and a summary or
 * error line (status 0). Runs on its own thread.
 */
public class IperfNetwork {

    public IperfNetwork() {
    }

    public void connect(final String ip, final int port, final int bufferSize, final int seconds) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                runClient(ip, port, bufferSize, seconds);
            }
        }, "iperf-client");
        t.start();
    }

    void runClient(String ip, int port, int bufferSize, int seconds) {
        post(ip, 1, String.format(Locale.US, "Connecting to host %s, TCP port %d", ip, port));
        byte[] buffer = new byte[Math.max(1, bufferSize)];
        long total = 0;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), 5000);
            OutputStream out = socket.getOutputStream();
            long start = System.currentTimeMillis();
            long end = start + Math.max(1, seconds) * 1000L;
            long intervalStart = start;
            long intervalBytes = 0;
            int second = 0;
            while (System.currentTimeMillis() < end) {
                out.write(buffer);
                total += buffer.length;
                intervalBytes += buffer.length;
                long now = System.currentTimeMillis();
                if (now - intervalStart >= 1000) {
                    post(ip, 2, line(second, second + 1, intervalBytes, now - intervalStart));
                    second++;
                    intervalStart = now;
                    intervalBytes = 0;
                }
            }
            out.flush();
            post(ip, 0, line(0, second, total, System.currentTimeMillis() - start));
        } catch (Exception e) {
            post(ip, 0, "iperf failed: " + e.getMessage());
        }
    }

    private static String line(int from, int to, long bytes, long millis) {
        double mbits = millis <= 0 ? 0 : bytes * 8.0 / 1000.0 / millis;
        return String.format(Locale.US, "[%3d-%3d sec] %.2f MBytes %.2f Mbits/sec",
                from, to, bytes / 1048576.0, mbits);
    }

    private static void post(String ip, int status, String body) {
        EventBus.getDefault().post(new EventBusInfo(ip, status, body));
    }
}
