/*
 * A list screen for a signed-in member's music library, with a display mode chosen by setMode
 * before the view is built. After the enter animation, onEnterAnimationEnd sets the title and
 * adapter for that mode and starts one load through RhapsodyApi. A callback object then fills the
 * matching list field and adapter. Track modes page through results 100 at a time: pageCount and
 * pageSizes record what has loaded, and playTrackAt and showPresetDialog turn that back into a
 * paged search URL. Row taps either open a deeper fragment or start playback on the current
 * device. In alarm mode they instead hand an alarm item back to the host activity.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.MemberData;
import com.galsaza.model.rhapsody.TorrariaSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.triangle.R;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.utils.ImageUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import app.rhapsody.adapters.AlbumSearchAdapter;
import app.rhapsody.adapters.ArtistSearchAdapter;
import app.rhapsody.adapters.FragmentTracksAdapter;
import app.rhapsody.adapters.StationAdapter;
import app.rhapsody.adapters.TrackAdapterBase;

import rhapsody.ApiUrls;
import rhapsody.DataCallback;
import rhapsody.RhapsodyApi;

import app.lang.ThemeUtils;
import ui.ViewUtils;
import ui.blur.ImageLoader;

import alarm.AlarmContextParams;

import app.settings.FeatureFlags;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import analytics.PlaylistManager;

import app.favorites2.PlayMusicListFactory;

/**
 * Several kinds of list share one fragment, and almost every method branches on mode. Artist rows
 * open a second instance in mode 5 that points back to this one through setArtistContext, so
 * removals can be passed back up the chain.
 */
public class FragRhapsodyMemberData extends FragRhapsodyBase {

    /*
     ** Views
     */
    View headerView;

    private Button backButton, moreButton;

    private TextView titleView;

    private View listHeaderView;

    private Button optionButton;

    private Button presetButton;

    private ImageView playButton;

    private ImageView headerImage;

    private LayoutInflater inflater = null;

    // Display mode: 0 favorite tracks, 1 listening history, 2 tracks,
    // 3 artists, 4 albums, 5 artist albums, 6 stations.
    private int mode = -1;

    // -----------------------------------
    // Track favorite page related:
    // -----------------------------------
    private FragmentTracksAdapter trackAdapter = null;
    /**
     * Holds the loaded tracks for modes 0, 1 and 2, in load order across all pages. A pull-up load
     * appends to this list in place rather than replacing it.
     */
    private List<Tracks> tracks = null;

    // -----------------------------------
    // Artist favorite page related:
    // -----------------------------------
    private ArtistSearchAdapter artistAdapter = null;
    private List<Artist> artists = null;

    // -----------------------------------
    // Album favorite page related:
    // -----------------------------------
    private AlbumSearchAdapter albumAdapter = null;
    private List<Album> albums = null;

    /**
     * Set only through setArtistContext. A mode 5 instance with no artist never starts its album
     * load.
     */
    public Artist artist = null;
    /**
     * The mode 3 fragment that opened this mode 5 instance. onAlbumRemoved forwards removals to it
     * so that it reloads its artist list.
     */
    private FragRhapsodyMemberData parentMemberFragment = null;

    // -----------------------------------
    // Station favorite page related:
    // -----------------------------------
    private StationAdapter stationAdapter = null;
    private List<Station> stations = null;

