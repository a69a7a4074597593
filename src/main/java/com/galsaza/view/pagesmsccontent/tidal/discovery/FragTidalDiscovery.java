/*
 * Shows a Tidal discovery page with three sections, playlists, albums and tracks, filled in two
 * stages. searching, run on every resume, asks TidalRequests for the page's main items.
 * mainItemsCallback stores them, and loadSectionCovers sends one paged request per kind, each for
 * the first main item that offers that kind. sectionTracksCallback stores each answer, and once
 * the static completed count reaches the static total, refreshSections shows the non-empty
 * sections or the empty layout. Tapping a grid cell opens a detail fragment, tapping a track row
 * starts queue playback or sets an alarm, and the More links open full tab fragments.
 */
package com.galsaza.view.pagesmsccontent.tidal.discovery;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.tidal.ui.TidalGridAdapter;
import app.tidal.ui.TidalTracksAdapter2;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Builds its view once and reuses it across later onCreateView calls. It reads cview, progItem and
 * bAlarmMode, which are not declared in this class.
 */
public class FragTidalDiscovery extends FragTidalBase {

    private Button backButton = null;
    private Button searchButton = null;
    private TextView titleView = null;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. The callbacks use it to move view work onto that thread.
     */
    private Handler handler = new Handler();
    /**
     * Set in initView and read by applyThemeColors, so initUtils has to run after initView.
     */
    private Resources resources = null;

    private LinearLayout playlistsContent = null;
    private RelativeLayout playlistsTitleBar = null;
    private TextView playlistsGroupTitle = null;
    private TextView playlistsMoreView = null;
    private ExpendGridView playlistsGrid = null;

    private LinearLayout albumsContent = null;
    private RelativeLayout albumsTitleBar = null;
    private TextView albumsGroupTitle = null;
    private TextView albumsMoreView = null;
    private ExpendGridView albumsGrid = null;

    private LinearLayout tracksContent = null;
    private RelativeLayout tracksTitleBar = null;
    private TextView tracksGroupTitle = null;
    private TextView tracksMoreView = null;
    private ExpendListView tracksList = null;

    private LinearLayout contentLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;

    /**
     * Main items of the discovery page from the first request. The More links and playTrack read
     * this list, so it stays null until that request succeeds.
     */
    private List<TiDalMainBaseItem> mainItems = null;
    /**
     * Answer to the playlists section request; grid positions from playlistsAdapter index into
     * this list.
     */
    private List<TiDalTracksBaseItem> playlistTracks = null;
    /**
     * Answer to the albums section request; showAlbumDetail indexes into this list by grid
     * position.
     */
    private List<TiDalTracksBaseItem> albumTracks = null;
    /**
     * Answer to the tracks section request. Row positions in tracksAdapter index into this list,
     * and playTrack queues the whole of it.
     */
    private List<TiDalTracksBaseItem> trackItems = null;

    private TidalGridAdapter playlistsAdapter = null;
    private TidalGridAdapter albumsAdapter = null;
    private TidalTracksAdapter2 tracksAdapter = null;

