/*
 * Loads Deezer browse entries for the signed-in user and turns them into play lists. Each request
 * reads the stored login from UserInfoStore and signs it with buildAuthorization. It then goes
 * through DefaultHttpClient, and the parse-and-cache helpers turn the reply into a DeezerEntry,
 * save its raw JSON in DeezerCacheDao under the URL and user name, and report to the callback.
 * fetchEntry and fetchEntryWithFlag also return any cached copy at once, before the network answer
 * arrives. loadLibraryLists chains user info, home list and library list, then one loadPlayList
 * per requested type, gathering the outcomes in a DeezerFavoriteResult.
 */
package app.deezer;

import android.text.TextUtils;
import android.util.Base64;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayHeader;
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem;
import com.galsaza.model.CacheEntry;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerFavoriteResult;
import com.galsaza.model.deezer.DeezerUserInfoItem;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.DefaultHttpClient;
import app.net.HeaderUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import logging.Logger;

public class DeezerRepository {
    /**
     * Seconds added to the phone clock in buildAuthorization; it is shared by every request and
     * stays 0 until something assigns it.
     */
    public static long timeOffset = 0L;

    /**
     * Builds an account tagged "Deezer" from the stored login, using the user name as both user id
     * and user name. With no current device or UUID the login is null and only the source is set.
     */
    public static LPAccount getAccount() {
        LPAccount account = new LPAccount();
        account.setSource("Deezer");
        DeezerUserInfoItem userInfo = UserInfoStore.getInstance().getLoginInfo();
        if (userInfo != null) {
            account.setUserId(userInfo.user_name);
            account.setToken(userInfo.access_token);
            account.setUserName(userInfo.user_name);
            account.setUserPassword(userInfo.user_password);
        }
        return account;
    }

    /**
     * The seconds to add to this phone's clock to sign requests with the service's time: the
     * speaker's clock when it answered (fwCurTime) plus the speaker's own offset to the service
     * (offsetTime), less the phone's clock when the question went out (sentAt). A speaker that
     * gives no clock (0) leaves only its own offset.
     */
    public static long computeOffset(long fwCurTime, long offsetTime, long sentAt) {
        // A zero or negative speaker clock counts as missing. E.g. fwCurTime 0 with offsetTime 5
        // gives 5, while fwCurTime 1000, offsetTime 5 and sentAt 990 give 15.
        if (fwCurTime <= 0) {
            return offsetTime;
        }
        return fwCurTime + offsetTime - sentAt;
    }

    // Base64 of "access_token:md5(access_token + deezer_secret + seconds)"
    private static String buildAuthorization(DeezerUserInfoItem userInfo) {
        // With no login the result is empty, so the header sent is just "Basic ".
        if (userInfo == null) {
            return "";
        }
        // The time is signed in seconds, not milliseconds. E.g. currentTimeMillis 1,234,567 gives
        // 1234, and with timeOffset 6 the signed value is 1240, so the digest changes once per
        // second.
        long timeSeconds = System.currentTimeMillis() / 1000;
        if (StringUtils2.isInteger(userInfo.offset_time)) {
            Integer.parseInt(userInfo.offset_time);
        }
        timeSeconds += timeOffset;
        String token = userInfo.access_token + userInfo.deezer_secret + timeSeconds;
        token = md5Hex(token);
        token = userInfo.access_token + ":" + token;
        token = Base64.encodeToString(token.getBytes(), Base64.DEFAULT);
        // Base64.DEFAULT wraps output at 76 characters and ends it with a newline; removing every
        // newline keeps the header value on one line.
        token = token.replaceAll("\n", "");
        return token;
    }

