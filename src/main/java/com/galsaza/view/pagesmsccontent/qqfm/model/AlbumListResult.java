/*
 * Holds the album entries of a category answer, each built from one JSON object by
 * AlbumListBean.parse and then read through its getters. Since the entry type extends
 * QQFMBaseItem, an album can be kept in the pages' saved state along with categories and shows.
 */
package com.galsaza.view.pagesmsccontent.qqfm.model;

import org.json.JSONObject;

/** The albums of a category ({"albums": [...]}). */
public class AlbumListResult {

    /** An album ("album_id", "album_name", "album_cover", "album_desc", "category_name"). */
    public static class AlbumListBean extends QQFMBaseItem {
        private String album_id = "";
        private String album_name = "";
        private String album_cover = "";
        private String album_desc = "";
        private String category_name = "";

        /**
         * Copies the five keys as strings. A missing key reads as the empty string, so a sparse
         * album object still yields an entry, just with blank fields.
         */
        public static AlbumListBean parse(JSONObject o) {
            AlbumListBean b = new AlbumListBean();
            b.album_id = o.optString("album_id");
            b.album_name = o.optString("album_name");
            b.album_cover = o.optString("album_cover");
            b.album_desc = o.optString("album_desc");
            b.category_name = o.optString("category_name");
            return b;
        }

        public String getAlbum_id() {
            return album_id;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public String getAlbum_cover() {
            return album_cover;
        }

        public String getAlbum_desc() {
            return album_desc;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
