/*
 * Supplies more-menu behaviour for the "CalmRadio" source. bindDevice keeps both the derived
 * PlayMoreInfo and the device itself. When no token is stored, ensureLogin fetches user info
 * through QualityPolicy using that saved device. Favorites, like status and detail pages are
 * inactive. Presets are saved as album presets that carry the album's actual quality and, when a
 * session account exists, its user name. Slots 7 and 8 of the enabled items follow whether
 * QualityPolicy supports the application's current device.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.favorites2.PlayMusicListFactory;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import session.SessionHolder;
import calmradio.QualityPolicy;
import player.host.MediaInfoHolder;
import callback.ErrorCallback;
import queue.QueueNames;

public class CalmRadioPlayMoreManager extends PlayMoreManager {
    private static CalmRadioPlayMoreManager instance;
    private PlayMoreInfo playMoreInfo = null;
    /**
     * Set only by bindDevice and passed to QualityPolicy by ensureLogin, so it stays null until a
     * non-null item is bound.
     */
    private DeviceItem device;

    public static CalmRadioPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (CalmRadioPlayMoreManager.class) {
                instance = new CalmRadioPlayMoreManager();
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

    }

    @Override
    public void removeFromFavorites(final PlayMoreCallback callback) {

    }

    @Override
    public void queryLikeStatus(final PlayMoreCallback callback) {
        callback.onResult(false);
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
        return false;
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback) {
        // The shared MediaInfoHolder.ready flag is cleared first, on both the token path and the
        // fetch path.
        MediaInfoHolder.ready = false;
        String old_token = PlayMusicListFactory.INSTANCE.getAccountForSource("CalmRadio").getToken();
        if (!TextUtils.isEmpty(old_token)) {
            callback.onResult(true);
            return;
        }
        // Success maps to onResult(true) and both failure kinds map to onFailure; the false
        // argument is passed to fetchUserInfo unchanged.
        QualityPolicy.instance.fetchUserInfo(device, false, new ErrorCallback() {

                @Override
                public void onSuccess(String arg0) {
                    callback.onResult(true);
                }

                @Override
                public void onError(Exception arg0) {
                    callback.onFailure();

                }

                @Override
                public void onFailure(String arg0) {
                    callback.onFailure();
                }
            }
        );
    }

    @Override
    public void bindDevice(DeviceItem item) {
        // A null item leaves the previous info and device in place.
        if (null == item) {
            return;
        }
        this.playMoreInfo = createPlayMoreInfo(item);
        this.device = item;
    }

    @Override
    public void addToPresets(Activity activity, View parent, String search_url, String queueName) {
        PresetModeItem item = new PresetModeItem();
        item.activity = activity;
        item.parent = parent;
        item.search_id = 0L;
        item.searchUrl = search_url;
        item.title = QueueNames.format(queueName);
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        item.queueName = QueueNames.format(queueName) + PresetModeItem.getLocalFormatTime();
        item.sourceType = "CalmRadio";
        // requestQuality copies the album's actualQuality, so the preset records the quality that
        // was playing.
        item.requestQuality = playMoreInfo.getAlbumInfo().actualQuality;
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        // loginUserName stays unset when SessionHolder has no account.
        LPAccount account = SessionHolder.getInstance().getAccount();
        if (account != null) {
            item.loginUserName = account.getUserName();
        }
        PubPresetFuc mPubPresetFuc = new PubPresetFuc();
        mPubPresetFuc.setPlayView(true);
        mPubPresetFuc.doPresetAlbums(item);
    }

    @Override
    public boolean[] getEnabledItems() {
        // Evaluated on each call against the application's current device rather than the bound
        // one, and a new array is returned every time.
        boolean flag = QualityPolicy.instance.isSupported(WAApplication.sInstance.currentDevice);
        return new boolean[]{false, false, false, false, false, false, false, flag, flag, true};
    }
}
