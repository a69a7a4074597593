/*
 * Shows one Tidal genre as a page of up to three groups (playlists, albums and tracks), each
 * filled by one paged request and drawn in a grid or a list. onCreateView builds the view once
 * through initView, bindSlots and initUtils, then onActivityCreated calls loadGenreContent if
 * setGenreItem has supplied a genre. One shared callback counts replies against the number of
 * requests sent, and when the last reply arrives refreshContent hides the empty groups or shows
 * the empty layout. Taps on "more" labels or grid items push new fragments through
 * FragmentNavigator, and a tap on a track row starts queue playback or sets an alarm.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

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

import app.tidal.ui.TidalGridAdapter;
import app.tidal.ui.TidalTracksAdapter2;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;
import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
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
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTidalGenresGroupViewTrack extends FragTidalBase {
    // ui
    private Button backButton = null;
    /**
     * Opens the search page when tapped; initView makes it visible.
     */
    private Button moreButton = null;
    private TextView titleView = null;

    // base
    private static int startIndex = 0;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper; it carries
     * the delayed dismissals of the loading dialog and the track list redraw in update.
     */
    private Handler handler = new Handler();
    /**
     * Set in initView and read by applyTheme, so initView must run before initUtils.
     */
    private Resources resources = null;

    // playlists group
    private LinearLayout playlistsContent = null;
    private RelativeLayout playlistsTitleLayout = null;
    private TextView playlistsGroupTitle = null;
    private TextView playlistsMore = null;
    private ExpendGridView playlistsGrid = null;

    // albums group
    private LinearLayout albumsContent = null;
    private RelativeLayout albumsTitleLayout = null;
    private TextView albumsGroupTitle = null;
    private TextView albumsMore = null;
    private ExpendGridView albumsGrid = null;

    // tracks group
    private LinearLayout tracksContent = null;
    private RelativeLayout tracksTitleLayout = null;
    private TextView tracksGroupTitle = null;
    private TextView tracksMore = null;
    private ExpendListView tracksList = null;

    // content
    private LinearLayout layoutContent = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;

    // data
    // 音乐分类
    private List<TiDalMainBaseItem> mainItems = null;
    // 风格-歌单
    private List<TiDalTracksBaseItem> playlistTracks = null;
    // 风格-专辑列表
    private List<TiDalTracksBaseItem> albumTracks = null;
    // 风格-歌曲列表
    private List<TiDalTracksBaseItem> trackList = null;

    /**
     * Each instance of this fragment keeps its own counters, and loadGenreContent resets them.
     * pendingRequests grows by one for each group loadGenreContent requests. completedRequests
     * grows by one for each reply, whether it is an error or items. When completed reaches
     * pending, the batch is shown.
     */
    private int pendingRequests;
    private int completedRequests;

    // adapter
    private TidalGridAdapter playlistsAdapter = null;
    private TidalGridAdapter albumsAdapter = null;
    private TidalTracksAdapter2 tracksAdapter = null;
    /**
     * Its path keys every request and the playback URL; while it is null, nothing is requested and
     * only the empty layout is shown.
     */
    private TiDalMainBaseItem genreItem = null;

    /**
     * Opens the per-row options dialog for tracks. A null or empty list does nothing. Each track
     * is converted to AlbumInfo, and any track for which covert2AlbumInfo returns null is skipped,
     * so the list passed on can be shorter than items. The base class then receives the list
     * together with the unchanged start value.
     */
    TidalTracksAdapter2.OnMoreClickListener tracksLoadListener = new TidalTracksAdapter2.OnMoreClickListener() {
        @Override
        public void onMoreClick(int start, List<TiDalTracksBaseItem> items) {
            if (items != null && items.size() > 0) {
                int count = items.size();
                List<AlbumInfo> list = new ArrayList<AlbumInfo>();
                for (int i = 0; i < count; i++) {
                    TiDalTracksBaseItem track = items.get(i);
                    AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(track);
                    if (info != null) list.add(info);
                }
                FragTidalGenresGroupViewTrack.this.setAlbumInfos(list, start);
                FragTidalGenresGroupViewTrack.this.setDelOption(false);
                FragTidalGenresGroupViewTrack.this.setFavoriteOption();
                FragTidalGenresGroupViewTrack.this.setTidalInherit(true);
                FragTidalGenresGroupViewTrack.this.setSingerOption(true);
                FragTidalGenresGroupViewTrack.this.setAlbumOption(true);
                FragTidalGenresGroupViewTrack.this.setNextPlayOptionStatus();
                FragTidalGenresGroupViewTrack.this.showDlg(tracksList);
            }
        }
    };

    /**
     * Dispatches on view identity, comparing against the fields assigned in initView. Each "more"
     * label pushes a fragment for its own group, uses the same type string that loadGenreContent
     * sends for that group, and then calls attachFragment with this fragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                dismissMusicSourceSpecialDialog();
                FragmentNavigator.popTopFragment(getActivity());
            } else if (view == moreButton) {
                FragTiDalSearchMain fragment = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalGenresGroupViewTrack.this);
            } else if (view == playlistsMore) {
                FragTabGenresGridViewTracks frag = new FragTabGenresGridViewTracks();
                // Arrays.asList wraps the single genre in a fixed-size, one-element list.
                frag.setData(Arrays.asList(genreItem), ThemeUtils.getLocalizedText("tidal_Playlists"), "playlists");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalGenresGroupViewTrack.this);
            } else if (view == albumsMore) {
                FragTabGenresGridViewTracks frag = new FragTabGenresGridViewTracks();
                frag.setData(Arrays.asList(genreItem), ThemeUtils.getLocalizedText("tidal_Albums"), "albums");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalGenresGroupViewTrack.this);
            } else if (view == tracksMore) {
                FragTabGenresListViewTracks frag = new FragTabGenresListViewTracks();
                frag.setGenreItems(Arrays.asList(genreItem), ThemeUtils.getLocalizedText("tidal_Tracks"), "tracks");
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragTidalGenresGroupViewTrack.this);
            }
        }
    };

    /**
     * Shared by all three requests, with the reply's type string telling the groups apart. An
     * error still counts as a reply, so one failed request cannot stop the others from being
     * shown. The failed group keeps whatever list it already held (null on a first load), and
     * refreshContent then treats it as empty.
     */
    TidalRequests.TrackListCallback loadCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onError(Throwable t) {
            // Counted before the check so that the total can still reach pendingRequests.
            completedRequests++;
            if (completedRequests >= pendingRequests) {
                refreshContent();
            }
        }

        @Override
        public void onItems(String type, int total, List<TiDalTracksBaseItem> items) {
            // Counted before the handler check and before the type match, so even a reply that is
            // ignored still completes the batch.
            completedRequests++;
            if (handler == null) {
                return;
            }
            // 歌单
            if (type.equals("playlists")) {
                playlistTracks = items;
            } else if (type.equals("albums")) {
                // 专辑
                albumTracks = items;
            } else if (type.equals("tracks")) {
                // 歌曲
                trackList = items;
            }
            // Example: a genre with playlists and tracks sets pendingRequests to 2. The first
            // reply makes completedRequests 1 and draws nothing, and the second makes it 2 and
            // calls refreshContent once.
            if (completedRequests >= pendingRequests) {
                refreshContent();
            }
        }
    };

    /**
     * The index comes from albumsAdapter, which refreshContent fills with this same albumTracks
     * list, so grid positions match list positions.
     */
    private void openAlbumDetail(int index) {
        FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
        frag.initData(albumTracks.get(index), "albums");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
        FragmentNavigator.attachFragment(getActivity(), FragTidalGenresGroupViewTrack.this);
    }

    /**
     * Returns false when there is no current device. Otherwise a track counts as playing only when
     * its title, album and artist are all exactly equal, as case-sensitive strings, to the
     * device's current album info.
     */
    private boolean isPlayingItem(TiDalTracksBaseItem track) {
        DeviceItem masterDevice = WAApplication.sInstance.currentDevice;
        if (masterDevice == null) {
            return false;
        }

        DeviceInfoExt devInfo = masterDevice.devInfoExt;
        AlbumInfo playingInfo = devInfo.albumInfo;
        if (playingInfo.title.equals(track.title)
                && playingInfo.album.equals(track.album)
                && playingInfo.artist.equals(track.artist)) {
            return true;
        }

        return false;
    }

    /**
     * Works like openAlbumDetail, but uses playlistTracks and the "playlists" type.
     */
    private void openPlaylistDetail(int index) {
        FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
        frag.initData(playlistTracks.get(index), "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
        FragmentNavigator.attachFragment(getActivity(), FragTidalGenresGroupViewTrack.this);
    }

    /**
     * Runs once per batch, after every request has replied. A group is visible only when its list
     * holds at least one item, and each visible group's adapter gets the list before
     * notifyDataSetChanged.
     */
    private void refreshContent() {
        boolean playlistsEmpty = playlistTracks == null || playlistTracks.size() == 0;
        boolean albumsEmpty = albumTracks == null || albumTracks.size() == 0;
        boolean tracksEmpty = trackList == null || trackList.size() == 0;
        // When all three are empty, only the empty layout changes, and the group views stay as
        // they were beneath the hidden content layout.
        if (playlistsEmpty && albumsEmpty && tracksEmpty) {
            if (FeatureFlags.useSpecialLoadingDialog) dismissMusicSourceSpecialDialog();
            showEmptyLayout(true);
        } else {
            // This branch does not call showEmptyLayout(false) itself; it relies on
            // loadGenreContent having done so before the requests went out.
            if (playlistsEmpty) {
                playlistsContent.setVisibility(View.GONE);
            } else {
                playlistsContent.setVisibility(View.VISIBLE);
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
                tracksAdapter.setTracks(trackList);
                tracksAdapter.notifyDataSetChanged();
            }
            if (FeatureFlags.useSpecialLoadingDialog) dismissMusicSourceSpecialDialog();
        }
    }


    /**
     * Shows the loading dialog, hides the empty layout, resets both counters, counts the groups
     * the genre has, and then sends one request per group. If the genre has none of the three
     * groups, nothing is sent and refreshContent is never called, so all groups stay hidden and
     * the dialog waits for the 20-second dismissal.
     */
    private void loadGenreContent() {
        // No genre means no path to request, so the call does nothing.
        if (genreItem == null) return;

        if (FeatureFlags.useSpecialLoadingDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }

        // The 20 000 ms dismissal runs whether or not the replies came back. If refreshContent has
        // already dismissed the dialog, this dismisses it a second time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useSpecialLoadingDialog) dismissMusicSourceSpecialDialog();
            }
        }, 20_000);
        // Hidden before any reply can arrive, so the non-empty branch of refreshContent can show
        // groups without touching the empty layout.
        showEmptyLayout(false);

        // All requests are counted before any is sent, so a reply that arrives early cannot
        // compare against a partial count and refresh too soon.
        pendingRequests = 0;
        completedRequests = 0;
        boolean needLoadPlaylists = false;
        if (genreItem.hasPlaylists) {
            needLoadPlaylists = true;
            pendingRequests++;
        }
        boolean needLoadAlbums = false;
        if (genreItem.hasAlbums) {
            needLoadAlbums = true;
            pendingRequests++;
        }
        boolean needLoadTracks = false;
        if (genreItem.hasTracks) {
            needLoadTracks = true;
            pendingRequests++;
        }

        // Each group is requested from startIndex with a page size of 50. startIndex is static, so
        // every instance of this class shares it.
        if (needLoadPlaylists) {
            // The size strings differ per group: "320x214" for playlists, "160x160" for albums and
            // "320x320" for tracks.
            TidalRequests.loadPagedItems("genres", this.genreItem.path, "playlists", "320x214", startIndex, 50, loadCallback);
        }
        if (needLoadAlbums) {
            TidalRequests.loadPagedItems("genres", this.genreItem.path, "albums", "160x160", startIndex, 50, loadCallback);
        }
        if (needLoadTracks) {
            TidalRequests.loadPagedItems("genres", this.genreItem.path, "tracks", "320x320", startIndex, 50, loadCallback);
        }
    }

    /**
     * Shows exactly one of the content layout and the empty layout.
     */
    private void showEmptyLayout(boolean isShow) {
        if (isShow) {
            layoutContent.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Always casts the host to MusicContentPagersActivity and switches it to the center page. Only
     * when is3s is true does it also show the loading dialog and dismiss it after 3000 ms.
     * playTrack passes false, which only switches the page.
     */
    private void showWaitingDialog(boolean is3s) {
        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
        if (is3s) {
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
                    if (FeatureFlags.useSpecialLoadingDialog) dismissMusicSourceSpecialDialog();
                }
            }, 3000);
        }
    }

    /**
     * In normal mode, tapping the track that is already playing only switches to the center page.
     * Otherwise every track is converted to AlbumInfo, and a source is described by the page title
     * plus the same paged URL the list was loaded from; then either an alarm is set or queue
     * playback starts at index.
     */
    private void playTrack(int index) {

        if (!bAlarmMode) {
            // This check reads trackList.get(index) before the emptiness check below runs.
            if (isPlayingItem(trackList.get(index))) {
                showWaitingDialog(false);
                return;
            }
        }

        if (trackList == null || trackList.size() <= 0) {
            return;
        }

        int count = trackList.size();
        List<AlbumInfo> list = new ArrayList<AlbumInfo>();
        for (int i = 0; i < count; i++) {
            TiDalTracksBaseItem track = trackList.get(i);
            AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(track);
            if (info != null) list.add(info);
        }

        String name = titleView.getText().toString();
        // Built from the same genre path, type, startIndex and page size of 50 as the load
        // request, so the source refers to the exact page on screen.
        String url = TidalUrls.getPagedItemsUrl("genres", genreItem.path, "tracks", startIndex, 50);
        SourceItemBase source = new SourceItemBase();
        source.Name = name;
        source.Source = "Tidal";
        source.SearchUrl = url;
        source.isRadio = false;

        // Alarm mode skips the account lookup and the waiting dialog.
        if (FragTidalGenresGroupViewTrack.this.bAlarmMode) {
            // Concatenation uses the track's toString(), so the alarm name depends on that method.
            source.Name = trackList.get(index) + " - " + name;
            FragTidalGenresGroupViewTrack.this.setAlarm(source, list, index);
        } else {
            TiDalGetUserInfoItem userInfo = TidalAccountStore.getInstance().getUserInfo();
            if (userInfo != null) {
                String msg = userInfo.msg;
                // The user id is attached only when the stored account info's msg is exactly
                // "Auto_Define"; a null msg or a missing account leaves it unset.
                if ((msg != null && msg.equals("Auto_Define"))) {
                    source.userID = userInfo.userId;
                }
            }
            QueuePlaybackHelper.playAlbumTracks(source, list, index);
            withWaiting3sShowing();
        }
    }

    /**
     * Tints the title icons of the three groups with ThemeColors.whiteText and the label text and
     * "more" icon with ThemeColors.whitePlain. setBounds is required because setCompoundDrawables,
     * unlike its WithIntrinsicBounds variant, draws with the drawable's current bounds, and a
     * fresh drawable's bounds are empty.
     */
    private void applyTheme() {
        int textColor = ThemeColors.whitePlain;
        int iconColor = ThemeColors.whiteText;

        // Each tinted drawable is checked for null before use, so a null return from applyAlpha
        // leaves that label without an icon.
        Drawable iconTitle = resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
        iconTitle = ThemeUtils.applyAlpha(WAApplication.sInstance, iconTitle, iconColor);
        if (iconTitle != null) {
            iconTitle.setBounds(0, 0, iconTitle.getMinimumWidth(), iconTitle.getMinimumHeight());
            playlistsGroupTitle.setCompoundDrawables(iconTitle, null, null, null);
        }
        playlistsGroupTitle.setTextColor(textColor);
        // This single Drawable instance is set on all three "more" labels, so any later change to
        // it, such as bounds or state, shows on every one of them.
        Drawable iconLoadMore = resources.getDrawable(R.drawable.select_icon_menu_local_more);
        iconLoadMore = ThemeUtils.applyAlpha(WAApplication.sInstance, iconLoadMore, ThemeColors.whitePlain);
        if (iconLoadMore != null) {
            iconLoadMore.setBounds(0, 0, iconLoadMore.getMinimumWidth(), iconLoadMore.getMinimumHeight());
            playlistsMore.setCompoundDrawables(null, null, iconLoadMore, null);
        }
        playlistsMore.setTextColor(textColor);

        Drawable icon = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
        icon = ThemeUtils.applyAlpha(WAApplication.sInstance, icon, iconColor);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            albumsGroupTitle.setCompoundDrawables(icon, null, null, null);
        }
        albumsGroupTitle.setTextColor(textColor);
        // Re-applies the same bounds to the shared icon already set on playlistsMore.
        if (iconLoadMore != null) {
            iconLoadMore.setBounds(0, 0, iconLoadMore.getMinimumWidth(), iconLoadMore.getMinimumHeight());
            albumsMore.setCompoundDrawables(null, null, iconLoadMore, null);
        }
        albumsMore.setTextColor(textColor);

        icon = resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
        icon = ThemeUtils.applyAlpha(WAApplication.sInstance, icon, iconColor);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            tracksGroupTitle.setCompoundDrawables(icon, null, null, null);
        }
        tracksGroupTitle.setTextColor(textColor);
        if (iconLoadMore != null) {
            iconLoadMore.setBounds(0, 0, iconLoadMore.getMinimumWidth(), iconLoadMore.getMinimumHeight());
            tracksMore.setCompoundDrawables(null, null, iconLoadMore, null);
        }
        tracksMore.setTextColor(textColor);
    }

    private void updateTheme() {
        applyTheme();
    }

    /**
     * A null item is ignored and keeps the previous genre. The genre must be set before
     * onCreateView for the title to show it, and before onActivityCreated for content to load.
     */
    public void setGenreItem(TiDalMainBaseItem item) {
        if (item == null) return;
        genreItem = item;
    }

    /**
     * Needs initView to have run first, because the adapters and buttons it wires are created
     * there. Grid taps open detail pages, row taps call playTrack, and each row's "more" opens the
     * options dialog.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        playlistsMore.setOnClickListener(clickListener);
        albumsMore.setOnClickListener(clickListener);
        tracksMore.setOnClickListener(clickListener);

        playlistsAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int index) {
                openPlaylistDetail(index);
            }
        });

        albumsAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int index) {
                openAlbumDetail(index);
            }
        });

        tracksAdapter.setRowListener(new TidalTracksAdapter2.OnRowClickListener() {
            @Override
            public void onRowClick(int index) {
                playTrack(index);
            }
        });

        tracksAdapter.setMoreListener(tracksLoadListener);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    /**
     * Expects cview to be inflated already. Each group starts hidden until refreshContent decides,
     * from its data, whether to show it.
     */
    @Override
    public void initView() {
        // Stored here for applyTheme, which initUtils calls after this method.
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);
        // The title is blank when no genre has been set.
        titleView.setText(genreItem == null ? "" : genreItem.name);

        playlistsContent = (LinearLayout) cview.findViewById(R.id.content_playlists);
        playlistsTitleLayout = (RelativeLayout) cview.findViewById(R.id.vtitle_playlists);
        playlistsGroupTitle = (TextView) cview.findViewById(R.id.grounp_playlists);
        playlistsMore = (TextView) cview.findViewById(R.id.vmore_playlists);
        playlistsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_playlists);
        playlistsMore.setText(ThemeUtils.getLocalizedText("tidal_More"));
        // The string passed to each grid adapter matches the group's request type.
        playlistsAdapter = new TidalGridAdapter(getActivity(), "playlists", 4);
        playlistsGrid.setAdapter(playlistsAdapter);
        playlistsGroupTitle.setText(ThemeUtils.getLocalizedText("tidal_Playlists").toUpperCase());
        playlistsContent.setVisibility(View.GONE);

        albumsContent = (LinearLayout) cview.findViewById(R.id.content_albums);
        albumsTitleLayout = (RelativeLayout) cview.findViewById(R.id.vtitle_albums);
        albumsGroupTitle = (TextView) cview.findViewById(R.id.grounp_albums);
        albumsMore = (TextView) cview.findViewById(R.id.vmore_albums);
        albumsGrid = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        albumsMore.setText(ThemeUtils.getLocalizedText("tidal_More"));
        albumsAdapter = new TidalGridAdapter(getActivity(), "albums", 4);
        albumsGrid.setAdapter(albumsAdapter);
        albumsGroupTitle.setText(ThemeUtils.getLocalizedText("tidal_Albums").toUpperCase());
        albumsContent.setVisibility(View.GONE);

        tracksContent = (LinearLayout) cview.findViewById(R.id.content_tracks);
        tracksTitleLayout = (RelativeLayout) cview.findViewById(R.id.vtitle_tracks);
        tracksGroupTitle = (TextView) cview.findViewById(R.id.grounp_tracks);
        tracksMore = (TextView) cview.findViewById(R.id.vmore_tracks);
        tracksList = (ExpendListView) cview.findViewById(R.id.vgrid_tracks);
        tracksMore.setText(ThemeUtils.getLocalizedText("tidal_More"));
        tracksAdapter = new TidalTracksAdapter2(getActivity(), 10);
        // bAlarmMode is read once, at view creation, so it must be set before the view is built.
        tracksAdapter.setHideMore(bAlarmMode);
        tracksList.setAdapter(tracksAdapter);
        tracksGroupTitle.setText(ThemeUtils.getLocalizedText("tidal_Tracks").toUpperCase());
        tracksContent.setVisibility(View.GONE);

        layoutContent = (LinearLayout) cview.findViewById(R.id.layout_content);
        emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);
        emptyTextView.setText(ThemeUtils.getLocalizedText("tidal_NO_Result"));
    }

    /**
     * Runs after onCreateView, so every view touched by showEmptyLayout and loadGenreContent
     * already exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (genreItem == null) {
            showEmptyLayout(true);
        } else {
            loadGenreContent();
        }
    }

    /**
     * The inflated view is cached in cview, so only the first call inflates and wires it. Later
     * calls return the same view with its adapters and loaded lists intact. The order matters:
     * bindSlots needs the adapters from initView, and initUtils themes views using the resources
     * that initView sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            // It is inflated with a null parent, so the root's XML layout parameters are not
            // resolved against container.
            cview = inflater.inflate(R.layout.frag_tidal_universe, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    /**
     * Reacts only to a fragment-hide menu message. Any other argument is left to the base class.
     */
    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        if (arg instanceof MessageMenuObject
                && ((MessageMenuObject) arg).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (handler == null) {
                return;
            }
            // The redraw is posted to the handler's looper rather than run inline on the
            // observer's calling thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (tracksAdapter != null) {
                        tracksAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

}
