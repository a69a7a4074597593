/*
 * Play-more actions for the Rhapsody source, backed by RhapsodyApi calls whose asynchronous
 * callbacks report to a PlayMoreCallback. bindDevice builds the playMoreInfo that every action
 * reads, and most actions return without calling back while it is null. Favorites use add and
 * delete calls, and like status is fetched from the server. Library membership uses add and remove
 * calls, each followed by a tracks page request. onPause starts a station queue built from the
 * track, and the detail and playlist actions push Rhapsody screens into the play view.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callback.BooleanCallback;
import app.favorites2.PlayMusicListFactory;
import app.net.NoOpCallback;
import app.playback2.MusicPlaybackHandler;
import app.rhapsody.RhapsodyPlaybackHelper;
import app.settings.FeatureFlags;

import callback.ErrorCallback;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.TorrariaSourceItem;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyArtistDetail;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMyPlaylists;

import java.util.Arrays;

import rhapsody.ApiUrls;
import rhapsody.RhapsodyApi;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import queue.QueueNames;

public class TorrariaPlayMoreManager extends PlayMoreManager {
    private static TorrariaPlayMoreManager instance;
    public static TorrariaPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (TorrariaPlayMoreManager.class) {
                instance = new TorrariaPlayMoreManager();
            }
        }
        return instance;
    }
    private final String tag = "TorrariaPlayMoreManager";

    /**
     * Set only by bindDevice; no device is kept, so ensureLogin reads the application's current
     * device instead.
     */
    private PlayMoreInfo playMoreInfo;

    private TorrariaPlayMoreManager() {
    }

    /**
     * Replaces the container's content with fragment; the pop animations are added only when the
     * slide flag is on, and addToBackStack lets Back return to the earlier screen.
     */
    private void showFragment(FragmentActivity mActivity, int container, Fragment fragment, boolean addToBackStack) {
        FragmentManager fmg = mActivity.getSupportFragmentManager();
        // With no fragment manager nothing is shown and no error is raised.
        if (fmg == null) return;
        FragmentTransaction ft = fmg.beginTransaction();
        if (FeatureFlags.slideAnimEnabled) {
            ft.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        }else {
            ft.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out);
        }
        if (ft == null) return;

        ft.replace(container, fragment);

        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    @Override
    public void addToFavorites(PlayMoreCallback callback) {
        if (playMoreInfo == null) return;

        // The track id is sent as a string; success reports liked, and any error reports failure.
        RhapsodyApi.addTrackToFavorites(playMoreInfo.getUuid(), WAApplication.sInstance.getApplicationContext(), playMoreInfo.getTrackid()+"", new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                // The base NoOpCallback handling runs before the PlayMoreCallback is told.
                super.onSuccess2(result);
                callback.onResult(true);
            }

            @Override
            public void onError2(Exception error) {
                super.onError2(error);
                callback.onFailure();
            }
        });
    }

    @Override
    public void addToPlaylist(Activity activity) {
        if (playMoreInfo == null) return;
        FragRhapsodyMyPlaylists frag = new FragRhapsodyMyPlaylists();
        // The picker gets a Tracks object holding only the track id, as a string, and the title.
        Tracks tracks = new Tracks();
        tracks.id = playMoreInfo.getTrackid()+"";
        tracks.name = playMoreInfo.getTitle();
        frag.setContentMode(0);
        frag.setAddSource(1, tracks, null);
        showFragment((FragmentActivity) activity, getPlayControlId(), frag, true);
    }

    @Override
    public void removeFromFavorites(PlayMoreCallback callback) {
        if (playMoreInfo == null) return;
        // The track id is passed as it is, not as a string as in addToFavorites; success reports
        // the new unliked state.
        RhapsodyApi.deleteResource(playMoreInfo.getUuid(), playMoreInfo.getTrackid(), new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                callback.onResult(false);
            }

            @Override
            public void onError2(Exception error) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void queryLikeStatus(PlayMoreCallback callback) {
        // All like status goes through fetchLikeStatus, which never calls onFailure.
        fetchLikeStatus(callback);
    }

    @Override
    public void onPause(PlayMoreCallback callback) {
        if (playMoreInfo == null) return;

        SourceItemBase tracksItem = new TorrariaSourceItem();
        // The station is named after the track title plus " Station", and its search URL is the
        // station-tracks URL with the track id formatted in.
        tracksItem.Name = playMoreInfo.getTitle() + " Station";
        tracksItem.Source = "Rhapsody";
        tracksItem.SearchUrl = String.format(ApiUrls.getStationTracksUrl(), playMoreInfo.getTrackid());
        tracksItem.isRadio = false;

        // Playback starts at index 0 with a one-item list holding an empty AlbumInfo; success is
        // reported at once, without waiting for the playback.
        QueuePlaybackHelper.playAlbumTracks(tracksItem, Arrays.asList(new AlbumInfo()), 0);
        callback.onResult(true);
    }

    @Override
    public void onStop(PlayMoreCallback callback) {
        if (playMoreInfo == null) return;
        RhapsodyApi.addTrackToLibrary(playMoreInfo.getUuid(), playMoreInfo.getTrackid() + "", new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                callback.onFailure();
            }

            @Override
            public void onSuccess2(Object result) {
                // The callback fires first; the tracks page request that follows reports nowhere.
                callback.onResult(true);
                // The same request follows a successful remove in onStart, so both library changes
                // end with the same page request.
                RhapsodyApi.getTracksPage(playMoreInfo.getUuid(), 999, 0, null, false);
            }
        });
    }

    @Override
    public void onStart(PlayMoreCallback callback) {
        if (playMoreInfo == null) return;
        RhapsodyApi.removeTrackFromLibrary(playMoreInfo.getUuid(), playMoreInfo.getTrackid() + "", new NoOpCallback() {
            @Override
            public void onError2(Exception error) {
                callback.onFailure();
            }

            @Override
            public void onSuccess2(Object result) {
                // A successful remove reports true, as an add does, so the boolean does not tell
                // the two apart.
                callback.onResult(true);
                RhapsodyApi.getTracksPage(playMoreInfo.getUuid(), 999, 0, null, false);
            }
        });
    }

    @Override
    public void openAlbumDetail(Activity activity) {
        if (playMoreInfo == null) return;
        FragRhapsodyAlbumDetail fragRhapsodyAlbumDetail = new FragRhapsodyAlbumDetail();
        Album album = new Album();
        album.id = playMoreInfo.getAlbumid();
        album.name = playMoreInfo.getAlbum();
        fragRhapsodyAlbumDetail.setAlbum(album);
        // The album screen replaces content inside the current play fragment, not inside the
        // getPlayControlId container that addToPlaylist uses.
        FragmentUtils.replaceFragment(MusicPlaybackHandler.getInstance().getPlayFragment(), fragRhapsodyAlbumDetail, true);
    }

    @Override
    public boolean supportsLike() {
        return true;
    }

    @Override
    public void openArtistDetail(Activity activity) {
        if (playMoreInfo == null) return;
        Artist artist = new Artist();
        artist.name = playMoreInfo.getArtist();
        artist.id = playMoreInfo.getArtistid();
        FragRhapsodyArtistDetail fragRhapsodyArtistDetail = new FragRhapsodyArtistDetail();
        fragRhapsodyArtistDetail.setArtist(artist);
        FragmentUtils.replaceFragment(MusicPlaybackHandler.getInstance().getPlayFragment(), fragRhapsodyArtistDetail, true);
    }

    @Override
    public void checkAvailability(PlayMoreCallback callback) {
        // Library membership is read at once by track id, and the callback fires before this
        // method returns.
        callback.onResult(RhapsodyApi.isTrackInLibrary(playMoreInfo.getTrackid()));
    }

    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        // A non-empty stored Rhapsody token counts as logged in, with no network call.
        String token = PlayMusicListFactory.INSTANCE.getAccountForSource("Rhapsody").getToken();
        if (!TextUtils.isEmpty(token)) {
            callback.onResult(true);
            return;
        }

        // With no bound track the fetch is skipped, and the callback never fires.
        if (playMoreInfo == null) return;
        // The application's current device is used, because this class stores no device of its
        // own.
        RhapsodyPlaybackHelper.INSTANCE.fetchUserInfoForDevice(WAApplication.sInstance.currentDevice, "Rhapsody", new ErrorCallback() {
            @Override
            public void onSuccess(String msg) {
                callback.onResult(true);
            }

            @Override
            public void onError(Exception e) {
                callback.onFailure();
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void bindDevice(DeviceItem device) {
        if (device == null) return;
        // Only the play info is stored; the device itself is not kept.
        playMoreInfo = createPlayMoreInfo(device);
    }

    @Override
    public void addToPresets(Activity activity, View parent, String searchUrl, String stationName) {

        PresetModeItem modeItem = new PresetModeItem();
        modeItem.activity = activity;
        modeItem.parent = parent;

        modeItem.search_id = 0;
        modeItem.searchUrl = searchUrl;
        modeItem.title = QueueNames.formatQueueName(stationName);
        modeItem.search_page = 0;
        modeItem.page_count = 0;
        // playMoreInfo is read without a null check, so bindDevice must have run before a preset
        // is saved.
        modeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        modeItem.albumlist = null;
        modeItem.queueName = QueueNames.formatQueueName(stationName) + PresetModeItem.getLocalFormatTime();
        modeItem.sourceType = "Rhapsody";
        modeItem.Url = null;
        modeItem.Metadata = null;
        modeItem.isRadio = false;
        // The login name comes from the account that RhapsodyApi builds, not from the token source
        // that ensureLogin checks.
        modeItem.loginUserName = RhapsodyApi.buildAccount().getUserName();

        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.setPlayView(true);
        // The item goes through doPresetRadios with isRadio false, the caller's search URL, and a
        // null Url and Metadata.
        pubPresetFuc.doPresetRadios(modeItem);
    }

    @Override
    public boolean[] getEnabledItems() {
        // The fourth and fifth of the ten flags are off; the rest are on.
        return new boolean[]{true, true, true, false, false, true, true, true, true, true};
    }

    @Override
    public void onCreate(Activity activity) {

    }

    /**
     * A null result in playMoreInfo means no callback at all; an error is reported as not liked,
     * not as failure.
     */
    protected void fetchLikeStatus(PlayMoreCallback callback) {
        if (playMoreInfo == null) return;
        RhapsodyApi.fetchResource(playMoreInfo.getUuid(), playMoreInfo.getTrackid(), new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                callback.onResult(result);
            }

            @Override
            public void onError(Exception error) {
                callback.onResult(false);
            }
        });
    }
}
