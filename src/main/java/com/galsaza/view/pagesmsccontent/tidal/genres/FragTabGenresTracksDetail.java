/*
 * Shows the detail page for one Tidal item (an album, playlist or artist) picked elsewhere. The
 * page has a header with blurred cover art, a list of the item's tracks and a grid of other albums
 * by the same artist. initData must run before the fragment is shown, because it sets the item,
 * the list type and the request counters. onCreateView builds and wires the views, and
 * onActivityCreated then starts up to three requests: ordered tracks, artist albums and the user's
 * favorites. The first two callbacks store their lists in fields and call refreshLists once both
 * have returned, while the favorites result only sets isFavorite and the heart icon. Taps go
 * through one click listener to playback, presets, the favorite toggle or navigation, and play
 * controls read and write the current device's DLNA status.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;
import app.tidal.ui.TidalGridAdapter;
import app.tidal.ui.TidalTracksDetailAdapter;
import ui.blur.BlurBitmapUtils;
import ui.blur.ImageLoader;

import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tidal.FragTiDalMain;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * cview, bAlarmMode, selectedUUID and progItem are used here but not declared in this class, so
 * they are inherited from FragTidalBase or one of its ancestors, along with the dialog and preset
 * helpers.
 */
public class FragTabGenresTracksDetail extends FragTidalBase {
    private Button backButton = null, moreButton = null;
    private TextView titleView = null;

    private LinearLayout tabhostLayout = null;

    /**
     * Network callbacks post every view change through this handler. It is created with the looper
     * of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    private TidalTracksDetailAdapter tracksAdapter = null;
    private TiDalTracksBaseItem currentItem = null;
    /**
     * Holds "albums", "playlists" or "artists". It chooses the casts applied to currentItem, the
     * favorite type and the request URLs. It starts empty so the toUpperCase call in initView
     * works even before initData has set it.
     */
    private String listType = "";
    // finished and expected detail requests; the lists are shown once all have returned
    private int requestsDone = 0;
    private int requestTotal = 0;

    /**
     * Shared by every instance because it is static. Nothing in this class changes it, so every
     * URL built here gets 0.
     */
    private static int mediaType = 0;

    private Resources resources = null;

    /**
     * Set from the favorites list by containsCurrentItem, and flipped after a favorite add or
     * remove succeeds.
     */
    private boolean isFavorite = false;

    private TiDalGetUserInfoItem userInfo = null;
    /**
     * The last favorites list handed to containsCurrentItem, stored as a side effect of that
     * check.
     */
    private List<TiDalTracksBaseItem> trackList = null;

    private View contentHeader = null;
    private ImageView headerImage = null;
    private Button heartButton = null, presetButton = null, playButton = null;
    private TextView subtitleView = null, descriptionView = null;

    private ExpendListView tracksListView = null;

    private TidalGridAdapter albumsAdapter = null;

    private LinearLayout albumsContainer = null;
    private RelativeLayout albumsTitleLayout = null;
    private TextView albumsGroupTitle = null, albumsMoreView = null;
    private ExpendGridView albumsGridView = null;

    /**
     * The artist's albums with the current album removed. Filled by artistAlbumsCallback and read
     * by the grid, by openAlbumDetail and by the "more albums" page.
     */
    private List<TiDalTracksBaseItem> otherAlbums = null;

    /**
     * Tracks returned by detailCallback. refreshLists gives them to the track list adapter.
     */
    private List<TiDalTracksBaseItem> relatedTracks = null;

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        contentHeader = cview.findViewById(R.id.content_header);
        // Sets the header width to menuTopOffset and its height to two fifths of it. For example,
        // an offset of 1080 gives a header of 1080 by 432.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WAApplication.sInstance.menuTopOffset, WAApplication.sInstance.menuTopOffset * 2 / 5);
        contentHeader.setLayoutParams(params);

