/*
 * Play-more actions for the Pandora source. It mirrors the Pandora2 manager, except that login
 * goes through PandoraLogin and the preset is saved as a radio preset with no album list.
 * ensureLogin accepts a stored user id, or else fetches user info for the bound device and maps
 * the result to the callback. bindDevice must run before ensureLogin and addToPresets, since they
 * read the device and album info it stores.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.favorites2.PlayMusicListFactory;
import app.pandora3.PandoraLogin;

import callback.ErrorCallback;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import player.host.MediaInfoHolder;
import queue.QueueNames;

public class PandoraPlayMoreManager extends PlayMoreManager {
    private static PandoraPlayMoreManager instance;
    public static PandoraPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (PandoraPlayMoreManager.class) {
                instance = new PandoraPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * Both fields are set only by bindDevice and stay null until it receives a non-null device.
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
        // Always reports not liked, because this source supports no like action.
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
        // The shared ready flag is cleared on every call, before it is known whether a fetch is
        // needed.
        MediaInfoHolder.ready = false;
        // The account is looked up under the "Pandora" key, and a non-empty user id ends the check
        // at once with success.
        String userId = PlayMusicListFactory.INSTANCE.getAccountForSource("Pandora").getUserId();
        if (!TextUtils.isEmpty(userId)) {
            callback.onResult(true);
            return;
        }

        // deviceItem is whatever bindDevice last stored, so calling this before binding passes
        // null to the fetch.
        PandoraLogin.INSTANCE.fetchUserInfo(deviceItem, new ErrorCallback() {
            @Override
            public void onSuccess(String msg) {
                callback.onResult(true);
            }

            @Override
            public void onError(Exception e) {
                // Errors and failures both end in onFailure; only onSuccess reports logged in.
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
        PresetModeItem modeItem = new PresetModeItem();
        modeItem.activity = activity;
        modeItem.parent = view;

        modeItem.search_id = 0;
        // Unlike the Pandora2 preset, searchUrl is left empty and the uri argument is not used.
        modeItem.searchUrl = "";
        modeItem.title = QueueNames.formatQueueName(presetName);
        modeItem.search_page = 0;
        modeItem.page_count = 0;
        modeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        modeItem.albumlist = null;
        // queueName is the formatted preset name followed by the getLocalFormatTime text, while
        // title keeps only the name.
        modeItem.queueName = QueueNames.formatQueueName(presetName) + PresetModeItem.getLocalFormatTime();
        modeItem.sourceType = "Pandora";
        modeItem.Url = "";
        modeItem.Metadata = "";
        // With isRadio true, an empty Url and empty Metadata, the item goes to doPresetRadios
        // instead of the album path.
        modeItem.isRadio = true;

        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.setPlayView(true);
        pubPresetFuc.doPresetRadios(modeItem);
    }
}