    /**
     * Maps a tapped row to a data item. Each mode needs its own offset because of the header rows
     * above the data.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Negative positions can come from taps outside any data row; they are ignored.
            if (position < 0)
                return;
            // Track modes subtract two rows where other modes subtract one. The extra row is the
            // header added by setupListHeader, so list position 2 is track index 0.
            if (mode == 0
                    || mode == 1
                    || mode == 2) {
                // pick track.
                int pos = position - 2;

                if ((pos >= 0) && (pos < tracks.size())) {
                    playTrackAt(pos);
                }
            } else if (mode == 3) {
                // pick artist.
                int pos = position - 1;

                if ((pos >= 0) && (pos < artists.size())) {
                    Artist artist = artists.get(pos);
                    // Drills into the chosen artist by showing a new instance of this fragment in
                    // mode 5, with this instance as its parent.
                    FragRhapsodyMemberData f = new FragRhapsodyMemberData();
                    f.setMode(5);
                    f.setArtistContext(FragRhapsodyMemberData.this, artist);

                    // When this fragment is nested, navigation stays inside the parent fragment's
                    // stack. Otherwise the activity's vfrag container is replaced, and the last
                    // argument requests a back-stack entry.
                    if (getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), f, true);
                    } else {
                        FragRhapsodyBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
                    }
                }
            } else if (mode == 4
                    || mode == 5) {
                // pick album.
                int pos = position - 1;

                // Only the upper bound is checked here, so a header tap in album modes depends on
                // the position check above.
                if (pos >= albums.size())
                    return;

                Album album = albums.get(pos);

                // Opens the album detail screen. setMemberArgs passes this fragment so that detail
                // actions can call back into it, for example onAlbumRemoved.
                FragRhapsodyAlbumDetail f = new FragRhapsodyAlbumDetail();
                f.setAlbum(album);
                f.setMemberArgs(true, FragRhapsodyMemberData.this);

                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    FragRhapsodyBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            } else if (mode == 6) {
                // pick station.
                if (checkUpgradeNeeded()) { // Check if update is needed
                    return;
                }
                // Position 1 is the first station, since station lists add no extra header.
                Station station = stations.get(position - 1); // offset for list header

                SourceItemBase media = new TorrariaSourceItem();
                media.Name = station.name + " Station";
                media.Source = getSourceName();
                // The station's track list is played as a search URL built from its id, rather
                // than as a fixed list of tracks.
                media.SearchUrl = String.format(ApiUrls.getStationTracksUrl(), station.id);
                media.isRadio = false;

                // In alarm mode nothing plays. The station is returned as an alarm choice with its
                // large image as cover, and index -1 leaves the track index unset in
                // pickAlarmTrack.
                if (bAlarmMode) {
                    if (station.images != null) {
                        media.PicUrl = station.images.large;
                    }
                    pickAlarmTrack(media, -1);
                } else {
                    // Records the station in the recently played directory before queueing it,
                    // using the same search URL that playback uses.
                    PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.FavoriteItemBuilder.build(station.covert2PlayItem(), media.SearchUrl));
                    // A single placeholder AlbumInfo at index 0 is enough here, since the tracks
                    // themselves come from the search URL.
                    QueuePlaybackHelper.playAlbumList(media, Arrays.asList(new AlbumInfo[] { new AlbumInfo() }), 0);
                    setLoadingState(true);
                }
            }
        }
    };

    /**
     * Handles the header buttons. The play and preset buttons only exist, and only route here,
     * after setupListHeader has run, so those branches are reached only in track modes.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            } else if (v == moreButton) {
                FragRhapsodySearch f = new FragRhapsodySearch();

                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), f, true);
                } else {
                    FragRhapsodyBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
                }
            } else if (v == playButton) {
                // Play or pause the tracks of this page.
                togglePlayback();
            } else if (v == presetButton) {
                // Save this page as a preset.
                showPresetDialog();
            }
        }
    };

    @Override
    public void bindSlots() {
        // Only views from initView are wired here. The play and preset listeners are set in
        // setupListHeader, because those views are created later.
        backButton.setOnClickListener(clickListener);

        moreButton.setOnClickListener(clickListener);

        pullListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void initUtils() {
        ViewUtils.applyTheme(cview, true);

        // Sets the title once the views exist. The delayed task in onEnterAnimationEnd sets it
        // again for the same mode.
        updateTheme();
    }

    /**
     * True while a pull-up page load is pending. TrackListCallback reads it to choose between
     * appending and replacing, and then resets it.
     */
    private boolean refreshing = false;

    /**
     * Number of track pages currently held in tracks. It is 1 after a fresh load and grows by one
     * for each non-empty pull-up page.
     */
    private int pageCount = 0;

    /**
     * Maps a 1-based page number to the number of tracks that page returned, for example {1:100,
     * 2:100, 3:37}. playTrackAt walks these sizes to find which server page holds a given index.
     */
    private Map<Integer, Integer> pageSizes = new HashMap<Integer, Integer>();

