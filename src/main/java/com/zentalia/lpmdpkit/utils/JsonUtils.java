/*
 * Wraps one shared Gson, built with HTML escaping off so characters such as < and = stay literal
 * in the output. Serialising yields an empty string for null or on error. Every parse overload
 * funnels into the private fromJson(String, Type), which returns null for empty input, a null type
 * or a parse error and prints the stack trace of the error.
 */
package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson helpers of the music-service kit. Parsing returns null for empty or malformed JSON instead
 * of throwing.
 */
public class JsonUtils {

    /**
     * A Gson instance is thread-safe, so this one serves all callers.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        // A null TypeToken gives null before Gson is reached.
        return typeToken == null ? null : fromJson(json, typeToken.getType());
    }

    public static <T> T fromJsonByType(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    public static <T> T fromJsonWithType(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    /** Same as fromJson(json, type). */
    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    /** The object as JSON for a log line; its class name and hash when it can't be serialised. */
    public static String describe(Object object) {
        if (object == null) {
            return "null";
        }
        try {
            return GSON.toJson(object);
        } catch (Throwable e) {
            return object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
        }
    }

    private static <T> T fromJson(String json, Type type) {
        // TextUtils.isEmpty treats null and an empty string alike, so both return null without
        // calling Gson.
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
