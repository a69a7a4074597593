/*
 * Shows a paged list of best-selling albums, fetched 50 at a time through
 * VeltabexApi.loadBestSellerAlbums starting at offset. Every onResume discards the list and loads
 * again from offset 0. Pulling at the end of the list sets offset to the number of items held and
 * fetches the next page. The callback posts to the main handler, merges new pages into items and
 * skips ids already present, then hands the list to the adapter. Tapping a row converts it to a
 * release item and opens a detail fragment, either in the root fragment or in the activity's
 * container.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;
import app.veltabex.adapter.VeltabexDownloadChartsAdapter;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import veltabex.VeltabexApi;
import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexDownloadChartsItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import java.util.ArrayList;
import java.util.List;

public class FragDownloadCharts extends FragVeltabexBase{
    private Resources resources2;
    private Handler handler2 = new Handler();
    private RelativeLayout containerLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyText = null;
    /**
     * Stays null until the first successful non-empty page. That result list itself then becomes
     * items, and later pages are appended to it.
     */
    private List<VeltabexBaseItem> items = null;
    private VeltabexDownloadChartsAdapter adapter = null;
    /**
     * Start index sent to the API. It is 0 for the first page, and before a pull refresh it is set
     * to items.size().
     */
    private int offset = 0;

    @Override
    protected int getLayoutId()
    {
        return R.layout.frag_veltabex_downloadcharts;
    }

    /**
     * Resetting items to null makes the next successful load adopt the returned list directly
     * rather than merging into it.
     */
    private void clearItems()
    {
        if(items != null)
        {
            items.clear();
            items = null;
        }
        offset = 0;
    }

    /**
     * The same FeatureFlags flag decides which loading indicator is shown here and which one the
     * callback dismisses, so the two always match. The page size is fixed at 50.
     */
    private void loadCharts()
    {
        showEmptyState(false);
        if(FeatureFlags.useSpecialLoadingDialog){
            this.dialogItem.cxt = getActivity();
            this.dialogItem.message = ThemeUtils.getLocalizedText("");
            this.dialogItem.visible = true;
            this.dialogItem.bNavigationBackClick = true;
            this.dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(this.dialogItem);
        }else{
            showLoadingView();
        }
        VeltabexApi.loadBestSellerAlbums(offset,50,callback);
    }

    VeltabexApi.ItemsCallback callback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onSuccess(List<VeltabexBaseItem> result) {
            if(FeatureFlags.useSpecialLoadingDialog){
                dismissMusicSourceSpecialDialog();
            }else{
                dismissLoadingView();
            }
            // Results that arrive before initView has created the adapter are dropped; the loading
            // indicator is already dismissed above.
            if (handler2 == null)
                return;
            if (adapter == null)
                return;
            handler2.post(new Runnable() {
                public void run() {
                    listView.onRefreshComplete();
                    // Merges when the page has data or when this is not the first page. For
                    // example, with 50 items held, a page of 50 in which 3 ids are already present
                    // appends 47 and items grows to 97. An empty first page (offset 0) skips the
                    // merge.
                    if ((result != null && result.size() != 0) || offset != 0) {
                        showEmptyState(false);
                        if(items != null && items.size() > 0){
                            filterList(result);
                        }else{
                            items = result;
                        }
                    }
                    // Runs even when the merge was skipped, so the adapter always reflects the
                    // current items, which may be null.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onError(Throwable error, int errorCode) {
            // Keeps the items already loaded on screen. In every case it ends the pull-refresh
            // animation and dismisses whichever loading indicator loadCharts showed.
            handler2.post(new Runnable() {
                public void run() {
                    if (items == null || items.size() == 0) {
                    }else{
                        showEmptyState(false);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                    listView.onRefreshComplete();
                    if (FeatureFlags.useSpecialLoadingDialog) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                }
            });
        }
    };

    /**
     * Passing true shows the localized "content_Fail" message. Each call in this class passes
     * false.
     */
    private void showEmptyState(boolean bVisible)
    {
        if (bVisible)
        {
            emptyLayout.setVisibility(View.VISIBLE);
            String tipInfo = ThemeUtils.getLocalizedText("content_Fail");
            emptyText.setText(tipInfo);
        }
        else
        {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    // Appends only the chart items whose id is not listed yet.
    private void filterList(List<VeltabexBaseItem> chartItems){

        // New items are gathered separately and added only after the loop, so the inner scan
        // compares each one only against items held before this call. Entries that are not
        // VeltabexDownloadChartsItem are skipped entirely.
        List<VeltabexBaseItem> listAdd = new ArrayList<>();
        int count = chartItems.size();
        for(int i = 0; i < count; i++){
            VeltabexBaseItem item = chartItems.get(i);
            if(item instanceof VeltabexDownloadChartsItem){
                boolean isExist = false;
                int localCount = items.size();
                for(int j = 0; j < localCount; j++){
                    VeltabexBaseItem localItem = items.get(j);
                    if(localItem instanceof VeltabexDownloadChartsItem){
                        // The held item's id must be non-null, since equals is called on it.
                        if(((VeltabexDownloadChartsItem) localItem).id.equals((((VeltabexDownloadChartsItem) item).id))){
                            isExist = true;
                            break;
                        }
                    }
                }
                if(!isExist){
                    listAdd.add(item);
                }
            }
        }
        items.addAll(listAdd);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.styleView(cview, false);
    }

    @Override
    public void initView() {
        resources2 = WAApplication.sInstance.getResources();
        containerLayout = (RelativeLayout)cview.findViewById(R.id.container);
        emptyLayout = (RelativeLayout)cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView)cview.findViewById(R.id.emtpy_textview);

        listView = (PTRListView)cview.findViewById(R.id.vlist);
        // PULL_FROM_END means only a pull at the bottom of the list triggers onRefresh, which
        // loads the next page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
        listView.getRefreshableView().setScrollingCacheEnabled(false);

        showEmptyState(false);
        initPageView(cview);

        // The callback relies on this adapter being non-null before it will apply results.
        adapter = new VeltabexDownloadChartsAdapter(getActivity(), FragDownloadCharts.this);

        listView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with 50 items held the next request starts at 50. If nothing is
                // loaded yet, offset keeps its current value, which clearItems sets to 0.
                if (items != null)
                {
                    offset = items.size();
                }
                loadCharts();
            }
        });

        adapter.setOnItemClickListener(new VeltabexDownloadChartsAdapter.DownloadChartsItemClickListener(){
            @Override
            public void onItemClick(int position) {
                VeltabexDownloadChartsItem chartsItem = null;
                // A position out of range, a null list or a non-chart entry throws here. The
                // exception is swallowed, chartsItem stays null and the tap is ignored.
                try {
                    chartsItem = (VeltabexDownloadChartsItem)items.get(position);
                } catch (Exception ex) {
                }

                if (chartsItem == null)
                    return;

                VeltabexNewReleasesItem item = chartsItem.coverReleaseItem(chartsItem);

                FragVeltabexDetail frag = new FragVeltabexDetail();
                frag.setItem(item);

                // Prefers swapping the detail fragment into the root fragment. Without one, it
                // falls back to replacing the activity's R.id.vfrag container.
                Fragment parentFragment = FragmentUtils.findRootFragment(FragDownloadCharts.this);
                if(parentFragment != null) {
                    FragmentUtils.replaceFragment(parentFragment,frag,true);
                }else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing before loading means that returning from the detail screen refetches from the
        // first page.
        clearItems();
        loadCharts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isListMode = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
