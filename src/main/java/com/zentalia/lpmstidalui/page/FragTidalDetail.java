/*
 * Shows a detail page for one item (playlist, album, artist, radio or mix), with a header, a track
 * list and a row of menu actions. initViews builds the views and menus from playItem, so
 * setPlayItem has to run first. loadData starts two independent async chains: loadItemDetails,
 * which ends in loadFavorites, and loadTracks, which ends in onDataLoaded. Results reach the UI
 * through mainHandler or UiUtils.postToMainThread. Playlists page through tracks using
 * nextPageOffset, totalTracks and loadingMore, and incoming notifications can remove a track or
 * reload the list.
 */
package com.zentalia.lpmstidalui.page;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import tidal.ui.TidalCommonAdapter;

import tidal.AppConfig;

import app.tidal.ResultErrorListener;
import app.tidal.TidalListListener;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmstidal.bean.TidalFavoritesIds;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalPlayList;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;
import com.zentalia.widget.CustomDetailView;

import dialog.ConfirmCallback;

import app.gallery.GalleryViewFactory;

import player.host.MediaInfoHolder;

import ui.listener.OnLoadMoreListener;

import app.network.TidalUrls;

import tidal.ui2.TidalItemPopup;
import popup.TidalSortDialog;

import recycler.HeaderFooterAdapter;

import com.galsaza.triangle.R;

import app.ui.UiUtils;

