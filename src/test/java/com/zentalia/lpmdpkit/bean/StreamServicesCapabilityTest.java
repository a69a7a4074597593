/*
 * Parses a capability JSON with JsonUtils.fromJson and checks the lookups that decide which
 * services the menu offers: version, per-service version, quality, surround, brand and hw, and the
 * support flags. Malformed or empty JSON gives null.
 */
package com.zentalia.lpmdpkit.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zentalia.lpmdpkit.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stream-services capability a speaker reports decides which music services the menu shows. */
@RunWith(RobolectricTestRunner.class)
public class StreamServicesCapabilityTest {

    /**
     * The keys vary on purpose: the second service writes "Name" and "Version" capitalised, and
     * only the third has brand and hw.
     */
    private static final String JSON = "{\"Version\":\"1.2\",\"services\":["
            + "{\"name\":\"Tidal\",\"version\":\"2.2.1\",\"quality\":\"HI_RES\",\"AudioSurround\":\"1\"},"
            + "{\"Name\":\"Plex\",\"Version\":\"1.0\"},"
            + "{\"name\":\"Deezer2\",\"version\":\"1.0\",\"brand\":\"B\",\"hw\":\"H\"}]}";

    @Test
    public void parsesServicesAndVersions() {
        StreamServicesCapability cap = JsonUtils.fromJson(JSON, StreamServicesCapability.class);
        assertEquals("1.2", cap.getVersion());
        // Lookups ignore case: the lower-case name finds the entry written with a capital.
        assertEquals("2.2.1", cap.getStreamServiceVersion("tidal"));
        assertEquals("HI_RES", cap.getQuality("Tidal"));
        assertEquals("1", cap.getAudioSurround("Tidal"));
        assertEquals("B", cap.getBrand("Deezer2"));
        assertEquals("H", cap.getHw("Deezer2"));
        // The second service is found although its keys are capitalised, so "Name" is read as well
        // as "name".
        assertTrue(cap.isSupportPlex());
        assertTrue(cap.isSupportDeezer2());
        // A name carrying a suffix does not count as the shorter service name.
        assertFalse(cap.isSupportDeezer());
        assertFalse(cap.isSupportSoundCloud());
        // A service not in the list gives null, not an empty string.
        assertNull(cap.getStreamServiceVersion("Rhapsody"));
        // isNewVersion holds for the first service, version "2.2.1", here looked up by its
        // upper-case name.
        assertTrue(cap.isNewVersion("TIDAL"));
    }

    @Test
    public void malformedJsonGivesNull() {
        // Malformed JSON and an empty string both give null rather than an exception.
        assertNull(JsonUtils.fromJson("{not json", StreamServicesCapability.class));
        assertNull(JsonUtils.fromJson("", StreamServicesCapability.class));
    }
}
