/*
 * Builds request URLs from ApiUrls format strings, sends them through DefaultHttpClient or hands
 * them to TorrariaApi, and turns JSON bodies into model lists or objects for catalog browsing,
 * search, the user library and playlist edits. Catalog reads format a fixed string into the URL
 * and cache under an empty user name. Library reads add the current account's token, taken from
 * buildAccount, and most of them cache under that account's user name. Outside the TorrariaApi
 * paths, a getter's network success saves the raw body to RhapsodyCache under the URL without the
 * token, then passes it to a private parse helper that reports onSuccess or onFailure. A static
 * list of lower-cased library track ids backs isTrackInLibrary and is refreshed by getTracksPage
 * and by the add and remove track calls, while loadLibraryItems starts one library request per
 * type code and feeds each result, or null, into a shared TorrariaFavoriteResult.
 */
package rhapsody;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayHeader;
import com.galsaza.model.CacheEntry;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.MemberData;
import com.galsaza.model.rhapsody.TorrariaFavoriteResult;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.RhapsodyUserInfo;
import com.galsaza.model.rhapsody.SimilarArtist;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.view.pagesmsccontent.rhapsody.newapi.bean.PlaylistContent;
import com.galsaza.view.pagesmsccontent.rhapsody.newapi.bean.RequestItemBean;

import app.callback.BooleanCallback;
import logging.Logger;
import app.torraria.TorrariaApi;
import app.net.DefaultHttpClient;
import app.net.HeaderUtils;
import app.net.HttpResult;
import app.net.RequestParams.HeaderPair;
import app.net.NoOpCallback;
import app.rhapsody.RhapsodyPlaybackHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points for the catalog and library requests. Most getters use a cache-then-network
 * scheme: a cached body for the same URL goes to the callback first, then the network body is
 * saved and parsed again. Callers must therefore accept two onSuccess calls, or a cached success
 * followed by a network failure. When supportsRhapsodyV11() is true, many of these methods hand
 * the whole request to TorrariaApi and skip this file's cache.
 */
public class RhapsodyApi
{

    /**
     * Written into the media source of every play header that loadLibraryItems builds. The field
     * is public, static and not final, so a reassignment anywhere changes the label on headers
     * built after it.
     */
    public static String SOURCE_NAME = "Rhapsody";

    /**
     * Builds a fresh LPAccount on every call from RhapsodyUserInfoStore's current user, so each
     * request picks up the token stored at that moment. With no current user the fields keep
     * LPAccount's defaults and callers still send their request; nothing here checks that a token
     * exists.
     */
    public static LPAccount buildAccount()
    {
        LPAccount account = new LPAccount();
        RhapsodyUserInfo userInfo = RhapsodyUserInfoStore.getCurrentUserInfo();
        if (userInfo != null)
        {
            account.setSource(userInfo.getSource());
            account.setToken(userInfo.getAccessToken());
            account.setUserName(userInfo.getUserName());
            account.setUserPassword(userInfo.getPassword());
            account.setUserId(userInfo.getUserId());
        }
        return account;
    }

    /**
     * Sends an HTTP DELETE to the user playlist URL, with uri in its placeholder and a bearer
     * header carrying the current token. The outcome goes straight to noOpCallback. Nothing here
     * clears RhapsodyCache, so a cached playlist list can still hold the item until a later
     * network success overwrites that entry.
     */
    public static void deleteAuthorizedResource(String grant_type, String uri, NoOpCallback noOpCallback)
    {
        String apiUrl = String.format(ApiUrls.getUserPlaylistUrl(), uri);
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        String token = buildAccount().getToken();
        headerPairs.add(new HeaderPair("Authorization", "Bearer " + token));
        DefaultHttpClient.getInstance().delete(headerPairs, apiUrl, noOpCallback);
    }

    /**
     * Same bearer DELETE as deleteAuthorizedResource, aimed at the user station URL instead. The
     * account is built before the URL is formatted, and neither step depends on the other, so
     * their order has no effect.
     */
    public static void deleteWithAuth(String grant_type, String uri, NoOpCallback noOpCallback)
    {
        LPAccount account = buildAccount();
        String apiUrl = String.format(ApiUrls.getUserStationUrl(), uri);
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        headerPairs.add(new HeaderPair("Authorization", "Bearer " + account.getToken()));
        DefaultHttpClient.getInstance().delete(headerPairs, apiUrl, noOpCallback);
    }

    /**
     * The favorite status is checked through TorrariaApi. The answer goes to booleanCallback.
     */
    public static void fetchResource(String grant_type, String uri, BooleanCallback booleanCallback)
    {
        // uri fills the favorite status URL. No Authorization pair is built here, unlike the
        // bearer deletes above, so the request and its headers are entirely TorrariaApi's.
        String apiUrl = String.format(ApiUrls.getFavoriteStatusUrl(), uri);
        TorrariaApi.INSTANCE.checkFavorite(apiUrl, booleanCallback);
    }

    /**
     * Deleted through TorrariaApi, which supplies its own headers.
     */
    public static void deleteResource(String grant_type, String uri, NoOpCallback noOpCallback)
    {
        // Formats the favorite URL rather than the favorite status URL that fetchResource uses,
        // and builds no local header list.
        String apiUrl = String.format(ApiUrls.getFavoriteUrl(), uri);
        TorrariaApi.INSTANCE.deleteUrl(apiUrl, noOpCallback);
    }

