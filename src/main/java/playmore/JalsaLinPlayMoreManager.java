/*
 * Supplies the more menu for "jalsaLin" stations, whose favorites are addressed by a code derived
 * from the bound station type together with the iheartid. Adding sends "LIVE" types to
 * addToFavorites and "CUSTOM" or "PODCAST" types to getStationByType. Removing sends the same code
 * to getStationContent, and both paths report through ResultCallback, which turns any success into
 * a fixed boolean. queryLikeStatus requests up to 999 favorite stations for the track's uuid and
 * looks for the iheartid among their ids. Login checks for a stored token before fetching user
 * info.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.favorites2.PlayMusicListFactory;
import app.jalsalin.model.FavoriteItem;
import app.net.NoOpCallback;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import com.zentalia.ixbenix.common.utils.StringUtils2;

import jalsalin.helper.JalsaLinHelper;
import callback.ErrorCallback;
import queue.QueueNames;

import java.util.List;

/**
 * jalsaLin favorites are keyed by station type plus the iheartid.
 */
public class JalsaLinPlayMoreManager extends PlayMoreManager {
    private static JalsaLinPlayMoreManager instance;
    private final String tag;
    private PlayMoreInfo playMoreInfo;

    private JalsaLinPlayMoreManager() {
        tag = "jalsaLin";
    }

