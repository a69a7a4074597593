package xmlyapi;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListDetailItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewCategoriesListItem;
import com.galsaza.model.ximalaya_new.XmlyNewTagListItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboStationItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboAnnouncersItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboItemInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import firmware3.FirmwareUpdater;
import logging.Logger;

/**
 * The audio platform's open API (categories, tags, albums and their tracks, live radio by
 * province, hosts, search) and the app's time formatting: dates and durations of the lists, the
 * silence-upgrade window the speaker keeps in UTC, and the wall-clock time of ratings. Answers
 * reach the callbacks on the main thread.
 */
public class TimeFormatter {

    private static final String TAG = "XMLY";

    /**
     * Where the platform's API is reached (scheme and host, no trailing slash). Tests point it at
     * the stand-in on this machine.
     */
    public static String baseUrl = "https://api.ximalaya.com";

    /** The access token initialize obtained; every request carries it. */
    private static String accessToken = null;
    private static final String deviceId = UUID.randomUUID().toString();

    private TimeFormatter() {
    }

    // ---- the platform's API ----

    /** Obtains the access token the other requests need; onSuccess gets an empty list. */
    public static void initialize(final XmlyCallback callback) {
        String url = baseUrl + "/oauth2/secure_access_token?grant_type=client_credentials&device_id=" + deviceId;
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                try {
                    JSONObject json = new JSONObject(text(data));
                    accessToken = json.getString("access_token");
                    callback.onSuccess(new ArrayList<XmlyNewBaseItem>());
                } catch (JSONException e) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onError2(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    public static void loadCategories(XmlyCallback callback) {
        getArray(url("/categories/list"), callback, new Parser() {
            @Override
            public XmlyNewBaseItem parse(JSONObject o) {
                return XmlyNewCategoriesListItem.parse(o);
            }
        });
    }

    /** The provinces of the live radio tab. */
    public static void loadLives(XmlyCallback callback) {
        getArray(url("/live/provinces"), callback, new Parser() {
            @Override
            public XmlyNewBaseItem parse(JSONObject o) {
                return XmlyNewZhiboItemInfo.parse(o);
            }
        });
    }

    /** The categories of hosts. */
    public static void loadHosts(XmlyCallback callback) {
        getArray(url("/v2/announcers/categories"), callback, new Parser() {
            @Override
            public XmlyNewBaseItem parse(JSONObject o) {
                return XmlyNewZhuboItemInfo.parse(o);
            }
        });
    }

    public static void requestTagList(long categoryId, XmlyCallback callback) {
        getArray(url("/v2/tags/list", "category_id", "" + categoryId, "type", "0"), callback, new Parser() {
            @Override
            public XmlyNewBaseItem parse(JSONObject o) {
                return XmlyNewTagListItem.parse(o);
            }
        });
    }

    /** One page of a category's albums with a tag; mode 1 hot, 2 latest, 3 most played. */
    public static void fetchAlbums(long categoryId, String tagName, int mode, int page, int count, AlbumListLoadListener listener) {
        getPage(url("/v2/albums/list", "category_id", "" + categoryId, "tag_name", tagName, "calc_dimension", "" + mode,
                "page", "" + page, "count", "" + count), "albums", listener, ALBUM);
    }

    /** The address of one page of an album's tracks (the speaker reads it for the queue too). */
    public static String buildAlbumTracksUrl(long albumId, String sort, int page, int count) {
        return url("/albums/browse", "album_id", "" + albumId, "sort", sort, "page", "" + page, "count", "" + count);
    }

    public static void loadAlbumTracks(long albumId, String sort, int page, int count, AlbumListLoadListener listener) {
        getPage(buildAlbumTracksUrl(albumId, sort, page, count), "tracks", listener, TRACK);
    }

    /** The address of one page of live stations: type 1 national, 2 of the province, 3 network. */
    public static String getRadioListUrl(int radioType, long provinceCode, int page, int count) {
        return url("/live/radios", "radio_type", "" + radioType, "province_code", "" + provinceCode, "page", "" + page,
                "count", "" + count);
    }

    public static void loadRadioList(int radioType, long provinceCode, int page, int count, AlbumListLoadListener listener) {
        getPage(getRadioListUrl(radioType, provinceCode, page, count), "radios", listener, RADIO);
    }

    /** One page of the hosts of a host category; tab 1 hot, 2 latest, 3 most followed. */
    public static void loadAnnouncerList(long categoryId, int page, int count, int tab, AlbumListLoadListener listener) {
        getPage(url("/v2/announcers/list", "vcategory_id", "" + categoryId, "calc_dimension", "" + tab, "page", "" + page,
                "count", "" + count), "announcers", listener, ANNOUNCER);
    }

    /** One page of a host's albums. */
    public static void fetchPage(long announcerId, int page, int count, AlbumListLoadListener listener) {
        getPage(url("/v2/albums/by_announcer", "aid", "" + announcerId, "page", "" + page, "count", "" + count), "albums",
                listener, ALBUM);
    }

    public static void searchAlbums(String keyword, long categoryId, int page, int count, AlbumListLoadListener listener) {
        getPage(url("/search/albums", "q", keyword, "category_id", "" + categoryId, "page", "" + page, "count", "" + count),
                "albums", listener, ALBUM);
    }

    /** Searches the live stations. */
    public static void searchPersons(String keyword, int page, int count, AlbumListLoadListener listener) {
        getPage(url("/search/radios", "q", keyword, "page", "" + page, "count", "" + count), "radios", listener, RADIO);
    }

    /** Searches the tracks. */
    public static void searchVoices(String keyword, long categoryId, int page, int count, AlbumListLoadListener listener) {
        getPage(url("/search/tracks", "q", keyword, "category_id", "" + categoryId, "page", "" + page, "count", "" + count),
                "tracks", listener, TRACK);
    }

    private interface Parser {
        XmlyNewBaseItem parse(JSONObject o);
    }

    private static final Parser ALBUM = new Parser() {
        @Override
        public XmlyNewBaseItem parse(JSONObject o) {
            return XmlyNewAlbumListHotItem.parse(o);
        }
    };
    private static final Parser TRACK = new Parser() {
        @Override
        public XmlyNewBaseItem parse(JSONObject o) {
            return XmlyNewAlbumListDetailItem.parse(o);
        }
    };
    private static final Parser RADIO = new Parser() {
        @Override
        public XmlyNewBaseItem parse(JSONObject o) {
            return XmlyNewZhiboStationItemInfo.parse(o);
        }
    };
    private static final Parser ANNOUNCER = new Parser() {
        @Override
        public XmlyNewBaseItem parse(JSONObject o) {
            return XmlyNewZhuboAnnouncersItemInfo.parse(o);
        }
    };

    private static void getArray(String url, final XmlyCallback callback, final Parser parser) {
        Logger.d(TAG, "GET " + url);
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                try {
                    JSONArray array = new JSONArray(text(data));
                    List<XmlyNewBaseItem> items = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        items.add(parser.parse(array.getJSONObject(i)));
                    }
                    callback.onSuccess(items);
                } catch (JSONException e) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onError2(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    private static void getPage(String url, final String key, final AlbumListLoadListener listener, final Parser parser) {
        Logger.d(TAG, "GET " + url);
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                try {
                    JSONObject json = new JSONObject(text(data));
                    JSONArray array = json.optJSONArray(key);
                    List<XmlyNewBaseItem> items = new ArrayList<>();
                    for (int i = 0; array != null && i < array.length(); i++) {
                        items.add(parser.parse(array.getJSONObject(i)));
                    }
                    listener.onSuccess(XmlyNewAlbumListItem.parse(json), items);
                } catch (JSONException e) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onError2(Exception e) {
                listener.onFailure(e);
            }
        });
    }

    private static String text(Object data) {
        return data instanceof HttpResult ? ((HttpResult) data).url : "";
    }

    /** The path with the access token and the given name/value pairs as its query. */
    private static String url(String path, String... pairs) {
        StringBuilder sb = new StringBuilder(baseUrl).append(path).append("?access_token=")
                .append(accessToken == null ? "" : encode(accessToken)).append("&device_id=").append(deviceId);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] == null) continue;
            sb.append('&').append(pairs[i]).append('=').append(encode(pairs[i + 1]));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    // ---- dates and durations ----

