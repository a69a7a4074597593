/*
 * Supplies the play-screen "more" menu behaviour for custom radio playback. Most actions do
 * nothing, and the only real work is saving the current stream as a radio preset. bindDevice must
 * run before addToPresets, because the preset is built from the PlayMoreInfo captured at bind
 * time. Login counts as already satisfied, like status reports false, and the capability flags
 * enable two menu positions.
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

public class CustomRadioPlayMoreManager extends PlayMoreManager {

    /**
     * Single shared instance, created lazily by getInstance. The bound device and info below live
     * on it, so every caller sees the last binding.
     */
    private static CustomRadioPlayMoreManager instance;

    public static CustomRadioPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (CustomRadioPlayMoreManager.class) {
                instance = new CustomRadioPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * Snapshot built from the bound device; it stays null until bindDevice receives a non-null
     * device.
     */
    private PlayMoreInfo playMoreInfo = null;
    private DeviceItem deviceItem;

    @Override
    public void checkAvailability(PlayMoreCallback callback) {
        // Availability is reported as false without any check.
        callback.onResult(false);
    }

    @Override
    public void onCreate(Activity activity) {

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
    public void ensureLogin(PlayMoreCallback callback) {
        callback.onResult(true);
    }

    @Override
    public void bindDevice(DeviceItem deviceItem) {
        // A null device leaves the earlier binding in place rather than clearing it.
        if (deviceItem == null) return;
        playMoreInfo = createPlayMoreInfo(deviceItem);
        this.deviceItem = deviceItem;
    }

    @Override
    public void addToPresets(Activity activity, View parent, String searchUrl, String title) {
        // Reads the album info captured by the last bindDevice, so the preset reflects the track
        // that was current at bind time, not any later change.
        AlbumInfo albumInfo = playMoreInfo.getAlbumInfo();
        PresetModeItem presetModeItem = new PresetModeItem();
        if (albumInfo != null) {
            presetModeItem.activity = activity;
            presetModeItem.parent = parent;
            presetModeItem.search_id = 0;
            // The searchUrl argument is not used here; the stream is carried by Url and Metadata
            // below instead.
            presetModeItem.searchUrl = "";
            presetModeItem.title = QueueNames.getQueueName(title);
            presetModeItem.search_page = 0;
            presetModeItem.page_count = 0;
            presetModeItem.strImgUrl = albumInfo.albumArtURI;
            presetModeItem.albumlist = null;
            // queueName is the converted title with PresetModeItem.getLocalFormatTime() appended,
            // while title holds the converted title alone.
            presetModeItem.queueName = QueueNames.getQueueName(title) + PresetModeItem.getLocalFormatTime();
            presetModeItem.sourceType = "CustomRadio";
            presetModeItem.Url = albumInfo.playUri;
            // The album info is serialised to XML with the second flag set to true and kept as the
            // preset's metadata.
            presetModeItem.Metadata = XmlAlbumInfo.convert2Xml(albumInfo, true);
            presetModeItem.isRadio = true;
        }

        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.setPlayView(true);
        // Hands the filled item to the radio preset path, after setPlayView(true).
        pubPresetFuc.doPresetRadios(presetModeItem);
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
    public void openAlbumDetail(Activity activity) {

    }

    @Override
    public void openArtistDetail(Activity activity) {

    }

    @Override
    public void queryLikeStatus(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public boolean[] getEnabledItems() {
        // Ten flags, with only positions 7 and 9 (zero-based) enabled. The caller of
        // getEnabledItems decides what each position means.
        return new boolean[]{false,
                false, false, false, false,
                false, false, true,
                false, true};
    }

    @Override
    public boolean supportsLike() {
        return false;
    }
}