    /**
     * Runs once, from onCreateView, before bindSlots, which relies on the buttons and list found
     * here.
     */
    @Override
    public void initView() {
        cview.setBackgroundColor(resources.getColor(R.color.content_bg));

        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(cview);

        // Looked up after initPageView, and before anything else touches the list.
        pullListView = (PTRListView) cview.findViewById(R.id.vlist);

        // The plain track mode (2) starts with pull-to-refresh disabled. onResume turns on pulling
        // from the end only for mode 0.
        if (mode == 2) {
            pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    protected void onEnterAnimationEnd() {
        super.onEnterAnimationEnd();

        // The loading view is shown before the 150 ms delay below, so it covers the gap until the
        // mode's load begins.
        showLoadingView(15L * 1000L);

        // Defers the per-mode setup by 150 ms. Each branch sets the title, attaches the adapter
        // and starts exactly one load, and the list stays empty until its callback runs.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mode == 0) {
                    titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                            "torraria_Favorite_Tracks"));
                    // Track modes must build the header and trackAdapter before loading, because
                    // TrackListCallback writes to trackAdapter and refreshHeaderArt uses
                    // listHeaderView and headerImage.
                    setupListHeader();
                    // The first page is 100 tracks from offset 0, and force is true; pull-up loads
                    // pass false.
                    loadFavoriteTracksPage(100, 0, true);
                } else if (mode == 1) {
                    titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                            "torraria_Listening_History"));
                    setupListHeader();
                    loadListeningHistory();
                } else if (mode == 2) {
                    titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                            "torraria_Tracks"));
                    setupListHeader();
                    loadTracksPage(100, 0, true);
                } else if (mode == 3) {
                    titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                            "torraria_Artists"));
                    artistAdapter = new ArtistSearchAdapter(FragRhapsodyMemberData.this);
                    pullListView.setAdapter(artistAdapter);
                    loadArtists();
                } else if (mode == 4) {
                    titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                            "torraria_Albums"));
                    albumAdapter = new AlbumSearchAdapter(FragRhapsodyMemberData.this);
                    albumAdapter.setShowMore(true);
                    pullListView.setAdapter(albumAdapter);
                    loadAlbums();
                } else if (mode == 6) {
                    titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                            "torraria_Stations"));
                    stationAdapter = new StationAdapter(FragRhapsodyMemberData.this);
                    stationAdapter.setMoreHidden(bAlarmMode);
                    stationAdapter.setArtistsVisible(false);
                    // The listener is created once and reused, so repeated setups share the same
                    // instance.
                    if (stationSelectListener == null) {
                        stationSelectListener = new StationSelectListener();
                    }
                    stationAdapter.setOnStationMoreClickListener(stationSelectListener);
                    pullListView.setAdapter(stationAdapter);
                    loadStations();
                } else if (mode == 5) {
                    titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                            "torraria_Albums"));
                    albumAdapter = new AlbumSearchAdapter(FragRhapsodyMemberData.this);
                    albumAdapter.setShowMore(true);
                    pullListView.setAdapter(albumAdapter);
                    // Needs the artist set by setArtistContext; without it no request is made.
                    loadArtistAlbums();
                }
            }

        }, 150L);
    }

    /**
     * Must be called before the view is created, since initView and the later setup read mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Shared by all three track loaders, so every track page arrives in the same callback,
     * together with its refreshing and paging state.
     */
    TrackListCallback trackCallback = null;

    /*
     ** Load favorite tracks page.
     */
    private void loadFavoriteTracksPage(int limit, int offset, boolean force) {
        // Requests one page of the member's favorite tracks. Passing the stored callback keeps
        // results flowing through the shared paging logic.
        showLoadingView(15L * 1000L);

        if (trackCallback == null)
            trackCallback = new TrackListCallback();
        RhapsodyApi.getMemberFavoriteTracks(selectedUUID, limit, offset, trackCallback, force);
    }

    /**
     * Pull-down does nothing. Pull-up requests the next 100 tracks after those already held, and
     * this listener is only attached in onResume for mode 0.
     */
    PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // With nothing loaded there is no next page to ask for, so the spinner is stopped
            // straight away.
            if ((tracks == null) || (tracks.size() == 0)) {
                pullListView.onRefreshComplete();
                return;
            }

            if (mode == 0) {
                refreshing = true;
                // The next offset comes from the count of loaded pages. With 2 pages held it is
                // 200, which asks for tracks 200 to 299.
                int offset = pageCount * 100;
                loadFavoriteTracksPage(100, offset, false);
            } else if (mode == 2) {
                refreshing = true;
                int offset = pageCount * 100;
                loadTracksPage(100, offset, false);
            }
        }

    };

    /*
     ** Load listening history
     */
    private void loadListeningHistory() {
        // Fetches listening history in one request, with no limit or offset. Its callback
        // therefore leaves pageCount at 1 and pageSizes holding a single entry.
        showLoadingView(15L * 1000L);

        if (trackCallback == null)
            trackCallback = new TrackListCallback();
        RhapsodyApi.getAllTracksInLibrary(selectedUUID, trackCallback);
    }

    /*
     ** Load tracks page.
     */
    private void loadTracksPage(int limit, int offset, boolean force) {
        // Same paging contract as loadFavoriteTracksPage, but for the member's library tracks
        // (mode 2).
        showLoadingView(15L * 1000L);

        if (trackCallback == null)
            trackCallback = new TrackListCallback();
        RhapsodyApi.getTracksPage(selectedUUID, limit, offset, trackCallback, force);
    }

    /**
     * Keeps the list header in step with tracks. With no tracks it shows default artwork, hides
     * the header and shows the empty message; otherwise it shows the first track's album artwork.
     */
    private void refreshHeaderArt() {
        if ((tracks == null) || (tracks.size() == 0)) {
            ImageLoader.loadResource(headerImage, getActivity(), R.drawable.defaultrahpsodyartwork_002);
            listHeaderView.setVisibility(View.INVISIBLE);

            String empty = ThemeUtils.getString(WAApplication.sInstance, 0,
                    "torraria_Add_to_Favorite_Tracks_for_quick_access_to_your_most_often_played_songs_");
            showEmptyView7(cview, true, empty);
            return;
        }

        listHeaderView.setVisibility(View.VISIBLE);
        showEmptyView7(cview, false, null);

        // The header image comes from the image server and is built from the first track's album
        // id, so it changes whenever the first track changes.
        String url = String
                .format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",
                        tracks.get(0).album.id);
        loadBitmapArtwork(headerImage, url);
    }

    /**
     * Builds the header row for track modes and attaches trackAdapter. It must run before any
     * track load, because the callbacks use both.
     */
    private void setupListHeader() {
        listHeaderView = inflater.inflate(R.layout.rhapsody_header_layout, null);
        // AbsListView layout params are required for a view added as a list header. The height
        // comes from a dimension resource.
        listHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.width_150)));
        headerImage = (ImageView) listHeaderView.findViewById(R.id.vcontent_header_img);
        optionButton = (Button) listHeaderView.findViewById(R.id.voption);
        optionButton.setVisibility(View.GONE);
        presetButton = (Button) listHeaderView.findViewById(R.id.vpreset);
        presetButton.setOnClickListener(clickListener);
        playButton = (ImageView) listHeaderView.findViewById(R.id.vplay);
        playButton.setOnClickListener(clickListener);

        // Presets are not offered in alarm mode or when the feature flag hides them.
        if (FeatureFlags.presetHidden || bAlarmMode) {
            presetButton.setVisibility(View.GONE);
        }

        // The header is added before setAdapter below, an order that older ListView versions
        // require. It is also why track rows are offset by one more position.
        pullListView.getRefreshableView().addHeaderView(listHeaderView);

        trackAdapter = new FragmentTracksAdapter(this);
        // In alarm mode the per-track more button is hidden, so track options cannot be opened
        // while picking an alarm.
        trackAdapter.setMoreHidden(bAlarmMode);
        if (trackSelectListener == null) {
            trackSelectListener = new TrackSelectListener();
        }
        trackAdapter.setClickListener(trackSelectListener);
        pullListView.setAdapter(trackAdapter);
    }

    /*
     ** Check if any track on current page is playing on current device.
     ** If it is, then update the play button on top header.
     */
    private boolean updateDevicePlayback(List<Tracks> page) {
        // Returns true only when the current device's source contains this fragment's source name
        // and isTrackPlaying matches a track in page. In that case the play icon is also set to
        // the device's status. With no device it returns false without touching the icon.
        DeviceInfoExt devInfoExt;
        DeviceItem activeDevice = WAApplication.sInstance.currentDevice;

        if (activeDevice == null)
            return false;

        devInfoExt = activeDevice.devInfoExt;

        String trackSource = devInfoExt.getDlnaTrackSource();
        // A plain substring test: any track source that contains getSourceName() counts as this
        // source.
        if (trackSource.contains(getSourceName())) {
            // This source is currently playing on current device,
            // check if any track of this page is playing.
            if ((page == null) || (page.size() == 0)) {
                // The source matches but this page holds no tracks, so the icon is forced to the
                // stopped look and the method still returns false.
                updatePlayIcon("STOPPED");
            } else {
                for (int i = 0; i < page.size(); i++) {
                    if (isTrackPlaying(page.get(i).id)) {
                        // Update the play button and return.
                        updatePlayIcon(devInfoExt.getDlnaPlayStatus());

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /*
     ** Play the page that holds the track at the given index.
     */
    private void playTrackAt(int index) {
        // Turns a flat index into a server page and an offset within that page, then either starts
        // playback of that page or returns it as an alarm choice.
        if (checkUpgradeNeeded()) { // Check if firmware upgrade is needed
            return;
        }
        SourceItemBase media;

        // Guards against indexes outside the loaded tracks, which can happen after removals.
        if ((index < 0) || (index >= tracks.size()))
            return;
        media = new TorrariaSourceItem();
        media.Source = getSourceName();

        // Calculate the page index and the index within that page.
        int indexInPage = index;
        // Walks pageSizes, subtracting each page's size until the remainder falls inside a page.
        // For example, with sizes {1:100, 2:100, 3:37} and index 215: page 1 leaves 115, page 2
        // leaves 15, and page 3 stops, giving pageIndex 3 and indexInPage 15.
        int pageIndex = 1;
        int lastPassedPage = 1;

        while (true) {
            // Running past the last loaded page falls back to the last page passed. Since index is
            // below tracks.size(), this is reached only when the index lands exactly at the end of
            // the final page.
            if (pageIndex > pageCount) {
                pageIndex = lastPassedPage;
                break;
            }
            int remaining = indexInPage - pageSizes.get(pageIndex);
            if (remaining < 0)
                break;
            lastPassedPage = pageIndex;
            pageIndex++;
            indexInPage = remaining;
        }

        // Format the url.
        if (mode == 0) {
            // The URL asks for 100 tracks at the page's server offset. For pageIndex 3 that is
            // offset 200, so indexInPage lines up with what the device loads.
            media.SearchUrl = String.format(ApiUrls.getFavoritesUrl(), 100, (pageIndex - 1) * 100);
            media.Name = "Torraria favorite tracks";
        } else if (mode == 2) {
            media.SearchUrl = String.format(ApiUrls.getLibraryTracksUrl(), 100, (pageIndex - 1) * 100);
            media.Name = "Torraria my tracks";
        } else if (mode == 1) {
            // Listening history has no paging, so its URL needs no offset.
            media.SearchUrl = String.format(ApiUrls.getListensUrl());
            media.Name = "Torraria listening history";
        }

        if (bAlarmMode) {
            if (tracks.get(index) != null && tracks.get(index).album != null && tracks.get(index).album.images != null) {
                media.PicUrl = tracks.get(index).album.images.large;
            }
            // Alarm items store the in-page index, which pickAlarmTrack converts to a 1-based
            // track index.
            pickAlarmTrack(media, indexInPage);
        } else {
            List<AlbumInfo> albums = new ArrayList<AlbumInfo>();

            // Playback gets one placeholder AlbumInfo per track in the chosen page, so indexInPage
            // selects the right entry from the tracks the device fetches through SearchUrl.
            for (int i = 0; i < pageSizes.get(pageIndex); i++) {
                AlbumInfo info = new AlbumInfo();
                albums.add(info);
            }
            MemberData memberData = new MemberData();
            memberData.name = media.Name;
            // showType takes the display mode, so the recently played entry records which list it
            // came from.
            memberData.showType = mode;
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.FavoriteItemBuilder.build(memberData.covert2PlayItem(), media.SearchUrl));
            QueuePlaybackHelper.playAlbumList(media, albums, indexInPage);
            // Show loading progress.
            setLoadingState(true);
        }

    }

    /**
     * Builds an alarm context from the item's search URL and hands it to the host. The cast means
     * alarm mode only works when the activity is an AlarmMusicSelectActivity.
     */
    private void pickAlarmTrack(SourceItemBase track, int index) {
        AlarmContextParams params = new AlarmContextParams();
        params.searchUrl = track.SearchUrl;
        // A negative index, as stations pass, leaves trackIndex at its default. Otherwise the
        // 0-based index becomes 1-based, so index 15 is stored as 16.
        if (index >= 0) {
            params.trackIndex = index + 1;
        }

        AlarmContextItem alarmItem = new AlarmContextItem(getSourceName(), params);
        alarmItem.setName(track.Name);
        alarmItem.setAlbum_Cover(track.PicUrl);

        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(alarmItem);
    }

    /*
     ** Remove a station from the list and reload the stations.
     */
    private void removeStation(Station station) {
        // Removes the station locally so the list updates at once, then reloads the station list
        // from the server to resync.
        if ((stations == null) || (stations.size() == 0)) {
            return;
        }

        // Iterating backwards lets remove(i) run without skipping the next element, and it drops
        // every entry with a matching id.
        for (int i = stations.size() - 1; i >= 0; i--) {
            if (stations.get(i).id.equals(station.id)) {
                stations.remove(i);
            }
        }

        if (stations.size() == 0) {
            stationAdapter.setStations(null);
            String empty = ThemeUtils.getString(WAApplication.sInstance, 0,
                    "torraria_Save_radio_stations_for_quick_access_");
            showEmptyView7(cview, true, empty);
        } else {
            showEmptyView7(cview, false, null);
        }

        stationAdapter.setStations(stations);
        loadStations();
    }

    /*
     ** Remove a track from the list, if possible.
     */
    private void removeTrack(Tracks track) {
        // Removes every track with the given id and redraws. refreshHeaderArt then switches to the
        // empty view if that was the last track. pageSizes is left unchanged.
        if ((tracks == null) || (tracks.size() == 0))
            return;

        for (int i = tracks.size() - 1; i >= 0; i--) {
            if (tracks.get(i).id.equals(track.id)) {
                tracks.remove(i);
            }
        }

        trackAdapter.setTracks(tracks);
        refreshHeaderArt();

        if (mode == 0) {
            // Delayed task that does nothing.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {

                }

            }, 2000L);
        }
    }

    /**
     * Does nothing when the fragment is detached, when there is no header, or in alarm mode, so
     * callers may call it at any time.
     */
    private void updatePlayIcon(String playstatus) {
        if (getActivity() == null)
            return;
        if (playButton == null)
            return;

        if (bAlarmMode) {
            return;
        }

        // Clears the background first, since only the transitioning state sets one and it must not
        // stay on for the other states.
        playButton.setBackground(null);
        if (playstatus.equals("STOPPED")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (playstatus.equals("PLAYING")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (playstatus.equals("TRANSITIONING")) {
            ImageUtils.setAnimatedImage(R.drawable.play_transitioning, playButton);
            playButton
                    .setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    private void updateTheme() {
        if (mode == 0) {
            titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                    "torraria_Favorite_Tracks"));
        } else if (mode == 1) {
            titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                    "torraria_Listening_History"));
        } else if (mode == 2) {
            titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                    "torraria_Tracks"));
        } else if (mode == 3) {
            titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                    "torraria_Artists"));
        } else if (mode == 4) {
            titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                    "torraria_Albums"));
        } else if (mode == 6) {
            titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                    "torraria_Stations"));
        } else if (mode == 5) {
            titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0,
                    "torraria_Albums"));
        }
    }

    /**
     * In alarm mode this just picks the first track. Otherwise, if a track from this page is
     * already on the current device, it toggles that playback; if not, it starts this list from
     * track 0.
     */
    private void togglePlayback() {
        // Toggle playback for the tracks on this page.
        if (bAlarmMode) {
            playTrackAt(0);
            return;
        }

        DeviceInfoExt devInfoExt;
        DeviceItem activeDevice = WAApplication.sInstance.currentDevice;

        if (activeDevice == null)
            return;

        devInfoExt = activeDevice.devInfoExt;

        // Also refreshes the icon as a side effect, and decides between toggling existing playback
        // and starting new playback.
        if (updateDevicePlayback(tracks)) {
            // A track of this page is playing on current device,
            // so only play or pause it.
            String playstatus = devInfoExt.getDlnaPlayStatus();

            // Paused and stopped both resume with play, and playing pauses. Any other status
            // leaves playstatus unchanged, so the device is not commanded and only the icon is
            // refreshed.
            if (playstatus.equals("STOPPED")) {
                DeviceService ds = WAApplication.sInstance.getActiveServiceProvider();

                if (ds == null)
                    return;
                ds.play();
                playstatus = "PLAYING";
            } else if (playstatus.equals("PLAYING")) {
                DeviceService ds = WAApplication.sInstance.getActiveServiceProvider();

                if (ds == null)
                    return;
                ds.pause();
                playstatus = "PAUSED_PLAYBACK";
            } else if (playstatus.equals("PAUSED_PLAYBACK")) {
                DeviceService ds = WAApplication.sInstance.getActiveServiceProvider();

                if (ds == null)
                    return;

                ds.play();
                playstatus = "PLAYING";
            }

            // The status is stored locally right after the command, so the icon changes without
            // waiting for the device to report a new status.
            devInfoExt.setDlnaPlayStatusByLocal(playstatus);
            updatePlayIcon(playstatus);
        } else {
            // Without loaded tracks there is nothing to start.
            if ((tracks == null) || (this.tracks.size() == 0)) {
                return;
            }

            playTrackAt(0);
        }
    }

    private void showPresetDialog() {
        // Presets are built only for the three track modes; every other mode returns right away.
        if ((mode == 2)
                || (mode == 0)
                || (mode == 1)) {

        } else {
            // preset is only available for track,
            // favorite tracks, and listening history. Not
            // available for other pages.
            return;
        }

        if ((tracks == null) || (tracks.size() == 0))
            return;

        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = cview;
        item.search_id = 0L;

        if (mode == 0) {
            // The preset points at the last loaded page. With pageCount 3 the offset is (3 - 1) *
            // 100 = 200.
            int offset = (pageCount - 1) * 100;
            item.searchUrl = String.format(ApiUrls.getFavoritesUrl(), 100, offset);
            item.title = "Torraria favorite tracks";
            item.queueName = "Torraria favorite tracks";
        } else if (mode == 2) {
            int offset = (pageCount - 1) * 100;
            item.searchUrl = String.format(ApiUrls.getLibraryTracksUrl(), 100, offset);
            item.title = "Torraria my tracks";
            item.queueName = "Torraria my tracks";
        } else if (mode == 1) {
            item.searchUrl = String.format(ApiUrls.getListensUrl());
            item.title = "Torraria listening history";
            item.queueName = "Torraria listening history";
        }

        item.search_page = 0;
        item.page_count = 0;
        // The preset artwork uses the same image server URL pattern as refreshHeaderArt, so it
        // matches the header image.
        item.strImgUrl = String.format(
                ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",
                tracks.get(0).album.id);
        item.albumlist = null;
        item.sourceType = this.getSourceName();
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        // The preset records the user name of the account built by RhapsodyApi.
        item.loginUserName = RhapsodyApi.buildAccount().getUserName();

        PubPresetFuc pre = new PubPresetFuc();
        pre.doPresetRadios(item);
    }

    /**
     * Opens the option dialog for one track. The whole list is converted to album infos so the
     * dialog gets both the track and its position in the list.
     */
    class TrackSelectListener implements TrackAdapterBase.MoreClickListener {

        @Override
        public void onMoreClick(int position, List<Tracks> tracks) {
            if ((tracks == null) || (tracks.size() == 0))
                return;

            List albumInfos = new ArrayList<>();

            for (Tracks track : tracks) {
                albumInfos.add(RhapsodyAlbumInfo.convert(
                        track, getSourceName()));
            }

            setAlbumInfos(albumInfos, position);
            // The numeric arguments choose which song options to show; 2, 9 and 10 are turned on
            // around the per-track setup calls.
            setSongOptinoVisibilityRhapsody(2, true);
            onTrackSelected(tracks.get(position));
            updateTrackOptions(tracks.get(position));
            checkTrackAndShowDialog(tracks.get(position));
            updatePlayOption();
            setSongOptinoVisibilityRhapsody(9, true);
            setSongOptinoVisibilityRhapsody(10, true);
            showDlg(cview);
        }

    }

    /*
     ** TrackListCallback
     */
    class TrackListCallback implements DataCallback<Tracks> {
        /**
         * Counts consecutive failures and is reset by any success. The same instance serves every
         * track load.
         */
        private int failureCount = 0;

        /**
         * Chooses between two paths. A pending pull-up appends the page and records its size as
         * the next page number; otherwise the page replaces tracks and paging restarts at page 1.
         */
        @Override
        public void onSuccess(List<Tracks> pageTracks) {
            dismissLoadingView();

            failureCount = 0;

            // An empty page ends a pending pull-up without changing tracks or pageCount, so the
            // same offset would be requested again on the next pull.
            if ((pageTracks == null) || (pageTracks.size() == 0)) {
                if (refreshing) {
                    refreshing = !refreshing;
                }

                refreshHeaderArt();
                pullListView.onRefreshComplete();
                return;
            }

            if (refreshing) {
                // Append to queue, increment page count.
                tracks.addAll(pageTracks);
                pageCount++;
                // Page sizes are keyed from 1. After a fresh 100-track load and one pull-up that
                // returns 37, pageSizes is {1:100, 2:37}.
                pageSizes.put(pageCount, pageTracks.size());
                refreshing = !refreshing;
                pullListView.onRefreshComplete();
            } else {
                tracks = pageTracks;
                // A non-refresh result restarts paging: earlier page sizes are cleared so that
                // playTrackAt only sees pages in the new list.
                pageCount = 1;
                pageSizes.clear();
                pageSizes.put(pageCount, pageTracks.size());
            }

            // Update track adapter.
            trackAdapter.setTracks(tracks);
            // Refreshes the play icon against the full track list, not just the new page.
            updateDevicePlayback(tracks);
            // Reset the header image.
            refreshHeaderArt();
        }

        @Override
        public void onFailure(Throwable t) {
            // The loading view is always dismissed, and a pending pull-up is ended, so the list
            // does not stay in its refreshing state after an error.
            dismissLoadingView();
            if (refreshing) {
                refreshing = !refreshing;
                pullListView.onRefreshComplete();
            }

            // From the third consecutive failure on, this returns early.
            if (++failureCount >= 3) {

                return;
            }
        }

    }

    /**
     * Loads every artist in the library in one request; there is no paging for artists, albums or
     * stations.
     */
    private void loadArtists() {
        showLoadingView(15L * 1000L);

        if (artistCallback == null)
            artistCallback = new ArtistListCallback();
        RhapsodyApi.getAllArtistsInLibrary(selectedUUID, artistCallback, true);
    }

    private void loadAlbums() {
        showLoadingView(15L * 1000L);

        if (albumCallback == null)
            albumCallback = new AlbumListCallback();
        RhapsodyApi.getAllAlbumsInLibrary(selectedUUID, albumCallback, true);
    }

    /**
     * Created lazily by loadStations and reused on each reload, including the reload after a
     * station is removed.
     */
    StationListCallback stationCallback = null;

    private void loadStations() {
        showLoadingView(15L * 1000L);

        if (stationCallback == null)
            stationCallback = new StationListCallback();
        RhapsodyApi.getAllStationsInLibrary(selectedUUID, stationCallback, true);
    }

    /*
     ** StationListCallback
     */
    class StationListCallback implements DataCallback {

        /**
         * An empty result clears the adapter and shows the save-stations message. A non-empty one
         * replaces the stations field that removeStation and row taps read.
         */
        @Override
        public void onSuccess(List stations) {
            dismissLoadingView();

            if ((stations == null) || (stations.size() == 0)) {
                stationAdapter.setStations(null);
                String empty = ThemeUtils.getString(WAApplication.sInstance, 0,
                        "torraria_Save_radio_stations_for_quick_access_");
                showEmptyView7(cview, true, empty);
            } else {
                showEmptyView7(cview, false, null);
                FragRhapsodyMemberData.this.stations = stations;
                stationAdapter.setStations(FragRhapsodyMemberData.this.stations);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            dismissLoadingView();
        }

    }

    ArtistListCallback artistCallback = null;

    /*
     ** ArtistListCallback
     */
    class ArtistListCallback implements DataCallback {

        /**
         * Replaces artists wholesale. When the list is empty, the empty message reuses the
         * favorite-tracks text.
         */
        @Override
        public void onSuccess(List artists) {
            dismissLoadingView();

            if ((artists == null) || (artists.size() == 0)) {
                String empty = ThemeUtils.getString(WAApplication.sInstance, 0,
                        "torraria_Add_to_Favorite_Tracks_for_quick_access_to_your_most_often_played_songs_");
                showEmptyView7(cview, true, empty);
                artistAdapter.setArtists(null);
            } else {
                showEmptyView7(cview, false, null);
                FragRhapsodyMemberData.this.artists = artists;
                artistAdapter.setArtists(FragRhapsodyMemberData.this.artists);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            dismissLoadingView();
        }

    }

    /**
     * Loads the first 100 albums for the chosen artist into the same AlbumListCallback that mode 4
     * uses.
     */
    private void loadArtistAlbums() {
        if (artist == null)
            return;

        showLoadingView(15L * 1000L);

        if (albumCallback == null)
            albumCallback = new AlbumListCallback();
        RhapsodyApi.getAllArtistAlbumsInLibrary(selectedUUID, artist.id, 100, 0, albumCallback);
    }

    /**
     * Shared by modes 4 and 5, so either mode's album load updates albums and albumAdapter the
     * same way.
     */
    AlbumListCallback albumCallback;

    /*
     ** AlbumListCallback
     */
    class AlbumListCallback implements DataCallback {

        /**
         * Replaces albums wholesale. Row taps in modes 4 and 5 index into this list.
         */
        @Override
        public void onSuccess(List albums) {
            dismissLoadingView();

            if ((albums == null) || (albums.size() == 0)) {
                String empty = ThemeUtils.getString(WAApplication.sInstance, 0,
                        "torraria_Add_to_Favorite_Tracks_for_quick_access_to_your_most_often_played_songs_");
                showEmptyView7(cview, true, empty);
                albumAdapter.setAlbums(null);
            } else {
                showEmptyView7(cview, false, null);
                FragRhapsodyMemberData.this.albums = albums;
                albumAdapter.setAlbums(FragRhapsodyMemberData.this.albums);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            dismissLoadingView();
        }

    }

    /**
     * Links a mode 5 child to its artist and to the mode 3 fragment that opened it. It must be
     * called before the child's view is built.
     */
    public void setArtistContext(FragRhapsodyMemberData parent, Artist artist) {
        this.artist = artist;
        this.parentMemberFragment = parent;
    }

    TrackSelectListener trackSelectListener;

    StationSelectListener stationSelectListener;

    /**
     * Opens the option dialog for one station, passing every station as an album info along with
     * the tapped position.
     */
    class StationSelectListener implements StationAdapter.OnStationMoreClickListener {

        @Override
        public void onStationMoreClick(int position, List<Station> stations) {
            if ((stations == null) || (stations.size() == 0))
                return;

            List albumInfos = new ArrayList<>();

            for (Station station : stations) {
                albumInfos.add(RhapsodyAlbumInfo.convert(station));
            }

            setAlbumInfos(albumInfos, position);

            updateStationOptions(stations.get(position));
            checkStationAndShowDialog(stations.get(position));
            showDlg(cview);
        }

    }

    /**
     * In mode 4 the albums are reloaded. In mode 5 this screen pops itself and forwards the
     * removal to its parent, whose mode 3 branch reloads the artists, since the artist may have no
     * albums left.
     */
    @Override
    protected void onAlbumRemoved(Album removedAlbum) {
        if (mode == 4) {
            loadAlbums();
        } else if (mode == 5) {
            if (getParentFragment() != null) {
                FragmentUtils.popTopFragment(getParentFragment());
            } else {
                FragmentNavigator.popTopFragment(getActivity());
            }

            if (parentMemberFragment != null) {
                parentMemberFragment.onAlbumRemoved(removedAlbum);
            }
        } else if (mode == 3) {
            loadArtists();
        }
    }

    @Override
    protected void onStationRemoved(Station removedStation) {
        if (mode == 6) {
            removeStation(removedStation);
        }
    }

    /**
     * removedSource uses the same numbering as mode, so a removal only applies on the list it came
     * from.
     */
    @Override
    protected void onTrackRemovedFrom(Tracks removedTrack, int removedSource) {
        if (mode == removedSource) {
            removeTrack(removedTrack);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The view is built only once and cached in cview, so returning to this fragment reuses it.
     * The stored inflater is what setupListHeader uses later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);

            this.inflater = LayoutInflater.from(getActivity());

            // The order matters: initView finds the views, bindSlots wires them, and initUtils
            // themes them and sets the title.
            initView();

            bindSlots();

            initUtils();
        }

        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only favorite tracks support pull-up paging; the listener is attached here so that
        // pulling from the end loads the next page.
        if (mode == 0) {
            pullListView.setJustScrolling(false);
            pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            pullListView.setOnRefreshListener(refreshListener);
        }
    }

    /**
     * When a fragment-hide message arrives, the visible list is redrawn on the handler's thread
     * and, for track modes, the play icon is rechecked.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menu = (MessageMenuObject) data;
            if (menu.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE && handler != null) {
                // Posting the work defers the adapter refresh and playback check out of the
                // notifying call and onto the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mode == 2 || mode == 1 || mode == 0) {
                            if (trackAdapter != null) {
                                trackAdapter.notifyDataSetChanged();
                            }
                            updateDevicePlayback(tracks);
                        } else if (mode == 6) {
                            if (stationAdapter != null) {
                                stationAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }
    }
}
