package com.zentalia.ixbenix.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** JSON to and from objects with Gson; a text that doesn't parse gives null. */
public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A JSON array as a list of type. */
    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        try {
            return json == null ? null : GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> fromJson2List(String json, Class<T> type) {
        return fromJsonList(json, type);
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        return fromJsonList(json, type);
    }

    /** The JSON indented for reading (the text as it was when it isn't JSON). */
    public static String format(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return new GsonBuilder().setPrettyPrinting().create().toJson(element);
        } catch (RuntimeException e) {
            return json;
        }
    }
}
