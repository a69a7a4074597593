package com.galsaza.model.albuminfo;

/**
 * Kinds of AlbumMessage that AlarmContextStore sends to the play views, the lock screen, the
 * media notification and the alarm screens.
 */
public enum MessageAlbumType {
    TYPE_UPDATE_ALBUMINFO,
    TYPE_UPDATE_PLAYSTATUS,
    TYPE_UPDATE_SEEKTIME,
    TYPE_UPDATE_VOLUME,
    TYPE_UPDATE_PLAYMODE,
    TYPE_UPDATE_CHANNEL,
    /** Anything else about the current device changed: observers refresh everything. */
    TYPE_UPDATE_DEFAULT,
    TYPE_UPDATE_COVER,
    TYPE_UPDATE_COVER_COMMON_BLURBG,
    TYPE_UPDATE_ALIAS,
    TYPE_UPDATE_MINIBAR_STATUS,
    TYPE_UPDATE_APP_SETTING,
    TYPE_SLEEPTIMER_CHANGE,
    TYPE_CURRENT_QUEUE_SAVED,
    TYPE_ALARM_CONTEXT_CHANGED,
    TYPE_ALARM_MAIN_CHANGED,
    TYPE_CLOSE_LPLOCKACTIVITY,
    TYPE_SEARCH_DOSSTINGBA_MUSICS,
    TYPE_SLIDE_TO_DEVICELIST
}
