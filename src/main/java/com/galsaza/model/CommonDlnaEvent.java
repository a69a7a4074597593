package com.galsaza.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A speaker's common event (the JSON its UPnP event carries): the category it is about ("udisk",
 * "media_server", "bluetooth", "audiocast", "hardware", ...) and the body with the values, for the
 * device that sent it.
 */
public class CommonDlnaEvent {
    public DeviceItem deviceItem;
    public String category = "";
    private JSONObject body = new JSONObject();

    public CommonDlnaEvent() {
    }

    /** json: {"category": "...", "body": {...}}; an unreadable text gives an empty event. */
    public CommonDlnaEvent(DeviceItem deviceItem, String json) {
        this.deviceItem = deviceItem;
        try {
            JSONObject o = new JSONObject(json);
            category = o.optString("category", "");
            JSONObject b = o.optJSONObject("body");
            if (b != null) {
                body = b;
            }
        } catch (JSONException | NullPointerException e) {
            // not an event of this kind
        }
    }

    /** Whether the event is about category (case-insensitive). */
    public boolean hit(String name) {
        return name != null && name.equalsIgnoreCase(category);
    }

    public boolean hit(List<String> names) {
        if (names == null) {
            return false;
        }
        for (String name : names) {
            if (hit(name)) {
                return true;
            }
        }
        return false;
    }

    /** The body's value of key (a number, text, object...), or fallback when it has none. */
    public Object getBody(String key, Object fallback) {
        Object value = body.opt(key);
        return value == null || value == JSONObject.NULL ? fallback : value;
    }

    /** The body's value of key as text, or null. */
    public String getBodyAsString(String key) {
        Object value = body.opt(key);
        return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }

    public JSONObject getBody() {
        return body;
    }
}
