package com.zentalia.lpmstuneinui;

/** The pages of the radio directory's index: home, browse, favourites and its settings. */
public enum PageType {
    HOME,
    BROWSE,
    FAVORITE,
    SETTING
}
