/*
 * Base fragment for the Deezer content pages. It builds the page view once and reuses it, sets up
 * whichever pull-to-refresh view a subclass assigned, and drives the song options dialog. When a
 * row's options are requested, loadFavoriteStatus fetches the entry's current actions.
 * FavoriteStatusCallback merges the fresh favorite actions into the shared list and reopens the
 * dialog, with options shown according to the action ids. Option clicks 0–7 go to handlers that
 * read the selected DeezerAlbumInfo from dlgSongOptions and then fetch an action URL, open a
 * detail page, or insert the track into the device queue. Network callbacks retry three times and
 * then re-query the user info from the device, and delayed UI work goes through one handler that
 * is cleared in onDestroyView.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.tidal.obervable.LoginStatusMessage;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import app.deezer.DeezerRepository;
import app.deezer.DeezerUserManager;
import app.deezer.UserInfoStore;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import gh.ResultCallback;
import app.lang.ThemeUtils;
import logging.Logger;
import player.host.MediaInfoHolder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerBase extends FragTabBackBase {

    protected final String tag = getClass().getSimpleName();

    /**
     * Subclasses assign whichever of these three views their layout uses; onActivityCreated
     * configures only the ones that are non-null.
     */
    protected PTRListView listView;
    protected PTRGridView gridView;
    protected PTRScrollView scrollView;

    /**
     * When true, showEntryDialog sets header type 4 on the converted item and asks for option 8 to
     * be visible, which the feature flags can still override.
     */
    protected boolean isFavoriteMode;

    /**
     * Shared by the delayed loading dismissal, the queue failure toasts and the login-status
     * updates; onDestroyView removes everything still queued on it.
     */
    protected Handler handler = new Handler();

    protected Resources resources = WAApplication.sInstance.getResources();

    /**
     * Index of the row whose favorite status was last requested, or -1 before any request;
     * FavoriteStatusCallback drops replies for any other index.
     */
    protected int currentPosition = -1;

    /**
     * Callback of the newest favorite-status request; loadFavoriteStatus cancels it before
     * replacing it, so only the latest request can reopen the dialog.
     */
    private FavoriteStatusCallback favoriteStatusCallback;

    /**
     * Receives the refreshed entry for one row. It keeps the URL for retries, and the index and
     * list it will update in place.
     */
    class FavoriteStatusCallback implements DeezerRepository.ResultCallback<DeezerEntry> {

        private String url;
        private int index;
        private List<DeezerEntry> entries;
        /**
         * Reset on success. Each failure increments it, and refetches until it passes 3, so one
         * request can lead to at most four fetches.
         */
        private int retryCount = 0;
        private boolean cancelled;

        public FavoriteStatusCallback(String url, int index, List<DeezerEntry> entries) {
            this.url = url;
            this.index = index;
            this.entries = entries;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null reply is ignored without resetting the retry count or reopening the dialog.
            if (entry == null) {
                return;
            }
            retryCount = 0;
            // A dialog that exists but has been closed means the user moved on, so the reply is
            // dropped; a null dialog does not stop it.
            if (dlgSongOptions != null && !dlgSongOptions.isShowing()) {
                return;
            }
            // The reply is stale if a newer request has changed currentPosition, for example after
            // the user opened row 4 and then row 7.
            if (FragDeezerBase.this.currentPosition != this.index) {
                return;
            }
            if (cancelled) {
                return;
            }
            // The entry is updated inside the caller's list, so the page's own list also keeps the
            // merged actions for later dialogs.
            DeezerEntry deezerEntry = entries.get(index);
            deezerEntry = mergeFavoriteActions(deezerEntry, entry);
            entries.set(index, deezerEntry);
            showEntryDialog(entries, index);
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        @Override
        public void onFailure(Throwable e) {
            // Trace: the first failure makes retryCount 1 and refetches the same URL. The fourth
            // failure makes it 4, which takes the else branch, logs, and re-queries the user info
            // with no callback, so the dialog is not reopened.
            retryCount++;
            if (retryCount <= 3) {
                if (StringUtils2.isBlank(url) == false) {
                    DeezerRepository.fetchEntry(url, this);
                }
            } else {
                Logger.e("MUZO-UI", "Deezer FragDeezerBase中获取Favorite状态失败超过3次");
                fetchDeezerUserInfo(null);
            }
        }
    }

    /**
     * Replaces the favorite insert/remove actions of deezerEntry with those in favoriteEntry,
     * changing deezerEntry.actions in place and returning the same object. If either list is null
     * or empty, nothing changes, so an empty fresh list leaves the old favorite actions in place.
     */
    private static DeezerEntry mergeFavoriteActions(DeezerEntry deezerEntry, DeezerEntry favoriteEntry) {
        if (deezerEntry.actions == null || deezerEntry.actions.size() == 0) {
            return deezerEntry;
        }
        if (favoriteEntry.actions == null || favoriteEntry.actions.size() == 0) {
            return deezerEntry;
        }
        // Walks backwards so that removing an item does not shift the positions still to be
        // visited.
        for (int i = deezerEntry.actions.size() - 1; i >= 0; i--) {
            DeezerEntry item = deezerEntry.actions.get(i);
            // The match is a case-insensitive substring test on the action id.
            if (item.id.toLowerCase().contains("favorite.insert")
                    || item.id.toLowerCase().contains("favorite.remove")) {
                deezerEntry.actions.remove(i);
            }
        }

        // Fresh favorite actions are appended, so after a merge they sit at the end of the actions
        // list.
        for (int i = 0; i < favoriteEntry.actions.size(); i++) {
            DeezerEntry item = favoriteEntry.actions.get(i);
            if (item.id.toLowerCase().contains("favorite.insert")
                    || item.id.toLowerCase().contains("favorite.remove")) {
                deezerEntry.actions.add(item);
            }
        }

        return deezerEntry;
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it loads the image as a bitmap with
     * full disk caching and uses the default artwork both as placeholder and on error.
     */
    protected void loadImage(ImageView imageView, String url) {
        if (getActivity() == null) {
            return;
        }
        ImageLoadConfig loadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setAsBitmap(true)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                .setPlaceHolderResId(getDefaultArtworkResId())
                .setErrorResId(getDefaultArtworkResId())
                .build();
        GlideMgtUtil.loadStringRes(getActivity(), imageView, url, loadConfig, null);
    }

    /**
     * Subclasses may override this to change the fallback artwork used by loadImage.
     */
    protected int getDefaultArtworkResId() {
        return R.drawable.defaultrahpsodyartwork_deezer_002;
    }

    /**
     * Expects index to be within entries, since get is called before any check. Entries without a
     * URL return early, so no request is sent and no dialog opens. currentPosition is set before
     * the fetch so that the callback can compare against it.
     */
    protected void loadFavoriteStatus(List<DeezerEntry> entries, int index) {
        if (entries == null) {
            return;
        }
        if (entries.get(index) == null) {
            return;
        }
        if (StringUtils2.isBlank(entries.get(index).url)) {
            return;
        }
        currentPosition = index;
        // Cancelling the previous callback stops a late reply for an earlier row from reopening
        // the dialog over this one.
        if (favoriteStatusCallback != null) {
            favoriteStatusCallback.setCancelled(true);
        }
        favoriteStatusCallback = new FavoriteStatusCallback(entries.get(index).url, index, entries);
        DeezerRepository.fetchEntry(entries.get(index).url, favoriteStatusCallback);
    }

    /**
     * Hook for option 3; subclasses that support it override this.
     */
    protected void onSongOption3() {
        //do nothing
    }

    /**
     * Hook for option 4; subclasses that support it override this.
     */
    protected void optionDeletePlaylist() {
        //do nothing
    }

    /**
     * Option 5 (play next) is always made visible, but is enabled only when the current device's
     * DLNA play medium lists SONGLIST-NETWORK or SONGLIST-LOCAL; with no current device it is
     * disabled.
     */
    protected void refreshPlayOption() {
        setOptionVisible(true, 5);
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem != null && (deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
            setOptionEnabled(5, true);
        } else {
            setOptionEnabled(5, false);
        }
    }

    /**
     * Overridden with an empty body, so the preset option has no effect on these pages.
     */
    @Override
    public void optionPreset() {

    }

    /**
     * Fetches the URL of the first action whose id contains "favorite.insert"; this test is
     * case-sensitive, unlike the one in updateOptionVisibility. FavoriteActionCallback shows the
     * reply's description as a toast. The dialog is closed whether or not a matching action
     * exists, but not on the early returns above.
     */
    protected void optionAddFavorite() {
        if (!hasMoreDialog()) {
            return;
        }

        AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (info == null || !(info instanceof DeezerAlbumInfo)) {
            return;
        }
        DeezerAlbumInfo favoriteInfo = (DeezerAlbumInfo) info;
        if (favoriteInfo.deezerEntry == null) {
            return;
        }
        if (favoriteInfo.deezerEntry.actions == null || favoriteInfo.deezerEntry.actions.size() == 0) {
            return;
        }
        for (int k = 0; k < favoriteInfo.deezerEntry.actions.size(); k++) {
            DeezerEntry entry = favoriteInfo.deezerEntry.actions.get(k);
            if (entry.id.contains("favorite.insert")) {
                String url = entry.url;
                DeezerRepository.fetchEntry(url, new FavoriteActionCallback(url));
                break;
            }
        }

        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * Same flow as optionAddFavorite, but for the first action whose id contains
     * "favorite.remove".
     */
    protected void optionRemoveFavorite() {
        if (!hasMoreDialog()) {
            return;
        }

        AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (info == null || !(info instanceof DeezerAlbumInfo)) {
            return;
        }
        DeezerAlbumInfo favoriteInfo = (DeezerAlbumInfo) info;
        if (favoriteInfo.deezerEntry == null) {
            return;
        }
        if (favoriteInfo.deezerEntry.actions == null || favoriteInfo.deezerEntry.actions.size() == 0) {
            return;
        }
        for (int k = 0; k < favoriteInfo.deezerEntry.actions.size(); k++) {
            DeezerEntry entry = favoriteInfo.deezerEntry.actions.get(k);
            if (entry.id.contains("favorite.remove")) {
                String url = entry.url;
                DeezerRepository.fetchEntry(url, new FavoriteActionCallback(url));
                break;
            }
        }

        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * Opens FragDeezerAddToPlaylist with the first action whose id contains "playlist.insert". It
     * is nested in the parent fragment when there is one, and otherwise replaces R.id.vfrag in the
     * activity.
     */
    protected void optionAddToPlaylist() {
        if (!hasMoreDialog()) {
            return;
        }
        AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (info == null || !(info instanceof DeezerAlbumInfo)) {
            return;
        }
        DeezerAlbumInfo addToPlaylistInfo = (DeezerAlbumInfo) info;
        if (addToPlaylistInfo.deezerEntry == null) {
            return;
        }
        if (addToPlaylistInfo.deezerEntry.actions == null || addToPlaylistInfo.deezerEntry.actions.size() == 0) {
            return;
        }
        for (int m = 0; m < addToPlaylistInfo.deezerEntry.actions.size(); m++) {
            DeezerEntry entry = addToPlaylistInfo.deezerEntry.actions.get(m);
            if (entry.id.contains("playlist.insert")) {
                FragDeezerAddToPlaylist frag = new FragDeezerAddToPlaylist();
                frag.setPlaylistEntry(entry);
                Logger.e("MUZO-UI", "Deezer add to playlist:" + entry.url);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
                break;
            }
        }

        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * Needs an artist on the selected entry. The dialog is closed before navigating to
     * FragDeezerArtistDetail, using the same parent-or-activity placement as the other detail
     * pages.
     */
    protected void optionArtistDetail() {
        if (!hasMoreDialog()) {
            return;
        }
        AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (info == null || !(info instanceof DeezerAlbumInfo)) {
            return;
        }
        DeezerAlbumInfo artistInfo = (DeezerAlbumInfo) info;
        if (artistInfo.deezerEntry == null) {
            return;
        }
        if (artistInfo.deezerEntry.artist == null) {
            return;
        }
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
        FragDeezerArtistDetail artistDetail = new FragDeezerArtistDetail();
        artistDetail.setArtist(artistInfo.deezerEntry.artist);
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), artistDetail, true);
        } else {
            FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, artistDetail, true);
        }
    }

    /**
     * Inserts the selected track into the device's current queue. Every early exit first closes
     * the dialog, and the first two show a toast. The checks run in order: the device supports
     * song lists, the item is a DeezerAlbumInfo, it has an entry with streams, and it is not the
     * track already playing.
     */
    protected void optionPlayNext() {
        if (!hasMoreDialog()) {
            return;
        }
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        if (deviceItem == null || !(deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") || deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Unable_to_complete_this_operation"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
            return;
        }
        final AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (!(info instanceof DeezerAlbumInfo)) {
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
            return;
        }
        // Reading currentDevice again is safe from null here only because the check above returned
        // early for a null device.
        final AlbumInfo currentPlayingInfo = WAApplication.sInstance.currentDevice.devInfoExt.getAlbumInfo();
        final DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) info;
        if (deezerAlbumInfo.deezerEntry == null || deezerAlbumInfo.deezerEntry.streams == null) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_This_track_is_not_available_"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
            return;
        }
        // The track counts as already playing when title, album and artist all equal those of the
        // device's current album info.
        if (currentPlayingInfo.title.equals(deezerAlbumInfo.title) && currentPlayingInfo.album.equals(deezerAlbumInfo.album) && currentPlayingInfo.artist.equals(deezerAlbumInfo.artist)) {
            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_The_music_is_playing"));
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
            return;
        }
        // Every path of the callbacks below dismisses this loading view.
        showLoadingView();
        // Failure paths post their UI work through handler, so onDestroyView can drop them.
        QueuePlaybackHelper.browseCurrentQueue(new DeviceService.QueueCallback() {
            @Override
            public void onSuccess(SourceCurrentQueueItem currentQueueItem) {
                // Rebuilds currentQueueList from the device's reply so that it can be searched for
                // the selected track.
                if (currentQueueList != null)
                    currentQueueList.clear();
                for (int i = 0; i < currentQueueItem.tracksList.size(); i++) {
                    AlbumInfo item = currentQueueItem.tracksList.get(i);
                    currentQueueList.add(item);
                }
                if (currentQueueList != null && currentQueueList.size() > 0) {
                    // 1-based position of the track in the current queue
                    int count = 1;
                    boolean bExist = false;
                    // count is the 1-based position of the first match. Example: a match on the
                    // third item leaves count 3; with no match, count ends at size + 1 and bExist
                    // stays false.
                    for (AlbumInfo item : currentQueueList) {
                        // A queue item matches when title and album are equal and either artist or
                        // creator is equal.
                        if (item.title.equals(info.title)
                                && item.album.equals(info.album)
                                && (item.artist.equals(info.artist) || item.creator.equals(info.creator))) {
                            bExist = true;
                            break;
                        }
                        count++;
                    }
                    // Describes the current queue as the target of the insert: named
                    // "CurrentQueue", with empty source and search URL, and not a radio source.
                    final SourceItemBase base = new SourceItemBase();
                    base.Name = "CurrentQueue";
                    base.Source = "";
                    base.SearchUrl = "";
                    base.isRadio = false;
                    if (!bExist) {
                        // The track is not in the queue, so it is inserted directly; the success
                        // toast names the entry title.
                        QueuePlaybackHelper.playAlbumInQueue(base, info, 1, new ResultCallback() {
                            @Override
                            public void onSuccess(Map map) {
                                dismissLoadingView();
                                String message = ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Next_To_Play") + " " + deezerAlbumInfo.deezerEntry.title;
                                WAApplication.sInstance.showToast(getActivity(), true, message);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                dismissLoadingView();
                                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Append_song_failed"));
                            }
                        });
                    } else {
                        // The track is already in the queue: the page for the matched position is
                        // loaded first (start and end both count), and the insert runs only if
                        // that load succeeds.
                        QueuePlaybackHelper.loadQueuePage(count, count, new ResultCallback() {
                            @Override
                            public void onSuccess(Map map) {
                                QueuePlaybackHelper.playAlbumInQueue(base, info, 1, new ResultCallback() {
                                    @Override
                                    public void onSuccess(Map map1) {
                                        dismissLoadingView();
                                        String message = ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Next_To_Play") + " " + deezerAlbumInfo.deezerEntry.title;
                                        WAApplication.sInstance.showToast(getActivity(), true, message);
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        dismissLoadingView();
                                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Append_song_failed"));
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingView();
                                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Append_song_failed"));
                                    }
                                });
                            }
                        });
                    }
                } else {
                    // An empty queue is reported the same way as a failed append.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingView();
                            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Append_song_failed"));
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_Append_song_failed"));
                    }
                });
            }
        });
        // The dialog closes right away while the queue work continues asynchronously.
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
        return;
    }

    /**
     * Runs a favorite insert or remove URL and shows the reply's description as a toast, with the
     * same retry-then-re-query policy as FavoriteStatusCallback.
     */
    class FavoriteActionCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int retryCount = 0;
        private String url;

        public FavoriteActionCallback(String url) {
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null) {
                return;
            }
            retryCount = 0;
            WAApplication.sInstance.showToast(getActivity(), true, entry.description);
        }

        @Override
        public void onFailure(Throwable e) {
            retryCount++;
            if (retryCount <= 3) {
                if (StringUtils2.isBlank(url) == false) {
                    DeezerRepository.fetchEntry(url, this);
                }
            } else {
                Logger.e("MUZO-UI", "Deezer FragDeezerBase中favoriteOption失败超过3次");
                fetchDeezerUserInfo(null);
            }
        }
    }

    /**
     * Maps action ids to options 0–4 and always requests option 8 hidden; options 5–7 are left
     * alone. A null or empty list hides 0–4 and 8. Because of the else-if chain, an id matching
     * several keywords sets only the first matching flag.
     */
    protected void updateOptionVisibility(List<DeezerEntry> entries) {
        if (entries == null || entries.size() == 0) {
            setOptionVisible(false, 0, 1, 2, 3, 4, 8);
            return;
        }
        boolean hasFavoriteInsert = false;
        boolean hasFavoriteRemove = false;
        boolean hasPlaylistInsert = false;
        boolean hasPlaylistRemove = false;
        boolean hasPlaylistDelete = false;
        for (int i = 0; i < entries.size(); i++) {
            DeezerEntry entry = entries.get(i);
            if (entry.id.toLowerCase().contains("favorite.insert")) {
                hasFavoriteInsert = true;
            } else if (entry.id.toLowerCase().contains("favorite.remove")) {
                hasFavoriteRemove = true;
            } else if (entry.id.toLowerCase().contains("playlist.insert")) {
                hasPlaylistInsert = true;
            } else if (entry.id.toLowerCase().contains("playlist.remove")) {
                hasPlaylistRemove = true;
            } else if (entry.id.toLowerCase().contains("playlist.delete")) {
                hasPlaylistDelete = true;
            }
        }
        setOptionVisible(hasFavoriteInsert, 0);
        setOptionVisible(hasFavoriteRemove, 1);
        setOptionVisible(hasPlaylistInsert, 2);
        setOptionVisible(hasPlaylistRemove, 3);
        setOptionVisible(hasPlaylistDelete, 4);
        setOptionVisible(false, 8);
    }

    /**
     * Does nothing until the options dialog exists, since moptionList belongs to it.
     */
    protected void setOptionEnabled(int index, boolean enable) {
        if (!hasMoreDialog()) {
            return;
        }
        if (moptionList.get(index) != null) {
            moptionList.get(index).bEnable = enable;
        }
    }

    /**
     * Sets the visibility of each listed option index; calls made before the dialog exists are
     * ignored.
     */
    protected void setOptionVisible(boolean visible, int... idxs) {
        if (!hasMoreDialog()) {
            return;
        }
        if (idxs == null) {
            return;
        }
        for (int i = 0; i < idxs.length; i++) {
            int idx = idxs[i];
            if (moptionList.get(idx) != null) {
                // option 8 is forced hidden unless the feature flags allow it
                if (idx != 5 && idx == 8 && (FeatureFlags.hideExtraOption || !FeatureFlags.extraOptionEnabled)) {
                    visible = false;
                }
                moptionList.get(idx).bVisible = visible;
            }
        }
    }

    /**
     * Called from update when the login status says logged in; here it only closes the dialog if
     * it is showing.
     */
    protected void dismissOptionsDialogWithMessage(String message) {
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    protected void dismissOptionsDialog() {
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * The view is inflated only once and cached in cview, and initView, bindSlots and initUtils
     * run only then. When the fragment is shown again, the cached view is detached from its old
     * parent first, because Android refuses to add a view that already has a parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (cview == null) {
            View v = inflater.inflate(getLayoutId(), null);
            // A LinearLayout root loses its own background and is wrapped in a full-size
            // FrameLayout that carries the page background.
            if (v instanceof LinearLayout) {
                v.setBackground(null);
                FrameLayout layout = new FrameLayout(MediaInfoHolder.appContext);
                layout.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                layout.setBackgroundResource(R.drawable.shape_lpms_page_bg);
                layout.addView(v);
                cview = layout;
            } else {
                cview = v;
            }
            initView();
            bindSlots();
            initUtils();
        } else {
            if (cview.getParent() instanceof ViewGroup) {
                ((ViewGroup)cview.getParent()).removeView(cview);
            }
        }

        return cview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending runnables such as the 3-second loading dismissal and queued failure toasts
        // so that they do not run after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initPageView(View v) {
        super.initPageView(v);
    }

    /**
     * nextAnim 0 defers to the superclass. Only an entering frag_left_in animation gets a
     * listener, which calls onEnterAnimationEnd when it finishes; other animations are returned
     * unchanged.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        if (enter && animation != null && nextAnim == R.anim.frag_left_in) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    //do nothing
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onEnterAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    //do nothing
                }
            });
        }
        return animation;
    }

    /**
     * Hook for subclasses that need to start work only after the entering slide finishes.
     */
    protected void onEnterAnimationEnd() {

    }

    /**
     * Each pull-to-refresh view is set to pull in both directions. The loading layout proxy for
     * the end (pull-up) side gets the gray label color and a text size of 14.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (listView != null) {
            listView.setJustScrolling(true);
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.getLoadingLayoutProxy(false, true).setLoadingTextColor(ColorStateList.valueOf(ThemeColors.grayLabel));
            listView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
        if (gridView != null) {
            gridView.setJustScrolling(true);
            gridView.setMode(PullToRefreshBase.Mode.BOTH);
            gridView.getLoadingLayoutProxy(false, true).setLoadingTextColor(ColorStateList.valueOf(ThemeColors.grayLabel));
            gridView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
        if (scrollView != null) {
            scrollView.setJustScrolling(true);
            scrollView.setMode(PullToRefreshBase.Mode.BOTH);
            scrollView.getLoadingLayoutProxy(false, true).setLoadingTextColor(ColorStateList.valueOf(ThemeColors.grayLabel));
            scrollView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
    }

    /**
     * Invoked by fetchDeezerUserInfo only when the device reports an active login.
     */
    interface LoginCallback {
        void onSuccess();
    }

    /**
     * Asks the device for its user info. Only the "Auto_Define" reply saves the item to
     * UserInfoStore and calls the callback; "action timeout" and "not login" are only logged, any
     * other message is ignored, and a failure is only logged.
     */
    protected void fetchDeezerUserInfo(LoginCallback callback) {
        DeezerUserManager.getInstance().fetchUserInfo("Deezer", new DeezerUserManager.UserInfoCallback() {
            @Override
            public void onSuccess(DeezerUserInfoItem item) {
                Logger.e("MUZO-UI", "Deezer 从盒子获取用户信息成功！！！");
                if (item.msg.equals("Auto_Define")) {
                    Logger.e("MUZO-UI", "Deezer 盒子已经有Deezer用户登录！！！      msg: " + item.toString());
                    UserInfoStore.getInstance().saveUserInfo(item);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else if (item.msg.equals("action timeout")) {
                    Logger.e("MUZO-UI", "Deezer 用户登录超时！！！");
                } else if (item.msg.equals("not login")) {
                    Logger.e("MUZO-UI", "Deezer 盒子没有Deezer用户登录！！！");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.e("MUZO-UI", "Deezer 从盒子获取用户信息失败！！！");
            }
        });
    }

    /**
     * Always asks a MusicContentPagersActivity to show its center page. With bShow true, the
     * loading view is dismissed after 3000 ms whether or not loading has finished; false does not
     * dismiss it.
     */
    protected void showLoading(boolean bShow) {
        if (getActivity() != null) {
            if (getActivity() instanceof MusicContentPagersActivity) {
                ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
            }
            if (bShow) {
                showLoadingView();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                    }
                }, 3000);
            }
        }
    }

    /**
     * Expects v to contain R.id.emtpy_layout as a RelativeLayout. The message text and color are
     * changed only when the text view exists and the message is not blank.
     */
    protected void showEmptyView2(View v, boolean show, String message) {
        RelativeLayout view = (RelativeLayout) v.findViewById(R.id.emtpy_layout);
        view.setBackgroundColor(ThemeColors.contentBgColor);
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        TextView messageView = (TextView) v.findViewById(R.id.emtpy_textview);
        if (messageView != null && !StringUtils2.isBlank(message)) {
            messageView.setTextColor(ThemeColors.grayLabel);
            messageView.setText(message);
        }
    }

    /**
     * A page that could not load shows its empty view, with the message when one is given (a
     * null message keeps the layout's own text). Pages without an empty view show nothing.
     */
    protected void showError(String message) {
        // The instanceof test also covers a layout that has no empty view, because a null lookup
        // is not an instance.
        if (cview != null && cview.findViewById(R.id.emtpy_layout) instanceof RelativeLayout) {
            showEmptyView2(cview, true, message);
        }
    }

    /**
     * Expects index to be within entries. The entry is converted to one AlbumInfo, and the options
     * are set from that entry's actions before the dialog is shown on cview.
     */
    protected void showEntryDialog(List<DeezerEntry> entries, int index) {
        if (entries == null) {
            return;
        }
        if (entries.get(index) == null) {
            return;
        }
        DeezerEntry entry = entries.get(index);

        AlbumInfo info = DeezerAlbumInfo.convert(entry);
        if (isFavoriteMode && info != null) {
            if (info.mMusicList != null && info.mMusicList.getHeader() != null) {
                info.mMusicList.getHeader().setHeadType(4);
            }
        }
        // A one-item list at index 0; the option handlers later read this single item through
        // albumList and selectedIndex.
        setAlbumInfos(Collections.singletonList(info), 0);
        updateOptionVisibility(entry.actions);
        // This runs after updateOptionVisibility, so in favorite mode it overrides the hidden
        // state that method gave option 8.
        if (isFavoriteMode) {
            setOptionVisible(true, 8);
        }
        showDlg(cview);
    }

    /**
     * Login status messages are handled on handler's thread. Both branches close the options
     * dialog; only the logged-in branch passes the status message.
     */
    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        if (arg instanceof MessageItem) {
            MessageItem item = (MessageItem) arg;
            if (item.getType() == MessageType.Type_Deezer_Login_Status) {
                final LoginStatusMessage status = item.getMessage();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status.loggedIn) {
                            dismissOptionsDialogWithMessage(status.message);
                        } else {
                            dismissOptionsDialog();
                        }
                    }
                });
            }
        }
    }

    /**
     * Needs an album on the selected entry; it closes the dialog and opens FragDeezerAlbumDetail
     * with the same parent-or-activity placement.
     */
    protected void optionAlbum() {
        if (!hasMoreDialog()) {
            return;
        }
        AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (info == null || !(info instanceof DeezerAlbumInfo)) {
            return;
        }
        DeezerAlbumInfo addToPlaylistInfo = (DeezerAlbumInfo) info;
        if (addToPlaylistInfo.deezerEntry == null || addToPlaylistInfo.deezerEntry.album == null) {
            return;
        }
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
        FragDeezerAlbumDetail albumDetail = new FragDeezerAlbumDetail();
        albumDetail.setAlbum(addToPlaylistInfo.deezerEntry.album);
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), albumDetail, true);
        } else {
            FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, albumDetail, true);
        }
    }

    @Override
    protected int getSongOptionType() {
        return DEEZER_SONG_OPTIONS;
    }

    /**
     * The superclass sees every click first; indices 0–7 then map to the same option positions
     * that updateOptionVisibility and refreshPlayOption set, and other indices are left to the
     * superclass.
     */
    @Override
    protected void songOptionClicked(int index) {
        super.songOptionClicked(index);
        if (index == 0) {
            optionAddFavorite();
        } else if (index == 1) {
            optionRemoveFavorite();
        } else if (index == 2) {
            optionAddToPlaylist();
        } else if (index == 3) {
            onSongOption3();
        } else if (index == 4) {
            optionDeletePlaylist();
        } else if (index == 5) {
            optionPlayNext();
        } else if (index == 6) {
            optionArtistDetail();
        } else if (index == 7) {
            optionAlbum();
        }
    }
}
