/*
 * Shows a TIDAL "Rising" page with playlist, album and track sections, and lets the user open,
 * play or list more of their items. Each resume shows an optional loading dialog and asks
 * TidalRequests.loadRising for the main items. A successful answer is posted through the handler,
 * stored in mainItems and handed to loadSections. loadSections sends one paged request per section
 * it finds, and the answers are counted against pendingRequests in static counters. When the last
 * answer arrives, refreshSections shows each non-empty section or the empty layout. Taps on a grid
 * item open a detail fragment, taps on a track row play it or set an alarm, and the "more" headers
 * open full lists built from mainItems.
 */
package com.galsaza.view.pagesmsccontent.tidal.rising;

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

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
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
 * The view is inflated once and kept in cview, so the views, adapters and listeners set up in
 * onCreateView live as long as the fragment instance, while data is fetched again on every resume.
 */
public class FragTidalRising extends FragTidalBase {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Created with the fragment. The request callbacks post their UI work through it, and it times
     * the automatic dismissal of the loading dialog.
     */
    private Handler handler = new Handler();
    private Resources resources = null;

    private LinearLayout playlistsContent = null;
    private RelativeLayout playlistsTitle = null;
    private TextView playlistsGroup = null;
    private TextView playlistsMore = null;
    private ExpendGridView playlistsGrid = null;

    private LinearLayout albumsContent = null;
    private RelativeLayout albumsTitle = null;
    private TextView albumsGroup = null;
    private TextView albumsMore = null;
    private ExpendGridView albumsGrid = null;

    private LinearLayout tracksContent = null;
    private RelativeLayout tracksTitle = null;
    private TextView tracksGroup = null;
    private TextView tracksMore = null;
    private ExpendListView tracksList = null;

    private LinearLayout contentLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyText = null;

    /**
     * Null until the first successful loadRising answer. playTrack and the three section "more"
     * handlers read it, and they are only reachable once a section has been shown from these
     * items.
     */
    private List<TiDalMainBaseItem> mainItems = null;
    /**
     * Each section list is set by sectionDataListener for its type string. A list stays null until
     * its section has answered, and an error leaves it unchanged.
     */
    private List<TiDalTracksBaseItem> playlistTracks = null;
    private List<TiDalTracksBaseItem> albumTracks = null;
    private List<TiDalTracksBaseItem> trackItems = null;

    private TidalGridAdapter playlistAdapter = null;
    private TidalGridAdapter albumAdapter = null;
    private TidalTracksAdapter2 trackAdapter = null;

    /**
     * Never changed here, so every section request and the playback URL in playTrack use page 0.
     * Because both use the same value, the queued URL describes the same page that was displayed.
     */
    private static int pageIndex = 0;
    // Section requests issued and answered; the sections are refreshed once all have answered.
    private static int pendingRequests = 0;
    /**
     * Both counters are static running totals that are shared by every instance and never reset.
     * For example, a first load adds 3 pending and its 3 answers give 3 >= 3. The next resume
     * raises pending to 6, and the refresh fires again when completed reaches 6.
     */
    private static int completedRequests = 0;

