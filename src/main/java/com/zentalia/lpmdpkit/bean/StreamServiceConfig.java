package com.zentalia.lpmdpkit.bean;

/**
 * A speaker's settings for one music service (getStreamServiceConfig): the service name and its
 * settings in payload.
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

    /** The service's settings; autoplay is whether the speaker goes on with similar tracks. */
    public static class Payload {
        private boolean autoplay;

        public boolean getAutoplay() {
            return autoplay;
        }
    }
}
