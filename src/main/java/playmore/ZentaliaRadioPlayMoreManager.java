/*
 * Saves the current station as a preset, choosing one of two preset kinds. The ninth menu flag and
 * the preset path both depend on isOriginSourceAvailable. If the bound device supports radio and
 * the album carries an origin source, the preset is saved as an album preset keyed by that origin.
 * Otherwise it is saved as a radio preset built from a play URI and XML metadata of the album.
 * bindDevice must run first to set the fields those checks read.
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

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

import queue.QueueNames;
import radio.ZentaliaRadioHelper;

/**
 * Play-more actions for Zentalia Radio. Only presets and the trailing menu entries are enabled;
 * the other actions are no-ops or report false.
 */
public class ZentaliaRadioPlayMoreManager extends PlayMoreManager {
    private static ZentaliaRadioPlayMoreManager instance;

    public static ZentaliaRadioPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (ZentaliaRadioPlayMoreManager.class) {
                instance = new ZentaliaRadioPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * Both fields are set by bindDevice, and isOriginSourceAvailable treats either being null as
     * no origin source.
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
        // The ninth flag is worked out on each call, so it follows the latest binding.
        return new boolean[]{false, false, false, false, false, false, false, true, isOriginSourceAvailable(), true};
    }

    /**
     * All five conditions must hold, and the null checks come first so the later calls never get
     * null.
     */
    private boolean isOriginSourceAvailable() {
        return deviceItem != null &&
                playMoreInfo != null &&
                playMoreInfo.getAlbumInfo() != null &&
                ZentaliaRadioHelper.INSTANCE.supportsRadio(deviceItem) &&
                !TextUtils.isEmpty(playMoreInfo.getAlbumInfo().originSource);
    }

    @Override
    public void addToPresets(Activity activity, View parent, String playUri, String stationName) {
        AlbumInfo currentAlbum = playMoreInfo.getAlbumInfo();
        // A bound item without album info leaves without saving a preset or showing anything.
        if (currentAlbum == null) return;

        PresetModeItem modeItem = new PresetModeItem();
        modeItem.activity = activity;
        modeItem.parent = parent;

        modeItem.search_id = 0;
        modeItem.title = QueueNames.formatQueueName(stationName);
        modeItem.search_page = 0;
        modeItem.page_count = 0;
        modeItem.strImgUrl = currentAlbum.albumArtURI;
        modeItem.albumlist = null;
        // The queue name here is the formatted station name alone, with no time suffix added.
        modeItem.queueName = QueueNames.formatQueueName(stationName);
        modeItem.sourceType = "Zentalia Radio";
        modeItem.isRadio = true;

        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.setPlayView(true);
        // The same check that drives the ninth flag picks between an album preset keyed by origin
        // source and a radio preset.
        if (isOriginSourceAvailable()) {
            modeItem.originSource = currentAlbum.originSource;
            modeItem.searchUrl = playUri;
            pubPresetFuc.doPresetAlbums(modeItem);
        } else {
            // The caller's URI is written into the album's playUri only when it is empty; a
            // playUri already set wins.
            if(TextUtils.isEmpty(currentAlbum.playUri)) currentAlbum.playUri = playUri;

            modeItem.Url = currentAlbum.playUri;
            // The album, now holding a playUri, is turned into XML metadata for the radio preset.
            modeItem.Metadata = XmlAlbumInfo.convert2Xml(currentAlbum, true);
            pubPresetFuc.doPresetRadios(modeItem);
        }
    }

    @Override
    public boolean supportsLike() {
        return false;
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
        // Always reports not liked; this source has no like action.
        callback.onResult(false);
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
    public void onCreate(Activity activity) {

    }

    @Override
    public void checkAvailability(PlayMoreCallback callback) {
        // Always reports unavailable, with no lookup.
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        // No login is needed, so success is reported at once.
        callback.onResult(true);
    }
}