    public static JalsaLinPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (JalsaLinPlayMoreManager.class) {
                instance = new JalsaLinPlayMoreManager();
            }
        }
        return instance;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(final PlayMoreCallback callback) {

    }

    @Override
    public void onStop(final PlayMoreCallback callback) {

    }

    @Override
    public void onPause(final PlayMoreCallback callback) {

    }

    @Override
    public void addToPlaylist(Activity activity) {

    }

    @Override
    public void addToFavorites(final PlayMoreCallback callback) {
        if (this.playMoreInfo == null) return;
        String add_id = "";
        String type = this.playMoreInfo.getStationType();
        // The station type must be non-null. Matching ignores case and is tried in the order LIVE,
        // CUSTOM, PODCAST, so a type such as "live_custom" gives "LR".
        if (type.toUpperCase().contains("LIVE")) {
            add_id = "LR";
        } else if (type.toUpperCase().contains("CUSTOM")) {
            add_id = "CR";
        } else if (type.toUpperCase().contains("PODCAST")) {
            add_id = "CT";
        }
        // A type that matches none of the three leaves add_id empty, and the method returns
        // without calling back.
        if (StringUtils2.isBlank(add_id)) return;
        if (add_id.contains("LR")) {
            // Live stations are added by id alone; for example, iheartid 123 is sent as "123".
            JalsaLinRequestAction.addToFavorites(this.playMoreInfo.getIheartid() + "", new ResultCallback(callback, true));
        } else if (add_id.contains("CR")) {
            // Custom and podcast stations share getStationByType and differ only in the code
            // passed.
            JalsaLinRequestAction.getStationByType(add_id, this.playMoreInfo.getIheartid() + "", new ResultCallback(callback, true));
        } else if (add_id.contains("CT")) {
            JalsaLinRequestAction.getStationByType(add_id, this.playMoreInfo.getIheartid() + "", new ResultCallback(callback, true));
        }
    }

    @Override
    public void removeFromFavorites(final PlayMoreCallback callback) {
        if (this.playMoreInfo == null) return;
        String add_id = "";
        String type = this.playMoreInfo.getStationType();
        if (type.toUpperCase().contains("LIVE")) {
            add_id = "LR";
        } else if (type.toUpperCase().contains("CUSTOM")) {
            add_id = "CR";
        } else if (type.toUpperCase().contains("PODCAST")) {
            add_id = "CT";
        }
        if (StringUtils2.isBlank(add_id)) return;
        // ResultCallback is built with true here as well, so a successful removal is reported to
        // the caller as true.
        JalsaLinRequestAction.getStationContent(add_id, this.playMoreInfo.getIheartid() + "", new ResultCallback(callback, true));
    }

    @Override
    public void queryLikeStatus(final PlayMoreCallback callback) {
        // Without a bound track the query fails at once; otherwise the request is keyed by the
        // uuid while matching uses the iheartid.
        if (playMoreInfo == null) {
            callback.onFailure();
            return;
        }
        JalsaLinRequestAction.getFavoriteStations(playMoreInfo.getUuid(), 999, 0, false, new JalsaLinRequestAction.ListResultCallback() {
            @Override
            public void onSuccess(List list, boolean isEmpty) {
                if (list != null) {
                    try {
                        // The raw list is handed to a List<FavoriteItem> parameter, so an entry of
                        // another type throws while the list is scanned; any exception becomes
                        // onFailure.
                        boolean result = containsStation(list);
                        callback.onResult(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure();
                    }
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Throwable arg0) {
                callback.onFailure();
            }
        });

    }

    /**
     * Compares the iheartid as a string with each item's id and stops at the first match; null
     * entries are skipped, and a null or empty list gives false. For example, iheartid 77 matches
     * an item whose id is "77".
     */
    private boolean containsStation(List<FavoriteItem> list) {
        boolean result = false;
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); ++i) {
                FavoriteItem mStation = list.get(i);
                String selId = mStation != null ? mStation.id : null;
                if (mStation != null && (playMoreInfo.getIheartid() + "").equals(selId)) {
                    result = true;
                    break;
                }
            }

        }
        return result;
    }

    @Override
    public void openAlbumDetail(Activity activity) {

    }

    @Override
    public void openArtistDetail(Activity activity) {

    }

    @Override
    public void checkAvailability(final PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public boolean supportsLike() {
        return true;
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback) {
        String old_token = PlayMusicListFactory.INSTANCE.getAccountForSource("jalsaLin").getToken();
        if (!TextUtils.isEmpty(old_token)) {
            callback.onResult(true);
            return;
        }
        // Both error kinds map to onFailure; the trailing false is passed to fetchUserInfo
        // unchanged.
        JalsaLinHelper.INSTANCE.fetchUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {
            @Override
            public void onError(Exception e) {
                callback.onFailure();
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(String msg) {
                callback.onResult(true);
            }
        }, false);
    }

    @Override
    public void bindDevice(DeviceItem item) {
        // A null item keeps the previously bound info.
        if (null == item) {
            return;
        }
        playMoreInfo = createPlayMoreInfo(item);
    }

    @Override
    public void addToPresets(Activity activity, View parent, String search_url, String queueName) {
        AlbumInfo albumInfo = playMoreInfo.getAlbumInfo();

        PresetModeItem item = new PresetModeItem();
        item.activity = activity;
        item.parent = parent;
        item.search_id = 0L;
        item.searchUrl = search_url;
        item.title = QueueNames.format(queueName);
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = albumInfo.albumArtURI;
        item.albumlist = null;
        item.queueName = QueueNames.format(queueName) + PresetModeItem.getLocalFormatTime();
        item.sourceType = "jalsaLin";
        item.Url = null;
        item.Metadata = null;
        // The preset goes through doPresetRadios below, yet it is marked isRadio false, with Url
        // and Metadata left null.
        item.isRadio = false;
        // The user name comes from the jalsaLin request account, not from the favorites factory
        // account.
        item.loginUserName = JalsaLinRequestAction.getAccount().getUserName();
        PubPresetFuc mPubPresetFuc = new PubPresetFuc();
        mPubPresetFuc.setPlayView(true);
        mPubPresetFuc.doPresetRadios(item);
    }

    @Override
    public boolean[] getEnabledItems() {
        // Slot 0 is enabled together with 7, 8 and 9, in a new array on each call.
        return new boolean[]{true, false, false, false, false, false, false, true, true, true};
    }

    /**
     * Adapts NoOpCallback to PlayMoreCallback: any error becomes onFailure, and any success
     * reports the fixed success flag and ignores the result object.
     */
    static class ResultCallback extends NoOpCallback {
        PlayMoreCallback callback;
        boolean success;

        public ResultCallback(PlayMoreCallback callback, boolean success) {
            this.callback = callback;
            this.success = success;
        }

        @Override
        public void onError(Exception e) {
            callback.onFailure();
        }

        @Override
        public void onSuccess(Object result) {
            callback.onResult(success);
        }
    }
}
