/*
 * Shows a grid of genre content, either playlists or albums depending on mediaType, split over up
 * to three tabs that each page their own list from TidalRequests.loadPagedItems, 50 items per
 * request. setData picks the tab items and should run before the view is built, since onCreateView
 * runs initView, bindSlots and initUtils against them and onActivityCreated then starts loading.
 * Each tab keeps its own item list plus an offset and count. dataCallback removes duplicates from
 * each page, adds the rest to the list of the tab that is current when the callback runs, and
 * posts an adapter refresh through the shared handler. The loading flag lets only one request run
 * at a time.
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

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.tidal.ui.TidalGridAdapter;
import app.tidal2.TidalRequests;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Tab-aware grid fragment; currentTab (0 to 2) selects which of the three parallel list, offset
 * and count sets every load, callback and click works on.
 */
public class FragTabGenresGridViewTracks extends FragTidalBase {

    private LinearLayout tabHostLayout;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    private Handler handler = new Handler();

    /**
     * Posted 20 seconds after each load starts, so the loading dialog is dismissed even if no
     * callback ever dismisses it.
     */
    private final Runnable dialogTimeout = new Runnable() {
        @Override
        public void run() {
            if (FeatureFlags.l2) {
                dismissMusicSourceSpecialDialog();
            }
        }
    };

    private RadioGroup radioGroup = null;
    private RadioButton radioOne = null;
    private RadioButton radioTwo = null;
    private RadioButton radioThree = null;
    public int tabCount = 0;

    private int currentTab = 0;

    private TidalGridAdapter adapter = null;

    private String title = "";
    private String mediaType = "";

    private List<TiDalMainBaseItem> tabItems = null;

    private Resources resources = null;

    /**
     * Items gathered so far for each tab. These stay null until the first non-empty page for that
     * tab arrives, and then only grow.
     */
    private List<TiDalTracksBaseItem> tab0Items = null;
    private List<TiDalTracksBaseItem> tab1Items = null;
    private List<TiDalTracksBaseItem> tab2Items = null;

    /**
     * Set when loadTracks sends a request and cleared by the callback or by finishLoadMore; while
     * it is set, further loadTracks calls return at once.
     */
    private boolean loading = false;

    /**
     * Offset is the request offset of the last page that returned items, and count is how many
     * distinct items the tab holds; the count is also the offset used for the next page.
     */
    private int tab0Offset = 0;
    private int tab0Count = 0;

    private int tab1Offset = 0;
    private int tab1Count = 0;


    private int tab2Offset = 0;
    private int tab2Count = 0;

    private void clearImageCache() {
    }

