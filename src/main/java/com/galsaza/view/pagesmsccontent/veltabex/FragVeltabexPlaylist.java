/*
 * Shows editor-pick playlists in a pull-to-refresh grid and opens a detail fragment for a tapped
 * playlist. The items list and offset are shared. clearItems resets them, requestItems shows a
 * loading indicator and requests entries for the current offset, and loadCallback merges the reply
 * on the handler's thread, skipping ids already held, before rebinding the adapter. Every resume
 * and every genre-filter message reloads from offset 0, and pulling up from the end asks for
 * entries after those held. The grid's column count follows TabletEvent posts received between
 * onStart and onStop.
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
import app.veltabex.adapter.VeltabexPlaylistAdapter;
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
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.ThreadMode;

public class FragVeltabexPlaylist extends FragVeltabexBase {

    /**
     * Handler() binds to the Looper of the constructing thread; onSuccess posts its list changes
     * there.
     */
    private Handler handler = new Handler();
    private RelativeLayout containerLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;
    /**
     * Shared with the adapter and with onItemClick, which indexes it by grid position; null after
     * clearItems until a reply with entries is adopted.
     */
    private List<VeltabexBaseItem> items = null;
    private VeltabexPlaylistAdapter adapter = null;
    private Resources resources;
    /**
     * Offset for the next request: 0 after clearItems, or the held count after a pull-up, e.g. 100
     * once two full replies of 50 are held.
     */
    private int offset = 0;

    /**
     * Setting items to null makes the next reply be assigned rather than merged through
     * filterList.
     */
    private void clearItems() {
        if (items != null) {
            items.clear();
            items = null;
        }
        offset = 0;
    }

    /**
     * FeatureFlags.useSpecialLoadingDialog picks the indicator here and the matching dismiss in
     * loadCallback.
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
        // Passes the current offset and 50, in that order, with loadCallback receiving the reply.
        VeltabexApi.loadEditorPicksPlaylists(offset, 50, loadCallback);
    }

    /**
     * Needs emptyLayout and emptyTextView bound by initView; the shown text comes from the
     * veltabex_No_Results theme string.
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

    // Appends the playlist items whose id is not yet in the list.
    private void filterList(List<VeltabexBaseItem> items2) {
        // Requires items non-null; onSuccess calls this only when items holds entries. Incoming
        // entries that are not VeltabexPlaylistItem are dropped, and each kept one is checked by
        // id against the entries held before the call, so held x,y and incoming y,z add just z.
        List<VeltabexBaseItem> dataItems = new ArrayList<>();
        for (int i = 0, count = items2.size(); i < count; ++i) {
            VeltabexBaseItem veltabexBaseItem = items2.get(i);
            if (veltabexBaseItem instanceof VeltabexPlaylistItem) {
                VeltabexPlaylistItem veltabexPlaylistItem = (VeltabexPlaylistItem) veltabexBaseItem;
                boolean existed = false;
                // Nested linear scan: work grows with held count times incoming count.
                for (int ii = 0, j = items.size(); ii < j; ++ii) {
                    VeltabexBaseItem veltabexBaseItem2 = items.get(ii);
                    if (veltabexBaseItem2 instanceof VeltabexPlaylistItem) {
                        VeltabexPlaylistItem q = (VeltabexPlaylistItem) veltabexBaseItem2;
                        if (q.id.equals(veltabexPlaylistItem.id)) {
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
        // Added only after the scan so the list is not changed while it is searched.
        items.addAll(dataItems);
    }

    @Override
    public void bindSlots() {
        // The base class's bindings are set up first, then this class adds its grid listeners.
        super.bindSlots();
        // Pull-down does nothing; only the pull-up path loads, matching the PULL_FROM_END mode.
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

            }

            // Loads the next page when pulled from the end.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if (items != null){
                    // Continuing from the held count requests entries after them; with items null
                    // the offset stays as it was, 0 after clearItems.
                    offset = items.size();
                }
                requestItems();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragVeltabexDetail fragVeltabexDetail = new FragVeltabexDetail();
                // The grid position indexes items directly, so the adapter must keep list order;
                // the cast needs a VeltabexPlaylistItem at that position.
                VeltabexPlaylistItem item = (VeltabexPlaylistItem) items.get(position);
                fragVeltabexDetail.setItem(item);
                // Replacement goes through the root fragment when one is found, else into the
                // activity's R.id.vfrag container.
                Fragment ff = FragmentUtils.findRootFragment(FragVeltabexPlaylist.this);
                if (ff != null) {
                    FragmentUtils.replaceFragment(ff, fragVeltabexDetail, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragVeltabexDetail, true);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_playlist;
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.setupRootView(cview, false);
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        containerLayout = (RelativeLayout) cview.findViewById(R.id.container);
        emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);
        gridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        // Pull mode and loading text color are set here and again in every onResume.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ColorStateList csl = ColorStateList.valueOf(ThemeColors.whitePlain);
        gridView.getLoadingLayoutProxy().setLoadingTextColor(csl);
        GridView listView = gridView.getRefreshableView();

        // Disables the grid's scrolling cache.
        listView.setScrollingCacheEnabled(false);
        GridView gv = gridView.getRefreshableView();
        // Initial column count, later adjusted by onSubscribeEvent.
        gv.setNumColumns(TabletUtils.getColumnCount());

        showEmptyView(false);

        initPageView(cview);

        adapter = new VeltabexPlaylistAdapter(getActivity(), this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles every request's reply; both paths stop the refresh animation and close the loading
     * indicator.
     */
    VeltabexApi.ItemsCallback loadCallback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(final Throwable throwable, int code) {
            // Held entries are rebound on error so the grid keeps showing them; with none held the
            // adapter is not touched.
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
            // The indicator closes on the callback's thread, before the list work is posted.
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
            // List merging and adapter updates happen only inside this posted Runnable.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    gridView.onRefreshComplete();
                    // A null or empty reply at offset 0 leaves items unchanged; the adapter is
                    // still rebound below.
                    if ((itemList == null || itemList.size() == 0) && offset == 0) {
                    } else {
                        showEmptyView(false);
                        if (items != null && items.size() > 0) {
                            //append data
                            filterList(itemList);
                        } else {
                            // The reply's own list object becomes items, so clearItems later
                            // empties it.
                            items = itemList;
                        }
                    }

                    // Rebinds on every reply, whether or not items changed.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume drops held entries and reloads from offset 0 after re-applying the grid
        // settings.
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
        // Calling the handler directly sizes the columns at once; registration is paired with
        // unregister in onStop.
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
        // Delivered on the main thread through ThreadMode.MAIN, so the grid can be resized here.
        TabletUtils.updateColumns(gridView);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only the genre-filter message type acts, resetting and reloading exactly as onResume
        // does.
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
