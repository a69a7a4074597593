package com.zentalia.lpmstuneinui;

/** The pages of the radio directory's index: home, browse, favourites, its settings and the custom page. */
public enum PageType {
    HOME,
    BROWSE,
    FAVORITE,
    SETTING,
    CUSTOM
}
