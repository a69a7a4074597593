/*
 * fromJson and parse go through one Gson object. getStringList and replaceValues work on Gson's
 * tree model instead. The first reads one array member of the top-level object. The second walks
 * the whole tree through replace, edits the matching members in place and then serializes the tree
 * again.
 */
package com.galsaza.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's JSON reader (Gson). One shared instance, reached as JsonParser.getInstance(),
 * JsonParser.instance, JsonParserHolder.getInstance() or Companion.getInstance(). Reading text
 * that isn't the expected JSON gives null, not an exception.
 */
public class JsonParser {

    public static final JsonParser instance = new JsonParser();
    public static final Companion Companion = new Companion();

    private final Gson gson = new Gson();

    private JsonParser() {
    }

    public static JsonParser getInstance() {
        return instance;
    }

    public static JsonParser instance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public JsonParser getInstance() {
            return instance;
        }
    }

    public static final class JsonParserHolder {
        private JsonParserHolder() {
        }

        public static JsonParser getInstance() {
            return instance;
        }

        public static JsonParser get() {
            return instance;
        }
    }

    public <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * This overload serves generic targets such as a list of a model type, which a plain Class
     * value cannot express.
     */
    public <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /** The strings of the array under key in a JSON object; empty when there is none. */
    public List<String> getStringList(String json, String key) {
        List<String> list = new ArrayList<>();
        try {
            // If the text does not parse, or its top-level value is not an object, an exception is
            // thrown and the list stays empty.
            JsonObject obj = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
            JsonElement e = obj.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) {
                    // Strings, numbers and booleans are added as their text, so 5 becomes "5".
                    // Objects, arrays and JSON null entries are added as their JSON text, so a
                    // null entry becomes "null".
                    list.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
                }
            }
        } catch (RuntimeException ignored) {
        }
        return list;
    }

    /**
     * The JSON with the value of every member named in values (at any depth) replaced by the
     * given text. Text that isn't JSON comes back unchanged.
     */
    public String replaceValues(String json, Map<String, String> values) {
        if (json == null || values == null || values.isEmpty()) {
            return json;
        }
        try {
            JsonElement root = com.google.gson.JsonParser.parseString(json);
            replace(root, values);
            return root.toString();
        } catch (RuntimeException e) {
            return json;
        }
    }

    private static void replace(JsonElement e, Map<String, String> values) {
        if (e == null) {
            return;
        }
        if (e.isJsonObject()) {
            JsonObject obj = e.getAsJsonObject();
            // The keys are copied first so that adding to obj cannot disturb the loop. A matched
            // member is replaced whole and is not searched any further.
            for (String name : new ArrayList<>(obj.keySet())) {
                if (values.containsKey(name)) {
                    String v = values.get(name);
                    // A null map value writes JSON null. Any other value becomes a JSON string, so
                    // {"vol":5} with vol mapped to "7" gives {"vol":"7"}.
                    obj.add(name, v == null ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitive(v));
                } else {
                    replace(obj.get(name), values);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray arr = e.getAsJsonArray();
            // Array items are searched one after another; a primitive or null ends the recursion.
            for (JsonElement item : arr) {
                replace(item, values);
            }
        }
    }
}
