package com.galsaza.action.skin;

import android.app.Application;
import android.content.res.Resources;

/** Picks a colour from a skin package by name, or the app's own colour when the skin lacks it. */
public final class SkinColorResolver {

    private SkinColorResolver() {
    }

    public static int resolveColor(Application app, int appColorRes, Resources skin, String name, String packageName) {
        if (skin != null && name != null && packageName != null) {
            int id = skin.getIdentifier(name, "color", packageName);
            if (id != 0) {
                return skin.getColor(id, null);
            }
        }
        return app.getResources().getColor(appColorRes, null);
    }
}
