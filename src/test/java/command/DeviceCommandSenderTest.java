/*
 * Runs DeviceCommandSender against a real TCP socket on the loopback address, with the test acting
 * as the speaker's side of the link. The test accepts the sender's connection, reads the command
 * that was queued before start, and writes back two messages split across writes. Each received
 * message arrives as MSG_RECEIVED on a handler running on its own HandlerThread. The handler puts
 * each message into a blocking queue, so the test thread can wait on them in order.
 */
package command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The UART pass-through against a loopback stand-in of the speaker's port: commands reach the
 * port, and the MCU's '&'-terminated messages reach the handler one by one.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandSenderTest {

    @Test
    public void commandsGoOutAndMessagesComeBack() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
        // connection the sender opens.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            HandlerThread thread = new HandlerThread("uart-test");
            thread.start();
            final BlockingQueue<String> received = new LinkedBlockingQueue<>();
            Handler handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == DeviceCommandSender.MSG_RECEIVED) {
                        received.add((String) msg.obj);
                    }
                }
            };
            DeviceCommandSender sender = new DeviceCommandSender("Kitchen", "127.0.0.1", server.getLocalPort(), handler);
            // The command is queued before start(), so the test also checks that a command sent
            // before the connection exists still reaches the port once it is up.
            sender.sendCommand("MCU+PAS+GET&");
            sender.start();
            try (Socket speaker = server.accept()) {
                speaker.setSoTimeout(5000);
                InputStream in = speaker.getInputStream();
                byte[] buf = new byte[64];
                StringBuilder got = new StringBuilder();
                // TCP may deliver the command in several chunks, so reads accumulate until the
                // terminating '&'. The 5 s socket timeout turns a missing '&' into a failure
                // instead of a hang.
                while (!got.toString().endsWith("&")) {
                    int n = in.read(buf);
                    assertTrue(n > 0);
                    got.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                }
                assertEquals("MCU+PAS+GET&", got.toString());

                OutputStream out = speaker.getOutputStream();
                // The second message is split so that "AXX+M" arrives together with the whole
                // first message. The handler must still get exactly "AXX+USB+001&" and then
                // "AXX+MMC+000&", so the sender has to hold partial text until its '&' arrives.
                out.write("AXX+USB+001&AXX+M".getBytes(StandardCharsets.UTF_8));
                out.flush();
                out.write("MC+000&".getBytes(StandardCharsets.UTF_8));
                out.flush();
                assertEquals("AXX+USB+001&", received.poll(5, TimeUnit.SECONDS));
                assertEquals("AXX+MMC+000&", received.poll(5, TimeUnit.SECONDS));
            } finally {
                // Runs in finally so the sender's connection and the handler thread end even when
                // an assertion above fails.
                sender.stop();
                thread.quitSafely();
            }
        }
    }
}
