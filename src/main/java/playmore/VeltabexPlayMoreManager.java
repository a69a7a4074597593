/*
 * Play-more manager for Veltabex tracks, driven by the song id, artist and album of the bound
 * snapshot. Favorite add, remove and status calls go through VeltabexApi with the song id as text
 * and report back through the callback. Playlist, album and artist actions build a
 * VeltabexNewReleasesItem and open the matching page. ensureLogin succeeds at once when a token is
 * stored and otherwise fetches user info for the application's current device. Presets are saved
 * as a one-album list under the session user name.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;
import com.galsaza.view.pagesmsccontent.veltabex.playlist.FragAddPlaylist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callback.ErrorCallback;
import app.favorites2.PlayMusicListFactory;
import app.navigation.VeltabexNavigator;
import app.playback2.MusicPlaybackHandler;
import veltabex.VeltabexApi;
import veltabex.VeltabexSession;
import app.veltabex.VeltabexHelper;
import queue.QueueNames;

/**
 * Veltabex actions work on the snapshot from the last bindDevice. Every action except addToPresets
 * returns quietly while none is bound.
 */
public class VeltabexPlayMoreManager extends PlayMoreManager {
    private final String tag = "VeltabexPlayMoreManager";

    private static VeltabexPlayMoreManager sInstance;

    private VeltabexPlayMoreManager() {
    }

    /**
     * Returns one shared instance; its snapshot lasts until the next non-null bindDevice.
     */
    public static VeltabexPlayMoreManager getInstance() {
        if (sInstance == null) {
            synchronized (VeltabexPlayMoreManager.class) {
                sInstance = new VeltabexPlayMoreManager();
            }
        }
        return sInstance;
    }


    private PlayMoreInfo playMoreInfo;

    @Override
    public void onCreate(Activity mActivity) {

    }

    @Override
    public boolean supportsLike() {
        return true;
    }

