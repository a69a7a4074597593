/*
 * Holds the show entries of an album answer. ShowListBean.parse builds a show from one JSON object
 * and, when the object has a stream block, a PlayUrlBean with the three qualities. Shows extend
 * QQFMBaseItem, so they are Serializable, and any PlayUrlBean they hold must be too.
 */
package com.galsaza.view.pagesmsccontent.qqfm.model;

import org.json.JSONObject;

/** The shows of an album ({"shows": [...]}). */
public class AlbumShowListResult {

    /** A show ("show_id", "show_name", "play_url": {"low", "medium", "high"}). */
    public static class ShowListBean extends QQFMBaseItem {
        private String show_id = "";
        private String show_name = "";
        private PlayUrlBean play_url;

        public static ShowListBean parse(JSONObject o) {
            ShowListBean b = new ShowListBean();
            b.show_id = o.optString("show_id");
            b.show_name = o.optString("show_name");
            // optJSONObject yields null when "play_url" is absent or is not an object, so play_url
            // stays null and callers must check getPlay_url before choosing a stream.
            JSONObject url = o.optJSONObject("play_url");
            if (url != null) {
                // Each quality is read with optString, so a missing quality becomes an empty
                // string rather than dropping the whole block.
                b.play_url = new PlayUrlBean(url.optString("low"), url.optString("medium"), url.optString("high"));
            }
            return b;
        }

        public String getShow_id() {
            return show_id;
        }

        public String getShow_name() {
            return show_name;
        }

        /** The show's streams; null when it has none. */
        public PlayUrlBean getPlay_url() {
            return play_url;
        }
    }

    /** A show's streams by quality. */
    public static class PlayUrlBean implements java.io.Serializable {
        /**
         * Serializing a show serializes this object as well, which is why PlayUrlBean implements
         * Serializable; the fields never change after construction.
         */
        private final String low;
        private final String medium;
        private final String high;

        public PlayUrlBean(String low, String medium, String high) {
            this.low = low;
            this.medium = medium;
            this.high = high;
        }

        public String getLow() {
            return low;
        }

        public String getMedium() {
            return medium;
        }

        public String getHigh() {
            return high;
        }
    }
}
