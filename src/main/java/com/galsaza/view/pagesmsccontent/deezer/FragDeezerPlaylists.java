/*
 * A fragment that shows playlists in a two-column pull-to-refresh grid and loads further pages
 * when the user pulls up. On resume with an empty adapter, it fetches the first page from
 * playlistEntry.url. The value returned right away is shown as cache, and PlaylistLoadCallback
 * later delivers results tagged as a replacement or an append. showEntries either replaces the
 * adapter's list or grows it, and keeps the newest page's entry so its pagination.next drives the
 * next pull. nextPageUrl is shared by the request and its retries. Tapping a playlist opens
 * FragDeezerPlaylistDetail, which is given a reference to this fragment.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.deezer.DeezerDimens;
import app.deezer.DeezerRepository;
import app.deezer.adapter.DeezerAlbumsAdapter;
import app.lang.ThemeUtils;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import logging.Logger;

import ui.ViewUtils;

import java.util.List;

public class FragDeezerPlaylists extends FragDeezerBase {

    /**
     * Set to the most recently shown page's entry, so content.pagination.next always refers to the
     * page after the last one loaded.
     */
    private DeezerEntry playlistEntry = null;
    private DeezerAlbumsAdapter playlistAdapter = null;
    private boolean showHeader = false;
    private boolean fitStatusBar = true;
    /**
     * The only effect shown is that the adapter displays track counts. It must be set before
     * initView.
     */
    private boolean selectable = false;
    View headerView;
    private Button backButton;
    private Button moreButton;
    private TextView titleView;
    String title = "";
    String emptyMessage = "";
    private boolean fromLibrary = false;
    /**
     * The grid's scroll position, saved in onPause and restored in onResume.
     */
    private Parcelable scrollState;

    @Override
    public void initUtils() {
    }

    class PlaylistLoadCallback implements DeezerRepository.EntryWithFlagCallback<DeezerEntry> {
        private int failureCount = 0;

        @Override
        public void onResult(DeezerEntry result, boolean isAppend) {
            // A null result is dropped without touching any view.
            if (result == null) {
                return;
            }
            failureCount = 0;
            completeRefresh();
            showEntries(result, isAppend, false);
        }

        @Override
        public void onError(Throwable e, boolean isAppend) {
            failureCount++;
            // A retry uses the current nextPageUrl and the same isAppend flag. After three retries
            // the counter is reset here, so a later pull or resume starts counting from zero.
            if (failureCount <= 3) {
                DeezerRepository.fetchEntryWithFlag(nextPageUrl, isAppend, this);
            } else {
                failureCount = 0;
                gridView.onRefreshComplete();
                dismissLoadingView();
                Logger.e("MUZO-UI", "Deezer FragDeezerPlaylists中获取PlaylistEntry失败超过3次");
                showError(null);
            }
        }
    }

    /**
     * The refresh end is posted to the handler instead of called directly, so it runs later on the
     * handler's thread, even when reached from inside the pull listener.
     */
    private void completeRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                gridView.onRefreshComplete();
            }
        });
    }

    private void showEntries(DeezerEntry entry, boolean isAppend, boolean isCache) {
        if (entry == null) {
            if (!isCache) {
                dismissLoadingView();
            }
            return;
        }
        // Stored even for an appended or empty page. Once the last page comes back with a blank
        // next, further pulls stop fetching.
        playlistEntry = entry;
        boolean hasEntries = true;
        if (entry.content == null || entry.content.entries == null || entry.content.entries.size() <= 0) {
            hasEntries = false;
        }
        // On an append, an empty page shows a "no more" toast. Otherwise the new page is added to
        // the adapter's own list in place and set again to refresh the grid. For example, 20 shown
        // plus a page of 20 gives 40.
        if (isAppend) {
            if (!hasEntries) {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_more"));
            } else {
                List<DeezerEntry> entries = playlistAdapter.getAlbums();
                // If the adapter holds no list yet, an appended page is not shown.
                if (entries != null) {
                    entries.addAll(entry.content.entries);
                    if (playlistAdapter != null) {
                        playlistAdapter.setAlbums(entries);
                    }
                }
            }
        } else {
            // A replacement with no entries clears the grid and shows the text set through
            // setEmptyMessage.
            if (!hasEntries) {
                playlistAdapter.setAlbums(null);
                showEmptyView2(cview, true, emptyMessage);
            } else {
                playlistAdapter.setAlbums(entry.content.entries);
                showEmptyView2(cview, false, null);
            }
        }
        // Also runs after an append, which hides any loading view left from the first page.
        dismissLoadingView();
    }

    PlaylistBackClickListener backClickListener = null;

    @Override
    public void bindSlots() {
        // Only pull-up does anything, which matches the PULL_FROM_END mode set in
        // onActivityCreated.
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // With no pagination or a blank next url, the refresh animation is ended and
                // nothing is fetched.
                if (playlistEntry == null || playlistEntry.content == null
                        || playlistEntry.content.pagination == null) {
                    completeRefresh();
                    return;
                }
                if (StringUtils2.isBlank(playlistEntry.content.pagination.next)) {
                    completeRefresh();
                    return;
                }
                if (loadCallback == null) {
                    loadCallback = new PlaylistLoadCallback();
                }
                // Stored so that onError retries the same page.
                nextPageUrl = playlistEntry.content.pagination.next;
                DeezerRepository.fetchEntryWithFlag(nextPageUrl, true, loadCallback);
            }
        });
        // Listeners are attached only with a header, because initView looks up the buttons only in
        // that case; otherwise they stay null.
        if (showHeader) {
            if (backClickListener == null) {
                backClickListener = new PlaylistBackClickListener();
            }
            if (backButton != null) {
                backButton.setOnClickListener(backClickListener);
            }
            if (moreButton != null) {
                moreButton.setOnClickListener(backClickListener);
            }
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<DeezerEntry> albums = playlistAdapter.getAlbums();
                // The position is used directly because the grid has no header row before the
                // items.
                DeezerEntry album = albums.get(position);
                FragDeezerPlaylistDetail frag = new FragDeezerPlaylistDetail();
                frag.setPlaylist(album);
                frag.setFromPlaylists(fromLibrary, FragDeezerPlaylists.this);
                // The detail fragment goes into the fragment returned by findRootFragment, or into
                // the activity's vfrag container if there is none.
                Fragment rootFragment = FragmentUtils.findRootFragment(FragDeezerPlaylists.this);
                if (rootFragment != null) {
                    FragmentUtils.replaceFragment(rootFragment,
                            frag, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag,
                            frag, true);
                }
            }
        });
    }

    /**
     * Holds the first page's url on resume, and the next page's url on pull-up.
     */
    String nextPageUrl = "";
    PlaylistLoadCallback loadCallback = null;


    class PlaylistBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                Fragment rootFragment = FragmentUtils.findRootFragment(FragDeezerPlaylists.this);
                if (rootFragment != null) {
                    FragmentUtils.popTopFragment(rootFragment);
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        }
    }

    @Override
    public void initView() {
        // setShowHeader must be called before initView. Without a header, these views are never
        // looked up.
        if (showHeader) {
            headerView = cview.findViewById(R.id.vheader);
            headerView.setVisibility(View.VISIBLE);
            titleView = cview.findViewById(R.id.vtitle);
            titleView.setText(title);
            backButton = cview.findViewById(R.id.vback);
            moreButton = cview.findViewById(R.id.vmore);
            moreButton.setVisibility(View.INVISIBLE);
        }
        if (fitStatusBar) {
            ViewUtils.fitStatusBar(cview, true);
        }
        initPageView(cview);
        gridView = cview.findViewById(R.id.vgrid);
        gridView.getRefreshableView().setHorizontalSpacing(DeezerDimens.padding);
        gridView.getRefreshableView().setVerticalSpacing(0);
        // Two columns with horizontal gaps, no vertical gap and side margins from DeezerDimens.
        gridView.getRefreshableView().setNumColumns(2);
        gridView.setPadding(DeezerDimens.margin, 0, DeezerDimens.margin, 0);
        playlistAdapter = new DeezerAlbumsAdapter(this);
        if (selectable) {
            playlistAdapter.setShowTrackCount(true);
        }
        gridView.setAdapter(playlistAdapter);
        // Entries already present in the given entry are shown at once. This makes the adapter
        // non-empty, so onResume skips the fetch.
        if (playlistEntry != null && playlistEntry.content != null
                && playlistEntry.content.entries != null && playlistEntry.content.entries.size() > 0) {
            playlistAdapter.setAlbums(playlistEntry.content.entries);
        }
    }

    public void setEmptyMessage(String emptyMessage) {
        // A null message is ignored and the current text, empty by default, is kept.
        if (emptyMessage == null) return;
        this.emptyMessage = emptyMessage;
    }

    public void setFromLibrary(boolean fromLibrary) {
        this.fromLibrary = fromLibrary;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_gridview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gridView.setJustScrolling(false);
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Saved here so that the same grid position can be restored on resume.
        scrollState = gridView.getRefreshableView().onSaveInstanceState();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playlistEntry == null) {
            return;
        }
        boolean refresh = false;
        // A fetch happens only when the adapter is empty; loaded pages and the scroll position are
        // otherwise kept.
        if (playlistAdapter.getAlbums() == null
                || playlistAdapter.getAlbums().size() == 0) {
            refresh = true;
        }
        if (refresh) {
            if (loadCallback == null) {
                loadCallback = new PlaylistLoadCallback();
            }
            showLoadingView();
            nextPageUrl = playlistEntry.url;
            // The value returned directly is handled as cache. If it is null, the loading view
            // stays up until the callback answers.
            DeezerEntry entry = DeezerRepository.fetchEntryWithFlag(nextPageUrl, false, loadCallback);
            showEntries(entry, false, true);
        }
        if (scrollState != null) {
            gridView.getRefreshableView().onRestoreInstanceState(scrollState);
        }
    }

    public void setFitStatusBar(boolean fitStatusBar) {
        this.fitStatusBar = fitStatusBar;
    }

    /**
     * A null entry is ignored. An entry with the same url as the current one is ignored too,
     * keeping the loaded state. The current entry's url must be non-null.
     */
    public void setPlaylistEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        if (playlistEntry != null && playlistEntry.url.equals(entry.url)) {
            return;
        }
        playlistEntry = entry;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setTitle(String title) {
        if (title == null) return;
        this.title = title;
    }

    /**
     * Removes every item whose id equals entry.id, so list items must have non-null ids.
     */
    public void removeEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }
        List<DeezerEntry> entries = playlistAdapter.getAlbums();
        if (entries == null || entries.size() == 0) {
            return;
        }
        // Walking backwards keeps unvisited indexes in place. For example, ids [a,b,a] with a
        // removed: i=2 removes, i=1 keeps b, i=0 removes, leaving [b].
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).id.equals(entry.id)) {
                entries.remove(i);
            }
        }
        playlistAdapter.setAlbums(entries);
        // The url is requested again with no callback, so nothing on screen changes from this
        // request.
        DeezerRepository.fetchEntry(playlistEntry.url, null);
    }
}