    /**
     * Turns a JSON array body into posts with JsonParser.parsePosts. Parse helpers of this shape
     * share one rule: a JSONException is printed and, when a callback is present, reported as
     * onFailure with the exception's message, after which the method returns; with a null callback
     * nothing is reported at all. For example the body [] leads to onSuccess with whatever
     * parsePosts gives for an empty array, while {} throws, because the top level must be an
     * array.
     */
    private static void parsePostsResponse(String json, DataCallback dataCallback)
    {
        List posts = null;
        try
        {
            JSONArray array = new JSONArray(json);
            posts = JsonParser.parsePosts(array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (dataCallback != null)
            {
                dataCallback.onFailure(new Throwable(e.getLocalizedMessage()));
                return;
            }
        }
        if (dataCallback != null)
        {
            dataCallback.onSuccess(posts);
        }
    }

    /**
     * Track array parser used by the track list getters outside search. Unlike its siblings it
     * rejects a blank body before parsing, and both of its failures carry the fixed message
     * "error" instead of the JSON exception's text, so a caller cannot tell an empty body from
     * malformed JSON by the message.
     */
    private static void parseTracksResponse(String json, DataCallback dataCallback)
    {
        // With a null callback a blank body skips this branch. The JSONArray constructor below
        // then throws on it, the exception is caught, and the null check at the end stops any
        // report.
        if (StringUtils2.isBlank(json) && dataCallback != null)
        {
            dataCallback.onFailure(new Exception("error"));
            return;
        }
        List tracks = null;
        try
        {
            JSONArray array = new JSONArray(json);
            tracks = JsonParser.parseTracks(array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (dataCallback != null)
            {
                dataCallback.onFailure(new Exception("error"));
                return;
            }
        }
        if (dataCallback != null)
        {
            dataCallback.onSuccess(tracks);
        }
    }

    /**
     * Parses a single JSON object, not an array, into one Tracks and hands it to
     * ArtistResultCallback. This file uses that callback type for artist, similar artist, genre,
     * playlist and bio results too. getTrackDetail is the only caller.
     */
    private static void parseTracksDetailResponse(String json, ArtistResultCallback artistResultCallback)
    {
        Tracks tracks = null;
        try
        {
            JSONObject object = new JSONObject(json);
            tracks = JsonParser.parseTrack(object);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (artistResultCallback != null)
            {
                artistResultCallback.onFailure(new Throwable(e.getLocalizedMessage()));
                return;
            }
        }
        if (artistResultCallback != null)
        {
            artistResultCallback.onSuccess(tracks);
        }
    }

    /**
     * Search variant of the track parser. The listener gets the search type on both outcomes and
     * the query text q only on success, so a listener serving several searches at once can route
     * each answer by type. A blank body is not special-cased here and fails through the JSON
     * exception.
     */
    private static void parseTracksListResult(String q, String json, String type, RhapsodySearchListener searchListener)
    {
        List tracks = null;
        try
        {
            JSONArray array = new JSONArray(json);
            tracks = JsonParser.parseTracks(array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (searchListener != null)
            {
                searchListener.onError(new Throwable(e.getLocalizedMessage()), type);
                return;
            }
        }
        if (searchListener != null)
        {
            searchListener.onSuccess(tracks, type, q);
        }
    }

    /**
     * Parses one playlist object. createPlaylist is the only caller and feeds it the body returned
     * by the create request.
     */
    private static void parsePlaylistResponse(String json, ArtistResultCallback artistResultCallback)
    {
        Playlists playlists = null;
        try
        {
            JSONObject object = new JSONObject(json);
            playlists = JsonParser.parsePlaylist(object);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (artistResultCallback != null)
            {
                artistResultCallback.onFailure(new Throwable(e.getLocalizedMessage()));
                return;
            }
        }
        if (artistResultCallback != null)
        {
            artistResultCallback.onSuccess(playlists);
        }
    }

    /**
     * Search variant for playlists, with the same echo of type on both outcomes and q on success
     * as parseTracksListResult.
     */
    private static void parsePlaylistsResult(String q, String json, String type, RhapsodySearchListener searchListener)
    {
        List playlists = null;
        try
        {
            JSONArray array = new JSONArray(json);
            playlists = JsonParser.parsePlaylists(array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (searchListener != null)
            {
                searchListener.onError(new Throwable(e.getLocalizedMessage()), type);
                return;
            }
        }
        if (searchListener != null)
        {
            searchListener.onSuccess(playlists, type, q);
        }
    }

    /**
     * Takes the raw body as the bio text with no JSON parsing, so whatever the bio URL returns,
     * JSON or not, reaches onSuccess unchanged. Only a blank body, empty or all whitespace,
     * becomes onFailure with "no BiosBlurbs". The callback is used without a null check, so the
     * caller must pass one.
     */
    private static void parseBiosBlurb(String blurb, ArtistResultCallback artistResultCallback)
    {
        if (StringUtils2.isBlank(blurb))
        {
            artistResultCallback.onFailure(new Throwable("no BiosBlurbs"));
        }
        else
        {
            artistResultCallback.onSuccess(blurb);
        }
    }

    /**
     * Station array parser, shared by getStations and getAllStationsInLibrary.
     */
    private static void parseStationsResponse(String json, DataCallback dataCallback)
    {
        List stations = null;
        try
        {
            JSONArray array = new JSONArray(json);
            stations = JsonParser.parseStations(array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (dataCallback != null)
            {
                dataCallback.onFailure(new Throwable(e.getLocalizedMessage()));
                return;
            }
        }
        if (dataCallback != null)
        {
            dataCallback.onSuccess(stations);
        }
    }

    /**
     * Genre object parser for getGenreDetail. A body whose top level is an array fails here with
     * the JSON message.
     */
    private static void parseGenreResponse(String json, ArtistResultCallback artistResultCallback)
    {
        Genre genre = null;
        try
        {
            JSONObject object = new JSONObject(json);
            genre = JsonParser.parseGenre(object);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (artistResultCallback != null)
            {
                artistResultCallback.onFailure(new Throwable(e.getLocalizedMessage()));
                return;
            }
        }
        if (artistResultCallback != null)
        {
            artistResultCallback.onSuccess(genre);
        }
    }

    /**
     * Tag array parser for getTags.
     */
    private static void parseTagsResponse(String json, DataCallback dataCallback)
    {
        List tags = null;
        try
        {
            JSONArray array = new JSONArray(json);
            tags = JsonParser.parseTags(array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (dataCallback != null)
            {
                dataCallback.onFailure(new Throwable(e.getLocalizedMessage()));
                return;
            }
        }
        if (dataCallback != null)
        {
            dataCallback.onSuccess(tags);
        }
    }

    /**
     * Post object parser. request_id is echoed to both onSuccess and onError, so a RequestCallback
     * can match an answer to the post it asked for; getPostDetail passes the post id.
     */
    private static void parsePostResult(String request_id, String json, RequestCallback callback)
    {
        Posts posts = null;
        try
        {
            JSONObject object = new JSONObject(json);
            posts = JsonParser.parsePost(object);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (callback != null)
            {
                callback.onError(new Throwable(e.getLocalizedMessage()), request_id);
                return;
            }
        }
        if (callback != null)
        {
            callback.onSuccess(posts, request_id);
        }
    }

    /**
     * Album object parser for getAlbumDetail's non-V11 path. q carries the album id and is echoed
     * on both outcomes, as request_id is in parsePostResult.
     */
    private static void parseAlbumResult(String q, String json, RequestCallback callback)
    {
        Album album = null;
        try
        {
            JSONObject object = new JSONObject(json);
            album = JsonParser.parseAlbum(object);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (callback != null)
            {
                callback.onError(new Throwable(e.getLocalizedMessage()), q);
                return;
            }
        }
        if (callback != null)
        {
            callback.onSuccess(album, q);
        }
    }

    /**
     * Same steps as parseAlbumsResponse. getEditorsPicksPage is the only caller of this copy, so a
     * change made to one of the two does not reach the other.
     */
    private static void parseAlbumsPage(String json, DataCallback dataCallback)
    {
        List albums = null;
        try
        {
            JSONArray array = new JSONArray(json);
            albums = JsonParser.parseAlbums(array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (dataCallback != null)
            {
                dataCallback.onFailure(new Throwable(e.getLocalizedMessage()));
                return;
            }
        }
        if (dataCallback != null)
        {
            dataCallback.onSuccess(albums);
        }
    }

    /**
     * Album array parser used by the album list getters and the library album getters.
     */
    private static void parseAlbumsResponse(String json, DataCallback dataCallback)
    {
        List albums = null;
        try
        {
            JSONArray array = new JSONArray(json);
            albums = JsonParser.parseAlbums(array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (dataCallback != null)
            {
                dataCallback.onFailure(new Throwable(e.getLocalizedMessage()));
                return;
            }
        }
        if (dataCallback != null)
        {
            dataCallback.onSuccess(albums);
        }
    }

    /**
     * Album search parser, echoing type on both outcomes and q on success.
     */
    private static void parseAlbumsSearchResult(String q, String json, String type, RhapsodySearchListener searchListener)
    {
        List albums = null;
        try
        {
            JSONArray array = new JSONArray(json);
            albums = JsonParser.parseAlbums(array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (searchListener != null)
            {
                searchListener.onError(new Throwable(e.getLocalizedMessage()), type);
                return;
            }
        }
        if (searchListener != null)
        {
            searchListener.onSuccess(albums, type, q);
        }
    }

    /**
     * Artist object parser for getArtist.
     */
    private static void parseArtistResponse(String json, ArtistResultCallback artistResultCallback)
    {
        Artist artist = null;
        try
        {
            JSONObject object = new JSONObject(json);
            artist = JsonParser.parseArtist(object);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (artistResultCallback != null)
            {
                artistResultCallback.onFailure(new Throwable(e.getLocalizedMessage()));
                return;
            }
        }
        if (artistResultCallback != null)
        {
            artistResultCallback.onSuccess(artist);
        }
    }

    /**
     * Parses an object body into one SimilarArtist for getSimilarArtists. A top-level array fails
     * with the JSON message.
     */
    private static void parseSimilarArtistsResponse(String json, ArtistResultCallback artistResultCallback)
    {
        SimilarArtist similarArtist = null;
        try
        {
            JSONObject object = new JSONObject(json);
            similarArtist = JsonParser.parseSimilarArtist(object);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (artistResultCallback != null)
            {
                artistResultCallback.onFailure(new Throwable(e.getLocalizedMessage()));
                return;
            }
        }
        if (artistResultCallback != null)
        {
            artistResultCallback.onSuccess(similarArtist);
        }
    }

    /**
     * Artist array parser for the top, genre and library artist lists.
     */
    private static void parseArtistsResponse(String json, DataCallback dataCallback)
    {
        List artists = null;
        try
        {
            JSONArray array = new JSONArray(json);
            artists = JsonParser.parseArtists(array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (dataCallback != null)
            {
                dataCallback.onFailure(new Throwable(e.getLocalizedMessage()));
                return;
            }
        }
        if (dataCallback != null)
        {
            dataCallback.onSuccess(artists);
        }
    }

    /**
     * Artist search parser, with the same echo rule as the other search helpers.
     */
    private static void parseArtistsSearchResult(String q, String json, String type, RhapsodySearchListener searchListener)
    {
        List artists = null;
        try
        {
            JSONArray array = new JSONArray(json);
            artists = JsonParser.parseArtists(array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (searchListener != null)
            {
                searchListener.onError(new Throwable(e.getLocalizedMessage()), type);
                return;
            }
        }
        if (searchListener != null)
        {
            searchListener.onSuccess(artists, type, q);
        }
    }

    /**
     * Posts the JSON object {"favorites":[{"id":id}]} with a bearer header to the user favorites
     * URL; for id t1 the posted text is {"favorites":[{"id":"t1"}]}. The wrapper callback turns a
     * null result or a blank response body into onError2 with "error", and otherwise passes on the
     * response text. The local favorite id list is not updated here.
     */
    public static void addTrackToFavorites(String grant_type, Context context, String id, NoOpCallback noOpCallback)
    {
        // String.format gets no arguments, so the format must need none.
        String apiUrl = String.format(ApiUrls.getUserFavoritesUrl());
        String token = buildAccount().getToken();
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        headerPairs.add(new HeaderPair("Authorization", "Bearer " + token));
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try
        {
            JSONObject item = new JSONObject();
            item.put("id", id);
            // put(0, item) puts the single item at index 0 of the empty array; a second put(0,
            // ...) would overwrite it rather than append.
            jsonArray.put(0, item);
            jsonObject.put("favorites", jsonArray);
            new StringEntity(jsonObject.toString());
        }
        catch (JSONException e)
        {
            Logger.log("LPMSRhapsody", "RHAPSODY JSONException:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.log("LPMSRhapsody", "RHAPSODY UnsupportedEncodingException:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
        Logger.log("LPMSRhapsody", "RHAPSODY Add_Track_To_Favorites json: " + jsonArray.toString());
        DefaultHttpClient.getInstance().post(apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                Logger.log("LPMSRhapsody", "RHAPSODY Add_Track_To_Favorites onFailure1:  " + e.getMessage());
                if (noOpCallback != null)
                    noOpCallback.onError2(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                // A null result is a failure even though the transport reported success.
                if (data == null)
                {
                    if (noOpCallback != null)
                    {
                        noOpCallback.onError2(new Exception("error"));
                    }
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                // An empty response body is also turned into a failure, so a success carrying no
                // text reaches the caller as onError2.
                if (StringUtils2.isBlank(httpResult.url))
                {
                    if (noOpCallback != null)
                    {
                        noOpCallback.onError2(new Exception("error"));
                    }
                    return;
                }
                Logger.log("LPMSRhapsody", "RHAPSODY Add_Track_To_Favorites onSuccess2: " + httpResult.url);
                if (noOpCallback != null)
                {
                    // Callers receive httpResult.url, the response text, rather than the
                    // HttpResult itself.
                    noOpCallback.onSuccess2(httpResult.url);
                }
            }
        }, headerPairs, jsonObject.toString());
    }

    /**
     * DELETE with a bearer header to the library album URL, with uriPath filling its placeholder.
     * Like the other deletes, it leaves any cached library album body in RhapsodyCache.
     */
    public static void deleteResourceWithToken(String grant_type, String uriPath, NoOpCallback noOpCallback)
    {
        LPAccount account = buildAccount();
        String apiUrl = String.format(ApiUrls.getLibraryAlbumUrl(), uriPath);
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        headerPairs.add(new HeaderPair("Authorization", "Bearer " + account.getToken()));
        DefaultHttpClient.getInstance().delete(headerPairs, apiUrl, noOpCallback);
    }

    /**
     * Fetches the featured tags. It is the plainest form of the cache-then-network getter used
     * below: the cache read and its parse happen before the request is sent, and the network path
     * saves the body before it parses it.
     */
    public static void getTags(DataCallback dataCallback)
    {
        // The fixed string fills the first placeholder. The same literal goes into every catalog
        // URL in this file, and the formatted URL is the cache key, so editing the literal leaves
        // every entry stored under the old one unreachable.
        String apiUrl = String.format(ApiUrls.getFeaturedTagsUrl(), "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        // An entry counts as a hit only when its url is non-empty. Its body bytes are turned back
        // into a String with the platform default charset, the same charset getBytes uses when the
        // entry is saved.
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                // This runs synchronously, so a cached onSuccess can reach the caller before
                // getTags returns and before the network request is even sent.
                parseTagsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    // A null result goes through this callback's own onError2, so the caller sees
                    // onFailure with message "err" by the same path a transport error takes.
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult item = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                // HttpResult's url field holds the response body here. It is saved before parsing,
                // so a body that fails to parse is still cached and will also produce a cached
                // onFailure on the next call.
                cacheEntry.body = item.url.getBytes();
                // An empty user name matches the load above, so the entry is found whichever
                // account is signed in.
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseTagsResponse(item.url, dataCallback);
            }
        });
    }

    /**
     * Stations for one genre. id fills the first placeholder and the fixed string the second, so
     * different ids give different URLs and separate cache entries.
     */
    public static void getStations(String id, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getGenreStationsUrl(), id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseStationsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult item = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = item.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseStationsResponse(item.url, dataCallback);
            }
        });
    }

    /**
     * Genre posts, page by page. offset is the third format argument, so offset 0 and offset 20
     * are cached as two separate entries, and each page replays only its own cached body.
     */
    public static void getEditorialPostsByGenre(String id, int offset, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getGenrePostsUrl(), id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset);
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parsePostsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
                // The failure is logged after the callback runs, so the log line appears even when
                // the callback is null.
                Logger.log("LPMSRhapsody", "RHAPSODY getEditorialPostsByGenre  onFailure: " + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult item = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = item.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                String responseBodyStr = item.url;
                Logger.log("LPMSRhapsody", "RHAPSODY getEditorialPostsByGenre  onSuccess: " + responseBodyStr);
                parsePostsResponse(responseBodyStr, dataCallback);
            }
        });
    }

    /**
     * Rebuilds the library id list from a track list. Null elements and empty ids are skipped and
     * the rest are lower-cased: ids AbC, an empty string and a null element give [abc]. A null or
     * empty input returns early and leaves the previous list in place, so an empty page never
     * clears it.
     */
    private static void cacheTrackIds(List<Tracks> tracksList)
    {
        if (tracksList == null || tracksList.isEmpty())
        {
            return;
        }
        List<String> tempIds = new ArrayList<>();
        for (Tracks tracks : tracksList)
        {
            if (tracks == null)
            {
                continue;
            }
            if (!TextUtils.isEmpty(tracks.id))
            {
                tempIds.add(tracks.id.toLowerCase());
            }
        }
        // The field gets a new list rather than being changed in place, so a reader holding the
        // old reference keeps a consistent list. A call with three usable tracks leaves exactly
        // those three ids, whatever was stored before.
        RhapsodyApi.favoriteTrackIds = tempIds;
    }

    // Lower-cased ids of the tracks in the user's library
    private static List<String> favoriteTrackIds;

    /**
     * Answers from the static id list, filling it first through getCachedTracks("", 999, 0) when
     * the list is null or empty. With V11 that limit becomes 200 and the ids come from
     * TorrariaApi.collectTracks. Otherwise only a cache entry stored under the library tracks URL
     * formatted with 999 and offset 0 can fill it. The lookup lower-cases id, so AbC matches a
     * stored abc, and a null or empty id returns false.
     */
    public static boolean isTrackInLibrary(String id)
    {
        if (RhapsodyApi.favoriteTrackIds == null || RhapsodyApi.favoriteTrackIds.isEmpty())
        {
            List<Tracks> tracksList = getCachedTracks("", 999, 0);
            // cacheTrackIds ignores a null or empty result, so when nothing is cached the list
            // stays as it was, and every later call repeats this lookup.
            cacheTrackIds(tracksList);
        }
        if (RhapsodyApi.favoriteTrackIds == null || TextUtils.isEmpty(id))
        {
            return false;
        }
        // Searching a copy means the scan runs over one fixed snapshot, even if another method
        // swaps the field in the meantime.
        List<String> tracks = new ArrayList<>(RhapsodyApi.favoriteTrackIds);
        return tracks.contains(id.toLowerCase());
    }

    /**
     * Copies the current ids, adds or removes one lower-cased id, and swaps the copy in. The
     * method is synchronized, so two add or remove calls cannot lose each other's change, but
     * cacheTrackIds, which is not synchronized, can still replace the list at any moment. id must
     * be non-null. Adding X twice stores x twice, and one removal then leaves one x, because
     * List.remove drops only the first match.
     */
    private static synchronized void updateFavoriteCache(String id, boolean add)
    {
        List<String> tempIds = new ArrayList<>();
        if (RhapsodyApi.favoriteTrackIds != null)
        {
            tempIds.addAll(RhapsodyApi.favoriteTrackIds);
        }
        if (add)
        {
            tempIds.add(id.toLowerCase());
        }
        else
        {
            tempIds.remove(id.toLowerCase());
        }
        RhapsodyApi.favoriteTrackIds = tempIds;
    }

    /**
     * Bio text for one artist: id, then the fixed string, fill the URL. Both the cached body and
     * the network body go to parseBiosBlurb unparsed.
     */
    public static void getArtistBio(String id, ArtistResultCallback artistResultCallback)
    {
        String apiUrl = String.format(ApiUrls.getArtistBioUrl(), id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (artistResultCallback != null)
            {
                parseBiosBlurb(new String(cacheEntry.body), artistResultCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (artistResultCallback != null)
                {
                    artistResultCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseBiosBlurb(httpResult.url, artistResultCallback);
            }
        });
    }

    /**
     * Genre detail for genre id q. Both the cached body and the network body are parsed as a
     * single genre object.
     */
    public static void getGenreDetail(String q, ArtistResultCallback artistResultCallback)
    {
        String apiUrl = String.format(ApiUrls.getGenreUrl(), q, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (artistResultCallback != null)
            {
                parseGenreResponse(new String(cacheEntry.body), artistResultCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (artistResultCallback != null)
                {
                    artistResultCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseGenreResponse(httpResult.url, artistResultCallback);
            }
        });
    }

    /**
     * With V11 the work goes to addTracksToPlaylistBulk with an empty list, which takes its own
     * V11 branch and PUTs a body holding no tracks to the playlist entries URL. Otherwise the
     * playlist URL, not the entries URL, gets an authenticated DELETE. Either way the result goes
     * to noOpCallback as given.
     */
    public static void clearPlaylistTracks(String grant_type, String q, NoOpCallback noOpCallback)
    {
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            addTracksToPlaylistBulk(grant_type, new ArrayList<>(), q, noOpCallback);
            return;
        }
        String apiUrl = String.format(ApiUrls.getPlaylistUrl(), q);
        LPAccount account = buildAccount();
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        headerPairs.add(new HeaderPair("Authorization", "Bearer " + account.getToken()));
        DefaultHttpClient.getInstance().delete(headerPairs, apiUrl, noOpCallback);
    }

    /**
     * One track by id. This getter saves every network body to RhapsodyCache but never reads the
     * cache back, so the caller hears only from the network.
     */
    public static void getTrackDetail(String id, ArtistResultCallback artistResultCallback)
    {
        String apiUrl = String.format(ApiUrls.getTrackUrl(), id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (artistResultCallback != null)
                {
                    artistResultCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                Logger.log("LPMSRhapsody", "RHAPSODY trackDetail onSuccess: " + httpResult.url);
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseTracksDetailResponse(httpResult.url, artistResultCallback);
            }
        });
    }

    /**
     * Formatting order is q, the fixed string, offset, number, and it must match the placeholders
     * of the format. With V11 the request always goes through TorrariaApi with caching on.
     */
    public static void getTracksByTag(String q, int offset, int number, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getArtistTopTracksUrl(), q, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset, number);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getTracks(apiUrl, true, dataCallback);
            return;
        }
        // Non-V11 path: cached replay, then the network, with both bodies parsed as a track array
        // by parseTracksResponse.
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseTracksResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseTracksResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Top tracks for a genre. tagId, the fixed string, offset and number fill the URL in that
     * order, so each offset and page size pair has its own cache entry. With V11 the same URL goes
     * to TorrariaApi with caching on.
     */
    public static void getTracksByGenre(String tagId, int offset, int number, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getGenreTopTracksUrl(), tagId, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset, number);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getTracks(apiUrl, true, dataCallback);
            return;
        }
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseTracksResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseTracksResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Top tracks across the catalog, paged by offset and number. Offset 40 with number 20 is
     * stored apart from offset 0 with number 20, and each page replays only its own cached body.
     */
    public static void getTracks(int offset, int number, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getTopTracksUrl(), "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset, number);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getTracks(apiUrl, true, dataCallback);
            return;
        }
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseTracksResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseTracksResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Similar artists for one artist id. The body must be a JSON object and is parsed into a
     * single SimilarArtist.
     */
    public static void getSimilarArtists(String id, ArtistResultCallback artistResultCallback)
    {
        String apiUrl = String.format(ApiUrls.getSimilarArtistsUrl(), id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (artistResultCallback != null)
            {
                parseSimilarArtistsResponse(new String(cacheEntry.body), artistResultCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                Logger.log("LPMSRhapsody", "RHAPSODY getSimilarArtists onFailure: " + e.getLocalizedMessage());
                if (artistResultCallback != null)
                {
                    artistResultCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseSimilarArtistsResponse(httpResult.url, artistResultCallback);
            }
        });
    }

    /**
     * Top albums URL paged by offset and number. There is no V11 branch, so this always uses this
     * file's cache and DefaultHttpClient, and it parses with parseAlbumsPage.
     */
    public static void getEditorsPicksPage(int offset, int number, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getTopAlbumsUrl(), "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset, number);
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseAlbumsPage(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseAlbumsPage(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * With V11 the callback is wrapped in AlbumDetailCallback, keyed by albumId, and the album
     * list request goes through TorrariaApi. This file's cache is skipped.
     */
    public static void getAlbumDetail(String albumId, RequestCallback callback)
    {
        String apiUrl = String.format(ApiUrls.getAlbumUrl(), albumId, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        // The V11 test comes after formatting, so both branches ask for the same album URL.
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            AlbumDetailCallback v1Callback = new AlbumDetailCallback(albumId, callback);
            TorrariaApi.INSTANCE.getAlbums(apiUrl, true, v1Callback);
            return;
        }
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (callback != null)
            {
                // albumId, not the URL, is echoed to the callback on the cached result and on the
                // network result.
                parseAlbumResult(albumId, new String(cacheEntry.body), callback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                Logger.log("LPMSRhapsody", "RHAPSODY getAlbumDetail onFailure: " + e.getMessage());
                if (callback != null)
                {
                    callback.onError(e, albumId);
                }
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                Logger.log("LPMSRhapsody", "RHAPSODY getAlbumDetail onSuccess: " + httpResult.url);
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseAlbumResult(albumId, httpResult.url, callback);
            }
        });
    }

    /**
     * Formats the same artist top albums URL as getAlbumsByArtist, with albumdId in the first
     * slot, so for equal ids and offsets the two methods read and write the same cache entry.
     * Unlike getAlbumsByArtist, it has no V11 branch.
     */
    public static void getRelatedAlbums(String albumdId, int offset, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getArtistTopAlbumsUrl(), albumdId, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset);
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseAlbumsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseAlbumsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * With V11 the request goes to TorrariaApi with caching on. Otherwise cached data is delivered
     * first, then the network result.
     */
    public static void getArtists(int offset, int number, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getTopArtistsUrl(), "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset, number);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getArtists(apiUrl, true, dataCallback);
            return;
        }
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseArtistsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                Log.d("MYnapster", "ArtistresponseItem.body=" + httpResult.url);
                parseArtistsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Top artists of genre q from offset; for a given genre only the offset changes the cache key.
     * With V11 TorrariaApi gets the URL with caching on.
     */
    public static void getArtistsByGenre(String q, int offset, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getGenreTopArtistsUrl(), q, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getArtists(apiUrl, true, dataCallback);
            return;
        }
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseArtistsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseArtistsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * One artist by id, parsed as a single object. There is no V11 branch, so this file's cache is
     * always used.
     */
    public static void getArtist(String id, ArtistResultCallback artistResultCallback)
    {
        String apiUrl = String.format(ApiUrls.getArtistUrl(), id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (artistResultCallback != null)
            {
                parseArtistResponse(new String(cacheEntry.body), artistResultCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (artistResultCallback != null)
                {
                    artistResultCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseArtistResponse(httpResult.url, artistResultCallback);
            }
        });
    }

    /**
     * Albums of one artist from offset, with the V11 hand-off to TorrariaApi.getAlbums. For the
     * same id and offset it shares its URL and cache entry with getRelatedAlbums.
     */
    public static void getAlbumsByArtist(String artistId, int offset, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getArtistTopAlbumsUrl(), artistId, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getAlbums(apiUrl, true, dataCallback);
            return;
        }
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseAlbumsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseAlbumsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Album picks paged by offset and number. With V11 the URL goes to TorrariaApi.getAlbums with
     * caching on.
     */
    public static void getAlbumsList(int offset, int number, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getAlbumPicksUrl(), "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset, number);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getAlbums(apiUrl, true, dataCallback);
            return;
        }
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseAlbumsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseAlbumsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * With V11 the request goes to TorrariaApi with caching on. Otherwise cached data is delivered
     * first, then the network result.
     */
    public static void getNewReleases(int offset, int number, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getNewAlbumsUrl(), "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset, number);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getAlbums(apiUrl, true, dataCallback);
            return;
        }
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseAlbumsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseAlbumsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * New albums for genre q from offset. There is no V11 branch, so the request always goes
     * through DefaultHttpClient.
     */
    public static void getAlbumsByGenre(String q, int offset, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getGenreNewAlbumsUrl(), q, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset);
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseAlbumsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseAlbumsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * The genre's top albums, as getArtistsByGenre asks for its top artists: limit fills the URL's
     * limit.
     */
    public static void getTopAlbumsByGenre(String q, int limit, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getGenreTopAlbumsUrl(), q, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", limit);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getAlbums(apiUrl, true, dataCallback);
            return;
        }
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseAlbumsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseAlbumsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * The user's playlists. isCache only decides whether a cached body is replayed first, and the
     * network request is sent either way. The cache key is the URL without the token plus the
     * account's user name, so entries stay apart per user and still match after a token change.
     * This getter has no V11 branch.
     */
    public static void getAllPlaylistsInLibrary(String offset, DataCallback dataCallback, boolean isCache)
    {
        String apiUrl = String.format(ApiUrls.getUserPlaylistsUrl());
        LPAccount account = buildAccount();
        CacheEntry cacheEntry = null;
        if (isCache)
        {
            cacheEntry = RhapsodyCache.getInstance().load(apiUrl, account.getUserName());
            if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
            {
                if (dataCallback != null)
                {
                    parsePlaylistsResponse(new String(cacheEntry.body), dataCallback);
                }
            }
        }

        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        // The token is added as a query parameter with "?", so the formatted URL must not already
        // carry a query.
        String tokenUrl = apiUrl + "?access_token=" + account.getToken();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, tokenUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                Logger.log("LPMSRhapsody", "RHAPSODY getAllPlaylistsInLibrary onFailure: " + e.getLocalizedMessage());
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                Logger.log("LPMSRhapsody", "RHAPSODY getAllPlaylistsInLibrary onSuccess: " + httpResult.url);
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = account.getUserName();
                RhapsodyCache.getInstance().save(cacheEntry);
                parsePlaylistsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Library albums. With V11 the isCache flag is passed to TorrariaApi unchanged; otherwise it
     * gates only the cached replay.
     */
    public static void getAllAlbumsInLibrary(String q, DataCallback dataCallback, boolean isCache)
    {
        String apiUrl = String.format(ApiUrls.getLibraryAlbumsUrl());
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getAlbums(apiUrl, isCache, dataCallback);
            return;
        }
        LPAccount account = buildAccount();
        CacheEntry cacheEntry = null;
        if (isCache)
        {
            cacheEntry = RhapsodyCache.getInstance().load(apiUrl, account.getUserName());
            if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
            {
                if (dataCallback != null)
                {
                    parseAlbumsResponse(new String(cacheEntry.body), dataCallback);
                }
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        String tokenUrl = apiUrl + "?access_token=" + account.getToken();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, tokenUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                Logger.log("LPMSRhapsody", "RHAPSODY getAllAlbumsInLibrary onFailure: " + e.getLocalizedMessage());
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                Logger.log("LPMSRhapsody", "RHAPSODY getAllAlbumsInLibrary onSuccess: " + httpResult.url);
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = account.getUserName();
                RhapsodyCache.getInstance().save(cacheEntry);
                parseAlbumsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Synchronous read of the current user's cached library albums body, with no network request.
     * It returns null on a miss or on malformed JSON, and a list only when the stored body parses.
     * The key matches what getAllAlbumsInLibrary saves on its non-V11 path.
     */
    public static List<Album> getCachedAlbums(String offset)
    {
        String apiUrl = String.format(ApiUrls.getLibraryAlbumsUrl());
        CacheEntry cacheEntry = null;
        LPAccount account = buildAccount();
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, account.getUserName());
        List<Album> albums = null;
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            String url = new String(cacheEntry.body);
            try
            {
                JSONArray array = new JSONArray(url);
                albums = JsonParser.parseAlbums(array);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return albums;
    }

    /**
     * Tracks of one library album q. The token goes in the query, but the cache entry is keyed
     * with an empty user name, so the stored body is found under the same URL whichever account
     * asks.
     */
    public static void getAlbumsTracksInLibrary(String grant_type, String q, boolean isCache, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getLibraryAlbumTracksUrl(), q);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getTracks(apiUrl, isCache, dataCallback);
            return;
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        CacheEntry cacheEntry = null;
        if (isCache)
        {
            cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
            if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
            {
                if (dataCallback != null)
                {
                    parseTracksResponse(new String(cacheEntry.body), dataCallback);
                }
            }
        }
        LPAccount account = buildAccount();
        String tokenUrl = apiUrl + "?access_token=" + account.getToken();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, tokenUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                Logger.log("LPMSRhapsody", "RHAPSODY getAlbumsTracksInLibrary onSuccess: " + httpResult.url);
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseTracksResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Library artists. The cache flag gates the cached replay here, and with V11 it is passed to
     * TorrariaApi.
     */
    public static void getAllArtistsInLibrary(String q, DataCallback dataCallback, boolean cache)
    {
        String apiUrl = String.format(ApiUrls.getLibraryArtistsUrl());
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getArtists(apiUrl, cache, dataCallback);
            return;
        }
        CacheEntry cacheEntry = null;
        LPAccount account = buildAccount();
        if (cache)
        {
            cacheEntry = RhapsodyCache.getInstance().load(apiUrl, account.getUserName());
            if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
            {
                if (dataCallback != null)
                {
                    parseArtistsResponse(new String(cacheEntry.body), dataCallback);
                }
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        String tokenUrl = apiUrl + "?access_token=" + account.getToken();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, tokenUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                Logger.log("LPMSRhapsody", "RHAPSODY getAllArtistsInLibrary onSuccess: " + httpResult.url);
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = account.getUserName();
                RhapsodyCache.getInstance().save(cacheEntry);
                parseArtistsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Library albums of one artist, paged by offset and limit. The token is joined with "&", which
     * relies on the formatted URL already having a query. The cache is always read first; there is
     * no flag to skip it.
     */
    public static void getAllArtistAlbumsInLibrary(String grant_type, String artistId, int
            offset, int limit, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getArtistLibraryAlbumsUrl(), artistId, offset, limit);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getAlbums(apiUrl, true, dataCallback);
            return;
        }
        CacheEntry cacheEntry = null;
        LPAccount account = buildAccount();
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, account.getUserName());
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseAlbumsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        String tokenUrl = apiUrl + "&access_token=" + account.getToken();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, tokenUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                Logger.log("LPMSRhapsody", "RHAPSODY getAllArtistAlbumsInLibrary onSuccess: " + httpResult.url);
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = account.getUserName();
                RhapsodyCache.getInstance().save(cacheEntry);
                parseAlbumsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Library tracks from the listens URL. A cached body, when present, is always replayed before
     * the network result.
     */
    public static void getAllTracksInLibrary(String offset, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getListensUrl());
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getTracks(apiUrl, true, dataCallback);
            return;
        }
        CacheEntry cacheEntry = null;
        LPAccount account = buildAccount();
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, account.getUserName());
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parseTracksResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        String tokenUrl = apiUrl + "?access_token=" + account.getToken();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, tokenUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = account.getUserName();
                RhapsodyCache.getInstance().save(cacheEntry);
                parseTracksResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Favorite tracks, paged by limit and offset. With V11 a limit above 200 is cut to 200 before
     * formatting, so a request for 500 asks for 200, while 150 is kept; without V11 the limit is
     * used as given. The token is joined with "&" after the formatted query.
     */
    public static void getMemberFavoriteTracks(String memberID, int limit, int offset,
                                               DataCallback dataCallback, boolean cache)
    {
        int realLimit = limit;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11() && limit > 200)
        {
            realLimit = 200;
        }
        String apiUrl = String.format(ApiUrls.getFavoritesUrl(), realLimit, offset);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getTracks(apiUrl, cache, dataCallback);
            return;
        }
        LPAccount account = buildAccount();
        Logger.log("LPMSRhapsody", "RHAPSODY getMemberFavoriteTracks url:" + apiUrl);
        CacheEntry cacheEntry = null;
        if (cache)
        {
            cacheEntry = RhapsodyCache.getInstance().load(apiUrl, account.getUserName());
            if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
            {
                if (dataCallback != null)
                {
                    parseTracksResponse(new String(cacheEntry.body), dataCallback);
                }
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        String tokenUrl = apiUrl + "&access_token=" + account.getToken();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, tokenUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                Logger.log("LPMSRhapsody", "RHAPSODY getMemberFavoriteTracks onSuccess: " + httpResult.url);
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = account.getUserName();
                RhapsodyCache.getInstance().save(cacheEntry);
                parseTracksResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * No token is sent, and the cache is keyed with an empty user name. With V11 TorrariaApi
     * receives the cache flag as given.
     */
    public static void getPlaylistTracks(String playlistId, DataCallback dataCallback, boolean cache)
    {
        String apiUrl = String.format(ApiUrls.getPlaylistTracksUrlV1(), playlistId, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getTracks(apiUrl, cache, dataCallback);
            return;
        }
        // Without V11 the cache flag gates only the cached replay; the network request follows
        // either way.
        CacheEntry cacheEntry = null;
        if (cache)
        {
            cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
            if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
            {
                if (dataCallback != null)
                {
                    parseTracksResponse(new String(cacheEntry.body), dataCallback);
                }
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parseTracksResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * With V11 a JSON body holding one track is posted through TorrariaApi. Otherwise the track id
     * is sent as an "id" request parameter with a bearer header.
     */
    public static void addTrackToPlaylist(String grant_type, String trackId, String playlistId, NoOpCallback noOpCallback)
    {
        String apiUrl = String.format(ApiUrls.getPlaylistTracksUrl(), playlistId);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            PlaylistContent playlistContent = new PlaylistContent();
            List<RequestItemBean> tracks = new ArrayList<>();
            RequestItemBean tracksBean = new RequestItemBean();
            tracksBean.setId(trackId);
            tracks.add(tracksBean);
            playlistContent.setTracks(tracks);
            TorrariaApi.INSTANCE.postData(apiUrl, JsonUtils.toJson(playlistContent), noOpCallback);
            return;
        }
        LPAccount account = buildAccount();
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        // pairs carries the request parameters and headerPairs the headers; both use HeaderPair
        // only as a name and value holder.
        List<HeaderPair> pairs = new ArrayList<>();
        HeaderPair account_id = new HeaderPair("id", trackId);
        pairs.add(account_id);
        headerPairs.add(new HeaderPair("Authorization", "Bearer " + account.getToken()));
        DefaultHttpClient.getInstance().post(apiUrl, noOpCallback, headerPairs, pairs);
    }

    /**
     * Sends a whole track list to the playlist entries URL with PUT. With V11 the tracks go into a
     * PlaylistContent that is nested under the playlists field of an outer PlaylistContent, and
     * there the list must be non-null. Without V11 each track becomes one "id" request parameter
     * in list order, so three tracks give three id pairs and a repeated id is sent twice, while a
     * null or empty list sends none. On both paths every element must be non-null.
     */
    public static void addTracksToPlaylistBulk(String grant_type, List<Tracks> tracks,
                                               String id, NoOpCallback noOpCallback)
    {
        String apiUrl = String.format(ApiUrls.getPlaylistEntriesUrl(), id);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            PlaylistContent requestBean = new PlaylistContent();
            PlaylistContent playlistsBean = new PlaylistContent();
            List<RequestItemBean> tracksBeanList = new ArrayList<>();
            RequestItemBean tracksBean;
            for (Tracks tracks1 : tracks)
            {
                tracksBean = new RequestItemBean();
                tracksBean.setId(tracks1.id);
                tracksBeanList.add(tracksBean);
            }
            playlistsBean.setTracks(tracksBeanList);
            requestBean.setPlaylists(playlistsBean);
            TorrariaApi.INSTANCE.putData(apiUrl, JsonUtils.toJson(requestBean), noOpCallback);
            return;
        }
        LPAccount account = buildAccount();
        List<HeaderPair> pairs = new ArrayList<>();
        if (tracks != null && tracks.size() > 0)
        {
            for (int i = 0; i < tracks.size(); i++)
            {
                HeaderPair account_id = new HeaderPair("id", tracks.get(i).id);
                pairs.add(account_id);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        headerPairs.add(new HeaderPair("Authorization", "Bearer " + account.getToken()));
        DefaultHttpClient.getInstance().put(apiUrl, noOpCallback, headerPairs, pairs);
    }

    /**
     * Playlists for a tag or genre id from offset. With V11 the URL goes to
     * TorrariaApi.getPlaylists with caching on.
     */
    public static void getPlaylistsByGenre(String id, int offset, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getTagPlaylistsUrl(), id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            TorrariaApi.INSTANCE.getPlaylists(apiUrl, true, dataCallback);
            return;
        }
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parsePlaylistsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parsePlaylistsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * One post by id, with the cache flag gating the cached replay. The id is echoed to a non-null
     * callback on every outcome, including a transport failure.
     */
    public static void getPostDetail(String id, RequestCallback callback, boolean cache)
    {
        String apiUrl = String.format(ApiUrls.getPostUrl(), id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        CacheEntry cacheEntry = null;
        if (cache)
        {
            cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
            if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
            {
                if (callback != null)
                {
                    parsePostResult(id, new String(cacheEntry.body), callback);
                }
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (callback != null)
                    callback.onError(e, id);
                Logger.log("LPMSRhapsody", "RHAPSODY getPostDetail onFailure: " + e.getMessage());
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                Logger.log("LPMSRhapsody", "RHAPSODY getPostDetail onSuccess: " + httpResult.url);
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                parsePostResult(id, httpResult.url, callback);
            }
        });
    }

    /**
     * Posts list paged by offset and number, with no V11 branch.
     */
    public static void getPostsList(int offset, int number, DataCallback dataCallback)
    {
        String apiUrl = String.format(ApiUrls.getPostsUrl(), "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", offset, number);
        CacheEntry cacheEntry = null;
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (dataCallback != null)
            {
                parsePostsResponse(new String(cacheEntry.body), dataCallback);
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                Log.d("MYnapster", "responseItem.body=" + httpResult.url);
                parsePostsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Synchronous read of the current user's cached library stations body. It returns null on a
     * miss or on an unparseable body and never sends a request.
     */
    public static List<Station> getCachedStations(String offset)
    {
        String apiUrl = String.format(ApiUrls.getStationsUrl());
        CacheEntry cacheEntry = null;
        LPAccount account = buildAccount();
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, account.getUserName());
        List<Station> stations = null;
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            String url = new String(cacheEntry.body);
            try
            {
                JSONArray array = new JSONArray(url);
                stations = JsonParser.parseStations(array);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return stations;
    }

    /**
     * Library stations. There is no V11 branch, so the cache and DefaultHttpClient are always
     * used, and the cache flag gates only the replay.
     */
    public static void getAllStationsInLibrary(String offset, DataCallback dataCallback, boolean cache)
    {
        String apiUrl = String.format(ApiUrls.getStationsUrl());
        CacheEntry cacheEntry = null;
        LPAccount account = buildAccount();
        if (cache)
        {
            cacheEntry = RhapsodyCache.getInstance().load(apiUrl, account.getUserName());
            if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
            {
                if (dataCallback != null)
                {
                    parseStationsResponse(new String(cacheEntry.body), dataCallback);
                }
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        String tokenUrl = apiUrl + "?access_token=" + account.getToken();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, tokenUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = account.getUserName();
                RhapsodyCache.getInstance().save(cacheEntry);
                parseStationsResponse(httpResult.url, dataCallback);
            }
        });
    }

    /**
     * Searches the catalog: the fixed string, limit, q and type fill the URL in that order, so the
     * same query with another type or limit is a separate cache entry. type selects the parser
     * among artist, track, album and playlist. Any other type, such as station, still sends the
     * request and saves its body, but no listener method is called on success. type must be
     * non-null.
     */
    public static void searchCatalog(int limit, final String q, final String type, boolean cache, final RhapsodySearchListener searchListener)
    {
        String apiUrl = String.format(ApiUrls.getSearchUrl(), "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", limit, q, type);
        Logger.log("LPMSRhapsody", "RHAPSODY searchUrl:" + apiUrl);
        CacheEntry cacheEntry = null;
        // The cache is read even when cache is false; the test below then ignores the entry.
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, "");
        if (cache && cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            if (searchListener != null)
            {
                if (type.equals("artist"))
                {
                    parseArtistsSearchResult(q, new String(cacheEntry.body), type, searchListener);
                }
                else if (type.equals("track"))
                {
                    parseTracksListResult(q, new String(cacheEntry.body), type, searchListener);
                }
                else if (type.equals("album"))
                {
                    parseAlbumsSearchResult(q, new String(cacheEntry.body), type, searchListener);
                }
                else if (type.equals("playlist"))
                {
                    parsePlaylistsResult(q, new String(cacheEntry.body), type, searchListener);
                }
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (searchListener != null)
                {
                    // onError carries only type, as the parse failures do, so the listener cannot
                    // tell from it which query failed.
                    searchListener.onError(e, type);
                }
                Logger.log("LPMSRhapsody", "RHAPSODY onFailure: " + type + "  " + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = "";
                RhapsodyCache.getInstance().save(cacheEntry);
                Logger.log("LPMSRhapsody", "RHAPSODY search onSuccess: " + type + "  " + httpResult.url);
                // Same dispatch on type as the cached path above, now with the network body.
                if (type.equals("artist"))
                {
                    parseArtistsSearchResult(q, httpResult.url, type, searchListener);
                }
                else if (type.equals("track"))
                {
                    parseTracksListResult(q, httpResult.url, type, searchListener);
                }
                else if (type.equals("album"))
                {
                    parseAlbumsSearchResult(q, httpResult.url, type, searchListener);
                }
                else if (type.equals("playlist"))
                {
                    parsePlaylistsResult(q, httpResult.url, type, searchListener);
                }
            }
        });
    }

    /**
     * Deleted through TorrariaApi on every path. The local id list is updated only on success.
     */
    public static void removeTrackFromLibrary(String grant_type, String trackId, NoOpCallback
            noOpCallback)
    {
        String apiUrl = String.format(ApiUrls.getLibraryTrackUrl(), trackId);
        TorrariaApi.INSTANCE.deleteUrl(apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (noOpCallback != null)
                {
                    noOpCallback.onError2(e);
                }
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (noOpCallback != null)
                {
                    noOpCallback.onSuccess2(data);
                }
                // The caller is told first and the id list is updated afterwards, so an onSuccess2
                // that checks isTrackInLibrary straight away still finds the track. trackId must
                // be non-null for the update.
                updateFavoriteCache(trackId, false);
            }
        });
    }

    /**
     * Playlist array parser, shared by getAllPlaylistsInLibrary and getPlaylistsByGenre.
     */
    private static void parsePlaylistsResponse(String json, DataCallback dataCallback)
    {
        List playlists = null;
        try
        {
            JSONArray array = new JSONArray(json);
            playlists = JsonParser.parsePlaylists(array);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            if (dataCallback != null)
            {
                dataCallback.onFailure(new Throwable(e.getLocalizedMessage()));
                return;
            }
        }
        if (dataCallback != null)
        {
            dataCallback.onSuccess(playlists);
        }
    }

    /**
     * Creates a playlist: the name goes as a "name" request parameter with a bearer header, and
     * the response body is parsed as one playlist object. Nothing is cached and no playlist list
     * is refreshed, so a cached getAllPlaylistsInLibrary body lacks the new playlist until that
     * getter's next network success.
     */
    public static void createPlaylist(String grant_type, final String name, ArtistResultCallback artistResultCallback)
    {
        LPAccount account = buildAccount();
        Logger.log("LPMSRhapsody", "RHAPSODY name:" + name);
        String apiUrl = String.format(ApiUrls.getPlaylistsUrl());
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        headerPairs.add(new HeaderPair("Authorization", "Bearer " + account.getToken()));
        List<HeaderPair> pairs = new ArrayList<>();
        HeaderPair playlist_name = new HeaderPair("name", name);
        pairs.add(playlist_name);
        DefaultHttpClient.getInstance().post(apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                Logger.log("LPMSRhapsody", "RHAPSODY createPlaylistAndAddToLibrary onFailure: " + e.getMessage());
                if (artistResultCallback != null)
                {
                    artistResultCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                Logger.log("LPMSRhapsody", "RHAPSODY createPlaylistAndAddToLibrary onSuccess: " + httpResult.url);
                parsePlaylistResponse(httpResult.url, artistResultCallback);
            }
        }, headerPairs, pairs);
    }

    /**
     * Posts id as an "id" parameter to the user stations URL with a bearer header; the result goes
     * to noOpCallback unwrapped.
     */
    public static void addItemToLibrary(String grant_type, String id, NoOpCallback noOpCallback)
    {
        LPAccount account = buildAccount();
        String apiUrl = String.format(ApiUrls.getUserStationsUrl());
        List<HeaderPair> pairs = new ArrayList<>();
        HeaderPair item_id = new HeaderPair("id", id);
        pairs.add(item_id);
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        headerPairs.add(new HeaderPair("Authorization", "Bearer " + account.getToken()));
        DefaultHttpClient.getInstance().post(apiUrl, noOpCallback, headerPairs, pairs);
    }

    /**
     * The same form post as addItemToLibrary, aimed at the user albums URL.
     */
    public static void addAlbumToLibrary(String grant_type, String id, NoOpCallback noOpCallback)
    {
        String apiUrl = String.format(ApiUrls.getUserAlbumsUrl());
        List<HeaderPair> pairs = new ArrayList<>();
        HeaderPair account_id = new HeaderPair("id", id);
        pairs.add(account_id);
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        headerPairs.add(new HeaderPair("Authorization", "Bearer " + buildAccount().getToken()));
        DefaultHttpClient.getInstance().post(apiUrl, noOpCallback, headerPairs, pairs);
    }

    /**
     * Adds a track to the library by posting its id as an "id" parameter. On success the caller is
     * told first, and then the id is added to the local list, so isTrackInLibrary turns true only
     * after the caller's onSuccess2 returns. On failure the list is unchanged.
     */
    public static void addTrackToLibrary(String grant_type, String trackId, NoOpCallback noOpCallback)
    {
        LPAccount account = buildAccount();
        String apiUrl = String.format(ApiUrls.getUserLibraryTracksUrl());
        List<HeaderPair> pairs = new ArrayList<>();
        HeaderPair account_id = new HeaderPair("id", trackId);
        pairs.add(account_id);
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        headerPairs.add(new HeaderPair("Authorization", "Bearer " + account.getToken()));
        DefaultHttpClient.getInstance().post(apiUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (noOpCallback != null)
                {
                    noOpCallback.onError2(e);
                }
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (noOpCallback != null)
                {
                    noOpCallback.onSuccess2(data);
                }
                updateFavoriteCache(trackId, true);
            }
        }, headerPairs, pairs);
    }

    /**
     * Pages through the library tracks and refreshes the id list from each later result. With V11
     * the limit is forced to 200 whatever the caller asks, so limit 50 still formats 200, and
     * childByLocalData first delivers TorrariaApi.collectTracks synchronously before
     * getTracksPaged supplies the next result. Without V11 the flag gates the cached replay. Only
     * results from getTracksPaged or from the network reach cacheTrackIds; cached or local
     * deliveries leave the id list as it was.
     */
    public static void getTracksPage(String grant_type, int limit, int offset, DataCallback dataCallback, boolean childByLocalData)
    {
        int realLimit = limit;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            realLimit = 200;
        }
        String apiUrl = String.format(ApiUrls.getLibraryTracksUrl(), realLimit, offset);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            if (childByLocalData && dataCallback != null)
            {
                // This delivery happens before getTracksPaged is called, so the caller can receive
                // two onSuccess calls, the local list first.
                dataCallback.onSuccess(TorrariaApi.INSTANCE.collectTracks(apiUrl, new ArrayList<>()));
            }
            TorrariaApi.INSTANCE.getTracksPaged(apiUrl, new ArrayList<>(), new DataCallback<Tracks>()
            {
                @Override
                public void onFailure(Throwable e)
                {
                    if (dataCallback != null)
                        dataCallback.onFailure(e);
                }

                @Override
                public void onSuccess(List<Tracks> data)
                {
                    if (dataCallback != null)
                        dataCallback.onSuccess(data);
                    // Each getTracksPaged success replaces the id list with that result, unless
                    // the result is null or empty.
                    cacheTrackIds(data);
                }
            });
            return;
        }
        CacheEntry cacheEntry = null;
        LPAccount account = buildAccount();
        if (childByLocalData)
        {
            cacheEntry = RhapsodyCache.getInstance().load(apiUrl, account.getUserName());
            if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
            {
                if (dataCallback != null)
                {
                    parseTracksResponse(new String(cacheEntry.body), dataCallback);
                }
            }
        }
        List<HeaderPair> headerPairs = HeaderUtils.headerPairs();
        // "&" joins the token, so the library tracks URL must already carry a query once limit and
        // offset are formatted in.
        String tokenUrl = apiUrl + "&access_token=" + account.getToken();
        DefaultHttpClient.getInstance().getWithHeaders(headerPairs, tokenUrl, new NoOpCallback()
        {
            @Override
            public void onError2(Exception e)
            {
                if (dataCallback != null)
                    dataCallback.onFailure(e);
            }

            @Override
            public void onSuccess2(Object data)
            {
                if (data == null)
                {
                    onError2(new Exception("err"));
                    return;
                }
                HttpResult httpResult = (HttpResult) data;
                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.url = apiUrl;
                cacheEntry.body = httpResult.url.getBytes();
                cacheEntry.userName = account.getUserName();
                RhapsodyCache.getInstance().save(cacheEntry);
                parseTracksResponse(httpResult.url, new DataCallback<Tracks>()
                {
                    @Override
                    public void onFailure(Throwable e)
                    {
                        if (dataCallback != null)
                            dataCallback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(List<Tracks> data)
                    {
                        if (dataCallback != null)
                            dataCallback.onSuccess(data);
                        // The wrapper forwards first and then rebuilds the id list. Since
                        // cacheTrackIds ignores an empty list, a page with no tracks leaves the
                        // old ids.
                        cacheTrackIds(data);
                    }
                });
            }
        });
    }

    /**
     * Synchronous counterpart of getTracksPage, used by isTrackInLibrary. It applies the same V11
     * limit of 200 and returns what TorrariaApi.collectTracks gives. Otherwise it reads the cache
     * under the URL formatted with limit and offset, so it finds only a body that getTracksPage
     * saved with the same pair, and it returns null on a miss or bad JSON.
     */
    public static List<Tracks> getCachedTracks(String grant_type, int limit, int offset)
    {
        int realLimit = limit;
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            realLimit = 200;
        }
        String apiUrl = String.format(ApiUrls.getLibraryTracksUrl(), realLimit, offset);
        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
        {
            return TorrariaApi.INSTANCE.collectTracks(apiUrl, new ArrayList<>());
        }
        CacheEntry cacheEntry = null;
        LPAccount account = buildAccount();
        cacheEntry = RhapsodyCache.getInstance().load(apiUrl, account.getUserName());
        List<Tracks> tracks = null;
        if (cacheEntry != null && cacheEntry.url != null && cacheEntry.url.length() > 0)
        {
            String url = new String(cacheEntry.body);
            try
            {
                JSONArray array = new JSONArray(url);
                tracks = JsonParser.parseTracks(array);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return tracks;
    }

    // Result types: 5 tracks, 3 artists, 2 albums, 1 playlists, 4 stations
    public static void loadLibraryItems(int limit, int offset, final ActivityStack stack, int... types)
    {
        // result is sized by the number of codes passed, including any code outside 1 to 5, which
        // starts no request and so never reports to result. Each known code starts one library
        // request with its cache flag false, so on the non-V11 paths no cached body is replayed
        // first. A duplicate code, such as 5 passed twice, starts two requests that both report
        // under 5.
        final TorrariaFavoriteResult result = new TorrariaFavoriteResult(types.length);
        for (int type : types)
        {
            if (type == 5)
            {
                // false keeps getTracksPage from delivering a cached or local list first, so this
                // callback hears only the later result, which also refreshes the library id list.
                getTracksPage("", limit, offset, new DataCallback<Tracks>()
                {
                    @Override
                    public void onFailure(Throwable e)
                    {
                        result.setResultByType(5, null, stack);
                    }

                    @Override
                    public void onSuccess(List<Tracks> data)
                    {
                        // An empty list is reported as failure, so setResultByType receives null
                        // for this type rather than an empty LPPlayMusicList.
                        if (data == null || data.isEmpty())
                        {
                            onFailure(new Exception("null list"));
                            return;
                        }
                        LPPlayMusicList list = new LPPlayMusicList();
                        list.setAccount(buildAccount());
                        TorrariaPlayHeader playHeader = new TorrariaPlayHeader();
                        MemberData memberData = new MemberData();
                        memberData.name = "Torraria my tracks";
                        memberData.showType = 2;
                        playHeader.setHeadTitle("Torraria my tracks");
                        playHeader.setMediaSource(SOURCE_NAME);
                        playHeader.setMediaType("SONGLIST-LOCAL");
                        // The header's search URL always starts at offset 0. Its limit is 200
                        // under V11, the same forced limit getTracksPage uses, or the caller's
                        // limit otherwise; with limit 30 and no V11 it is the library tracks URL
                        // formatted with 30 and 0.
                        int pageLimit;
                        if (RhapsodyPlaybackHelper.INSTANCE.supportsRhapsodyV11())
                        {
                            pageLimit = 200;
                        }
                        else
                        {
                            pageLimit = limit;
                        }
                        playHeader.setSearchUrl(String.format(ApiUrls.getLibraryTracksUrl(), pageLimit, 0));
                        playHeader.setHeadType(5);
                        playHeader.setFatherPlayItem(memberData.covert2PlayItem());
                        list.setHeader(playHeader);
                        List<LPPlayItem> playItems = new ArrayList<>();
                        // Null entries are skipped, so the play list can be shorter than data.
                        for (Tracks item : data)
                        {
                            if (item == null)
                            {
                                continue;
                            }
                            LPPlayItem playItem = item.covert2PlayItem();
                            playItem.setStepType(1);
                            playItems.add(playItem);
                        }
                        list.setList(playItems);
                        result.setResultByType(5, list, stack);
                    }

                }, false);
            }
            else if (type == 3)
            {
                getAllArtistsInLibrary("", new DataCallback<Artist>()
                {
                    @Override
                    public void onFailure(Throwable e)
                    {
                        result.setResultByType(3, null, stack);
                    }

                    @Override
                    public void onSuccess(List<Artist> data)
                    {
                        if (data == null || data.isEmpty())
                        {
                            onFailure(new Exception("null list"));
                            return;
                        }
                        LPPlayMusicList list = new LPPlayMusicList();
                        list.setAccount(buildAccount());
                        // The artist, album, playlist and station headers use their title as head
                        // id and the plain library URL as search URL with no paging values, unlike
                        // the track header.
                        LPPlayHeader playHeader = new TorrariaPlayHeader();
                        playHeader.setHeadId("Torraria My Music Artists");
                        playHeader.setHeadTitle("Torraria My Music Artists");
                        playHeader.setMediaSource(SOURCE_NAME);
                        playHeader.setMediaType("SONGLIST-LOCAL");
                        playHeader.setSearchUrl(ApiUrls.getLibraryArtistsUrl());
                        playHeader.setHeadType(3);
                        list.setHeader(playHeader);
                        List<LPPlayItem> playItems = new ArrayList<>();
                        for (Artist item : data)
                        {
                            if (item == null)
                            {
                                continue;
                            }
                            playItems.add(item.covert2PlayItem());
                        }
                        list.setList(playItems);
                        result.setResultByType(3, list, stack);
                    }

                }, false);
            }
            else if (type == 2)
            {
                getAllAlbumsInLibrary("", new DataCallback<Album>()
                {
                    @Override
                    public void onFailure(Throwable e)
                    {
                        result.setResultByType(2, null, stack);
                    }

                    @Override
                    public void onSuccess(List<Album> data)
                    {
                        if (data == null || data.isEmpty())
                        {
                            onFailure(new Exception("null list"));
                            return;
                        }
                        LPPlayMusicList list = new LPPlayMusicList();
                        list.setAccount(buildAccount());
                        LPPlayHeader playHeader = new TorrariaPlayHeader();
                        playHeader.setHeadId("Torraria My Music Albums");
                        playHeader.setHeadTitle("Torraria My Music Albums");
                        playHeader.setMediaSource(SOURCE_NAME);
                        playHeader.setMediaType("SONGLIST-LOCAL");
                        playHeader.setSearchUrl(ApiUrls.getLibraryAlbumsUrl());
                        playHeader.setHeadType(2);
                        list.setHeader(playHeader);
                        List<LPPlayItem> playItems = new ArrayList<>();
                        for (Album item : data)
                        {
                            if (item == null)
                            {
                                continue;
                            }
                            playItems.add(item.covert2PlayItem());
                        }
                        list.setList(playItems);
                        result.setResultByType(2, list, stack);
                    }

                }, false);
            }
            else if (type == 1)
            {
                getAllPlaylistsInLibrary("", new DataCallback<Playlists>()
                {
                    @Override
                    public void onFailure(Throwable e)
                    {
                        result.setResultByType(1, null, stack);
                    }

                    @Override
                    public void onSuccess(List<Playlists> data)
                    {
                        if (data == null || data.isEmpty())
                        {
                            onFailure(new Exception("null list"));
                            return;
                        }
                        LPPlayMusicList list = new LPPlayMusicList();
                        list.setAccount(buildAccount());
                        LPPlayHeader playHeader = new TorrariaPlayHeader();
                        playHeader.setHeadId("Torraria My Music Playlists");
                        playHeader.setHeadTitle("Torraria My Music Playlists");
                        playHeader.setMediaSource(SOURCE_NAME);
                        playHeader.setMediaType("SONGLIST-LOCAL");
                        // The search URL is the same user playlists URL that
                        // getAllPlaylistsInLibrary formats, without the token.
                        playHeader.setSearchUrl(ApiUrls.getUserPlaylistsUrl());
                        playHeader.setHeadType(1);
                        list.setHeader(playHeader);
                        List<LPPlayItem> playItems = new ArrayList<>();
                        for (Playlists item : data)
                        {
                            if (item == null)
                            {
                                continue;
                            }
                            playItems.add(item.covert2PlayItem());
                        }
                        list.setList(playItems);
                        result.setResultByType(1, list, stack);
                    }

                }, false);
            }
            else if (type == 4)
            {
                getAllStationsInLibrary("", new DataCallback<Station>()
                {
                    @Override
                    public void onFailure(Throwable e)
                    {
                        result.setResultByType(4, null, stack);
                    }

                    @Override
                    public void onSuccess(List<Station> data)
                    {
                        if (data == null || data.isEmpty())
                        {
                            onFailure(new Exception("null list"));
                            return;
                        }
                        LPPlayMusicList list = new LPPlayMusicList();
                        list.setAccount(buildAccount());
                        LPPlayHeader playHeader = new TorrariaPlayHeader();
                        playHeader.setHeadId("Torraria My Music Stations");
                        playHeader.setHeadTitle("Torraria My Music Stations");
                        playHeader.setMediaSource(SOURCE_NAME);
                        playHeader.setMediaType("SONGLIST-LOCAL");
                        // Stations use the same stations URL that getCachedStations and
                        // getAllStationsInLibrary read.
                        playHeader.setSearchUrl(ApiUrls.getStationsUrl());
                        playHeader.setHeadType(4);
                        list.setHeader(playHeader);
                        List<LPPlayItem> playItems = new ArrayList<>();
                        for (Station item : data)
                        {
                            if (item == null)
                            {
                                continue;
                            }
                            playItems.add(item.covert2PlayItem());
                        }
                        list.setList(playItems);
                        result.setResultByType(4, list, stack);
                    }

                }, false);
            }
        }
    }
}
