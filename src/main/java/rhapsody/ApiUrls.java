/*
 * Builds request address templates for the music service. Each getter joins one of the four host
 * fields to a path and returns a string whose %s slots are filled in the order they appear. Most
 * getters call RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11() on each call: they take the
 * /v2.2 path when it returns true and the /v1 path otherwise, while the rest have one fixed path.
 * The shared static fields query and the hosts are read on every call, so changing them affects
 * templates built afterwards but not strings already returned.
 */
package rhapsody;

import app.rhapsody.RhapsodyPlaybackHelper;

public class ApiUrls
{
	// Extra query parameters appended to most request URLs
	public static String query = "";
	public static boolean enabled = false;

	/**
	 * The service's hosts, by scheme as the templates name them; a test points them at a stand-in
	 * on this machine. The pages build their image addresses from them too.
	 */
	public static String torrariaHttps = "https://api.torraria.com";
	public static String torrariaHttp = "http://api.torraria.com";
	public static String rhapsodyHttps = "https://api.rhapsody.com";
	public static String rhapsodyHttp = "http://api.rhapsody.com";
    /**
     * This template has no '?', so the first '&' in query becomes '?', e.g. "&apikey=k" gives
     * ".../tracks?apikey=k". The only slot is the station id.
     */
    public static String getStationTracksUrl()
    {
    	String Url;
        // The check runs again on every call, so two calls can return different strings if its
        // answer changes in between.
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = rhapsodyHttps + "/v2.2/stations/%s/tracks";
            Url += query.replaceFirst("&", "?");
        } else {
            Url = rhapsodyHttps + "/v1/stations/%s/tracks";
            Url += query.replaceFirst("&", "?");
        }
        return Url;
    }

    /**
     * The radio station seeded by one track, which the speaker plays: the station tracks of the
     * track's id (the only slot).
     */
    public static String getPLAY_TRACK_RADIO_URL()
    {
        return getStationTracksUrl();
    }

    /**
     * Slots are the playlist id, then the key. On /v2.2 the template fixes paging at limit=200 and
     * offset=0, so it never asks past the first 200 entries. On /v1 the template sets no paging.
     */
    public static String getPlaylistTracksUrlV1()
    {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = rhapsodyHttp + "/v2.2/me/library/playlists/%s/tracks?limit=200&offset=0&apikey=%s";
            // The template already has a '?', so query is appended unchanged: with query "&a=1"
            // the /v2.2 result ends "offset=0&apikey=%s&a=1", and an empty query leaves the
            // template as it is.
            Url += query;

        } else {
            Url = rhapsodyHttp + "/v1/playlists/%s/tracks?apikey=%s";
            Url += query;
        }
        return Url;
    }

    /**
     * Slots, in order: tag id, key, limit. There is no offset slot.
     */
    public static final String getTagPlaylistsUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = torrariaHttp + "/v2.2/tags/%s/playlists?apikey=%s&limit=%s";
            Url += query;
        } else {
            Url = torrariaHttp + "/v1/tags/%s/playlists?apikey=%s&limit=%s";
            Url += query;
        }
        return Url;
    }

    /**
     * Has only a /v1 path, so no version check is made. Slots are the post id and the key.
     */
    public static String getPostUrl() {
    	String Url;
        Url = torrariaHttp + "/v1/posts/%s?apikey=%s";
        Url += query;
        return Url;
    }

    /**
     * Only a /v1 path. Slots are the genre id, then the key.
     */
    public static String getGenreStationsUrl() {
    	String Url;
        Url = torrariaHttp + "/v1/genres/%s/stations?apikey=%s";
        Url += query;
        return Url;
    }

    /**
     * Appends no query and has no key slot, so the only slot is the playlist id. The /v1 path ends
     * in /tracks and the /v2.2 path does not, and both branches return exactly what
     * getPlaylistEntriesUrl returns.
     */
    public static String getPlaylistUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = torrariaHttps + "/v2.2/me/library/playlists/%s";
        } else {
            Url = torrariaHttps + "/v1/me/playlists/%s/tracks";
        }
        return Url;
    }

    public static String getSearchUrl() {
    	String Url;
        // Slots in order: key, limit, search text, result type. Formatting inserts the search text
        // as given, so nothing here escapes spaces or '&' in it. Query comes after the type slot.
        Url = torrariaHttp + "/v1/search?apikey=%s&limit=%s&q=%s&type=%s";
        Url += query;
        return Url;
    }

    public static String getSimilarArtistsUrl() {
    	String Url;
        Url = torrariaHttp + "/v1/artists/%s/similar?apikey=%s";
        Url += query;
        return Url;
    }

    public static final String getAlbumPicksUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            // Slots: key, limit, offset.
            Url = torrariaHttp + "/v2.2/albums/picks?apikey=%s&limit=%s&offset=%s";
            Url += query;
        } else {
        	Url = torrariaHttp + "/v1/albums/picks?apikey=%s&limit=%s&offset=%s";
            Url += query;
        }
        return Url;
    }

    public static String getTrackUrl() {
    	String Url;
        Url = torrariaHttp + "/v1/tracks/%s?apikey=%s";
        Url += query;
        return Url;
    }

    public static final String getTopAlbumsUrl() {
    	String Url;
        // Example: with the check true and query "&lang=en", the result is torrariaHttp +
        // "/v2.2/albums/top?apikey=%s&limit=%s&offset=%s&lang=en". Formatting with k, 20 and 40
        // fills key k, limit 20 and offset 40.
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = torrariaHttp + "/v2.2/albums/top?apikey=%s&limit=%s&offset=%s";
            Url += query;
        } else {
        	Url = torrariaHttp + "/v1/albums/top?apikey=%s&limit=%s&offset=%s";
            Url += query;
        }
        return Url;
    }

    /**
     * Unlike getTopAlbumsUrl there is no offset slot: genre id, key, limit.
     */
    public static String getGenreTopAlbumsUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = torrariaHttp + "/v2.2/genres/%s/albums/top?apikey=%s&limit=%s";
            Url += query;
        } else {
        	Url = torrariaHttp + "/v1/genres/%s/albums/top?apikey=%s&limit=%s";
            Url += query;
        }
        return Url;
    }

    /**
     * Only a /v1 path. Slots: artist id, key, limit.
     */
    public static String getArtistTopAlbumsUrl() {
    	String Url;
        Url = torrariaHttp + "/v1/artists/%s/albums/top?apikey=%s&limit=%s";
        Url += query;
        return Url;
    }

    /**
     * Built on rhapsodyHttp rather than torrariaHttp, as are the top tracks, genre top tracks and
     * artist top tracks getters, so changing torrariaHttp does not move these requests.
     */
    public static final String getTopArtistsUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = rhapsodyHttp + "/v2.2/artists/top?apikey=%s&limit=%s&offset=%s";
            Url +=  query;
        } else {
        	Url = rhapsodyHttp + "/v1/artists/top?apikey=%s&limit=%s&offset=%s";
            Url +=  query;
        }
        return Url;
    }

    public static String getGenreTopArtistsUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = torrariaHttp + "/v2.2/genres/%s/artists/top?apikey=%s&limit=%s";
            Url += query;
        } else {
        	Url = torrariaHttp + "/v1/genres/%s/artists/top?apikey=%s&limit=%s";
            Url += query;
        }
        return Url;
    }

    public static String getTopTracksUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = rhapsodyHttp + "/v2.2/tracks/top?apikey=%s&limit=%s&offset=%s";
            Url +=  query;
        } else {
        	Url = rhapsodyHttp + "/v1/tracks/top?apikey=%s&limit=%s&offset=%s";
            Url  += query;
        }
        return Url;
    }

    /**
     * Four slots: genre id, key, limit, offset.
     */
    public static String getGenreTopTracksUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = rhapsodyHttp + "/v2.2/genres/%s/tracks/top?apikey=%s&limit=%s&offset=%s";
            Url += query;
        } else {
        	Url = rhapsodyHttp + "/v1/genres/%s/tracks/top?apikey=%s&limit=%s&offset=%s";
            Url += query;
        }
        return Url;
    }

    public static final String getArtistTopTracksUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = rhapsodyHttp + "/v2.2/artists/%s/tracks/top?apikey=%s&limit=%s";
            Url += query;
        } else {
        	Url = rhapsodyHttp + "/v1/artists/%s/tracks/top?apikey=%s&limit=%s";
            Url += query;
        }
        return Url;
    }

    /**
     * Returns the same strings as getPlaylistUrl in both branches, with no query and no key slot.
     */
    public static String getPlaylistEntriesUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = torrariaHttps + "/v2.2/me/library/playlists/%s";
        } else {
        	Url = torrariaHttps + "/v1/me/playlists/%s/tracks";
        }
        return Url;
    }

    /**
     * Slots: album id, then key, on rhapsodyHttp. getAlbumUrl below has the same slots.
     */
    public static String getAlbumTracksUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = rhapsodyHttp + "/v2.2/albums/%s/tracks?apikey=%s";
            Url += query;
        } else {
        	Url = rhapsodyHttp + "/v1/albums/%s/tracks?apikey=%s";
            Url += query;
        }
        return Url;
    }

    /**
     * Both branches end in /tracks here, unlike getPlaylistUrl's /v2.2 path. The playlist id is
     * the only slot, and no query is appended.
     */
    public static String getPlaylistTracksUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = torrariaHttps + "/v2.2/me/library/playlists/%s/tracks";
        } else {
        	Url = torrariaHttps + "/v1/me/playlists/%s/tracks";
        }
        return Url;
    }

    public static String getAlbumUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = rhapsodyHttp + "/v2.2/albums/%s?apikey=%s";
            Url += query;
        } else {
        	Url = rhapsodyHttp + "/v1/albums/%s?apikey=%s";
            Url += query;
        }
        return Url;
    }

    /**
     * Has no slot. Only the /v2.2 branch fixes limit=200 and appends query. The /v1 branch returns
     * the bare path, the same string getUserAlbumsUrl returns.
     */
    public static String getLibraryAlbumsUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = torrariaHttps + "/v2.2/me/library/albums?limit=200";
            Url += query;
        } else {
        	Url = torrariaHttps + "/v1/me/library/albums";
        }
        return Url;
    }

    /**
     * Slots: artist id, limit, offset. There is no key slot, so query is the only source of
     * further parameters.
     */
    public static String getArtistLibraryAlbumsUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = torrariaHttps + "/v2.2/me/library/artists/%s/albums?limit=%s&offset=%s";
            Url += query;
        } else {
        	Url = torrariaHttps + "/v1/me/library/artists/%s/albums?limit=%s&offset=%s";
            Url += query;
        }
        return Url;
    }

    /**
     * Same shape as getLibraryAlbumsUrl: no slot, /v2.2 adds limit=200 and query, and /v1 returns
     * the bare path.
     */
    public static String getLibraryArtistsUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = torrariaHttps + "/v2.2/me/library/artists?limit=200";
        	Url += query;
        } else {
        	Url = torrariaHttps + "/v1/me/library/artists";
        }
        return Url;
    }

    public static String getPostsUrl() {
    	String Url;
        Url = rhapsodyHttp + "/v1/posts?apikey=%s&limit=%s&offset=%s";
        Url += query;
        return Url;
    }

    /**
     * Slots: limit, offset. There is no key slot, and both branches use rhapsodyHttps.
     */
    public static String getLibraryTracksUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = rhapsodyHttps + "/v2.2/me/library/tracks?limit=%s&offset=%s";
            Url += query;
        } else {
        	Url = rhapsodyHttps + "/v1/me/library/tracks?limit=%s&offset=%s";
            Url += query;
        }
        return Url;
    }

    public static String getArtistUrl() {
    	String Url;
        Url = torrariaHttp + "/v1/artists/%s?apikey=%s";
        Url += query;
        return Url;
    }

    public static String getArtistBioUrl() {
    	String Url;
        Url = torrariaHttp + "/v1/artists/%s/bio?apikey=%s";
        Url += query;
        return Url;
    }

    public static final String getGenrePostsUrl() {
    	String Url;
        Url = torrariaHttp + "/v1/genres/%s/posts?apikey=%s&limit=%s";
        Url += query;
        return Url;
    }

    /**
     * Only a /v1 path, on rhapsodyHttp. The key is its single slot.
     */
    public static String getFeaturedTagsUrl() {
    	String Url;
        Url = rhapsodyHttp + "/v1/tags/featured?apikey=%s";
        Url += query;
        return Url;
    }

    public static String getGenreUrl() {
    	String Url;
        Url = torrariaHttp + "/v1/genres/%s?apikey=%s";
        Url += query;
        return Url;
    }

    /**
     * The one slot is the album id. Only the /v2.2 branch appends query, turning its first '&'
     * into '?' since the path has none. The /v1 branch returns the bare path.
     */
    public static String getLibraryAlbumTracksUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            Url = rhapsodyHttps + "/v2.2/me/library/albums/%s/tracks";
            // replaceFirst reads "&" as a regular expression, which matches the plain character.
            // An empty query adds nothing, and a query with no '&' is appended as it stands.
            Url += query.replaceFirst("&", "?");
        } else {
        	Url = rhapsodyHttps + "/v1/me/library/albums/%s/tracks";
        }
        return Url;
    }

    /**
     * No slots. The first-'&'-to-'?' rule for query applies on /v2.2 only.
     */
    public static String getListensUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
        	Url = rhapsodyHttps + "/v2.2/me/listens";
            Url += query.replaceFirst("&", "?");
        } else {
            Url = rhapsodyHttps + "/v1/me/listens";
        }
        return Url;
    }

    public static String getFavoritesUrl() {
    	String Url;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11()) {
            // /v2.2 also fixes isStreamableOnly=true and filter=track ahead of the limit and
            // offset slots. /v1 has just those two slots.
            Url = rhapsodyHttps + "/v2.2/me/favorites?isStreamableOnly=true&filter=track&limit=%s&offset=%s";
            Url += query;
        } else {
        	Url = rhapsodyHttps + "/v1/me/favorites?limit=%s&offset=%s";
            Url += query;
        }
        return Url;
    }

    public static String getGenreNewAlbumsUrl() {
    	String Url;
        Url = torrariaHttp + "/v1/genres/%s/albums/new?apikey=%s&limit=%s";
        Url += query;
        return Url;
    }

    /**
     * Only a /v1 path, on rhapsodyHttp. Slots: key, limit, offset.
     */
    public static String getNewAlbumsUrl() {
    	String Url;
        Url = rhapsodyHttp + "/v1/albums/new?apikey=%s&limit=%s&offset=%s";
        Url += query;
        return Url;
    }

    /**
     * This getter and all below make no version check and append no query. Each returns a fixed
     * host and path with at most one slot, for an id, and some paths are /v1 and some /v2.2
     * whatever the check says.
     */
    public static String getLibraryAlbumUrl() {
    	String Url;
        Url = torrariaHttps + "/v1/me/library/albums/%s";
        return Url;
    }

    public static String getUserPlaylistUrl() {
        return torrariaHttps + "/v1/me/playlists/%s";
    }

    public static String getUserStationUrl() {
        return torrariaHttps + "/v1/me/stations/%s";
    }

    public static String getFavoriteUrl() {
        return torrariaHttps + "/v2.2/me/favorites/%s";
    }

    public static String getLibraryTrackUrl() {
    	String Url;
        Url =  torrariaHttps + "/v2.2/me/library/tracks/%s";
        return Url;
    }
    public static String getUserAlbumsUrl() {
    	String Url;
        Url = torrariaHttps + "/v1/me/library/albums";
        return Url;
    }
    
    public static String getUserStationsUrl() {
    	String Url;
        Url = torrariaHttps + "/v1/me/stations";
        return Url;
    }

    public static String getUserFavoritesUrl() {
    	String Url;
        Url = torrariaHttps + "/v1/me/favorites";
        return Url;
    }

    public static String getUserLibraryTracksUrl() {
    	String Url;
        Url = torrariaHttps + "/v1/me/library/tracks";
        return Url;
    }

    public static String getUserPlaylistsUrl() {
    	String Url;
        Url = torrariaHttps + "/v1/me/playlists";
        return Url;
    }

    
    /**
     * Returns the same string as getUserStationsUrl.
     */
    public static String getStationsUrl() {
        return torrariaHttps + "/v1/me/stations";
    }

    /**
     * The single slot takes the whole ids value as one string.
     */
    public static String getFavoriteStatusUrl() {
    	String Url;
        Url = torrariaHttps + "/v2.2/me/favorites/status?ids=%s";
        return Url;
    }

    /**
     * Returns the same string as getUserPlaylistsUrl.
     */
    public static String getPlaylistsUrl() {
    	String Url;
        Url = torrariaHttps + "/v1/me/playlists";
        return Url;
    }

}
