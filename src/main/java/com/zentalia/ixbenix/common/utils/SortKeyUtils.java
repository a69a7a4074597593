package com.zentalia.ixbenix.common.utils;

import java.util.Locale;

/**
 * Keys that order titles alphabetically without regard to case or surrounding blanks; a missing
 * title sorts first (empty key).
 */
public final class SortKeyUtils {
    private SortKeyUtils() {
    }

    public static String sortKey(String title) {
        return title == null ? "" : title.trim().toLowerCase(Locale.ROOT);
    }

    public static String key(String title) {
        return sortKey(title);
    }
}
