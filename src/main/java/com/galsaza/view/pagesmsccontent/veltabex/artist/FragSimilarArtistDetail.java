/*
 * Fragment that shows a pull-to-refresh grid of artists similar to one release and opens a tapped
 * artist as a new-release page. A caller sets the release and title through setReleaseInfo before
 * initView runs, because initView writes the title and fetchData reads the release's artist id.
 * initView builds the widgets and adapter, bindSlots wires the back and item clicks, and
 * onAnimationFinished starts loading. The API callback merges the returned page into itemList, and
 * list display updates go through refreshList, which posts them to uiHandler.
 */
package com.galsaza.view.pagesmsccontent.veltabex.artist;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.navigation.VeltabexNavigator;
import app.veltabex.adapter.VeltabexNewReleasesAdapter;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.artist.SimilarArtistItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;

import java.util.List;
import java.util.Observable;

import veltabex.VeltabexApi;
import ui.ViewUtils;

/**
 * Grid of artists similar to a release. After the entry animation it shows a list passed in
 * through setItemList if that list is non-empty, and otherwise loads one from the Veltabex API.
 */
public class FragSimilarArtistDetail extends FragVeltabexBase {
    private Resources resources = null;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;

    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;
    /**
     * Created with no arguments, so it runs posted work on the looper of the thread that
     * constructs the fragment; refreshList, both API callbacks and the delayed start all post
     * through it.
     */
    private Handler uiHandler = new Handler();

    private String title = "";
    private VeltabexNewReleasesAdapter adapter = null;
    /**
     * Null until setItemList or the first non-empty API page; null and empty are treated alike,
     * showing the empty view and triggering a fetch.
     */
    private List<VeltabexBaseItem> itemList = null;
    private VeltabexNewReleasesItem releaseItem = null;
    /**
     * Never reassigned here, so each request starts at zero.
     */
    private int offset = 0;

    /**
     * The empty-or-grid decision uses itemList as it is when the posted runnable runs, not when
     * refreshList is called, so a page merged in between is picked up.
     */
    private void refreshList() {
        if (uiHandler == null) {
            return;
        }
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (itemList == null || itemList.size() == 0) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                }

                adapter.setItems(itemList);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Shows one of two loading indicators, chosen by FeatureFlags.useSpecialLoadingDialog; both
     * callback paths dismiss the indicator that the same flag selects.
     */
    private void fetchData() {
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
        // Asks for the release artist's similar artists from offset with a page size of 500; the
        // result arrives in dataCallback.
        VeltabexApi.loadSimilarArtists(releaseItem.artist_id, offset, 500, dataCallback);
    }

    /**
     * Grid and loading-indicator calls in both branches are posted to uiHandler rather than made
     * directly on the callback's thread.
     */
    VeltabexApi.ItemsCallback dataCallback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(Throwable error, int code) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // On failure itemList is left as it was, so refreshList shows either the
                    // earlier items or the empty view.
                    gridView.onRefreshComplete();
                    refreshList();
                    if(FeatureFlags.useSpecialLoadingDialog) {dismissMusicSourceSpecialDialog();}else{dismissLoadingView();}
                }
            });
        }

        @Override
        public void onSuccess(List<VeltabexBaseItem> items) {
            // Only the refresh-complete and dismiss calls are posted; the merge below runs on the
            // callback's own thread before refreshList posts the redraw.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    gridView.onRefreshComplete();
                    if(FeatureFlags.useSpecialLoadingDialog) {dismissMusicSourceSpecialDialog();}else{dismissLoadingView();}
                }
            });


            // Append the loaded page to the items already shown, or take it as the first page.
            if (offset != 0 || items != null) {
                // Example: with 3 artists already in itemList and a page of 2, itemList grows to
                // 5; with itemList null or empty, the page list itself becomes itemList; an empty
                // page leaves itemList unchanged.
                if (items.size() > 0) {
                    if (itemList != null && itemList.size() > 0) {
                        itemList.addAll(items);
                    } else {
                        itemList = items;
                    }
                }
            }

            refreshList();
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
     * A non-empty list set here is shown by onAnimationFinished without any network request.
     */
    public void setItemList(List<VeltabexBaseItem> itemList) {
        this.itemList = itemList;
    }

    public void setReleaseInfo(VeltabexNewReleasesItem releaseItem, String title) {
        this.releaseItem = releaseItem;
        this.title = title;
    }

    @Override
    public void bindSlots() {
        // Dismisses the special dialog before popping, then pops from the parent fragment's stack
        // when nested, otherwise from the activity.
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

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes itemList directly by grid position and casts to SimilarArtistItem, so
                // itemList and the adapter must hold the same items in the same order.
                SimilarArtistItem item = (SimilarArtistItem) itemList.get(position);
                // The artist is turned into a release item through coverReleaseItem and opened as
                // a new-release page from this fragment.
                VeltabexNavigator.INSTANCE.openNewRelease(FragSimilarArtistDetail.this, item.coverReleaseItem(item));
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
        emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);

        gridView = (PTRGridView) cview.findViewById(R.id.vgrid);

        // A null title from setReleaseInfo shows as blank text.
        titleView.setText(title == null ? "" : title);
        initPageView(cview);
        moreButton.setVisibility(View.INVISIBLE);
        // The empty view starts hidden until a load or a preset list decides.
        showEmptyView(false);

        // refreshList uses adapter, so initView must run before any refreshList call.
        adapter = new VeltabexNewReleasesAdapter(getActivity(), this);
        gridView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_similar_artist_detail;
    }

    @Override
    protected void onAnimationFinished() {
        // Waits 100 ms after the entry animation, then shows a preset non-empty list or fetches
        // one.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemList != null && itemList.size() > 0) {
                    refreshList();
                } else {
                    fetchData();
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
        gridView.setJustScrolling(true);
        // Allows the pull gesture only from the bottom edge.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // Loading text is drawn in the theme's plain white.
        gridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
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
}
