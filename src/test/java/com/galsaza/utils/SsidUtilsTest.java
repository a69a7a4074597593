/*
 * Checks SsidUtils: hex encoding and decoding of SSID bytes, unquoting and display forms of names,
 * and small checks on numbers, ids and keys.
 */
package com.galsaza.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The speaker reports SSIDs as hex of their UTF-8 bytes; the phone's come quoted. */
public class SsidUtilsTest {
    @Test
    public void hexRoundTrip() {
        // Thirteen UTF-8 bytes, eleven ASCII and two for Ä, give 26 lowercase hex digits; decoding
        // accepts them in upper case as well.
        String hex = SsidUtils.encode("Wohnzimmer Ä".getBytes(StandardCharsets.UTF_8));
        assertEquals("576f686e7a696d6d657220c384", hex);
        assertEquals("Wohnzimmer Ä", SsidUtils.decodeSsid(hex.toUpperCase()));
        // 0xff comes back as the signed byte -1, which the array literal casts to.
        assertArrayEquals(new byte[]{0x0a, (byte) 0xff}, SsidUtils.hexToBytes("0AFF"));
    }

    @Test
    public void plainAndQuotedNamesStay() {
        assertEquals("MyWifi", SsidUtils.decode("\"MyWifi\""));
        assertEquals("Home", SsidUtils.normalizeSsid("Home"));
        // even-length hex that isn't valid UTF-8 is left as it is
        assertEquals("C0FE", SsidUtils.getDisplaySsid("C0FE"));
        assertEquals("", SsidUtils.formatSsid(null));
    }

    @Test
    public void numbersAndKeys() {
        assertTrue(SsidUtils.isNumeric("240"));
        assertFalse(SsidUtils.isNumeric("2:40"));
        assertTrue(SsidUtils.isValidId("12"));
        assertFalse(SsidUtils.isValidId("0"));
        // Colons and dashes are dropped and letters upper-cased, leaving 12 characters for the six
        // pairs.
        assertEquals("AABBCC010203", SsidUtils.normalizeKey("aa:bb:cc-01:02:03"));
    }
}