    /**
     * Identifies the tapped view by comparing it against the bound fields. Each More link passes
     * the main items, the current page title and its section kind to a new tab fragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                }
                FragmentNavigator.goBack(getActivity());
            } else if (v == searchButton) {
                // Each forward navigation adds the new fragment into R.id.vfrag and then hides
                // this one.
                FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.hideFragment(getActivity(), FragTidalDiscovery.this);
            } else if (v == playlistsMoreView) {
                // Playlists and albums use the grid tab fragment and tracks use the list one.
                // Apart from that, the three branches differ only in the kind string they pass.
                FragTabDiscoveryGridViewTracks frag = new FragTabDiscoveryGridViewTracks();
                frag.setTabData(mainItems, titleView.getText().toString(), "playlists");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.hideFragment(getActivity(), FragTidalDiscovery.this);
            } else if (v == albumsMoreView) {
                FragTabDiscoveryGridViewTracks frag = new FragTabDiscoveryGridViewTracks();
                frag.setTabData(mainItems, titleView.getText().toString(), "albums");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.hideFragment(getActivity(), FragTidalDiscovery.this);
            } else if (v == tracksMoreView) {
                FragTabDiscoveryListViewTracks frag = new FragTabDiscoveryListViewTracks();
                frag.setTabData(mainItems, titleView.getText().toString(), "tracks");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.hideFragment(getActivity(), FragTidalDiscovery.this);
            }
        }
    };

    /**
     * Handles the more button on a track row. It turns the whole tracks list, not just the tapped
     * row, into AlbumInfo entries and opens the options dialog at curPostion.
     */
    TidalTracksAdapter2.OnMoreClickListener tracksLoadListener = new TidalTracksAdapter2.OnMoreClickListener() {

        @Override
        public void onMoreClick(int curPostion, List<TiDalTracksBaseItem> tracks) {
            // A null or empty list leaves nothing to show, so no dialog opens.
            if (tracks == null || tracks.size() <= 0) {
                return;
            }
            int size = tracks.size();
            List<AlbumInfo> albumInfos = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Items that covert2AlbumInfo maps to null are skipped, so the dialog's list can
                // be shorter than tracks.
                AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                if (info != null) {
                    albumInfos.add(info);
                }
            }
            setAlbumInfos(albumInfos, curPostion);
            // The option flags are set before showDlg reads them: delete is off, the favourite,
            // singer and album options are on, and the next-play option is set from its current
            // status.
            setDelOption(false);
            setFavoriteOption();
            setTidalInherit(true);
            setSingerOption(true);
            setAlbumOption(true);
            setNextPlayOptionStatus();
            showDlg(tracksList);
        }
    };

    /**
     * Opens the album detail for a grid cell. The item from albumTracks is changed in place: its
     * song_id is copied into album_id before it is handed over with the "albums" kind, so the list
     * keeps that value afterwards.
     */
    private void showAlbumDetail(int pos) {
        FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem itemSel = new TiDalTracksBaseItem();
        itemSel = albumTracks.get(pos);
        itemSel.album_id = itemSel.song_id;
        frag.initData(itemSel, "albums");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
        FragmentNavigator.hideFragment(getActivity(), FragTidalDiscovery.this);
    }

    /**
     * Returns true only when the current device's AlbumInfo has the same title, album and artist
     * as the track. With no current device it returns false. Each equals is called on the device's
     * value, so a track field that is null compares unequal.
     */
    private boolean isCurrentlyPlaying(TiDalTracksBaseItem trackinfo) {
        DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
        if (currentDevice == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = currentDevice.devInfoExt;
        AlbumInfo playingAlbum = devInfoExt.albumInfo;
        return playingAlbum.title.equals(trackinfo.title) &&
                playingAlbum.album.equals(trackinfo.album) &&
                playingAlbum.artist.equals(trackinfo.artist);
    }

    /**
     * Unlike showAlbumDetail, this hands the playlists item over unchanged, with the "playlists"
     * kind.
     */
    private void showPlaylistDetail(int pos) {
        FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem itemSel = playlistTracks.get(pos);
        frag.initData(itemSel, "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
        FragmentNavigator.hideFragment(getActivity(), FragTidalDiscovery.this);
    }

    /**
     * Runs once every section request has answered. Each section is shown and given its list only
     * when that list is non-empty. For example, 8 playlists, no albums and 10 tracks leave the
     * albums block GONE and the other two VISIBLE.
     */
    private void refreshSections() {
        final boolean playlistsEmpty = (playlistTracks == null || playlistTracks.size() == 0);
        final boolean albumsEmpty = (albumTracks == null || albumTracks.size() == 0);
        final boolean tracksEmpty = (trackItems == null || trackItems.size() == 0);
        // When all three lists are empty, the page switches to the empty layout and returns before
        // touching any adapter.
        if (playlistsEmpty && albumsEmpty && tracksEmpty) {
            if (FeatureFlags.musicSourceDialogEnabled) {
                dismissMusicSourceSpecialDialog();
            }
            setEmptyState(true);
            return;
        }
        if (playlistsEmpty) {
            playlistsContent.setVisibility(View.GONE);
        } else {
            playlistsContent.setVisibility(View.VISIBLE);
            // The adapter receives the new list first and only then redraws.
            playlistsAdapter.setItems(playlistTracks);
            playlistsAdapter.notifyDataSetChanged();
        }
        if (albumsEmpty) {
            albumsContent.setVisibility(View.GONE);
        } else {
            albumsContent.setVisibility(View.VISIBLE);
            albumsAdapter.setItems(albumTracks);
            albumsAdapter.notifyDataSetChanged();
        }
        if (tracksEmpty) {
            tracksContent.setVisibility(View.GONE);
        } else {
            tracksContent.setVisibility(View.VISIBLE);
            tracksAdapter.setTracks(trackItems);
            tracksAdapter.notifyDataSetChanged();
        }
        // The loading dialog is dismissed on both paths, so it closes when results arrive rather
        // than waiting for its scheduled dismiss.
        if (FeatureFlags.musicSourceDialogEnabled) {
            dismissMusicSourceSpecialDialog();
        }
    }

    /**
     * For each of playlists, albums and tracks, picks the first main item whose flag is set and
     * adds one to the static total per kind found, then sends the requests. Example: items
     * A(albums), B(playlists, tracks), C(playlists) give playlistPos 1, albumsPos 0 and tracksPos
     * 1, which means three requests with B used twice.
     */
    private void loadSectionCovers(List<TiDalMainBaseItem> items) {
        // With no items, nothing is counted or requested, so refreshSections is not reached
        // through this path.
        if (items == null || items.size() <= 0) {
            return;
        }
        int size = items.size();

        boolean findPlaylistSuccess = false;
        int playlistPos = -1;

        boolean findAlbumsSuccess = false;
        int albumsPos = -1;

        boolean findTracksSuccess = false;
        int tracksPos = -1;

        // use the first main item offering each kind of content
        for (int i = 0; i < size; i++) {
            // Null entries are skipped, so each stored position points to a non-null item when it
            // is used below.
            TiDalMainBaseItem item = items.get(i);
            if (item == null) continue;
            if (!findPlaylistSuccess) {
                if (item.hasPlaylists) {
                    findPlaylistSuccess = true;
                    playlistPos = i;
                    // The total is raised for every request before any request is sent. Otherwise
                    // an early answer could find completedRequests equal to a partial total and
                    // refresh too soon.
                    totalRequests++;
                }
            }
            if (!findAlbumsSuccess) {
                if (item.hasAlbums) {
                    findAlbumsSuccess = true;
                    albumsPos = i;
                    totalRequests++;
                }
            }
            if (!findTracksSuccess) {
                if (item.hasTracks) {
                    findTracksSuccess = true;
                    tracksPos = i;
                    totalRequests++;
                }
            }
        }

        if (findPlaylistSuccess) {
            TiDalMainBaseItem tmpItem = items.get(playlistPos);
            // All three requests share startIndex, the count 50 and sectionTracksCallback. The
            // kind string differs per request, and onItems picks the target list by its flag.
            TidalRequests.loadPagedItems("discovery", tmpItem.path, "playlists", "320x214", startIndex, 50, sectionTracksCallback);
        }
        if (findAlbumsSuccess) {
            TiDalMainBaseItem tmpItem = items.get(albumsPos);
            TidalRequests.loadPagedItems("discovery", tmpItem.path, "albums", "160x160", startIndex, 50, sectionTracksCallback);
        }
        if (findTracksSuccess) {
            TiDalMainBaseItem tmpItem = items.get(tracksPos);
            TidalRequests.loadPagedItems("discovery", tmpItem.path, "tracks", "320x320", startIndex, 50, sectionTracksCallback);
        }
    }

    // counters for the section requests; sections are refreshed once all have answered
    private static int completedRequests = 0;
    /**
     * Static, so every instance of this fragment shares it. loadSectionCovers adds one per
     * request, and the callbacks compare completedRequests against it.
     */
    private static int totalRequests = 0;
    /**
     * Start index for the section requests and for the tracks URL that playTrack queues, so both
     * refer to the same page of results.
     */
    private static int startIndex = 0;

    /**
     * Receives the main items. Both paths post their view work to handler.
     */
    TidalRequests.MainItemCallback mainItemsCallback = new TidalRequests.MainItemCallback() {
        @Override
        public void onError(Throwable t) {
            // Without a handler, no view work is done and only the dialog is dismissed.
            if (handler == null) {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                }
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.musicSourceDialogEnabled) {
                        dismissMusicSourceSpecialDialog();
                    }
                    // A failed request shows the empty layout.
                    setEmptyState(true);
                }
            });
        }

        @Override
        public void onSuccess(List<TiDalMainBaseItem> items) {
            if (handler == null) {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                }
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty or null result is treated the same as an error.
                    if (items == null || items.size() <= 0) {
                        setEmptyState(true);
                        return;
                    }

                    setEmptyState(false);
                    // mainItems is stored before the section requests go out, because playTrack
                    // and the More links read it later.
                    mainItems = items;
                    loadSectionCovers(items);

                }
            });
        }
    };

    /**
     * Counts every answer, success or error, toward the total, so one failed section still lets
     * the others be shown.
     */
    TidalRequests.TrackListCallback sectionTracksCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onError(final Throwable t) {
            // An error stores nothing, so that section's list keeps its earlier value or stays
            // null.
            completedRequests++;
            if (completedRequests < FragTidalDiscovery.totalRequests) {
                return;
            }
            refreshSections();
        }

        @Override
        public void onItems(String flag, int totalSize, List<TiDalTracksBaseItem> items) {
            // The count is raised before the handler check, so every answer is counted.
            completedRequests++;
            if (handler == null) return;
            // The flag picks the list to replace: "playlists", "albums" or "tracks". Any other
            // value stores nothing but is still counted.
            if (flag.equals("playlists")) {
                playlistTracks = items;
            } else if (flag.equals("albums")) {
                albumTracks = items;
            } else if (flag.equals("tracks")) {
                trackItems = items;
            }

            // Example: with a total of 3, the first two answers return here and the third calls
            // refreshSections.
            if (completedRequests < totalRequests) {
                return;
            }

            refreshSections();
        }
    };

    /**
     * The content and empty layouts are always set to opposite visibility, so exactly one of them
     * shows.
     */
    private void setEmptyState(boolean empty) {
        if (empty) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Always asks the activity to show its centre page. Only with show true does it open the
     * loading dialog when the flag is on, and it also schedules a dismiss 3000 ms later.
     */
    private void showLoadingDialog(boolean show) {
        MusicContentPagersActivity mainact = ((MusicContentPagersActivity) getActivity());
        mainact.showCenterPage(true);
        if (show) {
            if (FeatureFlags.musicSourceDialogEnabled) {
                progItem.cxt = getActivity();
                progItem.message = "";
                progItem.visible = true;
                progItem.bNavigationBackClick = true;
                progItem.bAutoDefineDialog = true;
                showMusicSourceSpecialLoadingDialog(progItem);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.musicSourceDialogEnabled) {
                        dismissMusicSourceSpecialDialog();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Plays or schedules the tapped track. Outside alarm mode, tapping the track that is already
     * playing does nothing beyond showing the centre page.
     */
    private void playTrack(int position) {
        if (!bAlarmMode && isCurrentlyPlaying(trackItems.get(position))) {
            showLoadingDialog(false);
            return;
        }

        final List<TiDalTracksBaseItem> tracks = this.trackItems;
        if (tracks == null || tracks.size() <= 0) {
            return;
        }

        // The whole tracks list becomes the queue, and position marks where playback starts.
        final int size = tracks.size();
        final List<AlbumInfo> albumInfos = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
            if (info != null) {
                albumInfos.add(info);
            }
        }

        boolean hasTracks = false;
        int pos = -1;
        String title = this.titleView.getText().toString();
        // Picks the first main item with tracks, the same choice loadSectionCovers makes, so the
        // queued URL addresses the same source as the tracks section on screen.
        for (int i = 0; i < mainItems.size(); i++) {
            TiDalMainBaseItem item = mainItems.get(i);
            if (item == null) continue;
            if (item.hasTracks) {
                hasTracks = true;
                pos = i;
                break;
            }
        }
        if (!hasTracks) return;

        TiDalMainBaseItem item = mainItems.get(pos);
        if (item == null) return;

        // Built with the same path, kind, startIndex and 50 as the tracks section request.
        String url = TidalUrls.getPagedItemsUrl("discovery", item.path, "tracks", FragTidalDiscovery.startIndex, 50);

        SourceItemBase sourceItem = new SourceItemBase();
        sourceItem.Name = title;
        sourceItem.Source = "Tidal";
        sourceItem.SearchUrl = url;
        sourceItem.isRadio = false;
        // In alarm mode, the source is named after the track title joined by " - " to the
        // localized discovery label. setAlarm then receives the queue and position instead of
        // playback starting.
        if (bAlarmMode) {
            sourceItem.Name = tracks.get(position).title + " - " + ThemeUtils.getLocalizedText("tidal_TIDAL_Discovery");
            setAlarm(sourceItem, albumInfos, position);
        } else {
            TiDalGetUserInfoItem uif = TidalAccountStore.getInstance().getUserInfo();
            // userID is attached only when the stored account's msg equals "Auto_Define";
            // otherwise the source item goes without it.
            if (uif != null && uif.msg != null && uif.msg.equals("Auto_Define")) {
                sourceItem.userID = uif.userId;
            }

            QueuePlaybackHelper.playAlbumTracks(sourceItem, albumInfos, position);
            // The loading dialog opens after playback has been requested.
            showLoadingDialog(true);
        }
    }

    /**
     * Must run after initView, because it dereferences the views and adapters created there.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);

        playlistsMoreView.setOnClickListener(clickListener);
        albumsMoreView.setOnClickListener(clickListener);
        tracksMoreView.setOnClickListener(clickListener);

        // Grid and row positions are indexes into the lists that refreshSections last handed to
        // the adapters.
        playlistsAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {

            @Override
            public void onItemClick(int position) {
                FragTidalDiscovery.this.showPlaylistDetail(position);
            }
        });

        albumsAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int position) {
                FragTidalDiscovery.this.showAlbumDetail(position);
            }
        });
        tracksAdapter.setRowListener(new TidalTracksAdapter2.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                playTrack(position);
            }
        });
        tracksAdapter.setMoreListener(tracksLoadListener);
    }

    /**
     * Tints each section's heading icon with whiteText and its More arrow with whitePlain, and
     * sets every text colour to whitePlain. Each icon gets bounds from its minimum size, because
     * setCompoundDrawables draws only with explicit bounds. The single tinted More drawable is
     * reused for all three More views.
     */
    private void applyThemeColors() {
        int color = ThemeColors.whitePlain;
        Drawable selectImg = null;

        selectImg = resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
        selectImg = ThemeUtils.applyAlpha(WAApplication.sInstance, selectImg, ThemeColors.whiteText);
        if (selectImg != null) {
            selectImg.setBounds(0, 0, selectImg.getMinimumWidth(), selectImg.getMinimumHeight());
            playlistsGroupTitle.setCompoundDrawables(selectImg, null, null, null);
        }

        playlistsGroupTitle.setTextColor(color);

        Drawable moreImg = resources.getDrawable(R.drawable.select_icon_menu_local_more);
        moreImg = ThemeUtils.applyAlpha(WAApplication.sInstance, moreImg, ThemeColors.whitePlain);
        if (moreImg != null) {
            moreImg.setBounds(0, 0, moreImg.getMinimumWidth(), moreImg.getMinimumHeight());
            playlistsMoreView.setCompoundDrawables(null, null, moreImg, null);
        }
        playlistsMoreView.setTextColor(color);

        selectImg = null;
        selectImg = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
        selectImg = ThemeUtils.applyAlpha(WAApplication.sInstance, selectImg, ThemeColors.whiteText);
        if (selectImg != null) {
            selectImg.setBounds(0, 0, selectImg.getMinimumWidth(), selectImg.getMinimumHeight());
            albumsGroupTitle.setCompoundDrawables(selectImg, null, null, null);
        }
        albumsGroupTitle.setTextColor(color);

        if (moreImg != null) {
            moreImg.setBounds(0, 0, moreImg.getMinimumWidth(), moreImg.getMinimumHeight());
            albumsMoreView.setCompoundDrawables(null, null, moreImg, null);
        }
        albumsMoreView.setTextColor(color);

        selectImg = null;
        selectImg = resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
        selectImg = ThemeUtils.applyAlpha(WAApplication.sInstance, selectImg, ThemeColors.whiteText);
        if (selectImg != null) {
            selectImg.setBounds(0, 0, selectImg.getMinimumWidth(), selectImg.getMinimumHeight());
            tracksGroupTitle.setCompoundDrawables(selectImg, null, null, null);
        }

        tracksGroupTitle.setTextColor(color);

        if (moreImg != null) {
            moreImg.setBounds(0, 0, moreImg.getMinimumWidth(), moreImg.getMinimumHeight());
            tracksMoreView.setCompoundDrawables(null, null, moreImg, null);
        }
        tracksMoreView.setTextColor(color);
    }

    /**
     * Starts the discovery load. It shows the loading dialog when the flag is on, schedules a
     * fallback dismiss after 20 * 1000 = 20000 ms and hides the empty view. It then posts the
     * request, so the request starts after the current message finishes.
     */
    private void searching() {
        if (FeatureFlags.musicSourceDialogEnabled) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                }
            }
        }, 20 * 1000);

        showEmptyView(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                TidalRequests.loadDiscovery(mainItemsCallback);
            }
        });
    }

    private void updateTheme() {
        applyThemeColors();
    }

    /**
     * super.initUtils runs first, then the theme, which needs the resources that initView set.
     */
    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    /**
     * Finds the views in cview and creates the adapters. All three sections start GONE until
     * refreshSections shows the ones that have data.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        //title bar
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        searchButton = (Button) cview.findViewById(R.id.vmore);
        searchButton.setVisibility(View.VISIBLE);

        titleView.setText(ThemeUtils.getLocalizedText("tidal_TIDAL_Discovery"));

        initPageView(cview);

        playlistsContent = (LinearLayout) cview.findViewById(R.id.content_playlists);
        playlistsTitleBar = (RelativeLayout) cview.findViewById(R.id.vtitle_playlists);
        playlistsGroupTitle = (TextView) cview.findViewById(R.id.grounp_playlists);
        playlistsMoreView = (TextView) cview.findViewById(R.id.vmore_playlists);
        playlistsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_playlists);
        playlistsMoreView.setText(ThemeUtils.getLocalizedText("tidal_More"));
        playlistsAdapter = new TidalGridAdapter(this.getActivity(), "playlists", 2);
        playlistsGrid.setAdapter(playlistsAdapter);
        playlistsGroupTitle.setText(ThemeUtils.getLocalizedText("tidal_Playlists").toUpperCase());
        playlistsContent.setVisibility(View.GONE);

        albumsContent = (LinearLayout) cview.findViewById(R.id.content_albums);
        albumsTitleBar = (RelativeLayout) cview.findViewById(R.id.vtitle_albums);
        albumsGroupTitle = (TextView) cview.findViewById(R.id.grounp_albums);
        albumsMoreView = (TextView) cview.findViewById(R.id.vmore_albums);
        albumsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        albumsMoreView.setText(ThemeUtils.getLocalizedText("tidal_More"));
        albumsAdapter = new TidalGridAdapter(getActivity(), "albums", 2);
        albumsGrid.setAdapter(albumsAdapter);
        albumsGroupTitle.setText(ThemeUtils.getLocalizedText("tidal_Albums").toUpperCase());
        albumsContent.setVisibility(View.GONE);

        tracksContent = (LinearLayout) cview.findViewById(R.id.content_tracks);
        tracksTitleBar = (RelativeLayout) cview.findViewById(R.id.vtitle_tracks);
        tracksGroupTitle = (TextView) cview.findViewById(R.id.grounp_tracks);
        tracksMoreView = (TextView) cview.findViewById(R.id.vmore_tracks);
        tracksList = (ExpendListView) cview.findViewById(R.id.vgrid_tracks);
        tracksMoreView.setText(ThemeUtils.getLocalizedText("tidal_More"));
        tracksAdapter = new TidalTracksAdapter2(getActivity(), 10);
        tracksAdapter.setHideMore(bAlarmMode);
        tracksList.setAdapter(tracksAdapter);
        tracksGroupTitle.setText(ThemeUtils.getLocalizedText("tidal_Tracks").toUpperCase());
        tracksContent.setVisibility(View.GONE);

        contentLayout = (LinearLayout) cview.findViewById(R.id.layout_content);
        emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);
        emptyTextView.setText(ThemeUtils.getLocalizedText("tidal_NO_Result"));

    }

    /**
     * cview is inflated only once; later calls return the same view without rebinding. initView,
     * bindSlots and initUtils run in that order because each one needs what the earlier one set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_universe, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a fresh load through searching.
        searching();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // On a TYPE_FRAGMENT_HIDE menu message, the tracks adapter is redrawn on the handler's
        // thread. Other messages reach only the superclass.
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tracksAdapter != null) {
                            tracksAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                return;
            }
        }
    }

}
