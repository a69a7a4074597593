/*
 * Builds requests to the Spotify web API for the in-app catalogue and runs every one through send.
 * send first asks SpotifyAuthManager for an access token, then enqueues the request on the shared
 * OkHttp client with that token as a Bearer header. Address builders such as followUrl and the
 * search query pick the endpoint, and the caller's ResponseCallback gets the raw body of a 2xx
 * answer or an error. loadAlbum and search parse that body into an LPPlayMusicList, and
 * convertMusicList fills in such lists before they are handed on. The state shared here is
 * apiBase, which every address built in this class starts with, and INSTANCE.
 */
package api;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmsspotify.bean.AddToPlaylistTracksBean;
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem;
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult;
import com.zentalia.lpmsspotify.bean.SpotifyUserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.spotify.SpotifyAuthManager;
import http.client.HttpClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import playlist.callback.MusicListCallback;
import playlist.callback.PlayMusicListCallback;
import playlist.callback.ResponseCallback;
import playlist.callback.SpotifyTokenCallback;

/**
 * The in-app Spotify catalogue's calls of the Spotify web API with the signed-in account's token
 * (SpotifyAuthManager): pages by address, search, an album's tracks, following (library) and the
 * user's playlists. A callback gets the body of a 2xx answer, else the error.
 */
public class AppPrefsHolder {

    /** The Spotify web API (a setting; tests point it at a stand-in on this machine). */
    public static String apiBase = "https://api.spotify.com/v1/";

    /**
     * Instance used for search, the only non-static member here.
     */
    public static final AppPrefsHolder INSTANCE = new AppPrefsHolder();

    /**
     * Media type of the bodies send attaches; it puts the UTF-8 charset into the Content-Type
     * header.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** The signed-in Spotify account as the play lists carry it. */
    public static LPAccount getAccount() {
        // A new account on each call. With no saved user info only the source is set, so the user
        // id stays empty and createPlaylist treats the user as signed out.
        LPAccount account = new LPAccount();
        account.setSource("ZentaliaSpotify");
        SpotifyUserInfo info = SpotifyAuthManager.getSavedUserInfo();
        if (info != null) {
            account.setToken(info.getAccess_token());
            account.setRefreshToken(info.getRefresh_token());
            account.setExpiredIn(info.getExpires_in());
            // The user part can be missing even when tokens are saved; then user id and name are
            // left unset.
            if (info.getUser() != null) {
                account.setUserId(info.getUser().getId());
                account.setUserName(info.getUser().getDisplay_name());
            }
        }
        return account;
    }

    /**
     * Takes a full address unchanged; requestPath, requestPlaylists, fetchSearchResult and
     * fetchItem make exactly the same GET through send.
     */
    public static void request(String url, ResponseCallback callback) {
        send(url, "GET", null, callback);
    }

    public static void requestPath(String path, ResponseCallback callback) {
        send(path, "GET", null, callback);
    }

    public static void requestPlaylists(String path, ResponseCallback callback) {
        send(path, "GET", null, callback);
    }

    public static void fetchSearchResult(String url, ResponseCallback callback) {
        send(url, "GET", null, callback);
    }

    public static void fetchItem(String url, ResponseCallback callback) {
        send(url, "GET", null, callback);
    }

    /** Whether the account may use the catalogue: its user ("me") answers. */
    public static void checkAccess(ResponseCallback callback) {
        send(apiBase + "me", "GET", null, callback);
    }

