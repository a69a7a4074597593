package com.galsaza.action.skin;

import com.galsaza.app.WAApplication;

import java.util.Observable;

/** Where the skin packages (skin_black.apk, skin_violet.apk, skin_white.apk) are kept. */
public class SkinAssets extends Observable {
    public static String baseDir = WAApplication.sInstance == null ? "skin/"
            : WAApplication.sInstance.getFilesDir().getPath() + "/skin/";
}
