package com.galsaza.model;

import android.graphics.drawable.Drawable;

/**
 * One row of a sectioned dialog list: title, subtitle and icon.
 */
public class MenuItem2 {

    public String title;
    public String subtitle;
    public Drawable icon;

    public MenuItem2() {
    }

    public MenuItem2(String title, String subtitle, Drawable icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }
}
