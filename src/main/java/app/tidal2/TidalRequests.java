/*
 * Builds requests against the service's URLs, sends them through the shared DefaultHttpClient, and
 * turns the JSON replies into item lists for three callback interfaces. Most read methods share
 * one pattern. They look up a TidalEtagCache entry keyed by the request URL, deliver its stored
 * body at once, and send its eTag as If-None-Match. On a non-304 reply they store the new body and
 * ETag under the same URL and deliver again. The write methods only report "success" or the error,
 * while private deliver* methods pick the parser and the callback, and parse* methods map JSON
 * arrays to items with defaults for missing keys.
 */
package app.tidal2;

import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.TidalRequestETagItem;
import com.galsaza.model.tidal.search.TiDalSearchArtistItem;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.DefaultHttpClient;
import app.net.HeaderUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;

/** Tidal API requests and parsing of their responses. */
public class TidalRequests {

    /**
     * The write calls report the literal "success" without reading the response.
     * loadArtistPicture also uses onSuccess for a parse failure, passing "".
     */
    public interface StringCallback {
        /**
         * Receives the picture URL from loadArtistPicture, the ETag text from fetchRawText, or
         * "success" from createPlaylist, addFavorite, addTracksToPlaylist, removeFavorite and
         * removePlaylistTrack.
         */
        void onSuccess(String s);

        /**
         * Receives the HTTP client's exception, or an Exception with the message "err" when a read
         * handler gets a null result from the client.
         */
        void onError(Throwable t);
    }

    /**
     * Callback for the main-page lists built by parseMainItems: featured, discovery, genres, moods
     * and rising. The list given to onSuccess can be null after a null body, an empty array or a
     * parse error.
     */
    public interface MainItemCallback {
        /**
         * In deliverDiscoveryItems, deliverGenreItems and deliverCategoryItems a JSON error first
         * calls onError and then still calls this with null, so one response can reach both
         * methods.
         */
        void onSuccess(List<TiDalMainBaseItem> items);

        void onError(Throwable t);
    }

    /**
     * Callback for paged item lists. kind is the string the caller passed for that purpose (type,
     * kind, types, filter or type1), total comes from totalNumberOfItems or is 0 when the key is
     * absent, and items may be null.
     */
    public interface TrackListCallback {
        /**
         * For the cached loaders this can fire twice in one call: first from the stored body,
         * before the load method returns, and again from a fresh non-304 reply.
         */
        void onItems(String kind, int total, List<TiDalTracksBaseItem> items);

        /**
         * Receives client errors, the "err" Exception for a null result, or a Throwable carrying
         * only a JSONException's localized message. Several deliver methods still call onItems
         * after calling this.
         */
        void onError(Throwable t);
    }

