/*
 * Feeds CaldeRioManager.parseAnnouncement a JSON object without a UUID, a non-JSON string, and an
 * object with a UUID and an IP. The first two must give null, and the third a map of the device's
 * fields.
 */
package com.androidwiimusdk.library.smartlinkver2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Smart-link setup: only an announcement with the speaker's UUID counts (the way there:
 * SmartConfigTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CaldeRioManagerTest {

    @Test
    public void announcementsNeedAUuid() {
        assertNull(CaldeRioManager.parseAnnouncement("{\"IP\":\"10.1.1.1\"}", "127.0.0.1"));
        assertNull(CaldeRioManager.parseAnnouncement("hello", "127.0.0.1"));
        Map<String, String> device = CaldeRioManager.parseAnnouncement("{\"UUID\":\"u\",\"IP\":\"10.1.1.1\"}", "127.0.0.1");
        assertNotNull(device);
        assertEquals("10.1.1.1", device.get("IP"));
        // SECURITY_MODE was absent from the announcement yet reads as an empty string, not null.
        assertEquals("", device.get("SECURITY_MODE"));
    }
}
