package com.galsaza.model.calderio;

/** One speaker model on the "pick your speaker" setup page: its name, setup mode, picture and colour. */
public class SpeakerSelectModeItem {
    public String strContext;
    public int mode;
    /** Drawable resource id of the speaker's picture. */
    public int id_icon;
    public int color_bg;
    public boolean isChecked;
    /** The name the model's own access point starts with. */
    public String ssid;
}
