/*
 * Holds one answer of the v2.2 API. The item lists are either at the top level or nested under
 * favorites.data. getResultList gives a copy of one of these lists with its null entries dropped.
 * isNotEmpty tells whether the answer has any entry worth reading.
 */
package com.galsaza.view.pagesmsccontent.rhapsody.newapi.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An answer of the catalogue service's v2.2 API (read by Gson): a list per kind of item, or the
 * same lists under favorites.data, the favourite states, and meta with the address of the next
 * page.
 */
public class TorrariaRequestResult {

    public List<AlbumBean> albums;
    public List<ArtistBean> artists;
    public List<TrackBean> tracks;
    public List<PlaylistBean> playlists;
    public List<StatusBean> status;
    public FavoritesBean favorites;
    public MetaBean meta;

    /** The list without its null entries (null for no list). */
    public <T> List<T> getResultList(List<T> list) {
        // A missing list stays null, not empty, so callers can still tell a missing kind of item
        // from an empty one.
        if (list == null) {
            return null;
        }
        // The answer's own list is left as it is: for [a, null, b] a new list [a, b] is returned.
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    /** True when the answer holds any item. */
    public boolean isNotEmpty() {
        // The top-level status list counts here, but under favorites only albums, artists, tracks
        // and playlists do. An answer whose only entries are in favorites.data.status therefore
        // gives false.
        return notEmpty(albums) || notEmpty(artists) || notEmpty(tracks) || notEmpty(playlists) || notEmpty(status)
                || (favorites != null && favorites.data != null && (notEmpty(favorites.data.albums) || notEmpty(favorites.data.artists)
                || notEmpty(favorites.data.tracks) || notEmpty(favorites.data.playlists)));
    }

    private static boolean notEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static class ContributingArtists {
        public String mainartist;
        public String primaryArtist;
    }

    public static class AlbumBean {
        public String id;
        public String name;
        public String label;
        public int discCount;
        public String artistName;
        public String artistId;
        public ContributingArtists contributingArtists;
        public List<String> tags;
    }

    public static class ArtistBean {
        public String id;
        public String name;
    }

    public static class TrackBean {
        public String id;
        public String name;
        public int disc;
        public double playbackSeconds;
        public String artistId;
        public String artistName;
        public String albumId;
        public String albumName;
    }

    public static class PlaylistBean {
        public String id;
        public String name;
        public String description;
        public int favoriteCount;
        public int trackCount;
    }

    public static class StatusBean {
        public String id;
        public boolean isFavorite;
    }

    public static class FavoritesBean {
        public DataBean data;
    }

    /**
     * Has the same fields as the top-level lists, but isNotEmpty does not read its status list.
     */
    public static class DataBean {
        public List<AlbumBean> albums;
        public List<ArtistBean> artists;
        public List<TrackBean> tracks;
        public List<PlaylistBean> playlists;
        public List<StatusBean> status;
    }

    public static class QueryBean {
        public String next;
    }

    public static class MetaBean {
        public int totalCount;
        public int returnedCount;
        public QueryBean query;
    }
}
