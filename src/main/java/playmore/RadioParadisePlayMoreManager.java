/*
 * Play-more manager for a radio source whose only working action is saving the current stream as a
 * preset. bindDevice snapshots the device's track, and addToPresets builds a radio preset from
 * that snapshot and hands it to PubPresetFuc. Like, favorite, playlist and detail actions do
 * nothing. The callback queries answer at once: not liked, not available, and logged in.
 */
package playmore;

import android.app.Activity;
import android.view.View;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

import queue.QueueNames;

public class RadioParadisePlayMoreManager extends PlayMoreManager {

    private static RadioParadisePlayMoreManager sInstance;

    /**
     * Returns one shared instance, created on the first call. The bound snapshot lives in that
     * instance, so every caller sees the device bound last.
     */
    public static RadioParadisePlayMoreManager getInstance() {
        if (sInstance == null) {
            synchronized (RadioParadisePlayMoreManager.class) {
                sInstance = new RadioParadisePlayMoreManager();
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
        // No account is needed here, so login succeeds immediately.
        callback.onResult(true);
    }

    @Override
    public void bindDevice(DeviceItem item) {
        // Passing a null device keeps the previous snapshot instead of clearing it.
        if (item == null) {
            return;
        }
        playMoreInfo = createPlayMoreInfo(item);
        deviceItem = item;
    }

    @Override
    public void addToPresets(Activity mActivity, View parent, String searchUrl, String title) {
        // bindDevice must have run with a non-null device first, because playMoreInfo is read here
        // without a check.
        AlbumInfo albumInfo = playMoreInfo.getAlbumInfo();
        PresetModeItem modeItem = new PresetModeItem();
        modeItem.activity = mActivity;
        modeItem.parent = parent;
        modeItem.search_id = 0L;
        // searchUrl is left empty and the stream address goes into Url from the searchUrl
        // argument. Metadata carries the album info as XML for the radio preset.
        modeItem.searchUrl = "";
        modeItem.title = QueueNames.format(title);
        modeItem.search_page = 0;
        modeItem.page_count = 0;
        modeItem.strImgUrl = albumInfo.albumArtURI;
        modeItem.albumlist = null;
        modeItem.queueName = QueueNames.format(title) + PresetModeItem.getLocalFormatTime();
        modeItem.sourceType = "RadioParadise";
        modeItem.Url = searchUrl;
        modeItem.Metadata = XmlAlbumInfo.convert2Xml(albumInfo, true);
        modeItem.isRadio = true;

        PubPresetFuc mApPre = new PubPresetFuc();
        mApPre.setPlayView(true);
        mApPre.doPresetRadios(modeItem);
    }

    @Override
    public boolean[] getEnabledItems() {
        // Only slots 7 and 9 are enabled. A new array is returned on every call.
        return new boolean[]{false, false, false, false, false, false, false, true, false, true};
    }
}
