/*
 * Wraps Gson to turn objects into JSON and to parse JSON into one object or a list, building a new
 * Gson for each call.
 */
package app.json;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import logging.Logger;

public class GsonUtil {

    private static String logTag = "a";

    public static String toJson2(Object src) {
        Gson gson = new Gson();
        return gson.toJson(src);
    }

    public static <T> T fromJson(String jsonStr, Class<T> clazz) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            Logger.log("MUZO-UI", "GsonUtil --> parseJsonToBean(): error: " + e.getMessage());
            // Any parse failure is logged and returns null, so callers must check for null.
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Type type) {
        Gson gson = new Gson();
        List<T> list = null;
        try {
            list = gson.fromJson(json, type);
        } catch (Exception e) {
            Log.d(logTag, "GsonUtil --> parseJsonToList(): error: " + e.getMessage());
        }
        // The result stays null if parsing threw, and the type must be the full generic List type,
        // since Gson builds the result from it.
        return list;
    }
}
