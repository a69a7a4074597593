/*
 * Shows one section of featured Tidal content as up to three tabs, one per section item that has
 * tracks; each tab pages through its own track list 50 items at a time. setData must run before
 * the view is created, because initView labels the tabs from mainItems and tabCount.
 * onActivityCreated loads the first tab. Every fetch goes through loadTracks, which lets only one
 * request run at a time and records its tab. trackCallback merges each page into that tab's cached
 * list and posts it to the single shared adapter. Tapping a row queues the shown list for
 * playback, or passes it to setAlarm in alarm mode.
 */
package com.galsaza.view.pagesmsccontent.tidal.whatnew;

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

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.tidal.ui.TidalTracksDetailAdapter;
import app.tidal2.TidalAccountStore;
import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabWhatsNewListViewTracks extends FragTidalBase {

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Created when the fragment is constructed, so it is bound to that thread's Looper; adapter,
     * tab host and dialog work is posted through it. The null checks elsewhere guard against it
     * being absent.
     */
    private Handler handler = new Handler();
    private LinearLayout tabHostLayout;
    private RadioGroup radioGroup = null;
    private RadioButton radioOne = null;
    private RadioButton radioTwo = null;
    private RadioButton radioThree = null;
    /**
     * Number of tabs, set by setData from the filtered items. Only the first three get a radio
     * button; when it is 0 or 1 the tab host is hidden.
     */
    public int tabCount = 0;
    /**
     * Index of the tab the user is viewing. It is used to pick the page, count and track list that
     * a request or a response belongs to.
     */
    private int currentTab = 0;
    /**
     * Tab that was current when the pending request started, so a response that arrives after a
     * tab switch can be recognised and dropped.
     */
    private int requestTab = 0;
    private TidalTracksDetailAdapter adapter = null;
    private String sectionTitle = "";
    private String contentType = "";
    private List<TiDalMainBaseItem> mainItems = null;
    private Resources resources = null;
    /**
     * True while a request is pending. loadTracks ignores calls while it is set; onItems, onError
     * and finishLoading clear it.
     */
    private boolean loading = false;
    /**
     * For each tab, pageN holds the last page number reported by a response, and countN holds how
     * many items have been appended so far. countN is the offset of the next request: after a
     * first page of 50 items, count0 is 50 and the next load-more asks for offset 50.
     */
    private int page0 = 0;
    private int count0 = 0;
    private int page1 = 0;
    private int count1 = 0;
    private int page2 = 0;
    private int count2 = 0;

    /**
     * Cached track lists, one per tab, so switching back to a tab shows its items without fetching
     * again; null until that tab's first non-empty response.
     */
    private List<TiDalTracksBaseItem> tracks0 = null;
    private List<TiDalTracksBaseItem> tracks1 = null;
    private List<TiDalTracksBaseItem> tracks2 = null;

    @Override
    public void initView() {
        // Wiring the tabs here needs mainItems from setData. If mainItems is null while tabCount
        // is above 0, the loop below cannot index it.
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);
        tabHostLayout = (LinearLayout)cview.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);
        radioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) cview.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) cview.findViewById(R.id.radio_two);
        radioThree = (RadioButton) cview.findViewById(R.id.radio_three);

        // Tabs beyond the third are counted but get no radio button, since only three exist in the
        // layout.
        for (int i = 0; i < tabCount; i++) {
            String s = mainItems.get(i).name;
            s = ThemeUtils.formatTitle(s);

            if (i == 0) {
                radioOne.setText(s);
            } else if (i == 1) {
                // The second tab is labelled from its name, like the first and third.
                String t = mainItems.get(i).name;
                t = ThemeUtils.formatTitle(t);
                radioTwo.setText(t);
            } else if (i == 2) {
                radioThree.setText(s);
            }
        }

        if(tabCount <= 1){
            hideTabHost();
        }

        initPTRBox(cview);
        titleView.setText(sectionTitle);
        setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
        showEmptyView(false);
        // One adapter serves all tabs; refreshAdapter swaps in the list of whichever tab is shown.
        // In alarm mode the per-row more button is hidden.
        adapter = new TidalTracksDetailAdapter(getActivity(), -1);
        adapter.setHideMore(bAlarmMode);
        adapter.setShowIcons(true);
        vptrList.setAdapter(adapter);
    }

    View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back pops this fragment. More adds the search page on top of R.id.vfrag and then
            // attaches this fragment again through the navigator.
            if (v == backButton) {
                if(FeatureFlags.specialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain news = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, news, true);
                FragmentNavigator.attachFragment(getActivity(), FragTabWhatsNewListViewTracks.this);
            }
        }
    };

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(tabClickListener);
        backButton.setOnClickListener(tabClickListener);
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                // The footer animation is ended at once; loadTracks still returns without fetching
                // if a request is already pending.
                layout.loadmoreCompleted();
                if (currentTab == 0) {
                    // The tab's item count is used as the offset, so the request continues after
                    // the items already appended.
                    loadTracks(mainItems.get(0).path, contentType, count0);
                } else if (currentTab == 1) {
                    loadTracks(mainItems.get(1).path, contentType, count1);
                } else if (currentTab == 2) {
                    loadTracks(mainItems.get(2).path, contentType, count2);
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                // Pull-down refresh does not fetch. It only ends the refresh animation and, once
                // the adapter exists, passes false to setShowIconsUnused.
                if (layout != null) {
                    layout.refreshCompleted();
                }

                if (adapter == null) {
                    return;
                }
                adapter.setShowIconsUnused(false);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A tab with cached items is redrawn from its list. An empty tab is fetched from
                // offset 0, but if another request is still pending that call returns early, and
                // the tab is then loaded by loadCurrentTabIfEmpty when the pending response is
                // dropped.
                if (checkedId == radioOne.getId()) {
                    currentTab = 0;
                    if (tracks0 != null && tracks0.size() > 0) {
                        refreshAdapter(tracks0);
                    } else {
                        loadTracks(mainItems.get(0).path, contentType, 0);
                    }

                } else if (checkedId == radioTwo.getId()) {
                    currentTab = 1;
                    if (tracks1 != null && tracks1.size() > 0) {
                        refreshAdapter(tracks1);
                    } else {
                        loadTracks(mainItems.get(1).path, contentType, 0);
                    }
                } else if (checkedId == radioThree.getId()) {
                    currentTab = 2;
                    if (tracks2 != null && tracks2.size() > 0) {
                        refreshAdapter(tracks2);
                    } else {
                        loadTracks(mainItems.get(2).path, contentType, 0);
                    }
                }
                // Moves the highlight drawable to the newly checked button.
                updateTabSelection(currentTab);
            }
        });

        adapter.setRowListener(new TidalTracksDetailAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(int position) {
                // Reads the list the adapter is showing, which is the current tab's cached list,
                // so position indexes into it.
                List<TiDalTracksBaseItem> tracks = adapter.getTracks();

                if (tracks != null && tracks.size() > 0) {
                    // Outside alarm mode, tapping the track the current device already reports
                    // (same title, album and artist) skips re-queueing and only shows the centre
                    // page without the loading dialog.
                    if(!bAlarmMode) {
                        if (isCurrentAlbum(tracks.get(position))) {
                            showPlayLoading(false);
                            return;
                        }
                    }
                    int c = tracks.size();
                    List<AlbumInfo> infos = new ArrayList<>();
                    // Tracks whose conversion returns null are left out of the queue.
                    for (int j = 0; j < c; j++) {
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(tracks.get(j));
                        if (info != null) {
                            infos.add(info);
                        }
                    }

                    // The queue's search URL is built from the current tab's path and count,
                    // with a page size of 50.
                    int queueCount = currentTab == 1 ? count1 : (currentTab == 2 ? count2 : count0);
                    String url = TidalUrls.getPagedItemsUrl("featured", mainItems.get(currentTab).path, contentType, queueCount, 50);


                    // Describes the queue for the player: the section title as its name, Tidal as
                    // source, and the paged URL so further items can be fetched from it.
                    SourceItemBase source = new SourceItemBase();
                    source.Name = sectionTitle;
                    source.Source = "Tidal";
                    source.SearchUrl = url;
                    source.isRadio = false;

                    // In alarm mode nothing is played. The source is renamed to the tapped track's
                    // title plus the localized section label and handed to setAlarm with the
                    // converted list and position.
                    if(bAlarmMode){
                        source.Name = tracks.get(position).title + " - " + ThemeUtils.getLocalizedText("tidal_What_s_New");
                        setAlarm(source, infos, position);
                        return;
                    }

                    TiDalGetUserInfoItem userInfo = TidalAccountStore.getInstance().getUserInfo();

                    // The user id is attached only when the stored account info exists and its msg
                    // is exactly Auto_Define; otherwise the source carries no user id.
                    if (userInfo != null) {
                        if (userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                            source.userID = userInfo.userId;
                        }
                    }

                    // Starts playback of the converted list from the tapped position, then shows
                    // the centre page and a loading dialog that closes after at most 3 seconds.
                    QueuePlaybackHelper.playAlbumTracks(source, infos, position);
                    showPlayLoading(true);
                }
            }
        });

        adapter.setMoreListener(new TidalTracksDetailAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int position, List<TiDalTracksBaseItem> list) {
                // Converts the whole list, not just the tapped row, so the options dialog receives
                // the full list plus the index. The options dialog enables the favorite, singer,
                // album and Tidal-inherit entries and disables delete, anchored to the list view.
                if (list != null && list.size() > 0) {
                    int c = list.size();
                    List<AlbumInfo> infos = new ArrayList<>();
                    for (int j = 0; j < c; j++) {
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(list.get(j));
                        if (info != null) {
                            infos.add(info);
                        }
                    }

                    setAlbumInfos(infos, position);
                    setDelOption(false);
                    setFavoriteOption();
                    setTidalInherit(true);
                    setSingerOption(true);
                    setAlbumOption(true);
                    showDlg(vptrList);
                }
            }
        });
    }

    /**
     * Highlight for the selected tab, built once by updateTabSelection and reused for whichever
     * tab is selected.
     */
    Drawable tabDrawable = null;

    @Override
    public void initUtils() {
        updateTheme();
    }

    TidalRequests.TrackListCallback trackCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onItems(String path, int pageNumber, List<TiDalTracksBaseItem> items) {
            // The loading flag is cleared before the tab check, so a dropped response still frees
            // the way for the next request.
            if(FeatureFlags.specialLoadingDialog)
                dismissMusicSourceSpecialDialog();
            loading = false;
            loadmoreCompleted();
            if (handler == null) {
                return;
            }
            if (requestTab != currentTab) {
                // A page for a tab that is no longer shown is dropped, and the shown tab loads if
                // it holds nothing yet.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadCurrentTabIfEmpty();
                    }
                });
                return;
            }
            // An empty page only shows the empty view when the tab has nothing cached; an empty
            // load-more page leaves the existing list on screen.
            if (currentTab == 0) {
                if (items == null || items.size() <= 0) {
                    if (tracks0 == null || tracks0.size() <= 0) {
                        showEmptyView(true);
                    }
                } else {
                    showEmptyView(false);
                    page0 = pageNumber;
                    if (tracks0 == null) {
                        // The first page's list object itself becomes the tab's cache; later pages
                        // are appended to it with addAll after duplicates are removed.
                        tracks0 = items;
                        count0 += items.size();
                    } else {
                        // Example: with song ids 1, 2 and 3 cached and a page holding 3 and 4,
                        // only 4 is appended and count0 goes from 3 to 4, so the next offset skips
                        // exactly the items kept.
                        List<TiDalTracksBaseItem> excluded = excludeExisting(path, items);
                        if (excluded != null) {
                            count0 += excluded.size();
                            tracks0.addAll(excluded);
                        }
                    }
                    refreshAdapter(tracks0);
                }
            } else if (currentTab == 1) {
                if (items == null || items.size() <= 0) {
                    if (tracks1 == null || tracks1.size() <= 0) {
                        showEmptyView(true);
                    }
                } else {
                    showEmptyView(false);
                    page1 = pageNumber;
                    if (tracks1 == null) {
                        tracks1 = items;
                        count1 += items.size();
                    } else {
                        List<TiDalTracksBaseItem> excluded = excludeExisting(path, items);
                        if (excluded != null) {
                            count1 += excluded.size();
                            tracks1.addAll(excluded);
                        }
                    }
                    refreshAdapter(tracks1);
                }
            } else if (currentTab == 2) {
                if (items == null || items.size() <= 0) {
                    if (tracks2 == null || tracks2.size() <= 0) {
                        showEmptyView(true);
                    }
                } else {
                    showEmptyView(false);
                    page2 = pageNumber;
                    if (tracks2 == null) {
                        tracks2 = items;
                        count2 += items.size();
                    } else {
                        List<TiDalTracksBaseItem> excluded = excludeExisting(path, items);
                        if (excluded != null) {
                            count2 += excluded.size();
                            tracks2.addAll(excluded);
                        }
                    }
                    refreshAdapter(tracks2);
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            // The loading dialog is closed on the handler thread when a handler exists. The empty
            // view appears only if the adapter is showing no tracks, so a failed load-more keeps
            // the current list visible.
            loading = false;
            loadmoreCompleted();
            if (handler == null) {
                if(FeatureFlags.specialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(FeatureFlags.specialLoadingDialog)
                        dismissMusicSourceSpecialDialog();
                    if (adapter == null) {
                        return;
                    }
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
     * Posts the list to the adapter through the handler, so it can be called from the request
     * callback. The adapter keeps a reference to the given list rather than a copy made here.
     */
    private void refreshAdapter(final List<TiDalTracksBaseItem> items) {
        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setTracks(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations. Before returning it again, it is
        // removed from its old parent, since Android throws if a view that already has a parent is
        // added to another container.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_whatsnew_listview_tracks, null);
        } else {
            if (cview.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) cview.getParent();
                viewGroup.removeView(cview);
            }
        }
        // Order matters: bindSlots uses the buttons, list box and adapter that initView creates,
        // and initUtils themes the radio buttons it found.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the first tab from offset count0. On first creation that is 0; if the fragment's
        // view is recreated, the counters survive and loading continues after the items already
        // held.
        if (mainItems != null && mainItems.size() > 0) {
            loadTracks(mainItems.get(0).path, contentType, count0);
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Posted through the handler rather than applied at once; the layout is made visible again in
     * initView on each view creation.
     */
    private void hideTabHost() {
        if (handler == null)
            return;

         handler.post(new Runnable() {
            @Override
            public void run() {
                tabHostLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Compares the track with the album info of the app's current device. It returns false only
     * when there is no current device; devInfoExt, its albumInfo and that album's title, album and
     * artist are used without null checks.
     */
    private boolean isCurrentAlbum(TiDalTracksBaseItem item) {
        DeviceItem curDev = WAApplication.sInstance.currentDevice;
        if (curDev == null)
            return false;

        DeviceInfoExt infoExt = curDev.devInfoExt;

        AlbumInfo cAlbum = infoExt.albumInfo;
        boolean bTracks =  cAlbum.title.equals(item.title) && cAlbum.album.equals(item.album) && cAlbum.artist.equals(item.artist);

        return bTracks;
    }

    /**
     * Keeps only items with hasTracks, and only when type equals tracks; any other type leaves
     * mainItems empty and tabCount 0. A null or empty list leaves mainItems and tabCount
     * unchanged. type must be non-null when the list has items, since equals is called on it.
     */
    public void setData(List<TiDalMainBaseItem> list, String view_all_title, String type) {
        sectionTitle = view_all_title;
        contentType = type;
        if (list != null && list.size() > 0) {
            int c = list.size();
            mainItems = new ArrayList<>();

            for (int i = 0; i < c; i++) {
                TiDalMainBaseItem item = list.get(i);
                if (contentType.equals("tracks")) {
                    if (item.hasTracks) {
                        mainItems.add(item);
                    }
                }

            }

            tabCount = mainItems.size();
        }
    }


    // Returns the items that are not yet in the current tab's list.
    private List<TiDalTracksBaseItem> excludeExisting(String path, List<TiDalTracksBaseItem> items) {
        if (currentTab == 0) {
            if (tracks0 == null || tracks0.size() == 0) {
                return items;
            }
            List<TiDalTracksBaseItem> result = new ArrayList<>();
            int c = items.size();
            for (int i = 0; i < c; i++) {
                TiDalTracksBaseItem item = items.get(i);
                boolean exist = false;
                int c0 = tracks0.size();
                for (int j = 0; j < c0; j++) {
                    TiDalTracksBaseItem old = tracks0.get(j);
                    if (path.equals("playlists")) {
                        if (old instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) old).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
                            exist = true;
                            break;
                        }
                    } else {
                        if (old.song_id == item.song_id) {
                            exist = true;
                            break;
                        }
                    }
                }
                if (!exist) {
                    result.add(item);
                }
            }
            return result;
        } else if (currentTab == 1) {
            if (tracks1 == null || tracks1.size() == 0) {
                return items;
            }
            List<TiDalTracksBaseItem> result = new ArrayList<>();
            int c = items.size();
            for (int i = 0; i < c; i++) {
                TiDalTracksBaseItem item = items.get(i);
                boolean exist = false;
                int c0 = tracks1.size();
                for (int j = 0; j < c0; j++) {
                    TiDalTracksBaseItem old = tracks1.get(j);
                    if (path.equals("playlists")) {
                        if (old instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) old).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
                            exist = true;
                            break;
                        }
                    } else {
                        if (old.song_id == item.song_id) {
                            exist = true;
                            break;
                        }
                    }
                }
                if (!exist) {
                    result.add(item);
                }
            }
            return result;
        } else if (currentTab == 2) {
            if (tracks2 == null || tracks2.size() == 0) {
                return items;
            }
            List<TiDalTracksBaseItem> result = new ArrayList<>();
            int c = items.size();
            for (int i = 0; i < c; i++) {
                TiDalTracksBaseItem item = items.get(i);
                boolean exist = false;
                int c0 = tracks2.size();
                for (int j = 0; j < c0; j++) {
                    TiDalTracksBaseItem old = tracks2.get(j);
                    if (path.equals("playlists")) {
                        if (old instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) old).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
                            exist = true;
                            break;
                        }
                    } else {
                        if (old.song_id == item.song_id) {
                            exist = true;
                            break;
                        }
                    }
                }
                if (!exist) {
                    result.add(item);
                }
            }
            return result;
        }

        return items;
    }


    /**
     * Only one request runs at a time; a call made while loading is ignored, not queued. The tab
     * is recorded in requestTab before the request so onItems can tell whether the user has since
     * switched tabs.
     */
    private void loadTracks(String path, String type, int offset) {
        if (loading) {
            return;
        }
        loading = true;
        requestTab = currentTab;

        if(FeatureFlags.specialLoadingDialog) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }

        // The loading dialog is closed after 20 seconds even if no response arrives; finishLoading
        // cancels this by clearing the handler's queue.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(FeatureFlags.specialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
            }
        }, 20000l);

        showEmptyView(false);
        if (currentTab == 0) {
            // When the tab's stored page number equals its item count and is non-zero, no request
            // is sent and loading is ended through finishLoading instead.
            if (page0 == count0 && page0 != 0) {
                finishLoading();
            } else {
                // Fetches a featured page at the given offset, 50 items, with 320x320 images; the
                // result arrives in trackCallback.
                TidalRequests.loadPagedItems("featured", path, type, "320x320", offset, 50, trackCallback);
            }
        } else if (currentTab == 1) {
            if (page1 == count1 && page1 != 0) {
                finishLoading();
            } else {
                TidalRequests.loadPagedItems("featured", path, type, "320x320", offset, 50, trackCallback);
            }
        } else if (currentTab == 2) {
            if (page2 == count2 && page2 != 0) {
                finishLoading();
            } else {
                TidalRequests.loadPagedItems("featured", path, type, "320x320", offset, 50, trackCallback);
            }
        }
    }

    /**
     * Called after a dropped response. It reloads the shown tab from offset 0 only if its cache is
     * still null or empty.
     */
    private void loadCurrentTabIfEmpty() {
        List<TiDalTracksBaseItem> tracks = currentTab == 1 ? tracks1 : (currentTab == 2 ? tracks2 : tracks0);
        if (tracks == null || tracks.size() <= 0) {
            loadTracks(mainItems.get(currentTab).path, contentType, 0);
        }
    }

    private void finishLoading() {

        if (handler == null) {
            if(FeatureFlags.specialLoadingDialog)
                dismissMusicSourceSpecialDialog();
            loadmoreCompleted();
            return;
        }

        // Clears every pending message and runnable on the handler, including the 20-second dialog
        // timeout and any posted adapter updates, before clearing the loading flag on the handler
        // thread.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(FeatureFlags.specialLoadingDialog)
                    dismissMusicSourceSpecialDialog();
                loading = false;
                loadmoreCompleted();
            }
        });
    }

    /**
     * Always switches the hosting activity to its centre page, so the activity must be a
     * MusicContentPagersActivity. When loading is true, it also shows the loading dialog and
     * closes it after 3 seconds.
     */
    private void showPlayLoading(boolean loading) {
        ((MusicContentPagersActivity)getActivity()).showCenterPage(true);
        if(loading) {
            if(FeatureFlags.specialLoadingDialog) {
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
                    if(FeatureFlags.specialLoadingDialog)
                        dismissMusicSourceSpecialDialog();
                }
            }, 3000l);
        }
    }

    private void updateTabSelection(int selected) {
        // The drawable is mutated before tinting so the tint does not change other users of the
        // same resource.
        if(tabDrawable == null){
            tabDrawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            tabDrawable = ThemeUtils.applyAlphaToDrawable(tabDrawable, ThemeColors.primaryColor);
        }

        // All three backgrounds are cleared first, so a selected index outside 0 to 2 leaves no
        // tab highlighted.
        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);

        if(tabDrawable == null)
            return;

        if(selected == 0){
            radioOne.setBackground(tabDrawable);
        } else if(1 == selected){
            radioTwo.setBackground(tabDrawable);
        } else if(2 == selected){
            radioThree.setBackground(tabDrawable);
        }
    }

    private void updateTabTextColors(){
        // Each button gets a checked-state colour list, so the checked tab's text colour follows
        // the radio group's selection without further code.
        radioOne.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        radioTwo.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        radioThree.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
    }

    private void updateTheme(){
        updateTabTextColors();
        // Highlights the first tab, matching onActivityCreated, which loads the first tab.
        updateTabSelection(0);

        tabHostLayout.setBackgroundColor(ThemeColors.contentBgColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBgColor);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if(data instanceof MessageMenuObject){
            // When the fragment-hide message arrives, the adapter's current list is posted to it
            // again so the rows redraw; nothing happens if the adapter holds no tracks.
            if(((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE){
                if(adapter == null)
                    return;
                List<TiDalTracksBaseItem> tracks = adapter.getTracks();
                if(tracks == null || tracks.size() <= 0)
                    return;
                refreshAdapter(tracks);
            }
        }
    }
}
