package com.zentalia.lpmdpkit.observer;

/**
 * Told when a music service account of a speaker signs in or out.
 */
public interface LPDeviceAccountStatusObservable {
    void updateAccountStatus(LPNotification notification);
}
