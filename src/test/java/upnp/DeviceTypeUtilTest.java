/*
 * Checks that the renderer and server tests accept any version suffix of their device URN, reject
 * the other device kind and a service URN of the same name, and answer false for null.
 */
package upnp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Speakers and media servers are told apart by their UPnP device type. */
public class DeviceTypeUtilTest {
    @Test
    public void typesMatchAnyVersionButNotOtherKinds() {
        assertTrue(DeviceTypeUtil.isMediaRenderer("urn:schemas-upnp-org:device:MediaRenderer:1"));
        assertTrue(DeviceTypeUtil.isMediaServer("urn:schemas-upnp-org:device:MediaServer:4"));
        assertFalse(DeviceTypeUtil.isMediaServer("urn:schemas-upnp-org:device:MediaRenderer:1"));
        assertFalse(DeviceTypeUtil.isMediaRenderer("urn:schemas-upnp-org:service:MediaRenderer:1"));
        assertFalse(DeviceTypeUtil.isMediaRenderer(null));
    }
}
