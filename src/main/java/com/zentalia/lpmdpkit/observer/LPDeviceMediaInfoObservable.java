package com.zentalia.lpmdpkit.observer;

/**
 * Told when the current speaker's playback (transport state, track, source, queue) changes.
 */
public interface LPDeviceMediaInfoObservable {
    void updateMediaInfo(LPNotification notification);
}
