/*
 * Keeps one shared Gson instance, which Gson allows across threads. Parse failures come back as
 * null, so callers check for null instead of catching.
 */
package com.zentalia.statisticslibrary.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON for the statistics library. The readers give null for text that doesn't parse.
 */
public final class GsonCore {
    private static final Gson GSON = new Gson();

    private GsonCore() {
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /**
     * A null json also gives null, because Gson returns null for null input; queryAllUploadLogData
     * relies on this to skip unreadable rows.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T fromModelJson(String json, TypeToken<T> type) {
        try {
            return GSON.fromJson(json, type.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
