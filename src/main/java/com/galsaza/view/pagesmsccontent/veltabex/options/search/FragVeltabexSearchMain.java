/*
 * Runs a search page for the Veltabex catalogue. A keyword picked in SearchHistoryPopup starts
 * VeltabexApi.searchItems, and searchCallback hands the result back on mainHandler, where
 * buildResultSections flattens it into displayItems for SearchResultsAdapter. Row clicks come back
 * as adapter positions. onResultItemClick turns each position into a page change or into playback
 * through playTrack, and it does so by recounting how many rows sit in front of a section. The
 * isSearching flag and searchKeyword are shared by these steps, so only one request runs at a time
 * and a keyword equal to the previous one is ignored.
 */
package com.galsaza.view.pagesmsccontent.veltabex.options.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.blankj.utilcode.util.ResourceUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MediaFileInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.search.SearchAlbumsData;
import com.galsaza.model.veltabex.search.SearchAlbumsItem;
import com.galsaza.model.veltabex.search.SearchArticlesData;
import com.galsaza.model.veltabex.search.SearchArtistsData;
import com.galsaza.model.veltabex.search.SearchArtistsItem;
import com.galsaza.model.veltabex.search.SearchBoxItem;
import com.galsaza.model.veltabex.search.SearchMainItem;
import com.galsaza.model.veltabex.search.SearchPlaylistsData;
import com.galsaza.model.veltabex.search.SearchPlaylistsItem;
import com.galsaza.model.veltabex.search.SearchTracksData;
import com.galsaza.model.veltabex.search.SearchTracksItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import app.veltabex.adapter.SearchResultsAdapter;
import app.veltabex.VeltabexHelper;
import app.navigation.VeltabexNavigator;
import app.playback2.MusicPlaybackHandler;
import app.playback2.VersionChecker;
import app.ui.UiUtils;
import app.lang.ThemeUtils;
import veltabex.VeltabexApi;
import veltabex.VeltabexStore;
import veltabex.VeltabexUrls;
import ui.ViewUtils;
import app.dialog.SearchHistoryPopup;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Veltabex search page. Keeps one flat list of rows for the adapter: the search box first, then a
 * title, result rows and an optional "see all" row for each section found. Clicks are mapped back
 * to a section's own list by counting the rows in front of it.
 */
public class FragVeltabexSearchMain extends FragVeltabexBase {

    /**
     * Number of preview rows per section. A section whose total exceeds it gets a "see all" row,
     * and every index calculation in onResultItemClick and onItemActionClick uses it to tell
     * whether that row exists.
     */
    private static int previewLimit = 3;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment. Results from the API callback and keywords from the popup go through it before
     * views are touched.
     */
    private Handler mainHandler = new Handler();
    private PTRListView resultListView = null;
    private Button backButton = null;
    private Button moreButton;
    private TextView titleView = null;
    private TextView searchMsgView = null;
    private TextView emptyHintView = null;
    private RelativeLayout infoLayout = null;
    private SearchHistoryPopup searchPopup;
    /**
     * Set in startSearch before the request and cleared in the callback. While it is true,
     * startSearch returns at once, so further keywords are dropped rather than queued.
     */
    private boolean isSearching = false;
    /**
     * Last keyword sent. startSearch skips a keyword equal to it, playTrack uses it as the source
     * name, and the see-all pages receive it.
     */
    private String searchKeyword = "";
    private SearchResultsAdapter resultAdapter = null;
    /**
     * Localized format string loaded in initView. refreshSearchView and showEmptyHint fill it with
     * the keyword through String.format.
     */
    private String noMatchFormat = "";
    /**
     * The adapter's rows in display order. Every rebuild in this class clears the list and then
     * adds the search box first, so whenever the list is non-empty, index 0 is the search box.
     */
    private List<VeltabexBaseItem> displayItems = new ArrayList<>();
    /**
     * Each section's data is replaced by buildResultSections. The click handlers read its list
     * sizes and totals to map a flat position back to an index within one section.
     */
    private SearchAlbumsData albumsData = new SearchAlbumsData();
    private SearchArtistsData artistsData = new SearchArtistsData();
    private SearchTracksData tracksData = new SearchTracksData();
    private SearchArticlesData articlesData = new SearchArticlesData();
    private SearchPlaylistsData playlistsData = new SearchPlaylistsData();
    /**
     * One row object reused as the first entry after every rebuild. startSearch writes the current
     * keyword into its searchText, and a click on it opens the history popup.
     */
    private VeltabexBaseItem searchBoxItem = new SearchBoxItem();