    /**
     * Returns the cached entry for this URL and user straight away, or null, and reports the
     * network reply later through the callback. The cached parse is given no callback, so the
     * callback hears only from the network path or the early failures.
     */
    public static DeezerEntry fetchEntry(String url, final ResultCallback<DeezerEntry> callback) {
        final DeezerUserInfoItem userInfo = UserInfoStore.getInstance().getLoginInfo();
        if (userInfo == null) {
            callback.onFailure(new Exception("userInfo is null"));
            return null;
        }
        DeezerEntry cachedEntry = null;

        // Cache read and parse are wrapped so that any exception there, not only JSONException,
        // leaves cachedEntry null while the request still goes out.
        try {
            CacheEntry cached = DeezerCacheDao.getInstance().load(url, userInfo.user_name);
            // Only a hit with a non-empty url counts. The stored bytes are the raw JSON saved by
            // parseAndCacheEntry, and reparsing them saves them again.
            if (cached != null && cached.url != null && cached.url.length() > 0) {
                String json = new String(cached.data);
                cachedEntry = parseAndCacheEntry(url, userInfo.user_name, json, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String encoded = buildAuthorization(userInfo);
        List<RequestParams.HeaderPair> baseHeaders = HeaderUtils.headerPairs();
        // The Authorization header is sent with the base headers.
        baseHeaders.add(new RequestParams.HeaderPair("Authorization", "Basic " + encoded));
        // A blank URL fails through the callback and returns null, even if a cached entry was
        // found.
        if (StringUtils2.isBlank(url)) {
            if (callback != null) {
                callback.onFailure(new Throwable("url is Empty."));
            }
            return null;
        } else {
            DefaultHttpClient.getInstance().getWithHeaders(baseHeaders, url, new NoOpCallback() {
                @Override
                public void onSuccess2(Object result) {
                    if (result == null) {
                        onError2(new Exception("err"));
                        return;
                    } else {
                        HttpResult r = (HttpResult) result;
                        // The response text is read from the result's url field.
                        String content = r.url;
                        // A status outside 200–299 is only logged; the body is still parsed, then
                        // cached or failed exactly as for a success.
                        if (r.statusCode < 200 || r.statusCode >= 300) {
                            Logger.log("MUZO-UI", "getEntry error:" + content);
                        }
                        parseAndCacheEntry(url, userInfo.user_name, content, callback);
                    }
                }

                @Override
                public void onError2(Exception e) {
                    Logger.log("MUZO-UI", "getEntry onFailure:" + e.getLocalizedMessage());
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            });
            // The network reply arrives later through the callback; the caller gets only the
            // cached copy or null now.
            return cachedEntry;
        }
    }

    /**
     * Same cache-then-network flow as fetchEntry, with isAll handed unchanged to every callback
     * call. It has no blank-URL check or status logging, and exceptions from the cache read reach
     * the caller.
     */
    public static DeezerEntry fetchEntryWithFlag(String url, final boolean isAll, final EntryWithFlagCallback<DeezerEntry> callback) {
        final DeezerUserInfoItem userInfo = UserInfoStore.getInstance().getLoginInfo();
        if (userInfo == null) {
            callback.onError(new Exception("userInfo is null"), isAll);
            return null;
        }
        DeezerEntry cachedEntry = null;

        CacheEntry cached = DeezerCacheDao.getInstance().load(url, userInfo.user_name);
        if (cached != null && cached.url != null && cached.url.length() > 0) {
            String json = new String(cached.data);
            cachedEntry = parseAndCacheEntryWithFlag(url, userInfo.user_name, json, isAll, null);
        }

        String encoded = buildAuthorization(userInfo);
        List<RequestParams.HeaderPair> baseHeaders = HeaderUtils.headerPairs();
        baseHeaders.add(new RequestParams.HeaderPair("Authorization", "Basic " + encoded));
        DefaultHttpClient.getInstance().getWithHeaders(baseHeaders, url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                } else {
                    HttpResult r = (HttpResult) result;
                    String content = r.url;
                    parseAndCacheEntryWithFlag(url, userInfo.user_name, content, isAll, callback);
                }
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(e, isAll);
                }
            }
        });
        return cachedEntry;
    }

