package com.galsaza.model;


/**
 * A speaker display'\''s brightness settings: level, auto-brightness (1 = on) and screen off (disable, 0 = off).
 */
public class ScreenBrightnessInfo {

    public int default_bright;
    public int auto_sense_enable;
    public int disable = 1;
}
