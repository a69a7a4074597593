/*
 * Builds a map from exactly three key-value pairs by wrapping them as entries for
 * EntryMapFactory.ofEntries. The raw Map return type lets callers assign the result to typed
 * fields.
 */
package com.galsaza.view.pagesdevcenter.airplay;

import java.util.AbstractMap;
import java.util.Map;

public final class PairMapFactory {

    public static Map mapOf(Object key1, Object value1, Object key2, Object value2, Object key3, Object value3) {
        return EntryMapFactory.ofEntries(new Map.Entry[]{new AbstractMap.SimpleEntry<>(key1, value1),
                new AbstractMap.SimpleEntry<>(key2, value2), new AbstractMap.SimpleEntry<>(key3, value3)});
    }
}
