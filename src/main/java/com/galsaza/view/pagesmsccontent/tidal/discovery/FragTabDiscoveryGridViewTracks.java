/*
 * Shows a tabbed grid of discovery playlists or albums, with one tab for each of up to three
 * source entries, and loads each tab's items from TidalRequests in pages of 50. setTabData must
 * run before the view is built, because the tab labels, tab count and content type all come from
 * it; onActivityCreated then requests the first page for tab 0. Every request goes through
 * loadTracks, which sets the shared loading flag and records the tab it was sent for. dataCallback
 * clears that flag and files the response into that tab's list, count and total. Each tab keeps
 * its own cached list, so switching back to a loaded tab needs no request, and a response that
 * arrives after the selection has changed triggers a load of the selected tab instead.
 */
package com.galsaza.view.pagesmsccontent.tidal.discovery;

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
import com.galsaza.model.menuslide.MessageMenuType;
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

/**
 * Fields and helpers not declared here, such as cview, vptrGrid, vptrBox, progItem and the
 * empty-view and dialog methods, come from FragTidalBase or its ancestors.
 */
public class FragTabDiscoveryGridViewTracks extends FragTidalBase {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Created along with the fragment, so it posts to the Looper of the thread that constructed
     * the fragment. Every adapter and view update below goes through it, and finishLoading clears
     * its whole queue.
     */
    private Handler handler = new Handler();
    private LinearLayout tabhostLayout;
    private RadioGroup radioGroup = null;
    private RadioButton radioOne = null;
    private RadioButton radioTwo = null;
    private RadioButton radioThree = null;
    /**
     * Number of source entries kept by setTabData. Only the first three get a radio button, and a
     * value of 0 or 1 hides the tab bar.
     */
    public int tabCount = 0;
    /**
     * Selected tab, from 0 to 2. The radio listener sets it before any load, so loadTracks,
     * filterNewTracks and dataCallback all work on the matching tab's fields.
     */
    private int tabIndex = 0;
    private TidalGridAdapter adapter = null;
    private String title = "";
    private String contentType = "";
    /**
     * Source entries kept by setTabData; entry i gives tab i its label and its request path. It
     * stays null when setTabData receives no items.
     */
    private List<TiDalMainBaseItem> mainItems = null;
    private Resources resources = null;
    /**
     * Cached items for each tab. The first non-empty response list is stored as it is, and later
     * pages are appended to it.
     */
    private List<TiDalTracksBaseItem> tab0Tracks = null;
    private List<TiDalTracksBaseItem> tab1Tracks = null;
    private List<TiDalTracksBaseItem> tab2Tracks = null;
    /**
     * True from loadTracks until a response, an error or finishLoading clears it. While it is
     * true, further loadTracks calls are dropped, including calls for a different tab.
     */
    private boolean loading = false;
    /**
     * Tab that the pending request was sent for.
     */
    private int requestTab = 0;
    /**
     * loadTracks posts this with a 20 second delay. It only dismisses the dialog and leaves
     * loading unchanged.
     */
    private final Runnable dialogTimeout = new Runnable() {
        @Override
        public void run() {
            if (FeatureFlags.musicSourceSpecial) {
                FragTabDiscoveryGridViewTracks.this.dismissMusicSourceSpecialDialog();
            }

        }
    };
    /**
     * For each tab, total is the item count last reported with a response and count is the number
     * of items held. loadTracks stops requesting once the two are equal and nonzero, and load-more
     * passes count as the offset of the next page.
     */
    private int tab0Total = 0;
    private int tab0Count = 0;
    private int tab1Total = 0;
    private int tab1Count = 0;
    private int tab2Total = 0;
    private int tab2Count = 0;

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject)data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                ;
            }
        }

    }

    /**
     * Keeps only entries that carry the requested kind: "playlists" needs hasPlaylists, "albums"
     * needs hasAlbums, and any other type keeps none. For example, five entries of which two have
     * playlists give tabCount 2 for "playlists". A null or empty list leaves mainItems and
     * tabCount as they were.
     */
    public void setTabData(List<TiDalMainBaseItem> datas, String title, String contentType) {
        this.title = title;
        this.contentType = contentType;
        if (datas != null && datas.size() > 0) {
            int size = datas.size();
            this.mainItems = new ArrayList();

            for (int i = 0; i < size; ++i) {
                TiDalMainBaseItem item = datas.get(i);
                // equals is called on the stored contentType, so contentType must not be null when
                // datas has items.
                if (this.contentType.equals("playlists") && item.hasPlaylists) {
                    this.mainItems.add(item);
                } else if (this.contentType.equals("albums") && item.hasAlbums) {
                    this.mainItems.add(item);
                }
            }

            this.tabCount = this.mainItems.size();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls. A reused view is first detached from its old
        // parent, because a view can have only one parent and adding it to a second one throws.
        if (this.cview == null) {
            this.cview = inflater.inflate(R.layout.frag_discovery_gridview_tracks, (ViewGroup) null);
        } else if (this.cview.getParent() != null) {
            ((ViewGroup) this.cview.getParent()).removeView(this.cview);
        }

        // The order matters: initView finds the widgets and creates the adapter that bindSlots
        // attaches listeners to, and initUtils colors those same widgets. All three run on every
        // call, so a reused view gets a fresh adapter and fresh listeners.
        this.initView();
        this.bindSlots();
        this.initUtils();
        return this.cview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        this.resources = WAApplication.sInstance.getResources();
        this.backButton = (Button) this.cview.findViewById(R.id.vback);
        this.titleView = (TextView) this.cview.findViewById(R.id.vtitle);
        this.moreButton = (Button) this.cview.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.VISIBLE);
        this.tabhostLayout = (LinearLayout) this.cview.findViewById(R.id.tabhost_layout);
        this.tabhostLayout.setVisibility(View.VISIBLE);
        this.radioGroup = (RadioGroup) this.cview.findViewById(R.id.radiogroup);
        this.radioOne = (RadioButton) this.cview.findViewById(R.id.radio_one);
        this.radioTwo = (RadioButton) this.cview.findViewById(R.id.radio_two);
        this.radioThree = (RadioButton) this.cview.findViewById(R.id.radio_three);

        // Only indexes 0 to 2 get a label. Entries after the third have no button and cannot be
        // selected.
        for (int i = 0; i < this.tabCount; ++i) {
            String title = this.mainItems.get(i).name;
            if (i == 0) {
                this.radioOne.setText(title);
            } else if (i == 1) {
                this.radioTwo.setText(title);
            } else if (i == 2) {
                this.radioThree.setText(title);
            }
        }

        // With two entries only the third button is removed; with zero or one entry the whole bar
        // is hidden below.
        if (this.tabCount < 3) {
            this.radioThree.setVisibility(View.GONE);
        }

        if (this.tabCount <= 1) {
            this.hideTabs();
        }

        this.initPTRBox(this.cview);
        this.titleView.setText(this.title);
        this.initPageView(this.cview);
        this.setEmptyText(this.cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
        this.showEmptyView(false);
        // Each build of the view replaces any earlier adapter, and the cached tab lists are not
        // pushed into the new one here.
        this.adapter = new TidalGridAdapter(this.getActivity(), this.contentType, -1);
        this.vptrGrid.setAdapter(this.adapter);
    }

    @Override
    public void initUtils() {
        this.updateTheme();
    }

    /**
     * The change is posted, so the bar disappears on the handler's next turn. With no handler
     * nothing is hidden.
     */
    private void hideTabs() {
        if (this.handler == null) {
            ;
        } else {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    FragTabDiscoveryGridViewTracks.this.tabhostLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Ends a load for which no request was sent. removeCallbacksAndMessages(null) drops everything
     * queued on the handler, including the pending dialogTimeout and any showTracks post that has
     * not run yet. The posted runnable then dismisses the dialog and clears loading.
     */
    private void finishLoading() {
        if (this.handler == null) {
            if (FeatureFlags.musicSourceSpecial) {
                this.dismissMusicSourceSpecialDialog();
            }

            this.loadmoreCompleted();
        } else {
            this.handler.removeCallbacksAndMessages((Object) null);
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.musicSourceSpecial) {
                        FragTabDiscoveryGridViewTracks.this.dismissMusicSourceSpecialDialog();
                    }

                    FragTabDiscoveryGridViewTracks.this.loading = false;
                    FragTabDiscoveryGridViewTracks.this.loadmoreCompleted();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page of tab 0 is requested at offset tab0Count, which is 0 on a new fragment.
        // Without any source entry only the empty view is shown.
        if (this.mainItems != null && this.mainItems.size() > 0) {
            this.loadTracks(this.mainItems.get(0).path, this.contentType, this.tab0Count);
        } else {
            this.showEmptyView(true);
        }

    }

    /**
     * Runs after a response for another tab has been handled. It shows the selected tab's cached
     * list if that list has items, and otherwise requests the tab's first page at offset 0.
     */
    private void loadSelectedTab() {
        // Any tabIndex other than 1 or 2 falls back to tab 0's list.
        List<TiDalTracksBaseItem> held = this.tabIndex == 1 ? this.tab1Tracks : (this.tabIndex == 2 ? this.tab2Tracks : this.tab0Tracks);
        if (held != null && held.size() > 0) {
            this.showTracks(held);
        } else {
            this.loadTracks(this.mainItems.get(this.tabIndex).path, this.contentType, 0);
        }
    }

    /**
     * Through a checked-state color list, checked buttons get accentTertiary text and unchecked
     * ones get grayLabel. The indicator starts on the first tab, which matches tabIndex 0.
     */
    private void updateTheme() {
        this.tabhostLayout.setBackgroundColor(ThemeColors.contentBgColor);
        this.radioGroup.setBackgroundColor(ThemeColors.contentBgColor);
        this.radioOne.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        this.radioTwo.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        this.radioThree.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        this.updateTabIndicator(0);
    }

    /**
     * Swaps the adapter's list on the handler, so this can be called from the network callback.
     * With no handler the list is not shown.
     */
    private void showTracks(final List<TiDalTracksBaseItem> items) {
        if (this.handler == null) {
            ;
        } else {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    FragTabDiscoveryGridViewTracks.this.adapter.setItems(items);
                    FragTabDiscoveryGridViewTracks.this.adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Sends at most one paged request at a time; while loading is set, the call is dropped
     * entirely. The tab is read from tabIndex and not from path, so callers pass the selected
     * tab's path. requestTab records that tab so dataCallback can tell whether the selection
     * changed in the meantime.
     */
    private void loadTracks(String path, String type, int offset) {
        if (!this.loading) {
            this.clearImageCache();
            this.loading = true;
            this.requestTab = this.tabIndex;
            if (FeatureFlags.musicSourceSpecial) {
                this.progItem.cxt = this.getActivity();
                this.progItem.message = "";
                this.progItem.visible = true;
                this.progItem.bNavigationBackClick = true;
                this.progItem.bAutoDefineDialog = true;
                this.showMusicSourceSpecialLoadingDialog(this.progItem);
            }

            // Loading dialog is dismissed after 20 seconds at the latest
            this.handler.removeCallbacks(this.dialogTimeout);
            // Removing the callback first keeps only one timeout pending when loads follow one
            // another.
            this.handler.postDelayed(this.dialogTimeout, 20000L);
            this.showEmptyView(false);
            // The image size depends on the content kind; a type other than playlists or albums
            // sends an empty size.
            String imageSize = "";
            if (type.equals("playlists")) {
                imageSize = "320x214";
            } else if (type.equals("albums")) {
                imageSize = "160x160";
            }

            // No further request once all items of the current tab are loaded
            if (this.tabIndex == 0) {
                // A total of 0 means no page has been counted yet, so the first request always
                // goes out. For example, with total 120 and count 100, a caller offset of 100
                // requests the next 50 items. With total and count both at 120, no request is sent
                // and finishLoading clears loading.
                if (this.tab0Total != this.tab0Count || this.tab0Total == 0) {
                    TidalRequests.loadPagedItems("discovery", path, type, imageSize, offset, 50, this.dataCallback);
                    // Returning here leaves loading set until dataCallback answers.
                    return;
                }

                this.finishLoading();
            } else if (this.tabIndex == 1) {
                if (this.tab1Total != this.tab1Count || this.tab1Total == 0) {
                    TidalRequests.loadPagedItems("discovery", path, type, imageSize, offset, 50, this.dataCallback);
                    return;
                }

                this.finishLoading();
            } else if (this.tabIndex == 2) {
                if (this.tab2Total != this.tab2Count || this.tab2Total == 0) {
                    TidalRequests.loadPagedItems("discovery", path, type, imageSize, offset, 50, this.dataCallback);
                    return;
                }

                this.finishLoading();
            }

        }
    }

    /**
     * A single indicator drawable, built on first use and set on whichever button is selected.
     */
    Drawable tabBackground = null;

    /**
     * Clears all three backgrounds, then sets the shared one on the button at tabId. A tabId
     * outside 0 to 2 leaves no button marked.
     */
    private void updateTabIndicator(int tabId) {
        if (this.tabBackground == null) {
            this.tabBackground = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            this.tabBackground = ThemeUtils.applyAlphaToDrawable(this.tabBackground, ThemeColors.primaryColor);
        }

        this.radioOne.setBackground((Drawable) null);
        this.radioTwo.setBackground((Drawable) null);
        this.radioThree.setBackground((Drawable) null);
        if (this.tabBackground != null) {
            if (tabId == 0) {
                this.radioOne.setBackground(this.tabBackground);
            } else if (1 == tabId) {
                this.radioTwo.setBackground(this.tabBackground);
            } else if (2 == tabId) {
                this.radioThree.setBackground(this.tabBackground);
            }
        }

    }

    @Override
    public void bindSlots() {
        this.moreButton.setOnClickListener(this.clickListener);
        this.backButton.setOnClickListener(this.clickListener);
        this.vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The footer is released before the request is sent. loadmoreCompleted is called
                // again when the response, the error or finishLoading arrives.
                pullToRefreshLayout.loadmoreCompleted();
                // The next page starts at the tab's held count, so each load-more asks for the
                // items after those already filed.
                if (FragTabDiscoveryGridViewTracks.this.tabIndex == 0) {
                    FragTabDiscoveryGridViewTracks.this.loadTracks(FragTabDiscoveryGridViewTracks.this.mainItems.get(0).path, FragTabDiscoveryGridViewTracks.this.contentType, FragTabDiscoveryGridViewTracks.this.tab0Count);
                } else if (FragTabDiscoveryGridViewTracks.this.tabIndex == 1) {
                    FragTabDiscoveryGridViewTracks.this.loadTracks(FragTabDiscoveryGridViewTracks.this.mainItems.get(1).path, FragTabDiscoveryGridViewTracks.this.contentType, FragTabDiscoveryGridViewTracks.this.tab1Count);
                } else if (FragTabDiscoveryGridViewTracks.this.tabIndex == 2) {
                    FragTabDiscoveryGridViewTracks.this.loadTracks(FragTabDiscoveryGridViewTracks.this.mainItems.get(2).path, FragTabDiscoveryGridViewTracks.this.contentType, FragTabDiscoveryGridViewTracks.this.tab2Count);
                }

            }

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // A pull from the top loads nothing new: it clears the image cache, ends the
                // gesture and turns off the adapter header, and the cached lists stay as they are.
                FragTabDiscoveryGridViewTracks.this.clearImageCache();
                pullToRefreshLayout.refreshCompleted();
                if (FragTabDiscoveryGridViewTracks.this.adapter != null) {
                    FragTabDiscoveryGridViewTracks.this.adapter.setShowHeader(false);
                }

            }
        });
        this.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // tabIndex is set before loadTracks so the request, requestTab and the later
                // filing all use the new tab. If a load for another tab is still running,
                // loadTracks ignores this call, and dataCallback loads this tab when that response
                // returns.
                if (checkedId == FragTabDiscoveryGridViewTracks.this.radioOne.getId()) {
                    FragTabDiscoveryGridViewTracks.this.tabIndex = 0;
                    if (FragTabDiscoveryGridViewTracks.this.tab0Tracks != null && FragTabDiscoveryGridViewTracks.this.tab0Tracks.size() > 0) {
                        FragTabDiscoveryGridViewTracks.this.showTracks(FragTabDiscoveryGridViewTracks.this.tab0Tracks);
                    } else {
                        // A tab with nothing cached starts at offset 0, whatever its count is.
                        FragTabDiscoveryGridViewTracks.this.loadTracks(FragTabDiscoveryGridViewTracks.this.mainItems.get(0).path, FragTabDiscoveryGridViewTracks.this.contentType, 0);
                    }
                } else if (checkedId == FragTabDiscoveryGridViewTracks.this.radioTwo.getId()) {
                    FragTabDiscoveryGridViewTracks.this.tabIndex = 1;
                    if (FragTabDiscoveryGridViewTracks.this.tab1Tracks != null && FragTabDiscoveryGridViewTracks.this.tab1Tracks.size() > 0) {
                        FragTabDiscoveryGridViewTracks.this.showTracks(FragTabDiscoveryGridViewTracks.this.tab1Tracks);
                    } else {
                        FragTabDiscoveryGridViewTracks.this.loadTracks(FragTabDiscoveryGridViewTracks.this.mainItems.get(1).path, FragTabDiscoveryGridViewTracks.this.contentType, 0);
                    }
                } else if (checkedId == FragTabDiscoveryGridViewTracks.this.radioThree.getId()) {
                    FragTabDiscoveryGridViewTracks.this.tabIndex = 2;
                    if (FragTabDiscoveryGridViewTracks.this.tab2Tracks != null && FragTabDiscoveryGridViewTracks.this.tab2Tracks.size() > 0) {
                        FragTabDiscoveryGridViewTracks.this.showTracks(FragTabDiscoveryGridViewTracks.this.tab2Tracks);
                    } else {
                        FragTabDiscoveryGridViewTracks.this.loadTracks(FragTabDiscoveryGridViewTracks.this.mainItems.get(2).path, FragTabDiscoveryGridViewTracks.this.contentType, 0);
                    }
                }

                FragTabDiscoveryGridViewTracks.this.updateTabIndicator(FragTabDiscoveryGridViewTracks.this.tabIndex);
            }
        });
        this.adapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the list the adapter shows, which is the list last passed to
                // showTracks.
                if (FragTabDiscoveryGridViewTracks.this.tabIndex == 0) {
                    // All three branches do the same thing. The item object returned by the
                    // adapter has its song_id copied into album_id in place, and is then passed to
                    // a detail page that is added to R.id.vfrag.
                    FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
                    TiDalTracksBaseItem item = new TiDalTracksBaseItem();
                    item = FragTabDiscoveryGridViewTracks.this.adapter.getItems().get(position);
                    item.album_id = item.song_id;
                    detail.initData(item, FragTabDiscoveryGridViewTracks.this.contentType);
                    FragmentNavigator.addFragment(FragTabDiscoveryGridViewTracks.this.getActivity(), R.id.vfrag, detail, true);
                } else if (FragTabDiscoveryGridViewTracks.this.tabIndex == 1) {
                    FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
                    TiDalTracksBaseItem item = new TiDalTracksBaseItem();
                    item = FragTabDiscoveryGridViewTracks.this.adapter.getItems().get(position);
                    item.album_id = item.song_id;
                    detail.initData(item, FragTabDiscoveryGridViewTracks.this.contentType);
                    FragmentNavigator.addFragment(FragTabDiscoveryGridViewTracks.this.getActivity(), R.id.vfrag, detail, true);
                } else if (FragTabDiscoveryGridViewTracks.this.tabIndex == 2) {
                    FragTabGenresTracksDetail detail = new FragTabGenresTracksDetail();
                    TiDalTracksBaseItem item = new TiDalTracksBaseItem();
                    item = FragTabDiscoveryGridViewTracks.this.adapter.getItems().get(position);
                    item.album_id = item.song_id;
                    detail.initData(item, FragTabDiscoveryGridViewTracks.this.contentType);
                    FragmentNavigator.addFragment(FragTabDiscoveryGridViewTracks.this.getActivity(), R.id.vfrag, detail, true);
                }

                // attachFragment is called with this fragment after the detail page has been
                // added.
                FragmentNavigator.attachFragment(FragTabDiscoveryGridViewTracks.this.getActivity(), FragTabDiscoveryGridViewTracks.this);
            }
        });
    }

    // Returns the items of newItems that the current tab does not hold yet
    private List<TiDalTracksBaseItem> filterNewTracks(String type, List<TiDalTracksBaseItem> newItems) {
        // When the tab holds nothing, newItems itself is returned, not a copy. Otherwise each new
        // item is kept only if no held item matches it: playlists match on uuid, other kinds on
        // song_id compared with ==. For example, held song_ids 1, 2, 3 and new ones 3, 4, 5 give 4
        // and 5. Each new item scans the whole held list.
        List<TiDalTracksBaseItem> filteredItems = newItems;
        if (this.tabIndex == 0) {
            if (this.tab0Tracks == null || this.tab0Tracks.size() == 0) {
                return newItems;
            }

            filteredItems = new ArrayList();
            int count = newItems.size();

            for (int i = 0; i < count; ++i) {
                TiDalTracksBaseItem item = newItems.get(i);
                int validCount = this.tab0Tracks.size();
                boolean valid = false;

                for (int j = 0; j < validCount; ++j) {
                    TiDalTracksBaseItem parent = this.tab0Tracks.get(j);
                    if (type.equals("playlists")) {
                        // For playlists each new item is cast to TiDalPlaylistsTracksItem, so a
                        // playlists response must contain only that type. Held items of another
                        // type never match.
                        if (parent instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) parent).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
                            valid = true;
                            break;
                        }
                    } else if (parent.song_id == item.song_id) {
                        valid = true;
                        break;
                    }
                }

                // New items are not compared with one another, so a duplicate within one page is
                // kept.
                if (!valid) {
                    filteredItems.add(item);
                }
            }
        } else if (this.tabIndex == 1) {
            if (this.tab1Tracks == null || this.tab1Tracks.size() == 0) {
                return newItems;
            }

            filteredItems = new ArrayList();
            int count = newItems.size();

            for (int i = 0; i < count; ++i) {
                TiDalTracksBaseItem item = newItems.get(i);
                int validCount = this.tab1Tracks.size();
                boolean valid = false;

                for (int j = 0; j < validCount; ++j) {
                    TiDalTracksBaseItem parent = this.tab1Tracks.get(j);
                    if (type.equals("playlists")) {
                        if (parent instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) parent).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
                            valid = true;
                            break;
                        }
                    } else if (parent.song_id == item.song_id) {
                        valid = true;
                        break;
                    }
                }

                if (!valid) {
                    filteredItems.add(item);
                }
            }
        } else if (this.tabIndex == 2) {
            if (this.tab2Tracks != null && this.tab2Tracks.size() != 0) {
                filteredItems = new ArrayList();
                int count = newItems.size();

                for (int i = 0; i < count; ++i) {
                    TiDalTracksBaseItem item = newItems.get(i);
                    int validCount = this.tab2Tracks.size();
                    boolean valid = false;

                    for (int j = 0; j < validCount; ++j) {
                        TiDalTracksBaseItem parent = this.tab2Tracks.get(j);
                        if (type.equals("playlists")) {
                            if (parent instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) parent).uuid.equals(((TiDalPlaylistsTracksItem) item).uuid)) {
                                valid = true;
                                break;
                            }
                        } else if (parent.song_id == item.song_id) {
                            valid = true;
                            break;
                        }
                    }

                    if (!valid) {
                        filteredItems.add(item);
                    }
                }
            } else {
                return newItems;
            }
        }

        // A tabIndex outside 0 to 2 returns newItems unchanged.
        return (List) filteredItems;
    }

    /**
     * Back dismisses the dialog before popping this page so that no dialog stays on screen. More
     * adds the search page to R.id.vfrag and attaches this fragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == FragTabDiscoveryGridViewTracks.this.backButton) {
                if (FeatureFlags.musicSourceSpecial) {
                    FragTabDiscoveryGridViewTracks.this.dismissMusicSourceSpecialDialog();
                }

                FragmentNavigator.popTopFragment(FragTabDiscoveryGridViewTracks.this.getActivity());
            } else if (v == FragTabDiscoveryGridViewTracks.this.moreButton) {
                FragTiDalSearchMain search = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(FragTabDiscoveryGridViewTracks.this.getActivity(), R.id.vfrag, search, true);
                FragmentNavigator.attachFragment(FragTabDiscoveryGridViewTracks.this.getActivity(), FragTabDiscoveryGridViewTracks.this);
            }

        }
    };
    /**
     * A response that arrives after the tab changed is not filed; the selected tab is loaded
     * instead. Both handlers clear loading so the next loadTracks call can go through.
     */
    TidalRequests.TrackListCallback dataCallback = new TidalRequests.TrackListCallback() {
        // loading is cleared and the footer is released at once, on whatever thread delivers the
        // error. Only the dialog, the tab check and the empty view go through the handler. If the
        // same tab is still selected, the empty view shows only when the adapter has no items.
        @Override
        public void onError(Throwable error) {
            FragTabDiscoveryGridViewTracks.this.loading = false;
            FragTabDiscoveryGridViewTracks.this.loadmoreCompleted();
            if (FragTabDiscoveryGridViewTracks.this.handler == null) {
                if (FeatureFlags.musicSourceSpecial) {
                    FragTabDiscoveryGridViewTracks.this.dismissMusicSourceSpecialDialog();
                }
            } else {
                FragTabDiscoveryGridViewTracks.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (FeatureFlags.musicSourceSpecial) {
                            FragTabDiscoveryGridViewTracks.this.dismissMusicSourceSpecialDialog();
                        }

                        // requestTab is compared during the handler turn, so a tab change made
                        // between the error and this run is still seen.
                        if (FragTabDiscoveryGridViewTracks.this.requestTab != FragTabDiscoveryGridViewTracks.this.tabIndex) {
                            FragTabDiscoveryGridViewTracks.this.loadSelectedTab();
                            return;
                        }

                        if (FragTabDiscoveryGridViewTracks.this.adapter == null) {
                            ;
                        } else {
                            if (FragTabDiscoveryGridViewTracks.this.adapter.getItems() != null && FragTabDiscoveryGridViewTracks.this.adapter.getItems().size() > 0) {
                                FragTabDiscoveryGridViewTracks.this.showEmptyView(false);
                            } else {
                                FragTabDiscoveryGridViewTracks.this.showEmptyView(true);
                            }

                        }
                    }
                });
            }
        }

        // The response is filed only if the tab it was requested for is still selected; otherwise
        // it is dropped and loadSelectedTab runs on the handler. total overwrites the tab's stored
        // total, and count grows by the items actually added, so loadTracks can stop once count
        // reaches total.
        @Override
        public void onItems(String type, int total, List<TiDalTracksBaseItem> tracks) {
            if (FeatureFlags.musicSourceSpecial) {
                FragTabDiscoveryGridViewTracks.this.dismissMusicSourceSpecialDialog();
            }

            FragTabDiscoveryGridViewTracks.this.loading = false;
            FragTabDiscoveryGridViewTracks.this.loadmoreCompleted();
            if (FragTabDiscoveryGridViewTracks.this.handler == null) {
                ;
            } else if (FragTabDiscoveryGridViewTracks.this.requestTab != FragTabDiscoveryGridViewTracks.this.tabIndex) {
                FragTabDiscoveryGridViewTracks.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FragTabDiscoveryGridViewTracks.this.loadSelectedTab();
                    }
                });
            } else {
                // For example, for a tab with total 120 and pages of 50, count goes 50, 100, 120,
                // and the next load-more ends in finishLoading. If pages overlap, the filtered
                // duplicates keep count below total and another page is requested.
                if (FragTabDiscoveryGridViewTracks.this.tabIndex == 0) {
                    if (tracks != null && tracks.size() > 0) {
                        FragTabDiscoveryGridViewTracks.this.showEmptyView(false);
                        FragTabDiscoveryGridViewTracks.this.tab0Total = total;
                        if (FragTabDiscoveryGridViewTracks.this.tab0Tracks == null) {
                            // The first non-empty page becomes the cache as the same list
                            // instance; later pages are appended to it.
                            FragTabDiscoveryGridViewTracks.this.tab0Tracks = tracks;
                            FragTabDiscoveryGridViewTracks.this.tab0Count += tracks.size();
                        } else {
                            List<TiDalTracksBaseItem> filterTracks = FragTabDiscoveryGridViewTracks.this.filterNewTracks(type, tracks);
                            if (filterTracks != null) {
                                FragTabDiscoveryGridViewTracks.this.tab0Count += filterTracks.size();
                                FragTabDiscoveryGridViewTracks.this.tab0Tracks.addAll(filterTracks);
                            }
                        }

                        FragTabDiscoveryGridViewTracks.this.showTracks(FragTabDiscoveryGridViewTracks.this.tab0Tracks);
                    } else if (FragTabDiscoveryGridViewTracks.this.tab0Tracks == null || FragTabDiscoveryGridViewTracks.this.tab0Tracks.size() <= 0) {
                        FragTabDiscoveryGridViewTracks.this.showEmptyView(true);
                    }
                } else if (FragTabDiscoveryGridViewTracks.this.tabIndex == 1) {
                    if (tracks != null && tracks.size() > 0) {
                        FragTabDiscoveryGridViewTracks.this.showEmptyView(false);
                        FragTabDiscoveryGridViewTracks.this.tab1Total = total;
                        if (FragTabDiscoveryGridViewTracks.this.tab1Tracks == null) {
                            FragTabDiscoveryGridViewTracks.this.tab1Tracks = tracks;
                            FragTabDiscoveryGridViewTracks.this.tab1Count += tracks.size();
                        } else {
                            List<TiDalTracksBaseItem> filterTracks = FragTabDiscoveryGridViewTracks.this.filterNewTracks(type, tracks);
                            if (filterTracks != null) {
                                FragTabDiscoveryGridViewTracks.this.tab1Count += filterTracks.size();
                                FragTabDiscoveryGridViewTracks.this.tab1Tracks.addAll(filterTracks);
                            }
                        }

                        FragTabDiscoveryGridViewTracks.this.showTracks(FragTabDiscoveryGridViewTracks.this.tab1Tracks);
                    } else if (FragTabDiscoveryGridViewTracks.this.tab1Tracks == null || FragTabDiscoveryGridViewTracks.this.tab1Tracks.size() <= 0) {
                        FragTabDiscoveryGridViewTracks.this.showEmptyView(true);
                    }
                } else if (FragTabDiscoveryGridViewTracks.this.tabIndex == 2) {
                    if (tracks != null && tracks.size() > 0) {
                        FragTabDiscoveryGridViewTracks.this.showEmptyView(false);
                        FragTabDiscoveryGridViewTracks.this.tab2Total = total;
                        if (FragTabDiscoveryGridViewTracks.this.tab2Tracks == null) {
                            FragTabDiscoveryGridViewTracks.this.tab2Tracks = tracks;
                            FragTabDiscoveryGridViewTracks.this.tab2Count += tracks.size();
                        } else {
                            List<TiDalTracksBaseItem> filterTracks = FragTabDiscoveryGridViewTracks.this.filterNewTracks(type, tracks);
                            if (filterTracks != null) {
                                FragTabDiscoveryGridViewTracks.this.tab2Count += filterTracks.size();
                                FragTabDiscoveryGridViewTracks.this.tab2Tracks.addAll(filterTracks);
                            }
                        }

                        FragTabDiscoveryGridViewTracks.this.showTracks(FragTabDiscoveryGridViewTracks.this.tab2Tracks);
                    } else if (FragTabDiscoveryGridViewTracks.this.tab2Tracks == null || FragTabDiscoveryGridViewTracks.this.tab2Tracks.size() <= 0) {
                        FragTabDiscoveryGridViewTracks.this.showEmptyView(true);
                    }
                }

            }
        }
    };

    /**
     * Called by loadTracks before each request and by the pull-to-refresh handler.
     */
    private void clearImageCache() {
    }
}
