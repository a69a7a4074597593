/*
 * Lists every artist matching a search keyword in a pull-to-refresh list, requesting pages of up
 * to 500 from VeltabexApi and adding them to one accumulated list. The first page loads shortly
 * after the enter animation ends. Each later page loads when the user pulls past the bottom, using
 * the current item count as the offset. Callbacks post their view updates through the handler and
 * always end the refresh spinner and the flag-selected loading indicator. Tapping an artist opens
 * its converted release through VeltabexNavigator.
 */
package com.galsaza.view.pagesmsccontent.veltabex.options.search;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.navigation.VeltabexNavigator;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.veltabex.adapter.VeltabexSearchArtistsAdapter;
import app.lang.ThemeUtils;
import veltabex.VeltabexApi;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.search.SearchArtistsData;
import com.galsaza.model.veltabex.search.SearchArtistsItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;

import java.util.ArrayList;
import java.util.List;

public class FragSeeAllArtists extends FragVeltabexBase {

    /**
     * Callbacks post through this handler, so list and view updates leave the thread that
     * delivered the API response.
     */
    private Handler handler = new Handler();

    // Title layout
    private RelativeLayout containerLayout;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    // Info layout
    private RelativeLayout infoLayout;
    private TextView emptyHintView;
    private Resources resources;

    /**
     * Stays null until a successful response arrives. Afterwards it only grows, and it backs both
     * the adapter and the item clicks.
     */
    private List<VeltabexBaseItem> items;
    private VeltabexSearchArtistsAdapter adapter;

    public FragSeeAllArtists() {
        items = null;
        adapter = null;

        containerLayout = null;
        titleView = null;
        backButton = null;
        moreButton = null;
    }

    // params
    private int offset = 0;
    /**
     * Read once by initView for the title and again by every loadData call, so it should be set
     * before the view is created.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_see_all_albums;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isListMode = false;
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        containerLayout = (RelativeLayout) cview.findViewById(R.id.container);

        // Info layout
        infoLayout = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
        emptyHintView = (TextView) cview.findViewById(R.id.vemptyHint);

        // Title layout
        this.titleView = (TextView) cview.findViewById(R.id.vtitle);
        this.backButton = (Button) cview.findViewById(R.id.vback);
        this.moreButton = (Button) cview.findViewById(R.id.vmore);

        listView = (PTRListView) cview.findViewById(R.id.vlist);

        // Pulling past the bottom fires onRefresh, which requests the next page rather than
        // reloading.
        this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
        this.listView.getRefreshableView().setScrollingCacheEnabled(false);

        this.initPageView(cview);

        this.titleView.setText(this.keyword != null ? this.keyword : "");
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);

        this.moreButton.setVisibility(View.INVISIBLE);
        this.moreButton.setBackgroundResource(R.drawable.select_icon_more);

        // Empty hint
        this.setEmptyHintVisible(false);

        // Bind listView
        adapter = new VeltabexSearchArtistsAdapter(this.getActivity(), this);
        this.listView.setAdapter(adapter);
    }

    @Override
    protected void onAnimationFinished() {
        // A 100 ms delay after the animation keeps the network request from starting while the
        // transition is still running.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 100);
    }

    /**
     * Shows one loading indicator chosen by FeatureFlags, then requests a page starting at offset.
     * The callbacks are responsible for dismissing it.
     */
    private void loadData() {
        if (FeatureFlags.useMusicSourceSpecialDialog) {
            dialogItem.cxt = this.getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            this.showLoadingView();
        }
        // Do data loading
        int pageSize = 500;

        // Example: with 500 artists already loaded, offset is 500 and this asks for results 500 to
        // 999.
        VeltabexApi.searchArtists(this.keyword, this.offset, pageSize, this.dataCallback);

    }

    VeltabexApi.ItemsCallback dataCallback = new VeltabexApi.ItemsCallback() {

        @Override
        public void onError(Throwable e, int i) {
            // A failure keeps any artists already shown and shows the empty hint only when the
            // list is still empty. It also ends the spinner so another pull can retry.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (items == null || items.size() == 0) {
                        setEmptyHintVisible(true);
                    } else {
                        setEmptyHintVisible(false);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }

                    // finish refresh and dismiss dialog
                    listView.onRefreshComplete();
                    if (FeatureFlags.useMusicSourceSpecialDialog) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                }
            });
        }

        @Override
        public void onSuccess(final List<VeltabexBaseItem> result) {

            // The indicator is dismissed before the handler and adapter checks, so an early return
            // below still closes it.
            if (FeatureFlags.useMusicSourceSpecialDialog) {
                dismissMusicSourceSpecialDialog();
            } else {
                dismissLoadingView();
            }

            if (handler == null) {
                return;
            }

            // The adapter is null before initView. The result is then discarded and the refresh
            // spinner is left running.
            if (adapter == null) {
                return;
            }

            handler.post(new Runnable() {

                @Override
                public void run() {
                    // Dismiss pull to refresh layout
                    listView.onRefreshComplete();

                    if (result != null && result.size() > 0) {
                        // Only the first element of the result is used. It must be a
                        // SearchArtistsData, or the cast fails inside the posted runnable.
                        SearchArtistsData artists = (SearchArtistsData) result.get(0);
                        List<SearchArtistsItem> tmpArtists = artists.mArtistsItemList;

                        // The list is created on the first success even when that page is empty,
                        // so later pulls compute offset 0 from it.
                        if (items == null) {
                            items = new ArrayList<VeltabexBaseItem>();
                        }
                        // Appending keeps earlier pages, and the new size becomes the next offset.
                        if (tmpArtists != null && tmpArtists.size() > 0) {
                            items.addAll(tmpArtists);
                        }
                    }

                    // Handle empty data
                    if (items == null || items.size() == 0) {
                        // Reached only when no page has produced any artists. The adapter is left
                        // untouched.
                        setEmptyHintVisible(true);
                        return;
                    } else {
                        setEmptyHintVisible(false);
                        // Rebinding the full accumulated list redraws every page loaded so far.
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    /**
     * Depends on infoLayout and emptyHintView from initView, so it must not run earlier.
     */
    private void setEmptyHintVisible(boolean isVisible) {
        if (isVisible) {
            this.infoLayout.setVisibility(View.VISIBLE);

            String emptyHint = ThemeUtils.getLocalizedText("veltabex_No_Results");
            this.emptyHintView.setText(emptyHint);
        } else {
            this.infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindSlots() {
        // The listeners use backButton, listView and adapter, so bindSlots has to run after
        // initView.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The special dialog is closed first so it does not stay on screen after
                // navigating back.
                if ((FeatureFlags.useMusicSourceSpecialDialog)) {
                    dismissMusicSourceSpecialDialog();
                }

                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.pop(getActivity());
                }
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                // If nothing has loaded yet, offset keeps its previous value, so a retry requests
                // the same page again.
                if (items != null) {
                    offset = items.size();
                }

                // Load data
                loadData();
            }
        });

        adapter.setItemClickListener(new VeltabexSearchArtistsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position maps straight into items, which relies on the adapter keeping the
                // same order.
                SearchArtistsItem artistItem = (SearchArtistsItem) items.get(position);
                // The artist is converted to a release item, and the navigator opens it with this
                // fragment as its source.
                VeltabexNavigator.INSTANCE.openNewRelease(FragSeeAllArtists.this, artistItem.coverReleaseItem(artistItem));
            }
        });
    }

    /**
     * Must be called before initView to affect the title. loadData reads the current value on
     * every request.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