    /** The address that follows (saves) the item, with its ids; null for a kind that can't be. */
    private static String followUrl(SpotifyPlayItem item, boolean contains) {
        // With no item or no id there is no address, and send reports the error without making a
        // request.
        if (item == null || TextUtils.isEmpty(item.getTrackId())) {
            return null;
        }
        String id = item.getTrackId();
        // Types 1 (playlist), 2 (artist), 3 (album), 6 (show) and 7 (episode) have their own
        // endpoints, and any other type is treated as a track. Example: type 3, id "x" and
        // contains true give apiBase + "me/albums/contains?ids=x".
        switch (item.getItemType()) {
            case 1:
                // A playlist is followed by users rather than saved, so its check asks whether the
                // signed-in user's id is among its followers.
                if (contains) {
                    LPAccount account = getAccount();
                    return apiBase + "playlists/" + id + "/followers/contains?ids=" + account.getUserId();
                }
                return apiBase + "playlists/" + id + "/followers";
            case 2:
                return apiBase + "me/following" + (contains ? "/contains" : "") + "?type=artist&ids=" + id;
            case 3:
                return apiBase + "me/albums" + (contains ? "/contains" : "") + "?ids=" + id;
            case 6:
                return apiBase + "me/shows" + (contains ? "/contains" : "") + "?ids=" + id;
            case 7:
                return apiBase + "me/episodes" + (contains ? "/contains" : "") + "?ids=" + id;
            default:
                return apiBase + "me/tracks" + (contains ? "/contains" : "") + "?ids=" + id;
        }
    }

    /** Whether the item is in the user's library; the answer is a list of one boolean. */
    public static void checkFollow(SpotifyPlayItem item, ResponseCallback callback) {
        send(followUrl(item, true), "GET", null, callback);
    }

    public static void follow(SpotifyPlayItem item, ResponseCallback callback) {
        // OkHttp needs a body for PUT, so an empty JSON-typed body is sent; unfollow's DELETE goes
        // without one.
        send(followUrl(item, false), "PUT", "", callback);
    }

    public static void unfollow(SpotifyPlayItem item, ResponseCallback callback) {
        send(followUrl(item, false), "DELETE", null, callback);
    }

    /** Creates a playlist of the user; the answer is the new playlist. */
    public static void createPlaylist(String name, ResponseCallback callback) {
        // Refuses before any request when no user id is known, because the address needs it.
        String userId = getAccount().getUserId();
        if (TextUtils.isEmpty(userId)) {
            callback.onError(new Exception("null account"));
            return;
        }
        // The name goes through JsonUtils so it is written as an escaped JSON value, and a null
        // name becomes empty. The playlist is always created as private.
        String body = "{\"name\":" + JsonUtils.toJson(name == null ? "" : name) + ",\"public\":false}";
        send(apiBase + "users/" + userId + "/playlists", "POST", body, callback);
    }

    public static void addTracksToPlaylist(AddToPlaylistTracksBean tracks, String playlistId, ResponseCallback callback) {
        // Empty input fails at once, with no request: no bean, no uris, an empty uri list or no
        // playlist id.
        if (tracks == null || tracks.getUris() == null || tracks.getUris().isEmpty() || TextUtils.isEmpty(playlistId)) {
            callback.onError(new Exception("nothing to add"));
            return;
        }
        // The whole bean is serialised as the body, so its field names make up the request's JSON.
        send(apiBase + "playlists/" + playlistId + "/tracks", "POST", JsonUtils.toJson(tracks), callback);
    }

