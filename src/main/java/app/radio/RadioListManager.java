/*
 * Singleton HTTP client for a radio station catalogue. When first created it reads an app id, key,
 * secret and salt from string resources. It signs each request with them through SignUtils and
 * posts to the list endpoint under baseUrl. loadMusicLists wraps that call, turns the JSON answer
 * into one LPPlayMusicList per category, and reports the result or failure to a
 * PlayMusicListCallback.
 */
package app.radio;

import com.zentalia.linkplayradio.bean.ZentaliaRadioPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.SignUtils;

import environment.AppEnv;
import com.galsaza.triangle.R;

import http.client.BaseHttpClient;
import http.client.HttpResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import radiocallback.PlayMusicListCallback;

public class RadioListManager extends BaseHttpClient {
    private static RadioListManager instance = null;

    /** Where the vendor's radio service is reached; tests point it at the stand-in on this machine. */
    public static String baseUrl = "https://cloud-api.example";

    private String appId;
    private String appKey;
    private String secret;
    private String salt;

    /**
     * AppEnv's context must be available when getInstance first runs, since all four credentials
     * come from its resources.
     */
    private RadioListManager() {
        appId = AppEnv.getInstance().getContext().getString(R.string.appId);
        appKey = AppEnv.getInstance().getContext().getString(R.string.appKey);
        secret = AppEnv.getInstance().getContext().getString(R.string.secret);
        salt = AppEnv.getInstance().getContext().getString(R.string.salt);
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static RadioListManager getInstance() {
        if (instance == null) {
            instance = new RadioListManager();
        }
        return instance;
    }

    public void loadRadioList(ResponseCallback callback) {
        // baseUrl is read on each call, so a change affects only later requests.
        String url = baseUrl + "/prod/radio/list";

        // The signing parameters are rebuilt on each call from the current fields, so credentials
        // given to setCredentials apply from the next request on.
        List<HttpHeader> parameters = SignUtils.buildSignParams(appId,
                                                            appKey,
                                                            salt,
                                                            secret);

        // Sent as a JSON object string, for example {"Accept-Language":"en"} under an English
        // default locale.
        String acceptLanguage = "{\"Accept-Language\":\""+ Locale.getDefault().getLanguage() +"\"}";

        post2(url, callback, parameters, acceptLanguage);
    }

    public void setCredentials(String appId, String appKey, String secret, String salt) {
        this.appId = appId;
        this.appKey = appKey;
        this.secret = secret;
        this.salt = salt;
    }

    /**
     * The service's radio lists: each category of its answer ({"data": [{"name", "image",
     * "stations": [{"id", "name", "image", "url", "source"}]}]}) as one play list of stations.
     */
    public void loadMusicLists(final PlayMusicListCallback callback) {
        loadRadioList(new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // A result that is not an HttpResult, or whose text is null or empty, is parsed as
                // {} and so reports an empty list as success.
                String text = result instanceof HttpResult ? ((HttpResult) result).text : null;
                try {
                    List<LPPlayMusicList> lists = parseMusicLists(new JSONObject(text == null || text.isEmpty() ? "{}" : text));
                    if (callback != null) callback.onSuccess(lists);
                } catch (JSONException e) {
                    if (callback != null) callback.onError(e);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) callback.onError(e);
            }
        });
    }

    /**
     * Missing or non-object entries are skipped and absent fields become empty strings, while a
     * category with no stations still yields an empty list. For example
     * {"data":[{"name":"Jazz","stations":[{"id":"7"}]}]} gives one list headed Jazz with one item
     * whose track id and station id are both 7.
     */
    static List<LPPlayMusicList> parseMusicLists(JSONObject json) {
        List<LPPlayMusicList> lists = new ArrayList<>();
        JSONArray categories = json.optJSONArray("data");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            if (category == null) continue;
            LPPlayHeader header = new LPPlayHeader();
            header.setHeadTitle(category.optString("name", ""));
            header.setImageUrl(category.optString("image", ""));
            // Every header gets the same fixed string as its media source and its media type.
            header.setMediaSource("Zentalia Radio");
            header.setMediaType("Zentalia Radio");
            List<LPPlayItem> items = new ArrayList<>();
            JSONArray stations = category.optJSONArray("stations");
            for (int j = 0; stations != null && j < stations.length(); j++) {
                JSONObject station = stations.optJSONObject(j);
                if (station == null) continue;
                ZentaliaRadioPlayItem item = new ZentaliaRadioPlayItem();
                item.setTrackId(station.optString("id", ""));
                // The station id fills both the track id and the station id.
                item.setStationId(station.optString("id", ""));
                item.setTrackName(station.optString("name", ""));
                item.setTrackImage(station.optString("image", ""));
                item.setTrackUrl(station.optString("url", ""));
                item.setOriginSource(station.optString("source", ""));
                item.setRadio(true);
                items.add(item);
            }
            LPPlayMusicList list = new LPPlayMusicList();
            list.setHeader(header);
            list.setList(items);
            lists.add(list);
        }
        return lists;
    }
}
