package com.galsaza.utils;

import android.content.Context;

import com.galsaza.model.LPDeviceConfig;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import player.host.MediaInfoHolder;

/**
 * The app's device configuration (one entry per speaker model: its names, images, features): read
 * once from the app's asset CONFIG_ASSET, or set from an answer that brought a newer one.
 */
public class DeviceConfigManager {
    public static final String CONFIG_ASSET = "device_config.json";
    private static final DeviceConfigManager INSTANCE = new DeviceConfigManager();

    private LPDeviceConfig config;
    private boolean read;

    public static DeviceConfigManager getInstance() {
        return INSTANCE;
    }

    /** The configuration, or null when the app has none. */
    public synchronized LPDeviceConfig getDeviceConfig() {
        if (config == null && !read) {
            read = true;
            config = parse(readAsset(MediaInfoHolder.appContext));
        }
        return config;
    }

    /** Takes a configuration (its JSON); an unreadable one keeps the current. */
    public synchronized void setDeviceConfig(String json) {
        LPDeviceConfig parsed = parse(json);
        if (parsed != null) {
            config = parsed;
        }
    }

    private static LPDeviceConfig parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return JsonUtils.fromJson(json, LPDeviceConfig.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String readAsset(Context context) {
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }
}
