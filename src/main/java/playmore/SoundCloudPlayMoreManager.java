/*
 * Play-more manager for SoundCloud tracks, keyed by the prime id from the bound device's snapshot.
 * ensureLogin first makes sure an account token exists, fetching user info when it is missing, and
 * then looks up the track's artist. A match is kept for openArtistDetail and turns on slot 4 of
 * the enabledFlags array that getEnabledItems returns. Like status and favorite changes go through
 * AccountHolder, and successful changes are dispatched as SoundCloud-domain notifications. Presets
 * are saved as album presets under the current user's id.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem;
import com.zentalia.lpmssoundcloud.bean.SoundCloudRequestResult;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudDetail;
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudIndex;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import callback.ErrorCallback;
import app.favorites2.PlayMusicListFactory;
import app.playlist.listener.SoundCloudCallback;
import app.playback2.MusicPlaybackHandler;
import player.host.MediaInfoHolder;
import queue.QueueNames;
import soundcloud.SoundCloudLogin;
import soundcloud.AccountHolder;
import app.ui.UiUtils;

public class SoundCloudPlayMoreManager extends PlayMoreManager {
    private final String tag = "TidalPlayMoreManager";

    private static SoundCloudPlayMoreManager sInstance;

    private SoundCloudPlayMoreManager() {
    }

    /**
     * Returns one shared instance created on the first call. Its snapshot, artist match and flags
     * persist until the next bind or lookup.
     */
    public static SoundCloudPlayMoreManager getInstance() {
        if (sInstance == null) {
            synchronized (SoundCloudPlayMoreManager.class) {
                sInstance = new SoundCloudPlayMoreManager();
            }
        }
        return sInstance;
    }


    /**
     * Snapshot from the last non-null bindDevice. The track actions read it without a null check,
     * so bindDevice must come first.
     */
    private PlayMoreInfo playMoreInfo;
    /**
     * Kept even when null, and passed to fetchUserInfo by ensureLogin.
     */
    private DeviceItem deviceItem;


    @Override
    public void onCreate(Activity mActivity) {

    }

    @Override
    public boolean supportsLike() {
        return true;
    }

    @Override
    public void addToFavorites(PlayMoreCallback callback) {
        SoundCloudPlayItem item = new SoundCloudPlayItem();
        // Item type 5 with the prime id as track id is the request form shared by every track call
        // in this class.
        item.setItemType(5);
        item.setTrackId(playMoreInfo.getPrimeid());
        AccountHolder.INSTANCE.addTrackToFavorites(item, new SoundCloudCallback() {
            @Override
            public void onSuccess(String json) {
                // Before reporting true, a type-4 notification carrying the item as JSON is
                // dispatched. removeFromFavorites does the same with type 5.
                LPMSNotification notification = LPMSNotification.builder().domain("SoundCloud").type(4).data(JsonUtils.toJson(item)).build();
                NotificationManager2.getInstance().dispatchNotification(notification);
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors reach the caller as onFailure. A null callback is tolerated in both
                // paths.
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public void addToPlaylist(Activity mActivity) {
        SoundCloudPlayItem item = new SoundCloudPlayItem();
        item.setItemType(5);
        item.setTrackId(playMoreInfo.getPrimeid());
        FragSoundCloudIndex mSoundCloudIndex = new FragSoundCloudIndex();
        mSoundCloudIndex.setTrackItem(item);
        // The activity is cast to FragmentActivity, so callers must pass one. The index fragment
        // replaces the play-control container and carries the track to be added.
        FragmentUtils.replaceFragmentInActivity((FragmentActivity) mActivity, mSoundCloudIndex, getPlayControlId(), true, true);
    }

    @Override
    public void removeFromFavorites(PlayMoreCallback callback) {
        SoundCloudPlayItem item = new SoundCloudPlayItem();
        item.setItemType(5);
        item.setTrackId(playMoreInfo.getPrimeid());
        AccountHolder.INSTANCE.removeTrackFromFavorites(item, new SoundCloudCallback() {
            @Override
            public void onSuccess(String json) {
                LPMSNotification notification = LPMSNotification.builder().domain("SoundCloud").type(5).data(JsonUtils.toJson(item)).build();
                NotificationManager2.getInstance().dispatchNotification(notification);
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    @Override
    public void openAlbumDetail(Activity mActivity) {

    }

    @Override
    public void openArtistDetail(Activity mActivity) {
        // Does nothing until searchSoundCloudTrack has stored an artist match. The page is then
        // opened from the main thread.
        if (soundCloudPlayItem != null) {
            UiUtils.postToMainThread(() -> showDetailPage());
        }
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

    /**
     * Artist matched by the last successful lookup. Skipped or failed lookups leave it as it was;
     * only slot 4 of enabledFlags is reset.
     */
    private SoundCloudPlayItem soundCloudPlayItem;

    @Override
    public void queryLikeStatus(PlayMoreCallback callback) {
        SoundCloudPlayItem item = new SoundCloudPlayItem();
        item.setItemType(5);
        item.setTrackId(playMoreInfo.getPrimeid());
        AccountHolder.INSTANCE.searchTrack(item, new SoundCloudCallback() {
            @Override
            public void onSuccess(String response) {
                SoundCloudRequestResult result = JsonUtils.fromJson(response, SoundCloudRequestResult.class);
                if (result != null) {
                    // The first item of the parsed result supplies the like state. A missing
                    // result or item falls through to onError, which reports not liked rather than
                    // a failure.
                    SoundCloudPlayItem source = result.getSoundCloudPlayItem(0, "", result);
                    if (source != null) {
                        if (callback != null) {
                            callback.onResult(source.isLiked());
                        }
                        return;
                    }
                }
                onError(new Exception(response));
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    @Override
    public void checkAvailability(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        // The shared ready flag is cleared first, whichever branch follows.
        MediaInfoHolder.ready = false;
        // A non-empty stored token skips the user-info fetch and goes straight to the artist
        // lookup. Otherwise user info is fetched for the stored device, and any message or error
        // from that fetch ends in onFailure.
        if (!TextUtils.isEmpty(PlayMusicListFactory.INSTANCE.getAccountForSource("SoundCloud").getToken())) {
            searchSoundCloudTrack(callback);
        } else {
            SoundCloudLogin.INSTANCE.fetchUserInfo(deviceItem, false, new ErrorCallback() {

                @Override
                public void onSuccess(String str) {
                    searchSoundCloudTrack(callback);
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

    private void searchSoundCloudTrack(PlayMoreCallback callback) {
        // With no snapshot, or with an artist id that is null, empty or "0", there is nothing to
        // search. In that case slot 4 is cleared and login still reports success; for example, an
        // artist id of "0" clears the slot while the result stays true.
        if (playMoreInfo == null ||
                "0".equals(playMoreInfo.getArtistid()) ||
                TextUtils.isEmpty(playMoreInfo.getArtistid())) {
            enabledFlags[4] = false;
            callback.onResult(true);
            return;
        }

        SoundCloudPlayItem item = new SoundCloudPlayItem();
        item.setItemType(5);
        item.setTrackId(playMoreInfo.getPrimeid());
        item.setTrackArtist(playMoreInfo.getArtist());
        item.setArtistId(playMoreInfo.getArtistid());
        // The first item found becomes soundCloudPlayItem and turns slot 4 on before success is
        // reported. A search error still reports true and leaves the slot and the stored artist
        // unchanged.
        AccountHolder.INSTANCE.searchArtist(item.getArtist(), new SoundCloudCallback() {
            @Override
            public void onSuccess(String response) {
                SoundCloudRequestResult result = JsonUtils.fromJson(response, SoundCloudRequestResult.class);
                if (result != null) {
                    SoundCloudPlayItem source = result.getSoundCloudPlayItem(0, "", result);
                    if (source != null) {
                        soundCloudPlayItem = source;
                        enabledFlags[4] = true;
                        callback.onResult(true);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                callback.onResult(true);
            }
        });
    }

    @Override
    public void bindDevice(DeviceItem item) {
        // The device is stored before the null check. Binding null therefore clears it for
        // ensureLogin while the old snapshot stays.
        deviceItem = item;
        if (item == null) {
            return;
        }
        playMoreInfo = createPlayMoreInfo(item);
    }

    @Override
    public void addToPresets(Activity mActivity, View parent, String searchUrl, String title) {
        PresetModeItem modelItem = new PresetModeItem();
        modelItem.activity = mActivity;
        modelItem.parent = parent;
        modelItem.search_id = 0;
        modelItem.searchUrl = searchUrl;
        modelItem.title = QueueNames.format(title);
        modelItem.search_page = 0;
        modelItem.page_count = 0;
        // Requires a bound snapshot; the cover image comes from its parsed album info.
        modelItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        modelItem.queueName = QueueNames.format(title) + PresetModeItem.getLocalFormatTime();
        modelItem.sourceType = "SoundCloud";
        // Url and Metadata stay null. The preset carries searchUrl and the signed-in user's id
        // instead, and getCurrentUser() is dereferenced, so a user must be signed in.
        modelItem.Url = null;
        modelItem.Metadata = null;
        modelItem.isRadio = false;
        modelItem.loginUserName = AccountHolder.INSTANCE.getCurrentUser().getUserId();
        PubPresetFuc mApPre = new PubPresetFuc();
        mApPre.setPlayView(true);
        mApPre.doPresetAlbums(modelItem);
    }

    /**
     * Shared, mutable array. getEnabledItems hands out this same instance, so slot-4 changes from
     * the artist lookup show up in any array a caller already holds.
     */
    private boolean[] enabledFlags = new boolean[]{true, true, false, false, true, false, false, true, true, true};

    @Override
    public boolean[] getEnabledItems() {
        return enabledFlags;
    }

    /**
     * Runs on the main thread. The detail fragment showing the stored artist replaces the playback
     * fragment.
     */
    private void showDetailPage() {
        FragSoundCloudDetail soundCloudDetail = new FragSoundCloudDetail();
        soundCloudDetail.setArtistItem(soundCloudPlayItem);

        FragmentUtils.replaceFragment(MusicPlaybackHandler.getInstance().getPlayFragment(), soundCloudDetail, true);
    }
}