    /**
     * Callback given to VeltabexApi.searchItems. Both paths close the loading UI that startSearch
     * opened, picked by the same FeatureFlags.useSpecialDialog switch, and move list changes onto
     * mainHandler.
     */
    VeltabexApi.ItemsCallback searchCallback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onSuccess(List<VeltabexBaseItem> list) {
            if (FeatureFlags.useSpecialDialog) {
                dismissMusicSourceSpecialDialog();
            }
            else {
                dismissLoadingView();
            }
            mainHandler.post(() -> applySearchResults(list));
        }

        @Override
        public void onError(Throwable e, int code) {
            // Cleared here, before the post, so a new search can start even before the failure
            // view is shown.
            isSearching = false;
            mainHandler.post(this::onSearchFailed);
        }

        // Runs on mainHandler. It cuts the list back to the search box alone, which
        // refreshSearchView treats as no match and reports with the keyword in the hint.
        private void onSearchFailed() {
            if (displayItems != null) {
                displayItems.clear();
                displayItems.add(searchBoxItem);
            }

            scheduleViewRefresh();

            if (FeatureFlags.useSpecialDialog) {
                dismissMusicSourceSpecialDialog();
            }
            else {
                dismissLoadingView();
            }

        }

        // Runs on mainHandler after onSuccess. A null or empty list leaves displayItems as it was,
        // and scheduleViewRefresh rebinds those rows to the adapter, which clearAdapter had
        // emptied.
        private void applySearchResults(List list) {
            isSearching = false;

            // 构建5个section的数据： SearchBoxItem, Albums, Tracks, Artists, Playlists
            if (list != null && list.size() > 0) {
                buildResultSections(list);
            }

            scheduleViewRefresh();
        }

    };


    View.OnClickListener backClickListener = v -> onBackClick(v);

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_search_main;
    }

    /**
     * Dereferences searchPopup, created in onCreate, and backButton and resultAdapter, created in
     * initView, so it must run after both. Box clicks reach onResultItemClick and "more" clicks
     * reach onItemActionClick, each with the adapter position.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(backClickListener);
        resultAdapter.setBoxClickListener(position -> onResultItemClick(position));
        resultAdapter.setMoreClickListener(position -> onItemActionClick(position));
        searchPopup.setListener(media -> onSearchKeywordSelected(media));
        searchPopup.setOnDismissListener(() -> onSearchPopupDismissed());
    }

    /**
     * Plays the track at index position0 of tracksData.mTracksItemList. It fills a SourceItemBase
     * with the keyword, quality and search URL, then takes one of three routes. In alarm mode it
     * stores the source as alarm music. If the "1.2" version check passes and a play item was
     * built, it opens a one-item playlist. Otherwise it queues the track list starting at
     * position0.
     */
    private void playTrack(int position0, String albumName) {
        SourceItemBase sourceItemBase = new SourceItemBase();
        sourceItemBase.Source = "Veltabex";
        sourceItemBase.Name = searchKeyword;
        sourceItemBase.Quality = "" + VeltabexStore.getInstance().getStreamingQuality();
        VeltabexHelper veltabexHelper = VeltabexHelper.INSTANCE;
        sourceItemBase.requestQuality = veltabexHelper.getQualityCode();
        sourceItemBase.SearchUrl = getSearchUrl();
        AlbumInfo info;
        LPPlayItem playItem = null;
        // The size checks keep get(position0) inside the list. When they fail, playItem stays null
        // and the one-item playlist branch is skipped.
        if (tracksData != null && tracksData.mTracksItemList != null && tracksData.mTracksItemList.size() > 0 && tracksData.mTracksItemList.size() > position0) {
            SearchTracksItem track = tracksData.mTracksItemList.get(position0);
            if (track != null) {
                sourceItemBase.PicUrl = track.album_image_large;
                playItem = track.covert2PlayItem();
            }
        }
        String tracksSelected = searchKeyword + "-" + albumName;
        // LastPlayIndex is 1-based: a position0 of 2 gives "3".
        sourceItemBase.LastPlayIndex = String.valueOf(position0 + 1);
        if (bAlarmMode) {
            // In alarm mode the name becomes the keyword, a dash and the clicked row's title, so
            // "rain" and "Storm" give "rain-Storm".
            sourceItemBase.Name = tracksSelected;
            setAlarmMusicSource(sourceItemBase);
        } else {
            if (VersionChecker.INSTANCE.isSupported("1.2") && playItem != null) {
                MusicPlaybackHandler.getInstance()
                        .openPlaylist(getActivity(), veltabexHelper.createSingleItemList(playItem), playItem.getTrackId());
            }
            else {
                // Builds one new AlbumInfo per search track, so the list length matches the track
                // list that position0 indexes.
                List<AlbumInfo> lst = new ArrayList<>();
                for(int i = 0; i < tracksData.mTracksItemList.size();i++) {
                    info = new AlbumInfo();
                    lst.add(info);
                }
                QueuePlaybackHelper.playAlbumTracks(sourceItemBase, lst, position0);
                withWaiting3sShowing();
            }
        }
    }

    /**
     * Rebuilds displayItems from the first element of list, which is cast to SearchMainItem.
     * Sections are appended in a fixed order: albums, tracks, artists, playlists. Each has a title
     * row (local_type 1), its result rows, and a see-all row (local_type 2) when the total exceeds
     * previewLimit. Example: 3 album rows with total 12 plus 2 track rows with total 2 give box,
     * album title, 3 albums, see all, track title and 2 tracks, 9 rows in all.
     */
    private void buildResultSections(List<VeltabexBaseItem> list) {
        displayItems.clear();  //清空列表

        displayItems.add(searchBoxItem); //加入搜索栏
        // Album data is reset before any section is read, so the album counts used by the index
        // math come either from this result or from a fresh SearchAlbumsData.
        albumsData = new SearchAlbumsData();

        SearchMainItem it = (SearchMainItem)list.get(0);
        // With no data at all, only the search box remains, which refreshSearchView reports as no
        // match.
        if (!it.bExistData) return;

        if (it.bExistAlbums) {
            SearchAlbumsItem albumTitle = new SearchAlbumsItem();
            albumTitle.local_type = 1;
            albumTitle.title = ThemeUtils.getLocalizedText("veltabex_Albums");
            displayItems.add(albumTitle);
            if (albumsData == null) albumsData = new SearchAlbumsData();
            albumsData = it.albumsData;
            displayItems.addAll(albumsData.mAlbumItemsList);
            // The see-all row depends on the server total, not on how many rows came back: a total
            // of 3 adds none, and a total of 4 adds one.
            if (albumsData.total > previewLimit) {
                SearchAlbumsItem seeAllAlbumsButton = new SearchAlbumsItem();
                seeAllAlbumsButton.local_type = 2;
                seeAllAlbumsButton.title = ThemeUtils.getLocalizedText("veltabex_See_all_albums");
                displayItems.add(seeAllAlbumsButton);
            }
        }
        if (it.bExistTracks) {
            SearchTracksItem tracksTitle = new SearchTracksItem();
            tracksTitle.local_type = 1;
            tracksTitle.title = ThemeUtils.getLocalizedText("veltabex_Tracks");
            displayItems.add(tracksTitle);
            if (tracksData == null) tracksData = new SearchTracksData();
            tracksData = it.tracksData;
            // searchTracks, which this class does not declare, now refers to this result's track
            // list.
            searchTracks = tracksData.mTracksItemList;
            displayItems.addAll(searchTracks);
            if (tracksData.total > previewLimit) {
                SearchTracksItem seeAllTracksButton = new SearchTracksItem();
                seeAllTracksButton.local_type = 2;
                seeAllTracksButton.title = ThemeUtils.getLocalizedText("veltabex_See_all_tracks");
                displayItems.add(seeAllTracksButton);
            }
        }
        if (it.bExistArtists) {
            SearchArtistsItem artistsTitle = new SearchArtistsItem();
            artistsTitle.local_type = 1;
            artistsTitle.title = ThemeUtils.getLocalizedText("veltabex_Artists");
            displayItems.add(artistsTitle);
            if (artistsData == null) artistsData = new SearchArtistsData();
            artistsData = it.artistsData;
            displayItems.addAll(artistsData.mArtistsItemList);
            if (artistsData.total > previewLimit) {
                SearchArtistsItem seeAllArtistsButton = new SearchArtistsItem();
                seeAllArtistsButton.local_type = 2;
                seeAllArtistsButton.title = ThemeUtils.getLocalizedText("veltabex_See_all_artists");
                displayItems.add(seeAllArtistsButton);
            }
        }
        if (it.bExistPlaylists) {
            SearchPlaylistsItem playlistsTitle = new SearchPlaylistsItem();
            playlistsTitle.local_type = 1;
            playlistsTitle.title = ThemeUtils.getLocalizedText("veltabex_Playlists");
            displayItems.add(playlistsTitle);
            if (playlistsData == null) playlistsData = new SearchPlaylistsData();
            playlistsData = it.playlistsData;
            displayItems.addAll(playlistsData.mPlaylistsItemsList);
            if (playlistsData.total > previewLimit) {
                SearchPlaylistsItem seeAllPlaylistsButton = new SearchPlaylistsItem();
                seeAllPlaylistsButton.local_type = 2;
                seeAllPlaylistsButton.title = ThemeUtils.getLocalizedText("veltabex_See_all_playlists");
                displayItems.add(seeAllPlaylistsButton);
            }
        }
    }

    /**
     * Dispatches on row class and local_type. Title rows (1) do nothing, see-all rows (2) open the
     * full section list with searchKeyword, result rows (-1) act on the item, and the search box
     * opens the history popup. Result positions become a section index by counting the rows in
     * front of that section.
     */
    private void onResultItemClick(int position) {
        VeltabexBaseItem item = displayItems.get(position);
        if (item instanceof SearchAlbumsItem) {
            int result_type = ((SearchAlbumsItem) item).local_type;
            if (result_type == 1) {
                //title click: do nothing
            } else if (result_type == 2) {
                FragSeeAllAlbums fragSeeAllAlbums = new FragSeeAllAlbums();
                fragSeeAllAlbums.setKeyword(searchKeyword);
                // With a parent fragment, the new page replaces content inside that parent.
                // Otherwise the activity's R.id.vfrag container is used. The same choice repeats
                // for every navigation below.
                if (getParentFragment()!=null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragSeeAllAlbums, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragSeeAllAlbums, true);
                }
            } else if (result_type == -1) {
                VeltabexNewReleasesItem releasesItem = ((SearchAlbumsItem) item).coverReleaseItem((SearchAlbumsItem) item);
                releasesItem.itemType = 2;
                FragVeltabexDetail fragVeltabexDetail = new FragVeltabexDetail();
                fragVeltabexDetail.setItem(releasesItem);
                if (getParentFragment()!=null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragVeltabexDetail, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragVeltabexDetail, true);
                }
            }
        } else if (item instanceof SearchTracksItem) {
            int result_type = ((SearchTracksItem) item).local_type;
            if (result_type == 1) {
                //title click: do nothing
            } else if (result_type == 2) {
                FragSeeAllTracks fragSeeAllTracks = new FragSeeAllTracks();
                fragSeeAllTracks.setKeyword(searchKeyword);
                if (getParentFragment()!=null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragSeeAllTracks, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragSeeAllTracks, true);
                }
            } else if (result_type == -1) {
                // rows before the first track: search box, album section (title, items, "see all") and tracks title
                int base = 1;
                // base counts the search box plus the album title, album rows and any album
                // see-all row. Subtracting base + 1 then also skips the tracks title. Example: 3
                // albums with total 10 give base 6, so the first track at position 7 maps to index
                // 0. With no albums, base stays 1 and position 2 maps to 0.
                if (albumsData.mAlbumItemsList!=null && albumsData.mAlbumItemsList.size()>0) {
                    if (albumsData.total <= previewLimit) {
                        base = albumsData.mAlbumItemsList.size()+1+1;
                    } else {
                        base = (albumsData.mAlbumItemsList.size()+1)+1+1;
                    }
                }
                // The result goes into currentIndex, which this class does not declare. playTrack
                // also receives the clicked row's title as the album name.
                currentIndex = position - (base + 1);
                playTrack(currentIndex, item.title);
            }
        } else if (item instanceof SearchArtistsItem) {
            int result_type = ((SearchArtistsItem) item).local_type;
            if (result_type == 1) {
                //title click: do nothing
            } else if (result_type == 2) {
                FragSeeAllArtists fragSeeAllArtists = new FragSeeAllArtists();
                fragSeeAllArtists.setKeyword(searchKeyword);
                if (getParentFragment()!=null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragSeeAllArtists, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragSeeAllArtists, true);
                }
            } else if (result_type == -1) {
                // rows before the first artist: search box and the preceding sections
                int base = 1;
                if (albumsData.mAlbumItemsList!=null && albumsData.mAlbumItemsList.size()>0) {
                    if (albumsData.total <= previewLimit) {
                        base = albumsData.mAlbumItemsList.size() + 1+1;
                    } else {
                        base = (albumsData.mAlbumItemsList.size()+1) + 1+1;
                    }
                }
                // The track section adds its title and rows, plus one more when its total exceeds
                // previewLimit. Continuing the example with 2 tracks of total 2, base goes from 6
                // to 9, and the first artist at position 10 maps to index 0.
                if (tracksData.mTracksItemList!=null && tracksData.mTracksItemList.size()>0) {
                    if (tracksData.total <= previewLimit) {
                        base = base + tracksData.mTracksItemList.size() + 1;
                    } else {
                        base = base + (tracksData.mTracksItemList.size()+1) + 1;
                    }
                }
                currentIndex = position - (base + 1);
                // Negative indexes are clamped to 0. An index past the end of the artist list ends
                // the click with no action.
                if (currentIndex<0) currentIndex = 0;
                if (artistsData.mArtistsItemList.size()<=currentIndex) return;
                SearchArtistsItem artist = artistsData.mArtistsItemList.get(currentIndex);
                VeltabexNewReleasesItem releasesItem = artist.coverReleaseItem(artist);
                releasesItem.artist_name = artist.name;
                VeltabexNavigator.INSTANCE.openNewRelease(this, releasesItem);
            }
        } else if (item instanceof SearchPlaylistsItem) {
            int result_type = ((SearchPlaylistsItem) item).local_type;
            if (result_type == 1) {
                //title click: do nothing
            } else if (result_type == 2) {
                FragSeeAllPlaylists fragSeeAllPlaylists = new FragSeeAllPlaylists();
                fragSeeAllPlaylists.setKeyword(searchKeyword);
                if (getParentFragment()!=null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragSeeAllPlaylists, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragSeeAllPlaylists, true);
                }
            } else if (result_type == -1) {
                // rows before the first playlist: search box and the preceding sections
                int base = 1;
                if (albumsData.mAlbumItemsList!=null && albumsData.mAlbumItemsList.size()>0) {
                    if (albumsData.total <= previewLimit) {
                        base = albumsData.mAlbumItemsList.size() + 1+1;
                    } else {
                        base = (albumsData.mAlbumItemsList.size()+1) + 1+1;
                    }
                }
                if (tracksData.mTracksItemList!=null && tracksData.mTracksItemList.size()>0) {
                    if (tracksData.total <= previewLimit) {
                        base = base + tracksData.mTracksItemList.size() + 1;
                    } else {
                        base = base + (tracksData.mTracksItemList.size()+1) + 1;
                    }
                }
                // Artists are counted the same way as tracks. articlesData rows are added when its
                // list is non-empty. Subtracting base + 1 below then skips the playlists title.
                if (artistsData.mArtistsItemList!=null && artistsData.mArtistsItemList.size()>0) {
                    if (artistsData.total <= previewLimit) {
                        base = base + artistsData.mArtistsItemList.size() + 1;
                    } else {
                        base = base + (artistsData.mArtistsItemList.size()+1) + 1;
                    }
                }
                if (articlesData!=null) {
                    if (articlesData.mArticlesItemList != null && articlesData.mArticlesItemList.size() > 0) {
                        if (articlesData.total <= previewLimit) {
                            base = base + articlesData.mArticlesItemList.size() + 1;
                        } else {
                            base = base + (articlesData.mArticlesItemList.size() + 1) + 1;
                        }
                    }
                }
                currentIndex = position - (base + 1);
                if (currentIndex<0) currentIndex = 0;
                // As with artists, an index past the end of the playlist list ends the click.
                if (playlistsData.mPlaylistsItemsList.size()<=currentIndex) return;
                SearchPlaylistsItem playlistsItem = playlistsData.mPlaylistsItemsList.get(currentIndex);
                VeltabexPlaylistItem releasesItem = playlistsItem.covert(playlistsItem);
                FragVeltabexDetail fragVeltabexDetail = new FragVeltabexDetail();
                fragVeltabexDetail.setItem(releasesItem);
                if (getParentFragment()!=null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragVeltabexDetail, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragVeltabexDetail, true);
                }

            }
        } else if (item instanceof SearchBoxItem) { //下拉菜单
            // Opening the popup attaches this fragment through FragmentNavigator.
            // onSearchPopupDismissed detaches it, so the two calls stay paired.
            searchPopup.showAt(cview);
            FragmentNavigator.attachFragment(getActivity(), this);
        }
    }

    /**
     * Handles the per-row action button. Clicks that UiUtils.isRapidClick(1000L) flags return at
     * once. The index is computed as for a track row click, counting only the album section, so
     * currentIndex holds a track-list position before loadAllTrackOptions runs.
     */
    private void onItemActionClick(int position) {
        if (UiUtils.isRapidClick(1000L)) {
            return;
        }
        int base = 1;
        if (albumsData.mAlbumItemsList!=null && albumsData.mAlbumItemsList.size()>0) {
            if (albumsData.total <= previewLimit) {
                base = albumsData.mAlbumItemsList.size()+1+1;
            } else {
                base = (albumsData.mAlbumItemsList.size()+1)+1+1;
            }
        }
        currentIndex = position - (base + 1);

        loadAllTrackOptions();
    }

    /**
     * Hides the empty hint and the intro message and shows the results layout.
     */
    private void showResultsView() {
        emptyHintView.setVisibility(View.GONE);
        searchMsgView.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * media.path becomes the search keyword. The layout switch is posted, while startSearch runs
     * on the calling thread.
     */
    private void onSearchKeywordSelected(MediaFileInfo media) {
        mainHandler.post(this::showResultsView);
        startSearch(media.path);
    }

    private void onSearchPopupDismissed() {
        FragmentNavigator.detachFragment(getActivity());
    }

    private void refreshSearchView() {
        // 有三种可能，1. 出错 2. 搜索结果为空 3. 正常显示
        // 如果为1或2， 显示emptyHintView，否则隐藏emptyHintView。
        // 到底哪一个是1哪一个是2？我们在这里无法区分。我们只知道当displayItems只有一个SearchBoxItem一个说明1或2都有可能。根据用户搜索的逻辑，如果是正常显示，则一定会包含一些搜索结果。此处，可否认为：
        // 如果displayItems为空，//出错
        // 如果displayItems只有一个SearchBoxItem，//无匹配
        // 否则显示搜索结果

        if (displayItems != null && displayItems.size() > 0) {
            if (displayItems.size() == 1) {
                if (displayItems.get(0) instanceof SearchBoxItem) {
                    emptyHintView.setText(String.format(noMatchFormat, searchKeyword));
                    emptyHintView.setVisibility(View.VISIBLE);
                } else {
                    emptyHintView.setVisibility(View.GONE);
                }
            } else {
                emptyHintView.setVisibility(View.GONE);
            }
        } else {
            emptyHintView.setText(String.format(noMatchFormat, searchKeyword));
            emptyHintView.setVisibility(View.VISIBLE);
        }
        // Rebinding is needed because clearAdapter set the adapter's items to null when the search
        // began.
        resultAdapter.setItems(displayItems);
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Used for a blank keyword. The hint is shown only when displayItems is empty, so while the
     * search box row is present the hint is hidden and the list is left alone.
     */
    private void showEmptyHint(String keyword) {

        if (displayItems != null && displayItems.size() > 0) {
            emptyHintView.setVisibility(View.GONE);
        } else {
            emptyHintView.setVisibility(View.VISIBLE);
            emptyHintView.setText(String.format(noMatchFormat, keyword));
        }
    }

    /**
     * Empties the adapter at the start of a search. It returns early when initView has not yet
     * created the adapter.
     */
    private void clearAdapter() {
        if (resultAdapter == null) return;
        resultAdapter.setItems(null);
        resultAdapter.notifyDataSetChanged();
    }

    private void refreshAdapter() {
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Only the back button is acted on. The special dialog is closed first. Then the top page is
     * popped from the parent fragment's stack, or from the activity's when there is no parent.
     */
    private void onBackClick(View v) {
        if (backButton == v) {
            if (FeatureFlags.useSpecialDialog) {
                dismissMusicSourceSpecialDialog();
            }
            if (getParentFragment()!=null) {
                FragmentUtils.popTopFragment(getParentFragment());
            } else {
                FragmentNavigator.popTopFragment(getActivity());
            }
        }
    }


    @SuppressLint("DefaultLocale")
    @Override
    protected String getSearchUrl() {
        String searchUrl = VeltabexUrls.searchCatalogUrl(100, 0, searchKeyword);
        return searchUrl + "&type=tracks";
    }


    /**
     * Skips the refresh when the handler or adapter is missing, for example before initView has
     * built the adapter.
     */
    private void scheduleViewRefresh() {
        if (mainHandler == null) return;
        if (resultAdapter == null) return;
        mainHandler.post(this::refreshSearchView);
    }

    /**
     * The steps run in this order. The isSearching and handler guards come first. A blank keyword
     * only updates the hint, and a keyword equal to searchKeyword is ignored. Only then is the
     * adapter cleared, the flag set and the keyword stored. Because onError never clears
     * searchKeyword, the keyword stays recorded after a failed request, and entering it again does
     * not start a new search.
     */
    private void startSearch(String keyword) {
        // trigger a new search on the given keyword to refresh the ui.

        if (isSearching) return;
        if (mainHandler == null) return;

        if (StringUtils2.isBlank(keyword)) {//搜索关键字不能为空
            mainHandler.post(()->showEmptyHint(keyword));
            return;
        }

        if (keyword.equals(searchKeyword)) return; //不搜索跟前一次相同的关键字

        mainHandler.post(this::clearAdapter);

        isSearching = true; //！注意封锁后续触发
        searchKeyword = keyword; //记录当前的搜索关键字，便于消除重复
        ((SearchBoxItem)searchBoxItem).searchText = searchKeyword;//传递当前搜索关键字

        final String txt_please_wait = ThemeUtils.getLocalizedText("veltabex_Please_wait");
        // Opens the loading UI that searchCallback later closes, chosen by the same flag. The
        // special dialog is configured through dialogItem, which this class does not declare.
        if (FeatureFlags.useSpecialDialog) {
            dialogItem.cxt = getActivity();
            dialogItem.message = txt_please_wait;
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        }
        else {
            showLoadingView();
        }

        DeviceItem device = bAlarmMode? WAApplication.sInstance.selectedDevice: WAApplication.sInstance.currentDevice;
        // Passes 0, previewLimit and the keyword. The outcome arrives in searchCallback.
        VeltabexApi.searchItems(0, previewLimit, searchKeyword, searchCallback);
    }

    @Override
    public void initUtils() {
        // Shows the page view and applies the theme text colour. Both labels are null-checked,
        // since initView is what binds them.
        super.initUtils();
        //初始化当前页，显示当前页
        ViewUtils.setVisible(cview, true);
        if (searchMsgView != null) searchMsgView.setTextColor(ThemeColors.whitePlain);
        if (emptyHintView != null) emptyHintView.setTextColor(ThemeColors.whitePlain);
    }

    @Override
    public void initView() {
        resultListView = (PTRListView) cview.findViewById(R.id.vlist);
        backButton = cview.findViewById(R.id.vback);
        moreButton = cview.findViewById(R.id.vmore);
        titleView = cview.findViewById(R.id.vtitle);
        searchMsgView = cview.findViewById(R.id.vsearch_msg);
        emptyHintView = cview.findViewById(R.id.vemptyHint);
        infoLayout = cview.findViewById(R.id.vinfolayout);
        titleView.setText(ThemeUtils.getLocalizedText("veltabex_Veltabex") + " " + ThemeUtils.getLocalizedText("veltabex_Search"));

        WifiManager wifiManager = (WifiManager) WAApplication.sInstance
                .getSystemService(Context.WIFI_SERVICE);
        Drawable drawable = null;
        // The intro text and icon depend only on WifiManager.isWifiEnabled().
        if (wifiManager.isWifiEnabled()) {
            searchMsgView.setText(ThemeUtils.getLocalizedText("veltabex_Search_the_entire_Veltabex_catalogue_for_albums__tracks__artists_and_playlists_"));
            drawable = ResourceUtils.getDrawable(R.drawable.icon_available_search);
            drawable = ThemeUtils.applyAlphaToDrawable(drawable, ThemeColors.grayLabel);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            searchMsgView.setCompoundDrawables(null, drawable, null, null);
        } else {
            searchMsgView.setText(ThemeUtils.getLocalizedText("veltabex_Search_isn_t_available_the_phone_isn_t_connect_to_the_Internet"));
            drawable = ResourceUtils.getDrawable(R.drawable.icon_not_available_search);
            drawable = ThemeUtils.applyAlphaToDrawable(drawable, ThemeColors.grayLabel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            searchMsgView.setCompoundDrawables(null, drawable, null, null);
        }
        noMatchFormat = ThemeUtils.getLocalizedText("veltabex_No_matching_results_for_______");


        emptyHintView.setVisibility(View.GONE);
        VeltabexBaseItem searchBox = searchBoxItem;
        ((SearchBoxItem)searchBox).local_type = 0;
        displayItems.add(searchBox);

        // init ui utilities
        initPageView(cview);
        moreButton.setVisibility(View.INVISIBLE);

        resultAdapter = new SearchResultsAdapter(getActivity(), this);
        resultAdapter.setItems(displayItems);
        resultListView.setAdapter(resultAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because bindSlots later dereferences it to attach the keyword and dismiss
        // listeners.
        searchPopup = new SearchHistoryPopup(getActivity(), "veltabex_search");
        searchPopup.showSearchMode(true);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the popup when the page pauses.
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // On a TYPE_FRAGMENT_HIDE message, the adapter is re-notified on mainHandler. The guards
        // skip this until the handler and adapter exist.
        if (data instanceof MessageMenuObject) {
            MessageMenuType type = ((MessageMenuObject) data).getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (mainHandler == null) return;
                if (resultAdapter == null) return;
                mainHandler.post(this::refreshAdapter);
            }
        }
    }


}
