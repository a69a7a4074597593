package com.galsaza.utils;

import android.graphics.Bitmap;

import java.util.Observable;

/**
 * The app's blurred page background: observers (the content pages) receive a BackgroundEvent whose
 * bitmap they show behind their content; a null bitmap means the default launch image.
 */
public class FuzzyBackground extends Observable {

    private static final FuzzyBackground instance = new FuzzyBackground();

    public static FuzzyBackground getInstance() {
        return instance;
    }

    public enum BackgroundType {
        FULL_BACKGROUD
    }

    public static class BackgroundEvent {
        public final BackgroundType type;
        public final Bitmap bitmap;

        public BackgroundEvent(BackgroundType type, Bitmap bitmap) {
            this.type = type;
            this.bitmap = bitmap;
        }
    }
}
