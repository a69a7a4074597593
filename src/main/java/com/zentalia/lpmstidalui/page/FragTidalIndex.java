/*
 * Lists TIDAL content in one of three modes: the home list when no play item was set, the user
 * list when the item's path is "users", or the item's own content, fetched with optional tabs for
 * playlists, artists, albums and tracks. setPlayItem has to be called before initViews, because
 * the adapter chain (GalleryViewFactory, then TidalCommonAdapter, then HeaderFooterAdapter), the
 * tab setup and the layout manager all depend on the item. bindData calls loadData, and every
 * request branch ends in showResult. showResult runs on the main thread and handles stale replies,
 * paging state and adapter updates. Tablet layout events are received only between onStart and
 * onStop, and media notifications trigger row refreshes.
 */
package com.zentalia.lpmstidalui.page;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tidal.AppConfig;

import app.gallery.GalleryViewFactory;
import app.network.TidalUrls;
import app.tidal.ResultErrorListener;
import app.tidal.TidalListListener;

import util.CollectionUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;

import com.galsaza.triangle.R;

import factory.MusicListFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import player.host.MediaInfoHolder;

import tidal.ui.TidalCommonAdapter;
import alberia.RevealViewHolder;

import recycler.HeaderFooterAdapter;

import ui.listener.OnLoadMoreListener;

import java.util.Collections;
import java.util.List;

/**
 * Fragment that holds the tabs and enum lists from TIDAL
 */
public class FragTidalIndex extends FragTidalBase {
    private LPRecyclerView listView;
    private TextView titleView;
    private ImageView searchButton;
    private View backView;

    private RadioGroup tabGroup;
    private RadioButton playlistsTab;
    private RadioButton artistsTab;
    private RadioButton albumsTab;
    private RadioButton tracksTab;

    /**
     * Besides building gallery views, it keeps the RevealViewHolders that onSubscribeEvent re-lays
     * out.
     */
    private GalleryViewFactory itemCollector;
    private TidalCommonAdapter itemAdapter;
    /**
     * This is the adapter the list actually holds. After itemAdapter's data changes, this wrapper
     * must be notified or the list stays stale.
     */
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * The sub-path of the selected tab, appended to the base URL. It stays null when no tabs are
     * shown.
     */
    private String currentPath;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Counts fetch-branch loads started since the last result was handled. If a reply arrives
     * while this is above 1, showResult drops that reply and starts a new first-page load. For
     * example, switching tabs while a request is pending raises the count to 2, so the older reply
     * is discarded.
     */
    private int retryCount;
    /**
     * The header's next-page offset from the last standard-layout result. It is used as the
     * request offset only while loadingMore is true.
     */
    private int nextOffset;
    private boolean loadingMore;
    /**
     * Updated only when the header's total is numeric. Otherwise it keeps its previous value,
     * which starts at 0.
     */
    private int totalTracks;

    /**
     * A private copy of the item passed to setPlayItem. Null means the home page.
     */
    private TidalPlayItem playItem;

    /**
     * Maps the checked radio ID to the tab path and layout type. Tracks use the "intact" layout,
     * so createLayoutManager gives them a linear list, while the other tabs use a grid. An ID that
     * matches no tab, such as 0, leaves currentPath unchanged.
     */
    private void selectTab(int tabId) {
        if (playItem == null) {
            return;
        }

        if (tabId == playlistsTab.getId()) {
            currentPath = "playlists";
            playItem.setLayoutType("Gallery");
        } else if (tabId == artistsTab.getId()) {
            currentPath = "artists";
            playItem.setLayoutType("Gallery");
        } else if (tabId == albumsTab.getId()) {
            currentPath = "albums";
            playItem.setLayoutType("Gallery");
        } else if (tabId == tracksTab.getId()) {
            currentPath = "tracks";
            playItem.setLayoutType("intact");
        }

        Log.e("LPMSAlbeRia", "current Path = " + currentPath);
    }

