package com.zentalia.lpmdpkit.bean;

/**
 * A speaker's settings for one music service (getStreamServiceConfig): the service's own settings
 * in payload.
 */
public class StreamServiceConfig {

    private String source;
    private Payload payload;

    public String getSource() {
        return source;
    }

    public Payload getPayload() {
        return payload;
    }

    /** The settings the service pages read: whether the speaker plays on when the list ends. */
    public static class Payload {
        private boolean autoplay;

        public boolean getAutoplay() {
            return autoplay;
        }
    }
}
