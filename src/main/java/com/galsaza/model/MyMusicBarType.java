package com.galsaza.model;

/**
 * The kinds of entry of the "My Music" bar list.
 */
public enum MyMusicBarType {
    TYPE_EMPTY,
    TYPE_LOCAL_PHONE,
    TYPE_USB_DISK,
    TYPE_TF_CARD,
    TYPE_WLAN,
    TYPE_LAST_PLAYED,
    TYPE_DEFINED_SONG_LIST,
    TYPE_DEFINED_ALL
}
