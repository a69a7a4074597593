/*
 * Shows one album's detail page: a header with cover art and play, preset and option buttons, a
 * second header with name, first tag, artist, release date and label, and a list of the album's
 * tracks. The caller sets the album (and optionally member mode and a track id) before the view is
 * built; onCreateView builds the views once, and after the enter animation the album detail is
 * requested and onAlbumLoaded binds it. In member mode a second request fetches the library's
 * tracks through TracksLoadListener, which replaces album.tracks. Play and row clicks either queue
 * the album on the current device or, in alarm mode, hand a source back to the alarm activity. The
 * addingToPlaylist flag is shared between the two options dialogs and optionAddToPlaylistRhapsody.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.TorrariaSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.triangle.R;
import com.galsaza.utils.ImageUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;

import app.favorites2.PlayMusicListFactory;
import app.lang.ThemeUtils;
import app.rhapsody.adapters.TrackAdapterBase;
import app.rhapsody.adapters.TrackListAdapter;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import analytics.PlaylistManager;
import rhapsody.ApiUrls;
import rhapsody.DataCallback;
import rhapsody.RequestCallback;
import rhapsody.RhapsodyApi;
import ui.ViewUtils;
import alarm.AlarmContextParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Album detail fragment; most actions read the shared album field and return early when it or its
 * track list is null or empty.
 */
public class FragRhapsodyAlbumDetail extends FragRhapsodyBase {

    private Button backButton = null;
    private TextView titleText = null;
    private Button moreButton = null;

    /**
     * Replaced by onAlbumLoaded only when the loaded album has a non-empty name and id, otherwise
     * the caller's album is kept.
     */
    private Album album = null;
    /**
     * Holds the id passed to setTrackId; scrollToTrack compares it with track ids, not album ids.
     */
    private String albumId = null;

    /**
     * Selects the library track URL and the library track request instead of the catalog ones.
     */
    private boolean memberMode = false;

    /**
     * True only while the album-level options dialog is open, so optionAddToPlaylistRhapsody adds
     * the whole album rather than one track.
     */
    private boolean addingToPlaylist = false;

    private View headerLayout = null;
    private Button optionButton = null;
    private Button presetButton = null;
    private ImageView playButton = null;
    private ImageView headerImage = null;

    /**
     * Kept invisible until bindAlbumInfo fills it, and hidden again when the library track request
     * fails.
     */
    private View header1View = null;
    /**
     * Handles a track row's more button: every track is converted so the options dialog gets the
     * full list plus the chosen position.
     */
    TrackAdapterBase.MoreClickListener albumInfoCallback = new TrackAdapterBase.MoreClickListener() {

        @Override
        public void onMoreClick(int position, List<Tracks> tracks) {
            // Without this guard tracks.get(position) below would throw on an empty list.
            if (tracks == null || tracks.size() == 0) {
                return;
            }
            List<AlbumInfo> playlstInfo = new ArrayList<AlbumInfo>();
            for (Tracks item : tracks) {
                playlstInfo.add(RhapsodyAlbumInfo.convert(item, FragRhapsodyAlbumDetail.this.getSourceName()));
            }
            FragRhapsodyAlbumDetail.this.setAlbumInfos(playlstInfo, position);
            FragRhapsodyAlbumDetail.this.setSongOptinoVisibilityRhapsody(2, true);
            FragRhapsodyAlbumDetail.this.updateTrackOptions(tracks.get(position));
            FragRhapsodyAlbumDetail.this.onTrackSelected(tracks.get(position));
            FragRhapsodyAlbumDetail.this.checkTrackAndShowDialog(tracks.get(position));
            FragRhapsodyAlbumDetail.this.updatePlayOption();
            // These visibility calls come after the update and check calls above, so they are the
            // last settings applied before the dialog shows.
            FragRhapsodyAlbumDetail.this.setSongOptinoVisibilityRhapsody(9, false);
            FragRhapsodyAlbumDetail.this.setSongOptinoVisibilityRhapsody(10, true);
            FragRhapsodyAlbumDetail.this.setSongOptinoVisibilityRhapsody(13, false);
            FragRhapsodyAlbumDetail.this.setSongOptinoVisibilityRhapsody(14, false);
            // Cleared so that choosing add-to-playlist from this dialog falls through to the base
            // class's track handling.
            FragRhapsodyAlbumDetail.this.addingToPlaylist = false;
            showDlg(cview);
        }
    };
    View headerView;
    private TextView nameText = null;
    private TextView tagText = null;
    private ImageButton viewMoreButton = null;
    private TextView artistNameText = null;
    private TextView releaseDateText = null;
    private TextView labelText = null;