    /**
     * The back button dismisses any loading dialog before popping this fragment. The more button
     * pushes the search page and then re-attaches this fragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (FeatureFlags.l2) {
                    dismissMusicSourceSpecialDialog();
                }
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                //search
                FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragTabGenresGridViewTracks.this);
            }
        }

    };


    /**
     * Visibility changes go through the handler, like the other view updates in this class.
     */
    private void hideTabHost() {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                tabHostLayout.setVisibility(View.GONE);
            }
        });
    }



    /**
     * Used when a tab has no more pages: it ends the pull-to-load state and clears the loading
     * flag without sending a request.
     */
    private void finishLoadMore() {
        if (handler == null) {
            if (FeatureFlags.l2) {
                dismissMusicSourceSpecialDialog();
            }
            loadmoreCompleted();
            return;
        }
        // Drops every pending runnable on the handler, including the 20-second dialog timeout and
        // any adapter refresh not yet run, before posting the reset.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.l2) {
                    dismissMusicSourceSpecialDialog();
                }
                loading = false;
                loadmoreCompleted();
            }
        });
    }

    /**
     * Highlights tab 0, matching the first tab that onActivityCreated loads.
     */
    private void updateTheme() {
        tabHostLayout.setBackgroundColor(ThemeColors.contentBgColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBgColor);
        updateTabTextColor();
        highlightTab(0);
    }

    /**
     * The adapter receives the tab's own list object, so positions in onItemClick index straight
     * into that tab's list.
     */
    private void refreshAdapter(final List<TiDalTracksBaseItem> items) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starts loading one page for the current tab. The path argument picks the genre and offset
     * picks the page; currentTab decides which tab's end-of-data check applies.
     */
    private void loadTracks(final String path, final String mediaType, final int offset) {
        // Returns early if a request is still in flight, so a pull-to-load or tab switch during a
        // load sends no second request.
        if (loading) return;
        clearImageCache();
        loading = true;

        // Fills the progress item held by the base class and shows the loading dialog; this only
        // happens when FeatureFlags.l2 is set.
        if (FeatureFlags.l2) {
            this.progItem.cxt = getActivity();
            this.progItem.message = "";
            this.progItem.visible = true;
            this.progItem.bNavigationBackClick = true;
            this.progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }

        // Removing the old timeout first keeps only one pending timeout on the handler.
        handler.removeCallbacks(dialogTimeout);
        handler.postDelayed(dialogTimeout, 20 * 1000);
        showEmptyView(false);

        // Playlists ask for 320x214 images and albums for 160x160; any other mediaType sends an
        // empty size.
        String imageSize = "";
        if (mediaType.equals("playlists")) {
            imageSize = "320x214";
        } else if (mediaType.equals("albums")) {
            imageSize = "160x160";
        }

        // A tab counts as finished when its last page added no new items, because offset then
        // equals count. For example, a request at offset 50 that returns only duplicates sets
        // offset 50 while count stays 50, so the next load-more calls finishLoadMore instead. The
        // offset != 0 guard keeps the very first request from being skipped.
        if (currentTab == 0) {
            if (tab0Offset == tab0Count && tab0Offset != 0) {
                finishLoadMore();
            } else {
                TidalRequests.loadPagedItems("genres", path, mediaType, imageSize, offset, 50, dataCallback);
            }
        } else if (currentTab == 1) {
            if (tab1Offset == tab1Count && tab1Offset != 0) {
                finishLoadMore();
            } else {
                TidalRequests.loadPagedItems("genres", path, mediaType, imageSize, offset, 50, dataCallback);
            }
        } else if (currentTab == 2) {
            if (tab2Offset == tab2Count && tab2Offset != 0) {
                finishLoadMore();
            } else {
                TidalRequests.loadPagedItems("genres", path, mediaType,  imageSize, offset, 50, dataCallback);
            }
        }
    }

    /**
     * Returns the items of newItems that are not already in the current tab's list. Playlists are
     * matched by uuid and anything else by song_id, and the check is a nested scan of new items
     * against existing ones. Duplicates inside newItems itself are kept.
     */
    private List<TiDalTracksBaseItem> filterNewItems(String type, List<TiDalTracksBaseItem> newItems) {
        if (currentTab == 0) {
            // With nothing loaded yet there is nothing to compare against, so the page is returned
            // as is.
            if (tab0Items == null || tab0Items.size() == 0) {
                return newItems;
            } else {
                List<TiDalTracksBaseItem> itemList = new ArrayList<>();
                for (int i = 0, len = newItems.size(); i < len; i++) {
                    TiDalTracksBaseItem newItem = newItems.get(i);
                    boolean ifExist = false;
                    for (int j = 0, len2 = tab0Items.size(); j < len2; j++) {
                        TiDalTracksBaseItem originItem = tab0Items.get(j);
                        // In playlist mode only existing items that are TiDalPlaylistsTracksItem
                        // are compared, and the new item is cast to that type for its uuid.
                        if (type.equals("playlists")) {
                            if (originItem instanceof TiDalPlaylistsTracksItem) {
                                if (((TiDalPlaylistsTracksItem) originItem).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                                    ifExist = true;
                                    break;
                                }
                            }
                        } else {
                            if (originItem.song_id == newItem.song_id) {
                                ifExist = true;
                                break;
                            }
                        }
                    }
                    if (!ifExist) {
                        itemList.add(newItem);
                    }
                }
                return itemList;
            }
        } else if (currentTab == 1) {
            if (tab1Items == null || tab1Items.size() == 0) {
                return newItems;
            } else {
                List<TiDalTracksBaseItem> itemList = new ArrayList<>();
                for (int i = 0, len = newItems.size(); i < len; i++) {
                    TiDalTracksBaseItem newItem = newItems.get(i);
                    boolean ifExist = false;
                    for (int j = 0, len2 = tab1Items.size(); j < len2; j++) {
                        TiDalTracksBaseItem originItem = tab1Items.get(j);
                        if (type.equals("playlists")) {
                            if (originItem instanceof TiDalPlaylistsTracksItem) {
                                if (((TiDalPlaylistsTracksItem) originItem).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                                    ifExist = true;
                                    break;
                                }
                            }
                        } else {
                            if (originItem.song_id == newItem.song_id) {
                                ifExist = true;
                                break;
                            }
                        }
                    }
                    if (!ifExist) {
                        itemList.add(newItem);
                    }
                }
                return itemList;
            }
        } else if (currentTab == 2) {
            if (tab2Items == null || tab2Items.size() == 0) {
                return newItems;
            } else {
                List<TiDalTracksBaseItem> itemList = new ArrayList<>();
                for (int i = 0, len = newItems.size(); i < len; i++) {
                    TiDalTracksBaseItem newItem = newItems.get(i);
                    boolean ifExist = false;
                    for (int j = 0, len2 = tab2Items.size(); j < len2; j++) {
                        TiDalTracksBaseItem originItem = tab2Items.get(j);
                        if (type.equals("playlists")) {
                            if (originItem instanceof TiDalPlaylistsTracksItem) {
                                if (((TiDalPlaylistsTracksItem) originItem).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                                    ifExist = true;
                                    break;
                                }
                            }
                        } else {
                            if (originItem.song_id == newItem.song_id) {
                                ifExist = true;
                                break;
                            }
                        }
                    }
                    if (!ifExist) {
                        itemList.add(newItem);
                    }
                }
                return itemList;
            }
        }

        // When currentTab is outside 0 to 2, no filtering is done.
        return newItems;
    }

    /**
     * Handles each page result. Results go to whichever tab is current when the callback runs, not
     * the tab that sent the request.
     */
    TidalRequests.TrackListCallback dataCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onItems(String type, int offset, final List<TiDalTracksBaseItem> newItems) {
            if (FeatureFlags.l2) {
                dismissMusicSourceSpecialDialog();
            }
            // Loading state is reset before the result is checked, so an empty page still ends the
            // load.
            loading = false;
            loadmoreCompleted();
            if (handler == null) return;


            // For a non-empty page, the tab's offset becomes the request offset. The first page
            // becomes the tab's list directly, and later pages add only their new items. Example:
            // a count of 50, then a page at offset 50 with 30 items, 10 of them already present,
            // leaves offset 50 and count 70.
            if (currentTab == 0) {
                if (newItems != null && newItems.size() > 0) {
                    showEmptyView(false);
                    tab0Offset = offset;
                    if (tab0Items == null) {
                        tab0Items = newItems;
                        tab0Count += newItems.size();
                    } else {
                        // filterNewItems reads currentTab and the same tab list, so it filters
                        // against the list being extended here.
                        List<TiDalTracksBaseItem> itemList = filterNewItems(type, newItems);
                        if (itemList != null) {
                            tab0Count += itemList.size();
                            tab0Items.addAll(itemList);
                        }
                    }
                    refreshAdapter(tab0Items);
                } else {
                    // An empty page shows the empty view only if the tab has nothing at all;
                    // otherwise the existing list stays and offset and count are left unchanged.
                    if (tab0Items == null || tab0Items.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                }
            } else if (currentTab == 1) {
                if (newItems != null && newItems.size() > 0) {
                    showEmptyView(false);
                    tab1Offset = offset;
                    if (tab1Items == null) {
                        tab1Items = newItems;
                        tab1Count += newItems.size();
                    } else {
                        List<TiDalTracksBaseItem> itemList = filterNewItems(type, newItems);
                        if (itemList != null) {
                            tab1Count += itemList.size();
                            tab1Items.addAll(itemList);
                        }
                    }
                    refreshAdapter(tab1Items);
                } else {
                    if (tab1Items == null || tab1Items.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                }
            } else if (currentTab == 2) {
                // Same handling as tabs 0 and 1, with the empty-page case tested first.
                if (newItems == null || newItems.size() <= 0) {
                    if (tab2Items == null || tab2Items.size() <= 0) {
                        showEmptyView(true);
                    }
                } else {
                    showEmptyView(false);
                    tab2Offset = offset;
                    if (tab2Items == null) {
                        tab2Items = newItems;
                        tab2Count += newItems.size();
                    } else {
                        List<TiDalTracksBaseItem> itemList = filterNewItems(type, newItems);
                        if (itemList != null) {
                            tab2Count += itemList.size();
                            tab2Items.addAll(itemList);
                        }
                    }
                    refreshAdapter(tab2Items);
                }
            }

        }

        // On failure the loading flag is reset at once, and the empty view is then set from what
        // the adapter already shows rather than from the tab lists.
        @Override
        public void onError(Throwable t) {
            loading = false;
            loadmoreCompleted();
            if (handler == null) {
                if (FeatureFlags.l2) {
                    dismissMusicSourceSpecialDialog();
                }
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.l2) {
                        dismissMusicSourceSpecialDialog();
                    }
                    if (adapter == null) return;

                    // Keeps the grid visible if it already has items from an earlier page or
                    // another tab; only an empty adapter shows the empty view.
                    if (adapter.getItems() != null && adapter.getItems().size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }

                }
            });
        }
    };


    Drawable indicatorDrawable = null;
    /**
     * The indicator drawable is built once, as a mutated copy of the tab background tinted with
     * primaryColor, and reused after that.
     */
    private void highlightTab(int tabPosition) {
        if (indicatorDrawable == null) {
            indicatorDrawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            indicatorDrawable = ThemeUtils.applyAlphaToDrawable(indicatorDrawable, ThemeColors.primaryColor);
        }

        // All three backgrounds are cleared before one is set, so at most one tab shows the
        // indicator and positions outside 0 to 2 show none.
        radioOne.setBackground(null);
        radioTwo.setBackground(null);
        radioThree.setBackground(null);
        if (indicatorDrawable == null) return;
        if (0 == tabPosition) {
            radioOne.setBackground(indicatorDrawable);
        } else if (1 == tabPosition) {
            radioTwo.setBackground(indicatorDrawable);
        } else if (2 == tabPosition) {
            radioThree.setBackground(indicatorDrawable);
        }
    }

    /**
     * Gives each radio button a checked-state color list built from grayLabel and accentTertiary,
     * so the selected tab's text color follows the RadioGroup check.
     */
    private void updateTabTextColor() {
        radioOne.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        radioTwo.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        radioThree.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
    }

    @Override
    public void bindSlots() {
        this.moreButton.setOnClickListener(clickListener);
        this.backButton.setOnClickListener(clickListener);

        // Pull-up asks for the next page of the current tab, using its item count as the offset;
        // for example, a count of 100 requests items from offset 100. The pull state is ended
        // first because loadTracks may return early while loading.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
                if (currentTab == 0) {
                    // Each branch needs tabItems to have an entry at that tab index.
                    loadTracks(tabItems.get(0).path, mediaType, tab0Count);
                } else if (currentTab == 1) {
                    loadTracks(tabItems.get(1).path, mediaType, tab1Count);
                } else if (currentTab == 2){
                    loadTracks(tabItems.get(2).path, mediaType, tab2Count);
                }

            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                clearImageCache();
                pullToRefreshLayout.refreshCompleted();
                if (adapter == null) return;
                adapter.setShowHeader(false);
            }
        });

        // Switching tabs shows that tab's list from memory when it has one, and otherwise loads it
        // from offset 0. The highlight then follows currentTab.
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int casInt) {
                if (casInt == radioOne.getId()) {
                    currentTab = 0;
                    if (tab0Items != null && tab0Items.size() > 0) {
                        refreshAdapter(tab0Items);
                    } else {
                        loadTracks(tabItems.get(0).path, mediaType, 0);
                    }
                } else if (casInt == radioTwo.getId()) {
                    currentTab = 1;
                    if (tab1Items != null && tab1Items.size() > 0) {
                        refreshAdapter(tab1Items);
                    } else {
                        loadTracks(tabItems.get(1).path, mediaType, 0);
                    }
                } else if (casInt == radioThree.getId()) {
                    currentTab = 2;
                    if (tab2Items != null && tab2Items.size() > 0) {
                        refreshAdapter(tab2Items);
                    } else {
                        loadTracks(tabItems.get(2).path, mediaType, 0);
                    }
                }
                highlightTab(currentTab);
            }
        });
        // The position is looked up in the current tab's list, which is the list the adapter was
        // last given. The detail page gets that item and mediaType, and this fragment is then
        // re-attached beneath it.
        this.adapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int position) {
                if (currentTab == 0) {
                    FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
                    detail.initData(tab0Items.get(position), mediaType);
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
                } else if (currentTab == 1) {
                    FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
                    detail.initData(tab1Items.get(position), mediaType);
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
                } else if ((currentTab == 2)) {
                    FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
                    detail.initData(tab2Items.get(position), mediaType);
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, detail, true);
                }
                FragmentNavigator.attachFragment(getActivity(), FragTabGenresGridViewTracks.this);
            }
        });
    }

    @Override
    public void initUtils() {
        this.updateTheme();
    }

    /**
     * Runs on every onCreateView, so views, tab titles and a new adapter are set up again each
     * time the view is shown.
     */
    @Override
    public void initView() {
        this.resources = WAApplication.sInstance.getResources();
        this.backButton = (Button) cview.findViewById(R.id.vback);
        this.titleView = (TextView) cview.findViewById(R.id.vtitle);
        this.moreButton = (Button) cview.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.VISIBLE);

        tabHostLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);

        this.radioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        this.radioOne = (RadioButton) cview.findViewById(R.id.radio_one);
        this.radioTwo = (RadioButton) cview.findViewById(R.id.radio_two);
        this.radioThree = (RadioButton) cview.findViewById(R.id.radio_three);

        // Only the first three tab items get titles, one per radio button.
        for (int i = 0; i < tabCount; i++) {
            String mTieTitle = tabItems.get(i).name;
            if (i == 0) {
                this.radioOne.setText(mTieTitle);
            } else if (i == 1) {
                this.radioTwo.setText(mTieTitle);
            } else if (i == 2) {
                this.radioThree.setText(mTieTitle);
            }
        }
        // With one tab or none, the tab strip is hidden and the single list is shown on its own.
        if (tabCount <= 1) {
            hideTabHost();
        }

        this.initPTRBox(cview);

        this.titleView.setText(this.title);
        initPageView(cview);
        setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
        showEmptyView(false);

        // The grid adapter is built for the current mediaType; the same adapter gets the click
        // listener in bindSlots.
        this.adapter = new TidalGridAdapter(getActivity(), mediaType, -1);
        this.vptrGrid.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts with the first tab at its current count, so a fragment that already holds items
        // resumes from the next page. With no tab items, only the empty view is shown.
        if (tabItems != null && tabItems.size() > 0) {
            loadTracks(tabItems.get(0).path, mediaType, tab0Count);
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in cview and reused. A view can only have one parent, so it is
        // removed from its old parent before being returned again.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_whatsnew_gridview_tracks, null);
        } else {
            if (cview.getParent() != null) {
                ViewGroup vp = (ViewGroup) cview.getParent();
                vp.removeView(cview);
            }
        }
        // The order matters: bindSlots attaches listeners to views and the adapter made by
        // initView, and initUtils styles those same views.
        initView();
        bindSlots();
        initUtils();
        return cview;

    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject message = (MessageMenuObject) data;
            MessageMenuType messtageType = message.getType();
            if (messtageType == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            }
        }
    }

    /**
     * Stores the title and mediaType, and keeps only the tab items that have content of that type.
     * For example, four items of which two have hasPlaylists give tabCount 2 when mediaType is
     * playlists. A mediaType other than playlists or albums keeps no items, which gives a tabCount
     * of 0.
     */
    public void setData(List<TiDalMainBaseItem> tabItems, String title, String mediaType) {
        this.title = title;
        this.mediaType = mediaType;
        // A null or empty list leaves the previous tabItems and tabCount unchanged, so
        // onActivityCreated then shows the empty view unless earlier data was set.
        if (tabItems != null && tabItems.size() > 0) {


            int tabCount = tabItems.size();
            this.tabItems = new ArrayList<>();
            for (int i = 0; i < tabCount; i++) {
                TiDalMainBaseItem item = tabItems.get(i);
                if (this.mediaType.equals("playlists")) {
                    if (item.hasPlaylists) {
                        this.tabItems.add(item);
                    }
                } else if (this.mediaType.equals("albums")) {
                    if (item.hasAlbums) {
                        this.tabItems.add(item);
                    }
                }
            }
            // tabCount follows the filtered list rather than the input list, and initView uses it
            // for titles and to decide whether the tab strip is shown.
            this.tabCount = this.tabItems.size();
        }
    }
}
