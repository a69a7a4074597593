package com.galsaza.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import app.lang.ResourceLookup;

/**
 * The app's configured values (help and policy page addresses and the like), looked up by name
 * among the app's string resources; a name without a value gives "". getConfig() returns the same
 * lookup. Reached as ConfigManager.instance, ConfigManager.getInstance() or
 * ConfigManager.Companion.getInstance().
 */
public class ConfigManager {

    public static final ConfigManager instance = new ConfigManager();
    public static final Companion Companion = new Companion();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public ConfigManager getInstance() {
            return instance;
        }
    }

    public ConfigManager getConfig() {
        return this;
    }

    /** The value of the named setting, "" when it has none. */
    public String getString(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        try {
            int id = ResourceLookup.getStringId(name);
            Resources res = ResourceLookup.getResources();
            if (id != 0 && res != null) {
                return res.getString(id);
            }
        } catch (RuntimeException ignored) {
        }
        return "";
    }

    public String getValue(String name) {
        return getString(name);
    }
}