    private LayoutInflater inflater = null;

    private TrackListAdapter adapter = null;

    private FragRhapsodyMemberData memberData;

    /**
     * Handles the header play button in three ways: alarm selection, toggling playback when this
     * album is already current on the device, or queuing the album from its first track.
     */
    private void playOrPause() {
        // In alarm mode nothing plays; the source is returned at row 0, which startAlarmSelect
        // turns into position 1.
        if (bAlarmMode) {
            if (album == null || album.tracks == null || album.tracks.size() == 0) {
                return;
            }
            SourceItemBase source = new SourceItemBase();
            source.Name = album.name;
            source.Source = getSourceName();
            if (memberMode) {
                // The library URL takes only the album id, while the catalog URL takes the album
                // id and a fixed second argument.
                source.SearchUrl = String.format(ApiUrls.getLibraryAlbumTracksUrl(), album.id);
            } else {
                source.SearchUrl = String
                        .format(ApiUrls.getAlbumTracksUrl(), album.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
            }
            startAlarmSelect(source, 0);
            return;
        }

        DeviceItem item = WAApplication.sInstance.currentDevice;
        if (item == null) {
            return;
        }
        final DeviceInfoExt devInfo = item.devInfoExt;
        // If a track of this album is current, the device state is toggled: STOPPED and
        // PAUSED_PLAYBACK call play and become PLAYING, PLAYING calls pause and becomes
        // PAUSED_PLAYBACK; any other state, such as TRANSITIONING, is stored and shown unchanged.
        if (isAlbumPlayingOnDevice(album.tracks)) {
            String state = devInfo.getDlnaPlayStatus();
            if (state.equals("STOPPED")) {
                final DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null) {
                    return;
                }
                service.play();
                state = "PLAYING";
            } else if (state.equals("PLAYING")) {
                final DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null) {
                    return;
                }
                service.pause();
                state = "PAUSED_PLAYBACK";
            } else if (state.equals("PAUSED_PLAYBACK")) {
                final DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null) {
                    return;
                }
                service.play();
                state = "PLAYING";
            }

