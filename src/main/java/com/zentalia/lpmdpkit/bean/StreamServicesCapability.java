/*
 * Gson fills it from the capability JSON, matching keys by the SerializedName annotations, and it
 * then answers lookups by service name. Every per-service question goes through findService, a
 * linear, case-insensitive scan that returns the first match. All getters and isSupport checks
 * therefore share its rules: a null list, a null name or no match gives null or false.
 * LPPlayHeader holds it in a transient field.
 */
package com.zentalia.lpmdpkit.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The music services a speaker's firmware supports, as its stream-services capability JSON tells
 * ({"version": "1.2", "services": [{"name": "Tidal", "version": "2.2", "quality": ...}, ...]}).
 * Service names are matched without regard to case.
 */
public class StreamServicesCapability implements Serializable {

    private static final long serialVersionUID = 1L;

    /** One music service of the list. */
    public static class StreamService implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Gson accepts whichever of these keys the JSON has, while writing always uses the first
         * one; for example, {"Source":"X"} sets name to "X". If one object carries two of the
         * names, the value read last wins.
         */
        @SerializedName(value = "name", alternate = {"Name", "source", "Source"})
        public String name;
        @SerializedName(value = "version", alternate = {"Version"})
        public String version;
        @SerializedName(value = "quality", alternate = {"Quality"})
        public String quality;
        @SerializedName(value = "audioSurround", alternate = {"AudioSurround", "surround"})
        public String audioSurround;
        @SerializedName(value = "brand", alternate = {"Brand"})
        public String brand;
        @SerializedName(value = "hw", alternate = {"Hw", "HW", "hardware"})
        public String hw;
    }

    @SerializedName(value = "version", alternate = {"Version"})
    private String version;
    /**
     * Starts as an empty list and stays so when the key is absent. Gson sets it to null when the
     * JSON holds "services": null, so findService and toString test for null.
     */
    @SerializedName(value = "services", alternate = {"Services", "StreamServices", "streams"})
    private List<StreamService> services = new ArrayList<>();

    public String getVersion() {
        return version;
    }

    public List<StreamService> getServices() {
        return services;
    }

    public StreamService findService(String name) {
        // A missing list or name means no service, returned as null rather than thrown.
        if (services == null || name == null) {
            return null;
        }
        for (StreamService service : services) {
            // name is the receiver, so a service with a null name simply does not match. "abc" and
            // "ABC" match the same entry, and with duplicates the earlier one wins.
            if (service != null && name.equalsIgnoreCase(service.name)) {
                return service;
            }
        }
        return null;
    }

    /** The version of the named service, null when the device lacks it. */
    public String getStreamServiceVersion(String name) {
        StreamService service = findService(name);
        // Null covers both a missing service and a listed one without a version key; this value
        // cannot tell the two apart. The other getters below behave the same way.
        return service == null ? null : service.version;
    }

    public String getQuality(String name) {
        StreamService service = findService(name);
        return service == null ? null : service.quality;
    }

    public String getAudioSurround(String name) {
        StreamService service = findService(name);
        return service == null ? null : service.audioSurround;
    }

    public String getBrand(String name) {
        StreamService service = findService(name);
        return service == null ? null : service.brand;
    }

    public String getHw(String name) {
        StreamService service = findService(name);
        return service == null ? null : service.hw;
    }

    /** True when the device lists the named service (its newer, capability-driven version). */
    public boolean isNewVersion(String name) {
        return findService(name) != null;
    }

    /**
     * Each isSupport check is only the presence of that exact name, case ignored; the service's
     * version, quality and other fields play no part.
     */
    public boolean isSupportZentaliaSpotify() {
        return findService("Spotify") != null;
    }

    public boolean isSupportRoonReady() {
        return findService("RoonReady") != null;
    }

    public boolean isSupportSoundtrack() {
        return findService("Soundtrack") != null;
    }

    public boolean isSupportIxsaVex() {
        return findService("IxsaVex") != null;
    }

    public boolean isSupportCalmRadio() {
        return findService("CalmRadio") != null;
    }

    public boolean isSupportSoundCloud() {
        return findService("SoundCloud") != null;
    }

    public boolean isSupportDeezer() {
        return findService("Deezer") != null;
    }

    /**
     * Names with a numeric suffix are separate entries: a device that lists only the plain name
     * fails this check, and the reverse also holds.
     */
    public boolean isSupportDeezer2() {
        return findService("Deezer2") != null;
    }

    public boolean isSupportPlex() {
        return findService("Plex") != null;
    }

    public boolean isSupportPandora() {
        return findService("Pandora") != null;
    }

    public boolean isSupportPandora2() {
        return findService("Pandora2") != null;
    }

    @Override
    public String toString() {
        // Prints only name:version for each non-null service, with a comma after each one. For
        // example, version 1.2 with one service A at 2.2 prints
        // StreamServicesCapability{version=1.2, services=[A:2.2,]}. Null values print as null.
        StringBuilder sb = new StringBuilder("StreamServicesCapability{version=").append(version).append(", services=[");
        if (services != null) {
            for (StreamService s : services) {
                if (s != null) {
                    sb.append(s.name).append(':').append(s.version).append(',');
                }
            }
        }
        return sb.append("]}").toString();
    }
}