        headerImage = (ImageView) cview.findViewById(R.id.vcontent_header_img);
        heartButton = (Button) cview.findViewById(R.id.vheart);
        presetButton = (Button) cview.findViewById(R.id.vpreset);
        playButton = (Button) cview.findViewById(R.id.vplay);
        // The heart is hidden in alarm mode or by its flag, and the preset button is hidden in
        // alarm mode or by its flag. INVISIBLE keeps their layout space.
        heartButton.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);

        headerImage.setImageResource(R.drawable.sourcemanage_tidalhome_017);
        presetButton.setVisibility(View.VISIBLE);
        if (FeatureFlags.hidePresetButton || bAlarmMode) {
            presetButton.setVisibility(View.INVISIBLE);
        }
        if (FeatureFlags.hideHeartButton) {
            heartButton.setVisibility(View.INVISIBLE);
        }

        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        tabhostLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabhostLayout.setVisibility(View.GONE);

        tracksListView = (ExpendListView) cview.findViewById(R.id.vtracks);

        albumsContainer = (LinearLayout) cview.findViewById(R.id.content_albums);

        albumsTitleLayout = (RelativeLayout) cview.findViewById(R.id.vtitle_albums);
        albumsGroupTitle = (TextView) cview.findViewById(R.id.grounp_albums);
        albumsMoreView = (TextView) cview.findViewById(R.id.vmore_albums);

        albumsGridView = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        albumsAdapter = new TidalGridAdapter(getActivity(), "ALBUMS", 4);
        albumsGridView.setAdapter(albumsAdapter);

        // The albums section stays GONE until refreshLists finds at least one other album.
        albumsGroupTitle.setText(ThemeUtils.getLocalizedText("tidal_OTHER_ALBUMS").toUpperCase());
        albumsContainer.setVisibility(View.GONE);

        albumsMoreView.setText(ThemeUtils.getLocalizedText("tidal_More"));

        // The title comes from the item passed to initData, and a null title is shown as an empty
        // string.
        if (currentItem != null) {
            String titlename = currentItem.title;
            if (titlename == null)
                titlename = "";
            titleView.setText(titlename);
        }

        setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));

        showEmptyView(false);

        // If no account is stored for selectedUUID, this is null and loadListData then skips the
        // favorites request.
        userInfo = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID);

        tracksAdapter = new TidalTracksDetailAdapter(getActivity(), -1);
        tracksAdapter.setHideMore(bAlarmMode);

        // The comparison ignores case, so "albums" or "ALBUMS" turns row icons off, and every
        // other list type turns them on.
        if (listType.toUpperCase().equals("albums".toUpperCase())) {
            tracksAdapter.setShowIcons(false);
        } else {
            tracksAdapter.setShowIcons(true);
        }
        tracksListView.setAdapter(tracksAdapter);
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        presetButton.setOnClickListener(clickListener);
        heartButton.setOnClickListener(clickListener);
        albumsMoreView.setOnClickListener(clickListener);

        albumsAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int position) {
                openAlbumDetail(position);
            }
        });

        tracksAdapter.setRowListener(new TidalTracksDetailAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                playTrack(position);
            }
        });

        tracksAdapter.setMoreListener(new TidalTracksDetailAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int position, List<TiDalTracksBaseItem> tracks) {

                // Turns each track into an AlbumInfo and skips nulls. It then sets up the shared
                // options dialog (no delete; favorite, singer and album options on) and anchors it
                // to the track list.
                if (tracks != null && tracks.size() > 0) {
                    List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
                    int count = tracks.size();
                    for (int i = 0; i < count; i++) {
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                        if (info != null) {
                            albumInfos.add(info);
                        }
                    }

                    setAlbumInfos(albumInfos, position);
                    setDelOption(false);
                    setFavoriteOption();
                    setTidalInherit(true);
                    setSingerOption(true);
                    setAlbumOption(true);
                    showDlg(tracksListView);
                }
            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Buttons are matched by object identity against the fields filled in initView.
            if (v == backButton) {
                // The loading dialog is dismissed before the fragment is popped, so it does not
                // outlive the page.
                if (FeatureFlags.useSpecialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain fragment = new FragTiDalSearchMain();
                // Adds the search page on top in R.id.vfrag and then calls attachFragment with
                // this page.
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
                FragmentNavigator.attachFragment(getActivity(), FragTabGenresTracksDetail.this);
            } else if (v == playButton) {
                onPlayClicked();
            } else if (v == presetButton) {
                onPresetClicked(v);
            } else if (v == heartButton) {
                // Heart taps do nothing when there is no account for selectedUUID. This check also
                // means addFavorite and removeFavorite always find user info.
                if (TidalAccountStore.getInstance().getUserInfoFor(selectedUUID) == null)
                    return;
                if (isFavorite) {
                    removeFavorite();
                } else {
                    addFavorite();
                }
            } else if (v == albumsMoreView) {
                FragTabOtherAlbumsMoreInfo fragment = new FragTabOtherAlbumsMoreInfo();
                // The "more" page gets the same filtered otherAlbums list the grid shows, along
                // with the list type.
                fragment.setInitData(otherAlbums, listType);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
            }
        }
    };

    /**
     * Both outcomes are posted to the handler so the toast and the heart change on the handler's
     * thread. On success, isFavorite is flipped and the user's content on the main Tidal page is
     * reloaded.
     */
    TidalRequests.StringCallback removeFavoriteCallback = new TidalRequests.StringCallback() {
        @Override
        public void onError(Throwable error) {
            if (handler == null)
                return;

            handler.post(new Runnable() {
                public void run() {
                    if (FeatureFlags.useSpecialLoadingDialog)
                        dismissMusicSourceSpecialDialog();
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Delete_fail"));
                }
            });
        }

        @Override
        public void onSuccess(String responseContent) {
            if (handler == null)
                return;

            handler.post(new Runnable() {
                public void run() {
                    isFavorite = !isFavorite;
                    heartButton.setBackgroundResource(R.drawable.select_icon_heart);
                    if (FeatureFlags.useSpecialLoadingDialog)
                        dismissMusicSourceSpecialDialog();
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Delete_success"));
                    FragTiDalMain.loadUserContent();
                }
            });
        }
    };

    /**
     * Works like removeFavoriteCallback, but on success it shows the selected heart and the
     * "added" toast.
     */
    TidalRequests.StringCallback addFavoriteCallback = new TidalRequests.StringCallback() {
        @Override
        public void onError(Throwable error) {
            if (handler == null)
                return;

            handler.post(new Runnable() {
                public void run() {
                    if (FeatureFlags.useSpecialLoadingDialog)
                        dismissMusicSourceSpecialDialog();
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Added_failed"));
                }
            });
        }

        @Override
        public void onSuccess(String responseContent) {
            if (handler == null)
                return;

            handler.post(new Runnable() {
                public void run() {
                    if (FeatureFlags.useSpecialLoadingDialog)
                        dismissMusicSourceSpecialDialog();
                    isFavorite = !isFavorite;
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("tidal_Added_successfully"));
                    FragTiDalMain.loadUserContent();
                }
            });
        }
    };

    /**
     * Receives the user's favorites list. On error, isFavorite keeps its current value and only
     * the icon is redrawn.
     */
    TidalRequests.TrackListCallback listCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onError(Throwable error) {
            updateFavoriteIcon();
        }

        @Override
        public void onItems(String title, int total, final List<TiDalTracksBaseItem> tracks) {
            if (handler == null)
                return;

            handler.post(new Runnable() {
                public void run() {
                    // containsCurrentItem also stores this list in trackList.
                    isFavorite = containsCurrentItem(tracks);
                    updateFavoriteIcon();
                }
            });
        }
    };

    /**
     * One of the two counted requests. An error still increments requestsDone, so the other
     * request's result can be shown. For example, if the track request fails first (1 of 2) and
     * the albums then arrive (2 of 2), the albums callback calls refreshLists and only the grid is
     * shown.
     */
    TidalRequests.TrackListCallback detailCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onError(Throwable error) {
            requestsDone++;
            if (handler == null) {
                if (FeatureFlags.useSpecialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
                return;
            }

            handler.post(new Runnable() {
                public void run() {
                    if (tracksAdapter == null) return;

                    // Only the request that finishes last refreshes and dismisses the dialog; the
                    // earlier one just counts.
                    if (requestsDone >= requestTotal) {
                        if (FeatureFlags.useSpecialLoadingDialog)
                            dismissMusicSourceSpecialDialog();
                        refreshLists();
                    }
                }
            });
        }

        @Override
        public void onItems(String title, int total, final List<TiDalTracksBaseItem> tracks) {
            // No post is made here because refreshLists posts its own view changes. The field is
            // set before the count check so the last callback sees both lists.
            requestsDone++;
            if (handler == null)
                return;

            relatedTracks = tracks;

            if (requestsDone >= requestTotal) {
                if (FeatureFlags.useSpecialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
                refreshLists();
            }
        }
    };

    /**
     * Counted toward requestTotal like detailCallback. It fills otherAlbums for the grid.
     */
    TidalRequests.TrackListCallback artistAlbumsCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onError(Throwable error) {
            requestsDone++;
            if (handler == null) {
                if (FeatureFlags.useSpecialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
                return;
            }

            handler.post(new Runnable() {
                public void run() {
                    if (tracksAdapter == null) return;

                    if (requestsDone >= requestTotal) {
                        if (FeatureFlags.useSpecialLoadingDialog)
                            dismissMusicSourceSpecialDialog();
                        refreshLists();
                    }
                }
            });
        }

        @Override
        public void onItems(String title, int total, final List<TiDalTracksBaseItem> tracks) {
            requestsDone++;
            if (handler == null)
                return;

            // Copies each album's song_id into album_id, then removes the first album whose id
            // matches the current item's album_id. The loop breaks right after the removal. For
            // example, with current album_id 42 and ids 40, 42, 45, the grid shows 40 and 45.
            if (tracks != null) {
                for (int i = 0; i < tracks.size(); i++) {
                    TiDalTracksBaseItem track = tracks.get(i);
                    track.album_id = track.song_id;
                    if (track.album_id == ((AlbumInfo) currentItem).album_id) {
                        tracks.remove(track);
                        break;
                    }
                }
            }

            otherAlbums = tracks;

            if (requestsDone >= requestTotal) {
                if (FeatureFlags.useSpecialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
                refreshLists();
            }
        }
    };

    /**
     * Maps a DLNA status to a play button drawable. STOPPED and PAUSED_PLAYBACK both show the
     * pause drawable, PLAYING shows the play drawable, and any other string leaves the button as
     * it is. Nothing changes in alarm mode.
     */
    private void updatePlayButton(final String playstatus) {
        if (bAlarmMode)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playstatus.equals("STOPPED")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                } else if (playstatus.equals("PLAYING")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                } else if (playstatus.equals("PAUSED_PLAYBACK")) {
                    playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                }
            }
        });
    }

    /**
     * Pushes a new instance of this fragment for the tapped grid album with list type "albums".
     * song_id is copied into album_id first, so the new page's album checks compare the same id.
     */
    private void openAlbumDetail(int position) {
        FragTabGenresTracksDetail fragment = new FragTabGenresTracksDetail();

        TiDalTracksBaseItem track = new TiDalTracksBaseItem();
        track = otherAlbums.get(position);
        track.album_id = track.song_id;
        fragment.initData(track, "albums");

        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
    }

    /**
     * In alarm mode, the first track becomes the alarm source. Otherwise, if the device is playing
     * a track from this list, the button toggles the device: STOPPED becomes play, PLAYING becomes
     * pause, and PAUSED_PLAYBACK becomes play. If the device is not playing from this list, the
     * list is played from the first track.
     */
    private void onPlayClicked() {
        if (bAlarmMode) {
            playTrack(0);
            return;
        }

        DeviceItem dev = WAApplication.sInstance.currentDevice;
        if (dev == null)
            return;

        DeviceInfoExt ext = dev.devInfoExt;
        String status = "";

        if (isPlayingInList()) {
            status = ext.getDlnaPlayStatus();

            if (status.equals("STOPPED")) {
                DeviceService ds = WAApplication.sInstance.getCurrentDeviceProvider();
                if (ds == null) return;
                ds.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DeviceService ds = WAApplication.sInstance.getCurrentDeviceProvider();
                if (ds == null) return;
                ds.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DeviceService ds = WAApplication.sInstance.getCurrentDeviceProvider();
                if (ds == null) return;
                ds.play();
                status = "PLAYING";
            }

            // The new status is stored locally right away so the icon and later taps use it before
            // the device reports back. Any other status is stored unchanged.
            ext.setDlnaPlayStatusByLocal(status);
            updatePlayButton(status);
        } else {
            playTrack(0);
        }
    }

    /**
     * Shows the loading dialog and starts a 15 second timer that dismisses it even if no callback
     * arrives. It then sends the remove request for the current album or playlist.
     */
    private void removeFavorite() {
        if (FeatureFlags.useSpecialLoadingDialog) {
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
                if (FeatureFlags.useSpecialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
            }
        }, 15000);

        showEmptyView(false);

        String userId = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).userId;
        final String sessionId = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).sessionId;
        String type = "albums";
        String itemUUID = "";

        // For albums, the id is album_id, with song_id used when album_id is 0. For example,
        // album_id 0 and song_id 77 send "77". Every other list type is sent as a playlist by
        // uuid, so currentItem must then be a TiDalPlaylistsTracksItem.
        if (listType.equals("albums")) {
            itemUUID += ((AlbumInfo) currentItem).album_id;
            if (((AlbumInfo) currentItem).album_id == 0) {
                itemUUID = "" + currentItem.song_id;
            }
        } else {
            type = "playlists";
            itemUUID = ((TiDalPlaylistsTracksItem) currentItem).uuid;
        }

        TidalRequests.removeFavorite(userId, type, itemUUID, sessionId, removeFavoriteCallback);
    }

    /**
     * Builds a preset from the tracks the adapter now holds. It does nothing when there are no
     * tracks, so a preset is never saved with an empty album list.
     */
    private void onPresetClicked(View parent) {
        if (tracksAdapter == null)
            return;
        List<TiDalTracksBaseItem> tracks = tracksAdapter.getTracks();

        if (tracks != null && tracks.size() > 0) {
            List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
            int count = tracks.size();
            for (int i = 0; i < count; i++) {
                AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                if (info != null) {
                    albumInfos.add(info);
                }
            }

            // A playlist item uses its uuid. The "albums" type uses album_id, and every other type
            // uses song_id.
            String albumId = "";
            if (currentItem instanceof TiDalPlaylistsTracksItem) {
                albumId = ((TiDalPlaylistsTracksItem) currentItem).uuid;
            } else {
                if (listType.equals("albums")) {
                    albumId = "" + ((AlbumInfo) currentItem).album_id;
                } else if (listType.equals("ALBUMS") || listType.equals("EPSANDSINGLES") || listType.equals("COMPILATIONS")) {
                    albumId = "" + currentItem.song_id;
                } else {
                    albumId = "" + currentItem.song_id;
                }
            }

            String uri = "";
            // The "playlists" type uses the generic tracks URL starting at offset 0. Every other
            // type uses the album tracks URL with mediaType and the item's track field.
            if (listType.equals("playlists")) {
                uri = TidalUrls.getTracksUrl("playlists", albumId, 0, currentItem.track);
            } else {
                uri = TidalUrls.getAlbumTracksUrl(albumId, mediaType, currentItem.track);
            }

            PresetModeItem preset = new PresetModeItem();
            preset.activity = getActivity();
            preset.parent = parent;
            preset.search_id = 0;
            preset.searchUrl = uri;
            preset.title = currentItem.title;
            preset.search_page = 0;
            preset.page_count = 0;
            preset.strImgUrl = currentItem.albumArtURI;
            preset.albumlist = albumInfos;
            // Each preset's queue name is the item title followed by the local formatted time, so
            // repeated presets of one album get different names.
            preset.queueName = ((AlbumInfo) currentItem).title + PresetModeItem.getLocalFormatTime();
            preset.sourceType = "Tidal";
            preset.isRadio = false;
            preset.loginUserName = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).username;
            doPresetAlbums(preset);
        }
    }

    /**
     * Works like removeFavorite, but albums are sent as song_id under the parameter name
     * "albumId". Every other type is sent as a playlist uuid under "uuid".
     */
    private void addFavorite() {
        if (FeatureFlags.useSpecialLoadingDialog) {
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
                if (FeatureFlags.useSpecialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
            }
        }, 15000);

        showEmptyView(false);

        String userId = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).userId;
        String sessionId = TidalAccountStore.getInstance().getUserInfoFor(selectedUUID).sessionId;

        String type = "albums";
        String name = "albumId";
        String itemUUID = "";
        if (listType.equals("albums")) {
            itemUUID += currentItem.song_id;
        } else {
            type = "playlists";
            name = "uuid";
            itemUUID = ((TiDalPlaylistsTracksItem) currentItem).uuid;
        }

        TidalRequests.addFavorite(userId, type, name, itemUUID, sessionId, addFavoriteCallback);
    }

    /**
     * Returns true only when a device is selected and one of the listed tracks matches the
     * device's current title, album and artist together. Matching only the title is not enough.
     */
    private boolean isPlayingInList() {
        DeviceItem dev = WAApplication.sInstance.currentDevice;
        if (dev == null)
            return false;

        DeviceInfoExt ext = dev.devInfoExt;
        List<TiDalTracksBaseItem> tracks = tracksAdapter.getTracks();
        boolean contains = false;
        for (int i = 0; i < tracks.size(); i++) {
            AlbumInfo track = tracks.get(i);
            if (ext.albumInfo.title.equals(track.title)
                    && ext.albumInfo.album.equals(track.album)
                    && ext.albumInfo.artist.equals(track.artist)) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    /**
     * Uses the same three-field match as isPlayingInList, but for a single track. playTrack uses
     * it to avoid restarting a track that is already playing.
     */
    private boolean isPlayingItem(TiDalTracksBaseItem track) {
        DeviceItem dev = WAApplication.sInstance.currentDevice;
        if (dev == null)
            return false;

        DeviceInfoExt ext = dev.devInfoExt;
        boolean contains = false;

        if (ext.albumInfo.title.equals(track.title)
                && ext.albumInfo.album.equals(track.album)
                && ext.albumInfo.artist.equals(track.artist)) {
            contains = true;
        }

        return contains;
    }

    /**
     * Does nothing when the list is empty. Tapping the track that is already playing opens the
     * play page instead of reloading the queue.
     */
    private void playTrack(int position) {
        List<TiDalTracksBaseItem> tracks = tracksAdapter.getTracks();

        if (tracks != null && tracks.size() > 0) {
            TiDalTracksBaseItem item = tracks.get(position);
            if (!bAlarmMode && isPlayingItem(item)) {
                showPlayDialog(false);
                return;
            }

            int count = tracks.size();
            List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
            for (int i = 0; i < count; i++) {
                AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(i));
                if (info != null) {
                    albumInfos.add(info);
                }
            }

            // The queue source gets an ordered-tracks URL for the whole item (a playlist uuid, or
            // otherwise song_id), so the device can fetch the full list, not just the tapped row.
            String albumId = "";
            if (currentItem instanceof TiDalPlaylistsTracksItem) {
                albumId = ((TiDalPlaylistsTracksItem) currentItem).uuid;
            } else {
                albumId = "" + currentItem.song_id;
            }
            String uri = TidalUrls.getOrderedTracksUrl(listType, albumId, mediaType, currentItem.track);
            SourceItemBase sourceItem = new SourceItemBase();
            sourceItem.Name = (((AlbumInfo) currentItem).title);
            sourceItem.Source = "Tidal";
            sourceItem.SearchUrl = uri;
            sourceItem.isRadio = false;
            // In alarm mode, the source name becomes track title plus item title, for example
            // "Intro - Live". The alarm is set and nothing is played.
            if (bAlarmMode) {
                AlbumInfo info = albumInfos.get(position);
                String title = info.title + " - " + (((AlbumInfo) currentItem).title);
                sourceItem.Name = title;
                setAlarm(sourceItem, albumInfos, position);
                return;
            }

            TiDalGetUserInfoItem userItem = TidalAccountStore.getInstance().getUserInfo();
            if (userItem != null) {
                String msg = userItem.msg;
                // The account's user id is added to the source only when its msg equals
                // "Auto_Define".
                if (msg != null && msg.equals("Auto_Define")) {
                    sourceItem.userID = userItem.userId;
                }
            }
            // Starts queue playback at the tapped position, then shows the play page with a 3
            // second loading dialog.
            QueuePlaybackHelper.playAlbumTracks(sourceItem, albumInfos, position);
            showPlayDialog(true);
        }
    }

    /**
     * Must be called before the fragment is added, because initView and onActivityCreated read
     * currentItem and listType.
     */
    public void initData(TiDalTracksBaseItem current, String type) {
        currentItem = current;
        listType = type;

        // Exactly two requests count toward the counters: loadTrackDetails and loadArtistAlbums.
        // The favorites request in loadListData is not counted. Each instance keeps its own
        // counters.
        requestTotal = 2;
        requestsDone = 0;
    }

    /**
     * An empty or null list returns false. Playlists match by uuid. Albums first copy the current
     * song_id into album_id and then compare album_id. Artists compare Singer_ID. Any other list
     * type never matches.
     */
    private boolean containsCurrentItem(List<TiDalTracksBaseItem> items) {
        trackList = items;
        if (items == null)
            return false;

        int count = items.size();
        boolean contains = false;
        for (int i = 0; i < count; i++) {
            TiDalTracksBaseItem item = trackList.get(i);
            if (listType.equals("playlists")) {
                if (((TiDalPlaylistsTracksItem) currentItem).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
                    contains = true;
                    break;
                }
            } else if (listType.equals("albums")) {
                ((AlbumInfo) currentItem).album_id = currentItem.song_id;
                if (((AlbumInfo) currentItem).album_id == item.album_id) {
                    contains = true;
                    break;
                }
            } else if (listType.equals("artists")) {
                if (currentItem.Singer_ID == item.Singer_ID) {
                    contains = true;
                    break;
                }
            }
        }

        return contains;
    }

    /**
     * When both lists are empty, this only dismisses the dialog and leaves the views as they are,
     * so the albums section stays hidden from initView. Otherwise each section is shown with its
     * list or hidden.
     */
    private void refreshLists() {
        boolean noAlbums = otherAlbums == null || otherAlbums.size() == 0;
        boolean noTracks = relatedTracks == null || relatedTracks.size() == 0;

        if (noAlbums && noTracks) {
            if (FeatureFlags.useSpecialLoadingDialog)
                dismissMusicSourceSpecialDialog();
            return;
        }

        if (handler == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (noAlbums) {
                    albumsContainer.setVisibility(View.GONE);
                } else {
                    albumsContainer.setVisibility(View.VISIBLE);
                    albumsAdapter.setItems(otherAlbums);
                    albumsAdapter.notifyDataSetChanged();
                }

                if (noTracks) {
                    tracksListView.setVisibility(View.GONE);
                } else {
                    tracksListView.setVisibility(View.VISIBLE);
                    tracksAdapter.setTracks(relatedTracks);
                    tracksAdapter.notifyDataSetChanged();

                    // Rechecks the play state after new tracks are set, so the play icon matches
                    // the device for this list.
                    refreshPlayState();
                }
            }
        });
    }

    /**
     * Requests up to 50 of the artist's albums in the "ALBUMS" category, from offset 0, with
     * 160x160 images. The result goes to artistAlbumsCallback.
     */
    private void loadArtistAlbums() {
        if (currentItem == null)
            return;

        TidalRequests.loadAlbums("artists", "" + currentItem.Singer_ID, "160x160", "ALBUMS", 0, 50, artistAlbumsCallback);
    }

    private void updateTheme() {
        int textCover = ThemeColors.whitePlain;
        int textColor = ThemeColors.whiteText;

        // The drawable is tinted with the theme's text color. Bounds must be set by hand because
        // setCompoundDrawables uses the drawable's existing bounds.
        Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
        drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, textColor);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            albumsGroupTitle.setCompoundDrawables(drawable, null, null, null);
        }

        albumsGroupTitle.setTextColor(textCover);
        albumsMoreView.setTextColor(textCover);
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * With no item set, nothing loads and the page stays empty. A non-empty cover URL is loaded as
     * a bitmap and shown blurred in the header, and a failed load shows the default header image.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (currentItem == null)
            return;

        if (!TextUtils.isEmpty(currentItem.albumArtURI)) {
            ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(
                    GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
            GlideMgtUtil.loadBitmap(getContext(), currentItem.albumArtURI, imageLoadConfig, new BitmapLoadingListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    BlurBitmapUtils.setBlurredImage(headerImage, bitmap);
                }

                @Override
                public void onError() {
                    ImageLoader.showImage(headerImage, getActivity(), R.drawable.sourcemanage_tidalhome_017);
                }
            });
        }


        // loadTrackDetails runs first and creates progItem when it is null. removeFavorite,
        // addFavorite and showPlayDialog later write into that object.
        loadTrackDetails();
        loadArtistAlbums();
        loadListData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again. It is removed from
        // its old parent first, because an Android view can only have one parent.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_tracks_detail, null);
        } else {
            if (cview.getParent() != null) {
                ViewGroup parent = (ViewGroup) cview.getParent();
                parent.removeView(cview);
            }
        }
        // initView runs on every call and builds new, empty adapters. The stored lists reach them
        // again when refreshLists runs, for example from update.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }


    /**
     * Public, so code outside this class can resync the play icon. It uses the device's status
     * when a listed track is playing, and otherwise STOPPED, which shows the pause drawable. It
     * redraws the rows in both cases.
     */
    public void refreshPlayState() {
        if (tracksAdapter == null)
            return;

        if (tracksAdapter.getTracks().size() > 0) {
            DeviceItem dev = WAApplication.sInstance.currentDevice;
            if (dev == null)
                return;

            DeviceInfoExt ext = dev.devInfoExt;
            if (isPlayingInList()) {
                updatePlayButton(ext.getDlnaPlayStatus());
            } else {
                updatePlayButton("STOPPED");
            }
        }
        tracksAdapter.notifyDataSetChanged();
    }

    private void showPlayDialog(boolean loading) {
        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
        if (loading) {
            if (FeatureFlags.useSpecialLoadingDialog) {
                progItem.cxt = getActivity();
                progItem.message = "";

                progItem.visible = true;
                progItem.bNavigationBackClick = true;
                progItem.bAutoDefineDialog = true;
                showMusicSourceSpecialLoadingDialog(progItem);
            }

            // With loading, the dialog is dismissed after 3 seconds whatever the playback outcome
            // is.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useSpecialLoadingDialog)
                        dismissMusicSourceSpecialDialog();
                }
            }, 3000);
        }
    }

    /**
     * Shows the loading dialog with a 20 second safety dismissal, then requests the ordered
     * tracks. The id is the playlist uuid for playlist items and song_id for everything else, with
     * 320x320 images.
     */
    private void loadTrackDetails() {
        if (progItem == null) {
            progItem = new CusDialogProgItem();
        }
        if (FeatureFlags.useSpecialLoadingDialog) {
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
                if (FeatureFlags.useSpecialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
            }
        }, 20000);

        showEmptyView(false);

        if (currentItem != null) {
            String id = "";
            if (currentItem instanceof TiDalPlaylistsTracksItem) {
                id = ((TiDalPlaylistsTracksItem) currentItem).uuid;
            } else {
                id += currentItem.song_id;
            }
            TidalRequests.loadOrderedTracks(listType, "320x320", id, mediaType, currentItem.track, detailCallback);
        }
    }

    /**
     * Redraws the heart from isFavorite on the handler's thread.
     */
    private void updateFavoriteIcon() {
        if (handler == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isFavorite) {
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                } else {
                    heartButton.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
                }
            }
        });
    }

    /**
     * Requests the page of favorites that matches the list type: the first 20 playlists, or the
     * first 100 albums or artists. Membership is only tested against this page. Any other list
     * type sends no request, so the heart keeps its default look.
     */
    private void loadListData() {

        if (handler == null)
            return;

        if (userInfo == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listType.equals("playlists")) {
                    TidalRequests.loadFavoritePlaylistsOrTracks(userInfo.userId, "playlists", userInfo.sessionId, "320x214", 0, 20, listCallback);
                } else if (listType.equals("albums")) {
                    TidalRequests.loadFavoritesPage(userInfo.userId, "albums", userInfo.sessionId, "160x160", 0, 100, listCallback);
                } else if (listType.equals("artists")) {
                    TidalRequests.loadFavoritesPage(userInfo.userId, "artists", userInfo.sessionId, "320x214", 0, 100, listCallback);
                }
            }
        });
    }

    /**
     * On a fragment-hide menu message, refreshLists runs again to fill the adapters from the
     * stored otherAlbums and relatedTracks.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            if (menuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshLists();
            }
        }
    }
}