    /** A time in ms as a date, "yyyy-MM-dd"; "" for none (0). */
    public static String formatTime(long millis) {
        if (millis <= 0) return "";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTimestamp(long millis) {
        return formatTime(millis);
    }

    /** A length in seconds as "m:ss" ("h:mm:ss" from an hour on); the text as given if it is no number. */
    public static String formatDuration(String seconds) {
        long s;
        try {
            s = Long.parseLong(seconds.trim());
        } catch (RuntimeException e) {
            return seconds;
        }
        if (s < 0) s = 0;
        if (s >= 3600) return String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
        return String.format(Locale.ROOT, "%d:%02d", s / 60, s % 60);
    }

    /** Now as the rating requests carry it: UTC, ISO 8601 with milliseconds. */
    public static String nowFormatted() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    // ---- the silence-upgrade window (the speaker keeps it in UTC) ----

    /**
     * The window the speaker reports ("HH:mm-HH:mm" in UTC) in local time, in the same form; the
     * answer as given when it is no window.
     */
    public static String formatTime(String utcWindow) {
        if (utcWindow == null) return "";
        String[] parts = utcWindow.trim().split("-");
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            String local = utcToLocal(part.trim());
            if (local == null) return utcWindow.trim();
            if (sb.length() > 0) sb.append('-');
            sb.append(local);
        }
        return sb.toString();
    }

    /** "H:mm" as "HH:mm" (e.g. "2:00" as "02:00"); the text as given when it is no time. */
    public static String normalizeTime(String time) {
        if (time == null) return "";
        String[] hm = time.trim().split(":");
        try {
            int h = Integer.parseInt(hm[0].trim());
            int m = hm.length > 1 ? Integer.parseInt(hm[1].trim()) : 0;
            return String.format(Locale.ROOT, "%02d:%02d", h % 24, m % 60);
        } catch (RuntimeException e) {
            return time.trim();
        }
    }

    private static String utcToLocal(String time) {
        SimpleDateFormat utc = new SimpleDateFormat("HH:mm", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat local = new SimpleDateFormat("HH:mm", Locale.ROOT);
        local.setTimeZone(TimeZone.getDefault());
        try {
            return local.format(utc.parse(normalizeTime(time)));
        } catch (ParseException e) {
            return null;
        }
    }

    /** Sets the speaker's silence-upgrade window from local start and end times ("2:0", "5:0"). */
    public static void send(DeviceItem device, String start, String end, RequestParams.ResponseCallback callback) {
        FirmwareUpdater.sendSilenceUpgrade(device, normalizeTime(start), normalizeTime(end), callback);
    }

    public static void format(DeviceItem device, String start, String end, RequestParams.ResponseCallback callback) {
        send(device, start, end, callback);
    }
}
