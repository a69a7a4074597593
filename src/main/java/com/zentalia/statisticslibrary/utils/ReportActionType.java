/*
 * Event action names kept as string constants; the server's appLevelAction groups list names like
 * these.
 */
package com.zentalia.statisticslibrary.utils;

/** The actions of the app's own events. */
public final class ReportActionType {
    public static final String OPEN_APP = "openApp";
    public static final String FOREGROUND_APP = "foregroundApp";
    public static final String BACKGROUND_APP = "backgroundApp";
    public static final String MUSIC_SERVICE = "musicService";

    private ReportActionType() {
    }
}