    // Types: 1 playlists, 2 albums, 3 artists, 5 tracks
    public static void loadLibraryLists(final FavoriteCallback callback, final int... needTypes) {
        // Refreshes user info first, then walks from the home list to the first entry whose id
        // contains "library", then to its sub-entries, and starts one loadPlayList per requested
        // type code. Each outcome, a list or null on error, goes to result.setResultByType
        // together with the count of requested types.
        DeezerUserManager.getInstance().fetchUserInfo("Deezer", new DeezerUserManager.UserInfoCallback() {
            @Override
            public void onSuccess(DeezerUserInfoItem result) {
                // Only a reply whose msg is "Auto_Define" is stored; any other reply writes null,
                // which clears the saved record. The next read then has an empty list_url, so the
                // flow ends with "null user".
                if (result.msg.equals("Auto_Define")) {
                    UserInfoStore.getInstance().saveUserInfo(result);
                } else {
                    UserInfoStore.getInstance().saveUserInfo(null);
                }

                final DeezerUserInfoItem userItem = UserInfoStore.getInstance().getLoginInfo();
                if (userItem != null && !TextUtils.isEmpty(userItem.list_url)) {
                    fetchEntry(userItem.list_url, new ResultCallback<DeezerEntry>() {
                        @Override
                        public void onSuccess(DeezerEntry homeEntry) {
                            if (homeEntry != null && homeEntry.content != null && homeEntry.content.entries != null) {
                                List<DeezerEntry> homeEntries = homeEntry.content.entries;
                                // Only the first matching entry is followed. The return after it
                                // skips the "home error" failure, which is reached when no entry
                                // matches or the home content is missing.
                                for (DeezerEntry entry : homeEntries) {
                                    if (entry != null && entry.id != null && !TextUtils.isEmpty(entry.url) && entry.id.contains("library")) {
                                        fetchEntry(entry.url, new ResultCallback<DeezerEntry>() {
                                            @Override
                                            public void onSuccess(DeezerEntry libraryEntry) {
                                                if (libraryEntry != null && libraryEntry.content != null && libraryEntry.content.entries != null) {
                                                    List<DeezerEntry> libraryEntries = libraryEntry.content.entries;
                                                    Map<Integer, String> allUrls = new HashMap<>();
                                                    DeezerEntry trackEntry = null;
                                                    for (DeezerEntry e : libraryEntries) {
                                                        // "library.tracks" is tested first. A later entry of
                                                        // the same kind overwrites the earlier URL in
                                                        // allUrls.
                                                        if (e != null && e.id != null && !TextUtils.isEmpty(e.url) && e.id.contains("library.tracks")) {
                                                            allUrls.put(5, e.url);
                                                            trackEntry = e;
                                                        } else {
                                                            if (e != null && e.id != null && !TextUtils.isEmpty(e.url) && e.id.contains("library.playlists")) {
                                                                allUrls.put(1, e.url);
                                                            } else if (e != null && e.id != null && !TextUtils.isEmpty(e.url) && e.id.contains("library.albums")) {
                                                                allUrls.put(2, e.url);
                                                            } else if (e != null && e.id != null && !TextUtils.isEmpty(e.url) && e.id.contains("library.artists")) {
                                                                allUrls.put(3, e.url);
                                                            }
                                                        }
                                                    }
                                                    Map<Integer, String> needUrls = new HashMap<>();
                                                    // Each requested code gets a slot even when the
                                                    // library lacks that kind, in which case its URL is
                                                    // null, and repeated codes collapse into one. E.g.
                                                    // needTypes (1, 5) gives two slots, so 2 is passed
                                                    // as the total on every setResultByType call.
                                                    for (int needType : needTypes) {
                                                        needUrls.put(needType, allUrls.get(needType));
                                                    }
                                                    // needUrls is empty only when no types were
                                                    // requested; then the flow falls through to "library
                                                    // error".
                                                    if (!needUrls.isEmpty()) {
                                                        DeezerPlayItem trackFatherItem = null;
                                                        if (trackEntry != null) {
                                                            // The tracks entry itself, with a prefixed title and
                                                            // built with item type 2, becomes the parent item;
                                                            // onLoaded attaches it only to the list for code 5.
                                                            trackEntry.title = "Deezer My library " + trackEntry.title;
                                                            trackFatherItem = trackEntry.covert2DeezerPlayItem(2);
                                                        }
                                                        final DeezerFavoriteResult result = new DeezerFavoriteResult();
                                                        final DeezerPlayItem finalTrackFatherItem = trackFatherItem;
                                                        for (final Map.Entry<Integer, String> typeEntry : needUrls.entrySet()) {
                                                            loadPlayList(typeEntry.getValue(), typeEntry.getKey(), new PlayListCallback() {
                                                                @Override
                                                                public void onLoaded(LPPlayMusicList list) {
                                                                    if (typeEntry.getKey() == 5 && list != null && list.getHeader() != null && list.getHeader() instanceof DeezerPlayHeader) {
                                                                        DeezerPlayHeader header = (DeezerPlayHeader) list.getHeader();
                                                                        header.setFatherPlayItem(finalTrackFatherItem);
                                                                    }
                                                                    result.setResultByType(typeEntry.getKey(), needUrls.size(), list, callback);
                                                                }

                                                                @Override
                                                                public void onError(Exception e) {
                                                                    // An error still reports its type, with a null list
                                                                    // and the same total.
                                                                    result.setResultByType(typeEntry.getKey(), needUrls.size(), null, callback);
                                                                }
                                                            });
                                                        }

                                                        // Returning here keeps the "library error" failure
                                                        // below from firing after the loads have been
                                                        // started.
                                                        return;
                                                    }
                                                }
                                                // this is the anonymous ResultCallback, so the
                                                // failure goes through its onFailure to
                                                // callback.onError.
                                                this.onFailure(new Exception("library error"));
                                            }

                                            @Override
                                            public void onFailure(Throwable t) {
                                                callback.onError(new Exception(t));
                                            }
                                        });
                                        return;
                                    }
                                }
                            }
                            this.onFailure(new Exception("home error"));
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            callback.onError(new Exception(t));
                        }
                    });
                } else {
                    callback.onError(new Exception("null user"));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onError(new Exception(t));
            }
        });
    }

    /**
     * Fetches one list URL with isAll false and wraps the reply in an LPPlayMusicList with a
     * Deezer header. The cached entry that fetchEntryWithFlag returns is ignored, so only the
     * network reply is delivered.
     */
    public static void loadPlayList(String url, final int fromType, final PlayListCallback callback) {
        fetchEntryWithFlag(url, false, new EntryWithFlagCallback<DeezerEntry>() {
            @Override
            public void onResult(DeezerEntry result, boolean isAll) {
                if (result == null) {
                    onError(new Exception("null result"), isAll);
                    return;
                }
                // Tracks (fromType 5) become item type 1; every other kind becomes type 2.
                int itemType = 2;
                if (fromType == 5) {
                    itemType = 1;
                }
                LPPlayMusicList mlist = new LPPlayMusicList();
                mlist.setAccount(getAccount());
                DeezerPlayHeader header = new DeezerPlayHeader();
                header.setHeadTitle(result.title);
                header.setMediaSource("Deezer");
                header.setMediaType("SONGLIST-LOCAL");
                header.setSearchUrl(result.url);
                header.setHeadType(fromType);
                if (result.content != null) {
                    // The pagination next value is kept on the header.
                    if (result.content.pagination != null) {
                        header.setNext(result.content.pagination.next);
                    }
                    if (result.content.entries != null) {
                        List playList = new ArrayList<>();
                        for (DeezerEntry entry : result.content.entries) {
                            // Null entries are skipped. A missing content or entry list leaves the
                            // list unset, while the header is still delivered.
                            if (entry != null) {
                                playList.add(entry.covert2DeezerPlayItem(itemType));
                            }
                        }
                        mlist.setList(playList);
                    }
                }
                mlist.setHeader(header);
                callback.onLoaded(mlist);
            }

            @Override
            public void onError(Throwable t, boolean isAll) {
                callback.onError(new Exception(t));
            }
        });
    }

    /**
     * Hex of the MD5 over the string's default-charset bytes. BigInteger.toString(16) drops
     * leading zeros, so the result can be shorter than 32 digits, and an exception yields an empty
     * string.
     */
    private static String md5Hex(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(input.getBytes());
            return new BigInteger(1, messageDigest.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Saves the raw JSON under url and userName, then reports success, only when the parsed entry
     * carries no message. A non-blank message becomes a failure and nothing is cached. Only
     * JSONException is caught, and a null parse result is cached and passed to onSuccess as null.
     * With a null callback it just returns the entry or null.
     */
    private static DeezerEntry parseAndCacheEntry(String url, String userName, String json, ResultCallback<DeezerEntry> callback) {
        DeezerEntry item;
        try {
            item = DeezerJsonParser.parseEntry(new JSONObject(json));
            if (item != null && !StringUtils2.isBlank(item.message)) {
                if (callback != null) {
                    callback.onFailure(new Throwable(item.message));
                }
                return null;
            }
            CacheEntry toCache = new CacheEntry();
            toCache.url = url;
            toCache.data = json.getBytes();
            toCache.userName = userName;
            DeezerCacheDao.getInstance().save(toCache);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(e);
            }
            return null;
        }

        if (callback != null) {
            callback.onSuccess(item);
        }
        return item;
    }

    /**
     * Same rules as parseAndCacheEntry, with isAll handed to onResult or onError.
     */
    private static DeezerEntry parseAndCacheEntryWithFlag(String url, String userName, String json, boolean isAll, EntryWithFlagCallback<DeezerEntry> callback) {
        DeezerEntry item;
        try {
            item = DeezerJsonParser.parseEntry(new JSONObject(json));
            if (item != null && !StringUtils2.isBlank(item.message)) {
                if (callback != null) {
                    callback.onError(new Throwable(item.message), isAll);
                }
                return null;
            }
            CacheEntry toCache = new CacheEntry();
            toCache.url = url;
            toCache.data = json.getBytes();
            toCache.userName = userName;
            DeezerCacheDao.getInstance().save(toCache);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback == null) {
                return null;
            } else {
                callback.onError(e, isAll);
                return null;
            }
        }

        if (callback != null) {
            callback.onResult(item, isAll);
        }
        return item;
    }

    /**
     * Receives the gathered library results from loadLibraryLists, or one error for any failure in
     * the chain before the per-type loads.
     */
    public interface FavoriteCallback {
        void onLoaded(DeezerFavoriteResult data);

        void onError(Exception e);
    }

    public interface PlayListCallback {
        void onLoaded(LPPlayMusicList data);

        void onError(Exception e);
    }

    /**
     * Used by fetchEntry; failures carry a Throwable, including a service message wrapped as one.
     */
    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailure(Throwable t);
    }

    /**
     * Like ResultCallback, but echoes the isAll flag given to fetchEntryWithFlag.
     */
    public interface EntryWithFlagCallback<T> {
        void onResult(T result, boolean isAll);

        void onError(Throwable t, boolean isAll);
    }

    /**
     * Shifts timeNow by the speaker time less its offset, with all three in one unit. E.g. timeNow
     * 100, fwTimeMs 50 and offsetTimeMs 30 give 120.
     */
    public static long computeAdjustedTime(long timeNow, long fwTimeMs, long offsetTimeMs) {
        return timeNow + fwTimeMs - offsetTimeMs;
    }
}
