/*
 * Drives the play-screen "more" menu for Deezer playback. It turns the bound track's song, album
 * and artist ids into relative URLs on a per-user base URL, then fetches those URLs or opens
 * detail fragments for them. The base URL is learned lazily: ensureLogin fetches user info and
 * stores its list_url in deezerBaseUrl. Each action that needs the URL first checks whether it is
 * empty and, if so, runs ensureLogin and continues from its success callback. bindDevice must be
 * called first, because the actions return early while playMoreInfo is null.
 */
package playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAddToPlaylist;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import app.deezer.DeezerRepository;
import app.deezer.DeezerUserManager;
import app.deezer.UserInfoStore;
import app.playback2.MusicPlaybackHandler;
import app.ui.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import queue.QueueNames;

public class DeezerPlayMoreManager extends PlayMoreManager {

    private static DeezerPlayMoreManager instance;
    /**
     * Log tag for the URL and user-info messages.
     */
    private final String tag = "DeezerPlayMoreManager";

    public static DeezerPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (DeezerPlayMoreManager.class) {
                instance = new DeezerPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * Per-user base URL taken from the last user-info fetch with msg "Auto_Define". It is empty
     * until then and is shared by every URL format below.
     */
    private String deezerBaseUrl = "";
    private PlayMoreInfo playMoreInfo;
    /**
     * The first %s in each format is the base URL. With base B and song id 42, the track URL
     * becomes B/../id/deezer/track/42, one path level up from the base.
     */
    private final String trackUrlFormat = "%s/../id/deezer/track/%s";
    /**
     * The song id fills both the action path and the r= parameter, so String.format receives it
     * twice. For id 42 the tail is track/42/favorites/insert?r=/id/deezer/track/42.
     */
    private final String addFavoriteUrlFormat = "%s/../actions/deezer/track/%s/favorites/insert?r=/id/deezer/track/%s";
    private final String removeFavoriteUrlFormat = "%s/../actions/deezer/track/%s/favorites/remove?r=/id/deezer/track/%s";
    private final String artistUrlFormat = "%s/../id/deezer/artist/%s";
    private final String albumUrlFormat = "%s/../id/deezer/album/%s";
    /**
     * This format takes only base URL and song id, so formatting passes just those two.
     */
    private final String playlistUrlFormat = "%s/../actions/deezer/track/%s/playlist/choose/insert";

    /**
     * Private, so instances come only from getInstance.
     */
    private DeezerPlayMoreManager() {
    }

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
        // Success requires msg exactly "Auto_Define" and a non-empty list_url. Every other msg
        // ends in onFailure, so this callback's onResult is only ever called with true.
        DeezerUserManager.getInstance().fetchUserInfo("Deezer", new DeezerUserManager.UserInfoCallback() {
            @Override
            public void onSuccess(DeezerUserInfoItem result) {
                Log.i(tag, "infoItem=" + result);
                if ("Auto_Define".equals(result.msg)) {
                    // User info is saved before list_url is checked, so the store is updated even
                    // when the base URL turns out empty.
                    UserInfoStore.getInstance().saveUserInfo(result);
                    // Assigned even when empty, so the later isEmpty checks will trigger another
                    // login attempt.
                    deezerBaseUrl = result.list_url;
                    if (TextUtils.isEmpty(deezerBaseUrl)) {
                        callback.onFailure();
                    } else {
                        callback.onResult(true);
                    }
                } else if ("action timeout".equals(result.msg)) {
                    callback.onFailure();
                } else if ("not login".equals(result.msg)) {
                    callback.onFailure();
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure();
            }
        });
    }

    @Override
    public void bindDevice(DeviceItem deviceItem) {
        // A null device keeps the previously bound track info.
        if (deviceItem != null) {
            playMoreInfo = createPlayMoreInfo(deviceItem);
        }
    }

    @Override
    public void addToPresets(Activity activity, View parent, String searchUrl, String title) {
        if (playMoreInfo == null) return;
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = activity;
        presetModeItem.parent = parent;
        presetModeItem.search_id = 0;
        // The caller's searchUrl is kept, while Url and Metadata stay null, and the item goes to
        // doPresetAlbums rather than the radio path.
        presetModeItem.searchUrl = searchUrl;
        presetModeItem.title = QueueNames.getQueueName(title);
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        presetModeItem.queueName = QueueNames.getQueueName(title) + PresetModeItem.getLocalFormatTime();
        presetModeItem.sourceType = "Deezer";
        presetModeItem.Url = null;
        presetModeItem.Metadata = null;
        presetModeItem.isRadio = false;
        // The stored login's user_name is attached when present; before any saved login the field
        // is left unset.
        DeezerUserInfoItem loginInfo = UserInfoStore.getInstance().getLoginInfo();
        if (loginInfo != null) {
            presetModeItem.loginUserName = loginInfo.user_name;
        }
        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.setPlayView(true);
        pubPresetFuc.doPresetAlbums(presetModeItem);
    }

    @Override
    public void addToFavorites(PlayMoreCallback callback) {
        // With no bound track the callback is never invoked, so callers get no answer in that
        // case.
        if (playMoreInfo == null) return;

        if (TextUtils.isEmpty(deezerBaseUrl)) {
            // Lazy login path. Once ensureLogin succeeds, deezerBaseUrl has just been filled, so
            // the insert URL built inside onResult uses it. The boolean passed to onResult is
            // ignored.
            ensureLogin(new PlayMoreCallback() {
                @Override
                public void onResult(boolean isFavorite) {
                    DeezerRepository.fetchEntry(String.format(addFavoriteUrlFormat, deezerBaseUrl, playMoreInfo.getSongid(), playMoreInfo.getSongid()), new DeezerRepository.ResultCallback<DeezerEntry>() {
                        @Override
                        public void onSuccess(DeezerEntry result) {
                            callback.onResult(true);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            callback.onFailure();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    callback.onFailure();
                }
            });
        } else {
            // Base URL already known, so the insert request goes out directly. Any successful
            // fetch is reported as onResult(true), whatever the returned entry holds.
            DeezerRepository.fetchEntry(String.format(addFavoriteUrlFormat, deezerBaseUrl, playMoreInfo.getSongid(), playMoreInfo.getSongid()), new DeezerRepository.ResultCallback<DeezerEntry>() {
                @Override
                public void onSuccess(DeezerEntry result) {
                    callback.onResult(true);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    callback.onFailure();
                }
            });
        }
    }

    @Override
    public void addToPlaylist(Activity activity) {
        // This method has no callback, so if login fails nothing is shown and nothing is reported.
        if (playMoreInfo == null) return;
        if (TextUtils.isEmpty(deezerBaseUrl)) {
            ensureLogin(new PlayMoreCallback() {
                @Override
                public void onResult(boolean isFavorite) {
                    // Fragment work is posted to the main thread through UiUtils rather than run
                    // inside the login callback itself.
                    UiUtils.postToMainThread(() -> {
                        openPlaylistChooser(activity);
                    });
                }

                @Override
                public void onFailure() {
                }

                // Builds the playlist-insert URL and wraps it in a DeezerEntry. It then replaces
                // the fragment in the container from getPlayControlId() with a chooser in mode 0.
                // The activity must be a FragmentActivity, or the cast throws.
                private void openPlaylistChooser(Activity activity) {
                    String playlistUrl = String.format(playlistUrlFormat, deezerBaseUrl, playMoreInfo.getSongid());
                    Log.i(tag, "playlist url=" + playlistUrl);
                    DeezerEntry deezerEntry = new DeezerEntry();
                    deezerEntry.url = playlistUrl;
                    FragDeezerAddToPlaylist fragDeezerAddToPlaylist = new FragDeezerAddToPlaylist();
                    fragDeezerAddToPlaylist.setPlaylistEntry(deezerEntry);
                    fragDeezerAddToPlaylist.setMode(0);
                    FragmentUtils.replaceFragmentInActivity((FragmentActivity) activity, fragDeezerAddToPlaylist, getPlayControlId(), true, true);
                }
            });
        } else {
            String playlistUrl = String.format(playlistUrlFormat, deezerBaseUrl, playMoreInfo.getSongid());
            Log.i(tag, "playlist url=" + playlistUrl);
            DeezerEntry deezerEntry = new DeezerEntry();
            deezerEntry.url = playlistUrl;
            FragDeezerAddToPlaylist deezerAddToPlaylist = new FragDeezerAddToPlaylist();
            deezerAddToPlaylist.setPlaylistEntry(deezerEntry);
            deezerAddToPlaylist.setMode(0);
            FragmentUtils.replaceFragmentInActivity((FragmentActivity) activity, deezerAddToPlaylist, getPlayControlId(), true, true);
        }
    }

    @Override
    public void removeFromFavorites(PlayMoreCallback callback) {
        if (playMoreInfo == null) return;
        // Same lazy-login shape as addToFavorites but with the remove URL. Here onResult(true)
        // means the removal request succeeded, not that the track is a favorite.
        if (TextUtils.isEmpty(deezerBaseUrl)) {
            ensureLogin(new PlayMoreCallback() {
                @Override
                public void onResult(boolean isFavorite) {
                    DeezerRepository.fetchEntry(String.format(removeFavoriteUrlFormat, deezerBaseUrl, playMoreInfo.getSongid(), playMoreInfo.getSongid()), new DeezerRepository.ResultCallback<DeezerEntry>() {
                        @Override
                        public void onSuccess(DeezerEntry result) {
                            callback.onResult(true);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            callback.onFailure();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    callback.onFailure();
                }
            });
        } else {
            DeezerRepository.fetchEntry(String.format(removeFavoriteUrlFormat, deezerBaseUrl, playMoreInfo.getSongid(), playMoreInfo.getSongid()), new DeezerRepository.ResultCallback<DeezerEntry>() {
                @Override
                public void onSuccess(DeezerEntry result) {
                    callback.onResult(true);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    callback.onFailure();
                }
            });
        }
    }

    @Override
    public void openAlbumDetail(Activity activity) {
        if (playMoreInfo == null) return;
        if (TextUtils.isEmpty(deezerBaseUrl)) {
            // A loading indicator is shown only on the lazy-login path, with 15 * 1000 = 15000 as
            // its second argument. It is hidden on both login outcomes before anything else
            // happens.
            UiUtils.showLoading(activity, 15 * 1000);
            ensureLogin(new PlayMoreCallback() {
                @Override
                public void onResult(boolean isFavorite) {
                    UiUtils.hideLoading(activity);
                    UiUtils.postToMainThread(() -> {
                        openAlbum();
                    });
                }

                @Override
                public void onFailure() {
                    UiUtils.hideLoading(activity);
                }

                // Opens album detail on top of the play fragment from MusicPlaybackHandler, with
                // position 1. This differs from addToPlaylist, which uses the activity container.
                private void openAlbum() {
                    String albumUrl = String.format(albumUrlFormat, deezerBaseUrl, playMoreInfo.getAlbumid());
                    DeezerEntry deezerEntry = new DeezerEntry();
                    deezerEntry.url = albumUrl;
                    FragDeezerAlbumDetail fragDeezerAlbumDetail = new FragDeezerAlbumDetail();
                    fragDeezerAlbumDetail.setAlbum(deezerEntry);
                    fragDeezerAlbumDetail.setPosition(1);
                    FragmentUtils.replaceFragment(MusicPlaybackHandler.getInstance().getPlayFragment(), fragDeezerAlbumDetail, true);
                }
            });
        } else {
            String albumUrl = String.format(albumUrlFormat, deezerBaseUrl, playMoreInfo.getAlbumid());
            DeezerEntry deezerEntry = new DeezerEntry();
            deezerEntry.url = albumUrl;
            FragDeezerAlbumDetail fragDeezerAlbumDetail = new FragDeezerAlbumDetail();
            fragDeezerAlbumDetail.setAlbum(deezerEntry);
            fragDeezerAlbumDetail.setPosition(1);
            FragmentUtils.replaceFragment(MusicPlaybackHandler.getInstance().getPlayFragment(), fragDeezerAlbumDetail, true);
        }
    }

    @Override
    public void openArtistDetail(Activity activity) {
        if (playMoreInfo == null) return;
        if (TextUtils.isEmpty(deezerBaseUrl)) {
            // Same loading and login sequence as openAlbumDetail; if login fails, the indicator is
            // hidden and no detail screen opens.
            UiUtils.showLoading(activity, 15 * 1000);
            ensureLogin(new PlayMoreCallback() {
                @Override
                public void onResult(boolean isFavorite) {
                    UiUtils.hideLoading(activity);
                    UiUtils.postToMainThread(() -> {
                        openArtist();
                    });
                }
                @Override
                public void onFailure() {
                    UiUtils.hideLoading(activity);
                }

                // Uses the artist id and setSelectedIndex(1), where the album path uses the album
                // id and setPosition(1).
                private void openArtist() {
                    String artistUrl = String.format(artistUrlFormat, deezerBaseUrl, playMoreInfo.getArtistid());
                    Log.i(tag, "artist url=" + artistUrl);
                    DeezerEntry deezerEntry = new DeezerEntry();
                    deezerEntry.url = artistUrl;
                    FragDeezerArtistDetail fragDeezerArtistDetail = new FragDeezerArtistDetail();
                    fragDeezerArtistDetail.setArtist(deezerEntry);
                    fragDeezerArtistDetail.setSelectedIndex(1);
                    FragmentUtils.replaceFragment(MusicPlaybackHandler.getInstance().getPlayFragment(), fragDeezerArtistDetail, true);
                }
            });
        } else {
            String artistUrl = String.format(artistUrlFormat, deezerBaseUrl, playMoreInfo.getArtistid());
            Log.i(tag, "artist url=" + artistUrl);
            DeezerEntry deezerEntry = new DeezerEntry();
            deezerEntry.url = artistUrl;
            FragDeezerArtistDetail fragDeezerArtistDetail = new FragDeezerArtistDetail();
            fragDeezerArtistDetail.setArtist(deezerEntry);
            fragDeezerArtistDetail.setSelectedIndex(1);
            FragmentUtils.replaceFragment(MusicPlaybackHandler.getInstance().getPlayFragment(), fragDeezerArtistDetail, true);
        }
    }

    @Override
    public void queryLikeStatus(PlayMoreCallback callback) {
        // Unlike the other actions, an unbound track still produces an answer, through onFailure.
        if (playMoreInfo == null) {
            callback.onFailure();
            return;
        }
        if (TextUtils.isEmpty(deezerBaseUrl)) {
            ensureLogin(new PlayMoreCallback() {

                @Override
                public void onResult(boolean isFavorite) {

                    DeezerRepository.fetchEntry(String.format(trackUrlFormat, deezerBaseUrl, playMoreInfo.getSongid()), new DeezerRepository.ResultCallback<DeezerEntry>() {
                        @Override
                        public void onSuccess(DeezerEntry result) {
                            // A null entry or a null action list counts as failure rather than
                            // "not favorite".
                            if (result != null && result.actions != null) {
                                // a remove action means the track is already a favorite
                                boolean favorite = false;
                                // Scans the actions in order and stops at the first id containing
                                // either marker, matching case-insensitively on the id side. Ids
                                // [play, favorite.remove] give true, [favorite.insert,
                                // favorite.remove] give false, and a list with neither marker
                                // gives false.
                                for (int index = 0; index < result.actions.size(); index++) {
                                    if (result.actions.get(index).id.toLowerCase().contains("favorite.insert")) {
                                        break;
                                    }
                                    if (result.actions.get(index).id.toLowerCase().contains("favorite.remove")) {
                                        favorite = true;
                                        break;
                                    }
                                }
                                callback.onResult(favorite);
                            } else {
                                callback.onFailure();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            callback.onFailure();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    callback.onFailure();
                }
            });
        } else {
            // Base URL already known: the same track fetch and action scan as the lazy branch,
            // without the login step.
            DeezerRepository.fetchEntry(String.format(trackUrlFormat, deezerBaseUrl, playMoreInfo.getSongid()), new DeezerRepository.ResultCallback<DeezerEntry>() {
                @Override
                public void onSuccess(DeezerEntry result) {
                    if (result != null && result.actions != null) {
                        // a remove action means the track is already a favorite
                        boolean favorite = false;
                        for (int index = 0; index < result.actions.size(); index++) {
                            if (result.actions.get(index).id.toLowerCase().contains("favorite.insert")) {
                                break;
                            }
                            if (result.actions.get(index).id.toLowerCase().contains("favorite.remove")) {
                                favorite = true;
                                break;
                            }
                        }
                        callback.onResult(favorite);
                    } else {
                        callback.onFailure();
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    callback.onFailure();
                }
            });
        }
    }

    @Override
    public boolean[] getEnabledItems() {
        // Ten flags, with positions 0, 1, 4, 5, 7, 8 and 9 enabled. The caller maps positions to
        // menu items.
        return new boolean[]{true, true, false, false,
                true, true, false, true,
                true, true};
    }

    @Override
    public boolean supportsLike() {
        // Reports like support, matching the favorite query, insert and remove actions implemented
        // above.
        return true;
    }
}
