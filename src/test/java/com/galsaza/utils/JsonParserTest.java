/*
 * Exercises JsonParser through each of the access points used here. It covers typed reading into a
 * plain class, parse returning null for text that is not JSON, replaceValues rewriting chosen keys
 * at any depth while other members stay as they are, and getStringList reading a string array
 * under a key.
 */
package com.galsaza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The shared JSON reader: typed reads, members replaced at any depth, string lists. */
public class JsonParserTest {
    /**
     * Fields are filled by matching the JSON keys, so they must keep the names used in the strings
     * below.
     */
    static class Eq {
        String name;
        int bands;
    }

    @Test
    public void readsAndReplaces() {
        Eq eq = JsonParser.getInstance().fromJson("{\"name\":\"Rock\",\"bands\":10}", Eq.class);
        assertEquals("Rock", eq.name);
        assertEquals(10, eq.bands);
        assertNull(JsonParser.JsonParserHolder.get().parse("unknown command", Eq.class));

        Map<String, String> values = new HashMap<>();
        values.put("endpointId", "FF31F09E");
        values.put("friendlyName", "Kitchen");
        String out = JsonParser.Companion.getInstance().replaceValues(
                "[{\"endpointId\":\"x\",\"cap\":{\"friendlyName\":\"y\",\"keep\":1}}]", values);
        assertEquals("[{\"endpointId\":\"FF31F09E\",\"cap\":{\"friendlyName\":\"Kitchen\",\"keep\":1}}]", out);

        assertEquals(Arrays.asList("adc", "dsp"),
                JsonParser.instance.getStringList("{\"soundCardHwError\":[\"adc\",\"dsp\"]}", "soundCardHwError"));
    }
}
