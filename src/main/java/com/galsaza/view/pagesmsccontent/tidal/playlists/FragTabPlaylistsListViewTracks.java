/*
 * Shows the tracks of one playlist picked on the playlists screen and loads them batch by batch
 * into a pull-to-refresh list. setPlaylistInfo must run before the view is built: initView shows
 * the stored title, and onActivityCreated starts the first load from the stored item. loadTracks
 * sends one request at a time, guarded by the loading flag. trackListCallback drops duplicates,
 * appends to tracks, advances loadedCount and currentPage, and posts the list to
 * TidalPlaylistsAdapter through the shared handler. Pulling up loads more, clicking a track opens
 * a detail fragment, and a fragment-hide message redraws the list.
 */
package com.galsaza.view.pagesmsccontent.tidal.playlists;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.settings.FeatureFlags;

import app.lang.ThemeUtils;

import app.tidal.ui.TidalPlaylistsAdapter;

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
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragTabPlaylistsListViewTracks extends FragTidalBase {
    private Button btnBack = null;
    private Button btnMore = null;
    private TextView tvTitle = null;
    private Handler handler = new Handler();
    private TidalPlaylistsAdapter adapter = null;
    /**
     * Header text, taken from the playlist item's name.
     */
    private String title = "";
    /**
     * Section title from the caller. It is used as the request title and as the category handed to
     * the detail fragment.
     */
    private String category = "";
    private TiDalMainBaseItem playlistItem = null;
        private Resources resources = null;
    /**
     * Accumulated tracks. The first non-empty response becomes this list itself, and later batches
     * are appended to it.
     */
    private List<TiDalTracksBaseItem> tracks = null;
    /**
     * Set while a request is in flight, and loadTracks returns early while it is set. It is
     * cleared in onError, in onItems, and in the runnable that cancelLoadMore posts.
     */
    private boolean loading = false;
    /**
     * Last nextPage value reported by the callback. loadTracks compares it with loadedCount to
     * decide whether to stop.
     */
    private int currentPage = 0;
    /**
     * Count of tracks actually added, after duplicates are removed. It is also passed as the page
     * index of the next request.
     */
    private int loadedCount = 0;
    private int cursorT = 0;
    private int cursorU = 0;
    private int cursorW = 0;
    private int cursorX = 0;

    public void setPlaylistInfo(TiDalMainBaseItem item, String title) {
        // A null item leaves every field unset, so onActivityCreated shows the empty view instead
        // of loading.
        if (item == null) {
            return;
        }
        playlistItem = item;
        this.title = item.name;
        this.category = title;
    }

    /**
     * Keeps only the entries of list whose key is not already in tracks, checking each one against
     * every stored track. If tracks is empty, the incoming list is returned unchanged. For
     * "playlists" the key is uuid, and each incoming item is cast to TiDalPlaylistsTracksItem.
     * Other types compare song_id. Example: stored song_ids 1, 2, 3 and incoming 3, 4 give a list
     * with only 4.
     */
    private List<TiDalTracksBaseItem> removeDuplicateTracks(String trackType, List<TiDalTracksBaseItem> list) {
        if (tracks == null || tracks.size() == 0) {
            return list;
        }

        List<TiDalTracksBaseItem> filteredList = new ArrayList<>();
        int size = list.size();
        int tracksSize = tracks.size();
        for (int i = 0; i < size; i++) {
            TiDalTracksBaseItem item1 = list.get(i);
            boolean same = false;

            for (int k = 0; k < tracksSize; k++) {
                TiDalTracksBaseItem item2 = tracks.get(k);
                if (trackType.equals("playlists")) {
                    if (item2 instanceof TiDalPlaylistsTracksItem
                            && ((TiDalPlaylistsTracksItem) item2).uuid.equals(((TiDalPlaylistsTracksItem) item1).uuid)) {
                        same = true;
                        break;
                    }
                } else {
                    if (item2.song_id == item1.song_id) {
                        same = true;
                        break;
                    }
                }
            }

            if (!same) {
                filteredList.add(item1);
            }
        }

        return filteredList;
    }

    TidalRequests.TrackListCallback trackListCallback = new TidalRequests.TrackListCallback() {
        @Override
        public void onError(Throwable throwable) {
            // The flag is cleared first so that a later pull can try again after a failure.
            loading = false;
            loadmoreCompleted();
            if (handler == null) {
                if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();

                    if (adapter == null) {
                        return;
                    }
                    // If a later batch fails, the tracks already shown stay visible. The empty
                    // view appears only when the adapter holds nothing.
                    if (adapter.getTracks() != null && adapter.getTracks().size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });
        }

        @Override
        public void onItems(String trackType, int nextPage, List<TiDalTracksBaseItem> list) {
            if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();
            loading = false;
            loadmoreCompleted();
            if (handler == null) {
                return;
            }
            // An empty batch shows the empty view only if nothing has loaded yet. The earlier
            // tracks and both counters stay as they were.
            if (list == null || list.size() <= 0) {
                if (tracks == null || tracks.size() <= 0) {
                    showEmptyView(true);
                }
                return;
            }
            showEmptyView(false);
            currentPage = nextPage;

            //去除重复数据
            if (tracks == null) {
                //第一次赋值
                tracks = list;
                loadedCount += list.size();
            } else {
                //去除重复的数据
                List<TiDalTracksBaseItem> filteredTracks = removeDuplicateTracks(trackType, list);
                if (filteredTracks != null) {
                    // Only new tracks are counted: a batch of 50 with 5 repeats adds 45 to
                    // loadedCount.
                    loadedCount += filteredTracks.size();
                    tracks.addAll(filteredTracks);
                }
            }

            // The whole accumulated list is passed each time, not just the new batch.
            refreshAdapter(tracks);
        }

    };

    private void cancelLoadMore() {
        if (handler == null) {
            if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();
            loadmoreCompleted();
            return;
        }
        // Clearing every pending callback also drops the 20-second timeout and any queued adapter
        // refresh. So the runnable posted next dismisses the dialog and clears loading itself.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();
                loading = false;
                loadmoreCompleted();
            }
        });
    }

    private void refreshAdapter(final List<TiDalTracksBaseItem> tracks) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setTracks(tracks);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadTracks(final String url, final String title, final int pageIndex) {
        // Only one request runs at a time. A call made while loading does nothing, including no
        // dialog and no timeout.
        if (loading) return;
        loading = true;
        if (FeatureFlags.specialDialogEnabled) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }
        // Safety timeout: dismiss the loading dialog even if no response arrives
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();
            }
        }, 20000);
        showEmptyView(false);
        // Nothing left to load once everything reported has been received
        if (currentPage == loadedCount && currentPage != 0) {
            // For example, if the callback reported nextPage 50 and 50 tracks were added, the next
            // call cancels here instead of sending another request.
            cancelLoadMore();
        } else {
            String size = "320x214";
            // Callers pass loadedCount as pageIndex, so each request continues from the tracks
            // already counted. The value 50 and the size string are passed as given.
            TidalRequests.loadPagedItems("moods", url, title
                    , size, pageIndex, 50, trackListCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the inflated view across recreations and detaches it from any old parent first.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_playlists_listview_tracks, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Back dismisses the dialog and leaves. More pushes search on top and hides this
            // fragment.
            if (view == btnBack) {
                if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();
                FragmentNavigator.goBack(getActivity());
            } else if (view == btnMore) {
                FragTiDalSearchMain fragTiDalSearchMain = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTiDalSearchMain, true);
                FragmentNavigator.hideFragment(getActivity(), FragTabPlaylistsListViewTracks.this);
            }
        }
    };

    private void updateTheme() {
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load uses loadedCount, which is 0 on a fresh fragment.
        if (playlistItem != null) {
            loadTracks(playlistItem.path, category, loadedCount);
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        btnBack = (Button) cview.findViewById(R.id.vback);
        tvTitle = (TextView) cview.findViewById(R.id.vtitle);
        btnMore = (Button) cview.findViewById(R.id.vmore);
        btnMore.setVisibility(View.VISIBLE);
        
        initPageView(cview);
        // Must run before vptrList and vptrBox are used below.
        initPTRBox(cview);

        tvTitle.setText(title);
        setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
        showEmptyView(false);

        adapter = new TidalPlaylistsAdapter(getActivity());
        vptrList.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        btnMore.setOnClickListener(onClickListener);
        btnBack.setOnClickListener(onClickListener);
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The load-more indicator is closed at once, and the next batch is requested from
                // the current loadedCount. The loading flag makes repeated pulls during a request
                // do nothing.
                pullToRefreshLayout.loadmoreCompleted();
                loadTracks(playlistItem.path, category, loadedCount);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pulling down does not reload anything; it only closes the indicator.
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.refreshCompleted();
                }
            }
        });
        adapter.setActionListener(new TidalPlaylistsAdapter.OnPlaylistClickListener() {
            @Override
            public void onPlaylistClick(int position) {
                // The clicked track and the section title go to the detail fragment, which is
                // pushed on top while this one is hidden.
                TiDalTracksBaseItem item = adapter.getTracks().get(position);
                if (adapter == null) {
                    return;
                }

                FragTabGenresTracksDetail fragment = new FragTabGenresTracksDetail();
                fragment.initData(item, category);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
                FragmentNavigator.hideFragment(getActivity(), FragTabPlaylistsListViewTracks.this);
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject object = (MessageMenuObject) data;
            // Only fragment-hide messages are handled here. Other messages return after the base
            // class has seen them.
            if (object.getType() != MessageMenuType.TYPE_FRAGMENT_HIDE
            ) {
                return;
            }
            if (adapter == null) {
                return;
            }

            List<TiDalTracksBaseItem> items = adapter.getTracks();
            if (items == null || items.size() <= 0) {
                return;
            }
            // Re-posts the adapter's own current tracks so the list redraws without a new request.
            refreshAdapter(items);
        }
    }
}
