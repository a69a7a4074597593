package com.galsaza.model.menuslide;

/**
 * Kinds of messages that MenuSlideManager publishes to the menu and content screens.
 */
public enum MessageMenuType {
    /** The device's input list (PLM) changed; message = the new list. */
    TYPE_SUPPORT_PLM_CHANGED,
    /** An MCU pass-through answer (Youzhuan devices); message = the command status. */
    TYPE_YOUZHUAN_MCU,
    /** An MCU pass-through answer (Loogwood devices). */
    TYPE_LOOGWOOD_MCU,
    /** The current device changed. */
    TYPE_UUID_CHANGED,
    /** The same device was selected again. */
    TYPE_UUID_SAME_DISPLAY,
    /** The source menu was rebuilt; message = the items, extras = clear the fragment stack. */
    TYPE_SUPPORT_MENU,
    /** The empty-content tip is shown or hidden; message = shown. */
    TYPE_CT_TMPTY_CHANGED,
    /** Content fragments should close. */
    TYPE_FRAGMENT_HIDE,
    /** Internet reachability changed. */
    TYPE_INTERNET_CHANGED,
    /** The local music bars changed. */
    TYPE_LOC_MUSIC_BARS,
    /** The music services of the device changed. */
    TYPE_MDS_CHANGED,
    /** iHeartRadio login state changed. */
    TYPE_IHEARTRDIO_CHANGED,
    /** The play queue changed. */
    TYPE_PLAYQUEUE_CHANGED,
    /** A source asks for login; message = the menu key. */
    TYPE_SOURCE_LOGIN
}
