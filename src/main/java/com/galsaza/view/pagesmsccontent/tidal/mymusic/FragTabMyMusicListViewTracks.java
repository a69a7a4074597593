/*
 * Shows up to three tabs of Tidal tracks in a pull-to-refresh list. Tab 0 loads an artist's top
 * tracks by the first item's id, and tabs 1 and 2 load paged "genres" items by each item's path
 * and the source tag. setTabItems must run before the view is built, because initView names the
 * tabs from tabItems; onActivityCreated then requests the first page of tab 0. Each request goes
 * through loadTracks, and the shared loading flag lets only one run at a time. Results arrive in
 * dataCallback, which appends new tracks to the selected tab's cache, and refreshAdapter then
 * posts that list to the adapter, whose rows start playback or open an options dialog.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import app.lang.ThemeUtils;

import app.tidal.ui.TidalTracksDetailAdapter;

import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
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

/**
 * Fragment that keeps tracks, offsets and counts for each tab, so switching back to a tab can show
 * its cached tracks without a new request.
 */
public class FragTabMyMusicListViewTracks extends FragTidalBase {

    private LinearLayout tabLayout;
    private Button backButton = null;

    private Button moreButton = null;
    /**
     * 页面名称
     */
    private TextView titleView = null;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. Adapter updates, tab hiding and the dialog timeout all run through
     * it.
     */
    private Handler handler = new Handler();

    private RadioGroup radioGroup = null;
    private RadioButton radioOne = null, radioTwo = null, radioThree = null;

    /**
     * Number of tab items, set only by setTabItems when it gets a non-empty list. initView names
     * this many tabs, and a value of one or less hides the tab bar.
     */
    public int itemCount = 0;

    /**
     * Index, from 0 to 2, of the selected tab; every load and every result callback uses it to
     * pick the cache, offset and count to work on.
     */
    private int tabIndex = 0;

    private TidalTracksDetailAdapter adapter = null;

    /**
     * Shown as the page title and used as the queue name when playback starts.
     */
    private String title = "";
    private List<TiDalMainBaseItem> tabItems = null;

    private Resources resources = null;

    /**
     * Cached tracks per tab, null until the first non-empty result for that tab arrives. That
     * first result list is adopted as the cache itself and later pages are appended to it.
     */
    private List<TiDalTracksBaseItem> tab0Tracks = null;
    private List<TiDalTracksBaseItem> tab1Tracks = null;
    private List<TiDalTracksBaseItem> tab2Tracks = null;

    /**
     * Passed as the tag on the requests for tabs 1 and 2.
     */
    private String sourceTag = "";
    /**
     * Set by loadTracks and cleared when a result or an error arrives, so a load started in the
     * meantime returns without doing anything.
     */
    private boolean loading = false;
    /**
     * Offset reported by the last non-empty result for tab 0; compared with tab0Count in
     * loadTracks to decide whether another page is requested.
     */
    private int tab0Offset = 0;
    /**
     * Number of tracks cached for tab 0, counting only tracks actually added; it is also the start
     * offset for the next page.
     */
    private int tab0Count = 0;
    private int tab1Offset = 0;
    private int tab1Count = 0;
    private int tab2Offset = 0;
    private int tab2Count = 0;