    /** An album's tracks (the album's page), each with the album's name and cover. */
    public static void loadAlbum(final SpotifyPlayItem album, final MusicListCallback callback) {
        // album must not be null. Its getPath is used as the full request address, not as a path
        // under apiBase.
        send(album.getPath(), "GET", null, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                SpotifyRequestResult page = JsonUtils.fromJson(result, SpotifyRequestResult.class);
                // The album is passed so its tracks can be tied to it. An unparsable body or a
                // missing list becomes an error whose message is the raw body.
                LPPlayMusicList list = page == null ? null : page.getLPPlayMusicList(album);
                if (list == null) {
                    callback.onError(new Exception(result));
                    return;
                }
                // The list is filled in as an ordinary list (not recently played) and handed over
                // as a list of one.
                callback.onSuccess(Collections.singletonList(convertMusicList(list, false)));
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Recently played tracks once each (the latest play); other lists get the cover and album of
     * the item they belong to where a track lacks them (an album's tracks).
     */
    public static LPPlayMusicList convertMusicList(LPPlayMusicList list, boolean recentlyPlayed) {
        // A null list, or one with no item list, is returned as it is.
        if (list == null || list.getList() == null) {
            return list;
        }
        // A new item list is built and set on the same list object, which is then returned. Null
        // entries are dropped in both modes.
        List<LPPlayItem> items = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (LPPlayItem item : list.getList()) {
            if (item == null) {
                continue;
            }
            if (recentlyPlayed) {
                // Keeps the first occurrence of each track id; for example, ids a, b, a, c leave
                // a, b, c. String.valueOf turns a null id into "null", so all items without an id
                // collapse into one.
                if (seen.add(String.valueOf(item.getTrackId()))) {
                    items.add(item);
                }
                continue;
            }
            // Only SpotifyPlayItems with a parent item are filled in; all other items pass through
            // unchanged.
            if (item instanceof SpotifyPlayItem && ((SpotifyPlayItem) item).fatherItem != null) {
                SpotifyPlayItem father = ((SpotifyPlayItem) item).fatherItem;
                // A parent of any type lends its image to a track that has none.
                if (TextUtils.isEmpty(item.getTrackImage())) {
                    item.setTrackImage(father.getTrackImage());
                }
                // Only an album parent (type 3) supplies the album name and id, taken from the
                // parent's own name and id.
                if (TextUtils.isEmpty(item.getAlbumName()) && father.getItemType() == 3) {
                    item.setAlbumName(father.getTrackName());
                    item.setAlbumId(father.getTrackId());
                }
            }
            items.add(item);
        }
        list.setList(items);
        return list;
    }

    /** Searches keyword for one kind (3 albums, 1 playlists, 2 artists, 5 tracks) from offset. */
    public void search(String keyword, int resultType, int offset, int limit, final PlayMusicListCallback callback) {
        // Any kind other than 1, 2 or 3, including 5, is sent as "track".
        String type = resultType == 1 ? "playlist" : resultType == 2 ? "artist" : resultType == 3 ? "album" : "track";
        // Uri.encode percent-encodes the keyword, and a null keyword becomes an empty query.
        // Example: "a b" with kind 3, offset 20 and limit 10 gives
        // search?q=a%20b&type=album&offset=20&limit=10.
        String url = apiBase + "search?q=" + android.net.Uri.encode(keyword == null ? "" : keyword) + "&type=" + type
                + "&offset=" + offset + "&limit=" + limit;
        send(url, "GET", null, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                SpotifyRequestResult page = JsonUtils.fromJson(result, SpotifyRequestResult.class);
                // No parent item is passed, because search results belong to no album, and the
                // list is not run through convertMusicList.
                LPPlayMusicList list = page == null ? null : page.getLPPlayMusicList(null);
                if (list == null) {
                    callback.onError(new Exception(result));
                } else {
                    callback.onResult(list);
                }
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    private static void send(final String url, final String method, final String body, final ResponseCallback callback) {
        // A missing address fails here, before any token is asked for.
        if (TextUtils.isEmpty(url)) {
            callback.onError(new Exception("no address"));
            return;
        }
        // A token is fetched for each request. If getting it fails, the caller's onError gets that
        // error and nothing is sent.
        SpotifyAuthManager.getAccessToken(new SpotifyTokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                // A null body builds a request without one, which OkHttp allows for GET and DELETE
                // but not for POST or PUT.
                Request request = new Request.Builder()
                        .url(url)
                        .method(method, body == null ? null : RequestBody.create(JSON, body))
                        .addHeader("Authorization", "Bearer " + accessToken)
                        .build();
                // enqueue returns at once. Both outcomes reach the callback on an OkHttp worker
                // thread, not the caller's thread.
                HttpClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody responseBody = response.body();
                        String content;
                        try {
                            // string() reads the whole body. If the read fails, the response is
                            // closed and that read error is reported instead.
                            content = responseBody == null ? "" : responseBody.string();
                        } catch (IOException e) {
                            response.close();
                            callback.onError(e);
                            return;
                        }
                        // Closed before the callback runs, so the connection is released however
                        // the callback ends.
                        response.close();
                        // isSuccessful covers codes 200 to 299. Any other code becomes an error
                        // whose message is the code followed by the body, for example "401 " plus
                        // the body text.
                        if (response.isSuccessful()) {
                            callback.onSuccess(content);
                        } else {
                            callback.onError(new Exception(response.code() + " " + content));
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
