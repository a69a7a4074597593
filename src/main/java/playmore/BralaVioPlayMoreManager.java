/*
 * Handles the more menu for "bralaVio" stations. bindDevice stores a PlayMoreInfo built from the
 * device. Adding and removing favorites call BralaVioApi with its song id and report true or false
 * through the callback, and queryLikeStatus fetches the whole favorites list and searches it for
 * that id. Login always counts as already done, the album, artist and playlist actions do nothing,
 * and presets are saved as radio presets that carry the album's play URI and XML metadata.
 * getEnabledItems returns a new array each time with only slots 7, 8 and 9 enabled.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.bralavio2.PlayListCallback;
import app.bralavio2.BralaVioApi;
import app.bralavio2.BralaVioCallback;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

import queue.QueueNames;

/**
 * bralaVio stations support adding and removing favorites, but supportsLike still reports false.
 */
public class BralaVioPlayMoreManager extends PlayMoreManager {
    /**
     * Created on the first getInstance call; the private constructor keeps getInstance as the only
     * entry point.
     */
    private static BralaVioPlayMoreManager instance;
    private final String tag;
    private PlayMoreInfo playMoreInfo;

    private BralaVioPlayMoreManager() {
        this.tag = "vturnPlayMoreManager";
    }

    public static BralaVioPlayMoreManager getInstance() {
        if (BralaVioPlayMoreManager.instance == null) {
            synchronized (BralaVioPlayMoreManager.class) {
                BralaVioPlayMoreManager.instance = new BralaVioPlayMoreManager();
            }
        }
        return BralaVioPlayMoreManager.instance;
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
        // With no bound track the method returns and never calls back, so the caller receives no
        // answer.
        if (this.playMoreInfo == null) {
            return;
        }
        BralaVioApi.addFavorite(this.playMoreInfo.getSongid(), false, new BralaVioCallback() {
            @Override
            public void onError(Throwable throwable) {
                callback.onFailure();
            }

            @Override
            public void onSuccess() {
                // True here means the song is now a favorite.
                callback.onResult(true);
            }
        });
    }

    @Override
    public void removeFromFavorites(final PlayMoreCallback callback) {
        if (this.playMoreInfo == null) {
            return;
        }
        BralaVioApi.removeFavorite(this.playMoreInfo.getSongid(), false, new BralaVioCallback() {
            @Override
            public void onError(Throwable throwable) {
                callback.onFailure();
            }

            @Override
            public void onSuccess() {
                // False means the song is no longer a favorite, the opposite of the true reported
                // by addToFavorites.
                callback.onResult(false);
            }
        });
    }

    @Override
    public void queryLikeStatus(final PlayMoreCallback callback) {
        // The full favorites list is fetched on every call; playMoreInfo is read only when the
        // success callback scans it.
        BralaVioApi.getFavorites(new PlayListCallback() {
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onSuccess(LPPlayMusicList list) {
                if (callback != null) {
                    if (list != null && list.getList() != null && !list.getList().isEmpty()) {
                        for (LPPlayItem item : list.getList()) {
                            // Track ids are strings, so the song id is converted with
                            // String.valueOf; for example, song id 42 matches a track id of "42"
                            // but not "042".
                            if (item != null && !TextUtils.isEmpty(item.getTrackId()) && item.getTrackId().equals(String.valueOf(playMoreInfo.getSongid()))) {
                                callback.onResult(true);
                                return;
                            }
                        }
                    }
                    // Reached for a null or empty list, or when no entry matches.
                    callback.onResult(false);
                }

            }
        });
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
        // No login step exists for this source; success is reported at once.
        callback.onResult(true);
    }

    @Override
    public void bindDevice(DeviceItem item) {
        if (null != item) {
            playMoreInfo = createPlayMoreInfo(item);
        }
    }

    @Override
    public void addToPresets(Activity activity, View parent, String search_url, String queueName) {
        // The bound album info supplies the artwork, the play URI and the metadata, so bindDevice
        // must have run first.
        AlbumInfo albumInfo = playMoreInfo.getAlbumInfo();

        PresetModeItem item = new PresetModeItem();
        item.activity = activity;
        item.parent = parent;
        item.search_id = 0L;
        // The search_url argument is not used; the station is described by Url and Metadata below.
        item.searchUrl = "";
        item.title = QueueNames.format(queueName);
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = albumInfo.albumArtURI;
        item.albumlist = null;
        item.queueName = QueueNames.format(queueName) + PresetModeItem.getLocalFormatTime();
        item.sourceType = "bralaVio";
        item.Url = albumInfo.playUri;
        // Metadata is the album info serialized by XmlAlbumInfo.convert2Xml with its boolean flag
        // set to true.
        item.Metadata = XmlAlbumInfo.convert2Xml(albumInfo, true);
        item.isRadio = true;
        PubPresetFuc mPubPresetFuc = new PubPresetFuc();
        mPubPresetFuc.setPlayView(true);
        // Saved through doPresetRadios with isRadio true.
        mPubPresetFuc.doPresetRadios(item);
    }

    @Override
    public boolean[] getEnabledItems() {
        return new boolean[]{false, false, false, false, false, false, false, true, true, true};
    }
}
