/*
 * Supplies the play view's "more" menu behaviour for tracks from the "Prime" source. bindDevice
 * builds a PlayMoreInfo from the device and recomputes a shared ten-slot visibility array, hiding
 * slots 4 and 5 when the current track's metadata carries a usable rating URI. getEnabledItems
 * returns that same array object, so a later bind changes what earlier callers hold. Login
 * succeeds at once when a stored token exists; otherwise PrimeHelper fetches user info for the
 * application's current device. Album and artist details both open through PrimeHelper.openDetail
 * with the bound prime id and differ only in the boolean flag, and presets are saved as album
 * presets.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;

import app.favorites2.PlayMusicListFactory;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import app.lang.ThemeUtils;
import player.host.MediaInfoHolder;
import callback.ErrorCallback;
import prime.PrimeHelper;
import queue.QueueNames;

public class AmazonMusicPlayMoreManager extends PlayMoreManager {
    private final String tag;
    private PlayMoreInfo playMoreInfo;
    /**
     * Ten flags indexed by menu slot; the constructor starts with slots 4, 5, 7, 8 and 9 enabled.
     */
    private boolean[] visibility;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AmazonMusicPlayMoreManager instance;

    public AmazonMusicPlayMoreManager() {
        tag = "AmazonMusicPlayMoreManager";
        visibility = new boolean[]{false, false, false, false, true, true, false, true, true, true};
    }

    public static AmazonMusicPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (AmazonMusicPlayMoreManager.class) {
                instance = new AmazonMusicPlayMoreManager();
            }
        }
        return instance;
    }

    @Override
    public void bindDevice(DeviceItem item) {
        if (null != item) {
            playMoreInfo = createPlayMoreInfo(item);
            // Slots 4 and 5 are re-enabled on every bind before updateVisibility runs, so a track
            // without a rating URI clears the hiding left by the previous track.
            visibility[4] = true;
            visibility[5] = true;
            updateVisibility(item);
        }
    }

    /**
     * Only tracks whose DLNA source equals "Prime", ignoring case, and whose metadata mentions
     * ratingURI are examined; the URI is the text between the first opening tag and the last
     * closing tag.
     */
    private void updateVisibility(DeviceItem item) {
        if (item == null) return;
        DeviceInfoExt devInfoExt = item.devInfoExt;
        if (devInfoExt != null) {
            if ("Prime".equalsIgnoreCase(devInfoExt.getDlnaTrackSource())) {
                String metaData = devInfoExt.getDlnaTrackMetaData();
                if (!TextUtils.isEmpty(metaData)) {
                    if (metaData.contains("ratingURI")) {
                        String ratingUri = null;
                        try {
                            // If substring rejects the computed indices, the exception is caught
                            // and ratingUri stays null, which leaves slots 4 and 5 enabled.
                            int startIndex = metaData.indexOf("<upnp:ratingURI>");
                            int endIndex = metaData.lastIndexOf("</upnp:ratingURI>");
                            // 16 is the length of "<upnp:ratingURI>"
                            ratingUri = metaData.substring(startIndex + 16, endIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Either check is enough to hide the slots: the text must match the
                        // Android web URL pattern or be accepted by URLUtil.isValidUrl.
                        if (!TextUtils.isEmpty(ratingUri) && (Patterns.WEB_URL.matcher(ratingUri).matches() || URLUtil.isValidUrl(ratingUri))) {
                            visibility[4] = false;
                            visibility[5] = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void ensureLogin(final PlayMoreCallback callback) {
        // A non-empty stored token reports success with no network call; the account returned for
        // "Prime" is dereferenced directly.
        String old_token = PlayMusicListFactory.INSTANCE.getAccountForSource("Prime").getToken();
        if (!TextUtils.isEmpty(old_token)) {
            callback.onResult(true);
            return;
        }
        // Without a token, the answer arrives only when fetchUserInfo calls back, and both error
        // paths map to onFailure; the application's current device is used rather than the bound
        // item.
        PrimeHelper.instance.fetchUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {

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
        });
    }

    @Override
    public void checkAvailability(final PlayMoreCallback callback) {
        // This source always reports false for availability and like status.
        callback.onResult(false);
    }

    @Override
    public void queryLikeStatus(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(final PlayMoreCallback callback) {

    }

    @Override
    public void onStop(PlayMoreCallback callback) {

    }

    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    @Override
    public void addToFavorites(final PlayMoreCallback callback) {

    }

    @Override
    public void removeFromFavorites(PlayMoreCallback callback) {

    }

    @Override
    public void addToPlaylist(Activity activity) {

    }

    @Override
    public void openAlbumDetail(Activity activity) {
        // playMoreInfo stays null until bindDevice receives a non-null item; until then a
        // localized message is shown through DebugLog and no page opens.
        if (playMoreInfo == null) {
            DebugLog.show(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("NewPlayView_This_song_isn_t_existed_in_an_album"));
            return;
        }
        PrimeHelper.instance.openDetail(playMoreInfo.getPrimeid(), false);
    }

    @Override
    public void openArtistDetail(Activity activity) {
        if (playMoreInfo == null) {
            DebugLog.show(MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("alarm_Fail"));
            return;
        }
        // Same call as openAlbumDetail but with the flag set to true; the prime id alone selects
        // the item.
        PrimeHelper.instance.openDetail(playMoreInfo.getPrimeid(), true);
    }

    @Override
    public boolean supportsLike() {
        return true;
    }

    @Override
    public void addToPresets(Activity activity, View parent, String search_url, String queueName) {
        // Builds an album preset (isRadio false, no Url or Metadata) whose title is the formatted
        // queue name and whose queueName has the local time appended; playMoreInfo is
        // dereferenced, so bindDevice must have run first.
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
        item.sourceType = "Prime";
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        PubPresetFuc mPubPresetFuc = new PubPresetFuc();
        mPubPresetFuc.setPlayView(true);
        mPubPresetFuc.doPresetAlbums(item);
    }

    @Override
    public boolean[] getEnabledItems() {
        // Returns the live field, not a copy, so later binds change the flags the caller holds.
        return visibility;
    }
}
