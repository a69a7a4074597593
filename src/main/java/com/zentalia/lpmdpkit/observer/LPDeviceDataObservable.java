package com.zentalia.lpmdpkit.observer;

/**
 * Told when a speaker's data (e.g. its audio interface) changes.
 */
public interface LPDeviceDataObservable {
    void updateData(LPNotification notification);
}