    @Override
    public void addToFavorites(PlayMoreCallback callback) {
        if (playMoreInfo == null) {
            return;
        }
        // Whatever type getSongid returns is turned into text, so 123 becomes "123". Success
        // reports true as the new like state. The callback is used without a null check.
        VeltabexApi.createFavorite("track_ids", "" + playMoreInfo.getSongid(), new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(Throwable error, int action) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                callback.onResult(true);
            }
        });
    }

    @Override
    public void addToPlaylist(Activity mActivity) {
        if (playMoreInfo == null) {
            return;
        }

        // The album passed to the playlist page takes the track's title and song id. The single
        // selected item is a NewReleaseDetailTracks with the same id and title.
        VeltabexNewReleasesItem selectedAlbum = new VeltabexNewReleasesItem();
        selectedAlbum.artist_name = playMoreInfo.getArtist();
        selectedAlbum.title = playMoreInfo.getTitle();
        selectedAlbum.id = "" + playMoreInfo.getSongid();


        AlbumInfo tmpTrkInfo = new NewReleaseDetailTracks();
        tmpTrkInfo.id = "" + playMoreInfo.getSongid();
        tmpTrkInfo.title = playMoreInfo.getTitle();

        FragAddPlaylist mAddPlaylist = new FragAddPlaylist();
        mAddPlaylist.setSelectedAlbum(selectedAlbum);
        mAddPlaylist.setEntryMode(2);
        mAddPlaylist.setSelectedItems(Collections.singletonList((VeltabexBaseItem) tmpTrkInfo));

        // The activity must be a FragmentActivity because of this cast.
        FragmentUtils.replaceFragmentInActivity((FragmentActivity) mActivity, mAddPlaylist, getPlayControlId(), true, true);
    }

    @Override
    public void removeFromFavorites(PlayMoreCallback callback) {
        if (playMoreInfo == null) {
            return;
        }
        VeltabexApi.deleteFavorite("track_ids", "" + playMoreInfo.getSongid(), new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(Throwable error, int action) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                // A successful removal reports false, the same value queryLikeStatus gives for a
                // track that is not a favorite.
                callback.onResult(false);
            }
        });
    }

    @Override
    public void openAlbumDetail(Activity mActivity) {
        if (playMoreInfo == null) {
            return;
        }
        VeltabexNewReleasesItem veltabexItem = new VeltabexNewReleasesItem();
        veltabexItem.title = playMoreInfo.getAlbum();
        veltabexItem.artist_name = playMoreInfo.getArtist();
        // The artist id is turned into text, so a null id becomes the string "null".
        veltabexItem.artist_id = "" + playMoreInfo.getArtistid();
        veltabexItem.id = playMoreInfo.getAlbumid();
        veltabexItem.image_large = playMoreInfo.getAlbumInfo().albumArtURI;
        veltabexItem.itemType = 2;

        FragVeltabexDetail veltabexDetail = new FragVeltabexDetail();
        veltabexDetail.setAlbumItem(veltabexItem);
        // The album page replaces the playback fragment, not the play-control container that
        // addToPlaylist uses.
        FragmentUtils.replaceFragment(MusicPlaybackHandler.getInstance().getPlayFragment(), veltabexDetail, true);
    }

    @Override
    public void openArtistDetail(Activity mActivity) {
        if (playMoreInfo == null) {
            return;
        }
        VeltabexNewReleasesItem veltabexItem = new VeltabexNewReleasesItem();
        veltabexItem.artist_name = playMoreInfo.getArtist();
        veltabexItem.artist_id = "" + playMoreInfo.getArtistid();
        // Only the artist name and id are set before VeltabexNavigator opens the new-release page.
        VeltabexNavigator.INSTANCE.openNewRelease(MusicPlaybackHandler.getInstance().getPlayFragment(), veltabexItem);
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
        if (playMoreInfo == null) {
            return;
        }
        // The status query uses type "track", while favorite changes use "track_ids". Both pass
        // the song id as text.
        VeltabexApi.getFavoriteStatus("track", String.valueOf(playMoreInfo.getSongid()), new VeltabexApi.BooleanCallback() {
            @Override
            public void onError(Exception e) {
                callback.onFailure();
            }

            @Override
            public void onResult(boolean obj) {
                callback.onResult(obj);
            }
        });
    }

    @Override
    public void checkAvailability(PlayMoreCallback callback) {
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        // The user-info fetch uses the application's current device, because this class keeps no
        // device of its own.
        if (!TextUtils.isEmpty(PlayMusicListFactory.INSTANCE.getAccountForSource("Veltabex").getToken())) {
            callback.onResult(true);
        } else {

            VeltabexHelper.INSTANCE.getUserInfo(WAApplication.sInstance.currentDevice, new ErrorCallback() {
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
        // Passing a null device keeps the previous snapshot.
        if (item == null) {
            return;
        }
        playMoreInfo = createPlayMoreInfo(item);
    }

    @Override
    public void addToPresets(Activity mActivity, View parent, String searchUrl, String title) {
        // The preset holds a one-element list with the snapshot's parsed album info. Url is empty
        // while searchUrl carries the caller's value.
        List<AlbumInfo> albums = new ArrayList<>();
        albums.add(playMoreInfo.getAlbumInfo());
        PresetModeItem modelItem = new PresetModeItem();
        modelItem.activity = mActivity;
        modelItem.parent = parent;
        modelItem.search_id = 0;
        modelItem.Url = "";
        modelItem.search_page = 0;
        modelItem.page_count = 0;
        modelItem.albumlist = albums;
        modelItem.sourceType = "Veltabex";
        modelItem.Metadata = null;
        modelItem.isRadio = false;
        modelItem.title = QueueNames.format(title);
        modelItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        modelItem.queueName = QueueNames.format(title) + PresetModeItem.getLocalFormatTime();
        modelItem.searchUrl = searchUrl;
        modelItem.loginUserName = VeltabexSession.getUserName();
        PubPresetFuc mApPre = new PubPresetFuc();
        mApPre.setPlayView(true);
        mApPre.doPresetAlbums(modelItem);
    }

    @Override
    public boolean[] getEnabledItems() {
        // Slots 2, 3 and 6 are off and the rest are on. A new array is returned on every call.
        return new boolean[]{true, true, false, false, true, true, false, true, true, true};
    }
}
