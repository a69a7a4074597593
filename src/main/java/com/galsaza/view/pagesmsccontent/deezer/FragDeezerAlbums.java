/*
 * Shows a Deezer album listing as a two-column pull-to-refresh grid. The first page comes from a
 * DeezerEntry handed in with setEntry, and onResume loads it while the adapter is still empty.
 * Pulling up requests the page named by entry.content.pagination.next and appends it. Every
 * request goes through DeezerRepository.fetchEntryWithFlag with one shared AlbumLoadCallback,
 * which repeats failed requests using nextUrl and passes results to applyEntry; applyEntry then
 * replaces entry, so the next pull-up follows the newest page. Title, header and status-bar
 * settings are read in initView and bindSlots, so their setters must run before the view is built.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.deezer.DeezerDimens;
import app.deezer.DeezerRepository;
import app.deezer.adapter.DeezerAlbumAdapter;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import logging.Logger;

import ui.ViewUtils;

import java.util.List;

public class FragDeezerAlbums extends FragDeezerBase {

    /**
     * Looked up only when headerEnabled is true during initView; otherwise the header fields and
     * both buttons stay null.
     */
    View headerView;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    private DeezerAlbumAdapter albumAdapter = null;
    /**
     * Grid scroll state saved in onPause and restored at the end of onResume, so coming back from
     * a detail page keeps the position.
     */
    private Parcelable savedListState;

    private boolean headerEnabled = false;

    private boolean statusBarEnabled = true;

    String title = "";

    AlbumBackClickListener backClickListener = null;

    //json数据相关
    private DeezerEntry entry = null;
    /**
     * When left empty, initView replaces it with the localized "deezer_No_results" text;
     * setEmptyMessage ignores null, so this field is never null.
     */
    String emptyMessage = "";
    /**
     * URL of the latest request, kept so AlbumLoadCallback.onError can repeat the same request; it
     * is entry.url for the first page and pagination.next for a pull-up.
     */
    String nextUrl = "";
    /**
     * Built lazily and then reused, so first-page and load-more requests share one failCount.
     */
    AlbumLoadCallback loadCallback = null;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_gridview;
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void initView() {
        if (headerEnabled) {
            headerView = cview.findViewById(R.id.vheader);
            headerView.setVisibility(View.VISIBLE);

            titleView = cview.findViewById(R.id.vtitle);
            titleView.setText(title);

            backButton = cview.findViewById(R.id.vback);
            moreButton = cview.findViewById(R.id.vmore);
            moreButton.setVisibility(View.INVISIBLE);
        }
        if(statusBarEnabled){
            ViewUtils.fitStatusBar(cview, true);
        }

        initPageView(cview);
        gridView = cview.findViewById(R.id.vgrid);
        gridView.getRefreshableView().setHorizontalSpacing(DeezerDimens.padding);
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.getRefreshableView().setNumColumns(2);
        gridView.setPadding(DeezerDimens.margin, 0, DeezerDimens.margin, 0);

        albumAdapter = new DeezerAlbumAdapter(this);
        gridView.setAdapter(albumAdapter);

        // A preset entry that already carries rows fills the grid without a fetch; otherwise the
        // empty view is shown, and it stays if entry is null because onResume then returns early.
        if (entry != null && entry.content != null
                && entry.content.entries != null && entry.content.entries.size() > 0) {
            albumAdapter.setEntries(entry.content.entries);
        } else {
            if (TextUtils.isEmpty(emptyMessage)) {
                emptyMessage = ThemeUtils.getLocalizedText("deezer_No_results");
            }
            showEmptyView2(cview, true, emptyMessage);
        }
    }

    @Override
    public void bindSlots() {
        //注册点击加载更多的事件
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            // Left empty; onActivityCreated sets PULL_FROM_END, so only the pull-up callback below
            // is used.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> grid) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> grid) {
                // Fetches only when the current page names a non-blank next page; otherwise the
                // spinner is just ended, so the grid does not stay in its refreshing state.
                if (entry != null && entry.content != null && entry.content.pagination != null
                        && !StringUtils2.isBlank(entry.content.pagination.next)) {
                    if (loadCallback == null) {
                        loadCallback = new AlbumLoadCallback();
                    }
                    // Stored before the call so that retries in onError ask for the same page.
                    nextUrl = entry.content.pagination.next;
                    // The true flag comes back to onResult as loadMore, which makes applyEntry
                    // append instead of replace.
                    DeezerRepository.fetchEntryWithFlag(nextUrl, true, loadCallback);
                } else {
                    completeRefresh();
                }
            }
        });

        //后退按钮
        if (headerEnabled) {
            if (backClickListener == null) {
                backClickListener = new AlbumBackClickListener();
            }

            if (backButton != null) {
                backButton.setOnClickListener(backClickListener);
            }

            if (moreButton != null) {
                // Shares the listener, but onClick acts only for backButton, so a click here does
                // nothing.
                moreButton.setOnClickListener(backClickListener);
            }
        }

        //点击条目事件，打开详情页
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list, which after pull-ups holds the
                // first page plus every appended page.
                DeezerEntry album = albumAdapter.getEntries().get(position);
                FragDeezerAlbumDetail detail = new FragDeezerAlbumDetail();
                detail.setAlbum(album);
                // Opens the detail in the root fragment when there is one, otherwise in the
                // activity's vfrag container.
                Fragment parentFragment = FragmentUtils.findRootFragment(FragDeezerAlbums.this);
                if (parentFragment != null){
                    FragmentUtils.replaceFragment(parentFragment, detail, true);
                }else{
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, detail,true);
                }
            }
        });
    }

    /**
     * Ignores null and an entry whose url equals the current one, so handing in the same page
     * again keeps the loaded state. It only swaps the field: rows already in the adapter stay, and
     * onResume fetches only while the adapter is empty.
     */
    public void setEntry(DeezerEntry entry){
        if(entry == null){
            return;
        }

        // The current entry's url is dereferenced, so a stored entry must carry a non-null url.
        if(this.entry != null && this.entry.url.equals(entry.url)){
            return;
        }

        this.entry = entry;
    }

    public void setEmptyMessage(String msg) {
        if (msg != null) {
            emptyMessage = msg;
        }
    }

    public void setHeaderEnabled(boolean enabled) {
        headerEnabled = enabled;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // gridView was assigned in initView; PULL_FROM_END enables only the pull-up load-more
        // gesture.
        gridView.setJustScrolling(false);
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void onPause() {
        super.onPause();

        savedListState = gridView.getRefreshableView().onSaveInstanceState();
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no entry there is no URL to load, and the early return also skips restoring
        // savedListState.
        if (entry == null) {
            return;
        }

        // Fetches only for an empty adapter, so resuming after a detail page keeps the first page
        // and all appended pages.
        if (albumAdapter.getEntries() == null || albumAdapter.getEntries().size() == 0) {
            if (loadCallback == null) {
                loadCallback = new AlbumLoadCallback();
            }
            showLoadingView();
            nextUrl = entry.url;
            DeezerEntry loadResult = DeezerRepository.fetchEntryWithFlag(nextUrl, false, loadCallback);
            // continueShow is true here: a null return leaves the loading view shown, while a
            // non-null return fills the grid at once and hides it.
            applyEntry(loadResult, false, true);
        }

        if (savedListState != null) {
            gridView.getRefreshableView().onRestoreInstanceState(savedListState);
        }
    }

    private void completeRefresh() {
        // Posted through handler rather than called directly, so onRefreshComplete runs after the
        // current callback has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                gridView.onRefreshComplete();
            }
        });
    }


    /**
     * A null page hides the loading view only when continueShow is false. With loadMore, rows are
     * appended to the adapter's own list: 20 shown plus a 20-row page gives 40, passed back
     * through setEntries. Otherwise the rows replace the list, or an empty page clears it and
     * shows emptyMessage.
     */
    private void applyEntry(DeezerEntry loadResult, boolean loadMore, boolean continueShow) {
        if (loadResult == null) {
            if (!continueShow) {
                dismissLoadingView();
            }
            return;
        }

        // Replaced for load-more pages too, so the next pull-up reads this page's pagination.next.
        entry = loadResult;
        //用于刷新View，判断List是否为空
        boolean listAvailable = false;
        if (loadResult.content != null && loadResult.content.entries != null
                && loadResult.content.entries.size() > 0) {
            listAvailable = true;
        }

        if (loadMore) {
            if (!listAvailable) {
                // An empty extra page only shows a "deezer_No_more" toast and keeps the rows
                // already shown.
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_more"));
            } else {
                List<DeezerEntry> existEntries = albumAdapter.getEntries();
                // With no existing list the new page is dropped.
                if (existEntries != null) {
                    existEntries.addAll(loadResult.content.entries);
                    albumAdapter.setEntries(existEntries);
                }
            }
        } else {
            if (!listAvailable) {
                albumAdapter.setEntries(null);
                showEmptyView2(cview, true, emptyMessage);
            } else {
                albumAdapter.setEntries(loadResult.content.entries);
                showEmptyView2(cview, false, null);
            }
        }
        dismissLoadingView();
    }

    class AlbumLoadCallback implements DeezerRepository.EntryWithFlagCallback<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onError(Throwable throwable, boolean loadMore) {
            // One counter covers consecutive failures of any request made through this callback.
            failCount++;
            // Retries at most 3 times after the first failure, which is 4 requests in all before
            // the failure view. A non-null result or running out of retries resets the count.
            if (failCount <= 3) {
                DeezerRepository.fetchEntryWithFlag(nextUrl, loadMore, this);
            } else {
                failCount = 0;
                // Ends the pull-up spinner and the loading view directly before showError shows
                // the failure.
                gridView.onRefreshComplete();
                dismissLoadingView();
                Logger.e("MUZO-UI", "FragDeezerAlbums中获取AlbumEntry失败超过3次");
               showError(null);
            }
        }

        @Override
        public void onResult(DeezerEntry albumEntry, boolean loadMore) {
            // A null result is ignored entirely: failCount, the spinner and the loading view are
            // left as they are.
            if (albumEntry == null) {
                return;
            }

            failCount = 0;
            completeRefresh();
            // continueShow is false, though it matters only for a null entry, which has already
            // returned above.
            applyEntry(albumEntry, loadMore, false);
        }
    }

    class AlbumBackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only backButton pops: from the root fragment when one exists, otherwise from the
            // activity.
            if (v == backButton) {
               Fragment parentFragment = FragmentUtils.findRootFragment(FragDeezerAlbums.this);
               if (parentFragment != null){
                   FragmentUtils.popTopFragment(parentFragment);
               }else{
                   FragmentNavigator.popTopFragment(getActivity());
               }
            }
        }
    }

    public void setStatusBarEnabled(boolean statusBarEnabled) {
        this.statusBarEnabled = statusBarEnabled;
    }

    /**
     * Ignores null; the title is read only by initView, and only when the header is enabled.
     */
    public void setTitle(String title){
        if(title != null){
            this.title = title;
        }
    }
}
