/*
 * Supplies the fallback "more" menu behaviour for the bound device, choosing preset handling and
 * enabled menu flags from the current play source in devInfoExt. bindDevice stores both the device
 * and a PlayMoreInfo built from it. addToPresets and getEnabledItems read those two fields, so
 * they only act on source-specific data after a non-null device has been bound. Both methods test
 * play sources in a fixed order and use the first match. Favorite, playlist and detail actions are
 * empty, login counts as satisfied, and like status reports false.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

import app.settings.FeatureFlags;

public class DefaultPlayMoreManager2 extends PlayMoreManager {

    private static DefaultPlayMoreManager2 instance;
    private final String tag = "DefaultPlayMoreManager";

    public static DefaultPlayMoreManager2 getInstance() {
        if (instance == null) {
            synchronized (DefaultPlayMoreManager2.class) {
                instance = new DefaultPlayMoreManager2();
            }
        }
        return instance;
    }

    /**
     * Built from the bound device. Every preset branch after the isSpotifyPlay one reads album art
     * from it.
     */
    private PlayMoreInfo playMoreInfo = null;
    /**
     * Device from the last non-null bindDevice; addToPresets does nothing while it is null.
     */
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
        // A null device leaves both fields from the earlier binding in place.
        if (deviceItem == null) return;

        this.playMoreInfo = createPlayMoreInfo(deviceItem);
        this.deviceItem = deviceItem;
    }

    @Override
    public void addToPresets(Activity activity, View parent, String searchUrl, String title) {
        if (deviceItem != null) {
            // The branches are tested in this order and only the first match runs, so a device
            // reporting several sources is handled by the earliest one.
            if (deviceItem.devInfoExt.isSpotifyPlay()) {
                PresetModeItem presetModeItem = new PresetModeItem();
                presetModeItem.activity = activity;
                presetModeItem.parent = parent;
                presetModeItem.search_id = 0;
                presetModeItem.searchUrl = "";
                // This branch takes album info straight from the device rather than from
                // playMoreInfo, and ignores the title argument. albumInfo.subid becomes both title
                // and queueName, with no time suffix.
                AlbumInfo albumInfo = deviceItem.devInfoExt.albumInfo;
                String title2 = albumInfo.subid;
                presetModeItem.title = title2;
                presetModeItem.search_page = 0;
                presetModeItem.page_count = 0;
                presetModeItem.strImgUrl = albumInfo.albumArtURI;
                presetModeItem.albumlist = null;
                presetModeItem.queueName = title2;
                presetModeItem.sourceType = "SPOTIFY";

                presetModeItem.isRadio = false;
                PubPresetFuc pubPresetFuc = new PubPresetFuc();
                pubPresetFuc.setPlayView(true);
                // Saved through the no-backup album path, unlike every other branch.
                pubPresetFuc.doPresetAlbumsNoBackup(presetModeItem);
            } else if (deviceItem.devInfoExt.isTuneInPlay()) {
                PresetModeItem presetModeItem = new PresetModeItem();
                presetModeItem.activity = activity;
                presetModeItem.parent = parent;
                presetModeItem.search_id = 0;
                // searchUrl doubles as the stream Url here, and queueName is the plain title with
                // no time suffix.
                presetModeItem.searchUrl = searchUrl;
                presetModeItem.title = title;
                presetModeItem.search_page = 0;
                presetModeItem.page_count = 0;
                presetModeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
                presetModeItem.albumlist = null;
                presetModeItem.queueName = title;
                presetModeItem.loginUserName = "";
                presetModeItem.sourceType = "newTuneIn";
                presetModeItem.Url = searchUrl;
                presetModeItem.isRadio = true;
                PubPresetFuc pubPresetFuc = new PubPresetFuc();
                pubPresetFuc.setPlayView(true);
                // An empty real song id sends the item down the radio path, with XML metadata
                // built from the album info. Otherwise it is saved as an album and Metadata stays
                // unset.
                if (TextUtils.isEmpty(playMoreInfo.getAlbumInfo().getRealSongId())) {
                    presetModeItem.Metadata = XmlAlbumInfo.convert2Xml(playMoreInfo.getAlbumInfo(), true);
                    pubPresetFuc.doPresetRadios(presetModeItem);
                } else {
                    pubPresetFuc.doPresetAlbums(presetModeItem);
                }
            } else if (deviceItem.devInfoExt.isQQFM()) {
                PresetModeItem presetModeItem = new PresetModeItem();
                presetModeItem.activity = activity;
                presetModeItem.parent = parent;
                presetModeItem.search_id = 0;
                presetModeItem.searchUrl = searchUrl;
                presetModeItem.title = title;
                presetModeItem.search_page = 0;
                presetModeItem.page_count = 0;
                presetModeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
                presetModeItem.albumlist = null;
                // Title with PresetModeItem.getLocalFormatTime() appended; this branch sets no
                // login user name.
                presetModeItem.queueName = title + PresetModeItem.getLocalFormatTime();
                presetModeItem.sourceType = "QQFM";
                presetModeItem.isRadio = false;
                PubPresetFuc pubPresetFuc = new PubPresetFuc();
                pubPresetFuc.setPlayView(true);
                pubPresetFuc.doPresetAlbums(presetModeItem);
            } else if (deviceItem.devInfoExt.isAmazonMusic()) {
                // The current play queue from PlayMoreHelper supplies the login user name when a
                // queue exists, while searchUrl still comes from the caller.
                PlayMoreCurrentQueue currentQueue = PlayMoreHelper.getInstance().getPlayMoreQueue();
                PresetModeItem presetModeItem = new PresetModeItem();
                presetModeItem.activity = activity;
                presetModeItem.parent = parent;
                presetModeItem.search_id = 0;
                presetModeItem.searchUrl = searchUrl;
                presetModeItem.title = title;
                presetModeItem.search_page = 0;
                presetModeItem.page_count = 0;
                presetModeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
                presetModeItem.queueName = title + PresetModeItem.getLocalFormatTime();
                presetModeItem.sourceType = "Prime";
                presetModeItem.Url = null;
                presetModeItem.Metadata = null;
                presetModeItem.isRadio = false;
                if (currentQueue != null) {
                    presetModeItem.loginUserName = currentQueue.getLoginUserName();
                }
                PubPresetFuc pubPresetFuc = new PubPresetFuc();
                pubPresetFuc.setPlayView(true);
                pubPresetFuc.doPresetAlbums(presetModeItem);
            } else {
                // Fallback for any other source. The search URL and login user name both come from
                // the current play queue, so with no queue both stay unset. The source type is the
                // device's DLNA track source.
                PlayMoreCurrentQueue currentQueue = PlayMoreHelper.getInstance().getPlayMoreQueue();

                PresetModeItem presetModeItem = new PresetModeItem();

                presetModeItem.activity = activity;
                presetModeItem.parent = parent;
                presetModeItem.search_id = 0;
                if (currentQueue != null) {
                    presetModeItem.searchUrl = currentQueue.getSearch_url();
                }
                presetModeItem.title = title;
                presetModeItem.search_page = 0;
                presetModeItem.page_count = 0;
                presetModeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
                presetModeItem.queueName = title + PresetModeItem.getLocalFormatTime();
                presetModeItem.sourceType = deviceItem.devInfoExt.getDlnaTrackSource();
                presetModeItem.Url = null;
                presetModeItem.Metadata = null;
                presetModeItem.isRadio = false;
                if (currentQueue != null) {
                    presetModeItem.loginUserName = currentQueue.getLoginUserName();
                }
                PubPresetFuc pubPresetFuc = new PubPresetFuc();
                pubPresetFuc.setPlayView(true);
                pubPresetFuc.doPresetAlbums(presetModeItem);
            }
        }
    }

    @Override
    public boolean[] getEnabledItems() {
        // Default flags, used when nothing is bound or no source below matches: of ten positions,
        // 7, 8 and 9 are enabled.
        boolean[] items = new boolean[]{false,
                false, false, false, false,
                false, false, true,
                true, true};
        // A missing info, device or devInfoExt returns the default unchanged.
        if (playMoreInfo == null || deviceItem == null || deviceItem.devInfoExt == null) return items;
        // For this source, position 8 follows FeatureFlags.spotifyLikeEnabled instead of being
        // fixed.
        if (deviceItem.devInfoExt.isSpotifyPlay()) {
            items = new boolean[]{false,
                    false, false, false, false,
                    false, false, true,
                    FeatureFlags.spotifyLikeEnabled, true};
        } else if (deviceItem.devInfoExt.isAirPlay()) {
            // This source, and the ROON, TIDAL_CONNECT, CAST, QPLAY, soundtrack and Samba ones
            // below, keep only position 9 enabled. The TIDAL_CONNECT match is case-sensitive,
            // while ROON, CAST, QPLAY and Samba ignore case.
            items = new boolean[]{false,
                    false, false, false, false,
                    false, false, false,
                    false, true};
        } else if (deviceItem.devInfoExt.getDlnaPlayMedium().equalsIgnoreCase("ROON")) {
            items = new boolean[]{false,
                    false, false, false, false,
                    false, false, false,
                    false, true};
        } else if (deviceItem.devInfoExt.isUSBPlay()) {
            // USB and Bluetooth sources keep positions 8 and 9 enabled.
            items = new boolean[]{false,
                    false, false, false, false,
                    false, false, false,
                    true, true};
        } else if (deviceItem.devInfoExt.isBluetoothPlay()) {
            items = new boolean[]{false,
                    false, false, false, false,
                    false, false, false,
                    true, true};
        } else if ("TIDAL_CONNECT".equals(deviceItem.devInfoExt.getDlnaPlayMedium())) {
            items = new boolean[]{false,
                    false, false, false, false,
                    false, false, false,
                    false, true};
        } else if ("CAST".equalsIgnoreCase(deviceItem.devInfoExt.getDlnaPlayMedium())) {
            items = new boolean[]{false,
                    false, false, false, false,
                    false, false, false,
                    false, true};
        } else if ("QPLAY".equalsIgnoreCase(deviceItem.devInfoExt.getDlnaPlayMedium())) {
            items = new boolean[]{false,
                    false, false, false, false,
                    false, false, false,
                    false, true};
        } else if (deviceItem.devInfoExt.isSoundtrack()) {
            items = new boolean[]{false,
                    false, false, false, false,
                    false, false, false,
                    false, true};
        } else if ("Samba".equalsIgnoreCase(deviceItem.devInfoExt.getDlnaPlayMedium())) {
            items = new boolean[]{false,
                    false, false, false, false,
                    false, false, false,
                    false, true};
        }
        return items;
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
        // Like status is reported as false without any lookup.
        callback.onResult(false);
    }

    @Override
    public boolean supportsLike() {
        return false;
    }

    @Override
    public boolean isMoreMenuSupported() {
        // Reports the more menu as unsupported for this manager.
        return false;
    }
}
