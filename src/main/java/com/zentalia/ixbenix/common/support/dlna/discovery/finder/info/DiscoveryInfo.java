package com.zentalia.ixbenix.common.support.dlna.discovery.finder.info;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One SSDP message heard on the network: a device's answer to a search (HTTP/1.1 200 OK) or its
 * announcement (NOTIFY): where its description is (LOCATION), what it is (ST or NT), its unique
 * name (USN), and how long the news holds (CACHE-CONTROL max-age). A byebye announcement says the
 * device is leaving.
 */
public class DiscoveryInfo {
    private final InetAddress sender;
    private final int senderPort;
    private final String startLine;
    private final Map<String, String> headers;

    private DiscoveryInfo(InetAddress sender, int senderPort, String startLine, Map<String, String> headers) {
        this.sender = sender;
        this.senderPort = senderPort;
        this.startLine = startLine;
        this.headers = headers;
    }

    /** Reads the message in the packet; a packet that is no SSDP answer or announcement throws. */
    public static DiscoveryInfo from(DatagramPacket packet) {
        String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8);
        String[] lines = text.split("\r?\n");
        String start = lines.length == 0 ? "" : lines[0].trim();
        String upper = start.toUpperCase(Locale.ROOT);
        if (!upper.startsWith("HTTP/1.1 200") && !upper.startsWith("NOTIFY")) {
            throw new IllegalArgumentException("not an SSDP response or notification: " + start);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toUpperCase(Locale.ROOT),
                        lines[i].substring(colon + 1).trim());
            }
        }
        return new DiscoveryInfo(packet.getAddress(), packet.getPort(), start, headers);
    }

    public String getHeader(String name) {
        return headers.get(name.toUpperCase(Locale.ROOT));
    }

    public boolean isNotify() {
        return startLine.toUpperCase(Locale.ROOT).startsWith("NOTIFY");
    }

    /** An announcement that the device is leaving. */
    public boolean isByeBye() {
        return "ssdp:byebye".equalsIgnoreCase(getHeader("NTS"));
    }

    public String getLocation() {
        return getHeader("LOCATION");
    }

    /** The device or service type: ST in an answer, NT in an announcement. */
    public String getType() {
        String st = getHeader("ST");
        return st != null ? st : getHeader("NT");
    }

    public String getUsn() {
        return getHeader("USN");
    }

    /** The device's unique id (uuid:...), the USN up to "::". */
    public String getUdn() {
        String usn = getUsn();
        if (usn == null) {
            return null;
        }
        int sep = usn.indexOf("::");
        return sep >= 0 ? usn.substring(0, sep) : usn;
    }

    public String getServer() {
        return getHeader("SERVER");
    }

    /** Seconds the message holds (CACHE-CONTROL max-age), or -1 when not given. */
    public int getMaxAge() {
        String cache = getHeader("CACHE-CONTROL");
        if (cache == null) {
            return -1;
        }
        for (String part : cache.split(",")) {
            String p = part.trim().toLowerCase(Locale.ROOT);
            if (p.startsWith("max-age")) {
                try {
                    return Integer.parseInt(p.substring(p.indexOf('=') + 1).trim());
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    /** Host and port of the description address. */
    public HostPort getHostPort() {
        return HostPort.parse(getLocation());
    }

    public InetAddress getSender() {
        return sender;
    }

    public int getSenderPort() {
        return senderPort;
    }
}
