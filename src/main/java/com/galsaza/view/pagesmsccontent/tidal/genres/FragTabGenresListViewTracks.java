/*
 * Shows Tidal genre tracks in a paged list with up to three radio-button tabs, one per genre item
 * that has tracks. `setGenreItems` must run before the view is built, because `initView` reads
 * `tabCount` and `genreItems` to label the tabs. `onActivityCreated` requests the first page for
 * genre 0. `tracksCallback` then merges each page, minus duplicates, into the active tab's cached
 * list and posts that list to the adapter through `mHandler`. `tabIndex` decides which list and
 * which offset/count pair every load and callback uses, and `isLoading` keeps only one request in
 * flight. Tapping a row turns the shown tracks into `AlbumInfo` entries and either plays them or
 * sets an alarm with them.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;
import app.tidal.ui.TidalTracksDetailAdapter;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabGenresListViewTracks extends FragTidalBase {

    private Button buttonBack = null;

    private Button buttonMore = null;

    private TextView textTitle = null;

    /**
     * Loads genre 0 at offset `countFirstTab`, which is 0 on a first creation. With no qualifying
     * genre items, it shows the empty view and makes no request.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.genreItems != null && this.genreItems.size() > 0) {
            loadTracks(this.genreItems.get(0).path, type, countFirstTab);
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created as a field, so it posts to the looper of the thread that constructs the fragment.
     * Every adapter and loading-state change goes through it.
     */
    private Handler mHandler = new Handler();

    private LinearLayout tabhostLayout = null;

    private RadioGroup radioGroup = null;

    private RadioButton radioOne = null;

    private RadioButton radioTwo = null;

    private RadioButton radioThree = null;

    /**
     * Number of genre items kept by `setGenreItems`. Only the first three get a tab label, and a
     * value of 0 or 1 hides the tab bar.
     */
    public int tabCount = 0;

    /**
     * 0, 1 or 2: the tab whose list, offset and count the next load and the next arriving page
     * will use.
     */
    private int tabIndex = 0;

    private TidalTracksDetailAdapter myadapter = null;

    private String title = "";

    private String type = "";

    private List<TiDalMainBaseItem> genreItems = null;

    private Resources mResources = null;

    /**
     * Cached pages per tab. A tab is refetched from offset 0 when you switch to it only while its
     * list is null or empty.
     */
    private List<TiDalTracksBaseItem> tracksFirstTab = null;

    private List<TiDalTracksBaseItem> tracksSecondTab = null;

    private List<TiDalTracksBaseItem> tracksThirdTab = null;

    /**
     * Set by `loadTracks` and cleared by `stopLoading` and `tracksCallback`. While true, any
     * further `loadTracks` call returns without doing anything.
     */
    private boolean isLoading = false;

    /**
     * Offset reported with the last non-empty page for this tab. Together with the count it tells
     * when paging should stop.
     */
    private int offsetFirstTab = 0;

    /**
     * Number of items accepted into this tab so far. It is also the offset sent on the next
     * load-more. Example: after two pages of 50 new items it is 100.
     */
    private int countFirstTab = 0;

    private int offsetSecondTab = 0;

    private int countSecondTab = 0;

    private int offsetThirdTab = 0;

    private int countThirdTab = 0;

    /**
     * Posted rather than run directly, so the visibility change happens on the handler's thread
     * after layout setup.
     */
    private void hideTabLayout() {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                tabhostLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shared by both header buttons. Back pops this fragment. More pushes the Tidal search page
     * into `R.id.vfrag` and then re-attaches this fragment through `FragmentNavigator`.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == buttonBack) {
                if (FeatureFlags.specialDialogEnabled)
                    dismissMusicSourceSpecialDialog();
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == buttonMore) {
                FragTiDalSearchMain fragTiDalSearchMain = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTiDalSearchMain, true);
                FragmentNavigator.attachFragment(getActivity(), FragTabGenresListViewTracks.this);
            }
        }
    };

    /**
     * Ends a load that needs no request. When `mHandler` is null it only closes the dialog and the
     * load-more state, and leaves `isLoading` as it was.
     */
    private void stopLoading() {
        if (mHandler == null) {
            if (FeatureFlags.specialDialogEnabled)
                dismissMusicSourceSpecialDialog();
            loadmoreCompleted();
            return;
        }
        // Clears every pending post, including the 20-second dialog timeout and any queued adapter
        // update, before posting the reset.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.specialDialogEnabled)
                    dismissMusicSourceSpecialDialog();
                isLoading = false;
                loadmoreCompleted();
            }
        });
    }

    /**
     * Hands the list itself, not a copy, to the adapter on the handler's thread and asks the
     * adapter to redraw its rows.
     */
    private void updateAdapter(final List<TiDalTracksBaseItem> list) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                myadapter.setTracks(list);
                myadapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests one page of 50 items at `offset` for the genre at `path`. Results arrive in
     * `tracksCallback`, which files them under whatever `tabIndex` is when the callback runs.
     */
    private void loadTracks(final String path, final String genreType, final int offset) {

        // A second call made while a request is still pending is dropped, not queued.
        if (isLoading) {
            return;
        }

        clearImageCache();

        isLoading = true;

        // The loading dialog is only shown when the special-dialog feature flag is on. The timeout
        // below is posted either way.
        if (FeatureFlags.specialDialogEnabled) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }
        // Dismiss the loading dialog after 20 seconds in any case
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.specialDialogEnabled)
                    dismissMusicSourceSpecialDialog();
            }
        }, 20000);

        showEmptyView(false);

        // Stop rule: the last page's offset equals the accepted count, and is not the initial 0/0
        // state. Example: pages at 0 and 50 bring 100 new tracks, giving offset 50 and count 100,
        // so loading continues. A page at 100 that adds nothing gives offset 100 and count 100, so
        // `stopLoading` runs instead of a request.
        if (tabIndex == 0) {
            if (offsetFirstTab == countFirstTab && offsetFirstTab != 0) {
                stopLoading();
            } else {
                // The three branches send the same request. They differ only in which tab's offset
                // and count pair gates it.
                TidalRequests.loadPagedItems("genres", path, genreType, "320x320", offset, 50, tracksCallback);
            }
        } else if (tabIndex == 1) {
            if (offsetSecondTab == countSecondTab && offsetSecondTab != 0) {
                stopLoading();
            } else {
                TidalRequests.loadPagedItems("genres", path, genreType, "320x320", offset, 50, tracksCallback);
            }
        } else if (tabIndex == 2) {
            if (offsetThirdTab == countThirdTab && offsetThirdTab != 0) {
                stopLoading();
            } else {
                TidalRequests.loadPagedItems("genres", path, genreType, "320x320", offset, 50, tracksCallback);
            }
        }
    }

    /**
     * Highlight drawable for the selected tab. It is built once and then moved between the three
     * radio buttons.
     */
    Drawable mDrawable_tab = null;

    /**
     * Clears all three backgrounds first, so exactly one tab, the one at `index`, carries the
     * highlight. An index outside 0 to 2 leaves every tab plain.
     */
    private void updateTabSelection(int index) {
        if (mDrawable_tab == null) {
            mDrawable_tab = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            // `mutate` gives this drawable its own state, so tinting it with the primary color
            // does not change other users of the same resource.
            mDrawable_tab = ThemeUtils.mutateDrawable(mDrawable_tab);
            mDrawable_tab = ThemeUtils.applyAlphaToDrawable(mDrawable_tab, ThemeColors.primaryColor);
        }

        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);

        if (null == mDrawable_tab)
            return;

        if (index == 0) {
            radioOne.setBackground(mDrawable_tab);
        } else if (1 == index) {
            radioTwo.setBackground(mDrawable_tab);
        } else if (2 == index) {
            radioThree.setBackground(mDrawable_tab);
        }

    }

    /**
     * Gives all three tabs the same color list, built from the gray label color and the tertiary
     * accent.
     */
    private void updateTabTextColors() {
        radioOne.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        radioTwo.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        radioThree.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
    }

    /**
     * Paints the tab area with the content background and marks tab 0 as selected, matching the
     * initial `tabIndex`.
     */
    private void updateTheme() {
        tabhostLayout.setBackgroundColor(ThemeColors.contentBgColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBgColor);
        updateTabTextColors();
        updateTabSelection(0);
    }

    /**
     * Reuses the inflated view across calls. Views, listeners and a fresh adapter are rebuilt each
     * time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_genres_listview_tracks, null);
        } else {
            // A view can have only one parent, so the reused view is detached from its old
            // container before being returned again.
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    private void clearImageCache() {
    }

    // Returns the items of list that the current tab does not hold yet
    private List<TiDalTracksBaseItem> filterNewTracks(String url, List<TiDalTracksBaseItem> list) {

        // With nothing cached for the active tab, or an index outside 0 to 2, the whole page
        // counts as new.
        if (tabIndex == 0) {
            if (tracksFirstTab == null || tracksFirstTab.size() == 0) {
                return list;
            }
        } else if (tabIndex == 1) {
            if (tracksSecondTab == null || tracksSecondTab.size() == 0) {
                return list;
            }
        } else if (tabIndex == 2) {
            if (tracksThirdTab == null || tracksThirdTab.size() == 0) {
                return list;
            }
        } else {
            return list;
        }

        // Keeps the order of `list` and drops each item already present in the active tab's list.
        // The check costs new items times cached items.
        List<TiDalTracksBaseItem> dataList = new ArrayList<TiDalTracksBaseItem>();

        int size = list.size();
        for (int i = 0; i < size; i++) {
            TiDalTracksBaseItem item = list.get(i);

            boolean isExit = false;
            if (tabIndex == 0) {
                int tracksSize = tracksFirstTab.size();
                for (int j = 0; j < tracksSize; j++) {
                    TiDalTracksBaseItem track = tracksFirstTab.get(j);
                    // For playlist results, items match by `uuid`, and cached entries that are not
                    // playlist items are skipped. For any other type, items match by `song_id`.
                    if (url.equals("playlists")) {
                        if (!(track instanceof TiDalPlaylistsTracksItem)) {
                            continue;
                        }
                        String id = ((TiDalPlaylistsTracksItem) track).uuid;
                        if (id.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
                            isExit = true;
                            break;
                        }
                    } else {
                        // `track` and `item` count as the same entry when their `song_id` values
                        // compare equal.
                        if (track.song_id == item.song_id) {
                            isExit = true;
                            break;
                        }
                    }

                }
            } else if (tabIndex == 1) {
                int tracksSize = tracksSecondTab.size();
                for (int j = 0; j < tracksSize; j++) {
                    TiDalTracksBaseItem track = tracksSecondTab.get(j);
                    if (url.equals("playlists")) {
                        if (!(track instanceof TiDalPlaylistsTracksItem)) {
                            continue;
                        }
                        String id = ((TiDalPlaylistsTracksItem) track).uuid;
                        if (id.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
                            isExit = true;
                            break;
                        }
                    } else {
                        if (track.song_id == item.song_id) {
                            isExit = true;
                            break;
                        }
                    }

                }
            } else if (tabIndex == 2) {
                int tracksSize = tracksThirdTab.size();
                for (int j = 0; j < tracksSize; j++) {
                    TiDalTracksBaseItem track = tracksThirdTab.get(j);
                    if (url.equals("playlists")) {
                        if (!(track instanceof TiDalPlaylistsTracksItem)) {
                            continue;
                        }
                        String id = ((TiDalPlaylistsTracksItem) track).uuid;
                        if (id.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
                            isExit = true;
                            break;
                        }
                    } else {
                        if (track.song_id == item.song_id) {
                            isExit = true;
                            break;
                        }
                    }

                }
            }

            if (!isExit) {
                dataList.add(item);
            }
        }
        return dataList;
    }

    /**
     * Receives each paged response, or its failure, for whichever tab is active when it arrives.
     */
    private TidalRequests.TrackListCallback tracksCallback = new TidalRequests.TrackListCallback() {

        @Override
        public void onError(Throwable _error) {
            // The loading flags are reset before the handler check, so a later load can start even
            // if the UI work below is skipped.
            isLoading = false;
            loadmoreCompleted();
            if (mHandler == null) {
                if (FeatureFlags.specialDialogEnabled)
                    dismissMusicSourceSpecialDialog();
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.specialDialogEnabled)
                        dismissMusicSourceSpecialDialog();
                    if (myadapter == null)
                        return;
                    // After a failure, the empty view appears only when the adapter has nothing to
                    // show. Rows that are already listed stay visible.
                    if (myadapter.getTracks() != null && myadapter.getTracks().size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });
        }

        // Adds a page to the active tab. The first non-empty page is kept as the tab's list, and
        // later pages are filtered by `filterNewTracks` and appended. Either way, the count grows
        // by the number of items actually added.
        @Override
        public void onItems(String type, int offset, final List<TiDalTracksBaseItem> _data) {
            if (FeatureFlags.specialDialogEnabled)
                dismissMusicSourceSpecialDialog();

            isLoading = false;
            loadmoreCompleted();
            if (mHandler == null) {
                return;
            }

            // The three branches do the same work on the first, second or third tab's list, offset
            // and count.
            if (tabIndex == 0) {
                if (_data != null && _data.size() > 0) {
                    showEmptyView(false);
                    // Records the page's offset even when every item turns out to be a duplicate.
                    // That lets the stop rule in `loadTracks` end paging.
                    offsetFirstTab = offset;
                    // Keeps the delivered list object itself. Later pages are appended to it with
                    // `addAll`.
                    if (tracksFirstTab == null) {
                        tracksFirstTab = _data;
                        countFirstTab += tracksFirstTab.size();
                    } else {
                        List<TiDalTracksBaseItem> tempList = filterNewTracks(type, _data);
                        if (tempList != null) {
                            countFirstTab += tempList.size();
                            tracksFirstTab.addAll(tempList);
                        }
                    }
                    updateAdapter(tracksFirstTab);
                } else {
                    // An empty or null page changes neither offset nor count. The empty view is
                    // shown only if the tab has no tracks at all.
                    if (tracksFirstTab == null || tracksFirstTab.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                }
            } else if (tabIndex == 1) {
                if (_data != null && _data.size() > 0) {
                    showEmptyView(false);
                    offsetSecondTab = offset;
                    if (tracksSecondTab == null) {
                        tracksSecondTab = _data;
                        countSecondTab += tracksSecondTab.size();
                    } else {
                        List<TiDalTracksBaseItem> tempList = filterNewTracks(type, _data);
                        if (tempList != null) {
                            countSecondTab += tempList.size();
                            tracksSecondTab.addAll(tempList);
                        }
                    }
                    updateAdapter(tracksSecondTab);
                } else {
                    if (tracksSecondTab == null || tracksSecondTab.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                }
            } else if (tabIndex == 2) {
                if (_data != null && _data.size() > 0) {
                    showEmptyView(false);
                    offsetThirdTab = offset;
                    if (tracksThirdTab == null) {
                        tracksThirdTab = _data;
                        countThirdTab += tracksThirdTab.size();
                    } else {
                        List<TiDalTracksBaseItem> tempList = filterNewTracks(type, _data);
                        if (tempList != null) {
                            countThirdTab += tempList.size();
                            tracksThirdTab.addAll(tempList);
                        }
                    }
                    updateAdapter(tracksThirdTab);
                } else {
                    if (tracksThirdTab == null || tracksThirdTab.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                }
            }

        }

    };

    /**
     * Keeps only the items that have tracks, and only when `_type` is "tracks". Example: five
     * items, three with tracks and type "tracks", give `tabCount` 3. Any other type leaves the
     * list empty. A null or empty input leaves `genreItems` and `tabCount` as they were, while
     * title and type are still replaced.
     */
    public void setGenreItems(List<TiDalMainBaseItem> _genreItems, String _title, String _type) {
        title = _title;
        type = _type;
        if (_genreItems != null && _genreItems.size() > 0) {
            int size = _genreItems.size();
            genreItems = new ArrayList<TiDalMainBaseItem>();
            for (int j = 0; j < size; j++) {
                TiDalMainBaseItem item = _genreItems.get(j);
                if (type.equals("tracks") && item.hasTracks) {
                    genreItems.add(item);
                }
            }
            tabCount = genreItems.size();
        }
    }

    /**
     * Wires the header buttons, pull-to-refresh, tab switching, row taps and per-row menus. It
     * must run after `initView` has looked up the views and created `myadapter`.
     */
    @Override
    public void bindSlots() {
        buttonMore.setOnClickListener(tabClickListener);
        buttonBack.setOnClickListener(tabClickListener);
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The load-more indicator is closed at once. The next page for the active tab
                // starts at that tab's accepted count.
                pullToRefreshLayout.loadmoreCompleted();

                if (tabIndex == 0) {

                    loadTracks(genreItems.get(0).path, type, countFirstTab);
                } else if (tabIndex == 1) {

                    loadTracks(genreItems.get(1).path, type, countSecondTab);
                } else if (tabIndex == 2) {
                    loadTracks(genreItems.get(2).path, type, countThirdTab);
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                clearImageCache();
                // Pull-down refresh refetches nothing. It only closes the indicator and changes an
                // icon setting on the adapter.
                pullToRefreshLayout.refreshCompleted();

                if (myadapter == null)
                    return;

                myadapter.setShowIconsUnused(false);
            }
        });

        // Switching tabs shows that tab's cached list when it has one. Otherwise it loads that
        // tab's genre from offset 0. In both cases the highlight moves to the chosen tab.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioOne.getId()) {
                    tabIndex = 0;
                    if (tracksFirstTab != null && tracksFirstTab.size() > 0) {
                        updateAdapter(tracksFirstTab);
                    } else {
                        // Tab N always maps to genre item N, so `genreItems` must hold at least
                        // N+1 entries for the tab to be usable.
                        loadTracks(genreItems.get(0).path, type, 0);
                    }
                } else if (checkedId == radioTwo.getId()) {
                    tabIndex = 1;
                    if (tracksSecondTab != null && tracksSecondTab.size() > 0) {
                        updateAdapter(tracksSecondTab);
                    } else {
                        loadTracks(genreItems.get(1).path, type, 0);
                    }

                } else if (checkedId == radioThree.getId()) {
                    tabIndex = 2;
                    if (tracksThirdTab != null && tracksThirdTab.size() > 0) {
                        updateAdapter(tracksThirdTab);
                    } else {
                        loadTracks(genreItems.get(2).path, type, 0);
                    }

                }
                updateTabSelection(tabIndex);
            }
        });

        // A row tap queues every track the adapter currently shows and starts at the tapped
        // position. Tracks that convert to a null `AlbumInfo` are left out of the queue.
        myadapter.setRowListener(new TidalTracksDetailAdapter.OnRowClickListener() {

            @Override
            public void onRowClick(int position) {
                List<TiDalTracksBaseItem> dataList = myadapter.getTracks();
                if (dataList == null || dataList.size() <= 0) {
                    return;
                }
                int size = dataList.size();
                List<AlbumInfo> tempList = new ArrayList<AlbumInfo>();
                for (int i = 0; i < size; i++) {
                    AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(dataList.get(i));
                    if (item != null) {
                        tempList.add(item);
                    }
                }
                // The queue's search URL is built from genre 0's path, the type, the first tab's
                // count and a page size of 50.
                String searchUrl = TidalUrls.getPagedItemsUrl("genres", genreItems.get(0).path, type, countFirstTab, 50);

                SourceItemBase sourceItem = new SourceItemBase();
                sourceItem.Name = title;
                sourceItem.Source = "Tidal";
                sourceItem.SearchUrl = searchUrl;
                sourceItem.isRadio = false;

                // In alarm mode the queue becomes the alarm source, and nothing is played.
                if (bAlarmMode) {
                    setAlarm(sourceItem, tempList, position);
                    return;
                }

                TiDalGetUserInfoItem userInfo = TidalAccountStore.getInstance().getUserInfo();
                if (userInfo != null) {
                    String msg = userInfo.msg;
                    // The user id goes into the source item only when the stored user info carries
                    // the message "Auto_Define".
                    if (msg != null && msg.equals("Auto_Define")) {
                        sourceItem.userID = userInfo.userId;
                    }
                }
                // Playback starts from the converted list, and then a waiting indicator is shown.
                QueuePlaybackHelper.playAlbumTracks(sourceItem, tempList, position);
                withWaiting3sShowing();

            }
        });
        // Opens the per-track options dialog over the list. It is set up with delete off, favorite
        // on, Tidal handling on, and singer and album entries on.
        myadapter.setMoreListener(new TidalTracksDetailAdapter.OnMoreClickListener() {

            @Override
            public void onMoreClick(int position, List<TiDalTracksBaseItem> albumInfos) {

                if (albumInfos == null || albumInfos.size() <= 0) {
                    return;
                }
                int size = albumInfos.size();
                List<AlbumInfo> tempList = new ArrayList<AlbumInfo>();
                for (int i = 0; i < size; i++) {
                    AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(albumInfos.get(i));
                    if (item != null) {
                        tempList.add(item);
                    }
                }
                setAlbumInfos(tempList, position);
                setDelOption(false);
                setFavoriteOption();
                setTidalInherit(true);
                setSingerOption(true);
                setAlbumOption(true);
                showDlg(vptrList);
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void initView() {

        // Application resources are read from the app instance, not the fragment, so they do not
        // depend on the fragment being attached.
        mResources = WAApplication.sInstance.getResources();

        buttonBack = (Button) cview.findViewById(R.id.vback);
        textTitle = (TextView) cview.findViewById(R.id.vtitle);
        buttonMore = (Button) cview.findViewById(R.id.vmore);
        buttonMore.setVisibility(View.VISIBLE);

        initPageView(cview);

        tabhostLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        // The tab bar starts hidden whatever `tabCount` is.
        tabhostLayout.setVisibility(View.GONE);

        radioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) cview.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) cview.findViewById(R.id.radio_two);
        radioThree = (RadioButton) cview.findViewById(R.id.radio_three);

        // Labels come from the genre names in order. Entries past the third have no button and are
        // ignored.
        for (int i = 0; i < tabCount; i++) {
            String text = genreItems.get(i).name;
            if (i == 0) {
                radioOne.setText(text);
            } else if (i == 1) {
                radioTwo.setText(text);
            } else if (i == 2) {
                radioThree.setText(text);
            }
        }

        if (tabCount <= 1) {
            hideTabLayout();
        }

        initPTRBox(cview);

        textTitle.setText(title);

        setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));

        showEmptyView(false);

        // `myadapter` is replaced on every view build. Tab lists cached in the fields survive and
        // are fed back to it through `updateAdapter`.
        myadapter = new TidalTracksDetailAdapter(getActivity(), -1);
        // In alarm mode the per-row more button is hidden, so the options dialog cannot be opened.
        myadapter.setHideMore(bAlarmMode);
        myadapter.setShowIcons(true);
        vptrList.setAdapter(myadapter);
    }

    /**
     * When the menu reports that a fragment was hidden, re-posts the adapter's current tracks so
     * the rows redraw. With no adapter or no tracks it does nothing.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject item = (MessageMenuObject) data;

            if (item.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (myadapter == null)
                    return;

                List<TiDalTracksBaseItem> listData = myadapter.getTracks();
                if (listData == null || listData.size() <= 0) {
                    return;
                }
                updateAdapter(listData);
            }

        }
    }
}