    /**
     * Back dismisses the special loading dialog when that feature is on, then pops this fragment;
     * more opens the search page and then attaches this fragment again.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (FeatureFlags.useSpecialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain pageMore = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, pageMore, true);
                FragmentNavigator.attachFragment(getActivity(), FragTabMyMusicListViewTracks.this);
            }
        }
    };

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        // Pulling at the end of the list requests the next page of the current tab, using that
        // tab's loaded count as the start, e.g. 50 after one full page of 50.
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                if (tabIndex == 0) {
                    loadTracks(tabItems.get(0).path, sourceTag, tab0Count);
                } else if (tabIndex == 1) {
                    loadTracks(tabItems.get(1).path, sourceTag, tab1Count);
                } else if (tabIndex == 2) {
                    loadTracks(tabItems.get(2).path, sourceTag, tab2Count);
                }
            }
        });

        // A tab loads its first page only when its cache is null or empty; otherwise the cached
        // list is shown with no request. The highlight is updated in both cases.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioOne.getId()) {
                    tabIndex = 0;
                    if (tab0Tracks == null || tab0Tracks.size() <= 0) {
                        loadTracks(tabItems.get(0).path, sourceTag, 0);
                    } else {
                        refreshAdapter(tab0Tracks);
                    }
                } else if (checkedId == radioTwo.getId()) {
                    tabIndex = 1;
                    if (tab1Tracks == null || tab1Tracks.size() <= 0) {
                        loadTracks(tabItems.get(1).path, sourceTag, 0);
                    } else {
                        refreshAdapter(tab1Tracks);
                    }
                } else if (checkedId == radioThree.getId()) {
                    tabIndex = 2;
                    if (tab2Tracks == null || tab2Tracks.size() <= 0) {
                        loadTracks(tabItems.get(2).path, sourceTag, 0);
                    } else {
                        refreshAdapter(tab2Tracks);
                    }
                }
                updateTabSelection(tabIndex);
            }
        });

        // Plays the whole list the adapter currently holds, starting at the tapped row, or in
        // alarm mode sets an alarm with it instead. Tracks that don't convert to AlbumInfo are
        // left out of the list.
        adapter.setRowListener(new TidalTracksDetailAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                List<TiDalTracksBaseItem> mList = adapter.getTracks();
                if (mList != null && mList.size() > 0) {
                    int count = mList.size();
                    List<AlbumInfo> list = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < count; i++) {
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(mList.get(i));
                        if (info != null) {
                            list.add(info);
                        }
                    }
                    // The queue's search URL is built from the first tab item's id as an artist,
                    // starting at tab0Count with a page size of 50.
                    String url = TidalUrls.getTopTracksUrl("artists", "" + tabItems.get(0).id, tab0Count, 50);
                    SourceItemBase item = new SourceItemBase();
                    item.Name = title;
                    item.Source = "Tidal";
                    item.SearchUrl = url;
                    item.isRadio = false;
                    if (bAlarmMode) {
                        setAlarm(item, list, position);
                    } else {
                        TiDalGetUserInfoItem userInfo = TidalAccountStore.getInstance().getUserInfo();
                        if (userInfo != null) {
                            String msg = userInfo.msg;
                            // The user id goes on the item only when the stored account info has
                            // msg equal to "Auto_Define"; otherwise the item carries none.
                            if (msg != null && msg.equals("Auto_Define")) {
                                item.userID = userInfo.userId;
                            }
                        }
                        QueuePlaybackHelper.playAlbumTracks(item, list, position);
                        withWaiting3sShowing();
                    }
                }
            }
        });

        // Opens the options dialog for one track, passing every convertible track of the given
        // list together with the tapped position.
        adapter.setMoreListener(new TidalTracksDetailAdapter.OnMoreClickListener() {

            @Override
            public void onMoreClick(int position, List<TiDalTracksBaseItem> list) {
                if (list != null && list.size() > 0) {
                    int count = list.size();
                    List<AlbumInfo> aList = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < count; i++) {
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(list.get(i));
                        if (info != null) {
                            aList.add(info);
                        }
                    }
                    // Delete is turned off and the favorite, inherit, singer and album options are
                    // turned on before the dialog is shown.
                    setAlbumInfos(aList, position);
                    setDelOption(false);
                    setFavoriteOption();
                    setTidalInherit(true);
                    setSingerOption(true);
                    setAlbumOption(true);
                    showDlg(mPTRListView);
                }
            }
        });
    }

    private void clearImageCache() {
    }

    /**
     * Tinted highlight, built once on first use and shared by the three tab buttons.
     */
    Drawable tabDrawable = null;

    /**
     * Clears all three tab backgrounds, then gives the shared drawable only to the button at the
     * index, so at most one tab is highlighted. An index outside 0 to 2 leaves no tab highlighted.
     */
    private void updateTabSelection(int index) {
        if (tabDrawable == null) {
            tabDrawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            tabDrawable = ThemeUtils.applyAlphaToDrawable(tabDrawable, ThemeColors.primaryColor);
        }

        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);

