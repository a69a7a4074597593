package com.galsaza.view.pagesdevcenter.airplay;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EntryMapFactory {

    private EntryMapFactory() {
    }

    /** A map of the entries in their order; a later entry with the same key replaces an earlier one. */
    public static Map ofEntries(Map.Entry[] entries) {
        Map map = new LinkedHashMap(entries.length * 2);
        for (Map.Entry entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }
}
