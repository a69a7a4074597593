/*
 * Fragment that shows an artist's albums in a pull-to-refresh grid whose column count follows the
 * tablet layout, with a sort button for release-date order. Items come from setItemList or from
 * one loadArtistAlbums request for the release's artist, whose first returned item carries the
 * album list; dataCallback merges that list into itemList and calls reloadList. reloadList copies
 * and sorts itemList on a cached background executor, using the order saved under
 * "veltabex_discography_order", then posts the sorted copy to uiHandler for display, so itemList
 * itself stays in load order. A finished or failed load, a preset list and a changed sort setting
 * all reach the grid through reloadList, and a tap opens the detail page for the album at that
 * position in the adapter's list.
 */
package com.galsaza.view.pagesmsccontent.veltabex.discography;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.navigation.VeltabexNavigator;
import app.veltabex.adapter.NewReleaseAdapter;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.utils.ThreadPools;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.artist.ArtistAlbumItem;
import com.galsaza.model.veltabex.artist.ArtistAlbumTracks;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexSortBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import player.host.MediaInfoHolder;
import veltabex.VeltabexApi;
import ui.ViewUtils;
import widget.VeltabexSortPopup;

/**
 * 显示discography数据
 *
 */
public class FragDiscographyDetail extends FragVeltabexSortBase {
    private Resources resources = null;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;

    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;
    /**
     * Created with no arguments, so posted work runs on the looper of the thread that constructs
     * the fragment.
     */
    private Handler uiHandler = new Handler();
    /**
     * Uses the header's vnext view, resized to a square in initView.
     */
    private ImageView sortButton;

    private NewReleaseAdapter adapter = null;
    /**
     * Starts as an empty list and holds items in load order, because sorting only ever works on a
     * copy.
     */
    private List<VeltabexBaseItem> itemList = new ArrayList<>();
    private VeltabexNewReleasesItem releaseItem = null;
    /**
     * Never reassigned here, so each album request starts from the beginning.
     */
    private int offset = 0;

