/*
 * Names the kind of change a notice carries; the observer manager does not read it, so the caller
 * picks the notify method that matches.
 */
package com.zentalia.lpmdpkit.observer;

/**
 * What changed on the current speaker.
 */
public enum LPNotificationType {
    TRANSPORT_STATE_CHANGED,
    META_DATA_CHANGED,
    TRACK_SOURCE_CHANGED,
    CURRENT_QUEUE_CHANGED,
    AUDIO_INTERFACE_CHANGED,
    PASSTHROUGH_MESSAGE_CHANGED,
    MUSIC_SOURCE_ACCOUNT_CHANGE,
    MUSIC_SOURCE_ACCOUNT_LOGOUT
}
