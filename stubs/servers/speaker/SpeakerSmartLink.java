/* Stand-in for the network speaker (compiled with the tests): its smart-link receiver. A speaker
 * off any network reads the lengths of the datagrams the phone broadcasts (CaldeRioManager: a
 * sync of 1200, 1201, 1202, then 256 + each byte of product code, SSID length and bytes,
 * password length and bytes, CRC-8). This receiver takes them on a UDP port of the speaker's
 * address (point the app at it with System property calderio.target = target()), decodes the
 * frame, joins the network as SpeakerSetup does, and once it is on the network announces itself
 * to the phone: {"UUID","IP","SECURITY_MODE"} by UDP to the sender's address at the port of the
 * property calderio.listenPort (49998). A frame with a bad CRC is dropped. */
package speaker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class SpeakerSmartLink {
    private final StandInSpeaker speaker;
    private DatagramSocket socket;
    private volatile String lastFrame = "";

    public SpeakerSmartLink(StandInSpeaker speaker) {
        this.speaker = speaker;
    }

    public SpeakerSmartLink start() throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(speaker.ip(), 0));
        Thread t = new Thread(this::receive, "speaker-smartlink");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public String target() {
        return speaker.ip() + ":" + socket.getLocalPort();
    }

    public void stop() {
        socket.close();
    }

    private void receive() {
        byte[] buf = new byte[2048];
        int sync = 0;
        ByteArrayOutputStream frame = null;
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (IOException e) {
                return;
            }
            int length = p.getLength();
            if (length == 1200 + sync) {
                sync++;
                if (sync == 3) {
                    frame = new ByteArrayOutputStream();
                    sync = 0;
                }
                continue;
            }
            sync = length == 1200 ? 1 : 0;
            if (frame == null || length < 256 || length >= 512) {
                continue;
            }
            frame.write(length - 256);
            byte[] f = frame.toByteArray();
            if (complete(f)) {
                frame = null;
                handle(f, p.getAddress());
            }
        }
    }

    /** Product, ssid length, ssid, password length, password, crc. */
    private static boolean complete(byte[] f) {
        if (f.length < 2) {
            return false;
        }
        int ssidLength = f[1] & 0xff;
        if (f.length < 3 + ssidLength) {
            return false;
        }
        int pwdLength = f[2 + ssidLength] & 0xff;
        return f.length == 4 + ssidLength + pwdLength;
    }

    private void handle(byte[] f, InetAddress phone) {
        if (crc8(f, f.length - 1) != (f[f.length - 1] & 0xff)) {
            return;
        }
        int ssidLength = f[1] & 0xff;
        String ssid = new String(f, 2, ssidLength, StandardCharsets.UTF_8);
        int pwdLength = f[2 + ssidLength] & 0xff;
        String password = new String(f, 3 + ssidLength, pwdLength, StandardCharsets.UTF_8);
        String key = ssid + "\n" + password;
        if (key.equals(lastFrame)) {
            return;
        }
        lastFrame = key;
        SpeakerState s = speaker.state;
        synchronized (s) {
            s.extra.put("p03:ip", speaker.ip());
            SpeakerSetup.join(s, ssid, password);
        }
        Thread t = new Thread(() -> announceWhenJoined(phone), "speaker-smartlink-announce");
        t.setDaemon(true);
        t.start();
    }

    private void announceWhenJoined(InetAddress phone) {
        SpeakerState s = speaker.state;
        for (int i = 0; i < 100 && "PROCESS".equals(SpeakerSetup.connectState(s)); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (!"OK".equals(SpeakerSetup.connectState(s))) {
            return;
        }
        String json = "{\"UUID\":\"" + s.uuid + "\",\"IP\":\"" + speaker.ip() + "\",\"SECURITY_MODE\":\"http\"}";
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket out = new DatagramSocket()) {
            out.send(new DatagramPacket(b, b.length, phone, Integer.getInteger("calderio.listenPort", 49998)));
        } catch (IOException ignored) {
            // the phone stopped listening
        }
    }

    static int crc8(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xff;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
            }
        }
        return crc;
    }
}
