package com.galsaza.action.skin;

/** Sent to SkinManager's observers after a skin was applied. */
public class SkinChangeMessage {
    public final String packageName;

    public SkinChangeMessage(String packageName) {
        this.packageName = packageName;
    }
}
