package com.galsaza.view.pagesmsccontent.menu_settings;

/**
 * What a settings row opens: the app-settings rows (version, appearance, language, FAQ, feedback,
 * help pages, privacy policy, user agreement, shop, forum, rating, Chromecast) and the generic
 * first/second option rows of other settings lists.
 */
public enum SETTING_ITEM_TYPE {
    NONE,
    OPTION_1,
    OPTION_2,
    VER_TYPE,
    APP_Appearance,
    App_Language,
    FAQ_TYPE,
    FEEDBACK_TYPE,
    CAN_NOT_CONTORL_TYPE,
    User_Manual,
    RELEASE_NOTES,
    RoadMap,
    RATE,
    Shop,
    Forum,
    Things_to_Try,
    Learn_Physical_Buttons,
    PRIVACY_POLIVY,
    USER_AGREEMENT,
    VIFA_INSTRUCTIONS,
    VIFA_OFFICIAL_WEBSITE,
    Help_Center,
    Chromecast_Built_In
}
