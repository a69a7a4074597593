package com.galsaza.utils;

/** Debug options of the app; off in a normal run. */
public class DebugFlags {
    /** Shows the debug entries of the menus. */
    public static boolean enabled = false;

    private DebugFlags() {
    }
}
