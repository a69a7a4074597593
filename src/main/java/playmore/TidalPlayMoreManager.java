/*
 * Supplies the more menu for the "Tidal" source. bindDevice stores the device and, for a non-null
 * one, a PlayMoreInfo whose song, album and artist ids drive every action. onStart removes and
 * onStop adds the song as a favorite track through AppConfig, and checkAvailability downloads the
 * favorite ids and looks for the song among the track ids. The playlist and detail actions open
 * pages keyed by those ids. Login checks for a stored token before refreshing user info through
 * TidalLoginHelper with the stored device, and the enabled slots depend on
 * TidalLoginHelper.isTidalVersion2 for the current device.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.favorites2.PlayMusicListFactory;
import app.playback2.MusicPlaybackHandler;
import app.tidal.ResultErrorListener;
import app.tidal.login2.TidalLoginHelper;
import app.network.TidalUrls;
import tidal.AppConfig;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmstidal.bean.TidalFavoritesIds;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.page.FragTidalMyMusic;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.List;

import player.host.MediaInfoHolder;
import callback.ErrorCallback;
import queue.QueueNames;

public class TidalPlayMoreManager extends PlayMoreManager {
    private static TidalPlayMoreManager instance;
    private final String tag;
    private PlayMoreInfo playMoreInfo;
    private DeviceItem device;

    private TidalPlayMoreManager() {
        tag = "TidalPlayMoreManager";
    }

    public static TidalPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (TidalPlayMoreManager.class) {
                instance = new TidalPlayMoreManager();
            }
        }
        return instance;
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(final PlayMoreCallback callback) {
        // Removes the song from the favorite tracks and reports false on success, meaning the song
        // is not a favorite; playMoreInfo must already be bound.
        AppConfig.getInstance().removeFavorite(
            "tracks",
            playMoreInfo.getSongid() + "",
            new ResultErrorListener() {
                @Override
                public void onResult(String result, String extra) {
                    callback.onResult(false);
                }

                @Override
                public void onError(Exception e) {
                    callback.onFailure();
                }
            }
        );
    }

    @Override
    public void onStop(final PlayMoreCallback callback) {
        // The add counterpart of onStart, reporting true on success.
        AppConfig.getInstance().addFavorite(
            "tracks",
            playMoreInfo.getSongid() + "",
            new ResultErrorListener() {
                @Override
                public void onResult(String result, String extra) {
                    callback.onResult(true);
                }

                @Override
                public void onError(Exception e) {
                    callback.onFailure();
                }
            }
        );
    }

    @Override
    public void onPause(final PlayMoreCallback callback) {

    }

    @Override
    public void addToPlaylist(Activity activity) {
        // The activity is cast to FragmentActivity, so it must be one; the page opens with the
        // song id and getPlayControlId().
        FragTidalMyMusic.openMyMusic(playMoreInfo.getSongid() + "", (FragmentActivity) activity, getPlayControlId());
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
        // Both detail pages attach to the play fragment held by MusicPlaybackHandler; numeric ids
        // are turned into strings with + "".
        FragTidalDetail.showAlbumDetail(
            playMoreInfo.getAlbum(),
            playMoreInfo.getAlbumid(),
            playMoreInfo.getArtistid() + "",
            MusicPlaybackHandler.getInstance().getPlayFragment()
        );
    }

    @Override
    public void openArtistDetail(Activity activity) {
        FragTidalDetail.showArtistDetail(
            playMoreInfo.getArtist(),
            playMoreInfo.getArtistid() + "",
            MusicPlaybackHandler.getInstance().getPlayFragment()
        );
    }

    @Override
    public void checkAvailability(final PlayMoreCallback callback) {
        AppConfig.getInstance().fetch(
            TidalUrls.favoriteIdsUrl(),
            new ResultErrorListener() {
                @Override
                public void onResult(String result, String extra) {
                    // The JSON is parsed on every call, and track ids are compared ignoring case;
                    // for example, song id 55 is found when TRACK contains "55".
                    TidalFavoritesIds ids = JsonUtils.fromJson(result, TidalFavoritesIds.class);
                    List<String> trackIds = ids.getTRACK();
                    String songId = "" + playMoreInfo.getSongid();
                    if (trackIds != null && !TextUtils.isEmpty(songId)) {
                        for (String trackId : trackIds) {
                            if (songId.equalsIgnoreCase(trackId)) {
                                callback.onResult(true);
                                return;
                            }
                        }
                    }

                    // A missing match or a null track list is reported through onFailure rather
                    // than onResult(false).
                    callback.onFailure();

                }

                @Override
                public void onError(Exception e) {
                    callback.onFailure();
                }
            }
        );
    }

    @Override
    public boolean supportsLike() {
        return true;
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback) {
        // Clears the shared MediaInfoHolder.ready flag before checking the token.
        MediaInfoHolder.ready = false;
        String old_token = PlayMusicListFactory.INSTANCE.getAccountForSource("Tidal").getToken();
        if (!TextUtils.isEmpty(old_token)) {
            callback.onResult(true);
            return;
        }
        // Uses the device saved by bindDevice, which can be null because bindDevice stores it
        // before its null check.
        TidalLoginHelper.updateTidalUserInfo(
            device,
            new ErrorCallback() {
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
            }
        );
    }

    @Override
    public void bindDevice(DeviceItem item) {
        // The device is stored even when it is null, while playMoreInfo keeps its value from the
        // previous bind in that case.
        this.device = item;
        if (null == item) {
            return;
        }
        playMoreInfo = createPlayMoreInfo(item);
    }

    @Override
    public void addToPresets(Activity activity, View parent, String search_url, String queueName) {
        // Logs search_url under the tag before the preset is built.
        Log.i(tag, "search_url=" + search_url);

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
        item.sourceType = "Tidal";
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        // The user name comes from the AppConfig account, which is dereferenced directly.
        item.loginUserName = AppConfig.getInstance().getAccount().getUserName();
        PubPresetFuc mPubPresetFuc = new PubPresetFuc();
        mPubPresetFuc.setPlayView(true);
        mPubPresetFuc.doPresetAlbums(item);
    }

    @Override
    public boolean[] getEnabledItems() {
        if (TidalLoginHelper.isTidalVersion2(WAApplication.sInstance.currentDevice, false)) {
            // On version-2 devices, slots 1, 2, 4 and 5 are also enabled; otherwise only slots 7,
            // 8 and 9 are.
            return new boolean[]{false, true, true, false, true, true, false, true, true, true};
        }
        return new boolean[]{false, false, false, false, false, false, false, true, true, true};
    }
}