    /**
     * Feeds fetchRawText and the eTag of every cache entry written by the loaders. A null or empty
     * header set, or one without an ETag, gives the empty string rather than null.
     */
    private static String extractEtag(Headers headers) {
        if (headers != null) {
            int size = headers.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    String name = headers.name(i);
                    // Upper-casing the name makes the match case-insensitive, so "ETag", "etag"
                    // and "Etag" all match. The loop returns at the first match, so any later ETag
                    // header is ignored.
                    if (name.toUpperCase().equals("ETAG")) {
                        return headers.value(i);
                    }
                }
            }
        }
        // A reply without an ETag therefore stores "" as the entry's eTag, and a later cached call
        // sends that "" as If-None-Match.
        return "";
    }

    /**
     * Requests an items page and reports only the ETag of the response.
     */
    public static void fetchRawText(String type, String id, int offset, String count,
                                      StringCallback callback) {
        // The URL is the one loadTrackPage builds, but here no cache entry is read or written, no
        // If-None-Match is sent, and the body is dropped. Only the reply's ETag, or "", reaches
        // the callback.
        String url = TidalUrls.getTracksUrl(type, id, offset, count);
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                // A null result goes through this object's own onError2, so the caller sees
                // onError with the message "err" and never onSuccess.
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                // On 304 the handler returns without calling back at all. The caller then gets
                // neither onSuccess nor onError for this request, so it must not wait on one.
                if (parser.statusCode == 304) {
                    return;
                }
                String backEtag = extractEtag(parser.headers);
                if (callback != null) {
                    callback.onSuccess(backEtag);
                }
            }
        });
    }

    /**
     * Posts a title together with the session to the given user's URL.
     */
    public static void createPlaylist(String userid, String title, String sessionId,
                         StringCallback callback) {
        // The user id only shapes the URL. Title, token, session id and country code travel as the
        // name/value list handed to post.
        String url = TidalUrls.getLegacyUserPlaylistsUrl(userid);
        List<RequestParams.HeaderPair> headers = new ArrayList();
        headers.add(new RequestParams.HeaderPair("title", title));
        headers.add(new RequestParams.HeaderPair("token", "YOUR_TIDAL_TOKEN"));
        headers.add(new RequestParams.HeaderPair("sessionId", sessionId));
        // TidalUrls.countryCode is a static field read each time this runs, so a change to it
        // applies to requests built afterwards.
        headers.add(new RequestParams.HeaderPair("countryCode", TidalUrls.countryCode));
        new ArrayList<>();
        DefaultHttpClient.getInstance().post(url, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                // createPlaylist is the only method here whose handlers call super.onError2 and
                // super.onSuccess2. Each of those calls runs before the caller's callback.
                super.onError2(e);
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                super.onSuccess2(result);

                if (callback != null) {
                    // The result object is never inspected here. Even a null result reports
                    // "success", unlike the read handlers, which turn null into onError.
                    callback.onSuccess("success");
                }
            }
        }, headers);
    }

    /**
     * Posts a single name/value pair to the favorites URL of a user.
     */
    public static void addFavorite(String userid, String path, String paramName, String paramValue,
                                   String sessionId, StringCallback callback) {
        // userid, path and sessionId all go into the URL. Only the single name/value pair travels
        // in the pair list.
        String url = TidalUrls.getFavoritesUrl(userid, path, sessionId);
        List<RequestParams.HeaderPair> headers = new ArrayList();
        headers.add(new RequestParams.HeaderPair(paramName, paramValue));

        DefaultHttpClient.getInstance().post(url, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                if (callback != null) {
                    callback.onSuccess("success");
                }
            }
        }, headers);
    }

    /**
     * Adds tracks to a playlist at the given index; the etag is sent as If-None-Match.
     *
     * @param playlistId playlist id
     * @param mediaIds   comma separated track ids
     */
    public static void addTracksToPlaylist(String playlistId, String mediaIds, int toIndex, String sessionId,
                                           String etag, StringCallback callback) {
        // Two lists are built. headerPairs carries trackIds, toIndex, token, sessionId and
        // countryCode, while requestHeaders carries only If-None-Match, and postWithHeaders
        // receives requestHeaders first and headerPairs second.
        String url = TidalUrls.getPlaylistTracksUrl(playlistId);
        List<RequestParams.HeaderPair> headerPairs = new ArrayList();
        headerPairs.add(new RequestParams.HeaderPair("trackIds", mediaIds));
        // toIndex becomes text by string concatenation, so 3 becomes "3". mediaIds is passed
        // through unchanged, so the caller must build the comma separated id list.
        headerPairs.add(new RequestParams.HeaderPair("toIndex", toIndex + ""));
        headerPairs.add(new RequestParams.HeaderPair("token", "YOUR_TIDAL_TOKEN"));
        headerPairs.add(new RequestParams.HeaderPair("sessionId", sessionId));
        headerPairs.add(new RequestParams.HeaderPair("countryCode", TidalUrls.countryCode));
        List<RequestParams.HeaderPair> requestHeaders = new ArrayList();
        // The etag comes from the caller, not from TidalEtagCache. This method neither reads nor
        // updates any cache entry.
        requestHeaders.add(new RequestParams.HeaderPair("If-None-Match", etag));

        DefaultHttpClient.getInstance().postWithHeaders(url, new NoOpCallback() {

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                if (callback != null) {
                    callback.onSuccess("success");
                }
            }
        }, requestHeaders, headerPairs);
    }

    /**
     * Loads a page of albums. A cached copy is delivered first, then the page is
     * requested again with its ETag and delivered unless the server answers 304.
     */
    public static void loadAlbums(String type, String id, String veltabexImageSize, String filter,
                                        int offset, int limit, TrackListCallback callback) {
        // filter is used twice. It shapes the URL, and as the type in deliverPlaylistOrTrackPage
        // it picks the parser: "playlists" parses playlists, "artists" goes to
        // deliverSearchArtists, and any other value parses tracks.
        String url = TidalUrls.getAlbumsUrl(type, id, filter, offset, limit);
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        List<RequestParams.HeaderPair> headerPairs = HeaderUtils.headerPairs();
        // A cache entry counts only when its searchUrl is non-empty. On a hit its eTag goes out as
        // If-None-Match and its stored body is delivered at once, inside this call and before the
        // request is sent. The callback can therefore fire before loadAlbums returns, and
        // then a second time with the fresh page.
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            // This decoding and the getBytes call in the handler both use the platform default
            // charset, so the stored body decodes as it was encoded on the same device.
            String backMsg = new String(tidalRequestETagItem.content);
            deliverPlaylistOrTrackPage(backMsg, filter, veltabexImageSize, callback);
        }
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object backResult) {
                if (backResult == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) backResult;
                // A 304 means the copy already delivered from the cache is current. Nothing more
                // is reported and the stored entry is left as it is.
                if (parser.statusCode == 304) {
                    return;
                }
                // The new entry is handed to saveEtag. searchUrl is set to the URL so that the hit
                // test on a later call accepts it, eTag may be "" when the reply had none, and
                // content is the body's bytes.
                String backEtag = extractEtag(parser.headers);
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                // parser.url holds the text that is cached and parsed, here and in every other
                // read handler in this class.
                String entityStr = parser.url;
                tidalRequestETagItem.content = entityStr.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                // The body is saved before it is parsed. A reply that fails to parse is still
                // stored and will be delivered from the cache on the next call for this URL.
                deliverPlaylistOrTrackPage(entityStr, filter, veltabexImageSize, callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });
    }

    /**
     * Searches albums.
     *
     * @param types passed back to the callback as the kind of the result
     */
    public static void searchAlbums(String query, String types, String veltabexImageSize, int offset,
                                    int limit, TrackListCallback callback) {
        // The search methods send a plain get with no If-None-Match, never touch TidalEtagCache,
        // and do not test for 304. Every non-null result is parsed and delivered once.
        String url = TidalUrls.getSearchAlbumsUrl(query, offset, limit);
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                // The body goes to deliverArtistTracks, which maps its items through
                // parseSearchAlbums. types is only echoed back as the kind in onItems.
                deliverArtistTracks(parser.url, types, veltabexImageSize, callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });
    }


    /**
     * Searches artists.
     *
     * @param types passed back to the callback as the kind of the result
     */
    public static void loadSearchArtists(String query, String types, String veltabexImageSize, int offset,
                                     int limit, TrackListCallback callback) {
        // No caching here either. The reply is handed to deliverSearchArtists, which reads each
        // items element directly as an artist object, with no item wrapper.
        String url = TidalUrls.getSearchArtistsUrl(query, offset, limit);
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                // The whole reply, including totalNumberOfItems, is parsed inside
                // deliverSearchArtists. A missing items key gives onError("failed").
                deliverSearchArtists(parser.url, types, veltabexImageSize, callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });
    }

    /**
     * Searches playlists.
     *
     * @param types passed back to the callback as the kind of the result
     */
    public static void searchPlaylists(String query, String types, String veltabexImageSize, int offset,
                                       int limit, TrackListCallback callback) {
        // Results go to deliverSearchPlaylists and then parsePlaylists. That parser accepts
        // entries bare or wrapped in item objects and drops any entry that fails to parse.
        String url = TidalUrls.getSearchPlaylistsUrl(query, offset, limit);
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                // A JSON error or a missing items key reaches the caller only as onError. onItems
                // is not called for this request in those cases.
                deliverSearchPlaylists(parser.url, types, veltabexImageSize, callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });
    }

    /**
     * Searches tracks.
     *
     * @param types passed back to the callback as the kind of the result
     */
    public static void searchTracks(String query, String types, String veltabexImageSize, int offset,
                                    int limit, TrackListCallback callback) {
        // The body is parsed by deliverArtistAlbums, which maps items through parseTracks. Each
        // entry therefore gets song_id and playUri, and its album cover is preferred over its own.
        String url = TidalUrls.getSearchTracksUrl(query, offset, limit);
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                // veltabexImageSize becomes parseTracks' size argument. If it is null or blank,
                // every albumArtURI in the result is "" even though cover keeps the image id.
                deliverArtistAlbums(parser.url, types, veltabexImageSize, callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });
    }

    /**
     * Loads a page of items of the given kind, using the cached ETag copy first.
     */
    public static void loadPagedItems(String type, String id, String kind, String veltabexImageSize,
                                      int offset, int limit, TrackListCallback callback) {
        // kind shapes the URL and also selects the parser in deliverPlaylistOrTrackPage, on both
        // the cached and the network path. Both copies of one page are therefore parsed the same
        // way.
        String url = TidalUrls.getPagedItemsUrl(type, id, kind, offset, limit);
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        // The list starts empty, so without a cache hit the request carries no extra pairs at all.
        List<RequestParams.HeaderPair> headerPairs = new ArrayList();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            // The cached copy is parsed and delivered synchronously here, before getWithHeaders is
            // even called.
            deliverPlaylistOrTrackPage(new String(tidalRequestETagItem.content), kind, veltabexImageSize, callback);
        }
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                if (parser.statusCode == 304) {
                    return;
                }
                String backEtag = extractEtag(parser.headers);
                String resultBack = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = resultBack.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverPlaylistOrTrackPage(resultBack, kind, veltabexImageSize, callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Loads an ordered track list, using the cached ETag copy first.
     *
     * @param type passed back to the callback as the kind of the result
     */
    public static void loadOrderedTracks(String type, String veltabexImageSize, String id, int offset,
                                         String count, TrackListCallback callback) {
        // type does double duty. It goes into the URL, and it is passed as the kind to
        // deliverTrackItems, so onItems receives the type as its kind.
        String url = TidalUrls.getOrderedTracksUrl(type, id, offset, count);
        // The cache is keyed by the URL string alone. Calls that build the same URL share one
        // entry, and a call that changes any part of the URL starts without a cached copy.
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        List<RequestParams.HeaderPair> headerPairs = new ArrayList();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            // deliverTrackItems needs an items array. If the stored body lacks one, the caller
            // gets onError and then onItems with a null list, both before the network request goes
            // out.
            deliverTrackItems(new String(tidalRequestETagItem.content), type, veltabexImageSize, callback);
        }

        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                if (parser.statusCode == 304) {
                    return;
                }
                String backEtag = extractEtag(parser.headers);
                String entityStr = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = entityStr.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverTrackItems(entityStr, type, veltabexImageSize, callback);

            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });
    }

    /**
     * Loads the featured entries, using the cached ETag copy first.
     */
    public static void loadFeatured(MainItemCallback callback) {
        // The featured body is read as a top-level JSON array, not an object with items.
        // deliverSuggestedItems parses it with "" as the image size given to
        // TidalUrls.getImageUrl.
        String url = TidalUrls.getFeaturedUrl();
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        List<RequestParams.HeaderPair> headerPairs = new ArrayList();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            // If the cached copy fails to parse, the error is only logged and the callback gets
            // onSuccess(null). The network request is still sent afterwards.
            deliverSuggestedItems(new String(tidalRequestETagItem.content), callback);
        }
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                if (parser.statusCode == 304) {
                    return;
                }
                String backEtag = extractEtag(parser.headers);
                String resultBack = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = resultBack.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverSuggestedItems(resultBack, callback);

            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });
    }

    /**
     * Loads a track list, using the cached ETag copy first.
     *
     * @param type "playlists" parses playlists, anything else parses tracks
     */
    public static void loadAlbumTracksPage(String albumId, String veltabexImageSize, String type, int offset,
                                  String count, TrackListCallback callback) {
        // type does not reach the URL, which is built from albumId, offset and count. type only
        // selects the parser in deliverPlaylistOrTrackPage, where "artists" is handled as well as
        // "playlists".
        String url = TidalUrls.getAlbumTracksUrl(albumId, offset, count);
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        List<RequestParams.HeaderPair> headerPairs = new ArrayList();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            String backMsg = new String(tidalRequestETagItem.content);
            deliverPlaylistOrTrackPage(backMsg, type, veltabexImageSize, callback);
        }
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                if (parser.statusCode == 304) {
                    return;
                }
                String backEtag = extractEtag(parser.headers);
                String entityStr = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = entityStr.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverPlaylistOrTrackPage(entityStr, type, veltabexImageSize, callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Loads the top tracks of an artist, using the cached ETag copy first.
     *
     * @param kind passed back to the callback as the kind of the result
     */
    public static void loadTopTracks(String type, String id, String veltabexImageSize,
                                     String kind, int offset, int limit, TrackListCallback callback) {
        // type and id only shape the URL. The result is always parsed as tracks and reported under kind,
        // on both the cached and the network path.
        String url = TidalUrls.getTopTracksUrl(type, id, offset, limit);
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        // Like loadAlbums, this starts from HeaderUtils.headerPairs(), so the default pairs
        // travel with If-None-Match.
        List<RequestParams.HeaderPair> headerPairs = HeaderUtils.headerPairs();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            // Both paths use deliverTrackItems, so kind never changes the parser, unlike the
            // loaders that route through deliverPlaylistOrTrackPage.
            deliverTrackItems(new String(tidalRequestETagItem.content), kind, veltabexImageSize, callback);

        }
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                if (parser.statusCode == 304) {
                    return;
                }
                String backEtag = extractEtag(parser.headers);
                String resultBack = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = resultBack.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverTrackItems(resultBack, kind, veltabexImageSize, callback);

            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });

    }

    /**
     * Loads an items page and parses it as tracks, using the cached ETag copy first.
     *
     * @param kind passed back to the callback as the kind of the result
     */
    public static void loadTrackPage(String type, String id, String veltabexImageSize, String kind,
                                     int offset, String count, TrackListCallback callback) {
        // The URL is the same one fetchRawText requests, so both read the same server page. Only
        // this method caches it and delivers items.
        String url = TidalUrls.getTracksUrl(type, id, offset, count);
        // On both paths deliverItemsPage always parses tracks. kind is only echoed back to
        // onItems.
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        List<RequestParams.HeaderPair> headerPairs = new ArrayList();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            // The cached delivery here happens before the request. A cached body without items
            // produces onError followed by onItems with a null list.
            deliverItemsPage(new String(tidalRequestETagItem.content), kind, veltabexImageSize, callback);
        }
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                if (parser.statusCode == 304) {
                    return;
                }
                String backEtag = extractEtag(parser.headers);
                String entityStr = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = entityStr.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverItemsPage(entityStr, kind, veltabexImageSize, callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });
    }

    /**
     * Loads a favorites page of artists, albums or tracks, using the cached ETag copy first.
     *
     * @param type1 artists, albums or tracks
     */
    public static void loadFavoritesPage(String userid, String type1, String sessionId, String veltabexImageSize,
                                              int offset, int limit, TrackListCallback callback) {
        // type1 must be "artists", "albums" or "tracks" to get a list. deliverFavoritesPage
        // compares it with equals, and any other value still reaches onItems, with a null list.
        String url = TidalUrls.getFavoritesPageUrl(userid, type1, sessionId, offset, limit);
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        List<RequestParams.HeaderPair> headerPairs = new ArrayList<RequestParams.HeaderPair>();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            String backMsg = new String(tidalRequestETagItem.content);
            // The stored body is parsed with the same type1 as the fresh one, so both deliveries
            // use the same parser.
            deliverFavoritesPage(backMsg, type1, veltabexImageSize,
                    callback);
        }

        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                if (parser.statusCode == 304) {
                    return;
                }
                String backEtag = extractEtag(parser.headers);
                String resultBack = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = resultBack.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverFavoritesPage(resultBack, type1, veltabexImageSize,
                        callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });
    }

    /**
     * Loads a favorites page of playlists or tracks, using the cached ETag copy first.
     *
     * @param type1 "playlists" parses playlists, anything else parses tracks
     */
    public static void loadFavoritePlaylistsOrTracks(String uid, String type1, String sessionId, String veltabexImageSize,
                                         int offset, int limit, TrackListCallback callback) {
        // This uses the same getFavoritesPageUrl as loadFavoritesPage. For equal arguments
        // both methods read and write one cache entry, but parse it differently.
        String url = TidalUrls.getFavoritesPageUrl(uid, type1, sessionId, offset, limit);
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        List<RequestParams.HeaderPair> headerPairs = new ArrayList<RequestParams.HeaderPair>();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            String backMsg = new String(tidalRequestETagItem.content);
            // Here "playlists" and "artists" pick their own parsers and anything else is parsed as
            // tracks. For example, "albums" goes through parseTracks here but through parseAlbums
            // in loadFavoritesPage.
            deliverPlaylistOrTrackPage(backMsg, type1, veltabexImageSize,
                    callback);
        }

        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                if (parser.statusCode == 304) {
                    return;
                }
                String backEtag = extractEtag(parser.headers);
                String resultBack = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = resultBack.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverPlaylistOrTrackPage(resultBack, type1, veltabexImageSize,
                        callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });

    }

    /**
     * Loads the playlists of a user, using the cached ETag copy first.
     *
     * @param type "playlists" parses playlists, anything else parses tracks
     */
    public static void loadUserPlaylists(String uid, String sessionId, String type, String veltabexImageSize,
                                         TrackListCallback callback) {
        // No offset or limit is passed, so the whole list comes from one URL. type only selects
        // the parser and is echoed back as the kind.
        String url = TidalUrls.getUserPlaylistsUrl(uid, sessionId);
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        List<RequestParams.HeaderPair> headerPairs = new ArrayList();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            // For type "playlists" the items go through parsePlaylists, which skips entries that
            // fail to parse. The list length can therefore be smaller than the stored array.
            deliverPlaylistOrTrackPage(new String(tidalRequestETagItem.content), type, veltabexImageSize, callback);

        }

        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                if (parser.statusCode == 304) {
                    return;
                }

                String backEtag = extractEtag(parser.headers);
                String entityStr = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = entityStr.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverPlaylistOrTrackPage(entityStr, type, veltabexImageSize, callback);

            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });
    }

    /**
     * Loads an artist and reports the URL of its picture, or "" when the response cannot be parsed.
     */
    public static void loadArtistPicture(String artistId, StringCallback callback) {
        // No cache and no 304 test here. The reply is parsed as one JSON object and only its
        // picture key is read.
        String url = TidalUrls.getArtistUrl(artistId);
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                String entityStr = parser.url;
                String backStr = new String(entityStr);

                try {
                    JSONObject melaleucaObj = new JSONObject(backStr);
                    // A missing picture key gives "", which is still passed to getImageUrl with
                    // the fixed size "320x214". Only a JSON parse error produces the bare ""
                    // below.
                    String imageUrl = melaleucaObj.has("picture") ? melaleucaObj.getString("picture") : "";
                    imageUrl = TidalUrls.getImageUrl(imageUrl, "320x214");
                    if (callback != null) {
                        callback.onSuccess(imageUrl);
                    }
                } catch (JSONException e) {
                    // The parse error is reported through onSuccess(""), not onError, so a caller
                    // that needs to tell failure apart must test for the empty string.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onSuccess("");
                    }
                }

            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });

    }

    /**
     * Removes an entry from the favorites of a user.
     */
    public static void removeFavorite(String userid, String path, String id, String sessionId,
                                      StringCallback callback) {
        // The sessionId is handed to the URL builder here. removePlaylistTrack instead sends an etag
        // as an If-None-Match header.
        String url = TidalUrls.getFavoriteItemUrl(userid, path, id, sessionId);
        // delete takes no header list here, so no If-None-Match is sent. As with the other writes,
        // the result object is not inspected.
        DefaultHttpClient.getInstance().delete(url, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                if (callback != null) {
                    callback.onSuccess("success");
                }
            }
        });

    }

    /**
     * Removes a track from a playlist; the etag is sent as If-None-Match.
     */
    public static void removePlaylistTrack(String playlistId, int entryId, String sessionId, String requestEtag,
                                           StringCallback callback) {
        // entryId and sessionId go to the URL builder, and requestEtag goes only into the
        // If-None-Match header. The cache entry for the playlist's track page is not updated by
        // this call.
        String url = TidalUrls.getPlaylistTrackUrl(playlistId, entryId, sessionId);
        List<RequestParams.HeaderPair> requestHeaders = new ArrayList();
        requestHeaders.add(new RequestParams.HeaderPair("If-None-Match", requestEtag));

        DefaultHttpClient.getInstance().deleteWithHeaders(requestHeaders, url, new NoOpCallback() {

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                if (callback != null) {
                    callback.onSuccess("success");
                }
            }
        });

    }

    /**
     * Loads the discovery entries, using the cached ETag copy first.
     */
    public static void loadDiscovery(MainItemCallback callback) {
        // The URL takes no arguments, so there is a single cache entry for discovery.
        String url = TidalUrls.getDiscoveryUrl();
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        List<RequestParams.HeaderPair> headerPairs = new ArrayList();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            // deliverDiscoveryItems passes "" as the image size, so no caller-chosen size applies
            // here, unlike loadGenres and loadMoods.
            deliverDiscoveryItems(new String(tidalRequestETagItem.content), callback);
        }
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }

                HttpResult parser = (HttpResult) result;
                // The ETag is read before the 304 test here, unlike most loaders. On a 304 the
                // value is simply left unused.
                String backEtag = extractEtag(parser.headers);
                if (parser.statusCode == 304) {
                    return;
                }

                String resultBack = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = resultBack.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverDiscoveryItems(resultBack, callback);

            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });

    }

    /**
     * Loads the genres, using the cached ETag copy first.
     */
    public static void loadGenres(String veltabexImageSize, MainItemCallback callback) {
        // veltabexImageSize does not affect the URL or the cache key. It is passed to
        // deliverGenreItems on both paths, so cached and fresh items get image URLs of the same
        // size.
        String url = TidalUrls.getGenresUrl();
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        List<RequestParams.HeaderPair> headerPairs = new ArrayList();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            deliverGenreItems(new String(tidalRequestETagItem.content), veltabexImageSize,
                    callback);
        }
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }

                HttpResult parser = (HttpResult) result;
                String backEtag = extractEtag(parser.headers);
                if (parser.statusCode == 304) {
                    return;
                }
                String resultBack = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = resultBack.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverGenreItems(resultBack, veltabexImageSize, callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });

    }

    /**
     * Loads the category entries, using the cached ETag copy first.
     */
    public static void loadMoods(String veltabexImageSize, MainItemCallback callback) {
        // Like loadGenres, this caches one argument-free URL and parses a top-level array, here
        // through deliverCategoryItems with the given image size.
        String url = TidalUrls.getMoodsUrl();
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        List<RequestParams.HeaderPair> headerPairs = new ArrayList();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            // A JSON error in the stored body calls onError and then onSuccess(null) before the
            // request is sent.
            deliverCategoryItems(new String(tidalRequestETagItem.content), veltabexImageSize, callback);
        }
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult parser = (HttpResult) result;
                String backEtag = extractEtag(parser.headers);
                if (parser.statusCode == 304) {
                    return;
                }

                String resultBack = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = resultBack.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverCategoryItems(resultBack, veltabexImageSize, callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });

    }

    /**
     * Loads the rising entries, using the cached ETag copy first.
     */
    public static void loadRising(MainItemCallback callback) {
        // The flow matches loadDiscovery. deliverRisingItems, however, only logs a JSON error and
        // reports onSuccess(null) without onError.
        String url = TidalUrls.getRisingUrl();
        TidalRequestETagItem tidalRequestETagItem = TidalEtagCache.getInstance().getEtag(url);
        List<RequestParams.HeaderPair> headerPairs = new ArrayList();
        if (tidalRequestETagItem != null && tidalRequestETagItem.searchUrl != null && tidalRequestETagItem.searchUrl.length() > 0) {
            headerPairs.add(new RequestParams.HeaderPair("If-None-Match", tidalRequestETagItem.eTag));
            deliverRisingItems(new String(tidalRequestETagItem.content), callback);
        }
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }

                HttpResult parser = (HttpResult) result;
                String backEtag = extractEtag(parser.headers);
                if (parser.statusCode == 304) {
                    return;
                }

                String resultBack = parser.url;
                TidalRequestETagItem tidalRequestETagItem = new TidalRequestETagItem();
                tidalRequestETagItem.searchUrl = url;
                tidalRequestETagItem.eTag = backEtag;
                tidalRequestETagItem.content = resultBack.getBytes();
                TidalEtagCache.getInstance().saveEtag(tidalRequestETagItem);
                deliverRisingItems(resultBack, callback);
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

        });

    }

    /**
     * Parses album entries wrapped in "item" objects; returns null on a parse error.
     *
     * @param imageSize
     * @param genreArray
     * @return
     */
    public static List<TiDalTracksBaseItem> parseAlbums(String imageSize, JSONArray genreArray) {
        // A null or empty array gives null, not an empty list. deliverFavoritesPage passes that
        // null straight to onItems.
        if (genreArray == null) {
            return null;
        }
        int count = genreArray.length();
        if (count <= 0) {
            return null;
        }
        List<TiDalTracksBaseItem> foryoulist = new ArrayList<TiDalTracksBaseItem>();
        for (int index = 0; index < count; ++index) {
            TiDalTracksBaseItem item = new TiDalTracksBaseItem();
            try {
                JSONObject genreObject = genreArray.getJSONObject(index);
                // created is read from the wrapper object, beside item, and becomes publish_time
                // even when the wrapper has no item.
                if (genreObject.has("created")) {
                    item.publish_time = genreObject.getString("created");
                } else {
                    item.publish_time = "";
                }

                // An entry without item is still added, with album_id, artist, creator, url, cover
                // and albumArtURI reset. title, duration and the stream flags keep whatever the
                // new object holds.
                if (genreObject.has("item")) {
                    JSONObject albumObject = genreObject.getJSONObject("item");
                    if (albumObject.has("id")) {
                        item.album_id = albumObject.getLong("id");
                    } else
                        item.album_id = 0;
                    if (albumObject.has("title")) {
                        String albumName = albumObject.getString("title");
                        item.title = albumName;
                    } else
                        item.title = "";
                    // A missing duration becomes 1, not 0, here and in every other parser in this
                    // class that reads duration.
                    if (albumObject.has("duration")) {
                        item.duration = albumObject.getLong("duration");
                    } else
                        item.duration = 1;
                    if (albumObject.has("streamReady")) {
                        item.streamReady = albumObject.getBoolean("streamReady");
                    } else
                        item.streamReady = false;
                    if (albumObject.has("streamStartDate")) {
                        item.streamStartDate = albumObject.getString("streamStartDate");
                    } else
                        item.streamStartDate = "";
                    if (albumObject.has("allowStreaming")) {
                        item.allowStreaming = albumObject.getBoolean("allowStreaming");
                    } else
                        item.allowStreaming = false;
                    if (albumObject.has("premiumStreamingOnly")) {
                        item.premiumStreamingOnly = albumObject.getBoolean("premiumStreamingOnly");
                    } else
                        item.premiumStreamingOnly = false;

                    // The track count is stored as text in track, with "0" when numberOfTracks is
                    // absent.
                    if (albumObject.has("numberOfTracks")) {
                        item.track = albumObject.getString("numberOfTracks");
                    } else {
                        item.track = "0";
                    }

                    // The album's numberOfVolumes fills volumeNumber. The track parsers fill the
                    // same field from a key named volumeNumber.
                    if (albumObject.has("numberOfVolumes")) {
                        item.volumeNumber = albumObject.getInt("numberOfVolumes");
                    } else {
                        item.volumeNumber = 0;
                    }
                    if (albumObject.has("releaseDate")) {
                        item.releaseDate = albumObject.getString("releaseDate");
                    } else
                        item.releaseDate = "";
                    if (albumObject.has("copyright")) {
                        item.copyright = albumObject.getString("copyright");
                    } else
                        item.copyright = "";

                    if (albumObject.has("type")) {
                        item.typeAlbum = albumObject.getString("type");
                    } else
                        item.typeAlbum = "";
                    if (albumObject.has("version")) {
                        item.version = albumObject.getString("version");
                    } else
                        item.version = "";

                    if (albumObject.has("url")) {
                        item.url = albumObject.getString("url");
                    } else
                        item.url = "";
                    // cover keeps the raw image id and albumArtURI is built from it with
                    // imageSize. Both are "" when cover is absent, and imageSize is passed to
                    // getImageUrl as given.
                    if (albumObject.has("cover")) {
                        item.cover = albumObject.getString("cover");
                        item.albumArtURI = TidalUrls.getImageUrl(item.cover, imageSize);
                    } else {
                        item.cover = "";
                        item.albumArtURI = "";
                    }

                    if (albumObject.has("artist")) {
                        JSONObject artistObject = albumObject.getJSONObject("artist");
                        if (artistObject.has("id"))
                            item.Singer_ID = artistObject.getLong("id");
                        else
                            item.Singer_ID = 0;
                        if (artistObject.has("name")) {
                            item.artist = artistObject.getString("name");
                        } else
                            item.artist = "";
                        if (artistObject.has("type")) {
                            item.typeArtist = artistObject.getString("type");
                        } else
                            item.typeArtist = "";
                    } else {
                        item.Singer_ID = 0;
                        item.artist = "";
                        item.typeArtist = "";
                    }

                } else {
                    item.album_id = 0;
                    item.artist = "";
                    item.creator = "";
                    item.url = "";
                    item.cover = "";
                    item.albumArtURI = "";
                }
                foryoulist.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return foryoulist;
    }

    /**
     * Parses album search results; an entry that fails to parse is kept as far as it got.
     *
     * @param imageSize
     * @param backurl
     * @return
     */
    private static List<TiDalTracksBaseItem> parseSearchAlbums(JSONArray backurl, String imageSize) {
        // searchAlbums reaches this through deliverArtistTracks. A null or empty array returns
        // null, which is passed on to onItems.
        if (backurl == null) {
            return null;
        }

        int noteCount = backurl.length();
        if (noteCount <= 0) {
            return null;
        }

        List<TiDalTracksBaseItem> MyPlaylist = new ArrayList<TiDalTracksBaseItem>();
        for (int index = 0; index < noteCount; ++index) {
            // Each entry is added even if a JSON error stops it partway, keeping the fields read
            // so far. The list length therefore always equals the array length.
            TiDalTracksBaseItem item = new TiDalTracksBaseItem();
            try {
                JSONObject dataObject = backurl.getJSONObject(index);
                // Search entries are read at the top level, with no item wrapper, and their id
                // becomes album_id.
                if (dataObject.has("id"))
                    item.album_id = dataObject.getLong("id");
                else
                    item.song_id =  0;
                if (dataObject.has("description")) {
                    item.Type_Description = dataObject.getString("description");
                } else
                    item.Type_Description = "";
                if (dataObject.has("title")) {
                    item.title = dataObject.getString("title");
                } else
                    item.title = "";
                if (dataObject.has("duration")) {
                    item.duration = dataObject.getLong("duration");
                } else
                    item.duration = 1;
                if (dataObject.has("allowStreaming")) {
                    item.allowStreaming = dataObject.getBoolean("allowStreaming");
                } else
                    item.allowStreaming = false;

                if (dataObject.has("streamReady")) {
                    item.streamReady = dataObject.getBoolean("streamReady");
                } else
                    item.streamReady = false;
                if (dataObject.has("streamStartDate")) {
                    item.streamStartDate = dataObject.getString("streamStartDate");
                } else
                    item.streamStartDate = "";

                if (dataObject.has("premiumStreamingOnly")) {
                    item.premiumStreamingOnly = dataObject.getBoolean("premiumStreamingOnly");
                } else
                    item.premiumStreamingOnly = false;

                // track prefers numberOfTracks, then trackNumber, and falls back to "0". This lets
                // both album and track entries fill it.
                if (dataObject.has("numberOfTracks")) {
                    item.track = dataObject.getString("numberOfTracks");
                } else  if (dataObject.has("trackNumber")){
                    item.track = dataObject.getString("trackNumber");
                }else{
                    item.track = "0";
                }

                if (dataObject.has("volumeNumber")) {
                    item.volumeNumber = dataObject.getInt("volumeNumber");
                } else {
                    item.volumeNumber = 0;
                }


                if (dataObject.has("version")) {
                    item.version = dataObject.getString("version");
                } else
                    item.version = "";

                if (dataObject.has("popularity")) {
                    item.popularity = dataObject.getInt("popularity");
                } else
                    item.popularity = 0;

                if (dataObject.has("copyright")) {
                    item.copyright = dataObject.getString("copyright");
                } else
                    item.copyright = "";

                if (dataObject.has("url")) {
                    item.url = dataObject.getString("url");
                } else
                    item.url = "";

                if (dataObject.has("artist")) {
                    JSONObject artistObject = dataObject.getJSONObject("artist");
                    if (artistObject.has("id"))
                        item.Singer_ID = artistObject.getLong("id");
                    else
                        item.Singer_ID = 0;
                    if (artistObject.has("name")) {
                        item.artist = artistObject.getString("name");
                    } else
                        item.artist = "";
                    if (artistObject.has("type")) {
                        item.typeArtist = artistObject.getString("type");
                    } else
                        item.typeArtist = "";
                } else {
                    item.Singer_ID = 0;
                    item.artist = "";
                    item.typeArtist = "";
                }

                //album
                if (dataObject.has("cover")) {
                    item.cover = dataObject.getString("cover");
                    // A null or blank imageSize keeps the cover id but leaves albumArtURI as "".
                    // For example, imageSize " " trims to empty and gives "".
                    if (imageSize != null && imageSize.trim().length() > 0) {
                        item.albumArtURI = TidalUrls.getImageUrl(item.cover, imageSize);
                    } else {
                        item.albumArtURI = "";
                    }
                } else {
                    item.cover = "";
                    item.albumArtURI = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MyPlaylist.add(item);

        }
        return MyPlaylist;

    }

    /**
     * Parses playlists, given either directly or wrapped in "item" objects.
     */
    public static List<TiDalTracksBaseItem> parsePlaylists(String imageSize, JSONArray backurl) {
        // A null or empty array returns null. Otherwise the list holds only the entries that
        // parsed.
        if (backurl == null) {
            return null;
        }

        int albumCount = backurl.length();
        if (albumCount <= 0) {
            return null;
        }

        List<TiDalTracksBaseItem> MyPlaylist = new ArrayList<TiDalTracksBaseItem>();
        // Failing entries are dropped, not kept. If the second element is not an object,
        // getJSONObject throws, the catch logs it, and the list holds the other entries.
        for (int index = 0; index < albumCount; ++index) {

            TiDalTracksBaseItem item;
            try {
                JSONObject albumsObject = backurl.getJSONObject(index);
                if (albumsObject != null) {
                    // An entry with an item key is unwrapped first. Otherwise the entry itself is
                    // read as the playlist.
                    if (albumsObject.has("item")) {
                        JSONObject albumObject = albumsObject
                                .getJSONObject("item");
                        item = parsePlaylist(albumObject, imageSize);
                        if (item != null) {
                            MyPlaylist.add(item);
                        }

                    } else {
                        item = parsePlaylist(albumsObject, imageSize);
                        if (item != null) {
                            MyPlaylist.add(item);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        return MyPlaylist;

    }

    /**
     * Fills a TiDalPlaylistsTracksItem, returned as its TiDalTracksBaseItem type. Any JSON error
     * returns null, which parsePlaylists does not add.
     */
    private static TiDalTracksBaseItem parsePlaylist(JSONObject albumObject, String imageSize) {
        if (albumObject == null) {
            return null;
        }

        TiDalPlaylistsTracksItem item = new TiDalPlaylistsTracksItem();
        try {
                // The playlist is identified by the uuid string. No numeric id is read, so
                // album_id and song_id keep what the new object holds.
                if (albumObject.has("uuid")) {
                    item.uuid = albumObject.getString("uuid");
                } else {
                    item.uuid = "";
                }
                if (albumObject.has("title")) {
                    String name = albumObject.getString("title");
                    item.title = name;
                } else
                    item.title = "";
                if (albumObject.has("numberOfTracks")) {
                    item.track = albumObject.getString("numberOfTracks");
                } else {
                    item.track = "0";
                }

                // Only the creator's id is read, into Singer_ID. With a creator present, artist
                // and typeArtist are not set, while without one they become "".
                if (albumObject.has("creator")) {
                    JSONObject creatorObject = albumObject.getJSONObject("creator");
                    if (creatorObject.has("id"))
                        item.Singer_ID = creatorObject.getLong("id");
                    else
                        item.Singer_ID = 0;
                } else {
                    item.Singer_ID = 0;
                    item.artist = "";
                    item.typeArtist = "";
                }

                if (albumObject.has("description")) {
                    item.Type_Description = albumObject.getString("description");
                } else
                    item.Type_Description = "";
                if (albumObject.has("duration")) {
                    item.duration = albumObject.getLong("duration");
                } else
                    item.duration = 1;
                if (albumObject.has("lastUpdated")) {
                    item.lastUpdated = albumObject.getString("lastUpdated");
                } else
                    item.lastUpdated = "";
                if (albumObject.has("created")) {
                    item.publish_time = albumObject.getString("created");
                } else
                    item.publish_time = "";

                if (albumObject.has("type")) {
                    item.mtype = albumObject.getString("type");
                } else
                    item.mtype = "";
                if (albumObject.has("publicPlaylist")) {
                    item.publicPlaylist = albumObject.getBoolean("publicPlaylist");
                } else
                    item.publicPlaylist = false;
                if (albumObject.has("url")) {
                    item.url = albumObject.getString("url");
                } else
                    item.url = "";

                //album
                if (albumObject.has("image")) {
                    item.cover = albumObject.getString("image");
                    item.albumArtURI = TidalUrls.getImageUrl(item.cover, imageSize);
                } else {
                    item.cover = "";
                    item.albumArtURI = "";
                }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses artist entries wrapped in "item" objects; returns null on a parse error.
     */
    public static List<TiDalTracksBaseItem> parseArtists(String imageSize, JSONArray backurl) {
        // Only deliverFavoritesPage calls this, for type "artists". A null or empty array returns
        // null.
        if (backurl == null) {
            return null;
        }

        int albumCount = backurl.length();
        if (albumCount <= 0) {
            return null;
        }

        List<TiDalTracksBaseItem> MyPlaylist = new ArrayList<TiDalTracksBaseItem>();
        for (int index = 0; index < albumCount; ++index) {
            TiDalTracksBaseItem item = new TiDalTracksBaseItem();
            try {
                JSONObject albumsObject = backurl.getJSONObject(index);
                if (albumsObject.has("created")) {
                    item.publish_time = albumsObject.getString("created");
                } else
                    item.publish_time = "";
                // Artist data sits under item. Its name fills both artist and creator, and its id
                // becomes Singer_ID.
                if (albumsObject.has("item")) {
                    JSONObject dataObject = albumsObject.getJSONObject("item");
                    if (dataObject.has("id"))
                        item.Singer_ID = dataObject.getLong("id");
                    else
                        item.Singer_ID = 0;
                    if (dataObject.has("name")) {
                        String name = dataObject.getString("name");
                        item.artist = name;
                        item.creator = name;
                    } else{
                        item.artist = "";
                        item.creator = "";
                    }

                    if (dataObject.has("url")) {
                        item.url = dataObject.getString("url");
                    } else
                        item.url = "";
                    //album
                    if (dataObject.has("picture")) {
                        // The artist image key is picture. It is stored in cover and turned into
                        // albumArtURI with imageSize.
                        item.cover = dataObject.getString("picture");
                        item.albumArtURI = TidalUrls.getImageUrl(item.cover, imageSize);
                    } else {
                        item.cover = "";
                        item.albumArtURI = "";
                    }

                } else {
                    item.Singer_ID = 0;
                    item.artist = "";
                    item.creator = "";
                    item.url = "";
                    item.cover = "";
                    item.albumArtURI = "";
                }
            } catch (JSONException e) {
                // As in parseAlbums, a single failing entry makes the whole result null.
                e.printStackTrace();
                return null;
            }

            MyPlaylist.add(item);

        }
        return MyPlaylist;

    }

    /**
     * Parses main page entries; an entry that fails to parse is kept as far as it got.
     *
     * @param backList
     * @param veltabexImageSize
     * @return
     */
    private static List<TiDalMainBaseItem> parseMainItems(String veltabexImageSize, JSONArray backList) {
        // A null or empty array returns null. The deliver methods pass that null on through
        // onSuccess.
        if (backList == null) {
            return null;
        }

        int listCount = backList.length();
        if (listCount <= 0) {
            return null;
        }

        List<TiDalMainBaseItem> list = new ArrayList<TiDalMainBaseItem>();
        // Each entry is added even after a JSON error, with the fields read before it. The has*
        // flags default to false when their keys are missing.
        for (int index = 0; index < listCount; ++index) {
            TiDalMainBaseItem item = new TiDalMainBaseItem();
            try {
                JSONObject listObject = backList.getJSONObject(index);
                if (listObject.has("name")) {
                    item.name = listObject.getString("name");
                } else
                    item.name = "";
                if (listObject.has("path")) {
                    item.path = listObject.getString("path");
                } else
                    item.path = "";

                if (listObject.has("hasPlaylists")) {
                    item.hasPlaylists = listObject.getBoolean("hasPlaylists");
                } else
                    item.hasPlaylists = false;
                if (listObject.has("hasArtists")) {
                    item.hasArtists = listObject.getBoolean("hasArtists");
                } else
                    item.hasArtists = false;
                if (listObject.has("hasAlbums")) {
                    item.hasAlbums = listObject.getBoolean("hasAlbums");
                } else
                    item.hasAlbums = false;
                if (listObject.has("hasTracks")) {
                    item.hasTracks = listObject.getBoolean("hasTracks");
                } else
                    item.hasTracks = false;
                if (listObject.has("hasVideos")) {
                    item.hasVideos = listObject.getBoolean("hasVideos");
                } else
                    item.hasVideos = false;

                // veltabexImageSize is passed as given, so discovery, rising and featured items
                // get their imgUrl from an empty size.
                if (listObject.has("image")) {
                    item.image = listObject.getString("image");
                    item.imgUrl = TidalUrls.getImageUrl(item.image, veltabexImageSize);
                } else {
                    item.image = "";
                    item.imgUrl = "";
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(item);
        }
        return list;

    }

    /**
     * Parses track entries. The album cover is preferred; the track's own cover
     * is used only when the album has none.
     */
    private static List<TiDalTracksBaseItem> parseTracks(JSONArray backurl, String backurl2) {
        // backurl2 is the image size. A null or blank value leaves every albumArtURI "" while
        // cover still holds the image id.
        if (backurl == null) {
            return null;
        }

        int dataCount = backurl.length();
        if (dataCount <= 0) {
            return null;
        }

        List<TiDalTracksBaseItem> Item = new ArrayList<TiDalTracksBaseItem>();
        // As in parseSearchAlbums, entries are kept even when a JSON error stops them partway, so
        // the list length equals the array length.
        for (int dataIdex = 0; dataIdex < dataCount; ++dataIdex) {
            TiDalTracksBaseItem searchItem = new TiDalTracksBaseItem();
            try {
                JSONObject dataObject = backurl.getJSONObject(dataIdex);
                if (dataObject.has("id")) {
                    searchItem.song_id = dataObject.getLong("id");
                    searchItem.playUri = "ixbenix_search://" + searchItem.song_id;
                } else {
                    searchItem.song_id = 0;
                    searchItem.playUri = "";
                }
                if (dataObject.has("description")) {
                    searchItem.Type_Description = dataObject.getString("description");
                } else
                    searchItem.Type_Description = "";
                if (dataObject.has("title")) {
                    searchItem.title = dataObject.getString("title");
                } else
                    searchItem.title = "";
                if (dataObject.has("duration")) {
                    searchItem.duration = dataObject.getLong("duration");
                } else
                    searchItem.duration = 1;
                if (dataObject.has("allowStreaming")) {
                    searchItem.allowStreaming = dataObject.getBoolean("allowStreaming");
                } else
                    searchItem.allowStreaming = false;
                if (dataObject.has("streamReady")) {
                    searchItem.streamReady = dataObject.getBoolean("streamReady");
                } else
                    searchItem.streamReady = false;
                if (dataObject.has("streamStartDate")) {
                    searchItem.streamStartDate = dataObject.getString("streamStartDate");
                } else
                    searchItem.streamStartDate = "";
                if (dataObject.has("premiumStreamingOnly")) {
                    searchItem.premiumStreamingOnly = dataObject.getBoolean("premiumStreamingOnly");
                } else
                    searchItem.premiumStreamingOnly = false;

                if (dataObject.has("numberOfTracks")) {
                    searchItem.track = dataObject.getString("numberOfTracks");
                } else  if (dataObject.has("trackNumber")){
                    searchItem.track = dataObject.getString("trackNumber");
                }else{
                    searchItem.track = "0";
                }

                if (dataObject.has("volumeNumber")) {
                    searchItem.volumeNumber = dataObject.getInt("volumeNumber");
                } else {
                    searchItem.volumeNumber = 0;
                }

                if (dataObject.has("version")) {
                    searchItem.version = dataObject.getString("version");
                } else
                    searchItem.version = "";

                if (dataObject.has("popularity")) {
                    searchItem.popularity = dataObject.getInt("popularity");
                } else
                    searchItem.popularity = 0;

                if (dataObject.has("copyright")) {
                    searchItem.copyright = dataObject.getString("copyright");
                } else
                    searchItem.copyright = "";

                if (dataObject.has("url")) {
                    searchItem.url = dataObject.getString("url");
                } else
                    searchItem.url = "";

                if (dataObject.has("artist")) {
                    JSONObject artistObject = dataObject.getJSONObject("artist");
                    if (artistObject.has("id"))
                        searchItem.Singer_ID = artistObject.getLong("id");
                    else
                        searchItem.Singer_ID = 0;
                    if (artistObject.has("name")) {
                        searchItem.artist = artistObject.getString("name");
                    } else
                        searchItem.artist = "";
                    if (artistObject.has("type")) {
                        searchItem.typeArtist = artistObject.getString("type");
                    } else
                        searchItem.typeArtist = "";
                } else {
                    searchItem.Singer_ID = 0;
                    searchItem.artist = "";
                    searchItem.typeArtist = "";
                }

                // albumTagFind records whether the album object supplied a cover. For example,
                // album {"title":"A"} with a track cover "c" first clears cover, then, since the
                // flag stays false, takes "c" from the track.
                boolean albumTagFind = false;
                //album
                if (dataObject.has("album")) {
                    JSONObject albumObject = dataObject.getJSONObject("album");
                    // album_id is set only when the album has an id. Otherwise it keeps what the
                    // new object holds.
                    if (albumObject.has("id"))
                        searchItem.album_id = albumObject.getLong("id");
                    if (albumObject.has("title")) {
                        searchItem.album = albumObject.getString("title");
                    } else
                        searchItem.album = "";

                    if (albumObject.has("cover")) {
                        albumTagFind = true;
                        searchItem.cover = albumObject.getString("cover");
                        if (backurl2 != null && backurl2.trim().length() > 0) {
                            searchItem.albumArtURI = TidalUrls.getImageUrl(searchItem.cover, backurl2);
                        } else {
                            searchItem.albumArtURI = "";
                        }
                    } else {
                        searchItem.cover = "";
                        searchItem.albumArtURI = "";
                    }
                }

                // The track's own cover is read only when no album cover was found. When both
                // exist, the album's wins.
                if(!albumTagFind){
                    if (dataObject.has("cover")) {
                        searchItem.cover = dataObject.getString("cover");
                        if (backurl2 != null && backurl2.trim().length() > 0) {
                            searchItem.albumArtURI = TidalUrls.getImageUrl(searchItem.cover, backurl2);
                        } else {
                            searchItem.albumArtURI = "";
                        }
                    } else {
                        searchItem.cover = "";
                        searchItem.albumArtURI = "";
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Item.add(searchItem);

        }
        return Item;

    }

    /**
     * Parses track entries wrapped in "item" objects; returns null on a parse error.
     *
     * @param item1
     * @return
     */
    public static List<TiDalTracksBaseItem> parseTrackItems(
            String imageSize, JSONArray item1) {
        // Reached from deliverFavoritesPage for type "tracks". A null or empty array returns null.
        if (item1 == null) {
            return null;
        }

        int count = item1.length();
        if (count <= 0) {
            return null;
        }

        List<TiDalTracksBaseItem> user = new ArrayList<TiDalTracksBaseItem>();
        for (int index = 0; index < count; ++index) {
            TiDalTracksBaseItem item = new TiDalTracksBaseItem();
            try {
                JSONObject itemObject = item1.getJSONObject(index);
                if (itemObject.has("created")) {
                    item.publish_time = itemObject.getString("created");
                } else {
                    item.publish_time = "";
                }

                // Track data sits under item. An entry without item is still added, with only
                // publish_time set.
                if (itemObject.has("item")) {
                    JSONObject dataObject = itemObject
                            .getJSONObject("item");

                    if (dataObject.has("id")) {
                        item.song_id = dataObject.getLong("id");
                        item.playUri = "ixbenix_search://" + item.song_id;
                    } else {
                        item.song_id = 0;
                        item.playUri = "";
                    }

                    if (dataObject.has("title")) {
                        String name = dataObject.getString("title");
                        item.title = name;
                    } else
                        item.title = "";

                    if (dataObject.has("duration")) {
                        item.duration = dataObject.getLong("duration");
                    } else
                        item.duration = 1;

                    if (dataObject.has("allowStreaming")) {
                        item.allowStreaming = dataObject.getBoolean("allowStreaming");
                    } else
                        item.allowStreaming = false;
                    if (dataObject.has("streamReady")) {
                        item.streamReady = dataObject.getBoolean("streamReady");
                    } else
                        item.streamReady = false;
                    if (dataObject.has("streamStartDate")) {
                        item.streamStartDate = dataObject.getString("streamStartDate");
                    } else
                        item.streamStartDate = "";
                    if (dataObject.has("premiumStreamingOnly")) {
                        item.premiumStreamingOnly = dataObject.getBoolean("premiumStreamingOnly");
                    } else
                        item.premiumStreamingOnly = false;

                    // Only trackNumber is read here, not numberOfTracks as in parseTracks.
                    if (dataObject.has("trackNumber")) {
                        item.track = dataObject.getString("trackNumber");
                    } else {
                        item.track = "0";
                    }

                    if (dataObject.has("volumeNumber")) {
                        item.volumeNumber = dataObject.getInt("volumeNumber");
                    } else {
                        item.volumeNumber = 0;
                    }

                    if (dataObject.has("version")) {
                        item.version = dataObject.getString("version");
                    } else
                        item.version = "";

                    if (dataObject.has("popularity")) {
                        item.popularity = dataObject.getInt("popularity");
                    } else
                        item.popularity = 0;

                    if (dataObject.has("copyright")) {
                        item.copyright = dataObject.getString("copyright");
                    } else
                        item.copyright = "";

                    if (dataObject.has("url")) {
                        item.url = dataObject.getString("url");
                    } else
                        item.url = "";

                    if (dataObject.has("artist")) {
                        JSONObject artistObject = dataObject.getJSONObject("artist");
                        if (artistObject.has("id"))
                            item.Singer_ID = artistObject.getLong("id");
                        else
                            item.Singer_ID = 0;
                        if (artistObject.has("name")) {
                            item.artist = artistObject.getString("name");
                        } else
                            item.artist = "";
                        if (artistObject.has("type")) {
                            item.typeArtist = artistObject.getString("type");
                        } else
                            item.typeArtist = "";
                    } else {
                        item.Singer_ID = 0;
                        item.artist = "";
                        item.typeArtist = "";
                    }

                    if (dataObject.has("album")) {
                        JSONObject albumObject = dataObject.getJSONObject("album");
                        if (albumObject.has("id"))
                            item.album_id = albumObject.getLong("id");
                        else
                            item.album_id =0;

                        if (albumObject.has("title")) {
                            String albumTitle = albumObject.getString("title");
                            item.album = albumTitle;
                        } else
                            item.album = "";
                        // There is no fallback to a cover on the track itself. A missing album
                        // cover clears both cover and albumArtURI.
                        if (albumObject.has("cover")) {
                            item.cover = albumObject.getString("cover");
                            if (imageSize != null && imageSize.trim().length() > 0) {
                                item.albumArtURI = TidalUrls.getImageUrl(item.cover, imageSize);
                            } else {
                                item.albumArtURI = "";
                            }
                        } else {
                            item.cover = "";
                            item.albumArtURI = "";
                        }
                    } else {
                        // Without an album object, album_id, album and cover are cleared, but
                        // albumArtURI keeps what the new object holds.
                        item.album_id = 0;
                        item.album = "";
                        item.cover = "";
                    }


                }
                user.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
                // A single failing entry discards the whole page, as in parseAlbums and
                // parseArtists.
                return null;
            }
        }
        return user;
    }

    /**
     * Parses the discovery body as a top-level JSON array with no image size. A JSON error calls
     * onError and then onSuccess(null), so a listener sees both.
     */
    private static void deliverDiscoveryItems(String resultBack,
                                              MainItemCallback callback) {
        List<TiDalMainBaseItem> seachList = null;
        try {
            // A null body skips parsing and goes straight to onSuccess(null).
            if (resultBack != null) {
                JSONArray backList = new JSONArray(resultBack);
                seachList = parseMainItems("", backList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }

        if (callback != null) {
            callback.onSuccess(seachList);
        }
    }

    /**
     * Same flow as deliverDiscoveryItems, but the caller's image size reaches parseMainItems.
     */
    private static void deliverGenreItems(String resultBack, String veltabexImageSize,
                                          MainItemCallback callback) {
        List<TiDalMainBaseItem> list = null;
        try {
            if (resultBack != null) {
                JSONArray array = new JSONArray(resultBack);
                list = parseMainItems(veltabexImageSize, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }

        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    /**
     * Same flow as deliverGenreItems, including onError followed by onSuccess(null) on a JSON
     * error.
     */
    private static void deliverCategoryItems(String resultBack,
                                             String veltabexImageSize, MainItemCallback callback) {
        List<TiDalMainBaseItem> list = null;
        try {
            if (resultBack != null) {
                JSONArray array = new JSONArray(resultBack);
                list = parseMainItems(veltabexImageSize, array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    /**
     * A JSON error here is only logged. The caller gets onSuccess(null) and never onError.
     */
    private static void deliverRisingItems(String resultBack,
                                           MainItemCallback callback) {
        List<TiDalMainBaseItem> seachList = null;
        try {
            if (resultBack != null) {
                JSONArray backList = new JSONArray(resultBack);
                seachList = parseMainItems("", backList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onSuccess(seachList);
        }
    }

    /**
     * Like deliverRisingItems, a JSON error is only logged and the callback gets onSuccess(null).
     */
    private static void deliverSuggestedItems(String resultBack,
                                              MainItemCallback callback) {
        List<TiDalMainBaseItem> seachList = null;
        try {
            if (resultBack != null) {
                JSONArray backList = new JSONArray(resultBack);
                seachList = parseMainItems("", backList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onSuccess(seachList);
        }
    }

    /**
     * Used only by loadFavoritesPage, for both the cached copy and the network body.
     */
    private static void deliverFavoritesPage(String resultBack, String veltabexType,
                                             String veltabexImageSize, TrackListCallback callback) {
        // The body must be a JSON object. totalCount stays 0 when totalNumberOfItems is absent.
        try {
            JSONObject backProfile = new JSONObject(resultBack);
            int totalCount = 0;
            if (backProfile.has("totalNumberOfItems")) {
                totalCount = backProfile.getInt("totalNumberOfItems");
            }

            List<TiDalTracksBaseItem> itemList = null;
            if (backProfile.has("items")) {
                // veltabexType is compared with equals, so it must not be null. A value other than
                // the three known ones leaves itemList null.
                if (veltabexType.equals("artists")) {
                    JSONArray trackArray = backProfile.getJSONArray("items");
                    itemList = parseArtists(veltabexImageSize, trackArray);
                } else if (veltabexType.equals("albums")) {
                    JSONArray trackArray = backProfile.getJSONArray("items");
                    itemList = parseAlbums(veltabexImageSize, trackArray);
                } else if (veltabexType.equals("tracks")) {
                    JSONArray trackArray = backProfile.getJSONArray("items");
                    itemList = parseTrackItems(veltabexImageSize, trackArray);
                }

                if (callback != null) {
                    // This is called even when the parser returned null, e.g. an empty "items"
                    // array gives onItems(veltabexType, total, null).
                    callback.onItems(veltabexType, totalCount, itemList);
                }

            } else {
                // Without an items key the callback gets onError("no items failed.") and no
                // onItems call.
                if (callback != null) {
                    callback.onError(new Throwable("no items failed."));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * Both a missing items key and a JSON error end in onError only, never in onItems, unlike
     * deliverTrackItems.
     */
    private static void deliverSearchPlaylists(String resultBack, String veltabexType,
                                               String veltabexImageSize, TrackListCallback callback) {
        try {
            if (resultBack == null && callback != null) {
                callback.onError(new Throwable("arg2 == null"));
                return;
            }

            JSONObject backProfile = new JSONObject(resultBack);
            int totalCount = 0;
            if (backProfile.has("totalNumberOfItems")) {
                totalCount = backProfile.getInt("totalNumberOfItems");
            }

            List<TiDalTracksBaseItem> itemList;
            if (backProfile.has("items")) {
                backProfile.getJSONArray("items");
                itemList = parsePlaylists(veltabexImageSize, backProfile.getJSONArray("items"));
                if (callback != null) {
                    callback.onItems(veltabexType, totalCount, itemList);
                }
            } else {
                if (callback != null) {
                    callback.onError(new Throwable("failed"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                // The JSONException is rewrapped as a plain Throwable that carries only its
                // localized message. Its type and stack trace do not reach the caller.
                callback.onError(new Throwable(e.getLocalizedMessage()));
            }
        }
    }

    /**
     * Only searchAlbums calls this. Items go through parseSearchAlbums, and a null or empty array
     * becomes a null list in onItems.
     */
    private static void deliverArtistTracks(String resultBack, String veltabexType,
                                            String veltabexImageSize, TrackListCallback callback) {
        try {
            if (resultBack == null && callback != null) {
                callback.onError(new Throwable("arg2 == null"));
                return;
            }

            JSONObject backProfile = new JSONObject(resultBack);
            int totalCount = 0;
            if (backProfile.has("totalNumberOfItems")) {
                totalCount = backProfile.getInt("totalNumberOfItems");
            }

            List<TiDalTracksBaseItem> itemList;
            if (backProfile.has("items")) {
                JSONArray itemsArray = backProfile.getJSONArray("items");
                itemList = parseSearchAlbums(itemsArray, veltabexImageSize);
                if (callback != null) {
                    callback.onItems(veltabexType, totalCount, itemList);
                }
            } else {
                if (callback != null) {
                    callback.onError(new Throwable("failed"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new Throwable(e.getLocalizedMessage()));
            }
        }
    }

    /**
     * Called by loadSearchArtists, and by deliverPlaylistOrTrackPage for type "artists", which
     * passes it the same raw body again.
     */
    private static void deliverSearchArtists(String resultBack, String veltabexType,
                                             String veltabexImageSize, TrackListCallback callback) {
        try {
            if (resultBack == null && callback != null) {
                callback.onError(new Throwable("arg2 == null"));
                return;
            }

            JSONObject backProfile = new JSONObject(resultBack);
            int totalCount = 0;
            if (backProfile.has("totalNumberOfItems")) {
                totalCount = backProfile.getInt("totalNumberOfItems");
            }

            if (backProfile.has("items")) {
                JSONArray itemsArray = backProfile.getJSONArray("items");
                // An empty items array gives an empty list, not null. Any JSON error inside the
                // loop drops the whole list and reports onError only.
                int count = itemsArray.length();
                List<TiDalTracksBaseItem> itemList = new ArrayList<TiDalTracksBaseItem>();
                for (int index = 0; index < count; ++index) {
                    JSONObject artistObject = itemsArray.getJSONObject(index);
                    // Each element is read directly, with no item wrapper, into a
                    // TiDalSearchArtistItem that is added under the base type.
                    TiDalSearchArtistItem item = new TiDalSearchArtistItem();
                    if (artistObject.has("id")) {
                        item.Singer_ID = artistObject.getLong("id");
                    } else
                        item.Singer_ID = 0;
                    if (artistObject.has("name")) {
                        item.artist = artistObject.getString("name");
                    } else
                        item.artist = "";
                    if (artistObject.has("url")) {
                        item.url = artistObject.getString("url");
                    } else
                        item.url = "";
                    if (artistObject.has("picture")) {
                        item.cover = artistObject.getString("picture");
                        item.albumArtURI = TidalUrls.getImageUrl(item.cover, veltabexImageSize);
                    } else {
                        item.cover = "";
                        item.albumArtURI = "";
                    }
                    itemList.add(item);
                }
                if (callback != null) {
                    callback.onItems(veltabexType, totalCount, itemList);
                }
            } else {
                if (callback != null) {
                    callback.onError(new Throwable("failed"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new Throwable(e.getLocalizedMessage()));
            }
        }
    }

    /**
     * Parses a page of tracks.
     *
     * @param resultBack     json string to parse
     * @param callback
     * @param veltabexImageSize
     */
    private static void deliverArtistAlbums(String resultBack, String type,
                                            String veltabexImageSize, TrackListCallback callback) {
        // Only searchTracks calls this. Items go through parseTracks, and a missing items key
        // gives onError("failed").
        try {
            if (resultBack == null && callback != null) {
                callback.onError(new Throwable("arg2 == null"));
                return;
            }

            JSONObject backProfile = new JSONObject(resultBack);
            int totalCount = 0;
            if (backProfile.has("totalNumberOfItems")) {
                totalCount = backProfile.getInt("totalNumberOfItems");
            }

            List<TiDalTracksBaseItem> itemList;
            if (backProfile.has("items")) {
                JSONArray itemsArray = backProfile.getJSONArray("items");
                itemList = parseTracks(itemsArray, veltabexImageSize);
                if (callback != null) {
                    callback.onItems(type, totalCount, itemList);
                }
            } else {
                if (callback != null) {
                    callback.onError(new Throwable("failed"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new Throwable(e.getLocalizedMessage()));
            }
        }
    }

    /**
     * Parses a page of tracks; the callback also gets a null list after a parse error.
     *
     * @param resultBackMost json string to parse
     * @param callback
     * @param tag            image size
     */
    private static void deliverTrackItems(String resultBackMost, String type,
                                          String tag, TrackListCallback callback) {
        // totalCount and itemList are declared outside the try so that onItems can still run after
        // a JSON error with whatever was set.
        List<TiDalTracksBaseItem> itemList = null;
        int totalCount = 0;
        try {
            if (resultBackMost == null && callback != null) {
                callback.onError(new Throwable("content == null"));
                return;
            }

            JSONObject backProfile = new JSONObject(resultBackMost);
            if (backProfile.has("totalNumberOfItems")) {
                totalCount = backProfile.getInt("totalNumberOfItems");
            }

            // getJSONArray throws when items is absent. A body without items therefore gives
            // onError and then onItems(type, total, null), where total is the count read just
            // before.
            JSONArray itemsArray = backProfile.getJSONArray("items");
            itemList = parseTracks(itemsArray, tag);

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new Throwable(e.getLocalizedMessage()));
            }
        }
        if (callback != null) {
            callback.onItems(type, totalCount, itemList);
        }
    }

    /**
     * Parses a page of playlists when type is "playlists", of artists when it is "artists", else a
     * page of tracks; the callback also gets a null list after a parse error.
     *
     * @param resultBackMost json string to parse
     * @param callback
     * @param type
     */
    private static void deliverPlaylistOrTrackPage(String resultBackMost, String type,
                                                   String veltabexImageSize, TrackListCallback callback) {
        // This parser is shared by loadAlbums, loadPagedItems, loadAlbumTracksPage,
        // loadFavoritePlaylistsOrTracks and loadUserPlaylists. The given type selects how items
        // are read.
        List<TiDalTracksBaseItem> itemList = null;
        int totalCount = 0;
        try {
            if (resultBackMost == null && callback != null) {
                callback.onError(new Throwable("arg2 == null"));
                return;
            }
            JSONObject  backProfile = new JSONObject(resultBackMost);

            if (backProfile.has("totalNumberOfItems")) {
                totalCount = backProfile.getInt("totalNumberOfItems");
            }


            // type is compared with equals, so it must not be null. A NullPointerException here
            // would not be caught by the JSONException handler.
            if (type.equals("playlists")) {
                JSONArray itemsArray = backProfile.getJSONArray("items");
                itemList = parsePlaylists(veltabexImageSize, itemsArray);
            } else if (type.equals("artists")) {
                // The artists case reparses the whole body in deliverSearchArtists and returns at
                // once. onItems below is skipped, and the count read above is discarded.
                deliverSearchArtists(resultBackMost, type, veltabexImageSize, callback);
                return;
            } else {
                JSONArray itemsArray = backProfile.getJSONArray("items");
                itemList = parseTracks(itemsArray, veltabexImageSize);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new Throwable(e.getLocalizedMessage()));
            }
        }
        // This also runs after a caught JSON error, so the caller gets onError and then onItems
        // with a null list.
        if (callback != null) {
            callback.onItems(type, totalCount, itemList);
        }
    }

    /**
     * Parses a page of tracks; the callback also gets a null list after a parse error.
     *
     * @param resultBackMost json string to parse
     * @param callback
     * @param type
     */
    private static void deliverItemsPage(String resultBackMost, String type,
                                         String veltabexImageSize, TrackListCallback callback) {
        // Same flow as deliverTrackItems. Only loadTrackPage uses it, for both its cached and its
        // fresh body.
        List<TiDalTracksBaseItem> itemList = null;
        int totalCount = 0;
        try {
            if (resultBackMost == null && callback != null) {
                callback.onError(new Throwable("arg2 == null"));
                return;
            }
            JSONObject backProfile = new JSONObject(resultBackMost);

            if (backProfile.has("totalNumberOfItems")) {
                totalCount = backProfile.getInt("totalNumberOfItems");
            }

            JSONArray itemsArray = backProfile.getJSONArray("items");
            itemList = parseTracks(itemsArray, veltabexImageSize);

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(new Throwable(e.getLocalizedMessage()));
            }
        }
        if (callback != null) {
            callback.onItems(type, totalCount, itemList);
        }
    }
}
