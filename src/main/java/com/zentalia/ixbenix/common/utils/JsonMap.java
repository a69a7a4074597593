package com.zentalia.ixbenix.common.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The keys and values of a JSON object text, as a map: text, numbers and booleans as they are,
 * nested objects as maps and arrays as lists; JSON null as null. A text that is not a JSON object
 * gives an empty map.
 */
public class JsonMap extends HashMap<String, Object> {

    public JsonMap(String json) {
        if (json == null) {
            return;
        }
        try {
            fill(this, new JSONObject(json));
        } catch (JSONException e) {
            clear();
        }
    }

    private JsonMap() {
    }

    private static void fill(HashMap<String, Object> map, JSONObject object) throws JSONException {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, convert(object.get(key)));
        }
    }

    private static Object convert(Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JsonMap nested = new JsonMap();
            fill(nested, (JSONObject) value);
            return nested;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        return value;
    }
}
