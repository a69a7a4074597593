/* Stand-in for Cling's MediaInfo (modified Cling 1.0; no registry serves it): the reply of
 * AVTransport GetMediaInfo. */
package org.teleal.cling.support.model;

import java.util.Map;

public class MediaInfo {
    private final Map<String, Object> values;

    public MediaInfo(Map<String, Object> values) {
        this.values = values;
    }

    private String get(String name) {
        Object v = values.get(name);
        return v == null ? null : v.toString();
    }

    public String getCurrentURI() {
        return get("CurrentURI");
    }

    public String getCurrentURIMetaData() {
        return get("CurrentURIMetaData");
    }

    public String getNextURI() {
        return get("NextURI");
    }

    public String getNextURIMetaData() {
        return get("NextURIMetaData");
    }

    public long getNumberOfTracks() {
        try {
            return Long.parseLong(get("NrTracks"));
        } catch (Exception e) {
            return 0;
        }
    }

    public String getMediaDuration() {
        return get("MediaDuration");
    }

    public String getPlayMedium() {
        return get("PlayMedium");
    }
}
