package com.galsaza.action.skin;

/** Sent to the pages' observers when the app's skin (theme colours, images) has changed. */
public class SkinChangeEvent {
    public SkinChangeEvent() {
    }
}
