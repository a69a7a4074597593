/*
 * Shows one playlist's tracks in a pull-to-refresh list with a header holding a banner image and
 * option, preset and play controls, and routes taps to playback, alarm selection, presets or
 * playlist edits. The caller sets the playlist, the tracks, the owned flag and the my-playlists
 * fragment before the view exists. onCreateView builds the view once through initView, bindSlots
 * and initUtils. After the enter animation, tracks are fetched unless they were already set, and
 * showTracks stores them, fills the adapter and syncs the play button. In alarm mode, play and row
 * taps hand an alarm item to the host activity instead of playing, and edits go through the API
 * with lazily created callbacks that update the screen on success.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.TorrariaSourceItem;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.ImageUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import app.rhapsody.adapters.FragmentTracksAdapter;
import app.rhapsody.adapters.TrackAdapterBase;

import alarm.AlarmContextParams;

import app.net.NoOpCallback;

import app.settings.FeatureFlags;

import dialog.DialogHelper;

import app.dialog.MessageDialog;

import app.favorites2.PlayMusicListFactory;

import analytics.PlaylistManager;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import rhapsody.ApiUrls;
import rhapsody.ArtistResultCallback;
import rhapsody.DataCallback;
import rhapsody.RhapsodyApi;

import app.lang.ThemeUtils;

import ui.ViewUtils;

/**
 * Playlist detail page. It reads cview, handler, pullListView, dlgSongOptions, selectedUUID,
 * resources and bAlarmMode, none of which are declared here, so they come from FragRhapsodyBase or
 * above.
 */
public class FragRhapsodyPlaylistTracks extends FragRhapsodyBase {
    View headerView;
    private LayoutInflater inflater = null;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;

    /**
     * The playlist shown. While it is null, play, preset, header image, delete, save and the
     * delayed load all do nothing.
     */
    private Playlists playlist = null;
    private View headerLayout = null;
    private Button optionButton = null;
    private Button presetButton = null;
    private ImageView playImage = null;

    private ImageView headerImage = null;

    private FragmentTracksAdapter adapter = null;
    /**
     * Current track list, in the same order as the adapter rows and dlgSongOptions.selectedIndex.
     * It is replaced only after a removal is confirmed.
     */
    private List<Tracks> tracks = null;

    /**
     * Gates the delete and remove options and decides which option slots the dialogs show.
     */
    private boolean isOwnPlaylist = false;

    /**
     * Told to drop the playlist once a delete succeeds, so the previous list stays in step.
     */
    private FragRhapsodyMyPlaylists myPlaylistsFragment = null;

    /**
     * Opens the options dialog for one tapped row. It converts every track to an AlbumInfo in list
     * order, so position indexes both lists the same way.
     */
    TrackAdapterBase.MoreClickListener albumListener = new TrackAdapterBase.MoreClickListener() {
        @Override
        public void onMoreClick(int position, List<Tracks> listTracks) {
            // Returns before listTracks.get(position) on an empty list, which would otherwise
            // throw.
            if (listTracks == null || listTracks.size() == 0)
                return;
            List<AlbumInfo> list = new ArrayList<AlbumInfo>();
            for (Tracks item : listTracks) {
                AlbumInfo albumInfo = RhapsodyAlbumInfo.convert(item, getSourceName());
                list.add(albumInfo);
            }
            setAlbumInfos(list, position);
            // Option slots 0 and 1 are hidden and slot 2 is shown; slot 3 appears only for the
            // user's own playlist, matching the remove guard in optionRemoveFromPlaylistRhapsody.
            setSongOptinoVisibilityRhapsody(0, false);
            setSongOptinoVisibilityRhapsody(1, false);
            setSongOptinoVisibilityRhapsody(2, true);
            setSongOptinoVisibilityRhapsody(3, isOwnPlaylist);

            updateTrackOptions(listTracks.get(position));
            onTrackSelected(listTracks.get(position));

            checkTrackAndShowDialog(listTracks.get(position));

            updatePlayOption();
            setSongOptinoVisibilityRhapsody(9, true);
            setSongOptinoVisibilityRhapsody(10, true);
            // Shown last, after all slot visibility and play option updates, so the dialog opens
            // in its final state.
            showDlg(cview);
        }
    };

