/*
 * Builds the text of an SSDP M-SEARCH request and wraps its bytes in a packet addressed to the
 * receiver socket's group address and port. create() picks the HOST value, and toDatagramPacket()
 * encodes getMessage().
 */
package com.zentalia.ixbenix.common.support.dlna.discovery.finder.info;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import app.discovery2.MulticastReceiver;
import target.DiscoveryTarget;

/**
 * One SSDP search (M-SEARCH) for a service type, sent to the discovery socket's multicast group;
 * devices of that type answer within MX seconds.
 */
public class DatagramInfo {
    /**
     * The MX header value, in seconds.
     */
    static final int MX_SECONDS = 3;

    private final InetAddress group;
    private final int port;
    private final String host;
    private final String searchTarget;

    private DatagramInfo(InetAddress group, int port, String host, String searchTarget) {
        this.group = group;
        this.port = port;
        this.host = host;
        this.searchTarget = searchTarget;
    }

    public static DatagramInfo create(MulticastReceiver socket, DiscoveryTarget target, String serviceType) {
        HostPort hostPort = target == null ? null : target.getHostPort();
        String host = hostPort != null ? hostPort.getKey()
                : socket.getAddress().getHostAddress() + ":" + socket.getPort();
        // The packet always goes to the socket's group and port, even when HOST was taken from the
        // target.
        return new DatagramInfo(socket.getAddress(), socket.getPort(), host, serviceType);
    }

    /** The M-SEARCH text. */
    public String getMessage() {
        // Each header ends in CRLF, and the empty line at the end marks the end of the message.
        return "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: " + host + "\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: " + MX_SECONDS + "\r\n"
                + "ST: " + searchTarget + "\r\n"
                + "\r\n";
    }

    public DatagramPacket toDatagramPacket() {
        // The length is the UTF-8 byte count, not the character count.
        byte[] data = getMessage().getBytes(StandardCharsets.UTF_8);
        return new DatagramPacket(data, data.length, group, port);
    }
}
