package com.zentalia.lpmdpkit.bean;

/**
 * A speaker's settings for one music service (getStreamServiceConfig): the service's own JSON in
 * payload.
 */
public class StreamServiceConfig {

    private String source;
    private String payload;

    public String getSource() {
        return source;
    }

    public String getPayload() {
        return payload;
    }
}
