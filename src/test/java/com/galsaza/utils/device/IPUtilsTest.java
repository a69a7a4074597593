/*
 * Checks IPUtils' address parsing and private-range tests, and its TCP checks against a loopback
 * socket that is first open and then closed.
 */
package com.galsaza.utils.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

/** Address checks, and the TCP probe against a loopback port. */
public class IPUtilsTest {
    @Test
    public void addresses() {
        assertTrue(IPUtils.isValidIp("192.168.1.20"));
        assertFalse(IPUtils.isValidIp("192.168.1.256"));
        assertFalse(IPUtils.isIpAddress("speaker.local"));
        assertTrue(IPUtils.isLocalIp("10.0.0.7"));
        assertTrue(IPUtils.isLocalIp("172.20.1.1"));
        // 172.20 lies inside the private 172.16 to 172.31 block; 172.32 is just past it.
        assertFalse(IPUtils.isLocalIp("172.32.1.1"));
    }

    @Test
    public void tcpProbe() throws Exception {
        int closedPort;
        // Port 0 lets the system pick a free port, bound to loopback with a backlog of one.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            assertTrue(IPUtils.isTcpConnectable("127.0.0.1", server.getLocalPort()));
            closedPort = server.getLocalPort();
        }
        // The port was freed when the try block closed the socket, so nothing listens there now.
        assertFalse(IPUtils.isTcpConnected("127.0.0.1", closedPort));
    }
}
