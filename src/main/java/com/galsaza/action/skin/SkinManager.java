package com.galsaza.action.skin;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.galsaza.app.WAApplication;

/**
 * The skin in use: a skin package's resources and name, or none (the app's own look). Resources
 * are looked up by name in the skin first and in the app second. Observers hear a
 * SkinChangeMessage when the skin changes.
 */
public class SkinManager extends SkinAssets {

    private static final SkinManager INSTANCE = new SkinManager();

    private Resources skinResources;
    private String skinPackage;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public synchronized void apply(Resources resources, String packageName) {
        skinResources = resources;
        skinPackage = packageName;
        setChanged();
        notifyObservers(new SkinChangeMessage(packageName));
    }

    public synchronized void reset() {
        apply(null, null);
    }

    public synchronized boolean hasSkin() {
        return skinResources != null && skinPackage != null;
    }

    /** The drawable or mipmap of this name, or null when neither the skin nor the app has it. */
    public synchronized Drawable getDrawable(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (hasSkin()) {
            Drawable d = find(skinResources, skinPackage, name);
            if (d != null) {
                return d;
            }
        }
        WAApplication app = WAApplication.sInstance;
        return app == null ? null : find(app.getResources(), app.getPackageName(), name);
    }

    /** The colour of this name, or def when neither the skin nor the app has it. */
    public synchronized int getColor(String name, int def) {
        if (hasSkin()) {
            int id = skinResources.getIdentifier(name, "color", skinPackage);
            if (id != 0) {
                return skinResources.getColor(id, null);
            }
        }
        WAApplication app = WAApplication.sInstance;
        if (app != null) {
            int id = app.getResources().getIdentifier(name, "color", app.getPackageName());
            if (id != 0) {
                return app.getResources().getColor(id, null);
            }
        }
        return def;
    }

    private static Drawable find(Resources res, String pkg, String name) {
        int id = res.getIdentifier(name, "drawable", pkg);
        if (id == 0) {
            id = res.getIdentifier(name, "mipmap", pkg);
        }
        return id == 0 ? null : res.getDrawable(id, null);
    }
}