        if (tabDrawable != null) {
            if (0 == index) {
                radioOne.setBackground(tabDrawable);
            } else if (1 == index) {
                radioTwo.setBackground(tabDrawable);
            } else if (2 == index) {
                radioThree.setBackground(tabDrawable);
            }
        }

    }

    private void updateTabTextColor() {

        // Each button gets a color list built from grayLabel and accentTertiary by checked state,
        // so the text color follows the radio selection with no further calls.
        radioOne.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel,ThemeColors.accentTertiary));
        radioTwo.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel,ThemeColors.accentTertiary));
        radioThree.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel,ThemeColors.accentTertiary));


    }

    private void updateTheme() {
        tabLayout.setBackgroundColor(ThemeColors.contentBgColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBgColor);
        updateTabTextColor();

        // Tab 0 is highlighted at startup, matching the tab that onActivityCreated loads first.
        updateTabSelection(0);
    }

    @Override
    public void initView() {

        // Finds the views, names up to three tabs, sets the list to load more from its end and
        // creates a new adapter. It must run before bindSlots, which attaches listeners to these
        // objects.
        resources = WAApplication.sInstance.getResources();

        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);

        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);

        tabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        // The tab bar starts shown and is hidden below for one tab or none. Tab names come from at
        // most the first three items, and items beyond the third get no button.
        tabLayout.setVisibility(View.VISIBLE);

        radioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) cview.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) cview.findViewById(R.id.radio_two);
        radioThree = (RadioButton) cview.findViewById(R.id.radio_three);

        // The loop stops at itemCount, which stays 0 when setTabItems got no items, so a null
        // tabItems is never read here.
        for (int i = 0; i < itemCount; i++) {
            String name = tabItems.get(i).name;
            if (i == 0) {
                radioOne.setText(name);
            } else if (i == 1) {
                radioTwo.setText(name);
            } else if (i == 2) {
                radioThree.setText(name);
            }
        }
        if (itemCount <= 1) {
            hideTabLayout();
        }

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        // Only pulling from the end is enabled, so a pull loads the next page rather than
        // reloading from the top.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(resources.getColorStateList(R.color.gray_light));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);

        titleView.setText(title);

        setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
        showEmptyView(false);

        adapter = new TidalTracksDetailAdapter(getActivity(), -1);
        // In alarm mode the rows hide their more action, so the options dialog can't be opened.
        adapter.setHideMore(bAlarmMode);
        adapter.setShowIcons(true);
        mPTRListView.setAdapter(adapter);

    }

    @Override
    public void initUtils() {
        updateTheme();
    }


    private void hideTabLayout() {
        // Posted rather than run at once, so the bar is hidden on the handler's next turn. A
        // finishLoading call before then removes this post along with all others.
        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setVisibility(View.GONE);
            }
        });
    }

    private void finishLoading() {
        // Ends a load that needs no request. With a handler, it first drops every pending post,
        // including the 20 second dialog timeout and any queued adapter refresh or tab hiding. It
        // then clears loading and completes the load-more state on the handler's thread.
        if (handler == null) {
            if (FeatureFlags.useSpecialLoadingDialog) {
                dismissMusicSourceSpecialDialog();
            }
            loadmoreCompleted();
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                loading = false;
                loadmoreCompleted();
            }
        });
    }


    /**
     * 过滤重复的结果
     */
    private List<TiDalTracksBaseItem> filterNewItems(String path, List<TiDalTracksBaseItem> inItems) {
        // Returns the incoming items that are not already in the current tab's cache, or all of
        // them when that cache is null or empty. For the "playlists" path it compares uuid values
        // and treats incoming items as TiDalPlaylistsTracksItem; otherwise it compares song_id.
        // E.g. cache ids [1, 2] and input [2, 3] give [3].
        if (tabIndex == 0) {
            if (tab0Tracks == null || tab0Tracks.size() == 0) {
                return inItems;
            }
            int inCount = inItems.size();
            List<TiDalTracksBaseItem> list = new ArrayList<>();
            for (int i = 0; i < inCount; i++) {
                TiDalTracksBaseItem inItem = inItems.get(i);
                boolean exist = false;
                int cCount = tab0Tracks.size();
                for (int j = 0; j < cCount; j++) {
                    TiDalTracksBaseItem item = tab0Tracks.get(j);
                    if (path.equals("playlists")) {
                        if (item instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) inItem).uuid)) {
                            exist = true;
                            break;
                        }
                    } else {
                        if (item.song_id == inItem.song_id) {
                            exist = true;
                            break;
                        }
                    }
                }
                if (!exist) {
                    list.add(inItem);
                }
            }
            return list;
        } else if (tabIndex == 1) {
            if (tab1Tracks == null || tab1Tracks.size() == 0) {
                return inItems;
            }
            int inCount = inItems.size();
            List<TiDalTracksBaseItem> list = new ArrayList<>();
            for (int i = 0; i < inCount; i++) {
                TiDalTracksBaseItem inItem = inItems.get(i);
                boolean exist = false;
                int cCount = tab1Tracks.size();
                for (int j = 0; j < cCount; j++) {
                    TiDalTracksBaseItem item = tab1Tracks.get(j);
                    if (path.equals("playlists")) {
                        if (item instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) inItem).uuid)) {
                            exist = true;
                            break;
                        }
                    } else {
                        if (item.song_id == inItem.song_id) {
                            exist = true;
                            break;
                        }
                    }
                }
                if (!exist) {
                    list.add(inItem);
                }
            }
            return list;
        } else if (tabIndex == 2) {
            if (tab2Tracks == null || tab2Tracks.size() == 0) {
                return inItems;
            }
            int inCount = inItems.size();
            List<TiDalTracksBaseItem> list = new ArrayList<>();
            for (int i = 0; i < inCount; i++) {
                TiDalTracksBaseItem inItem = inItems.get(i);
                boolean exist = false;
                int cCount = tab2Tracks.size();
                for (int j = 0; j < cCount; j++) {
                    TiDalTracksBaseItem item = tab2Tracks.get(j);
                    if (path.equals("playlists")) {
                        if (item instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) inItem).uuid)) {
                            exist = true;
                            break;
                        }
                    } else {
                        if (item.song_id == inItem.song_id) {
                            exist = true;
                            break;
                        }
                    }
                }
                if (!exist) {
                    list.add(inItem);
                }
            }
            return list;
        } else {
            return inItems;
        }
    }

    /**
     * Handles results for whichever tab is selected when they arrive. The dialog is dismissed and
     * the flag reset first, so a later pull can start a new load.
     */
    TidalRequests.TrackListCallback dataCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onItems(String path, int currentOffset, List<TiDalTracksBaseItem> itemList) {
            if (FeatureFlags.useSpecialLoadingDialog) {
                dismissMusicSourceSpecialDialog();
            }
            loading = false;
            loadmoreCompleted();
            if (handler == null)
                return;
            if (tabIndex == 0) {
                // A non-empty page stores the reported offset and adds its tracks to the tab's
                // cache. An empty page shows the empty view only when the tab has nothing cached
                // yet.
                if (itemList != null && itemList.size() > 0) {
                    showEmptyView(false);
                    tab0Offset = currentOffset;
                    if (tab0Tracks == null) {
                        // The first page becomes the cache itself and is counted in full, with no
                        // duplicate check.
                        tab0Tracks = itemList;
                        tab0Count += itemList.size();
                    } else {
                        // Tab 0 removes duplicates by song_id in addToTab0, while tabs 1 and 2 use
                        // filterNewItems, which also compares playlist uuids.
                        addToTab0(itemList);
                    }
                    refreshAdapter(tab0Tracks);
                } else {
                    if (tab0Tracks == null || tab0Tracks.size() <= 0) {
                        showEmptyView(true);
                    }
                }
            } else if (tabIndex == 1) {
                if (itemList != null && itemList.size() > 0) {
                    showEmptyView(false);
                    tab1Offset = currentOffset;
                    if (tab1Tracks == null) {
                        tab1Tracks = itemList;
                        tab1Count += itemList.size();
                    } else {
                        // Only the items that filterNewItems keeps are counted, so the count grows
                        // by 1 when one of two incoming tracks is already cached.
                        List<TiDalTracksBaseItem> newList = filterNewItems(path, itemList);
                        if (newList != null) {
                            tab1Count += newList.size();
                            tab1Tracks.addAll(newList);
                        }
                    }
                    refreshAdapter(tab1Tracks);
                } else {
                    if (tab1Tracks == null || tab1Tracks.size() <= 0) {
                        showEmptyView(true);
                    }
                }
            } else if (tabIndex == 2) {
                if (itemList != null && itemList.size() > 0) {
                    showEmptyView(false);
                    tab2Offset = currentOffset;
                    if (tab2Tracks == null) {
                        tab2Tracks = itemList;
                        tab2Count += itemList.size();
                    } else {
                        List<TiDalTracksBaseItem> newList = filterNewItems(path, itemList);
                        if (newList != null) {
                            tab2Count += newList.size();
                            tab2Tracks.addAll(newList);
                        }
                    }
                    refreshAdapter(tab2Tracks);
                } else {
                    if (tab2Tracks == null || tab2Tracks.size() <= 0) {
                        showEmptyView(true);
                    }
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            // After an error the empty view is shown only if the adapter holds no tracks, so a
            // failed next page keeps the current list visible.
            loading = false;
            loadmoreCompleted();
            if (handler == null) {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useSpecialLoadingDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    if (adapter == null)
                        return;
                    if (adapter.getTracks() != null && adapter.getTracks().size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });
        }
    };

    /**
     * Appends each item whose song_id is not yet in tab0Tracks and counts it. The cache size is
     * read again for each item, so items added earlier in the same call are compared too: cache
     * [1] with input [2, 2] adds 2 once and raises the count by 1.
     */
    private void addToTab0(List<TiDalTracksBaseItem> list) {
        int count = list.size();
        for (int i = 0; i < count; i++) {
            TiDalTracksBaseItem item = list.get(i);
            boolean exist = false;
            int cCount = tab0Tracks.size();
            for (int j = 0; j < cCount; j++) {
                TiDalTracksBaseItem cItem = tab0Tracks.get(j);
                if (cItem.song_id == item.song_id) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                tab0Count++;
                tab0Tracks.add(item);
            }
        }
    }


    /**
     * Ends the pull indicator and gives the list to the adapter on the handler's thread; nothing
     * happens when handler is null.
     */
    private void refreshAdapter(List<TiDalTracksBaseItem> list) {
        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                mPTRListView.onRefreshComplete();
                adapter.setTracks(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starts one request of up to 50 items for the current tab, beginning at start. The path
     * argument is used only for tabs 1 and 2; tab 0 uses the first item's id instead.
     */
    private void loadTracks(String path, String tag, int start) {
        if (loading)
            return;
        clearImageCache();
        loading = true;
        if (FeatureFlags.useSpecialLoadingDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }
        // Dismiss the loading dialog if no response arrives in time
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
            }
        }, 20 * 1000);
        showEmptyView(false);
        // When the reported offset equals the loaded count, everything is already loaded
        if (tabIndex == 0) {
            // E.g. with 50 tracks loaded and a reported offset of 50, the next pull ends without a
            // request. An offset of 0 never stops loading.
            if (tab0Offset == tab0Count && tab0Offset != 0) {
                finishLoading();
            } else {
                TidalRequests.loadTopTracks("artists", tabItems.get(0).id + "", "320x320", "Tracks", start, 50, dataCallback);
            }
        } else if (tabIndex == 1) {
            if (tab1Offset == tab1Count && tab1Offset != 0) {
                finishLoading();
            } else {
                // Tabs 1 and 2 send the same request and differ only in the item path passed in.
                TidalRequests.loadPagedItems("genres", path, tag,
                        "320x320", start, 50, dataCallback);
            }
        } else if (tabIndex == 2) {
            if (tab2Offset == tab2Count && tab2Offset != 0) {
                finishLoading();
            } else {
                TidalRequests.loadPagedItems("genres", path, tag,
                        "320x320", start, 50, dataCallback);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts tab 0 from its current count, which is 0 on a new fragment; with no tab items
        // only the empty view is shown.
        if (tabItems != null && tabItems.size() > 0) {
            loadTracks(tabItems.get(0).path, sourceTag, tab0Count);
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates only once and keeps cview. On later calls the kept view is first removed from
        // its old parent so it can be returned again.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_mymusic_listview_tracks, null);

        } else {
            if (cview.getParent() != null) {
                ViewGroup parent = (ViewGroup) cview.getParent();
                parent.removeView(cview);
            }
        }
        // Order matters: initView creates the views and the adapter that bindSlots wires up, and
        // initUtils then applies the theme to them.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the list's pull mode and loading text color on every resume and clears its
        // just-scrolling state.
        if (mPTRListView != null) {
            mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(resources.getColorStateList(R.color.gray_light));
            mPTRListView.setJustScrolling(false);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject message = (MessageMenuObject) data;
            MessageMenuType type = message.getType();
            // On a fragment-hide message, the adapter's current tracks are posted back to it to
            // refresh the list; a null or empty list is left as it is.
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (adapter == null)
                    return;
                List<TiDalTracksBaseItem> list = adapter.getTracks();
                if (list != null && list.size() > 0) {
                    refreshAdapter(list);
                }
            }
        }
    }

    /**
     * Must be called before the view is created. Copies the items into a new list and sets
     * itemCount; a null or empty list keeps the earlier items and count, but title and tag are
     * still replaced.
     */
    public void setTabItems(List<TiDalMainBaseItem> list, String title, String tag) {
        this.title = title;
        this.sourceTag = tag;
        if (list != null && list.size() > 0) {
            int count = list.size();
            tabItems = new ArrayList<TiDalMainBaseItem>();
            for (int i = 0; i < count; i++) {
                TiDalMainBaseItem item = list.get(i);
                tabItems.add(item);
            }
            itemCount = tabItems.size();
        }
    }
}