    /**
     * position indexes playlistTracks directly. That matches the grid because refreshSections gave
     * this same list to playlistAdapter. The detail fragment is added into R.id.vfrag, and this
     * fragment is then passed to attachFragment.
     */
    private void openPlaylistDetail(int position) {
        FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        detail.initData(playlistTracks.get(position), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
        FragmentNavigator.attachFragment(getActivity(), FragTidalRising.this);
    }

    /**
     * Album items are first converted with covert2TracksBaseItem. The converted song_id is copied
     * into album_id before the item goes to the detail fragment with type "albums".
     */
    private void openAlbumDetail(int position) {
        FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item = TiDalTracksBaseItem.covert2TracksBaseItem(albumTracks.get(position));
        item.album_id = item.song_id;
        detail.initData(item, "albums");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
        FragmentNavigator.attachFragment(getActivity(), FragTidalRising.this);
    }

    /**
     * Dispatches on view identity. Back dismisses any loading dialog before popping. The top
     * "more" opens search. Each section "more" opens a full list built from all of mainItems, the
     * page title and that section's type: a grid view for playlists and albums, a list view for
     * tracks.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                }
                FragmentNavigator.popTopFragment(getActivity());
        	} else if (v == moreButton) {
        	    FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalRising.this);
        	} else if (v == playlistsMore) {
        	    FragTabRisingGridViewTracks fragTmp = new FragTabRisingGridViewTracks();
        	    fragTmp.setData(mainItems, titleView.getText().toString(), "playlists");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTmp, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalRising.this);
        	} else if (v == albumsMore) {
                FragTabRisingGridViewTracks fragTmp = new FragTabRisingGridViewTracks();
                fragTmp.setData(mainItems, titleView.getText().toString(), "albums");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTmp, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalRising.this);
            } else if (v == tracksMore) {
                FragTabRisingListViewTracks fragTmp = new FragTabRisingListViewTracks();
                fragTmp.setData(mainItems, titleView.getText().toString(), "tracks");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTmp, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalRising.this);
            }
        }
    };

    /**
     * Callbacks for the top-level Rising request. Both outcomes do their UI work on the handler,
     * and the dialog is dismissed at once if no handler exists.
     */
    TidalRequests.MainItemCallback mainDataListener = new TidalRequests.MainItemCallback() {
        @Override
        public void onError(Throwable error) {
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
                    // A failed top-level load hides all content and shows the "no result" layout.
                    showEmptyLayout(true);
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
                    // A null or empty answer shows the empty layout. A non-empty one keeps the
                    // loading dialog up: refreshSections or the 20-second timer in searching
                    // dismisses it later.
                    if (items != null && items.size() > 0) {
                        showEmptyLayout(false);
                        mainItems = items;
                        loadSections(items);
                    } else {
                        showEmptyLayout(true);
                    }
                }
            });
        }
    };

    /**
     * Backs the per-row "more" menu. The whole track list is converted to AlbumInfo, skipping
     * items that convert to null, and passed with the tapped position. Then the base class's menu
     * options are set and the dialog is shown anchored on tracksList.
     */
    TidalTracksAdapter2.OnMoreClickListener trackDataListener = new TidalTracksAdapter2.OnMoreClickListener() {
        @Override
        public void onMoreClick(int position, List<TiDalTracksBaseItem> trackItems) {
            if (trackItems != null && trackItems.size() > 0) {
                int count = trackItems.size();
                List<AlbumInfo> items = new ArrayList<AlbumInfo>();
                for (int i = 0; i < count ; i++) {
                    AlbumInfo tmp = TiDalTracksBaseItem.covert2AlbumInfo(trackItems.get(i));
                    if (tmp != null) {
                        items.add(tmp);
                    }
                }
                setAlbumInfos(items, position);
                setDelOption(false);
                setFavoriteOption();
                setTidalInherit(true);
                setSingerOption(true);
                setAlbumOption(true);
                setNextPlayOptionStatus();
                showDlg(tracksList);
            }
        }
    };

    /**
     * Receives one answer per section request. Each answer is counted before anything else, so a
     * failed section still lets the final answer trigger refreshSections.
     */
    TidalRequests.TrackListCallback sectionDataListener = new TidalRequests.TrackListCallback() {
        @Override
        public void onError(Throwable error) {
            completedRequests++;
            if (completedRequests >= pendingRequests) {
                refreshSections();
            }
        }

        @Override
        public void onItems(String type, int pageIndex, List<TiDalTracksBaseItem> items) {
            // The pageIndex argument is not read. Only the type string decides which section list
            // receives the items.
            completedRequests++;
            if (handler == null) return;
            // These type strings must match the section names passed to loadPagedItems in
            // loadSections.
            if (type.equals("playlists")) {
                playlistTracks = items;
            } else if (type.equals("albums")) {
                albumTracks = items;
            } else if (type.equals("tracks")) {
                trackItems = items;
            }
            if (completedRequests >= pendingRequests) {
                refreshSections();
            }
        }
    };

    /**
     * Shows a section only when its list holds items and gives that list to the section's adapter.
     * A section whose request failed keeps its previous list, which is null on the first load, so
     * it stays hidden. If all three are empty, the whole page shows the empty layout instead.
     */
    private void refreshSections() {
        boolean playlistEmpty = (playlistTracks == null || playlistTracks.size() == 0);
        boolean albumEmpty = (albumTracks == null || albumTracks.size() == 0);
        boolean trackEmpty = (trackItems == null || trackItems.size() == 0);
        if (playlistEmpty && albumEmpty && trackEmpty) {
            if (FeatureFlags.musicSourceDialogEnabled) {
                dismissMusicSourceSpecialDialog();
            }
            showEmptyLayout(true);
            return;
        }
        if (playlistEmpty) {
            playlistsContent.setVisibility(View.GONE);
        } else {
            playlistsContent.setVisibility(View.VISIBLE);
            playlistAdapter.setItems(playlistTracks);
            playlistAdapter.notifyDataSetChanged();
        }
        if (albumEmpty) {
            albumsContent.setVisibility(View.GONE);
        } else {
            albumsContent.setVisibility(View.VISIBLE);
            albumAdapter.setItems(albumTracks);
            albumAdapter.notifyDataSetChanged();
        }
        if (trackEmpty) {
            tracksContent.setVisibility(View.GONE);
        } else {
            tracksContent.setVisibility(View.VISIBLE);
            trackAdapter.setTracks(trackItems);
            trackAdapter.notifyDataSetChanged();
        }
        if (FeatureFlags.musicSourceDialogEnabled) {
            dismissMusicSourceSpecialDialog();
        }
    }

    // Requests each section from the first main item that offers it.
    private void loadSections(List<TiDalMainBaseItem> items) {
        // Null or empty input sends no requests and leaves pendingRequests untouched.
        if (items == null || items.size() <= 0) return;
        int count = items.size();
        boolean hasPlaylists = false;
        int playlistsIndex = -1;
        boolean hasAlbums = false;
        int albumsIndex = -1;
        boolean hasTracks = false;
        int tracksIndex = -1;
        // Adds one pending request per section found, not per item. For items [A(playlists),
        // B(playlists, tracks)], playlists come from index 0 and tracks from index 1,
        // pendingRequests grows by 2, and albums are never requested.
        for (int i = 0; i < count; ++i) {
            TiDalMainBaseItem item = items.get(i);
            if (item != null) {
                if (!hasPlaylists && item.hasPlaylists) {
                    hasPlaylists = true;
                    playlistsIndex = i;
                    ++pendingRequests;
                }
                if (!hasAlbums && item.hasAlbums) {
                    hasAlbums = true;
                    albumsIndex = i;
                    ++pendingRequests;
                }
                if (!hasTracks && item.hasTracks) {
                    hasTracks = true;
                    tracksIndex = i;
                    ++pendingRequests;
                }
            }
        }
        // The requests are sent only after counting is finished, so pendingRequests already holds
        // the full total before any answer can arrive. Each section asks for 50 items with its own
        // image size string.
        if (hasPlaylists) {
            TiDalMainBaseItem item = items.get(playlistsIndex);
            TidalRequests.loadPagedItems("rising", item.path, "playlists", "320x214", pageIndex, 50, sectionDataListener);
        }
        if (hasAlbums) {
            TiDalMainBaseItem item = items.get(albumsIndex);
            TidalRequests.loadPagedItems("rising", item.path, "albums", "160x160", pageIndex, 50, sectionDataListener);
        }
        if (hasTracks) {
            TiDalMainBaseItem item = items.get(tracksIndex);
            TidalRequests.loadPagedItems("rising", item.path, "tracks", "320x320", pageIndex, 50, sectionDataListener);
        }
    }

    /**
     * Toggles between the section content and the "no result" layout; exactly one of them is
     * visible afterwards.
     */
    private void showEmptyLayout(boolean empty) {
        if (empty) {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The host activity must be a MusicContentPagersActivity, because the cast fails otherwise.
     * showCenterPage(true) is called whether show is true or false. When show is true, the dialog
     * appears and is dismissed after 3000 ms.
     */
    private void showLoading(boolean show) {
        MusicContentPagersActivity parent = (MusicContentPagersActivity) getActivity();
        parent.showCenterPage(true);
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
                public void run() {
                    if (FeatureFlags.musicSourceDialogEnabled) {
                        dismissMusicSourceSpecialDialog();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Compares the device's current album info with the track on title, album and artist, and all
     * three must be equal. With no current device, it returns false.
     */
    private boolean isCurrentTrack(TiDalTracksBaseItem track) {
        DeviceItem devItem = WAApplication.sInstance.currentDevice;
        if (devItem == null) return false;
        DeviceInfoExt info = devItem.devInfoExt;
        AlbumInfo album = info.albumInfo;
        return album.title.equals(track.title) && info.albumInfo.album.equals(track.album) && info.albumInfo.artist.equals(track.artist);
    }

    /**
     * Outside alarm mode, tapping the track already playing on the device only runs
     * showLoading(false), so the queue is not rebuilt.
     */
    private void playTrack(int position) {
        if (bAlarmMode == false) {
            if (isCurrentTrack(trackItems.get(position))) {
                showLoading(false);
                return;
            }
        }

        int count = -1;
        boolean hasTracks = false;
        List<TiDalTracksBaseItem> items = trackItems;
        if (items != null && items.size() > 0) {
            count = items.size();
            List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
            // Items that convert to null are dropped from albumInfos, while position is still
            // passed unchanged to setAlarm and playAlbumTracks.
            for (int i = 0; i < count; i++) {
                AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(items.get(i));
                if (item != null) {
                    albumInfos.add(item);
                }
            }
            String title = titleView.getText().toString();
            int index = -1;
            int count2 = mainItems.size();
            // Picks the first main item flagged hasTracks, the same rule loadSections used for the
            // tracks request. The rebuilt URL therefore points at the list that was shown.
            for (int ii = 0; ii < count2; ii++) {
                TiDalMainBaseItem item = mainItems.get(ii);
                if (item != null && item.hasTracks) {
                    index = ii;
                    hasTracks = true;
                    break;
                }
            }
            if (hasTracks == false) {
                return;
            }
            TiDalMainBaseItem info = mainItems.get(index);
            if (info == null) {
                return;
            }
            // The queue is described by a search URL for page pageIndex with 50 items, the same
            // paging as the tracks request in loadSections.
            String searchUrl = TidalUrls.getPagedItemsUrl("rising", info.path, "tracks", pageIndex, 50);
            SourceItemBase dto = new SourceItemBase();
            dto.Name = title;
            dto.Source = "Tidal";
            dto.SearchUrl = searchUrl;
            dto.isRadio = false;
            // In alarm mode, the entry is named "<track title> - <localized Rising label>" and
            // handed to setAlarm, and nothing is played.
            if (bAlarmMode == true) {
                dto.Name = items.get(position).title + " - " + ThemeUtils.getLocalizedText("tidal_TIDAL_Rising");
                setAlarm(dto, albumInfos, position);
                return;
            }
            // A user id is attached only when the stored account's msg equals "Auto_Define";
            // otherwise dto.userID is left unset.
            TiDalGetUserInfoItem userInfoTemp = TidalAccountStore.getInstance().getUserInfo();
            if (userInfoTemp != null) {
                String msg = userInfoTemp.msg;
                if (msg != null) {
                    if (msg.equals("Auto_Define")) {
                        dto.userID = userInfoTemp.userId;
                    }
                }
            }
            // Playback starts from the tapped position, and the loading dialog then shows for at
            // most 3 seconds.
            QueuePlaybackHelper.playAlbumTracks(dto, albumInfos, position);
            showLoading(true);
        }
    }

    /**
     * Must run after initView, because it dereferences the buttons, headers and adapters created
     * there; onCreateView keeps that order. Grid taps open details, row taps play, and row "more"
     * opens the options menu.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        playlistsMore.setOnClickListener(clickListener);
        albumsMore.setOnClickListener(clickListener);
        tracksMore.setOnClickListener(clickListener);

        playlistAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int position) {
                openPlaylistDetail(position);
            }
        });
        albumAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int position) {
                openAlbumDetail(position);
            }
        });
        trackAdapter.setRowListener(new TidalTracksAdapter2.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                playTrack(position);
            }
        });
        trackAdapter.setMoreListener(trackDataListener);
    }

    /**
     * Runs last in onCreateView, because updateTheme needs the resources and header views set up
     * by initView.
     */
    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    /**
     * Each section header gets a tinted icon on its left and the shared "more" icon on its right.
     * The header and "more" texts take ThemeColors.whitePlain.
     */
    private void updateTheme() {
        int backgroundColor = ThemeColors.whitePlain;
        int foregroundColor = ThemeColors.whiteText;
        Drawable draw = resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
        draw = ThemeUtils.applyAlpha(WAApplication.sInstance, draw, foregroundColor);
        // applyAlpha may return null, so the icon is set only when one came back, while the text
        // color is applied either way.
        if (draw != null) {
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            playlistsGroup.setCompoundDrawables(draw, null, null, null);
        }
        playlistsGroup.setTextColor(backgroundColor);
        // The same "more" icon is shared by all three section headers.
        Drawable moreDraw = resources.getDrawable(R.drawable.select_icon_menu_local_more);
        moreDraw = ThemeUtils.applyAlpha(WAApplication.sInstance, moreDraw, ThemeColors.whitePlain);
        if (moreDraw != null) {
            moreDraw.setBounds(0, 0, moreDraw.getMinimumWidth(), moreDraw.getMinimumHeight());
            playlistsMore.setCompoundDrawables(null, null, moreDraw, null);
        }
        playlistsMore.setTextColor(backgroundColor);

        draw = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
        draw = ThemeUtils.applyAlpha(WAApplication.sInstance, draw, foregroundColor);
        if (draw != null) {
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            albumsGroup.setCompoundDrawables(draw, null, null, null);
        }
        albumsGroup.setTextColor(backgroundColor);
        // The same moreDraw instance is reused for the album and track headers, and its bounds are
        // set again before each use.
        if (moreDraw != null) {
            moreDraw.setBounds(0, 0, moreDraw.getMinimumWidth(), moreDraw.getMinimumHeight());
            albumsMore.setCompoundDrawables(null, null, moreDraw, null);
        }
        albumsMore.setTextColor(backgroundColor);

        draw = resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
        draw = ThemeUtils.applyAlpha(WAApplication.sInstance, draw, foregroundColor);
        if (draw != null) {
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            tracksGroup.setCompoundDrawables(draw, null, null, null);
        }
        tracksGroup.setTextColor(backgroundColor);
        if (moreDraw != null) {
            moreDraw.setBounds(0, 0, moreDraw.getMinimumWidth(), moreDraw.getMinimumHeight());
            tracksMore.setCompoundDrawables(null, null, moreDraw, null);
        }
        tracksMore.setTextColor(backgroundColor);
    }

    /**
     * All three sections start hidden and appear only through refreshSections once their data has
     * arrived. In alarm mode, the tracks adapter hides its per-row "more" control.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);
        titleView.setText(ThemeUtils.getLocalizedText("tidal_TIDAL_Rising"));

        playlistsContent = (LinearLayout) cview.findViewById(R.id.content_playlists);
        playlistsTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_playlists);
        playlistsGroup = (TextView) cview.findViewById(R.id.grounp_playlists);
        playlistsMore = (TextView) cview.findViewById(R.id.vmore_playlists);
        playlistsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_playlists);
        playlistsMore.setText(ThemeUtils.getLocalizedText("tidal_More"));
        playlistAdapter = new TidalGridAdapter(getActivity(), "playlists", 2);
        playlistsGrid.setAdapter(playlistAdapter);
        playlistsGroup.setText(ThemeUtils.getLocalizedText("tidal_Playlists").toUpperCase());
        playlistsContent.setVisibility(View.GONE);

        albumsContent = (LinearLayout) cview.findViewById(R.id.content_albums);
        albumsTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_albums);
        albumsGroup = (TextView) cview.findViewById(R.id.grounp_albums);
        albumsMore = (TextView) cview.findViewById(R.id.vmore_albums);
        albumsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        albumsMore.setText(ThemeUtils.getLocalizedText("tidal_More"));
        albumAdapter = new TidalGridAdapter(getActivity(), "albums", 2);
        albumsGrid.setAdapter(albumAdapter);
        albumsGroup.setText(ThemeUtils.getLocalizedText("tidal_Albums").toUpperCase());
        albumsContent.setVisibility(View.GONE);

        tracksContent = (LinearLayout) cview.findViewById(R.id.content_tracks);
        tracksTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_tracks);
        tracksGroup = (TextView) cview.findViewById(R.id.grounp_tracks);
        tracksMore = (TextView) cview.findViewById(R.id.vmore_tracks);
        tracksList = (ExpendListView) cview.findViewById(R.id.vgrid_tracks);
        tracksMore.setText(ThemeUtils.getLocalizedText("tidal_More"));
        trackAdapter = new TidalTracksAdapter2(this.getActivity(), 10);
        trackAdapter.setHideMore(bAlarmMode);
        tracksList.setAdapter(trackAdapter);
        tracksGroup.setText(ThemeUtils.getLocalizedText("tidal_Tracks").toUpperCase());
        tracksContent.setVisibility(View.GONE);

        contentLayout = (LinearLayout) cview.findViewById(R.id.layout_content);
        emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);
        emptyText.setText(ThemeUtils.getLocalizedText("tidal_NO_Result"));
    }

    /**
     * Inflation and setup happen only while cview is null. A later call, such as after returning
     * from a pushed fragment, returns the same view without repeating setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview =  inflater.inflate(R.layout.frag_tidal_universe, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    /**
     * Shows the loading dialog when the feature flag is set and schedules a 20-second dismissal in
     * case no callback dismisses it first. The Rising request is posted to the handler, so it runs
     * after onResume returns rather than inside it.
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
            public void run() {
                if (FeatureFlags.musicSourceDialogEnabled) {
                    dismissMusicSourceSpecialDialog();
                }
            }
        }, 20000);

        showEmptyView(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                TidalRequests.loadRising(mainDataListener);
            }
        });
    }

    /**
     * Reloads on every resume, including each return from a detail, list or search fragment. Each
     * reload adds its section requests to the static counters.
     */
    @Override
    public void onResume() {
        super.onResume();
        searching();
    }

    /**
     * On a fragment-hide message, posts a refresh of the track list so its rows are redrawn. Every
     * other message is handled only by the base class.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data != null && data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject)data;
            MessageMenuType type = msg.getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) return;
                handler.post(new Runnable() {
                    public void run() {
                        if (trackAdapter != null) {
                            trackAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }
}
