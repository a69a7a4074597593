/*
 * Play-more actions for the Pandora2 source: only presets and a few menu entries are live, and the
 * favorite, playlist and detail actions do nothing. ensureLogin checks the stored account's user
 * id and, if it is empty, asks PandoraManager to fetch user info for the bound device. It turns
 * the three possible outcomes into onResult(true) or onFailure. addToPresets wraps the bound album
 * in a one-item list and hands it to the preset helper as an album preset. bindDevice must run
 * first, because both of those methods read the fields it sets.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import pandora.CryptoKeys;

import app.favorites2.PlayMusicListFactory;
import app.pandora4.PandoraManager;

import callback.ErrorCallback;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.ArrayList;
import java.util.List;

import player.host.MediaInfoHolder;
import queue.QueueNames;

public class Pandora2PlayMoreManager extends PlayMoreManager {
    private static Pandora2PlayMoreManager instance;
    public static Pandora2PlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (Pandora2PlayMoreManager.class) {
                instance = new Pandora2PlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * Set together by bindDevice and null until then; addToPresets reads playMoreInfo and
     * ensureLogin passes deviceItem to the fetch.
     */
    private PlayMoreInfo playMoreInfo = null;
    private DeviceItem deviceItem;

    @Override
    public void bindDevice(DeviceItem device) {
        if (device == null) return;
        playMoreInfo = createPlayMoreInfo(device);
        deviceItem = device;
    }

    @Override
    public boolean[] getEnabledItems() {
        // Only the last three of the ten flags are on.
        return new boolean[]{false, false, false, false, false, false, false, true, true, true};
    }

    @Override
    public void openArtistDetail(Activity activity) {

    }

    @Override
    public void openAlbumDetail(Activity activity) {

    }

    @Override
    public void addToFavorites(PlayMoreCallback callback) {

    }

    @Override
    public void addToPlaylist(Activity activity) {

    }

    @Override
    public void removeFromFavorites(PlayMoreCallback callback) {

    }

    @Override
    public void queryLikeStatus(PlayMoreCallback callback) {
        // Like status is never looked up; this always reports not liked.
        callback.onResult(false);
    }

    @Override
    public void onStop(PlayMoreCallback callback) {

    }

    @Override
    public boolean supportsLike() {
        return false;
    }

    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    @Override
    public void onStart(PlayMoreCallback callback) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void checkAvailability(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        // The shared ready flag is cleared before the login check, whichever path follows.
        MediaInfoHolder.ready = false;
        // A non-empty stored user id counts as logged in, and the network fetch is skipped.
        String userId = PlayMusicListFactory.INSTANCE.getAccountForSource("Pandora2").getUserId();
        if (!TextUtils.isEmpty(userId)) {
            callback.onResult(true);
            return;
        }

        // Success maps to onResult(true); onError and onFailure both map to onFailure, so callers
        // cannot tell them apart.
        PandoraManager.INSTANCE.fetchUserInfo(deviceItem, new ErrorCallback() {
            @Override
            public void onSuccess(String msg) {
                callback.onResult(true);
            }

            @Override
            public void onError(Exception e) {
                callback.onFailure();
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void addToPresets(Activity activity, View view, String uri, String presetName) {
        // The current album is wrapped in a single-item list, because doPresetAlbums takes the
        // album list from the mode item.
        List<AlbumInfo> list = new ArrayList<>();
        AlbumInfo item = playMoreInfo.getAlbumInfo();
        list.add(item);

        PresetModeItem modeItem = new PresetModeItem();
        modeItem.activity = activity;
        modeItem.parent = view;

        modeItem.search_id = 0;
        modeItem.Url = "";
        modeItem.search_page = 0;
        modeItem.page_count = 0;
        modeItem.albumlist = list;
        modeItem.sourceType = "Pandora2";
        modeItem.Metadata = null;
        modeItem.isRadio = false;
        modeItem.title = QueueNames.formatQueueName(presetName);
        modeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        // title is the formatted preset name alone; queueName adds the getLocalFormatTime text to
        // that same name.
        modeItem.queueName = QueueNames.formatQueueName(presetName) + PresetModeItem.getLocalFormatTime();
        modeItem.searchUrl = uri;
        // The login name comes from the CryptoKeys account, not from the account that ensureLogin
        // checks.
        modeItem.loginUserName = CryptoKeys.instance.getAccount().getUserId();

        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.setPlayView(true);
        pubPresetFuc.doPresetAlbums(modeItem);
    }
}
