/*
 * Shows "rising" playlists or albums in a grid split into up to three tabs, each with its own
 * paged list fetched 50 items at a time through TidalRequests. setData must run before the view is
 * built, because it filters the given items into tabItems and sets tabCount, which initView reads
 * to label and hide the radio buttons. onCreateView runs initView, bindSlots and initUtils in that
 * order, and onActivityCreated starts the first load for tab 0. loadTracks records the requesting
 * tab and raises the loading flag; dataCallback clears it, drops replies that arrive after a tab
 * switch, appends only items not already stored, and posts the shared grid adapter refresh through
 * the handler.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.tidal2.TidalRequests;
import app.tidal.ui.TidalGridAdapter;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragTabRisingGridViewTracks extends FragTidalBase {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    /**
     * Bound to the looper of the thread that constructs the fragment; adapter refreshes, tab-bar
     * hiding and the dialog timeout are all posted through it.
     */
    private Handler handler = new Handler();
    /**
     * Posted 15 seconds after each loadTracks call so the loading dialog closes even when no reply
     * arrives.
     */
    private Runnable dialogTimeout = new Runnable() {
        @Override
        public void run() {
            if (FeatureFlags.useMusicSourceSpecialDialog) dismissMusicSourceSpecialDialog();
        }
    };
    /**
     * Tab that the in-flight request belongs to, set in loadTracks; the callback compares it with
     * currentTab to detect a switch made while waiting.
     */
    private int requestTab = 0;
    private RadioGroup radioGroup = null;
    private RadioButton radioButtonOne = null;
    private RadioButton radioButtonTwo = null;
    private RadioButton radioButtonThree = null;
    /**
     * Number of tab items kept by setData, 0 until setData sees a non-empty list; only the first
     * three get a radio button.
     */
    public int tabCount = 0;
    /**
     * Selected tab index, 0 to 2; it decides which list, total and loaded counter every load and
     * reply uses.
     */
    private int currentTab = 0;
    private LinearLayout tabhostLayout;
    /**
     * One adapter shared by all tabs; refreshAdapter swaps which tab list it shows.
     */
    private TidalGridAdapter gridAdapter = null;
    private String title = "";
    private String contentType = "";
    private List<TiDalMainBaseItem> tabItems = null;
    private Resources resources = null;
    /**
     * Keeps one request in flight at a time: loadTracks returns at once while it is set, and both
     * callback paths and the posted cancel runnable clear it.
     */
    private boolean loading = false;
    /**
     * Each pair holds the total the server reported for a tab and how many unique items were
     * appended to it. When they are equal and non-zero, loadTracks stops asking; for example, a
     * total of 120 reached by pages of 50, 50 and 20 ends paging.
     */
    private int remoteTotal0 = 0;
    private int loadedCount0 = 0;
    private int remoteTotal1 = 0;
    private int loadedCount1 = 0;
    private int remoteTotal2 = 0;
    private int loadedCount2 = 0;
    /**
     * Per-tab item lists, null until the first non-empty reply, whose list is stored directly and
     * appended to afterwards.
     */
    private List<TiDalTracksBaseItem> tab0Items = null;
    private List<TiDalTracksBaseItem> tab1Items = null;
    private List<TiDalTracksBaseItem> tab2Items = null;
    /**
     * Back dismisses the dialog and pops this fragment. More adds a search fragment into
     * R.id.vfrag, then passes this fragment to FragmentNavigator.attachFragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (FeatureFlags.useMusicSourceSpecialDialog) dismissMusicSourceSpecialDialog();
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                FragTiDalSearchMain sub = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, sub, true);
                FragmentNavigator.attachFragment(getActivity(), FragTabRisingGridViewTracks.this);
            }
        }
    };

    /**
     * Needs initView to have run first, because it dereferences the buttons, radio group and grid
     * adapter created there.
     */
    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        // Pull-down only ends the refresh and hides the adapter header; pull-up requests the next
        // page of the current tab.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                clearImageCache();
                pullToRefreshLayout.refreshCompleted();
                if (gridAdapter == null) {
                    return;
                }
                gridAdapter.setShowHeader(false);

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作

                pullToRefreshLayout.loadmoreCompleted();

                // The offset is the count of unique items already stored for the tab, so with 50
                // stored the next request starts at 50.
                if (currentTab == 0) {
                    loadTracks(tabItems.get(0).path, contentType, loadedCount0);
                } else if (currentTab == 1) {
                    loadTracks(tabItems.get(1).path, contentType, loadedCount1);
                } else if (currentTab == 2) {
                    loadTracks(tabItems.get(2).path, contentType, loadedCount2);
                }

            }
        });

        // Switching tabs shows that tab's stored list at once, or loads it from offset 0 when it
        // has nothing yet; the highlight then follows the new currentTab.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioButtonOne.getId()) {
                    currentTab = 0;
                    if (tab0Items != null && tab0Items.size() > 0) {
                        refreshAdapter(tab0Items);
                    } else {
                        loadTracks(tabItems.get(0).path, contentType, 0);
                    }
                } else if (checkedId == radioButtonTwo.getId()) {
                    currentTab = 1;
                    if (tab1Items != null && tab1Items.size() > 0) {
                        refreshAdapter(tab1Items);
                    } else {
                        loadTracks(tabItems.get(1).path, contentType, 0);
                    }
                } else if (checkedId == radioButtonThree.getId()) {
                    currentTab = 2;
                    if (tab2Items != null && tab2Items.size() > 0) {
                        refreshAdapter(tab2Items);
                    } else {
                        loadTracks(tabItems.get(2).path, contentType, 0);
                    }
                }
                updateTabHighlight(currentTab);
            }
        });
        // pos indexes the current tab's list, which is what the adapter was last given. The chosen
        // item's song_id is copied into album_id before it goes to the detail fragment together
        // with the content type.
        gridAdapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int pos) {
                // No tab has loaded anything yet, so there is no item to open.
                if (currentTabItems() == null) return;
                if (currentTab == 0) {
                    FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
                    TiDalTracksBaseItem trackItem = new TiDalTracksBaseItem();
                    TiDalTracksBaseItem albumItem = tab0Items.get(pos);
                    albumItem.album_id = albumItem.song_id;
                    detail.initData(albumItem, contentType);
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
                } else if (currentTab == 1) {
                    FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
                    TiDalTracksBaseItem trackItem = new TiDalTracksBaseItem();
                    TiDalTracksBaseItem albumItem = tab1Items.get(pos);
                    albumItem.album_id = albumItem.song_id;
                    detail.initData(albumItem, contentType);
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
                } else if (currentTab == 2) {
                    FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
                    TiDalTracksBaseItem trackItem = new TiDalTracksBaseItem();
                    TiDalTracksBaseItem albumItem = tab2Items.get(pos);
                    albumItem.album_id = albumItem.song_id;
                    detail.initData(albumItem, contentType);
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
                }
                FragmentNavigator.attachFragment(getActivity(), FragTabRisingGridViewTracks.this);
            }
        });

    }

    /**
     * Runs after initView, since updateTheme colors views that initView looked up.
     */
    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * Looks up the header, tab bar and grid views and labels the tabs from tabItems, so setData
     * has to have been called beforehand.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);

        tabhostLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabhostLayout.setVisibility(View.VISIBLE);

        radioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        radioButtonOne = (RadioButton) cview.findViewById(R.id.radio_one);
        radioButtonTwo = (RadioButton) cview.findViewById(R.id.radio_two);
        radioButtonThree = (RadioButton) cview.findViewById(R.id.radio_three);


        // Tab names go onto the three radio buttons by index; entries past index 2 get no button.
        for (int i = 0; i < tabCount; i++) {

            String title = tabItems.get(i).name;
            if (i == 0) {
                radioButtonOne.setText(title);
            } else if (i == 1) {
                radioButtonTwo.setText(title);
            } else if (i == 2) {
                radioButtonThree.setText(title);
            }
        }
        // The third button shows only with more than two tabs, and with one tab or none the whole
        // tab bar is hidden.
        radioButtonThree.setVisibility(tabCount > 2 ? View.VISIBLE : View.GONE);
        if (tabCount <= 1) {
            hideTabLayout();
        }
        initPTRBox(cview);
        titleView.setText(title);

        setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
        showEmptyView(false);
        // The adapter is created here with the current content type; bindSlots attaches its item
        // listener afterwards.
        gridAdapter = new TidalGridAdapter(getActivity(), contentType, -1);

        vptrGrid.setAdapter(gridAdapter);

    }

    /**
     * Posted through the handler, so the tab bar is hidden when the posted runnable runs rather
     * than during initView.
     */
    private  void hideTabLayout(){
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                tabhostLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts the first load for tab 0 using loadedCount0 as the offset, which is 0 on a fresh
     * instance; with no tabs only the empty view appears.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (tabItems != null && tabItems.size() > 0) {
            loadTracks(tabItems.get(0).path, contentType, loadedCount0);
        } else {
            showEmptyView(true);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The inflated view is kept across view re-creations; it is removed from its old parent first
     * because a view can belong to one parent only. The init steps then rebind it to the kept
     * state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rising_gridview_tracks, null);
        } else {
            if (cview.getParent() != null) {
                ViewGroup parent = (ViewGroup) cview.getParent();
                parent.removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    /**
     * Runs when the current tab already holds every item the server reported. It drops all pending
     * handler work, the dialog timeout included, then posts the dialog dismissal, loading reset
     * and load-more completion.
     */
    private void cancelPendingLoad() {
        if (handler == null) {
            if (FeatureFlags.useMusicSourceSpecialDialog) dismissMusicSourceSpecialDialog();
            loadmoreCompleted();
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.useMusicSourceSpecialDialog) dismissMusicSourceSpecialDialog();
                loading = false;
                loadmoreCompleted();
            }
        });

    }

    /**
     * Buttons get a checked-state color list, so the checked tab changes text color; the tint
     * highlight starts on tab 0.
     */
    private void updateTheme() {
        tabhostLayout.setBackgroundColor(ThemeColors.contentBgColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBgColor);
        radioButtonOne.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        radioButtonTwo.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        radioButtonThree.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        updateTabHighlight(0);
    }

    /**
     * The adapter receives the tab's own list, not a copy, and the update is posted through the
     * handler.
     */
    private void refreshAdapter(final List<TiDalTracksBaseItem> items) {

        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                gridAdapter.setItems(items);
                gridAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Asks for one page of 50 at the given offset unless a load is already running. The image size
     * depends on the type: playlists and albums each have a fixed size, and any other type sends
     * an empty string.
     */
    private void loadTracks(String path, String type, int offset) {
        if (loading) {
            return;
        }
        clearImageCache();
        loading = true;
        requestTab = currentTab;
        if (FeatureFlags.useMusicSourceSpecialDialog) {
            this.progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            this.showMusicSourceSpecialLoadingDialog(progItem);
        }
        // Removing the earlier timeout first restarts the 15-second timer instead of stacking one
        // per request.
        handler.removeCallbacks(dialogTimeout);
        handler.postDelayed(dialogTimeout, 15000);

        showEmptyView(false);
        String imageSize = "";
        if (type.equals("playlists")) {
            imageSize = "320x214";
        } else if (type.equals("albums")) {
            imageSize = "160x160";
        }
        // The end-of-list check uses the current tab's counters: remoteTotal0 of 120 with
        // loadedCount0 of 120 cancels, while a total of 0 means no reply has arrived yet, so the
        // request goes out.
        if (currentTab == 0) {
            if (remoteTotal0 == loadedCount0 && remoteTotal0 != 0) {
                cancelPendingLoad();
            } else {
                TidalRequests.loadPagedItems("rising", path, type, imageSize, offset, 50, dataCallback);
            }
        } else if (currentTab == 1) {
            if (remoteTotal1 == loadedCount1 && remoteTotal1 != 0) {
                cancelPendingLoad();
            } else {
                TidalRequests.loadPagedItems("rising", path, type, imageSize, offset, 50, dataCallback);
            }
        } else if (currentTab == 2) {
            if (remoteTotal2 == loadedCount2 && remoteTotal2 != 0) {
                cancelPendingLoad();
            } else {
                TidalRequests.loadPagedItems("rising", path, type, imageSize, offset, 50, dataCallback);
            }
        }

    }

    /**
     * One callback serves every request; which tab a reply is for is known only from requestTab
     * and currentTab.
     */
    TidalRequests.TrackListCallback dataCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onError(Throwable arg0) {
            // Clears the flag before anything else so a retry or a switch reload can start.
            loading = false;
            loadmoreCompleted();
            if (handler == null) {
                if (FeatureFlags.useMusicSourceSpecialDialog) dismissMusicSourceSpecialDialog();
                return;
            }
            // The empty view shows only when the adapter holds no items, so a failed next page
            // leaves the loaded grid visible.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (FeatureFlags.useMusicSourceSpecialDialog) dismissMusicSourceSpecialDialog();
                    if (gridAdapter == null) {
                        return;
                    }

                    if (gridAdapter.getItems() == null || gridAdapter.getItems().size() <= 0) {
                        showEmptyView(true);
                    } else {
                        showEmptyView(false);
                    }
                }
            });
            // If the user switched tabs while this request was running, the now-current tab is
            // loaded if it has nothing stored.
            if (requestTab != currentTab) {
                loadSkippedTab();
            }

        }

        // The contentType parameter from the reply shadows the field and is what filterNewItems
        // uses to choose the duplicate key.
        @Override
        public void onItems(String contentType, final int total, final List<TiDalTracksBaseItem> items) {
            if (FeatureFlags.useMusicSourceSpecialDialog) dismissMusicSourceSpecialDialog();
            loading = false;
            loadmoreCompleted();
            if (handler == null) {
                return;
            }

            // A reply for a tab that is no longer current is dropped, and the current tab is
            // loaded if it has nothing stored.
            if (requestTab != currentTab) {
                loadSkippedTab();
                return;
            }
            // Handled per tab. An empty reply shows the empty view only when the tab has nothing
            // stored, and returns without updating the total. The first reply is stored as is;
            // later replies are filtered, so a page of 50 with 5 already-stored items adds 45 and
            // moves loadedCount0 from 50 to 95.
            if (currentTab == 0) {
                if (items == null || items.size() <= 0) {
                    if (tab0Items == null || tab0Items.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                } else {
                    showEmptyView(false);
                }
                int c = items.size();
                remoteTotal0 = total;
                if (tab0Items == null) {
                    tab0Items = items;
                    loadedCount0 = loadedCount0 + c;
                } else {
                    List<TiDalTracksBaseItem> newItems = filterNewItems(contentType, items);
                    if (newItems != null) {
                        loadedCount0 = loadedCount0 + newItems.size();
                        tab0Items.addAll(newItems);
                    }
                }
                refreshAdapter(tab0Items);
            } else if (currentTab == 1) {
                if (items == null || items.size() <= 0) {
                    if (tab1Items == null || tab1Items.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                } else {
                    showEmptyView(false);
                }
                int c = items.size();
                remoteTotal1 = total;
                if (tab1Items == null) {
                    tab1Items = items;
                    loadedCount1 = loadedCount1 + c;
                } else {
                    List<TiDalTracksBaseItem> newItems = filterNewItems(contentType, items);
                    if (newItems != null) {
                        loadedCount1 = loadedCount1 + newItems.size();
                        tab1Items.addAll(newItems);
                    }
                }
                refreshAdapter(tab1Items);
            } else if (currentTab == 2) {
                if (items == null || items.size() <= 0) {
                    if (tab2Items == null || tab2Items.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                } else {
                    showEmptyView(false);
                }
                int c = items.size();
                remoteTotal2 = total;
                if (tab2Items == null) {
                    tab2Items = items;
                    loadedCount2 = loadedCount2 + c;
                } else {
                    List<TiDalTracksBaseItem> newItems = filterNewItems(contentType, items);
                    if (newItems != null) {
                        loadedCount2 = loadedCount2 + newItems.size();
                        tab2Items.addAll(newItems);
                    }
                }
                refreshAdapter(tab2Items);
            }
        }
    };

    /**
     * Keeps only the items not already in the current tab's list, checking each new item against
     * every stored one. Playlists match on uuid, and only stored items that are
     * TiDalPlaylistsTracksItem take part; other types match on song_id. When the tab has nothing
     * stored, the reply list is returned unchanged.
     */
    private List<TiDalTracksBaseItem> filterNewItems(String type, List<TiDalTracksBaseItem> newItems) {
        if (currentTab == 0) {
            if (tab0Items == null || tab0Items.size() == 0) {
                return newItems;
            }

            List<TiDalTracksBaseItem> items = new ArrayList<>();
            int count = newItems.size();
            for (int i = 0; i < count; i++) {
                boolean isNew = true;
                TiDalTracksBaseItem newItem = newItems.get(i);
                int loadedcount = tab0Items.size();
                for (int j = 0; j < loadedcount; j++) {
                    TiDalTracksBaseItem oldItem = tab0Items.get(j);
                    if (type.equals("playlists")) {
                        if (oldItem instanceof TiDalPlaylistsTracksItem) {
                            if (((TiDalPlaylistsTracksItem) oldItem).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                                isNew = false;
                                break;
                            }
                        }

                    } else {
                        if (oldItem.song_id == newItem.song_id) {
                            isNew = false;
                            break;
                        }
                    }
                }
                if (isNew) {
                    items.add(newItem);
                }
            }
            return items;
        } else if (currentTab == 1) {
            if (tab1Items == null || tab1Items.size() == 0) {
                return newItems;
            }

            List<TiDalTracksBaseItem> items = new ArrayList<>();
            int count = newItems.size();
            for (int i = 0; i < count; i++) {
                boolean isNew = true;
                TiDalTracksBaseItem newItem = newItems.get(i);
                int loadedcount = tab1Items.size();
                for (int j = 0; j < loadedcount; j++) {
                    TiDalTracksBaseItem oldItem = tab1Items.get(j);
                    if (type.equals("playlists")) {
                        if (oldItem instanceof TiDalPlaylistsTracksItem) {
                            if (((TiDalPlaylistsTracksItem) oldItem).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                                isNew = false;
                                break;
                            }
                        }

                    } else {
                        if (oldItem.song_id == newItem.song_id) {
                            isNew = false;
                            break;
                        }
                    }
                }
                if (isNew) {
                    items.add(newItem);
                }
            }
            return items;

        } else if (currentTab == 2) {
            if (tab2Items == null || tab2Items.size() == 0) {
                return newItems;
            }
            List<TiDalTracksBaseItem> items = new ArrayList<>();
            int count = newItems.size();
            for (int i = 0; i < count; i++) {
                boolean isNew = true;
                TiDalTracksBaseItem newItem = newItems.get(i);
                int loadedcount = tab2Items.size();
                for (int j = 0; j < loadedcount; j++) {
                    TiDalTracksBaseItem oldItem = tab2Items.get(j);
                    if (type.equals("playlists")) {
                        if (oldItem instanceof TiDalPlaylistsTracksItem) {
                            if (((TiDalPlaylistsTracksItem) oldItem).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                                isNew = false;
                                break;
                            }
                        }

                    } else {
                        if (oldItem.song_id == newItem.song_id) {
                            isNew = false;
                            break;
                        }
                    }
                }
                if (isNew) {
                    items.add(newItem);
                }
            }
            return items;
        }
        // Reached only when currentTab is outside 0 to 2, in which case nothing is filtered.
        return newItems;

    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // Observer messages go to the base class first; here a MessageMenuObject only has its type
        // read.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject mObj = (MessageMenuObject) data;
            mObj.getType();
        }

    }

    /**
     * Any index other than 1 or 2 maps to tab 0, matching the default used elsewhere.
     */
    private List<TiDalTracksBaseItem> currentTabItems() {
        if (currentTab == 1) return tab1Items;
        if (currentTab == 2) return tab2Items;
        return tab0Items;
    }

    /**
     * Posted so the check runs after the callback returns and loading is false; loadTracks would
     * otherwise return at once on the flag. It reloads the current tab from offset 0 only when
     * that tab has nothing stored.
     */
    private void loadSkippedTab() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<TiDalTracksBaseItem> stored = currentTabItems();
                if (stored == null || stored.size() <= 0) {
                    loadTracks(tabItems.get(currentTab).path, contentType, 0);
                }
            }
        });
    }

    private void clearImageCache() {
    }


    /**
     * Keeps only the items whose flag matches the type: hasPlaylists for playlists, hasAlbums for
     * albums, none for any other type. A null or empty list leaves tabItems and tabCount as they
     * were.
     */
    public void setData(List<TiDalMainBaseItem> items, String aTitle, String type) {
        title = aTitle;
        contentType = type;
        if (items != null && items.size() > 0) {
            int count = items.size();
            tabItems = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                TiDalMainBaseItem item = items.get(i);
                if (contentType.equals("playlists")) {
                    if (item.hasPlaylists) {
                        tabItems.add(item);
                    }
                } else if (contentType.equals("albums")) {
                    if (item.hasAlbums) {
                        tabItems.add(item);
                    }

                }
            }
            tabCount = tabItems.size();
        }
    }

    /**
     * Built on first use and reused: the drawable is mutated so that changes made for the
     * highlight do not carry over to other users of the same resource, then passed through
     * ThemeUtils.applyAlphaToDrawable with the primary color.
     */
    Drawable tabTintDrawable = null;
    private void updateTabHighlight(int currentTab) {
        if (tabTintDrawable == null) {
            tabTintDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabTintDrawable = ThemeUtils.mutateDrawable(tabTintDrawable);
            tabTintDrawable = ThemeUtils.applyAlphaToDrawable(tabTintDrawable, ThemeColors.primaryColor);
        }

        // Every button is cleared before the selected one gets the drawable, so only one tab is
        // highlighted; an index outside 0 to 2 leaves none highlighted.
        radioButtonOne.setBackground(null);
        radioButtonTwo.setBackground(null);
        radioButtonThree.setBackground(null);
        if (tabTintDrawable == null) return;
        if (currentTab == 0){
            radioButtonOne.setBackground(tabTintDrawable);
        } else if (1 == currentTab){
            radioButtonTwo.setBackground(tabTintDrawable);
        } else if (2 == currentTab){
            radioButtonThree.setBackground(tabTintDrawable);
        }
    }

}
