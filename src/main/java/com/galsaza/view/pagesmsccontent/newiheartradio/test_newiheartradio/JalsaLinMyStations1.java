/*
 * Shows two lists, favorite stations and recent stations fetched for selectedUUID, as one
 * sectioned grid, and lets the user play a row, hand it to the alarm picker, or add or remove it
 * as a favorite from an options dialog. onActivityCreated starts both fetches. Each list listener
 * fills blank labels from caches, stores the list through a synchronized setter that rebuilds the
 * grid, and may then fire per-row detail requests whose callbacks patch the stored rows and
 * rebuild again. The favoriteStations and recentStations fields are the shared state that every
 * rebuild reads. Rows are told apart by the substrings "LR", "CR" and "CT" in their type, and "CR"
 * rows also by an ARTIST, TRACK or MOOD subtype.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.model.JalsaLinAlbumInfo;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import app.iheart.parser.IHeartUrls;

import app.jalsalin.StationAdapter;

import app.jalsalin.model.FavoriteItem;
import app.jalsalin.model.JalsaLinPodcast;
import app.jalsalin.model.IndexedAlbum;
import app.jalsalin.model.RecentStation;

import app.favorites2.PlayMusicListFactory;

import app.settings.FeatureFlags;

import analytics.PlaylistManager;

import app.lang.ThemeUtils;

import ui.ViewUtils;

import alarm.AlarmContextStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class JalsaLinMyStations1 extends JalsaLinBase {
    /**
     * Created on first use in loadRecentDetails and reused for every live-station info request
     * made for the recent list.
     */
    RecentInfoCallback recentInfoCallback;
    private RecyclerView recyclerView;
    /**
     * Null until the first favorites reply and set back to null after a failed fetch; replaced as
     * a whole by setFavoriteStations and patched in place by the update methods.
     */
    private List<FavoriteItem> favoriteStations = null;
    /**
     * Same lifecycle as favoriteStations, for the recent list: null at first, null again after a
     * failure, patched in place by updateRecentInfo and updateRecentDescription.
     */
    private List<RecentStation> recentStations = null;
    /**
     * Column count of the grid. The span lookup and the item decoration read this field at layout
     * time, so onSubscribeEvent can change it without rebuilding them.
     */
    private int spanCount = TabletUtils.getSpanCount();
    /**
     * Built in initView; bindSlots and every list rebuild use it, so initView has to run before
     * either.
     */
    private StationAdapter adapter = null;
    /**
     * The listener and callback objects below are created on first use and then reused, so
     * repeated requests share one instance.
     */
    FavoriteStationsListener favoriteStationsListener = null;
    FavoriteInfoCallback favoriteInfoCallback = null;
    FavoriteDescriptionCallback favoriteDescriptionCallback = null;
    RecentStationsListener recentStationsListener = null;
    RecentDescriptionCallback recentDescriptionCallback = null;
    ItemLongClickListener itemLongClickListener = null;
    ItemClickListener itemClickListener = null;
    private int pendingSpanCount = 0;
    /**
     * Registered on the host activity in onAttach and unregistered in onDestroy.
     */
    FavoriteChangeReceiver favoriteChangeReceiver = null;

    /**
     * Handles a favorites fetch. Cached labels are copied in before the list is stored, so the
     * first rebuild already shows them; network lookups for rows that are still blank start only
     * when the flag is false.
     */
    class FavoriteStationsListener implements JalsaLinRequestAction.ListResultCallback<FavoriteItem> {
        @Override
        public void onSuccess10(List<FavoriteItem> favoriteItems, boolean b) {
            Log.i("IHeartRadioMyStations1", "FavoriteStationsListener onSuccess");
            fillFavoriteDetails(favoriteItems);
            setFavoriteStations(favoriteItems);

            // loadFavoriteDetails reads the favoriteStations field that was just set, so the store
            // has to come first.
            if (!b) {
                loadFavoriteDetails();
            }
        }

        @Override
        public void onFailure(Throwable error) {
            Log.i("IHeartRadioMyStations1", "FavoriteStationsListener onFailure");
            // Storing null still rebuilds the grid, which dismisses the loading view and shows the
            // empty view when the recent list is empty too.
            setFavoriteStations(null);
            String errorMessage = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Fail");
            WAApplication.sInstance.showToast(getActivity(), true, errorMessage);
        }
    }

    /**
     * Receives live-station info replies keyed by station id s. An error or a null map becomes a
     * map holding the text "null" for name and description, so updateFavoriteInfo still runs and
     * the grid is rebuilt.
     */
    class FavoriteInfoCallback implements JalsaLinRequestAction.ItemCallback<Map<String, String>> {
        @Override
        public void onError(Throwable throwable, String s) {
            Map<String, String> info = new HashMap<>();
            info.put("name", "null");
            info.put("description", "null");
            updateFavoriteInfo(s, info);
        }

        @Override
        public void onSuccess8(String s, Map<String, String> info, boolean b) {
            if (info == null) {
                info = new HashMap<>();
                info.put("name", "null");
                info.put("description", "null");
            }
            updateFavoriteInfo(s, info);
        }
    }

    /**
     * Receives sublabel replies keyed by artist id s. An error or an empty reply is passed on as
     * the text "null".
     */
    class FavoriteDescriptionCallback implements JalsaLinRequestAction.ItemCallback<String> {
        @Override
        public void onError(Throwable throwable, String s) {
            updateFavoriteDescription(s, "null");
        }

        @Override
        public void onSuccess8(String s, String description, boolean b) {
            description = TextUtils.isEmpty(description) ? "null" : description;
            updateFavoriteDescription(s, description);
        }
    }

    /**
     * Mirror of FavoriteStationsListener for the recent list. It calls fillRecentDetails,
     * setRecentStations and loadRecentDetails in that order, for the same reason.
     */
    class RecentStationsListener implements JalsaLinRequestAction.ListResultCallback<RecentStation> {
        @Override
        public void onSuccess10(List<RecentStation> recentStations, boolean b) {
            Log.i("IHeartRadioMyStations1", "RecentStationsListener onSuccess");
            fillRecentDetails(recentStations);
            setRecentStations(recentStations);

            if (!b) {
                loadRecentDetails();
            }
        }

        @Override
        public void onFailure(Throwable error) {
            Log.i("IHeartRadioMyStations1", "RecentStationsListener onFailure");
            setRecentStations(null);
            String errorMessage = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Fail");
            WAApplication.sInstance.showToast(getActivity(), true, errorMessage);
        }
    }

    /**
     * Same fallback map as FavoriteInfoCallback. Its two entries get past the empty-map guard in
     * updateRecentInfo, so an error still causes a rebuild.
     */
    class RecentInfoCallback implements JalsaLinRequestAction.ItemCallback<Map<String, String>> {
        @Override
        public void onError(Throwable throwable, String s) {
            Map<String, String> info = new HashMap<>();
            info.put("name", "null");
            info.put("description", "null");
            updateRecentInfo(s, info);
        }

        @Override
        public void onSuccess8(String s, Map<String, String> info, boolean b) {
            if (info == null) {
                info = new HashMap<>();
                info.put("name", "null");
                info.put("description", "null");
            }
            updateRecentInfo(s, info);
        }
    }

    /**
     * Sends sublabel replies, keyed by content id, to updateRecentDescription, using the same
     * "null" text for errors and empty replies.
     */
    class RecentDescriptionCallback implements JalsaLinRequestAction.ItemCallback<String> {
        @Override
        public void onError(Throwable throwable, String s) {
            updateRecentDescription(s, "null");
        }

        @Override
        public void onSuccess8(String s, String description, boolean b) {
            description = TextUtils.isEmpty(description) ? "null" : description;
            updateRecentDescription(s, description);
        }
    }

    /**
     * Any "jalsaLin Favorite changed" broadcast reloads both lists. The intent's contents are
     * not read.
     */
    class FavoriteChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestFavoriteStations();
            requestRecentStations();
        }
    }

    /**
     * Clears the station id held in AlarmContextStore and refetches both lists, so the rows and
     * favorite flags follow the change.
     */
    @Override
    protected void onAddedToFavorites() {
        AlarmContextStore.getInstance().setSelectedStationId("");
        requestFavoriteStations();
        requestRecentStations();
    }

    /**
     * Same reset and refetch as onAddedToFavorites.
     */
    @Override
    protected void onRemovedFromFavorites() {
        AlarmContextStore.getInstance().setSelectedStationId("");
        requestFavoriteStations();
        requestRecentStations();
    }

    /**
     * Opens the options dialog for one row. The row becomes a one-element album list at index 0,
     * and options 0 and 1 are set at once from the cached favorites. checkFavoriteStatus sets them
     * again when fresh favorites arrive, and option 2 follows the subtype and FeatureFlags. A
     * FavoriteItem takes priority over a RecentStation when both are set.
     */
    class ItemLongClickListener implements StationAdapter.LikeClickListener<IndexedAlbum> {
        @Override
        public void onLikeClick(IndexedAlbum indexedAlbum) {
            if (indexedAlbum != null) {
                AlbumInfo info = indexedAlbum.album;
                if (info != null && info instanceof JalsaLinAlbumInfo) {
                    JalsaLinAlbumInfo iHeartInfo = (JalsaLinAlbumInfo) info;
                    List<AlbumInfo> list = new ArrayList<>();
                    FavoriteItem favoriteInfo = iHeartInfo.FavoriteItem;
                    if (favoriteInfo != null) {
                        list.add(JalsaLinAlbumInfo.convert(favoriteInfo));
                        setAlbumInfos(list, 0);
                        setWiiMFavorite(true);
                        updateFavoriteState(favoriteInfo);
                        checkFavoriteStatus(favoriteInfo);
                        updateFavoriteMenu(favoriteInfo);
                        showDlg(cview);
                    } else {
                        RecentStation recentItem = iHeartInfo.RecentItem;
                        if (recentItem != null) {
                            list.add(JalsaLinAlbumInfo.convert(recentItem));
                            setAlbumInfos(list, 0);
                            setWiiMFavorite(true);
                            updateRecentFavoriteState(recentItem);
                            checkRecentFavoriteStatus(recentItem);
                            updateRecentMenu(recentItem);
                            showDlg(cview);
                        }
                    }
                }
            }
        }
    }

    /**
     * Plays or opens the tapped row, taking its FavoriteItem before its RecentStation. A row with
     * neither, or whose album is not a JalsaLinAlbumInfo, is ignored.
     */
    class ItemClickListener implements StationAdapter.ItemClickListener<IndexedAlbum> {
        @Override
        public void onItemClick(IndexedAlbum indexedAlbum) {
            if (indexedAlbum != null) {
                AlbumInfo info = indexedAlbum.album;
                if (info != null && info instanceof JalsaLinAlbumInfo) {
                    JalsaLinAlbumInfo iHeartInfo = (JalsaLinAlbumInfo) info;
                    FavoriteItem favoriteInfo = iHeartInfo.FavoriteItem;
                    if (favoriteInfo != null) {
                        playFavoriteItem(favoriteInfo);
                    } else {
                        RecentStation recentInfo = iHeartInfo.RecentItem;
                        if (recentInfo != null) {
                            playRecentItem(recentInfo);
                        }
                    }
                }
            }
        }
    }


    /**
     * LR stations are added by id directly. CR and CT go through getStationByType first. Both
     * paths report to the same callback. Any other type sends no request and dismisses the loading
     * view. type must be non-null.
     */
    private void addFavorite(FavoriteItem favoriteItem) {

        // addFavoriteCallback is made once and shared by every add request from both lists.
        if (addFavoriteCallback == null) {
            addFavoriteCallback = new AddFavoriteCallback();
        }

        if (favoriteItem.type.contains("LR")) {
            JalsaLinRequestAction.addToFavorites(favoriteItem.id, addFavoriteCallback);
        } else if (favoriteItem.type.contains("CR")) {
            JalsaLinRequestAction.getStationByType(favoriteItem.type, favoriteItem.id, addFavoriteCallback);
        } else if (favoriteItem.type.contains("CT")) {
            JalsaLinRequestAction.getStationByType(favoriteItem.type, favoriteItem.id, addFavoriteCallback);
        } else {
            dismissLoadingView();
        }
    }

    /**
     * Same dispatch as addFavorite, keyed on the recent row's type and id. An unknown type
     * dismisses the loading view that optionFavorite showed.
     */
    private void addRecentFavorite(RecentStation recentInfo) {
        if (addFavoriteCallback == null) {
            addFavoriteCallback = new AddFavoriteCallback();
        }

        if (recentInfo.type.contains("LR")) {
            JalsaLinRequestAction.addToFavorites(recentInfo.id, addFavoriteCallback);
        } else if (recentInfo.type.contains("CR")) {
            JalsaLinRequestAction.getStationByType(recentInfo.type, recentInfo.id, addFavoriteCallback);
        } else if (recentInfo.type.contains("CT")) {
            JalsaLinRequestAction.getStationByType(recentInfo.type, recentInfo.id, addFavoriteCallback);
        } else {
            dismissLoadingView();
        }
    }

    /**
     * Every type goes through getStationContent with the shared DeleteFavoriteCallback. This
     * method never dismisses the loading view that optionUnfavorite showed.
     */
    private void removeFavorite(FavoriteItem favoriteItem) {
        if (deleteCallback == null) {
            deleteCallback = new DeleteFavoriteCallback();
        }

        JalsaLinRequestAction.getStationContent(favoriteItem.type, favoriteItem.id, deleteCallback);
    }

    /**
     * Same as removeFavorite, keyed on the recent row's type and id.
     */
    private void removeRecentFavorite(RecentStation recentInfo) {
        if (deleteCallback == null) {
            deleteCallback = new DeleteFavoriteCallback();
        }

        JalsaLinRequestAction.getStationContent(recentInfo.type, recentInfo.id, deleteCallback);
    }

    /**
     * Order matters here. In alarm mode a row whose type lacks "CT" is only handed to the alarm
     * picker and never played, while a "CT" row goes on to the checks below.
     */
    private void playFavoriteItem(FavoriteItem favoriteInfo) {
        if (bAlarmMode && !favoriteInfo.type.contains("CT")) {
            addFavoriteToAlarm(favoriteInfo);
            return;
        }
        // This "CR" test upper-cases the type, while the branches below match the type's case
        // exactly.
        if (isStopped() && favoriteInfo.type.toUpperCase().contains("CR")) {
            showExplicitContentDialog();
            return;
        }
        // id is the key given to isStationPlaying: the station id for "LR", and for "CR" the
        // artist, track or mood id chosen by subtype; any other type leaves it empty. For example,
        // subtype "track" upper-cases to TRACK and picks trackId.
        String id = "";
        if (favoriteInfo.type.contains("LR")) {
            id = favoriteInfo.id;
        } else if (favoriteInfo.type.contains("CR")) {
            if (favoriteInfo.subtype.toUpperCase().contains("ARTIST")) {
                id = favoriteInfo.artistId;
            } else if (favoriteInfo.subtype.toUpperCase().contains("TRACK")) {
                id = favoriteInfo.trackId;
            } else if (favoriteInfo.subtype.toUpperCase().contains("MOOD")) {
                id = favoriteInfo.moodId;
            }
        }

        // A row that is already playing only gets showTimedLoading(false), and no new playback
        // request is sent.
        if (isStationPlaying(id)) {
            showTimedLoading(false);
            return;
        }

        // Both play branches build a SourceItemBase whose SearchUrl is a template filled with the
        // row's key, record the row under "Recently played", start playback with one new AlbumInfo
        // at index 0, and show a timed loading view. The "LR" source sets isRadio false and the
        // "CR" source sets it true.
        if (favoriteInfo.type.contains("LR")) {
            SourceItemBase source = new SourceItemBase();
            source.Name = favoriteInfo.name;
            source.Source = "jalsaLin";
            source.SearchUrl = String.format(IHeartUrls.getLiveStationUrl(), favoriteInfo.id);
            source.isRadio = false;
            source.Quality = "0";
            source.hasMedia = false;

            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildJalsaLinList(favoriteInfo));
            QueuePlaybackHelper.playAlbumTracks(source, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
            showTimedLoading(true);
        } else if (favoriteInfo.type.contains("CR")) {
            SourceItemBase source = new SourceItemBase();
            source.Name = favoriteInfo.name;
            source.Source = "jalsaLin";
            source.SearchUrl = String.format(IHeartUrls.getCreateStationByArtistUrl(), favoriteInfo.artistId);
            source.isRadio = true;
            source.Quality = "0";
            source.hasMedia = false;

            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildJalsaLinList(favoriteInfo));
            QueuePlaybackHelper.playAlbumTracks(source, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
            showTimedLoading(true);
        } else if (favoriteInfo.type.contains("CT")) {
            // Podcast rows open a detail page instead of starting playback.
            openPodcastDetail(favoriteInfo.podcastId, favoriteInfo.name);
        }
    }

    /**
     * Decides from the cached favorites whether item is already a favorite. If it is, option 0 is
     * shown and option 1 hidden, and the reverse if not; an empty or missing cache counts as not a
     * favorite. Two rows match only when both types contain the same marker and the key for that
     * type is equal: id for "LR", the subtype's artistId, trackId or moodId for "CR", and
     * podcastId for "CT".
     */
    private void updateFavoriteState(FavoriteItem item) {
        List<FavoriteItem> cachedItems = JalsaLinRequestAction.getCachedFavoriteStations(selectedUUID);
        if (cachedItems == null || cachedItems.size() == 0) {
            setOptionsVisible(false, 0);
            setOptionsVisible(true, 1);
            return;
        }

        boolean isFavorite = false;
        for (int i = 0; i < cachedItems.size(); i++) {
            FavoriteItem favoriteItem = cachedItems.get(i);
            boolean equal = false;
            if (item.type.contains("LR") && favoriteItem.type.contains("LR")) {
                equal = item.id.equals(favoriteItem.id);
            } else if (item.type.contains("CR") && favoriteItem.type.contains("CR")) {
                // Only item's subtype picks the key. For example, an item with subtype artist and
                // artistId 7 matches a cached "CR" entry whose artistId is 7.
                if (item.subtype.toUpperCase().contains("ARTIST")) {
                    equal = item.artistId.equals(favoriteItem.artistId);
                } else if (item.subtype.toUpperCase().contains("TRACK")) {
                    equal = item.trackId.equals(favoriteItem.trackId);
                } else if (item.subtype.toUpperCase().contains("MOOD")) {
                    equal = item.moodId.equals(favoriteItem.moodId);
                }
            } else if (item.type.contains("CT") && favoriteItem.type.contains("CT")) {
                equal = item.podcastId.equals(favoriteItem.podcastId);
            }

            if (equal) {
                isFavorite = true;
                break;
            }
        }

        setOptionsVisible(isFavorite, 0);
        setOptionsVisible(!isFavorite, 1);
    }

    /**
     * Fetches the favorites again with flag false and, on success, recomputes the options and
     * shows the dialog again. updateFavoriteState reads the cache, not the reply list. Nothing
     * happens on failure, or when the dialog exists but is no longer showing.
     */
    private void checkFavoriteStatus(final FavoriteItem item) {
        JalsaLinRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, new JalsaLinRequestAction.ListResultCallback() {
            @Override
            public void onSuccess10(List list, boolean b) {
                if (dlgSongOptions == null || dlgSongOptions.isShowing()) {
                    updateFavoriteState(item);
                    showDlg(cview);
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Same decision as updateFavoriteState for a recent row, except that "CR" rows match only when
     * both subtypes agree. In that case the recent row's contentId is compared with the favorite's
     * artistId, trackId or moodId; a "CT" row compares contentId with podcastId.
     */
    private void updateRecentFavoriteState(RecentStation recentInfo) {
        List<FavoriteItem> cachedItems = JalsaLinRequestAction.getCachedFavoriteStations(selectedUUID);
        if (cachedItems == null || cachedItems.size() == 0) {
            setOptionsVisible(false, 0);
            setOptionsVisible(true, 1);
            return;
        }

        boolean isFavorite = false;
        for (int i = 0; i < cachedItems.size(); i++) {
            FavoriteItem favoriteItem = cachedItems.get(i);
            boolean equal = false;
            if (recentInfo.type.contains("LR") && favoriteItem.type.contains("LR")) {
                equal = recentInfo.id.equals(favoriteItem.id);
            } else if (recentInfo.type.contains("CR") && favoriteItem.type.contains("CR")) {
                if (recentInfo.subtype.toUpperCase().contains("ARTIST") && favoriteItem.subtype.toUpperCase().contains("ARTIST")) {
                    equal = recentInfo.contentId.equals(favoriteItem.artistId);
                } else if (recentInfo.subtype.toUpperCase().contains("TRACK") && favoriteItem.subtype.toUpperCase().contains("TRACK")) {
                    equal = recentInfo.contentId.equals(favoriteItem.trackId);
                } else if (recentInfo.subtype.toUpperCase().contains("MOOD") && favoriteItem.subtype.toUpperCase().contains("MOOD")) {
                    equal = recentInfo.contentId.equals(favoriteItem.moodId);
                }
            } else if (recentInfo.type.contains("CT")) {
                equal = recentInfo.contentId.equals(favoriteItem.podcastId);
            }

            if (equal) {
                isFavorite = true;
                break;
            }
        }

        setOptionsVisible(isFavorite, 0);
        setOptionsVisible(!isFavorite, 1);
    }

    /**
     * Recent-row version of checkFavoriteStatus, with the same dialog condition and no handling of
     * failure.
     */
    private void checkRecentFavoriteStatus(final RecentStation recentInfo) {
        JalsaLinRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, new JalsaLinRequestAction.ListResultCallback() {
            @Override
            public void onSuccess10(List list, boolean b) {
                if (dlgSongOptions == null || dlgSongOptions.isShowing()) {
                    updateRecentFavoriteState(recentInfo);
                    showDlg(cview);
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }


    /**
     * Option 2 is shown unless the subtype is exactly "PODCAST" (case matters) or
     * FeatureFlags.disableExtras is set. subtype must not be null.
     */
    private void updateFavoriteMenu(FavoriteItem item) {
        setOptionsVisible(!item.subtype.equals("PODCAST") && !FeatureFlags.disableExtras, 2);
    }

    private void updateRecentMenu(RecentStation item) {
        setOptionsVisible(!item.subtype.equals("PODCAST") && !FeatureFlags.disableExtras, 2);
    }

    /**
     * Same flow as playFavoriteItem for a recent row. contentId is used where playFavoriteItem
     * uses the per-subtype ids: it keys the playing check for "CR", fills the artist-station URL,
     * and identifies the podcast to open for "CT".
     */
    private void playRecentItem(RecentStation recentInfo) {
        if (bAlarmMode && !recentInfo.type.contains("CT")) {
            addRecentToAlarm(recentInfo);
            return;
        }
        if (isStopped() && recentInfo.type.toUpperCase().contains("CR")) {
            showExplicitContentDialog();
            return;
        }
        String id = "";
        if (recentInfo.type.contains("LR")) {
            id = recentInfo.id;
        } else if (recentInfo.type.contains("CR")) {
            id = recentInfo.contentId;
        }

        // Podcasts skip the already-playing check and always open their detail page.
        if (!recentInfo.type.contains("CT") && isStationPlaying(id)) {
            showTimedLoading(false);
            return;
        }

        if (recentInfo.type.contains("LR")) {
            SourceItemBase source = new SourceItemBase();
            source.Name = recentInfo.name;
            source.Source = "jalsaLin";
            source.SearchUrl = String.format(IHeartUrls.getLiveStationUrl(), recentInfo.id);
            source.isRadio = false;
            source.Quality = "0";
            source.hasMedia = false;

            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildJalsaLinList(recentInfo));
            QueuePlaybackHelper.playAlbumTracks(source, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
            showTimedLoading(true);
        } else if (recentInfo.type.contains("CR")) {
            SourceItemBase source = new SourceItemBase();
            source.Name = recentInfo.name;
            source.Source = "jalsaLin";
            source.SearchUrl = String.format(IHeartUrls.getCreateStationByArtistUrl(), recentInfo.contentId);
            source.isRadio = true;
            source.Quality = "0";
            source.hasMedia = false;

            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.instance.buildJalsaLinList(recentInfo));
            QueuePlaybackHelper.playAlbumTracks(source, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}), 0);
            showTimedLoading(true);
        } else if (recentInfo.type.contains("CT")) {
            openPodcastDetail(recentInfo.contentId, recentInfo.name);
        }
    }

    /**
     * Rebuilds the whole grid from both lists. In this class it is the only place the adapter
     * receives rows, and only the two synchronized setters call it. It always dismisses the
     * loading view, and shows the no-results empty view only when both lists are null or empty.
     */
    private void updateStationList(List<FavoriteItem> favorites, List<RecentStation> recents) {
        dismissLoadingView();
        if ((favorites == null || favorites.size() == 0) && (recents == null || recents.size() == 0)) {
            String noResult = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results");
            showEmptyView3(cview, true, noResult);
        } else {
            showEmptyView3(cview, false, null);
        }

        // Row layout: a header of view type 0, favorites as type 1, a header of type 2, then
        // recents as type 3; each content row carries its index within its own list. For example,
        // two favorites and one recent give five rows: 0, 1 with index 0, 1 with index 1, 2, and 3
        // with index 0. An empty list drops its header as well.
        List<IndexedAlbum> indexedAlbums = new ArrayList<>();
        if (favorites != null && favorites.size() > 0) {
            indexedAlbums.add(new IndexedAlbum(0, null, 0));
            for (int i = 0; i < favorites.size(); i++) {
                FavoriteItem item = favorites.get(i);
                indexedAlbums.add(new IndexedAlbum(1, JalsaLinAlbumInfo.convert(item), i));
            }
        }

        if (recents != null && recents.size() > 0) {
            indexedAlbums.add(new IndexedAlbum(2, null, 0));
            for (int i = 0; i < recents.size(); i++) {
                RecentStation item = recents.get(i);
                indexedAlbums.add(new IndexedAlbum(3, JalsaLinAlbumInfo.convert(item), i));
            }
        }
        Log.i("IHeartRadioMyStations1", "setMyStationItems");
        adapter.setStations(indexedAlbums);
        // The notify is posted to the RecyclerView's queue, so it runs on the UI thread after the
        // current work, even when the rebuild was reached from a request callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starts one lookup per favorite row that still lacks text after the cache fill. "LR" rows
     * with a blank name or sublabel get a live-station info request, and "CR" artist or track rows
     * with a blank sublabel get an artist sublabel request; "MOOD" and "CT" rows get none. Each
     * reply patches favoriteStations and rebuilds again, so N lookups can mean N rebuilds.
     */
    private void loadFavoriteDetails() {
        if (favoriteStations == null || favoriteStations.size() == 0) return;
        for (int i = 0; i < favoriteStations.size(); i++) {
            FavoriteItem item = favoriteStations.get(i);
            if (item == null) continue;
            if (item.type.contains("LR")) {
                if (StringUtils2.isBlank(item.name) || StringUtils2.isBlank(item.sublabel)) {
                    if (favoriteInfoCallback == null) {
                        favoriteInfoCallback = new FavoriteInfoCallback();
                    }
                    JalsaLinRequestAction.getLiveStationInfo(item.id, false, favoriteInfoCallback);
                }
            } else if (item.type.contains("CR")) {
                if (item.subtype.contains("MOOD")) {

                } else if (item.subtype.contains("ARTIST") || item.subtype.contains("TRACK")) {
                    if (StringUtils2.isBlank(item.sublabel)) {
                        if (favoriteDescriptionCallback == null) {
                            favoriteDescriptionCallback = new FavoriteDescriptionCallback();
                        }
                        JalsaLinRequestAction.getArtistSublabel(item.artistId, false, favoriteDescriptionCallback);
                    }
                }
            }
        }
    }

    /**
     * Fills blank labels synchronously from JalsaLinRequestAction's caches, changing each row in
     * place; the set(i, item) calls write the same object back. Only non-empty cache values
     * replace a field, so a cache miss leaves the blank for loadFavoriteDetails to request.
     */
    private void fillFavoriteDetails(List<FavoriteItem> favoriteItems) {
        if (favoriteItems == null || favoriteItems.size() == 0) return;
        for (int i = 0; i < favoriteItems.size(); i++) {
            FavoriteItem item = favoriteItems.get(i);
            if (item == null) continue;
            if (item.type.contains("LR")) {
                if (StringUtils2.isBlank(item.name)) {
                    String name = JalsaLinRequestAction.getCachedLiveStationName(item.id);
                    if (name != null && name.length() > 0) {
                        item.name = name;
                    }
                }

                if (StringUtils2.isBlank(item.sublabel)) {
                    String description = JalsaLinRequestAction.getCachedLiveStationSublabel(item.id);
                    if (description != null && description.length() > 0) {
                        item.sublabel = description;
                    }
                }

                favoriteItems.set(i, item);
            } else if (item.type.contains("CR")) {
                if (item.subtype.contains("MOOD")) {

                } else if (item.subtype.contains("ARTIST") || item.subtype.contains("TRACK")) {
                    if (item.sublabel == null || item.sublabel.length() <= 0) {
                        // Artist and track rows both look up similar-artist text by artistId.
                        String description = JalsaLinRequestAction.getCachedSimilarArtists(item.artistId);
                        if (!StringUtils2.isBlank(description)) {
                            item.sublabel = description;
                            favoriteItems.set(i, item);
                        }
                    }
                }
            } else if (item.type.contains("CT")) {
                if (item.sublabel == null || item.sublabel.length() <= 0) {
                    String description = JalsaLinRequestAction.getCachedPodcastSublabel(item.podcastId);
                    if (!StringUtils2.isBlank(description)) {
                        item.sublabel = description;
                        favoriteItems.set(i, item);
                    }
                }
            }
        }
    }

    /**
     * Recent-list version of loadFavoriteDetails. Here a type containing "LIVE" is handled like
     * "LR", and contentId keys the artist sublabel request.
     */
    private void loadRecentDetails() {
        if (recentStations == null || recentStations.size() == 0) return;
        for (int i = 0; i < recentStations.size(); i++) {
            RecentStation item = recentStations.get(i);
            if (item == null) continue;
            if (item.type.contains("LR") || item.type.contains("LIVE")) {
                if (StringUtils2.isBlank(item.name) || StringUtils2.isBlank(item.subtitle)) {
                    if (recentInfoCallback == null) {
                        recentInfoCallback = new RecentInfoCallback();
                    }
                    JalsaLinRequestAction.getLiveStationInfo(item.id, false, recentInfoCallback);
                }
            } else if (item.type.contains("CR")) {
                if (item.subtype.contains("MOOD")) {

                } else if (item.subtype.contains("ARTIST") || item.subtype.contains("TRACK")) {
                    if (StringUtils2.isBlank(item.subtitle)) {
                        if (recentDescriptionCallback == null) {
                            recentDescriptionCallback = new RecentDescriptionCallback();
                        }
                        JalsaLinRequestAction.getArtistSublabel(item.contentId, false, recentDescriptionCallback);
                    }
                }
            }
        }
    }

    /**
     * Same cache fill as fillFavoriteDetails, but it writes subtitle instead of sublabel and keys
     * the "CR" and "CT" lookups on contentId. Unlike loadRecentDetails, it matches only "LR" types
     * and not "LIVE".
     */
    private void fillRecentDetails(List<RecentStation> recentItems) {
        if (recentItems == null || recentItems.size() == 0) return;
        for (int i = 0; i < recentItems.size(); i++) {
            RecentStation item = recentItems.get(i);
            if (item == null) continue;
            if (item.type.contains("LR")) {
                if (StringUtils2.isBlank(item.name)) {
                    String name = JalsaLinRequestAction.getCachedLiveStationName(item.id);
                    if (name != null && name.length() > 0) {
                        item.name = name;
                    }
                }

                if (StringUtils2.isBlank(item.subtitle)) {
                    String description = JalsaLinRequestAction.getCachedLiveStationSublabel(item.id);
                    if (description != null && description.length() > 0) {
                        item.subtitle = description;
                    }
                }

                recentItems.set(i, item);
            } else if (item.type.contains("CR")) {
                if (item.subtype.contains("MOOD")) {

                } else if (item.subtype.contains("ARTIST") || item.subtype.contains("TRACK")) {
                    if (item.subtitle == null || item.subtitle.length() <= 0) {
                        String description = JalsaLinRequestAction.getCachedSimilarArtists(item.contentId);
                        if (!StringUtils2.isBlank(description)) {
                            item.subtitle = description;
                            recentItems.set(i, item);
                        }
                    }
                }
            } else if (item.type.contains("CT")) {
                if (item.subtitle == null || item.subtitle.length() <= 0) {
                    String description = JalsaLinRequestAction.getCachedPodcastSublabel(item.contentId);
                    if (!StringUtils2.isBlank(description)) {
                        item.subtitle = description;
                        recentItems.set(i, item);
                    }
                }
            }
        }
    }

    /**
     * The converted item is handed back only when the host is AlarmMusicSelectActivity. Any other
     * host gets nothing. The cast expects convert to return an JalsaLinAlbumInfo.
     */
    private void addFavoriteToAlarm(FavoriteItem favoriteInfo) {
        AlbumInfo info = JalsaLinAlbumInfo.convert(favoriteInfo);
        AlarmContextItem item = new AlarmContextItem("jalsaLin", info);
        item.setName(((JalsaLinAlbumInfo) info).presetName);

        FragmentActivity activity = getActivity();
        if (activity instanceof AlarmMusicSelectActivity) {
            AlarmMusicSelectActivity alarmActivity = (AlarmMusicSelectActivity) activity;
            alarmActivity.returnAlarmItem(item);
        }
    }

    /**
     * Same conversion and hand-off as addFavoriteToAlarm, for a recent row.
     */
    private void addRecentToAlarm(RecentStation recentInfo) {
        AlbumInfo info = JalsaLinAlbumInfo.convert(recentInfo);
        AlarmContextItem item = new AlarmContextItem("jalsaLin", info);
        item.setName(((JalsaLinAlbumInfo) info).presetName);

        FragmentActivity activity = getActivity();
        if (activity instanceof AlarmMusicSelectActivity) {
            AlarmMusicSelectActivity alarmActivity = (AlarmMusicSelectActivity) activity;
            alarmActivity.returnAlarmItem(item);
        }
    }

    /**
     * Stores the list and rebuilds the grid while holding this object's lock, which
     * setRecentStations also takes, so two rebuilds cannot run at the same time.
     */
    private synchronized void setFavoriteStations(List<FavoriteItem> favoriteItems) {
        favoriteStations = favoriteItems;
        updateStationList(favoriteStations, recentStations);
    }

    /**
     * Writes the looked-up name and description into every "LR" favorite whose id equals id. It
     * then rebuilds through setFavoriteStations even when no row matched; each row's type and id
     * must be non-null.
     */
    private void updateFavoriteInfo(String id, Map<String, String> info) {
        if (favoriteStations == null || favoriteStations.size() == 0) return;
        for (int i = 0; i < favoriteStations.size(); i++) {
            FavoriteItem item = favoriteStations.get(i);
            if (item.type.contains("LR") && item.id.equals(id)) {
                String name = info.get("name");
                String description = info.get("description");
                item.name = name;
                item.sublabel = description;
                favoriteStations.set(i, item);
            }
        }

        setFavoriteStations(favoriteStations);
    }

    /**
     * Like updateFavoriteInfo for recent rows, and it also matches types containing "LIVE". It
     * returns without a rebuild when info is null or empty.
     */
    private void updateRecentInfo(String id, Map<String, String> info) {
        if (recentStations == null || recentStations.size() == 0) return;
        if (info == null || info.size() == 0) return;
        for (int i = 0; i < recentStations.size(); i++) {
            RecentStation item = recentStations.get(i);
            if ((item.type.contains("LR") || item.type.contains("LIVE")) && item.id.equals(id)) {
                String name = info.get("name");
                String description = info.get("description");
                item.name = name;
                item.subtitle = description;
                recentStations.set(i, item);
            }
        }

        setRecentStations(recentStations);
    }

    /**
     * Recent-list twin of setFavoriteStations, taking the same lock.
     */
    private synchronized void setRecentStations(List<RecentStation> recentItems) {
        recentStations = recentItems;
        updateStationList(favoriteStations, recentStations);
    }

    /**
     * Puts description into the sublabel of every artist or track favorite whose artistId equals
     * artistId, then rebuilds. A blank description changes nothing and skips the rebuild.
     */
    private void updateFavoriteDescription(String artistId, String description) {
        if (favoriteStations == null || favoriteStations.size() == 0) return;
        if (StringUtils2.isBlank(description)) return;
        for (int i = 0; i < favoriteStations.size(); i++) {
            FavoriteItem item = favoriteStations.get(i);
            if ((item.subtype.contains("ARTIST") || item.subtype.contains("TRACK")) && item.artistId.equals(artistId)) {
                item.sublabel = description;
                favoriteStations.set(i, item);
            }
        }

        setFavoriteStations(favoriteStations);
    }

    /**
     * Recent-list version of updateFavoriteDescription, matching on contentId and writing
     * subtitle.
     */
    private void updateRecentDescription(String contentId, String description) {
        if (recentStations == null || recentStations.size() == 0) return;
        if (StringUtils2.isBlank(description)) return;
        for (int i = 0; i < recentStations.size(); i++) {
            RecentStation item = recentStations.get(i);
            if ((item.subtype.contains("ARTIST") || item.subtype.contains("TRACK")) && item.contentId.equals(contentId)) {
                item.subtitle = description;
                recentStations.set(i, item);
            }
        }
        setRecentStations(recentStations);
    }

    /**
     * Builds a podcast model from the id and name, with an image URL made by putting the id into a
     * fixed 360 by 360 image template, and replaces this fragment with JalsaLinPodcastDetail. A
     * blank id opens nothing.
     */
    private void openPodcastDetail(String podcastId, String name) {
        if (StringUtils2.isBlank(podcastId)) return;
        JalsaLinPodcast info = new JalsaLinPodcast();
        info.id = podcastId;
        info.title = name;
        info.imageUrl = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", podcastId);

        JalsaLinPodcastDetail detailFrag = new JalsaLinPodcastDetail();
        detailFrag.setPodcastInfo(info);
        FragmentUtils.replaceFragment(this, detailFrag, true);
    }

    /**
     * Refetch used after favorite changes and broadcasts. It reuses the same listener and passes
     * flag false, where onActivityCreated passes true.
     */
    private void requestFavoriteStations() {
        if (favoriteStationsListener == null) {
            favoriteStationsListener = new FavoriteStationsListener();
        }

        JalsaLinRequestAction.getFavoriteStations(selectedUUID, 999, 0, false, favoriteStationsListener);
    }

    /**
     * Recent-list version of requestFavoriteStations, with the same flag and listener reuse.
     */
    private void requestRecentStations() {
        if (recentStationsListener == null) {
            recentStationsListener = new RecentStationsListener();
        }
        JalsaLinRequestAction.getRecentStations(selectedUUID, false, recentStationsListener);
    }

    /**
     * Adds the row selected in the options dialog as a favorite. The loading view is shown first,
     * and every path here that sends no request dismisses it again. An album that is not a
     * JalsaLinAlbumInfo does nothing and shows no loading view.
     */
    @Override
    public void optionFavorite() {
        if (hasMoreDialog() == false) return;

        AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);

        if (info != null && info instanceof JalsaLinAlbumInfo) {
            String loadingMessage = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Adding____");
            showLoadingView(loadingMessage);
            JalsaLinAlbumInfo iHeartInfo = (JalsaLinAlbumInfo) info;
            FavoriteItem favoriteInfo = iHeartInfo.FavoriteItem;
            if (favoriteInfo != null) {
                addFavorite(favoriteInfo);
            } else {
                RecentStation recentInfo = iHeartInfo.RecentItem;
                if (recentInfo != null) {
                    addRecentFavorite(recentInfo);
                } else {
                    dismissLoadingView();
                }
            }
        }
    }

    /**
     * Removal version of optionFavorite, with a deleting message. A row with neither entry
     * dismisses the loading view at once.
     */
    @Override
    public void optionUnfavorite() {
        if (hasMoreDialog() == false) return;

        AlbumInfo info = dlgSongOptions.albumList.get(dlgSongOptions.selectedIndex);
        if (info != null && info instanceof JalsaLinAlbumInfo) {
            String loadingMessage = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Deleting____");
            showLoadingView(loadingMessage);
            JalsaLinAlbumInfo iHeartInfo = (JalsaLinAlbumInfo) info;
            FavoriteItem favoriteInfo = iHeartInfo.FavoriteItem;
            if (favoriteInfo != null) {
                removeFavorite(favoriteInfo);
            } else {
                RecentStation recentInfo = iHeartInfo.RecentItem;
                if (recentInfo != null) {
                    removeRecentFavorite(recentInfo);
                } else {

                    dismissLoadingView();
                }
            }
        }
    }

    /**
     * Needs the adapter built by initView, which onCreateView calls just before this.
     */
    @Override
    public void bindSlots() {
        super.bindSlots();
        if (itemLongClickListener == null) {
            itemLongClickListener = new ItemLongClickListener();
        }
        adapter.setLikeClickListener(itemLongClickListener);

        if (itemClickListener == null) {
            itemClickListener = new ItemClickListener();
        }
        adapter.setItemClickListener(itemClickListener);
    }

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyPageStyle(cview, false);
    }

    /**
     * Builds the grid: the adapter hides its like control in alarm mode, and the layout uses
     * spanCount columns.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        recyclerView = cview.findViewById(R.id.vlist);

        adapter = new StationAdapter(getActivity());
        adapter.setHideLike(bAlarmMode);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusableInTouchMode(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        // Section headers (types 0 and 2) take the full row width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With spanCount 3, a header spans all three columns and each station takes one,
                // so stations sit three to a row.
                if (adapter != null) {
                    int type = adapter.getItemViewType(position);
                    if (type == 0 || type == 2) {
                        return spanCount;
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // Station rows (types 1 and 3) get horizontal margins based on their station's total. When
        // total is a multiple of spanCount, the left margin is width_20 and the right width_10;
        // otherwise it is the reverse. For example, with spanCount 2 a total of 4 gives 4 % 2 == 0
        // and the wider left margin, while 5 gives the wider right one. Header rows keep zero
        // offsets.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildPosition(view);
                if (adapter != null && (adapter.getItemViewType(position) == 1 || adapter.getItemViewType(position) == 3)) {
                    if(adapter.getStation(position).total % spanCount == 0){
                        outRect.left = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_20);
                        outRect.right = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_10);
                    }else {
                        outRect.left = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_10);
                        outRect.right = WAApplication.sResources.getDimensionPixelSize(R.dimen.width_20);
                    }

                }
            }
        });
    }

    /**
     * Shows the loading view when either list is still null or empty, which is always true on a
     * fresh fragment, then starts both fetches with flag true. The first reply rebuilds the grid
     * and dismisses the loading view, even before the other reply arrives.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (favoriteStations == null || favoriteStations.size() == 0
                || recentStations == null || recentStations.size() == 0) {
            showLoadingView();
        }

        if (favoriteStationsListener == null) {
            favoriteStationsListener = new FavoriteStationsListener();
        }

        JalsaLinRequestAction.getFavoriteStations(selectedUUID, 999, 0, true, favoriteStationsListener);

        if (recentStationsListener == null) {
            recentStationsListener = new RecentStationsListener();
        }
        JalsaLinRequestAction.getRecentStations(selectedUUID, true, recentStationsListener);
    }

    /**
     * Listens for the "jalsaLin Favorite changed" action on the host activity, registering with
     * RECEIVER_EXPORTED where the SDK supports receiver flags. A new receiver object is created on
     * every attach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        IntentFilter filter = new IntentFilter();
        filter.addAction("jalsaLin Favorite changed");
        favoriteChangeReceiver = new FavoriteChangeReceiver();
        if (SdkVersionUtils.ConnectionState.supportsReceiverFlags()) {
            activity.registerReceiver(favoriteChangeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(favoriteChangeReceiver, filter);
        }
    }

    /**
     * The inflated view is kept in cview and reused, so setup runs once per fragment instance. The
     * order initView, bindSlots, initUtils, initPageView matters because bindSlots uses the
     * adapter that initView creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.fragment_jalsalin_mystations, null);
            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }
        return cview;
    }

    /**
     * Unregisters the receiver from the activity it was registered on in onAttach; this step is
     * skipped when the fragment no longer has an activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (favoriteChangeReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(favoriteChangeReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * EventBus registration lasts from onStart to onStop. The two calls must stay paired, because
     * EventBus rejects registering the same subscriber twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each TabletEvent. It reads the column count again into
     * spanCount, which the span lookup and item decoration use, then lets TabletUtils update the
     * RecyclerView.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(TabletEvent data) {
        spanCount = TabletUtils.getSpanCount();
        TabletUtils.updateSpanCount(recyclerView);
    }

    /**
     * When a fragment-hide menu message arrives, an adapter refresh is posted through handler
     * instead of run inline. Other messages only reach the base class.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject info = (MessageMenuObject) data;
            if (info.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

}
