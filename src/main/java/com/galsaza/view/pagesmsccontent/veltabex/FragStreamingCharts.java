/*
 * Shows most-streamed albums as a list that loads further pages when the user pulls up from the
 * bottom. Each pull sets offset to the current item count, and requestCharts asks VeltabexApi for
 * 50 items from there. Each request gets a sequence number, and only the newest request's reply
 * reaches dataCallback. dataCallback merges new chart items into items, skipping ids already
 * present, and hands the list to the adapter. onResume and the genre-filter message clear the list
 * and start again at offset 0. Tapping a row converts its item to a release item and opens the
 * detail fragment.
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

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.veltabex.adapter.VeltabexStreamingChartsAdapter;
import veltabex.VeltabexApi;
import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexStreamingChartsItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragStreamingCharts extends FragVeltabexBase
{
    private Resources resources9 = null;
    private Handler mainHandler = new Handler();
    private RelativeLayout containerLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;
    /**
     * Stays null until a successful reply with results, or a later page, assigns it. clearItems
     * resets it to null, so the next reply is taken as a whole instead of merged.
     */
    private List<VeltabexBaseItem> items = null;
    private VeltabexStreamingChartsAdapter adapter = null;
    /**
     * Start index for the next request: 0 after clearItems, otherwise the item count when the user
     * last pulled.
     */
    private int offset = 0;
    /**
     * Raised by one for each request; replies carrying an older captured value are dropped.
     */
    private int requestSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_streamingcharts;
    }

    @Override
    public void initView() {
        resources9 = WAApplication.sInstance.getResources();
        containerLayout = cview.findViewById(R.id.container);
        emptyLayout = cview.findViewById(R.id.emtpy_layout);
        emptyTextView = cview.findViewById(R.id.emtpy_textview);

        listView = cview.findViewById(R.id.vlist);
        // Only a pull from the bottom triggers onRefresh, which here loads the next page instead
        // of reloading.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
        listView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(cview);
        // The empty view starts hidden and is hidden again at the start of every request.
        setEmptyVisible(false);
        adapter = new VeltabexStreamingChartsAdapter(getActivity(), FragStreamingCharts.this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyViewStyle(cview,false);
    }

    @Override
    public void bindSlots() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // With 50 items loaded, offset becomes 50 and the next request asks for items 50
                // to 99. While items is null, offset keeps its current value, which is 0 after
                // clearItems.
                if (items!=null) {
                    offset = items.size();
                }
                requestCharts();
            }
        });

        adapter.setItemClickListener(new VeltabexStreamingChartsAdapter.ChartsClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Assumes the entry at position is a VeltabexStreamingChartsItem; a failed
                    // cast or a bad index is caught below, and the tap then only prints a stack
                    // trace.
                    final VeltabexStreamingChartsItem strItem = (VeltabexStreamingChartsItem) (items.get(position));
                    final VeltabexNewReleasesItem item = strItem.coverReleaseItem(strItem);
                    FragVeltabexDetail frag = new FragVeltabexDetail();
                    frag.setReleaseItem(item);
                    // If a root fragment exists, the detail page replaces content inside it;
                    // otherwise it replaces the activity's vfrag container.
                    Fragment parent = FragmentUtils.findRootFragment(FragStreamingCharts.this);
                    if(parent != null){
                        FragmentUtils.replaceFragment(parent,frag,true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag,true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume drops all loaded pages and reloads from offset 0, so coming back always
        // shows the first 50 items.
        clearItems();
        requestCharts();
    }

    private void clearItems(){
        if(items!=null){
            items.clear();
            items = null;
        }
        offset = 0;
    }

    private void requestCharts() {
        setEmptyVisible(false);
        if (FeatureFlags.useSpecialDialog) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else{
            showLoadingView();
        }

        // Requests 50 items starting at the current offset. Only the latest request's response is used.
        final int seq = ++requestSeq;
        // Example: a pull sends seq 1, then a genre change sends seq 2. When reply 1 arrives,
        // requestSeq is already 2, so reply 1 is ignored.
        VeltabexApi.loadMostStreamedAlbums(offset, 50, new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(final Throwable error, final int code) {
                // The seq check runs in a runnable posted to mainHandler, on the same handler
                // thread as the later UI work in dataCallback.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seq == requestSeq) {
                            dataCallback.onError(error, code);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final List<VeltabexBaseItem> results) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (seq == requestSeq) {
                            dataCallback.onSuccess(results);
                        }
                    }
                });
            }
        });
    }

    /**
     * Receives only replies that passed the seq check. Neither path shows the empty view: an error
     * leaves what is already loaded, and a success merges results.
     */
    VeltabexApi.ItemsCallback dataCallback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(Throwable error, int code) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // After an error, already loaded items are pushed to the adapter again; with
                    // none loaded, the adapter is left as it was.
                    if(items!=null && items.size()!=0){
                        setEmptyVisible(false);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    // Ending the pull indicator lets the user pull again, which retries from the
                    // same offset.
                    listView.onRefreshComplete();
                    if (FeatureFlags.useSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    } else{
                        dismissLoadingView();
                    }
                }
            });
        }

        @Override
        public void onSuccess(final List<VeltabexBaseItem> results) {
            // The loading view is dismissed at once, before the checks below, so it is closed even
            // if they return early.
            if (FeatureFlags.useSpecialDialog) {
                dismissMusicSourceSpecialDialog();
            } else{
                dismissLoadingView();
            }
            if (mainHandler == null) {
                return;
            }
            if(adapter == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                    // Example: a first page (offset 0) that comes back empty leaves items
                    // unchanged. A page at offset 50 enters this branch even when empty, and
                    // filterList then adds nothing.
                    if ((results!=null && results.size()!=0) || (offset!=0)) {
                        setEmptyVisible(false);
                        if(items!=null && items.size()>0){
                            filterList(results);
                        } else{
                            // items becomes the reply's list itself, and later pages are appended
                            // to it by filterList.
                            items = results;
                        }
                    }

                    // The adapter receives items even when nothing changed, which may be null
                    // after an empty first page.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    private void setEmptyVisible(boolean bEmpty) {
        if (bEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            String str = ThemeUtils.getLocalizedText("veltabex_No_Results");
            emptyTextView.setText(str);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    // Appends only the chart items whose id is not already in the list.
    private void filterList(List<VeltabexBaseItem> list){
        // Collects new entries separately and appends them only at the end, so results are
        // compared only with items loaded earlier, not with each other. Entries that are not chart
        // items are dropped even when they are new. Example: items holds ids A and B and results
        // holds B, C and C, so C is appended twice.
        List<VeltabexBaseItem> itemList = new ArrayList<>();
        int cnt= list.size();
        for (int i=0; i<cnt; i++) {
            final VeltabexBaseItem item = list.get(i);
            if(item instanceof VeltabexStreamingChartsItem){
                boolean exist = false;
                int itemsCnt = items.size();
                for (int j = 0; j < itemsCnt; j++) {
                    VeltabexBaseItem subItem = items.get(j);
                    if(subItem instanceof VeltabexStreamingChartsItem){
                        String subId = ((VeltabexStreamingChartsItem) subItem).id;
                        String curId = ((VeltabexStreamingChartsItem) item).id;
                        if(subId.equals(curId)){
                            exist = true;
                            break;
                        }
                    }
                }
                if(exist==false){
                    itemList.add(item);
                }
            }
        }
        // New items go after the existing ones, in the order they arrived.
        items.addAll(itemList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set when the fragment is created.
        isListMode = false;
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // Only genre-filter messages reset the list and reload it from offset 0; every other
        // argument goes only to super.update.
        if (arg instanceof MessageItem) {
            MessageItem item = (MessageItem) arg;
            if (item.getType()== MessageType.Type_MainPage_Filter_Genres) {
                clearItems();
                requestCharts();
            }
        }
    }
}