    /**
     * Chooses the empty view from itemList but binds the given list to the adapter; the two hold
     * the same items, the latter possibly reordered.
     */
    private void showResults(List list) {
        if (this.itemList == null || this.itemList.size() == 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }

        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the background executor and copies itemList first, so sorting never reorders the
     * list that dataCallback appends to.
     */
    private void sortAndPost() {

        List<VeltabexBaseItem> newList = new ArrayList<>(itemList);
        // A saved value of 1 selects newest-first by release date; any other value keeps load
        // order.
        int savedSortOrder = VeltabexNavigator.getSortOrder("veltabex_discography_order");

        if (savedSortOrder == 1) { // Sort by release date, newest first.
            newList.sort((a, b) -> compareByReleaseDate(a, b));
        }

        if (uiHandler == null) {
            return;
        }
        // The lambda captures newList, so the UI receives exactly this sorted snapshot.
        uiHandler.post(() -> showResults(newList));
    }

    /**
     * Items that are not ArtistAlbumTracks count as release time 0 and so sink to the end. The
     * arguments are swapped in Long.compare to sort descending: times 200 and 100 come out as 200,
     * 100. Equal times keep load order because List.sort is stable.
     */
    private static int compareByReleaseDate(VeltabexBaseItem a, VeltabexBaseItem b) {
        long aDate, bDate;
        aDate = a instanceof ArtistAlbumTracks ? ((ArtistAlbumTracks) a).getReleasedAt() : 0;
        bDate = b instanceof ArtistAlbumTracks ? ((ArtistAlbumTracks) b).getReleasedAt() : 0;
        return Long.compare(bDate, aDate);
    }

    /**
     * Moves the copy and sort off the main thread; the grid changes only later, through uiHandler.
     */
    private void reloadList() {
        ThreadPools.getCachedExecutor().execute(() -> sortAndPost());
    }

    /**
     * Hides the empty view before showing the loading indicator; no request is sent when
     * releaseItem is null.
     */
    private void fetchFirstPage() {
        showEmptyView(false);

        if (FeatureFlags.useSpecialLoadingDialog) {
            dialogItem.cxt = this.getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }

        // Requests the "albums" group for the artist from offset with a page size of 500; the
        // result arrives in dataCallback.
        if (releaseItem != null)
            VeltabexApi.loadArtistAlbums(releaseItem.artist_id, "albums", offset, 500, dataCallback);
    }

    VeltabexApi.ItemsCallback dataCallback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(Throwable error, int code) {
            // A failed load still calls reloadList, so the current itemList, or the empty view, is
            // shown afterwards.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    gridView.onRefreshComplete();
                    reloadList();

                    if (FeatureFlags.useSpecialLoadingDialog) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                }
            });

        }

        @Override
        public void onSuccess(List<VeltabexBaseItem> items) {
            // Only the refresh and dismiss calls are posted; the merge below runs on the
            // callback's thread before reloadList hands a copy to the executor.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    gridView.onRefreshComplete();
                    if (FeatureFlags.useSpecialLoadingDialog) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                }
            });
            // The album tracks come inside the first returned item.
            if (offset != 0 || items != null) {
                // Example: with 4 albums listed and a response whose first item carries 3 more,
                // itemList grows to 7; if itemList is empty, that item's list replaces it; an
                // empty response leaves itemList as it is.
                if (items.size() > 0) {
                    if (itemList != null && itemList.size() > 0) {
                        itemList.addAll(((ArtistAlbumItem) items.get(0)).mArtistAlbumTrackses);
                    } else {
                        itemList = ((ArtistAlbumItem) items.get(0)).mArtistAlbumTrackses;
                    }
                }
            }

            reloadList();
        }
    };

    /**
     * The localized no-results text is fetched each time the layout is shown; hiding only sets it
     * to GONE.
     */
    protected void showEmptyView(boolean bShownull) {
        if (bShownull) {
            emptyLayout.setVisibility(View.VISIBLE);
            String empText = ThemeUtils.getLocalizedText("veltabex_No_Results");
            emptyTextView.setText(empText);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty list set here is shown by onAnimationFinished without a request, and later pages
     * are appended to this same list object.
     */
    public void setItemList(List<VeltabexBaseItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * fetchFirstPage reads this release's artist id, so it must be set before the entry animation
     * finishes.
     */
    public void setReleaseItem(VeltabexNewReleasesItem releaseItem) {
        this.releaseItem = releaseItem;
    }

    /**
     * Opens the sort popup under the same preference key that sortAndPost reads.
     */
    private void onSortClick(View view) {
        VeltabexSortPopup.show(this, "veltabex_discography_order");
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FeatureFlags.useSpecialLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        });

        sortButton.setOnClickListener(view -> onSortClick(view));

        // The methods are the callbacks of the pull-to-refresh library interface OnRefreshListener2.
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

            }

            // Pulling down does nothing, and pulling up ends the refresh at once without loading
            // another page.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                gridView.onRefreshComplete();
            }
        });

        // open discography item
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posted to uiHandler; it reads the adapter's possibly sorted list, so the
                // position matches the shown order, and out-of-range positions are ignored.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<VeltabexBaseItem> list = adapter.getItems();
                        if (list != null && list.size() > position) {
                            ArtistAlbumTracks prof = (ArtistAlbumTracks) list.get(position);
                            VeltabexNewReleasesItem item = prof.coverReleaseItem(prof);
                            // Sets item type 2 on the release item before handing it to the detail
                            // page.
                            item.itemType = 2;
                            FragVeltabexDetail frag = new FragVeltabexDetail();
                            frag.setDetailItem(item);

                            // Replaces within the parent fragment when nested, otherwise in the
                            // activity's vfrag container.
                            if(getParentFragment()!=null){
                                FragmentUtils.replaceFragment(getParentFragment(),frag,true);
                            } else {
                                FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                            }
                        }
                    }
                });

            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(cview, true);
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        sortButton = (ImageView) cview.findViewById(R.id.vnext);

        emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);

        gridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        GridView absListView = gridView.getRefreshableView();
        // Column count is taken from TabletUtils when the view is built; onSubscribeEvent updates
        // it on later tablet events.
        int num = TabletUtils.getColumnCount();
        absListView.setNumColumns(num);
        titleView.setText(ThemeUtils.getLocalizedText("veltabex_Discography"));
        showEmptyView(false);
        initPageView(cview);
        moreButton.setVisibility(View.INVISIBLE);

        sortButton.setVisibility(View.VISIBLE);
        // The sort button becomes a width_28 square with a width_10 right margin.
        int size = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_28);
        RelativeLayout.LayoutParams para5 = (RelativeLayout.LayoutParams) sortButton.getLayoutParams();
        para5.rightMargin = MediaInfoHolder.resources.getDimensionPixelSize(R.dimen.width_10);
        para5.height = size;
        para5.width = size;
        sortButton.setLayoutParams(para5);
        sortButton.setImageResource(R.drawable.select_lpms_detail_header_sort);

        // showResults uses adapter, so initView must run before any posted showResults.
        adapter = new NewReleaseAdapter(getActivity());
        gridView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_discography_detail;
    }

    @Override
    protected void onAnimationFinished() {
        // Waits 100 ms after the entry animation, then shows a preset non-empty list through the
        // sort path or fetches the first page.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemList != null && itemList.size() > 0) {
                    reloadList();
                } else {
                    fetchFirstPage();
                }
            }
        }, 100);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        gridView.setJustScrolling(false);
        // Allows the pull gesture only from the bottom edge, which the refresh listener ends at
        // once.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        gridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so tablet column changes are handled only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread, where the grid's column count is recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onSubscribeEvent(TabletEvent event) {
        TabletUtils.updateColumns(gridView);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data != null && data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (uiHandler == null) {
                return;
            }
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onSortSettingChanged(boolean descending) {
        reloadList();
    }
}
