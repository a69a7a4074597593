/*
 * Checks that JsonMap parses a JSON object into a map: strings, numbers, nested objects, arrays
 * and explicit nulls keep their place. Text that is not a JSON object, an array or null each give
 * an empty map instead of an error.
 */
package com.zentalia.ixbenix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The speaker's status JSON as a key-value map (device status lookups read it). */
@RunWith(RobolectricTestRunner.class)
public class JsonMapTest {

    @Test
    public void keepsValuesNestingAndNulls() {
        JsonMap map = new JsonMap("{\"uuid\":\"FF31F09E\",\"netstat\":2,\"VersionUpdate\":\"0\","
                + "\"plm_support\":\"0x40002\",\"ota\":{\"busy\":true},\"groups\":[1,\"a\"],\"ssid\":null}");
        assertEquals("FF31F09E", map.get("uuid"));
        // Numbers come back as some Number; intValue keeps the check independent of whether it is
        // an Integer, Long or Double.
        assertEquals(2, ((Number) map.get("netstat")).intValue());
        // A quoted "0" stays a string and is not turned into a number.
        assertEquals("0", map.get("VersionUpdate"));
        // Nested objects come back as maps whose values keep their JSON types, here Boolean true.
        assertEquals(true, ((Map<?, ?>) map.get("ota")).get("busy"));
        assertEquals(2, ((List<?>) map.get("groups")).size());
        // A JSON null keeps its key with a null value, unlike a missing key.
        assertTrue(map.containsKey("ssid"));
        assertNull(map.get("ssid"));
    }

    @Test
    public void textThatIsNoObjectGivesAnEmptyMap() {
        assertTrue(new JsonMap("status: ok").isEmpty());
        assertTrue(new JsonMap("[1,2]").isEmpty());
        assertTrue(new JsonMap(null).isEmpty());
    }
}
