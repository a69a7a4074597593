/*
 * Checks that DiscoveryInfo.from turns a received SSDP datagram into discovery fields. A search
 * answer gives location, type, UDN, max-age and host-port. A leaving announcement is marked both
 * notify and bye-bye and has no max-age. A search request is rejected with an exception.
 */
package com.zentalia.ixbenix.common.support.dlna.discovery.finder.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/** SSDP messages heard during speaker and media-server discovery. */
public class DiscoveryInfoTest {

    /**
     * Wraps the text as UTF-8 bytes in a datagram from a fixed loopback sender on port 1900, the
     * SSDP port, so from sees the bytes a socket would hand over.
     */
    private static DatagramPacket packet(String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        return new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.5"), 1900);
    }

    @Test
    public void readsSearchAnswersAndLeavingAnnouncements() throws Exception {
        DiscoveryInfo answer = DiscoveryInfo.from(packet("HTTP/1.1 200 OK\r\n"
                + "CACHE-CONTROL: max-age = 1800\r\n"
                + "Location: http://127.0.0.5:49152/description.xml\r\n"
                + "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n"
                + "USN: uuid:FF31F09E-1A5E-4D3A::urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n"));
        assertFalse(answer.isNotify());
        assertEquals("http://127.0.0.5:49152/description.xml", answer.getLocation());
        assertEquals("urn:schemas-upnp-org:device:MediaRenderer:1", answer.getType());
        // The UDN is the USN's part before "::": here "uuid:FF31F09E-1A5E-4D3A".
        assertEquals("uuid:FF31F09E-1A5E-4D3A", answer.getUdn());
        // "max-age = 1800", with spaces around the equals sign, must still read as 1800.
        assertEquals(1800, answer.getMaxAge());
        assertEquals(new HostPort("127.0.0.5", 49152), answer.getHostPort());

        DiscoveryInfo bye = DiscoveryInfo.from(packet("NOTIFY * HTTP/1.1\r\n"
                + "NT: upnp:rootdevice\r\nNTS: ssdp:byebye\r\nUSN: uuid:abc::upnp:rootdevice\r\n\r\n"));
        assertTrue(bye.isNotify());
        assertTrue(bye.isByeBye());
        assertEquals("upnp:rootdevice", bye.getType());
        // With no CACHE-CONTROL header the max-age is -1.
        assertEquals(-1, bye.getMaxAge());
    }

    /**
     * An M-SEARCH request is neither an answer nor a NOTIFY, so from throws.
     */
    @Test(expected = IllegalArgumentException.class)
    public void aSearchRequestIsNoDiscovery() throws Exception {
        DiscoveryInfo.from(packet("M-SEARCH * HTTP/1.1\r\nST: ssdp:all\r\n\r\n"));
    }
}
