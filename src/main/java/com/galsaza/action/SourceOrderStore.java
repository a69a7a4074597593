package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galsaza.app.WAApplication;

import java.util.ArrayList;

/**
 * The order the user gave the music sources, kept as their MainItem keys (comma-separated in the
 * app's preferences). The source lists put the keys named here first, in this order.
 */
public class SourceOrderStore {

    private static final String PREFS = "Source_Order";
    private static final String KEY_ORDER = "order";

    private static SharedPreferences prefs() {
        return WAApplication.sInstance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The saved keys in order; empty when no order was saved (entries that are not numbers are skipped). */
    public static ArrayList<Integer> loadOrder() {
        ArrayList<Integer> ids = new ArrayList<>();
        String saved = prefs().getString(KEY_ORDER, "");
        if (TextUtils.isEmpty(saved)) {
            return ids;
        }
        for (String part : saved.split(",")) {
            try {
                ids.add(Integer.valueOf(part.trim()));
            } catch (NumberFormatException ignored) {
                // a damaged entry is left out
            }
        }
        return ids;
    }
}
