/*
 * A mutable holder for one change notice, filled step by step by NotifiyBuilder and handed to
 * LPDeviceObserverManager's notify methods.
 */
package com.zentalia.lpmdpkit.observer;

/**
 * A change notice of a speaker: its kind, the speaker's uuid and the new value (payload, often
 * JSON).
 */
public class LPNotification {

    /**
     * The fields are public and unchecked, so any of them is null when its builder setter was not
     * called.
     */
    public LPNotificationType type;
    public String uuid;
    public String payload;

    public LPNotificationType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "LPNotification{type=" + type + ", uuid=" + uuid + ", payload=" + payload + "}";
    }

    /** Builds an LPNotification. */
    public static class NotifiyBuilder {
        /**
         * build returns this same instance, not a copy, so setter calls after build still change
         * the returned notice; use one builder per notice.
         */
        private final LPNotification notification = new LPNotification();

        public NotifiyBuilder setType(LPNotificationType type) {
            notification.type = type;
            return this;
        }

        public NotifiyBuilder setUuid(String uuid) {
            notification.uuid = uuid;
            return this;
        }

        public NotifiyBuilder setPayload(String payload) {
            notification.payload = payload;
            return this;
        }

        public LPNotification build() {
            return notification;
        }
    }
}
