package com.zentalia.observer;

/**
 * A screen that NotificationManager2 tells about music-service changes (favourites, playlists,
 * logins).
 */
public interface UiRefreshable extends NotificationObserver {
    void refreshUI(LPMSNotification notification);
}
