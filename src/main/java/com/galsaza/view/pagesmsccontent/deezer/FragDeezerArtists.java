/*
 * Lists Deezer artists in a two-column pull-to-refresh grid backed by DeezerSimpleAdapter. The
 * first page comes from the DeezerEntry given to setEntry and is fetched in onResume while the
 * adapter holds no rows; pulling up fetches pagination.next and appends it. ArtistLoadCallback is
 * shared by all requests, repeats failures from nextUrl and hands results to applyEntry, which
 * stores each page as entry so paging moves forward. Tapping an artist opens
 * FragDeezerArtistDetail in the direct parent fragment, or in the activity's vfrag container when
 * there is none.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.deezer.DeezerDimens;
import app.deezer.DeezerRepository;
import app.deezer.adapter.DeezerSimpleAdapter;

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

public class FragDeezerArtists extends FragDeezerBase {

    /**
     * Assigned only when headerEnabled is true during initView; otherwise it, titleView and both
     * buttons stay null.
     */
    View headerView;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    private DeezerSimpleAdapter artistAdapter = null;
    /**
     * Captured in onPause and applied at the end of onResume, keeping the grid's scroll position
     * across a detail page.
     */
    private Parcelable savedListState;

    private boolean headerEnabled = false;//是否显示后退按钮，编辑按钮和标题栏

    private boolean statusBarEnabled = true;

    String title = "";

    ArtistBackClickListener backClickListener = null;

    //json数据相关
    private DeezerEntry entry = null;
    /**
     * Used only when a first page comes back empty; setEmptyMessage skips null, so it is never
     * null.
     */
    String emptyMessage = "";
    /**
     * The URL of the latest request, reused by ArtistLoadCallback.onError when it retries:
     * entry.url for the first page, pagination.next for a pull-up.
     */
    String nextUrl = "";
    /**
     * Created on first use and kept, so one failCount spans first-page and load-more requests.
     */
    ArtistLoadCallback loadCallback = null;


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

        artistAdapter = new DeezerSimpleAdapter(this);
        gridView.setAdapter(artistAdapter);

        // Rows already inside a preset entry are shown without a fetch; no empty view is set up
        // here, so an empty preset waits for onResume.
        if (entry != null && entry.content != null
                && entry.content.entries != null && entry.content.entries.size() > 0) {
            artistAdapter.setEntries(entry.content.entries);
        }
    }

    @Override
    public void bindSlots() {
        //注册点击加载更多的事件
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> grid) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> grid) {
                // Without a non-blank next link there is nothing to fetch, so the spinner is just
                // ended to leave the refreshing state.
                if (entry != null && entry.content != null && entry.content.pagination != null
                        && !StringUtils2.isBlank(entry.content.pagination.next)) {
                    if (loadCallback == null) {
                        loadCallback = new ArtistLoadCallback();
                    }
                    // Saved first so a failed request is repeated against this same page.
                    nextUrl = entry.content.pagination.next;
                    // loadMore true reaches onResult and makes applyEntry append the page.
                    DeezerRepository.fetchEntryWithFlag(nextUrl, true, loadCallback);
                } else {
                    completeRefresh();
                }
            }
        });

        //后退按钮
        if (headerEnabled) {
            if (backClickListener == null) {
                backClickListener = new ArtistBackClickListener();
            }

            if (backButton != null) {
                backButton.setOnClickListener(backClickListener);
            }

            if (moreButton != null) {
                // Gets the same listener, yet onClick handles only backButton, so this button's
                // clicks have no effect.
                moreButton.setOnClickListener(backClickListener);
            }
        }

        //点击条目事件，打开详情页
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's list grows with each appended page, so position reaches across all
                // loaded pages.
                DeezerEntry artist = artistAdapter.getEntries().get(position);
                FragDeezerArtistDetail detail = new FragDeezerArtistDetail();
                detail.setArtist(artist);
                // Uses the direct parent fragment, unlike a root-fragment lookup; without one the
                // activity's vfrag container is used.
                if (getParentFragment() != null){
                    FragmentUtils.replaceFragment(getParentFragment(), detail, true);
                }else{
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, detail,true);
                }
            }
        });
    }

    /**
     * Skips null and an entry with the same url as the stored one. A different entry only replaces
     * the field; onResume refetches only while the adapter is empty.
     */
    public void setEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        // Reads the stored entry's url, which must therefore be non-null.
        if (this.entry != null && this.entry.url.equals(entry.url)) {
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

        gridView.setJustScrolling(false);
        // Allows only the pull-up gesture; gridView comes from initView.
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

        // Returning here also skips the scroll-state restore below.
        if (entry == null) {
            return;
        }

        // An adapter that already has rows is left alone, so appended pages survive pause and
        // resume.
        if (artistAdapter.getEntries() == null || artistAdapter.getEntries().size() == 0) {
            if (loadCallback == null) {
                loadCallback = new ArtistLoadCallback();
            }
            showLoadingView();
            nextUrl = entry.url;
            // With continueShow true, a null direct result keeps the loading view; a non-null one
            // is applied at once.
            applyEntry(DeezerRepository.fetchEntryWithFlag(nextUrl, false, loadCallback), false, true);
        }

        if (savedListState != null) {
            gridView.getRefreshableView().onRestoreInstanceState(savedListState);
        }
    }

    private void completeRefresh() {
        // Deferred through handler so the refresh completes after the calling callback returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                gridView.onRefreshComplete();
            }
        });
    }


    /**
     * For a null page, only continueShow false hides the loading view. In loadMore mode a
     * non-empty page is added to the adapter's list, e.g. 18 rows plus 18 give 36; an empty one
     * triggers a "deezer_No_more" toast. Otherwise rows replace the list, or an empty page clears
     * it and shows emptyMessage.
     */
    private void applyEntry(DeezerEntry loadResult, boolean loadMore, boolean continueShow) {
        if (loadResult == null) {
            if (!continueShow) {
                dismissLoadingView();
            }
            return;
        }
        // Every page, appended or not, becomes the current entry, so its pagination.next drives
        // the next pull-up.
        entry = loadResult;
        //用于刷新View，判断List是否为空
        boolean listAvailable = false;
        if (loadResult.content != null && loadResult.content.entries != null
                && loadResult.content.entries.size() > 0) {
            listAvailable = true;
        }

        if (loadMore) {
            if (!listAvailable) {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_more"));
            } else {
                List<DeezerEntry> existEntries = artistAdapter.getEntries();
                // If the adapter has no list yet, the extra page is discarded.
                if (existEntries != null) {
                    existEntries.addAll(loadResult.content.entries);
                    artistAdapter.setEntries(existEntries);
                }
            }
        } else {
            if (!listAvailable) {
                artistAdapter.setEntries(null);
                showEmptyView2(cview, true, emptyMessage);
            } else {
                artistAdapter.setEntries(loadResult.content.entries);
                showEmptyView2(cview, false, null);
            }
        }
        // Reached for every non-null page, appended or replacing.
        dismissLoadingView();
    }

    class ArtistLoadCallback implements DeezerRepository.EntryWithFlagCallback<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onError(Throwable throwable, boolean loadMore) {
            // Counts consecutive failures across all requests sharing this callback.
            failCount++;
            // Up to 3 retries after the first failure, 4 requests in all. A non-null result or
            // running out of retries resets the count.
            if (failCount <= 3) {
                DeezerRepository.fetchEntryWithFlag(nextUrl, loadMore, this);
            } else {
                failCount = 0;
                // Stops both spinners itself before showError displays the failure.
                gridView.onRefreshComplete();
                dismissLoadingView();
                Logger.e("MUZO-UI", "Deezer FragDeezerArtists中获取ArtistEntry失败超过3次");
               showError(null);
            }
        }

        @Override
        public void onResult(DeezerEntry artistEntry, boolean loadMore) {
            // Null results change nothing, not even failCount or the loading view.
            if (artistEntry == null) {
                return;
            }

            failCount = 0;
            completeRefresh();
            // continueShow false has no effect here because the entry is known non-null.
            applyEntry(artistEntry, loadMore, false);
        }
    }

    class ArtistBackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Pops from the direct parent fragment if there is one, otherwise from the activity.
            if (v == backButton) {
                if (getParentFragment() != null){
                    FragmentUtils.popTopFragment(getParentFragment());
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
     * null is ignored; initView reads the title only when the header is enabled.
     */
    public void setTitle(String title){
        if(title != null){
            this.title = title;
        }
    }
}