    /**
     * One listener serves all five header controls, told apart by identity with the fields set in
     * initView and initHeader.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // When nested in a parent fragment, pops that fragment's stack; otherwise the
                // activity-level navigator pops.
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            } else if (v == moreButton) {
                FragRhapsodySearch searchFrag = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), searchFrag, true);
                } else {
                    FragRhapsodyBase.replaceFrag(getActivity(), R.id.vfrag, searchFrag, true);
                }
            } else if (v == optionButton) {
                showPlaylistOptions();
            } else if (v == playImage) {
                togglePlay();
            } else if (v == presetButton) {
                openPresetMenu();
            }
        }
    };

    /**
     * Writes the given tracks into a target playlist in one bulk call; SavePlaylistCallback uses
     * it to fill a freshly created copy. Null or empty input returns before the dialog is touched.
     */
    private void addTracksToPlaylist(final List<Tracks> tracks, final Playlists playlist) {
        if (tracks == null || tracks.size() == 0) {
            return;
        }
        // Dismissal is posted through handler so the dialog is touched on the handler's thread,
        // since this runs from the create-playlist callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dlgSongOptions != null && dlgSongOptions.isShowing())
                    dlgSongOptions.dismiss();
            }
        });

        // Created once and reused for every later save.
        if (saveSuccessCallback == null)
            saveSuccessCallback = new SaveSuccessCallback();
        RhapsodyApi.addTracksToPlaylistBulk(selectedUUID, tracks, playlist.id, saveSuccessCallback);
    }

    private void togglePlay() {
        // Alarm mode: describes the whole playlist with its tracks URL and a 3x1 montage cover,
        // then picks it at index 0, which openAlarmSelect stores as 1.
        if(bAlarmMode){
            if(playlist == null) return;
            SourceItemBase sourceItemBase = new SourceItemBase();
            sourceItemBase.Name = playlist.name;
            sourceItemBase.Source = getSourceName();
            sourceItemBase.SearchUrl = String.format(ApiUrls.getPlaylistTracksUrlV1(), playlist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");

            sourceItemBase.PicUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=3x1", playlist.id);

            openAlarmSelect(sourceItemBase, 0);
            return;
        }
        // With no current device there is nothing to control, so the tap is ignored.
        DeviceItem device = WAApplication.sInstance.currentDevice;
        if (device == null)
            return;

        DeviceInfoExt devInfoExt = device.devInfoExt;
        // If the device is already playing one of these tracks, the tap toggles it: STOPPED or
        // PAUSED_PLAYBACK calls play and PLAYING calls pause. Any other status, such as
        // TRANSITIONING, is left as is but still written back and redrawn.
        if (isPlayingTracks(tracks)) {
            String playStatus = devInfoExt.getDlnaPlayStatus();

            if (playStatus.equals("STOPPED")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null)
                    return;
                service.play();
                playStatus = "PLAYING";
            } else if (playStatus.equals("PLAYING")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null)
                    return;
                service.pause();
                playStatus = "PAUSED_PLAYBACK";
            } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
                if (service == null)
                    return;
                service.play();
                playStatus = "PLAYING";
            }
            // Stores the expected status locally at once, so the button changes before the device
            // reports back.
            devInfoExt.setDlnaPlayStatusByLocal(playStatus);
            updatePlayButton(playStatus);
        } else {
            // Otherwise a new queue starts from the first track, logged under Recently played. The
            // loading state stays on until other code clears it.
            if (checkUpgradeNeeded())
                return;
            if (playlist == null) return;
            SourceItemBase sourceItemBase = new TorrariaSourceItem();
            sourceItemBase.Name = playlist.name;
            sourceItemBase.Source = getSourceName();
            sourceItemBase.SearchUrl = String.format(ApiUrls.getPlaylistTracksUrlV1(), playlist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");

            PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.INSTANCE.buildRhapsodyList(playlist.covert2PlayItem(), sourceItemBase.SearchUrl));
            // Passes one empty AlbumInfo with index 0, the same shape as the row-tap path, which
            // passes one empty entry per track and the tapped index.
            QueuePlaybackHelper.playAlbumTracks(sourceItemBase, Arrays.asList(new AlbumInfo()), 0);
            setLoadingState(true);
        }
    }

    /**
     * The delete request is sent from onOption (the "Delete" button). onCancel only closes the dialog.
     */
    private void confirmDeletePlaylist(final Playlists playlist) {
        // Title, message, cancel label and confirm label are looked up by key through ThemeUtils,
        // in that order.
        DialogHelper.showConfirmDialog(getActivity(),
                ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Delete_Playlist"),
                ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Are_you_sure_you_want_to_delete_this_playlist_"),
                ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Cancel"),
                ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Delete"), new MessageDialog.OnMessageButtonListener() {
                    @Override
                    public void onCancel() {
                        DialogHelper.dismissDialog();
                    }

                    @Override
                    public void onOption() {
                        DialogHelper.dismissDialog();
                        if (deletePlaylistCallback == null)
                            deletePlaylistCallback = new DeletePlaylistCallback();
                        // Deletes by the id of the playlist passed in. DeletePlaylistCallback
                        // later removes the playlist field from the list fragment, and both are
                        // the same object because optionDeletePlaylistRhapsody passes the field.
                        RhapsodyApi.deleteAuthorizedResource(selectedUUID, playlist.id, deletePlaylistCallback);
                    }
                });
    }

    /**
     * Describes the playlist as a non-radio preset (tracks URL, title, banner image, queue name,
     * source and account user name) and hands it to PubPresetFuc. Paging fields are zero, and
     * album list, Url and Metadata stay null.
     */
    private void openPresetMenu() {
        if (playlist == null)
            return;

        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = cview;

        item.search_id = 0;
        item.searchUrl = String.format(ApiUrls.getPlaylistTracksUrlV1(), playlist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        item.title = playlist.name;

        item.search_page = 0;
        item.page_count = 0;

        item.strImgUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/playlists/%s/artists/images/1200x400.jpg", playlist.id);
        item.albumlist = null;
        item.queueName = playlist.name;
        item.sourceType = getSourceName();
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        item.loginUserName = RhapsodyApi.buildAccount().getUserName();
        new PubPresetFuc().doPresetRadios(item);
    }

    private void initHeader() {
        // Inflated with the inflater field, which onCreateView sets before initView runs, so this
        // must not be called earlier.
        headerLayout = inflater.inflate(R.layout.rhapsody_header_layout, null);

        headerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.width_150)));
        headerImage = (ImageView) headerLayout.findViewById(R.id.vcontent_header_img);

        optionButton = (Button) headerLayout.findViewById(R.id.voption);
        // INVISIBLE rather than GONE keeps the option button's space in the header layout in alarm
        // mode.
        optionButton.setVisibility(this.bAlarmMode ? View.INVISIBLE: View.VISIBLE);

        presetButton = (Button) headerLayout.findViewById(R.id.vpreset);
        playImage = (ImageView) headerLayout.findViewById(R.id.vplay);
        if (FeatureFlags.presetHidden || this.bAlarmMode) {
            presetButton.setVisibility(View.GONE);
        }

        // The header is added before setAdapter below, because older Android ListViews reject
        // addHeaderView after an adapter is set.
        pullListView.getRefreshableView().addHeaderView(headerLayout);

        // Stays hidden until showTracks finds at least one track.
        headerLayout.setVisibility(View.GONE);

        adapter = new FragmentTracksAdapter(FragRhapsodyPlaylistTracks.this);
        adapter.setMoreHidden(this.bAlarmMode);
        adapter.setClickListener(albumListener);
        pullListView.setAdapter(adapter);

        // Only has an effect if setPlaylist ran before the view was created.
        loadHeaderImage();
    }

    /**
     * Returns true when the device's current track source contains this source name and any listed
     * track id is playing. As a side effect it redraws the play button: with the device status on
     * a match, or STOPPED for an empty list on this source. A different source, or no match,
     * leaves the button alone.
     */
    private boolean isPlayingTracks(List<Tracks> tracks) {
        DeviceItem device = WAApplication.sInstance.currentDevice;
        if (device == null)
            return false;

        DeviceInfoExt devInfoExt = device.devInfoExt;
        if (!devInfoExt.getDlnaTrackSource().contains(getSourceName()))
            return false;

        if (tracks == null || tracks.size() == 0) {
            updatePlayButton("STOPPED");
            return false;
        }

        // The first playing track found decides the result; later tracks are not checked.
        for (int i = 0; i < tracks.size(); i++) {
            Tracks t = tracks.get(i);
            if (isTrackPlaying(t.id)) {
                String playStatus = devInfoExt.getDlnaPlayStatus();
                updatePlayButton(playStatus);
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the playlist itself as a single AlbumInfo. Slot 1 appears for the user's own playlist
     * and slot 0 otherwise, while slots 2 through 14 are all hidden through the varargs overload.
     */
    private void showPlaylistOptions() {
        List<AlbumInfo> list = new ArrayList<AlbumInfo>();
        list.add(RhapsodyAlbumInfo.convert(playlist));
        setAlbumInfos(list, 0);
        setSongOptinoVisibilityRhapsody(1, isOwnPlaylist);
        setSongOptinoVisibilityRhapsody(0, !isOwnPlaylist);

        setSongOptinoVisibilityRhapsody(false, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14);

        showDlg(cview);
    }

    private void loadHeaderImage() {
        if (playlist == null)
            return;
        // The playlist id fills the %s of the 1200x400 banner URL, the same image the preset uses.
        String imageUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/playlists/%s/artists/images/1200x400.jpg", playlist.id);
        loadBitmapArtwork(headerImage, imageUrl);
    }

    /**
     * pos is zero-based but params.index is one-based, so row 0 becomes 1 and row 4 becomes 5. The
     * cast needs the host to be AlarmMusicSelectActivity, and both callers reach this only in
     * alarm mode.
     */
    private void openAlarmSelect(SourceItemBase item, int pos) {
        AlarmContextParams params = new AlarmContextParams();

        params.searchUrl = item.SearchUrl;
        params.index = pos + 1;

        AlarmContextItem otherItem = new AlarmContextItem(this.getSourceName(), params);
        otherItem.setName(item.Name);
        otherItem.setAlbum_Cover(item.PicUrl);

        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(otherItem);
    }

    private void showTracks(List<Tracks> tracks) {
        // Null or empty input hides the header, shows the empty message and clears the adapter.
        // The tracks field is left as it was.
        if (tracks == null || tracks.size() == 0) {
            headerLayout.setVisibility(View.GONE);
            showEmptyView7(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_No_tracks_in_this_playlist"));
            if (adapter != null)
                adapter.setTracks(null);
            isPlayingTracks(null);
            return;
        }
        headerLayout.setVisibility(View.VISIBLE);
        showEmptyView7(cview, false, null);

        // Stored before the adapter is filled, so row taps and the options dialog index the same
        // list the rows show.
        FragRhapsodyPlaylistTracks.this.tracks = tracks;
        if (adapter != null)
            adapter.setTracks(tracks);
        isPlayingTracks(FragRhapsodyPlaylistTracks.this.tracks);
    }

    /**
     * Maps a status to an icon, and does nothing in alarm mode. The background is cleared first so
     * the transitioning background goes away when another state follows. Statuses other than the
     * three named ones get the same icon as STOPPED.
     */
    private void updatePlayButton(String playStatus) {
        if(bAlarmMode) return;
        playImage.setBackground(null);
        if (playStatus.equals("STOPPED")) {
            playImage.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (playStatus.equals("PLAYING")) {
            playImage.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (playStatus.equals("TRANSITIONING")) {
            ImageUtils.setAnimatedImage(R.drawable.play_transitioning, playImage);
            playImage.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            playImage.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * Needs initView to have run, since every field used here is found there or in initHeader.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        optionButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);
        playImage.setOnClickListener(clickListener);

        AdapterView.OnItemClickListener ocl = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkUpgradeNeeded())
                    return;
                // List positions count header rows. With the one header added in initHeader,
                // position 1 is track 0, and a tap on the header gives -1, which is ignored.
                int pos = position - pullListView.getRefreshableView().getHeaderViewsCount();
                if (pos < 0 || pos >= tracks.size())
                    return;
                if (playlist == null) return;
                SourceItemBase sourceItemBase = new TorrariaSourceItem();
                sourceItemBase.Name = playlist.name;
                sourceItemBase.Source = getSourceName();
                sourceItemBase.SearchUrl = String.format(ApiUrls.getPlaylistTracksUrlV1(), playlist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");

                if(bAlarmMode){
                    // Alarm mode uses the tapped track's album cover rather than the playlist
                    // montage.
                    sourceItemBase.PicUrl = String.format(ApiUrls.torrariaHttps + "/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",tracks.get(pos).album.id);
                    openAlarmSelect(sourceItemBase, pos);
                    return;
                }

                // One empty entry per track, so the tapped pos is always a valid index into the
                // list.
                List<AlbumInfo> list = new ArrayList<AlbumInfo>();
                for (int i=0; i<tracks.size(); i++)
                    list.add(new AlbumInfo());

                PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlayMusicListFactory.INSTANCE.buildRhapsodyList(playlist.covert2PlayItem(), sourceItemBase.SearchUrl));
                QueuePlaybackHelper.playAlbumTracks(sourceItemBase, list, pos);
                setLoadingState(true);
            }
        };
        pullListView.setOnItemClickListener(ocl);
    }

    @Override
    public void initUtils() {
        // Pads the root view for the status bar.
        ViewUtils.setStatusBarPadding(cview, true);
    }

    /**
     * Finds the title bar controls and the list in cview. The title shows the playlist name only
     * if it was set before this runs.
     */
    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        if (playlist != null && !TextUtils.isEmpty(playlist.name)) {
            titleView.setText(playlist.name);
        }
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        pullListView = (PTRListView) cview.findViewById(R.id.vlist);
        // initPageView runs after pullListView is assigned and before initHeader, which adds the
        // header to that list.
        initPageView(cview);

        pullListView.getRefreshableView().setDivider(new ColorDrawable(resources.getColor(R.color.vlist_sperator_gray)));
        // A zero height means the divider drawable set on the line above is never drawn.
        pullListView.getRefreshableView().setDividerHeight(0);

        initHeader();
    }

    /**
     * Must be set before a delete for the list fragment to hear about it.
     */
    public void setMyPlaylistsFragment(FragRhapsodyMyPlaylists myPlaylistsFragment) {
        this.myPlaylistsFragment = myPlaylistsFragment;
    }

    @Override
    protected void onEnterAnimationEnd() {
        super.onEnterAnimationEnd();

        if (playlist == null)
            return;

        // The load starts only after the enter animation, with a further 150 ms delay below.
        showLoadingView(5000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Tracks given through setTracks are shown without a request; otherwise they are
                // fetched, and the callback hides the loading view.
                if (tracks == null || tracks.size() == 0) {
                    if (tracksCallback == null)
                        tracksCallback = new TracksCallback();
                    RhapsodyApi.getPlaylistTracks(playlist.id, tracksCallback, true);
                } else {
                    showTracks(tracks);
                    dismissLoadingView();
                }
            }
        }, 150);
    }

    /**
     * Read when the option dialogs open and when delete or remove is chosen.
     */
    public void setOwnPlaylist(boolean ownPlaylist) {
        isOwnPlaylist = ownPlaylist;
    }

    /**
     * Set before onCreateView, because the title and header image are read from it there.
     */
    public void setPlaylist(Playlists playlist) {
        this.playlist = playlist;
    }

    /**
     * Set before the enter animation ends to skip the network fetch.
     */
    public void setTracks(List<Tracks> tracks) {
        this.tracks = tracks;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and the cached cview is returned on later calls, such as coming
        // back from the back stack, so setup and listeners are not repeated.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            // Set before initView because initHeader inflates the header with it.
            this.inflater = LayoutInflater.from(getActivity());
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void optionDeletePlaylistRhapsody() {
        // Runs only while the options dialog exists, for an own playlist that is set.
        if (!hasMoreDialog()) return;
        if (!isOwnPlaylist) return;
        if (playlist == null) return;

        confirmDeletePlaylist(playlist);
    }

    /**
     * Removes the track at dlgSongOptions.selectedIndex by rebuilding the playlist's contents. For
     * [A, B, C] with index 1, it keeps [A, C] and removes B.
     */
    @Override
    public void optionRemoveFromPlaylistRhapsody() {
        if (!hasMoreDialog()) return;
        if (!isOwnPlaylist) return;
        if (tracks == null || tracks.size() == 0) return;

        int pos = dlgSongOptions.selectedIndex;

        List<Tracks> list = new ArrayList<Tracks>();
        Tracks tr = null;
        for (int i = 0; i < tracks.size(); i++) {
            if (pos == i)
                tr = tracks.get(i);
            else
                list.add(tracks.get(i));
        }

        // If nothing is left, the playlist is cleared; otherwise the remaining tracks are sent in
        // bulk. Either way the local list changes only when RemoveTrackCallback succeeds.
        if (list.size() == 0) {
            RhapsodyApi.clearPlaylistTracks(selectedUUID, playlist.id, new RemoveTrackCallback(list, tr));
        } else {
            RhapsodyApi.addTracksToPlaylistBulk(selectedUUID, list, playlist.id, new RemoveTrackCallback(list, tr));
        }

        // Closed at once, without waiting for the request to finish.
        if (dlgSongOptions != null && dlgSongOptions.isShowing())
            dlgSongOptions.dismiss();
    }

    /**
     * Copies the playlist in two steps: createPlaylist makes a new one with the same name, then
     * SavePlaylistCallback adds the current tracks, and SaveSuccessCallback shows the toast.
     */
    @Override
    public void optionSavePlaylistRhapsody() {
        if (!hasMoreDialog()) return;
        if (playlist == null) return;
        if (savePlaylistCallback == null)
            savePlaylistCallback = new SavePlaylistCallback();
        RhapsodyApi.createPlaylist(selectedUUID, playlist.name, savePlaylistCallback);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only the fragment-hide menu message is handled here. On the handler's thread it redraws
        // the rows and re-syncs the play button with the device.
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (handler == null)
                return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    isPlayingTracks(tracks);
                }
            });
        }
    }

    /**
     * These callbacks are created on first use and reused. RemoveTrackCallback is made fresh each
     * time because it carries per-removal data.
     */
    DeletePlaylistCallback deletePlaylistCallback;
    SavePlaylistCallback savePlaylistCallback;
    SaveSuccessCallback saveSuccessCallback = null;

    /**
     * Ends the save flow with a toast. Errors produce no message.
     */
    class SaveSuccessCallback extends NoOpCallback {
        @Override
        public void onSuccess2(Object resources) {
            String message = ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Playlist_saved_to_My_Music");
            WAApplication.sInstance.showToast(getActivity(), true, message);
        }

        @Override
        public void onError2(Exception ex) {

        }
    }

    TracksCallback tracksCallback = null;

    /**
     * Hides the loading view on either outcome. failureCount counts consecutive failures and
     * resets to zero on success.
     */
    class TracksCallback implements DataCallback<Tracks> {
        private int failureCount = 0;

        @Override
        public void onFailure(Throwable ex) {
            dismissLoadingView();
            failureCount++;
        }

        @Override
        public void onSuccess(List<Tracks> tracks) {
            failureCount = 0;
            dismissLoadingView();
            // showTracks handles null and empty results itself.
            showTracks(tracks);
        }
    }

    /**
     * Carries the planned list and the removed track, so the screen and toast change only after
     * the request succeeds.
     */
    class RemoveTrackCallback extends NoOpCallback {
        private List<Tracks> tracksToKeep;
        private Tracks removedTrack;

        public RemoveTrackCallback(List<Tracks> tracksToKeep, Tracks removedTrack) {
            this.tracksToKeep = tracksToKeep;
            this.removedTrack = removedTrack;
        }

        @Override
        public void onSuccess2(Object resources) {
            // The field is swapped before showTracks, so later taps and removals use the shortened
            // list.
            tracks = tracksToKeep;
            showTracks(tracks);
            // The toast reads as the track name, the localized "remove from" text, and the
            // playlists label in upper case.
            String message = removedTrack.name + " " + ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_remove_from") + " " + ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_Playlists").toUpperCase();
            WAApplication.sInstance.showToast(getActivity(), true, message);
        }

        @Override
        public void onError2(Exception ex) {
        }
    }

    /**
     * Given the created playlist, fills it with the current tracks. A null playlist or no tracks
     * does nothing further, and the dialog is then left open.
     */
    class SavePlaylistCallback implements ArtistResultCallback<Playlists> {
        @Override
        public void onSuccess(Playlists playlist) {
            if (playlist == null) {
                return;
            } else {
                if (tracks == null || tracks.size() == 0) {
                } else {
                    addTracksToPlaylist(tracks, playlist);
                }
            }
        }

        @Override
        public void onFailure(Throwable ex) {
            // On failure only the options dialog is closed, on the handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (dlgSongOptions != null && dlgSongOptions.isShowing())
                        dlgSongOptions.dismiss();
                }
            });
        }
    }

    /**
     * On success, closes the dialog, tells the list fragment to drop the playlist, and pops this
     * page the same way the back button does. With no handler, nothing happens.
     */
    class DeletePlaylistCallback extends NoOpCallback {
        @Override
        public void onSuccess2(Object resources) {
            if (handler == null)
                return;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (dlgSongOptions != null && dlgSongOptions.isShowing())
                        dlgSongOptions.dismiss();
                    if (myPlaylistsFragment != null)
                        myPlaylistsFragment.removePlaylist(playlist);
                    if (getParentFragment() != null) {
                        FragmentUtils.popTopFragment(getParentFragment());
                    } else {
                        FragmentNavigator.popTopFragment(getActivity());
                    }
                }
            });
        }

        @Override
        public void onError2(Exception ex) {
        }
    }
}
