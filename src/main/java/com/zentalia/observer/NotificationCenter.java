package com.zentalia.observer;

/**
 * Sends a music-service notification to the observing screens (through NotificationManager2).
 */
public class NotificationCenter {

    private static final NotificationCenter INSTANCE = new NotificationCenter();

    public static NotificationCenter getInstance() {
        return INSTANCE;
    }

    public void sendMsg(LPMSNotification notification) {
        NotificationManager2.getInstance().dispatchNotification(notification);
    }
}
