package com.zentalia.linkplayamazonmusicsdk.model;

import java.util.Map;

/** One track definition of a play answer (Gson): the audio to stream. */
public class TrackDefintionInfo {

    private Audio audio;

    public Audio getAudio() {
        return audio;
    }

    /** The stream: its address, the headers to send, and when it expires. */
    public static class Audio {
        private String uri;
        private long expires;
        private Map<String, String> headers;

        public String getUri() {
            return uri;
        }

        public long getExpires() {
            return expires;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }
    }
}