            // Storing the expected state locally lets the button change at once instead of waiting
            // for the device to report it.
            devInfo.setDlnaPlayStatusByLocal(state);
            updatePlayButton(state);
        } else {
            // Starting a new queue is blocked when checkUpgradeNeeded reports true, before any
            // album data is read.
            if (checkUpgradeNeeded()) {
                return;
            }
            if (album == null || album.tracks == null || album.tracks.size() == 0) {
                return;
            }
            TorrariaSourceItem source = new TorrariaSourceItem();
            source.Name = album.name;
            source.Source = getSourceName();
            if (memberMode) {
                source.SearchUrl = String.format(ApiUrls.getLibraryAlbumTracksUrl(), album.id);
            } else {
                source.SearchUrl = String
                        .format(ApiUrls.getAlbumTracksUrl(), album.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
            }
            // The album is recorded in the "Recently played" directory before the queue is
            // started, using the same search URL as the queue.
            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                    PlayMusicListFactory.INSTANCE.buildRhapsodyList(album.covert2PlayItem(), source.SearchUrl));
            // Queuing begins at index 0 and the loading state is set until playback reports back.
            QueuePlaybackHelper.playAlbumTracks(source, Arrays.asList(new AlbumInfo()), 0);
            setLoadingState(true);
        }
    }

    /**
     * Builds a preset entry for the whole album, using the same track URL rule as playback and the
     * album's 500x500 cover image.
     */
    private void addToPreset() {
        if (album == null) {
            return;
        }
        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = cview;
        item.search_id = 0L;
        if (memberMode) {
            item.searchUrl = String.format(ApiUrls.getLibraryAlbumTracksUrl(), album.id);
        } else {
            item.searchUrl = String.format(ApiUrls.getAlbumTracksUrl(), album.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        }
        item.title = album.name;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = String
                .format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
        item.albumlist = null;
        item.queueName = album.name;
        item.sourceType = getSourceName();
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        // The preset carries the logged-in account's user name.
        item.loginUserName = RhapsodyApi.buildAccount().getUserName();
        PubPresetFuc func = new PubPresetFuc();
        func.doPresetRadios(item);
    }

    TracksLoadListener tracksListener = null;

    /**
     * Receives the library track list requested by onAlbumLoaded in member mode.
     */
    class TracksLoadListener implements DataCallback<Tracks> {

        private int retryCount = 0;

        @Override
        public void onFailure(Throwable throwable) {
            dismissLoadingView();
            retryCount++;

            // On failure the info header is hidden and the empty view shows the no-result text.
            header1View.setVisibility(View.INVISIBLE);
            showEmptyView7(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_NO_Result"));
        }

        @Override
        public void onSuccess(List<Tracks> tracks) {
            dismissLoadingView();
            retryCount = 0;
            showEmptyView7(cview, false, ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_NO_Result"));
            // The library list replaces album.tracks, so later scrolling, row clicks and the
            // playing check all use it.
            album.tracks = tracks;
            adapter.setTracks(album.tracks);
            scrollToTrack(album);
            // Called for its play button update; the boolean result is not needed here.
            isAlbumPlayingOnDevice(album.tracks);
        }

    }

    AlbumLoadListener albumListener;

    /**
     * Receives the album detail requested in onEnterAnimationEnd; both outcomes go through
     * onAlbumLoaded.
     */
    class AlbumLoadListener implements RequestCallback<Album, String> {

        private int retryCount = 0;

        @Override
        public void onFailure(Throwable throwable, String s) {
            retryCount++;
            // On failure the album set by the caller is bound instead, so its existing data is
            // still shown.
            onAlbumLoaded(album);
        }

        @Override
        public void onSuccess(Album data, String s) {
            retryCount = 0;
            onAlbumLoaded(data);
        }
    }

    /**
     * Only in member mode: leaves this page, through the parent fragment when nested or the
     * activity otherwise, then tells memberData so it can drop the album.
     */
    @Override
    protected void onAlbumRemoved(Album data) {
        if (memberMode) {
            if (getParentFragment() != null) {
                FragmentUtils.popTopFragment(getParentFragment());
            } else {
                FragmentNavigator.popTopFragment(getActivity());
            }
            if (memberData != null) {
                memberData.onAlbumRemoved(data);
            }
        }
    }

    @Override
    protected void onEnterAnimationEnd() {
        super.onEnterAnimationEnd();
        // The loading view is given a 15000 ms limit, and the request is posted 150 ms later.
        showLoadingView(15000L);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is created once and reused if the animation ends again.
                if (albumListener == null) {
                    albumListener = new AlbumLoadListener();
                }
                // Needs album to have been set through setAlbum before the fragment is shown.
                RhapsodyApi.getAlbumDetail(album.id, albumListener);
            }
        }, 150L);
    }

    /**
     * Inflates both list headers and, when an album is set, attaches them with the track adapter
     * to the list.
     */
    private void initHeaderViews() {
        headerLayout = inflater.inflate(R.layout.rhapsody_header_layout, null);
        // Width comes from menuTopOffset and height from the width_150 dimension.
        final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                WAApplication.sInstance.menuTopOffset,
                resources.getDimensionPixelOffset(R.dimen.width_150));
        headerLayout.setLayoutParams(layoutParams);
        headerImage = (ImageView) headerLayout.findViewById(R.id.vcontent_header_img);
        optionButton = (Button) headerLayout.findViewById(R.id.voption);
        optionButton.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);
        presetButton = (Button) headerLayout.findViewById(R.id.vpreset);
        playButton = (ImageView) headerLayout.findViewById(R.id.vplay);
        if (FeatureFlags.presetHidden || bAlarmMode) {
            presetButton.setVisibility(View.GONE);
        }

        header1View = inflater.inflate(R.layout.rhapsody_header1_layout, null);
        header1View.setVisibility(View.INVISIBLE);
        nameText = (TextView) header1View.findViewById(R.id.name);
        tagText = (TextView) header1View.findViewById(R.id.tag);
        viewMoreButton = (ImageButton) header1View.findViewById(R.id.view_more);
        artistNameText = (TextView) header1View.findViewById(R.id.artist_name);
        releaseDateText = (TextView) header1View.findViewById(R.id.release_date);
        labelText = (TextView) header1View.findViewById(R.id.label);
        nameText.setTextColor(ThemeColors.whitePlain);
        tagText.setTextColor(ThemeColors.grayLabel);
        artistNameText.setTextColor(ThemeColors.grayLabel);
        releaseDateText.setTextColor(ThemeColors.grayLabel);
        labelText.setTextColor(ThemeColors.grayLabel);

        // The view-more icon is tinted with the white theme color, and the background is set only
        // when both the drawable and its tinted copy exist.
        Drawable draw = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "sourcehome_raphsody_002");
        if (draw != null) {
            Drawable drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, draw, ThemeColors.whitePlain);
            if (drawable != null) {
                viewMoreButton.setBackground(drawable);
            }
        }

        // Without an album no headers or adapter are attached, so the list stays empty.
        if (album == null) {
            return;
        }

        // The two headers take the first list positions, which is why row clicks subtract
        // getHeaderViewsCount.
        pullListView.getRefreshableView().addHeaderView(headerLayout);
        pullListView.getRefreshableView().addHeaderView(header1View);
        adapter = new TrackListAdapter();
        // In alarm mode the per-row more buttons are hidden, matching the hidden option and preset
        // buttons.
        adapter.setMoreHidden(bAlarmMode);
        adapter.setClickListener(albumInfoCallback);
        pullListView.setAdapter(adapter);

        loadHeaderImage();
    }

    private void loadHeaderImage() {
        if (album == null) {
            return;
        }
        String url = String
                .format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
        loadBitmapArtwork(headerImage, url);
    }

    /**
     * Uses English month names whatever the device locale and the default time zone; the pattern
     * has no space after the comma, giving text such as "March 5,2015".
     */
    private String formatReleaseDate(long milliseconds) {
        return new SimpleDateFormat("MMMM d,yyyy", Locale.ENGLISH).format(new Date(milliseconds));
    }

    /**
     * Returns true only when the current device's track source contains this source name and one
     * of the given tracks is the playing one, then shows that device state on the play button.
     */
    private boolean isAlbumPlayingOnDevice(List<Tracks> tracks) {
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if (item == null) {
            return false;
        }
        final DeviceInfoExt devInfo = item.devInfoExt;
        if (devInfo.getDlnaTrackSource().contains(getSourceName())) {
            // A matching source with no tracks shows the STOPPED icon and still returns false.
            if (tracks == null || tracks.size() == 0) {
                updatePlayButton("STOPPED");
            } else {
                for (int i = 0; i < tracks.size(); i++) {
                    if (isTrackPlaying(tracks.get(i).id)) {
                        updatePlayButton(devInfo.getDlnaPlayStatus());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Opens the options dialog for the album as a single entry: index 2 is made visible and
     * indices 0, 1 and 3 to 12 hidden.
     */
    private void showAlbumOptions() {
        if (album == null) {
            return;
        }
        List<AlbumInfo> playlstInfo = new ArrayList<AlbumInfo>();
        playlstInfo.add(RhapsodyAlbumInfo.convert(album));
        setAlbumInfos(playlstInfo, 0);
        setSongOptinoVisibilityRhapsody(2, true);
        updateAlbumOptions(album);
        checkAlbumAndShowDialog(album);
        setSongOptinoVisibilityRhapsody(false, 0, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        // Set last so optionAddToPlaylistRhapsody treats the next add as an album add.
        addingToPlaylist = true;
        showDlg(cview);
    }

    /**
     * Returns the chosen source to the alarm activity; callers reach it only in alarm mode, where
     * the host activity is AlarmMusicSelectActivity.
     */
    private void startAlarmSelect(SourceItemBase source, int position) {
        AlarmContextParams params = new AlarmContextParams();
        params.searchUrl = source.SearchUrl;
        // The alarm position is one-based: row 0 becomes 1, row 4 becomes 5.
        params.position = position + 1;

        AlarmContextItem getAContext = new AlarmContextItem(getSourceName(), params);
        getAContext.setName(source.Name);
        getAContext.setAlbum_Cover(source.PicUrl);

        AlarmMusicSelectActivity musicActivity = (AlarmMusicSelectActivity) getActivity();
        musicActivity.returnAlarmItem(getAContext);
    }

    /**
     * Fills the title and info header; only the first tag is shown and the tag view is hidden when
     * there are none.
     */
    private void bindAlbumInfo(Album album) {
        titleText.setText(album.name);
        nameText.setText(album.name);
        tagText.setVisibility(View.GONE);
        if (album.tags != null && album.tags.tags != null && album.tags.tags.size() > 0) {
            tagText.setText(album.tags.tags.get(0));
            tagText.setVisibility(View.VISIBLE);
        }
        if (album.artist != null) {
            // With no artist the artist text keeps its previous value.
            artistNameText.setText(album.artist.name);
        }
        releaseDateText.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Release_Date") + ": " + formatReleaseDate(album.released));
        // A null label shows as the label caption followed by an empty value.
        labelText.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Label") + ": " + (album.label == null ? "" : album.label));
        header1View.setVisibility(View.VISIBLE);
    }

    /**
     * Used in member mode to show the current tracks as the filtered list while the library
     * request is pending.
     */
    private void setTracks(List<Tracks> tracks) {
        adapter.setFilteredTracks(tracks);
    }

    /**
     * Binds loaded or fallback album data; in member mode it also starts the library track
     * request, whose result arrives later in TracksLoadListener.
     */
    private void onAlbumLoaded(Album data) {
        dismissLoadingView();
        if (data != null && !TextUtils.isEmpty(data.name) && !TextUtils.isEmpty(data.id)) {
            this.album = data;
        }
        if (memberMode) {
            if (tracksListener == null) {
                tracksListener = new TracksLoadListener();
            }
            RhapsodyApi.getAlbumsTracksInLibrary(selectedUUID, album.id, true, tracksListener);
            setTracks(album.tracks);
        } else {
            adapter.setTracks(album.tracks);
        }

        bindAlbumInfo(album);
        scrollToTrack(album);
        // Run after binding so the play button matches the device once tracks are in the list.
        isAlbumPlayingOnDevice(album.tracks);
    }

    /**
     * Sets the play button image for a device state; alarm mode leaves it untouched.
     */
    private void updatePlayButton(String state) {

        if (bAlarmMode) {
            return;
        }
        // The background is cleared first so the transitioning background does not remain after
        // the state changes.
        playButton.setBackground(null);

        if (state.equals("STOPPED")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (state.equals("PLAYING")) {
            playButton.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (state.equals("TRANSITIONING")) {
            ImageUtils.loadImage(R.drawable.play_transitioning, playButton);
            playButton.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            playButton.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * Dispatches header and title bar clicks by comparing the clicked view with each stored
     * button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // Navigation goes through the parent fragment when this page is nested, otherwise
                // through the activity's vfrag container.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            } else if (v == moreButton) {
                FragRhapsodySearch newFrag = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), newFrag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, newFrag, true);
                }
            } else if (v == viewMoreButton) {
                // Opening the artist page needs the album's artist; without one the click does
                // nothing.
                if (album.artist == null) {
                    return;
                }

                FragRhapsodyArtistDetail newFrag = new FragRhapsodyArtistDetail();
                newFrag.setArtist(album.artist);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), newFrag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, newFrag, true);
                }
            } else if (v == optionButton) {
                showAlbumOptions();
            } else if (v == playButton) {
                playOrPause();
            } else if (v == presetButton) {
                addToPreset();
            }
        }
    };

    /**
     * Must be called before the view is created, since initView, initHeaderViews and
     * onEnterAnimationEnd read this album.
     */
    public void setAlbum(Album album) {
        this.album = album;
    }

    /**
     * Sets member mode and the object told when a library album is removed.
     */
    public void setMemberArgs(boolean memberMode, FragRhapsodyMemberData data) {
        this.memberMode = memberMode;
        this.memberData = data;
    }

    public void setTrackId(String id) {
        this.albumId = id;
    }

    /**
     * Selects the list row of the first track whose id equals albumId; for example, a match on the
     * third track gives index 2.
     */
    public void scrollToTrack(Album album) {
        // With no track id set nothing is scrolled.
        if (StringUtils2.isBlank(albumId)) {
            return;
        }

        if (album == null || album.tracks == null || album.tracks.size() == 0) {
            return;
        }

        int index = -1;

        for (int i = 0; i < album.tracks.size(); i++) {
            Tracks track = album.tracks.get(i);
            if (!albumId.equals(track.id)) {
                continue;
            }
            index = i;
            break;
        }

        if (index != -1) {
            pullListView.getRefreshableView().setSelection(index);
        }
    }

    /**
     * Wires all header buttons to clickListener and handles track row clicks; called after
     * initView so every view exists.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        viewMoreButton.setOnClickListener(clickListener);
        optionButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkUpgradeNeeded()) {
                    return;
                }
                // Header rows come first, so with two headers list position 3 becomes track index
                // 1; negative or too-large results are ignored.
                position -= pullListView.getRefreshableView().getHeaderViewsCount();
                if (album == null || album.tracks == null || album.tracks.size() == 0 || position < 0 || position >= album.tracks.size()) {
                    return;
                }
                TorrariaSourceItem source = new TorrariaSourceItem();
                source.Name = album.name;
                source.Source = getSourceName();
                if (memberMode) {
                    source.SearchUrl = String.format(ApiUrls.getLibraryAlbumTracksUrl(), album.id);
                } else {
                    source.SearchUrl = String
                            .format(ApiUrls.getAlbumTracksUrl(), album.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
                }
                // In alarm mode the cover URL is attached and the row is handed to
                // startAlarmSelect instead of playing.
                if (bAlarmMode) {
                    source.PicUrl = String
                            .format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);

                    startAlarmSelect(source, position);
                    return;
                }
                // One entry per track keeps the list as long as the album, so the clicked position
                // lies inside it.
                List<AlbumInfo> playlstInfo = new ArrayList<AlbumInfo>();
                for (int i = 0; i < album.tracks.size(); i++) {
                    playlstInfo.add(new AlbumInfo());
                }
                PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                        PlayMusicListFactory.INSTANCE.buildRhapsodyList(album.covert2PlayItem(), source.SearchUrl));
                // The queue starts at the clicked track's index.
                QueuePlaybackHelper.playAlbumTracks(source, playlstInfo, position);
                setLoadingState(true);
            }
        });
    }

    @Override
    public void initUtils() {
        // Applies the shared view styling to the whole page.
        ViewUtils.applyStyle(cview, true);

    }

    /**
     * Looks up the title bar views and list; pullListView must be assigned before initHeaderViews
     * attaches headers and the adapter to it.
     */
    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        backButton = (Button) cview.findViewById(R.id.vback);

        titleText = (TextView) cview.findViewById(R.id.vtitle);
        titleText.setText(album == null ? "" : album.name);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        moreButton = (Button) cview.findViewById(R.id.vmore);
        // The search button is hidden on this page.
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(cview);

        pullListView = (PTRListView) cview.findViewById(R.id.vlist);
        pullListView.getRefreshableView().setDivider(new ColorDrawable(resources.getColor(R.color.vlist_sperator_gray)));
        pullListView.getRefreshableView().setDividerHeight(0);

        initHeaderViews();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The view is built only once and reused; the inflater field is set before initView because
     * initHeaderViews uses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            this.inflater = LayoutInflater.from(getActivity());
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    /**
     * For an album-level add, opens the playlist picker with the whole album; otherwise the base
     * class adds the selected track.
     */
    @Override
    public void optionAddToPlaylistRhapsody() {
        if (!addingToPlaylist) {
            super.optionAddToPlaylistRhapsody();
            return;
        }

        // An album without tracks is not passed to the playlist picker.
        if (album.tracks == null || album.tracks.size() == 0) {
            return;
        }

        FragRhapsodyMyPlaylists newFrag = new FragRhapsodyMyPlaylists();
        newFrag.setAddSource(2, null, album);
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), newFrag, true);
        } else {
            replaceFrag(getActivity(), R.id.vfrag, newFrag, true);
        }
        // The flag is reset and the options dialog closed once the picker has been opened.
        addingToPlaylist = false;
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    /**
     * When the fragment is hidden, the track list and play button are refreshed on the handler's
     * thread.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (!(data instanceof MessageMenuObject)) {
            return;

        }

        MessageMenuObject obj = (MessageMenuObject) data;
        MessageMenuType messageType = obj.getType();

        if (messageType == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            // A null handler means there is no thread to post to, so the refresh is skipped.
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    isAlbumPlayingOnDevice(album.tracks);
                }
            });
        }
    }
}