import util.MusicListFactory;
import util.SortOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class FragTidalDetail extends FragTidalBase {
    private CustomDetailView detailView;
    private LPRecyclerView recyclerView;
    private TidalCommonAdapter adapter;
    /**
     * Wraps adapter; every redraw goes through listAdapter.notifyDataSetChanged, while item counts
     * are always read from adapter.
     */
    private HeaderFooterAdapter listAdapter;
    /**
     * The first music list whose first entry is a playable track; shuffle picks, track removal and
     * getTrackList all read it.
     */
    private LPPlayMusicList playList;
    /**
     * Network callbacks may arrive off the main thread, so list and menu updates are posted here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Start index of the next playlist page, taken from the response header; 0 is used instead
     * whenever loadingMore is false.
     */
    private int nextPageOffset;
    /**
     * Per-item shuffle flag, loaded from and saved to MusicListFactory under the item's id.
     */
    private boolean shuffle;
    /**
     * A private clone of the item this page shows; nearly every branch in the fragment switches on
     * its type and flags.
     */
    private TidalPlayItem playItem;
    /**
     * Written only inside the runnable posted by setFavoriteState, so it changes only after that
     * runnable runs.
     */
    private boolean favorite;
    /**
     * First playable track of the first list; play and shuffle stay hidden until it is set, and it
     * is never cleared afterwards.
     */
    private TidalPlayItem leadItem;
    private TidalPlayItem secondItem;
    /**
     * Parsed from the header's string total; load more stays enabled only while it is above
     * nextPageOffset.
     */
    private int totalTracks;
    /**
     * Set by the load-more listener; it chooses append or replace in onDataLoaded and the page
     * offset in buildTrackUrl.
     */
    private boolean loadingMore;

    /**
     * False when no item is set.
     */
    private boolean isUserPlaylistItem() {
        if (playItem != null) {
            return playItem.isUserPlaylist();
        }
        return false;
    }

    private boolean isRadioItem() {
        return playItem != null && (playItem.isTrackRadio() || playItem.isArtistRadio());
    }

    /**
     * Returns false for every type when playItem is null, so callers never need their own null
     * check.
     */
    private boolean isItemType(int type) {
        return playItem != null && type == playItem.getItemType();
    }

    /**
     * Shared by the artist and album fetches; an error becomes onDataLoaded(null), so the loading
     * view and the refresh state are still cleared.
     */
    TidalListListener dataCallback = new TidalListListener() {
        @Override
        public void onError(Exception error) {
            onDataLoaded(null);
        }

        @Override
        public void onSuccess(List<LPPlayMusicList> musicLists) {
            onDataLoaded(musicLists);
        }
    };

    /**
     * Single end point for every track load. It hides the loading view, updates paging, stores or
     * appends the lists, captures the lead track, and then recomputes menu visibility and the
     * empty state from the new adapter count.
     */
    private void onDataLoaded(List<LPPlayMusicList> musicLists) {
        mainHandler.post(new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                dismissLoadingView();
                // Passes the count from before this result is applied.
                recyclerView.refreshComplete(adapter.getItemCount());
                // Only playlists page. For example, total "120" with next offset 50 enables load
                // more; total "50" with offset 50 disables it.
                if (isItemType(1)) {
                    try {
                        totalTracks = Integer.parseInt(musicLists.get(0).getHeader().getTotalTracks());
                        nextPageOffset = ((TidalPlayHeader) musicLists.get(0).getHeader()).getNextPageOffset();
                        recyclerView.setLoadMoreEnabled(totalTracks > 0 && totalTracks > nextPageOffset);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Appending adds a page below the existing tracks. Replacing resets the list and
                // is the only path that sets leadItem and playList.
                if (loadingMore) {
                    adapter.appendItems(musicLists);
                } else {
                    adapter.setMusicLists(musicLists);
                    // A first entry of item type 5 means the list holds playable tracks
                    if (musicLists != null && !musicLists.isEmpty()
                            && musicLists.get(0) != null
                            && musicLists.get(0).getList() != null
                            && !musicLists.get(0).getList().isEmpty()
                            && musicLists.get(0).getList().get(0) != null
                            && musicLists.get(0).getList().get(0).getItemType() == 5) {
                        leadItem = (TidalPlayItem) musicLists.get(0).getList().get(0);
                        playList = musicLists.get(0);
                        if (musicLists.get(0).getList().size() > 1) {
                            secondItem = (TidalPlayItem) musicLists.get(0).getList().get(1);
                        }
                    }
                }
                listAdapter.notifyDataSetChanged();
                // Play and shuffle depend only on whether a lead track exists.
                detailView.setMenuPlayVisible(leadItem != null);
                detailView.setMenuShuffleVisible(leadItem != null);
                // Menu two additionally stays hidden while the global shuffleEnabled flag is on.
                detailView.setMenuTwoVisible(isLeadTrackAvailable());
                detailView.setMenuFourVisible(isLeadTrackAvailable() || isPlainItem());
                // Precedence groups this as (playlist with more than one entry) OR artist, so
                // artists keep menu three enabled regardless of the count.
                detailView.setMenuThreeEnable(isItemType(1) && adapter.getItemCount() > 1 || isItemType(3));
                setEmptyState(adapter.getItemCount() == 0, MediaInfoHolder.getResourceString(R.string.noContent));
            }
        });
    }

    /**
     * Drops the first entry in playList whose track id matches (TextUtils.equals also matches two
     * null ids), then redraws and rechecks the empty state on the main thread. Nothing happens
     * when there is no match.
     */
    private void removeTrackFromList(final TidalPlayItem item) {
        if (playList != null && playList.getList() != null) {
            List<LPPlayItem> list = playList.getList();
            int foundIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(item.getTrackId(), list.get(i).getTrackId())) {
                    foundIndex = i;
                    break;
                }
            }
            if (foundIndex >= 0) {
                list.remove(foundIndex);
                mainHandler.post(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        listAdapter.notifyDataSetChanged();
                        setEmptyState(adapter.getItemCount() == 0, MediaInfoHolder.getResourceString(R.string.noContent));
                    }
                });
            }
        }
    }

    /**
     * Chooses the favorites id list that matches the item type: playlist, artist or album. For
     * example, an album whose id appears in getALBUM() shows as favorite. Other types keep the
     * empty list, and a null response also clears the favorite state.
     */
    private void updateFavoriteState(TidalFavoritesIds favoritesIds) {
        if (favoritesIds == null) {
            setFavoriteState(false);
            return;
        }
        List<String> favoriteIds = new ArrayList<>();
        if (this.isItemType(1)) {
            favoriteIds = favoritesIds.getPLAYLIST();
        } else if (this.isItemType(3)) {
            favoriteIds = favoritesIds.getARTIST();
        } else if (this.isItemType(2)) {
            favoriteIds = favoritesIds.getALBUM();
        }
        if (favoriteIds != null && !TextUtils.isEmpty(getCurrentTrackId()) && favoriteIds.contains(getCurrentTrackId())) {
            setFavoriteState(true);
        } else {
            setFavoriteState(false);
        }
    }

    /**
     * True for a loaded item that is neither a radio nor a mix; it decides whether the favorite
     * button is shown and feeds menu four's visibility.
     */
    private boolean isPlainItem() {
        return playItem != null
                && !playItem.isArtistRadio()
                && !playItem.isTrackRadio()
                && !playItem.isMix();
    }

    /**
     * Artists only; hasMixes may be refreshed by the artist detail fetch in loadItemDetails.
     */
    private boolean isArtistWithMixes() {
        return playItem != null
                && playItem.getItemType() == 3
                && playItem.hasMixes();
    }

    /**
     * Runs on the main thread after item details have settled. It binds the cover and header, then
     * stops for radio items. User playlists are marked favorite with no request. Everything else
     * fetches the account's favorite ids.
     */
    private void loadFavorites() {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (playItem != null) {
                    detailView.setCover(playItem.getTrackImage());
                    bindHeaderInfo();
                    if (isRadioItem()) {
                        return;
                    }
                }
                // Returning here, with no fetch, means user playlists keep the delete icon on menu
                // one.
                if (isUserPlaylistItem()) {
                    setFavoriteState(true);
                    return;
                }
                AppConfig.getInstance().fetch(TidalUrls.favoriteIdsUrl(), new ResultErrorListener() {
                    @Override
                    public void onResult(String content, String source) {
                        TidalFavoritesIds favoritesIds = JsonUtils.fromJson(content, TidalFavoritesIds.class);
                        updateFavoriteState(favoritesIds);
                    }

                    @Override
                    public void onError(Exception error) {
                        updateFavoriteState(null);
                    }
                });
            }
        });
    }

    /**
     * Refreshes the item before favorites are resolved. Artists are always fetched again, and
     * albums only when they have no image (for example one opened through showAlbumDetail). Every
     * other case goes straight to loadFavorites. Each request calls loadFavorites on success and
     * on error, so the header is bound exactly once per path.
     */
    private void loadItemDetails() {
        if (playItem != null) {
            if (playItem.getItemType() == 3) {
                AppConfig.getInstance().fetch(TidalUrls.artistUrl(playItem.getTrackId()), new ResultErrorListener() {
                    @Override
                    public void onResult(String content, String source) {
                        TidalPlayList.ItemsBean item = JsonUtils.fromJson(content, TidalPlayList.ItemsBean.class);
                        if (item != null) {
                            // Merges the server data into the existing playItem, so later calls to
                            // hasMixes and getTrackImage see the fetched values.
                            playItem.update(item.getTidalPlayItem(0, TidalUrls.artistUrl(playItem.getTrackId())));
                        }
                        // Runs even when parsing failed, in which case it tests the unchanged
                        // item; with no mixes, the artist-radio button is hidden.
                        if (!playItem.hasMixes()) {
                            UiUtils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    detailView.setMenuThreeVisible(false);
                                }
                            });
                        }
                        loadFavorites();
                    }

                    @Override
                    public void onError(Exception error) {
                        error.printStackTrace();
                        loadFavorites();
                    }
                });
            } else if (TextUtils.isEmpty(playItem.getTrackImage()) && playItem.getItemType() == 2) {
                AppConfig.getInstance().fetch(TidalUrls.albumUrl(playItem.getTrackId()), new ResultErrorListener() {
                    @Override
                    public void onResult(String content, String source) {
                        TidalPlayList.ItemsBean item = JsonUtils.fromJson(content, TidalPlayList.ItemsBean.class);
                        if (item != null) {
                            playItem.update(item.getTidalPlayItem(0, TidalUrls.albumUrl(playItem.getTrackId())));
                            mainHandler.post(new Runnable() {
                                @SuppressLint("NotifyDataSetChanged")
                                @Override
                                public void run() {
                                    listAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        loadFavorites();
                    }

                    @Override
                    public void onError(Exception error) {
                        error.printStackTrace();
                        loadFavorites();
                    }
                });
            } else {
                loadFavorites();
            }
        }
    }

    /**
     * Describes the current item for the player, the add-to-playlist flow and the more popup; it
     * assumes playItem is non-null. The search URL is set only once a lead track has loaded.
     */
    private TidalPlayHeader buildPlayHeader() {
        TidalPlayHeader header = new TidalPlayHeader();
        header.setHeadTitle(playItem.getTrackName());
        header.setHeadId(playItem.getTrackId());
        header.setMediaSource("Tidal");
        header.setMediaType("SONGLIST-NETWORK");
        header.setHeadType(playItem.getItemType());
        if (leadItem != null) {
            header.setSearchUrl(leadItem.getTrackUrl());
        }
        header.setImageUrl(playItem.getTrackImage());
        header.setFatherPlayItem(playItem);
        header.setQuality(AppConfig.getInstance().getQuality());
        return header;
    }

    /**
     * Returns an empty string rather than null when no item is set.
     */
    private String getCurrentTrackId() {
        return playItem != null ? playItem.getTrackId() : "";
    }

    /**
     * Chooses the track request by item type first and by radio flag second. The artist-radio
     * clone made in onMenuThreeClick has type 0, so it reaches the radio branch. With no item, the
     * refresh is ended at once.
     */
    private void loadTracks() {
        if (playItem == null) {
            dismissLoadingView();
            recyclerView.refreshComplete(adapter.getItemCount());
            return;
        }
        if (isItemType(3)) {
            AppConfig.getInstance().fetchItemTracks(playItem, MediaInfoHolder.host.getContext(), dataCallback);
        } else if (isItemType(2)) {
            AppConfig.getInstance().fetchAlbumTracks(playItem, MediaInfoHolder.host.getContext(), dataCallback);
        } else if (isItemType(1)) {
            // Sort stays disabled while the request is in flight; onDataLoaded re-enables it once
            // a playlist has more than one entry.
            detailView.setMenuThreeEnable(false);
            AppConfig.getInstance().fetch(buildTrackUrl(loadingMore), new ResultErrorListener() {
                @Override
                public void onResult(String content, String source) {
                    TidalPlayList trackData = JsonUtils.fromJson(content, TidalPlayList.class);
                    if (trackData != null) {
                        // Wraps the single parsed list so it follows the same List path as the
                        // artist and album loaders; the source URL is rebuilt with the same
                        // offset.
                        onDataLoaded(Collections.singletonList(trackData.getLPPlayMusicList(playItem, "intact", buildTrackUrl(loadingMore))));
                    } else {
                        // An unparseable body is handled through onError, so it still ends in
                        // onDataLoaded(null).
                        onError(new Exception(content + "\nerror = " + content));
                    }
                }

                @Override
                public void onError(Exception error) {
                    error.printStackTrace();
                    onDataLoaded(null);
                }
            });
        } else if (isRadioItem()) {
            AppConfig.getInstance().fetch(TidalUrls.radioUrl(this.playItem), new ResultErrorListener() {
                @Override
                public void onResult(String content, String source) {
                    TidalPlayList trackData = JsonUtils.fromJson(content, TidalPlayList.class);
                    if (trackData != null) {
                        onDataLoaded(Collections.singletonList(trackData.getLPPlayMusicList(playItem, "intact", TidalUrls.radioUrl(playItem))));
                    } else {
                        onError(new Exception(content + "\nerror = " + content));
                    }
                }

                @Override
                public void onError(Exception error) {
                    error.printStackTrace();
                    onDataLoaded(null);
                }
            });
        }
    }

    /**
     * Category string for the add and remove favorite calls; it is empty for radio and other
     * types.
     */
    private String getItemCategory() {
        if (playItem != null) {
            if (playItem.getItemType() == 3) {
                return "artists";
            } else if (playItem.getItemType() == 2) {
                return "albums";
            } else if (playItem.getItemType() == 1) {
                return "playlists";
            }
        }
        return "";
    }

    // Tracks are requested in pages of 50, starting at the next page offset when loading more
    private String buildTrackUrl(boolean loadingMore) {
        // For example, loadingMore with nextPageOffset 50 requests items 50 to 99; a first load or
        // a reload always starts at 0. Mixes use the mix endpoint, and every other item uses the
        // playlist tracks endpoint.
        int offset = loadingMore ? nextPageOffset : 0;
        String id = playItem != null ? playItem.getTrackId() : "";
        if (playItem != null && playItem.isMix()) {
            return TidalUrls.mixItemsUrl(id, offset, 50);
        }
        return TidalUrls.playlistTracksUrl(id, offset, 50);
    }

    /**
     * Picks uniformly from the whole captured list. For 10 tracks, nextInt(10) yields an index
     * from 0 to 9. It returns null when nothing has loaded yet.
     */
    private TidalPlayItem pickRandomTrack() {
        if (playList == null || playList.getList() == null || playList.getList().isEmpty()) {
            return null;
        }
        List<LPPlayItem> tracks = playList.getList();
        int lastIndex = tracks.size() - 1;
        if (lastIndex >= 0) {
            int randomIndex = new Random().nextInt(lastIndex + 1);
            return (TidalPlayItem) tracks.get(randomIndex);
        }
        return null;
    }

    /**
     * Builds a minimal album item with no image, so loadItemDetails will fetch the full album
     * before favorites and the header are resolved. The new page replaces the current fragment.
     */
    public static void showAlbumDetail(String title, String albumId, String artistId, Fragment fragment) {
        FragTidalDetail detailFragment = new FragTidalDetail();
        TidalPlayItem playItem = new TidalPlayItem();
        playItem.setLayoutType("Reveal");
        playItem.setItemType(2);
        playItem.setTrackName(title);
        playItem.setTrackId(albumId);
        playItem.setArtistId(artistId);
        detailFragment.setPlayItem(playItem);
        FragmentUtils.replaceFragment(fragment, detailFragment, true);
    }

    /**
     * Builds a minimal artist item; the artist details are fetched on load in any case, which
     * fills in image and mixes.
     */
    public static void showArtistDetail(String title, String artistId, Fragment fragment) {
        FragTidalDetail detailFragment = new FragTidalDetail();
        TidalPlayItem playItem = new TidalPlayItem();
        playItem.setLayoutType("Reveal");
        playItem.setItemType(3);
        playItem.setTrackName(title);
        playItem.setTrackId(artistId);
        detailFragment.setPlayItem(playItem);
        FragmentUtils.replaceFragment(fragment, detailFragment, true);
    }

    /**
     * Fills the header from playItem. Radio labels take precedence over the type labels. Albums
     * show the artist with " >", because a subtitle tap on an album opens its artist, plus a
     * release year and a quality badge. Playlists show their kind and a track-count-plus-duration
     * line. The subtitle is only ever set, never cleared.
     */
    private void bindHeaderInfo() {
        if (playItem != null) {
            detailView.setTitle(playItem.getTrackName());
            String subTitle = "";
            if (playItem.isTrackRadio()) {
                subTitle = MediaInfoHolder.getResourceString(R.string.trackRadio);
            } else if (playItem.isArtistRadio()) {
                subTitle = MediaInfoHolder.getResourceString(R.string.artistRadio);
            } else if (isItemType(2)) {
                if (!TextUtils.isEmpty(playItem.getTrackArtist())) {
                    subTitle = playItem.getTrackArtist() + " >";
                }
                String releaseDate = playItem.getReleaseYear();
                if (!TextUtils.isEmpty(releaseDate)) {
                    detailView.setDetailInfoVisible(true);
                    detailView.setDetailInfo(releaseDate);
                }
                int paddingHorizontal = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.badgePadding);
                // When both flags are set, HIGH wins for the background, the text and the colour.
                if (!playItem.isHigh() && !playItem.isMax()) {
                    detailView.getDetailInfo1().setVisibility(View.GONE);
                } else {
                    detailView.setDetailInfoVisible(true);
                    detailView.getDetailInfo1().setVisibility(View.VISIBLE);
                    detailView.getDetailInfo1().setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
                    detailView.getDetailInfo1().setBackgroundResource(playItem.isHigh() ? R.drawable.high_badge_background : R.drawable.max_badge_background);
                    detailView.getDetailInfo1().setText(playItem.isHigh() ? "HIGH" : "MAX");
                    detailView.getDetailInfo1().setTextColor(MediaInfoHolder.resources.getColor(playItem.isHigh() ? R.color.highBadgeText : R.color.maxBadgeText));
                }
            } else if (isItemType(1)) {
                subTitle = playItem.isUserPlaylist() ?
                        MediaInfoHolder.getResourceString(R.string.myPlaylist) :
                        MediaInfoHolder.getResourceString(R.string.playlist);
                detailView.setDetailInfoVisible(true);
                detailView.setDetailInfo(MusicListFactory.formatTrackCount(playItem) + MusicListFactory.formatDuration(playItem.getTrackDuration()).toUpperCase(Locale.ROOT));
            }
            if (!TextUtils.isEmpty(subTitle)) {
                detailView.setSubTitleVisible(true);
                detailView.setSubTitle(subTitle);
            }
        }
    }

    @Override
    protected void loadData() {
        // Starts asynchronously, so favorites and the header update independently of the track
        // load below.
        loadItemDetails();
        // Restores the shuffle choice saved for this item id before any play tap can read it.
        shuffle = MusicListFactory.isShuffleEnabled(getCurrentTrackId());
        detailView.setMenuShuffleState(shuffle);
        showLoadingView();
        loadTracks();
    }

    @Override
    protected void bindListeners() {
        // Sets loadingMore before loadTracks, because buildTrackUrl and onDataLoaded both read it.
        // Once the offset has reached the total (for example 50 of 50), it ends the refresh and
        // turns load more off instead.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                if (nextPageOffset >= totalTracks) {
                    loadingMore = false;
                    recyclerView.refreshComplete(adapter.getItemCount());
                    recyclerView.setLoadMoreEnabled(false);
                } else {
                    loadTracks();
                }
            }
        });
        detailView.setOnSubTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only albums have a tappable subtitle; it opens the artist item that belongs to
                // the album.
                if (isItemType(2)) {
                    FragTidalDetail detailFragment = new FragTidalDetail();
                    detailFragment.setPlayItem(playItem.getArtistItem());
                    FragmentUtils.replaceFragment(FragTidalDetail.this, detailFragment, true);
                }
            }
        });

        detailView.setOnMenuItemClickListener(new CustomDetailView.OnMenuItemClickListener() {
            @Override
            public void onMenuOneClick() {
                toggleFavorite();
            }

            @Override
            public void onShuffleClick() {
                shuffle = !shuffle;
                // Persists the new flag under this item's id, so reopening the same item restores
                // it.
                MusicListFactory.setShuffleEnabled(getCurrentTrackId(), shuffle);
                detailView.setMenuShuffleState(shuffle);
            }

            @Override
            public void onMenuTwoClick() {
                openPlayer();
            }

            // Starts playback of the full item list. With shuffle on, the start track is random
            // and auto play follows the shuffle flag. The lead track's id is always passed as the
            // third argument, whichever track starts. Nothing happens before tracks have loaded.
            @Override
            public void onPlayClick() {
                if (leadItem != null) {
                    TidalPlayItem trackToPlay = leadItem;
                    if (shuffle) {
                        trackToPlay = pickRandomTrack();
                    }
                    if (trackToPlay != null) {
                        MediaInfoHolder.host.setAutoPlay(shuffle);
                        MediaInfoHolder.host.openPlaylist(
                                getActivity(),
                                AppConfig.getInstance().buildPlayList(buildPlayHeader(), trackToPlay, null),
                                leadItem.getTrackId()
                        );
                    }
                }
            }

            // Taps inside the 1000 ms window checked by isRapidClick are ignored. Playlists open
            // the sort dialog with all-zero options. Artists with mixes open a new page for a
            // clone turned into an artist radio with type 0, so that page loads radio tracks.
            @Override
            public void onMenuThreeClick() {
                if (UiUtils.isRapidClick(1000L)) {
                    return;
                }
                if (isItemType(1)) {
                    SortOptions sortOptions = new SortOptions();
                    sortOptions.sortType = 0;
                    sortOptions.sortOrder = 0;
                    sortOptions.filterType = 0;
                    TidalSortDialog.showSortDialog(FragTidalDetail.this, "tidal_playlist_tracks_order", sortOptions);
                } else if (isArtistWithMixes()) {
                    FragTidalDetail detailFragment = new FragTidalDetail();
                    TidalPlayItem artistItem = playItem.clone();
                    artistItem.setArtistRadio(true);
                    artistItem.setItemType(0);
                    detailFragment.setPlayItem(artistItem);
                    FragmentUtils.replaceFragment(FragTidalDetail.this, detailFragment, true);
                }
            }

            @Override
            public void onMenuFourClick() {
                if (UiUtils.isRapidClick(1000L)) {
                    return;
                }
                if (playItem != null) {
                    TidalItemPopup.show(FragTidalDetail.this, buildPlayHeader(), playItem.clone(), playItem.getRealPos());
                }
            }
        });
    }

    /**
     * Everything here depends on playItem. The adapter flag is true for playlists and radios, and
     * menu three is sort for non-mix playlists and artist radio for artists. Only plain items get
     * the favorite button, which starts in the unfavorite state until loadFavorites resolves.
     */
    @Override
    protected void initViews() {
        detailView = rootView.findViewById(R.id.detailView);
        recyclerView = detailView.getRecyclerView();
        setEmptyView(detailView.getEmptyView());
        adapter = new TidalCommonAdapter(new GalleryViewFactory(this), isItemType(1) || isRadioItem());
        listAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        detailView.setMenuTwoImage(R.drawable.menu_two_icon);
        // The isItemType check guarantees playItem is non-null before isMix is called.
        if (isItemType(1) && !playItem.isMix()) {
            detailView.setMenuThreeImage(R.drawable.sort_icon);
            detailView.setMenuThreeVisible(true);
        } else if (isItemType(3)) {
            detailView.setMenuThreeImage(R.drawable.artist_radio_icon);
            detailView.setMenuThreeVisible(true);
        }
        if (isPlainItem()) {
            detailView.setMenuOneVisible(true);
            setFavoriteState(false);
        }
        detailView.setMenuTwoVisible(!MediaInfoHolder.shuffleEnabled);
        detailView.setMenuFourImage(R.drawable.more_icon);
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            // Makes the detail toolbar the activity's action bar, so the home button is delivered
            // to onOptionsItemSelected.
            appCompatActivity.setSupportActionBar(detailView.getToolbar());
            setHasOptionsMenu(true);
            // When repeatEnabled is false, the toolbar is pushed down by the status bar height,
            // matching the padding removed in onViewCreated.
            if (!MediaInfoHolder.repeatEnabled) {
                ViewGroup.LayoutParams layoutParams = detailView.getToolbar().getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, UiUtils.getStatusBarHeight(), 0, 0);
                    detailView.getToolbar().requestLayout();
                }
            }
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.back_icon);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        bindHeaderInfo();
    }

    /**
     * For a user playlist, menu one deletes it after confirmation. For other items, it adds or
     * removes a favorite according to the current favorite flag. Each branch shows the loading
     * view and clears it on completion.
     */
    public void toggleFavorite() {
        if (isUserPlaylistItem()) {
            String message = MediaInfoHolder.getResourceString(R.string.deletePlaylistMessage);
            String confirm = MediaInfoHolder.getResourceString(R.string.confirm);
            String cancel = MediaInfoHolder.getResourceString(R.string.cancel);
            UiUtils.showAlertDialog(getActivity(), "", message, confirm, cancel, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    showLoadingView();
                    AppConfig.getInstance().deletePlaylist(getCurrentTrackId(), new ResultErrorListener() {
                        @Override
                        public void onResult(String content, String source) {
                            // Broadcasts a type 2 notification carrying the item as JSON; the page
                            // is popped after a 200 ms delay.
                            NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder().source("Tidal").type(2).payload(JsonUtils.toJson(playItem)).build());
                            UiUtils.postToMainThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingView();
                                    FragmentUtils.popTopFragment(FragTidalDetail.this);
                                }
                            }, 200L);
                        }

                        @Override
                        public void onError(Exception error) {
                            dismissLoadingView();
                            error.printStackTrace();
                            // Re-posting true restores the delete icon after a failed delete.
                            setFavoriteState(true);
                        }
                    });
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            showLoadingView();
            // Reads the flag at tap time; a second tap before the posted state update lands would
            // still see the old value.
            if (favorite) {
                AppConfig.getInstance().removeFavorite(getItemCategory(), getCurrentTrackId(), new ResultErrorListener() {
                    @Override
                    public void onResult(String content, String source) {
                        // Success flips the state and broadcasts type 5; failure re-posts the
                        // unchanged state.
                        setFavoriteState(!favorite);
                        NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder().source("Tidal").type(5).payload(JsonUtils.toJson(playItem)).build());
                        dismissLoadingView();
                    }

                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        setFavoriteState(favorite);
                        dismissLoadingView();
                    }
                });
            } else {
                AppConfig.getInstance().addFavorite(getItemCategory(), getCurrentTrackId(), new ResultErrorListener() {
                    @Override
                    public void onResult(String content, String source) {
                        // Success flips the state and broadcasts type 4 with the item JSON.
                        setFavoriteState(!favorite);
                        NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder().source("Tidal").type(4).payload(JsonUtils.toJson(playItem)).build());
                        dismissLoadingView();
                    }

                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        setFavoriteState(favorite);
                        dismissLoadingView();
                    }
                });
            }
        }
    }

    /**
     * Posts the update, so the favorite field and the icon change together on the main thread.
     * User playlists always show the delete icon, whatever value is passed.
     */
    public void setFavoriteState(final boolean isFavorite) {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                favorite = isFavorite;
                if (isUserPlaylistItem()) {
                    detailView.setMenuOneImage(R.drawable.delete_icon);
                } else if (isFavorite) {
                    detailView.setMenuOneImage(R.drawable.favorite_icon);
                } else {
                    detailView.setMenuOneImage(R.drawable.unfavorite_icon);
                }
            }
        });
    }

    /**
     * Sends the current item to the host's add-to-playlist flow as a list with index 1, the
     * current account and a fresh header; no track list is set on it.
     */
    public void openPlayer() {
        if (MediaInfoHolder.host != null && playItem != null) {
            LPPlayMusicList playList = new LPPlayMusicList();
            playList.setIndex(1);
            playList.setAccount(AppConfig.getInstance().getAccount());
            playList.setHeader(buildPlayHeader());
            MediaInfoHolder.host.showAddToPlaylist(this, playList);
        }
    }

    /**
     * A null item is ignored and leaves the previous item in place. Otherwise a clone is stored
     * rather than the caller's instance.
     */
    public void setPlayItem(TidalPlayItem item) {
        if (item != null) {
            playItem = item.clone();
        }
    }

    /**
     * Lead track present and global shuffle off; this controls menus two and four.
     */
    public boolean isLeadTrackAvailable() {
        return leadItem != null && !MediaInfoHolder.shuffleEnabled;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_layout;
    }

    /**
     * Returns true for every item, including ones it does not handle.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            FragmentUtils.popTopFragment(this);
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the root padding under the same repeatEnabled condition that adds the toolbar
        // margin in initViews.
        if (!MediaInfoHolder.repeatEnabled) {
            view.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Only playlist pages react, and only to "Tidal" notifications. A type 1 notification about a
     * user playlist removes the named track locally. Types 6 and 0 reload from the first page,
     * because loadingMore is cleared first.
     */
    @Override
    public void refreshUI(LPMSNotification notification) {
        if (playItem == null || !isItemType(1) || notification == null || !"Tidal".equals(notification.getSource())) {
            return;
        }
        TidalPlayItem item = JsonUtils.fromJson(notification.getPayload(), TidalPlayItem.class);
        if (item != null && playItem.isUserPlaylist() && notification.getType() == 1) {
            removeTrackFromList(item);
        }
        if (notification.getType() == 6 || notification.getType() == 0) {
            loadingMore = false;
            loadTracks();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void updateMediaInfo(LPNotification notification) {
        // A queue change redraws only when the current track source is "Tidal"; source or metadata
        // changes always redraw.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(MediaInfoHolder.trackSource)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Returns a new empty list when no tracks have loaded, and otherwise playList's own list.
     */
    public List<LPPlayItem> getTrackList() {
        return playList != null ? playList.getList() : new ArrayList<>();
    }
}
