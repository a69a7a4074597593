/* Stand-in for the network speaker (compiled with the tests): its mDNS announcement. A UDP
 * responder on the speaker's address answers by unicast what the app's mDNS client asks
 * (dnssd stand-in; point it here with System property dnssd.target = target()): the PTR of
 * "_zentalia._tcp.local." (the instance "<name>._zentalia._tcp.local."), the instance's SRV
 * (host "<name>.local.", the HTTP port) and TXT (uuid, security, bootid), and the A record of the
 * host and instance names (the speaker's address). stop() makes it answer the PTR with TTL 0,
 * as a speaker leaving says goodbye, before it closes. */
package speaker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SpeakerMdns {
    public static final String SERVICE = "_zentalia._tcp.local.";
    private static final int PTR = 12, TXT = 16, SRV = 33, A = 1;

    private final StandInSpeaker speaker;
    private DatagramSocket socket;
    private volatile boolean leaving;
    private final List<SocketAddress> askers = new ArrayList<>();

    public SpeakerMdns(StandInSpeaker speaker) {
        this.speaker = speaker;
    }

    public SpeakerMdns start() throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(speaker.ip(), 0));
        Thread t = new Thread(this::serve, "speaker-mdns");
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** The value for the app's dnssd.target setting. */
    public String target() {
        return speaker.ip() + ":" + socket.getLocalPort();
    }

    /** Says goodbye (PTR with TTL 0) to everyone who asked, then closes. */
    public void stop() {
        leaving = true;
        synchronized (askers) {
            for (SocketAddress a : askers) {
                try {
                    send(answer(PTR, SERVICE, 0), a);
                } catch (IOException ignored) {
                    // gone
                }
            }
        }
        socket.close();
    }

    private String instance() {
        return speaker.state.name + "." + SERVICE;
    }

    private String host() {
        return speaker.state.name.replace(' ', '-') + ".local.";
    }

    private void serve() {
        byte[] buf = new byte[1500];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                int[] pos = {12};
                int questions = ((buf[4] & 0xff) << 8) | (buf[5] & 0xff);
                for (int i = 0; i < questions; i++) {
                    String name = readName(buf, pos);
                    int type = ((buf[pos[0]] & 0xff) << 8) | (buf[pos[0] + 1] & 0xff);
                    pos[0] += 4;
                    byte[] reply = answer(type, name, 120);
                    if (reply != null) {
                        synchronized (askers) {
                            if (!askers.contains(p.getSocketAddress())) {
                                askers.add(p.getSocketAddress());
                            }
                        }
                        send(reply, p.getSocketAddress());
                    }
                }
            } catch (IOException | RuntimeException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    private void send(byte[] reply, SocketAddress to) throws IOException {
        socket.send(new DatagramPacket(reply, reply.length, to));
    }

    /** A response with one answer record, or null when the question is not about this speaker. */
    private byte[] answer(int type, String name, long ttl) {
        ByteArrayOutputStream rdata = new ByteArrayOutputStream();
        if (type == PTR && name.equalsIgnoreCase(SERVICE)) {
            writeName(rdata, instance());
            if (leaving) {
                ttl = 0;
            }
        } else if (type == SRV && name.equalsIgnoreCase(instance())) {
            writeShort(rdata, 0);
            writeShort(rdata, 0);
            writeShort(rdata, speaker.httpPort());
            writeName(rdata, host());
        } else if (type == TXT && name.equalsIgnoreCase(instance())) {
            for (String entry : new String[]{"uuid=" + speaker.state.uuid, "security=http", "bootid=" + speaker.state.extra.getOrDefault("p03:bootid", "1")}) {
                byte[] b = entry.getBytes(StandardCharsets.UTF_8);
                rdata.write(b.length);
                rdata.write(b, 0, b.length);
            }
        } else if (type == A && (name.equalsIgnoreCase(host()) || name.equalsIgnoreCase(instance()) || name.equalsIgnoreCase(speaker.state.name + ".local."))) {
            try {
                byte[] ip = InetAddress.getByName(speaker.ip()).getAddress();
                rdata.write(ip, 0, ip.length);
            } catch (IOException e) {
                return null;
            }
        } else {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeShort(out, 0);
        writeShort(out, 0x8400);
        writeShort(out, 0);
        writeShort(out, 1);
        writeShort(out, 0);
        writeShort(out, 0);
        writeName(out, name);
        writeShort(out, type);
        writeShort(out, 1);
        writeShort(out, (int) (ttl >> 16));
        writeShort(out, (int) (ttl & 0xffff));
        byte[] r = rdata.toByteArray();
        writeShort(out, r.length);
        out.write(r, 0, r.length);
        return out.toByteArray();
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write((v >> 8) & 0xff);
        out.write(v & 0xff);
    }

    /** The instance label (before "._") may hold dots and spaces; the rest splits at dots. */
    private static void writeName(ByteArrayOutputStream out, String name) {
        String n = name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
        List<String> labels = new ArrayList<>();
        int service = n.indexOf("._");
        if (service > 0 && !n.startsWith("_")) {
            labels.add(n.substring(0, service));
            n = n.substring(service + 1);
        }
        for (String l : n.split("\\.")) {
            labels.add(l);
        }
        for (String l : labels) {
            byte[] b = l.getBytes(StandardCharsets.UTF_8);
            out.write(b.length);
            out.write(b, 0, b.length);
        }
        out.write(0);
    }

    private static String readName(byte[] data, int[] pos) {
        StringBuilder b = new StringBuilder();
        int o = pos[0];
        while (true) {
            int len = data[o] & 0xff;
            if (len == 0) {
                o++;
                break;
            }
            b.append(new String(data, o + 1, len, StandardCharsets.UTF_8)).append('.');
            o += 1 + len;
        }
        pos[0] = o;
        return b.toString();
    }
}
