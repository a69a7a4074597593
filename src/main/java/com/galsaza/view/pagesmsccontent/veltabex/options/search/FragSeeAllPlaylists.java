/*
 * Shows every playlist found for a search keyword and opens the chosen one in a detail page. Once
 * the entry animation ends, a delayed call requests a page of results. The shared callback appends
 * that page to the items list, hands the list to the adapter and shows or hides the empty-results
 * panel. Pulling from the end of the list sets the offset to the number of items already held and
 * requests the next page. The FeatureFlags.l2 flag decides which loading indicator is shown and
 * dismissed. setKeyword should be called before initView, because the title is filled from the
 * keyword there.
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

import app.settings.FeatureFlags;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.search.SearchPlaylistsData;
import com.galsaza.model.veltabex.search.SearchPlaylistsItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import app.lang.ThemeUtils;

import app.settings.ThemeColors;

import app.veltabex.adapter.VeltabexSearchPlaylistsAdapter;

import veltabex.VeltabexApi;

import java.util.ArrayList;
import java.util.List;

public class FragSeeAllPlaylists extends FragVeltabexBase {

    // ✅ 定义专属Handler，不传参
    private Handler handler = new Handler();
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private RelativeLayout containerLayout = null;
    private RelativeLayout infoLayout = null;
    private TextView emptyHintView = null;
    /**
     * Results gathered across all pages, in the order received; null until the first successful
     * response. Its size becomes the offset for the next page, and row positions index into it.
     */
    private List<VeltabexBaseItem> items = null;
    private VeltabexSearchPlaylistsAdapter adapter = null;

    /**
     * Start index sent with the next request; it stays 0 for the first load.
     */
    private int offset = 0;
    /**
     * Page size sent with every request.
     */
    private int limit = 500;
    private String keyword = "";
    private Resources resources;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_see_all_playlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isListMode = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The first search waits until the entry animation has finished, then runs 100 ms later on the
     * handler created with this fragment.
     */
    @Override
    protected void onAnimationFinished() {
        // ✅ 用自定义Handler延时
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPlaylists();
            }
        }, 100L);
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        containerLayout = (RelativeLayout) cview.findViewById(R.id.container);
        infoLayout = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
        emptyHintView = (TextView) cview.findViewById(R.id.vemptyHint);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        // 初始化页面
        listView = (PTRListView) cview.findViewById(R.id.vlist);
        // Only a pull at the bottom of the list fires onRefresh, and bindSlots uses that as "load
        // next page".
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
        listView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(cview);
        /*
         * Search results show no more button
         */
        moreButton.setVisibility(View.INVISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_more);

        // A null keyword leaves the title blank instead of failing.
        titleView.setText(keyword != null ? keyword : "");
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The empty panel stays hidden until a response shows there are no results.
        updateEmptyState(false);

        adapter = new VeltabexSearchPlaylistsAdapter(getActivity(), this);
        listView.setAdapter(adapter);

    }

    /**
     * Shows the loading indicator chosen by the flag, then asks for limit items starting at
     * offset. The result comes back through dataCallback.
     */
    private void loadPlaylists() {
        if (FeatureFlags.l2) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }

        VeltabexApi.searchPlaylists(keyword, offset, limit, dataCallback);
    }

    /**
     * 更新空页面状态
     * @param isEmpty 当前页面是否为空
     */
    private void updateEmptyState(boolean isEmpty) {
        if (isEmpty) {
            infoLayout.setVisibility(View.VISIBLE);
            String emptyHint = ThemeUtils.getLocalizedText("veltabex_No_Results");
            emptyHintView.setText(emptyHint);
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FeatureFlags.l2) {
                    dismissMusicSourceSpecialDialog();
                }
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        });

        // offset moves only once items exists. Example: after a first page of 500 items, a pull
        // sets offset to 500 and asks for 500 more, which are appended.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (items != null) {
                    offset = items.size();
                }
                loadPlaylists();
            }
        });

        adapter.setItemClickListener(new VeltabexSearchPlaylistsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list given to the adapter. Only SearchPlaylistsItem
                // entries are ever added, so the cast holds.
                SearchPlaylistsItem searchItem = (SearchPlaylistsItem) items.get(position);
                // Add detail page
                VeltabexPlaylistItem playlist = searchItem.covert(searchItem);
                FragVeltabexDetail fragDetail = new FragVeltabexDetail();
                fragDetail.setPlaylistItem(playlist);
                // A nested fragment swaps in the detail page through its parent. Otherwise the
                // detail page replaces the content of R.id.vfrag in the activity.
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragDetail, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, fragDetail, true);
                }
            }
        });
    }

    /**
     * One callback serves both the first load and every later page request.
     */
    VeltabexApi.ItemsCallback dataCallback = new VeltabexApi.ItemsCallback() {

        @Override
        public void onSuccess(final List<VeltabexBaseItem> list) {
            // The loading indicator is dismissed before the early returns, so it closes even when
            // no update follows.
            if (FeatureFlags.l2) {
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
            // List and view changes are posted to the handler, so they run on the fragment's
            // thread whatever thread delivers the callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                    if (list != null && list.size() > 0) {
                        // Only the first element is read, and it is cast to SearchPlaylistsData,
                        // which carries the page of playlists.
                        SearchPlaylistsData playlists = (SearchPlaylistsData) list.get(0);
                        List<SearchPlaylistsItem> items = playlists.mPlaylistsItemsList;
                        // The list is created on the first non-empty response. An empty page
                        // leaves earlier results untouched.
                        if (FragSeeAllPlaylists.this.items == null) {
                            FragSeeAllPlaylists.this.items = new ArrayList<VeltabexBaseItem>();
                        }
                        if (items != null && items.size() > 0) {
                            FragSeeAllPlaylists.this.items.addAll(items);
                        }
                    }

                    // The empty panel depends on the total gathered so far, so an empty later page
                    // still keeps the earlier rows on screen.
                    if (FragSeeAllPlaylists.this.items != null && FragSeeAllPlaylists.this.items.size() != 0) {
                        updateEmptyState(false);
                        adapter.setItems(FragSeeAllPlaylists.this.items);
                        adapter.notifyDataSetChanged();
                    } else {
                        updateEmptyState(true);
                    }
                }
            });
        }

        @Override
        public void onError(Throwable ex, final int code) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A failed request keeps whatever was already loaded. The empty panel appears
                    // only when nothing has been loaded yet.
                    if (items == null || items.size() == 0) {
                        updateEmptyState(true);
                    } else {
                        updateEmptyState(false);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                    listView.onRefreshComplete();
                    if (FeatureFlags.l2) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                }
            });
        }
    };
}
