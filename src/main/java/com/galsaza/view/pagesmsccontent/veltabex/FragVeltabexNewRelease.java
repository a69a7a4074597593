/*
 * Shows new-release albums in a pull-to-refresh grid and opens a detail fragment when one is
 * tapped. The items list and offset are the shared state. clearItems resets them, and requestItems
 * shows a loading indicator and asks VeltabexApi for entries from the current offset. loadCallback
 * then merges the reply into items on the handler's thread, dropping ids already held, and rebinds
 * the adapter. Each resume and each genre-filter message restarts from offset 0, while pulling up
 * from the grid's end continues after the entries already loaded. Between onStart and onStop,
 * TabletEvent posts on the EventBus keep the column count current.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.veltabex.adapter.NewReleasesAdapter2;
import app.lang.ThemeUtils;
import ui.ViewUtils;
import veltabex.VeltabexApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.ThreadMode;

public class FragVeltabexNewRelease extends FragVeltabexBase {

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment; onSuccess posts
     * its list handling there, so items and the adapter change on that thread.
     */
    private Handler handler = new Handler();
    private RelativeLayout containerLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;
    /**
     * Same list object the adapter is given and that onItemClick indexes by position; it is null
     * after clearItems until a reply with entries arrives.
     */
    private List<VeltabexBaseItem> items = null;
    /**
     * Sent with the next request: 0 after clearItems, and set to the held count on pull-up, e.g.
     * 50 once a first page of 50 entries is held.
     */
    private int offset = 0;
    private NewReleasesAdapter2 adapter = null;
    private Resources resources;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_new_releases;
    }

    /**
     * Nulling items as well as emptying it sends the next reply down the assign branch in
     * onSuccess instead of the append branch through filterList.
     */
    private void clearItems() {
        if (items != null) {
            items.clear();
            items = null;
        }
        offset = 0;
    }

    /**
     * The indicator is chosen by FeatureFlags.useSpecialLoadingDialog, and loadCallback closes the
     * same kind on both success and error.
     */
    private void requestItems() {
        showEmptyView(false);
        if (FeatureFlags.useSpecialLoadingDialog) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getString("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }
        // Passes 50 and the current offset; the reply arrives in loadCallback.
        VeltabexApi.loadNewReleaseAlbums(50, offset, loadCallback);
    }

    /**
     * emptyLayout and emptyTextView must already be bound by initView; showing fills the text from
     * the veltabex_No_Results theme string.
     */
    protected void showEmptyView(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            String unavailable = ThemeUtils.getString("veltabex_No_Results");
            emptyTextView.setText(unavailable);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    // Appends the new-release items whose id is not yet in the list.
    private void filterList(List<VeltabexBaseItem> items2) {
        // Needs items non-null, which onSuccess ensures by calling only when items holds entries.
        // Incoming entries of another type are dropped, and each one kept is compared by id with
        // the entries held before the call: held a,b and incoming b,c append only c, giving a,b,c.
        List<VeltabexBaseItem> dataItems = new ArrayList<>();
        for (int i = 0, count = items2.size(); i < count; ++i) {
            VeltabexBaseItem veltabexBaseItem = items2.get(i);
            if (veltabexBaseItem instanceof VeltabexNewReleasesItem) {
                VeltabexNewReleasesItem veltabexNewReleasesItem = (VeltabexNewReleasesItem) veltabexBaseItem;
                boolean existed = false;
                // Linear scan of the held list for each incoming entry, so cost grows with held
                // count times incoming count.
                for (int ii = 0, j = items.size(); ii < j; ++ii) {
                    VeltabexBaseItem veltabexBaseItem2 = items.get(ii);
                    if (veltabexBaseItem2 instanceof VeltabexNewReleasesItem) {
                        VeltabexNewReleasesItem q = (VeltabexNewReleasesItem) veltabexBaseItem2;
                        if (q.id.equals(veltabexNewReleasesItem.id)) {
                            existed = true;
                            break;
                        }
                    }
                }
                if (!existed) {
                    dataItems.add(veltabexBaseItem);
                }
            }
        }
        // Appending after the scan keeps the held list unchanged while it is being searched.
        items.addAll(dataItems);
    }

    @Override
    public void bindSlots() {
        // Only pull-up acts, matching the PULL_FROM_END mode set in onResume.
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            }

            // Loads the next page when pulled from the end.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if (items != null) {
                    // Starting after the held entries continues the list; with items null the
                    // offset keeps its value, which is 0 after clearItems.
                    offset = items.size();
                }
                requestItems();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the adapter showing items in list order; the cast needs the entry to
                // be a VeltabexNewReleasesItem.
                VeltabexNewReleasesItem newReleasesItem = (VeltabexNewReleasesItem) items.get(position);
                FragVeltabexDetail detail = new FragVeltabexDetail();
                detail.setItem(newReleasesItem);
                // With a root fragment found, the detail replaces through it; otherwise it goes
                // into the activity's R.id.vfrag container.
                Fragment ff = FragmentUtils.findRootFragment(FragVeltabexNewRelease.this);
                if (ff != null) {
                    FragmentUtils.replaceFragment(ff, detail, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, detail, true);
                }
            }
        });
    }


    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.setupRootView(cview, false);
    }

    @Override
    public void initView() {
        containerLayout = (RelativeLayout) cview.findViewById(R.id.container);
        emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);
        gridView = (PTRGridView) cview.findViewById(R.id.vgrid);

        GridView gv = gridView.getRefreshableView();
        // Initial column count; onSubscribeEvent updates it later.
        gv.setNumColumns(TabletUtils.getColumnCount());

        initPageView(cview);

        showEmptyView(false);

        adapter = new NewReleasesAdapter2(getActivity(), this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Every request reports here, and both branches stop the refresh animation and close the
     * loading indicator.
     */
    VeltabexApi.ItemsCallback loadCallback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(final Throwable throwable, int code) {
            // With entries already held, they are rebound so the grid keeps them; with none held
            // the adapter is left as it is.
            if (items == null || items.size() == 0) {
            } else {
                showEmptyView(false);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            gridView.onRefreshComplete();
            if (FeatureFlags.useSpecialLoadingDialog) {
                dismissMusicSourceSpecialDialog();
            } else {
                dismissLoadingView();
            }
        }

        @Override
        public void onSuccess(final List<VeltabexBaseItem> itemList) {
            // The indicator closes on the calling thread, before the list update is posted.
            if (FeatureFlags.useSpecialLoadingDialog) {
                dismissMusicSourceSpecialDialog();
            } else {
                dismissLoadingView();
            }
            if (handler == null) {
                return;
            }
            if (adapter == null) {
                return;
            }
            // All changes to items and the adapter run inside this posted Runnable.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    gridView.onRefreshComplete();
                    // An empty or null first page (offset 0) leaves items unchanged before the
                    // rebind below.
                    if ((itemList == null || itemList.size() == 0) && offset == 0) {
                    } else {
                        showEmptyView(false);
                        if (items != null && items.size() > 0) {
                            //append data
                            filterList(itemList);
                        } else {
                            // Adopts the reply's list object itself, so a later clearItems empties
                            // that same object.
                            items = itemList;
                        }
                    }

                    // The adapter is rebound after every reply, even when items did not change.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        resources = WAApplication.sInstance.getResources();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-applies the pull mode and loading text color, then drops held entries and
        // reloads from offset 0.
        gridView.setJustScrolling(false);
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ColorStateList csl = ColorStateList.valueOf(ThemeColors.whitePlain);
        gridView.getLoadingLayoutProxy().setLoadingTextColor(csl);
        clearItems();
        requestItems();

    }

    @Override
    public void onStart() {
        super.onStart();
        // The direct call sizes the columns before registering; registering here and unregistering
        // in onStop limits events to the started state.
        onSubscribeEvent(new TabletEvent());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onSubscribeEvent(TabletEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, where the grid can be changed.
        TabletUtils.updateColumns(gridView);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only genre-filter messages act, restarting the list from offset 0 just as onResume does.
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            MessageType type = item.getType();
            if (type == MessageType.Type_MainPage_Filter_Genres) {
                clearItems();
                requestItems();
            }
        }
    }

}
