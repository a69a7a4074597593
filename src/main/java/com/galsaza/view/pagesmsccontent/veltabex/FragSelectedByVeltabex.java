/*
 * Shows a paged, pull-to-load list of Veltabex-selected releases fetched from VeltabexApi in pages
 * of 50, with an empty view and a tap-through to a detail screen. initView builds the views and
 * the adapter, and bindSlots then attaches listeners to both. onResume and genre-filter messages
 * call clearItems and loadData to restart at offset 0, and pulling past the list end requests the
 * next page. Each request is tagged with loadGeneration, which clearItems increments, so a
 * response that arrives after a reset is dropped. Otherwise loadCallback merges the response into
 * items and hands the list to the adapter.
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
import app.veltabex.adapter.VeltabexSelectedByVeltabexAdapter;
import app.lang.ThemeUtils;
import ui.ViewUtils;
import veltabex.VeltabexApi;
import com.zentalia.baseui.FragmentUtils;

import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexSelectedByVeltabexItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragSelectedByVeltabex extends FragVeltabexBase {
    private Resources resources;

    /**
     * new Handler() binds to the Looper of the thread that constructs the fragment; every response
     * is posted through it before it touches items or views.
     */
    private Handler handler;
    private RelativeLayout containerLayout;
    private RelativeLayout emptyLayout;
    private TextView emptyTextView;
    /**
     * Null before the first load and after clearItems; it is set to the received page or to an
     * empty list, and filterList then grows that same list in place.
     */
    private List<VeltabexBaseItem> items;
    private VeltabexSelectedByVeltabexAdapter adapter;
    /**
     * Index of the first item to request: 0 for the first page, otherwise the number of items
     * held, e.g. 50 after one full page.
     */
    private int pageOffset = 0;
    /**
     * A request captures this counter and its response is applied only if the value still matches.
     * Example: a request is sent at 3, then a genre change moves the counter to 4, so the late
     * response to the earlier request is ignored.
     */
    private int loadGeneration = 0;

    public FragSelectedByVeltabex() {
        handler = new Handler();
        containerLayout = null;
        emptyLayout = null;
        emptyTextView = null;
        items = null;
        adapter = null;
    }

    public void bindSlots() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Next page starts after the items already loaded
                if(items != null) {
                    // E.g. with 50 items held, the next request asks for 50 items starting at
                    // offset 50.
                    pageOffset = items.size();
                }
                loadData();
            }
        });
        adapter.setItemClickListener(new VeltabexSelectedByVeltabexAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is used directly as an index into items, so the adapter must show this
                // same list in the same order. The cast requires the entry to be a
                // VeltabexSelectedByVeltabexItem.
                VeltabexSelectedByVeltabexItem itemCur = (VeltabexSelectedByVeltabexItem) items.get(position) ;
                // coverReleaseItem converts the tapped entry into the new-release model that
                // FragVeltabexDetail takes.
                VeltabexNewReleasesItem newReleasesItem = itemCur.coverReleaseItem(itemCur);
                FragVeltabexDetail fragVeltabexDetail = new FragVeltabexDetail();
                fragVeltabexDetail.setReleaseItem(newReleasesItem);
                Fragment fragment = FragmentUtils.findRootFragment(FragSelectedByVeltabex.this);
                // With a root fragment the detail replaces it through FragmentUtils; otherwise it
                // replaces the content of R.id.vfrag in the activity, and both paths pass the same
                // true flag.
                if (fragment != null) {
                    FragmentUtils.replaceFragment(fragment, fragVeltabexDetail, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragVeltabexDetail, true);
                }
            }
        });
    }

    public void initUtils() {
        super.initUtils();
        ViewUtils.setupView(cview, false);
    }

    public void initView() {
        this.resources = WAApplication.sInstance.getResources();
        this.containerLayout = cview.findViewById(R.id.container);

        this.emptyLayout = cview.findViewById(R.id.emtpy_layout);
        this.emptyTextView = cview.findViewById(R.id.emtpy_textview);

        this.listView = cview.findViewById(R.id.vlist);
        // Only a pull past the end of the list fires onRefresh, so the gesture acts as load-more
        // rather than as a reload.
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
        this.listView.getRefreshableView().setScrollingCacheEnabled(false);

        setEmptyVisible(false);
        this.initPageView(cview);

        // The adapter is created here, after listView is found; bindSlots dereferences adapter, so
        // it must run after initView.
        adapter = new VeltabexSelectedByVeltabexAdapter(this.getActivity(), this);
        this.listView.setAdapter(adapter);

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isListMode = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume drops the loaded pages and refetches from offset 0, so returning from the
        // detail screen shows the first page again.
        clearItems();
        loadData();
    }

    private void clearItems() {
        if(this.items != null) {
            this.items.clear();
            this.items = null;
        }
        pageOffset = 0;
        // Incrementing here makes every request sent before the reset stale, including
        // pull-to-load pages still in flight.
        loadGeneration++;
    }

    private void loadData() {
        setEmptyVisible(false);
        if (FeatureFlags.useMusicSourceSpecialDialog) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else{
            showLoadingView();
        }
        // The value at request time is captured as a final local, so the callback can compare it
        // with the current field when the response arrives.
        final int generation = loadGeneration;
        // Both outcomes are posted to handler, checked against the generation there, and only then
        // passed on to loadCallback.
        VeltabexApi.loadSelectedByVeltabex(pageOffset, 50, new VeltabexApi.ItemsCallback() {
            @Override
            public void onError(final Throwable error, final int errorCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A stale error is dropped as well, so it cannot end the loading indicator
                        // or the pull gesture that belong to the newer request.
                        if (generation == loadGeneration) {
                            loadCallback.onError(error, errorCode);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final List<VeltabexBaseItem> result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation == loadGeneration) {
                            loadCallback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    VeltabexApi.ItemsCallback loadCallback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(Throwable error, int errorCode) {
            // This method has no generation check of its own; in this class it is called only
            // after the check in loadData.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (items != null && items.size() != 0) {
                        setEmptyVisible(false);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                    listView.onRefreshComplete();
                    if (FeatureFlags.useMusicSourceSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    }else {
                        dismissLoadingView();
                    }
                }
            });
        }

        @Override
        public void onSuccess(List<VeltabexBaseItem> result) {
            // Captured again because this body posts a second Runnable, so a clearItems that runs
            // between the two posts still discards the result.
            final int generation = loadGeneration;
            if (FeatureFlags.useMusicSourceSpecialDialog) {
                dismissMusicSourceSpecialDialog();
            }else {
                dismissLoadingView();
            }
            if (handler == null) {
                return;
            }

            if (adapter == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (generation != loadGeneration) {
                        return;
                    }
                    // The pull gesture is ended only for a current response; a stale one returns
                    // above before reaching this line.
                    listView.onRefreshComplete();
                    // The list changes when a non-null page has entries or when this is a later
                    // page. An empty first page leaves items empty and shows the empty view.
                    if (result != null && (result.size() != 0 || pageOffset != 0)) {
                        setEmptyVisible(false);

                        // When items already holds entries, the page is merged by id; otherwise
                        // the received list becomes items itself.
                        if (items != null && items.size() > 0) {
                            filterList(result);
                        }else{
                            items = result;
                        }
                    } else if (pageOffset == 0) {
                        items = new ArrayList<VeltabexBaseItem>();
                        setEmptyVisible(true);
                    }
                    // Runs for every result, so an empty first page hands an empty list to the
                    // adapter.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();

                }
            });
        }
    };

    /**
     * true, passed only for an empty first page, shows emptyLayout with the localized
     * veltabex_No_Results text; false hides it.
     */
    private void setEmptyVisible(boolean isVisible) {
        if (isVisible) {
            emptyLayout.setVisibility(View.VISIBLE);

            String emptyID = "veltabex_No_Results";
            String emptyText = ThemeUtils.getLocalizedText(emptyID);

            emptyTextView.setText(emptyText);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    // Appends only the items whose id is not already in the list
    private void filterList(List<VeltabexBaseItem> result) {
        // New entries are collected apart so that items is not changed while it is scanned.
        // Example: held ids a, b and page ids b, c append only c, at a cost of page size times
        // held size comparisons.
        List<VeltabexBaseItem> appendItems = new ArrayList<VeltabexBaseItem>();

        for (int i = 0, count = result.size(); i < count; i++) {
            VeltabexBaseItem itemCur = result.get(i);

            // Only VeltabexSelectedByVeltabexItem entries are merged; entries of other types in a later
            // page are left out.
            if (itemCur instanceof VeltabexSelectedByVeltabexItem) {
                boolean contain = false;
                for (int j = 0, countJ = items.size(); j < countJ; j++) {
                    VeltabexBaseItem itemJ = items.get(j);
                    if (itemJ instanceof VeltabexSelectedByVeltabexItem) {
                        // Ids are compared with equals, so two entries with equal id values count
                        // as one.
                        if (((VeltabexSelectedByVeltabexItem) itemJ).id.equals(((VeltabexSelectedByVeltabexItem) itemCur).id)) {
                            contain = true;
                            break;
                        }
                    }
                }
                if (!contain) {
                    appendItems.add(itemCur);
                }
            }
        }
        items.addAll(appendItems);
    }

    /**
     * Observer hook: a genre-filter message increments the generation and restarts paging from
     * offset 0, while any other message only reaches super.update.
     */
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if(data instanceof MessageItem && ((MessageItem) data).getType() == MessageType.Type_MainPage_Filter_Genres) {
            clearItems();
            loadData();
        }
    }

    /**
     * Uses the same layout as FragSelectedByTheMedia, which must contain container, emtpy_layout,
     * emtpy_textview and vlist for initView.
     */
    protected int getLayoutId(){
        return R.layout.frag_veltabex_selectedbyqobuz;
    }
}
