package com.zentalia.linkplayamazonmusicsdk.model;

/** One track instance of a play answer (Gson): its track definition's reference and where play events go. */
public class TrackInstancesItem {

    private String trackDefinition;
    private String playbackEventCollector;

    public String getTrackDefinition() {
        return trackDefinition == null ? "" : trackDefinition;
    }

    public String getPlaybackEventCollector() {
        return playbackEventCollector;
    }
}