    /**
     * Comparisons ignore case. For example, "gallery" still gets a grid whose span count comes
     * from TabletUtils. A null item gets a linear list.
     */
    private RecyclerView.LayoutManager createLayoutManager() {
        if (playItem != null && ("Gallery".equalsIgnoreCase(playItem.getLayoutType())
                || "Artists_Gallery".equalsIgnoreCase(playItem.getLayoutType())
                || "Home_Gallery".equalsIgnoreCase(playItem.getLayoutType()))) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), TabletUtils.getSpanCount());
            return layoutManager;
        }

        return new LinearLayoutManager(getContext());
    }

    protected void loadData() {
        if (playItem == null) {
            // On the home page the response body is ignored. Success and failure both show the
            // same locally built home list.
            AppConfig.getInstance().requestHome(new ResultErrorListener() {
                @Override
                public void onResult(String response, String path) {
                    showResult(Collections.singletonList(MusicListFactory.createHomeList()));
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    showResult(Collections.singletonList(MusicListFactory.createHomeList()));
                }
            });
        } else if ("users".equalsIgnoreCase(playItem.getPath())) {
            // The user list is built locally, so no request is made.
            showResult(Collections.singletonList(MusicListFactory.createUserList()));
        } else {
            retryCount++;
            String baseUrl = playItem.getBaseUrl();

            // If it is a layout with Tab display item, it needs to pass the path attribute of
            // different Tab
            if (!TextUtils.isEmpty(currentPath)) {
                baseUrl += "/" + currentPath;
            }

            // Fetches 50 items per page. A fresh load always starts at offset 0. For example, for
            // base URL B with the "albums" tab and a pending load-more at offset 50, the request
            // goes to B/albums with offset 50 and limit 50.
            int tabPageSize = 50;
            int offset = loadingMore ? nextOffset : 0;
            String url = TidalUrls.appendPaging(baseUrl, offset, tabPageSize);

            if (isStandardLayout()) {
                // Works on a copy so the tracks-tab changes don't alter playItem. For the tracks
                // tab, the copy describes a plain tracks list: its name gets " Tracks" appended,
                // every has-tab flag is cleared, and its path ends in "/tracks". parseMusicList
                // builds its result from this copy.
                TidalPlayItem clonePlayItem = playItem.clone();
                if ("tracks".equalsIgnoreCase(currentPath)) {
                    clonePlayItem.setTrackName(playItem.getTrackName() + " Tracks");
                    clonePlayItem.setHasAlbums(false);
                    clonePlayItem.setHasArtists(false);
                    clonePlayItem.setHasPlaylists(false);
                    clonePlayItem.setHasTracks(false);
                    clonePlayItem.setPath(playItem.getPath() + "/tracks");
                }

                AppConfig.getInstance().fetch(url, new ResultErrorListener() {
                    @Override
                    public void onResult(String s, String path) {
                        LPPlayMusicList musicList =
                                AppConfig.getInstance().parseMusicList(clonePlayItem, url, s);
                        showResult(Collections.singletonList(musicList));
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        showResult(null);
                    }
                });
            } else {
                // Reveal layouts load through loadItemList, which needs a non-null host for its
                // context.
                AppConfig.getInstance().loadItemList(playItem,
                        MediaInfoHolder.host.getContext(),
                        new TidalListListener() {
                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                Log.e("LPMSAlbeRia",
                                        "getdata error = " + e.getMessage());
                                showResult(null);
                            }

                            @Override
                            public void onSuccess(List<LPPlayMusicList> response) {
                                showResult(response);
                            }
                        });
            }
        }
    }

    /**
     * An exact, case-sensitive match on "Reveal" is the only non-standard case. Null counts as
     * standard, so the home and user lists use the standard adapter mode and paging.
     */
    private boolean isStandardLayout() {
        if (playItem != null) {
            return !"Reveal".equals(playItem.getLayoutType());
        }
        return true;
    }

    /**
     * The home page never shows tabs.
     */
    private boolean shouldShowTabs() {
        if (playItem != null) {
            return playItem.isShowRadioGroup();
        }

        return false;
    }

    private static void refreshItem(RevealViewHolder holder) {
        View view = holder.getTracksList();
        TabletUtils.refreshLayout(view);
    }

    /**
     * All result handling is posted to the main thread, because callers return from network
     * callbacks.
     */
    private void showResult(List<LPPlayMusicList> response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A stale reply starts a new first-page load instead of being shown. loadingMore
                // is cleared so the reload starts at offset 0.
                if (retryCount > 1) {
                    retryCount = 0;
                    loadingMore = false;
                    loadData();
                } else {
                    retryCount = 0;
                    dismissLoadingView();
                    // Called with the item count from before this result is applied, so the list
                    // ends its loading state first.
                    listView.refreshComplete(itemAdapter.getItemCount());

                    // Paging data is read only from a TidalPlayHeader on the first list of a
                    // standard layout. For example, a total of "120" with a next offset of 50
                    // enables load-more, and a later page whose next offset is 120 or more marks
                    // the list as complete.
                    if (response != null && !response.isEmpty() && isStandardLayout()) {
                        if (response.get(0) != null && response.get(0).getHeader() instanceof TidalPlayHeader) {
                            TidalPlayHeader header =
                                    (TidalPlayHeader) response.get(0).getHeader();
                            if (DebugLog.isNumeric(header.getTotalTracks())) {
                                totalTracks = Integer.parseInt(response.get(0).getHeader().getTotalTracks());
                            }
                            nextOffset = header.getNextPageOffset();
                            listView.setLoadMoreEnabled(totalTracks > nextOffset);
                        }
                    }

                    // A load-more result is appended after the existing lists. Any other result
                    // replaces them.
                    if (loadingMore) {
                        itemAdapter.appendItems(response);
                        loadingMore = false;
                        if (nextOffset >= totalTracks) {
                            listView.setNoMore(true);
                        }
                    } else {
                        itemAdapter.setMusicLists(response);
                    }

                    wrapperAdapter.notifyDataSetChanged();
                    // The empty tip appears only when the adapter ends up with no items.
                    showEmptyView(itemAdapter.getItemCount() == 0,
                            MediaInfoHolder.getResourceString(R.string.noContent));
                }
            }
        });
    }

    /**
     * Also re-run on every tab change. The home page gets the "TIDAL" title and a visible search
     * button.
     */
    @Override
    protected void bindData() {
        if (playItem != null) {
            titleView.setText(playItem.getTrackName());
        } else {
            titleView.setText("TIDAL");
            searchButton.setVisibility(View.VISIBLE);
        }

        showLoadingView();
        // Clears load-more state so the reload starts from offset 0.
        loadingMore = false;
        showEmptyView(false, "");
        loadData();
    }

    @Override
    protected void bindListeners() {
        // loadingMore is set before the guard so loadData requests nextOffset. When nextOffset has
        // already reached totalTracks, the flag is reset and load-more is turned off instead.
        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                if (nextOffset >= totalTracks) {
                    loadingMore = false;
                    listView.refreshComplete(itemAdapter.getItemCount());
                    listView.setLoadMoreEnabled(false);
                } else {
                    loadData();
                }
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the home page the host removes this fragment
                if (MediaInfoHolder.ready && playItem == null) {
                    if (MediaInfoHolder.host != null) {
                        MediaInfoHolder.host.removeFragment(FragTidalIndex.this);
                        return;
                    }
                }

                // Every other case, including a home page whose host is null, pops this fragment
                // from the stack.
                FragmentUtils.popTopFragment(FragTidalIndex.this);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTidalSearch search = new FragTidalSearch();
                FragmentUtils.replaceFragment(FragTidalIndex.this, search, true);
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // selectTab must run before createLayoutManager, because it sets the layout type
                // that decides between grid and linear.
                selectTab(checkedId);
                listView.setLoadMoreEnabled(false);
                // Clears the old tab's rows before reloading, so none of them show while the new
                // tab loads.
                itemAdapter.setMusicLists(null);
                wrapperAdapter.notifyDataSetChanged();
                listView.setLayoutManager(createLayoutManager());
                listView.setAdapter(wrapperAdapter);
                bindData();
            }
        });
    }

    @Override
    protected void initViews() {
        listView = rootView.findViewById(R.id.list);
        titleView = rootView.findViewById(R.id.title);
        backView = rootView.findViewById(R.id.back);
        searchButton = rootView.findViewById(R.id.search);
        tabGroup = rootView.findViewById(R.id.tabGroup);
        playlistsTab = rootView.findViewById(R.id.tabPlaylists);
        artistsTab = rootView.findViewById(R.id.tabArtists);
        albumsTab = rootView.findViewById(R.id.tabAlbums);
        tracksTab = rootView.findViewById(R.id.tabTracks);

        playlistsTab.setText(MediaInfoHolder.getResourceString(R.string.playlists));
        artistsTab.setText(MediaInfoHolder.getResourceString(R.string.artists));
        albumsTab.setText(MediaInfoHolder.getResourceString(R.string.albums));
        tracksTab.setText(MediaInfoHolder.getResourceString(R.string.tracks));

        setEmptyView((TextView) rootView.findViewById(R.id.emptyTip));

        itemCollector = new GalleryViewFactory(this);
        // The adapter's mode is fixed here from isStandardLayout, so playItem has to be set before
        // this point.
        itemAdapter = new TidalCommonAdapter(itemCollector, isStandardLayout());
        wrapperAdapter = new HeaderFooterAdapter(itemAdapter);

        if (shouldShowTabs()) {
            tabGroup.setVisibility(View.VISIBLE);
            playlistsTab.setVisibility(playItem.isHasPlaylists() ? View.VISIBLE : View.GONE);
            artistsTab.setVisibility(playItem.isHasArtists() ? View.VISIBLE : View.GONE);
            albumsTab.setVisibility(playItem.isHasAlbums() ? View.VISIBLE : View.GONE);
            tracksTab.setVisibility(playItem.isHasTracks() ? View.VISIBLE : View.GONE);

            // The first available tab is chosen in the order playlists, artists, albums, tracks.
            // With no flags set it stays 0, which selectTab matches to no tab.
            int defaultTab = 0;
            if (playItem.isHasPlaylists()) {
                defaultTab = playlistsTab.getId();
            } else if (playItem.isHasArtists()) {
                defaultTab = artistsTab.getId();
            } else if (playItem.isHasAlbums()) {
                defaultTab = albumsTab.getId();
            } else if (playItem.isHasTracks()) {
                defaultTab = tracksTab.getId();
            }

            // Called directly so the path and layout type are set before the layout manager below
            // is created.
            selectTab(defaultTab);
            tabGroup.check(defaultTab);
        }

        listView.setLayoutManager(createLayoutManager());
        listView.setAdapter(wrapperAdapter);
        // Pull-to-refresh is off. New data arrives only from load-more or tab changes.
        listView.setPullRefreshEnabled(false);
    }

    /**
     * A null argument is ignored and leaves the fragment in home-page mode. A non-null item is
     * cloned, so later changes made by the caller don't reach this fragment.
     */
    public void setPlayItem(TidalPlayItem playItem) {
        if (playItem != null) {
            this.playItem = playItem.clone();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tidal_index;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so tablet events are handled only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It re-lays out the list, then the tracks list of every holder the
     * collector has tracked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onSubscribeEvent(TabletEvent event) {
        View view = listView;
        TabletUtils.refreshLayout(view);
        if (CollectionUtils.isNotEmpty(itemCollector.getHolders())) {
            itemCollector.getHolders().forEach(holder -> refreshItem(holder));
        }
    }

    @Override
    public void updateMediaInfo(LPNotification info) {
        // Queue changes matter only when the current source is TIDAL. Source and metadata changes
        // always refresh the rows.
        if (info.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(MediaInfoHolder.trackSource)) {
                // Posted so the notify call runs on the main thread, whatever thread delivered the
                // notification.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        wrapperAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (info.getType() == LPNotificationType.TRACK_SOURCE_CHANGED
                || info.getType() == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
