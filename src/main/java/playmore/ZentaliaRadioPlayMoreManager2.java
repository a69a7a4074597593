/*
 * Play-more manager for a radio source that offers only the preset action. ensureLogin clears
 * MediaInfoHolder.ready, then succeeds if a token is stored and otherwise fetches user info
 * through IxsaVexHelper for the last bound device. Like, favorite, playlist and detail actions do
 * nothing, and the queries answer at once with false. addToPresets saves the bound stream's play
 * URI as a radio preset.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import callback.ErrorCallback;
import app.favorites2.PlayMusicListFactory;
import player.host.MediaInfoHolder;
import queue.QueueNames;
import ixsavex.IxsaVexHelper;

public class ZentaliaRadioPlayMoreManager2 extends PlayMoreManager {

    private static ZentaliaRadioPlayMoreManager2 sInstance;

    /**
     * Returns one shared instance created on the first call; it keeps the last bound device and
     * snapshot.
     */
    public static ZentaliaRadioPlayMoreManager2 getInstance() {
        if (sInstance == null) {
            synchronized (ZentaliaRadioPlayMoreManager2.class) {
                sInstance = new ZentaliaRadioPlayMoreManager2();
            }
        }
        return sInstance;
    }


    private DeviceItem deviceItem;
    private PlayMoreInfo playMoreInfo = null;


    @Override
    public void onCreate(Activity mActivity) {

    }

    @Override
    public boolean supportsLike() {
        return false;
    }

    @Override
    public void addToFavorites(PlayMoreCallback callback) {

    }

    @Override
    public void addToPlaylist(Activity mActivity) {

    }

    @Override
    public void removeFromFavorites(PlayMoreCallback callback) {

    }

    @Override
    public void openAlbumDetail(Activity mActivity) {

    }

    @Override
    public void openArtistDetail(Activity mActivity) {

    }

    @Override
    public void onStart(PlayMoreCallback callback) {

    }

    @Override
    public void onStop(PlayMoreCallback callback) {

    }

    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    @Override
    public void queryLikeStatus(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void checkAvailability(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        MediaInfoHolder.ready = false;
        // The account is looked up under "IxsaVex", not under this manager's "Zentalia Radio"
        // source type.
        if (!TextUtils.isEmpty(PlayMusicListFactory.INSTANCE.getAccountForSource("IxsaVex").getToken())) {
            callback.onResult(true);
        } else {

            IxsaVexHelper.INSTANCE.getUserInfo(deviceItem, false, new ErrorCallback() {
                @Override
                public void onSuccess(String str) {
                    callback.onResult(true);
                }

                @Override
                public void onMessage(String str) {
                    callback.onFailure();
                }

                @Override
                public void onError(Exception e) {
                    callback.onFailure();
                }
            });
        }
    }

    @Override
    public void bindDevice(DeviceItem item) {
        // A null device leaves both the device and the snapshot from the previous bind, and
        // ensureLogin then uses that device.
        if (item == null) {
            return;
        }
        playMoreInfo = createPlayMoreInfo(item);
        deviceItem = item;

    }

    @Override
    public void addToPresets(Activity mActivity, View parent, String searchUrl, String title) {
        PresetModeItem modeItem = new PresetModeItem();
        modeItem.activity = mActivity;
        modeItem.parent = parent;
        modeItem.search_id = 0L;
        // The play URI serves as both searchUrl and Url. Reading it requires a bound snapshot that
        // has album info.
        modeItem.searchUrl = playMoreInfo.getAlbumInfo().playUri;
        modeItem.title = QueueNames.format(title);
        modeItem.search_page = 0;
        modeItem.page_count = 0;
        modeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        modeItem.queueName = QueueNames.format(title) + PresetModeItem.getLocalFormatTime();
        // No user name is stored for this preset.
        modeItem.loginUserName = "";
        modeItem.sourceType = "Zentalia Radio";
        modeItem.Url = playMoreInfo.getAlbumInfo().playUri;
        modeItem.isRadio = true;
        // A separate AlbumInfo is built for the preset list from the snapshot's play URI, song id,
        // title and cover. The song id copy is wrapped so that an exception there is only printed
        // and the remaining fields still fill in.
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.sourceType = "Zentalia Radio";
        if (playMoreInfo.getAlbumInfo() != null) {
            albumInfo.playUri = playMoreInfo.getAlbumInfo().playUri;
            try {
                albumInfo.song_id = playMoreInfo.getSongid();
            } catch (Exception e) {
                e.printStackTrace();
            }
            albumInfo.title = playMoreInfo.getTitle();
            albumInfo.albumArtURI = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        }
        // Appends to the albumlist that a new PresetModeItem starts with. The one-album list then
        // goes through doPresetAlbums even though isRadio is true.
        modeItem.albumlist.add(albumInfo);

        PubPresetFuc mApPre = new PubPresetFuc();
        mApPre.setPlayView(true);
        mApPre.doPresetAlbums(modeItem);
    }

    @Override
    public boolean[] getEnabledItems() {
        // Only slot 9 is enabled. Every manager in this package enables that slot.
        return new boolean[]{false, false, false, false, false, false, false, false, false, true};
    }
}
