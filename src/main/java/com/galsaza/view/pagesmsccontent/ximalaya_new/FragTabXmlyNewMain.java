/*
 * Shows a three-tab browser for categories, live stations and hosts, and each tab keeps its own
 * cached list. On the first activity creation it calls TimeFormatter.initialize, and once that
 * succeeds it loads categories. Switching tabs shows the cached list, or fetches that tab's list
 * if the cache is null or empty. Each fetch uses a callback from listCallbackFor, which stores the
 * result in its own tab's cache and shows it only if that tab is still selected; failures
 * redisplay the current tab's cache through listCallback. Tapping a row opens a detail fragment
 * chosen by the current tab, and the more button opens the search page.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.settings.ThemeColors;
import app.ximalaya.CategoryAdapter;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewCategoriesListItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboItemInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei.FragTabXmlyNewTagList;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;
import com.galsaza.view.pagesmsccontent.ximalaya_new.zhibo.FragTabXmlyNewZhiboStation;
import com.galsaza.view.pagesmsccontent.ximalaya_new.zhubo.FragTabXmlyNewZhuboDetail;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class FragTabXmlyNewMain extends FragTabXmlyNewBase {
    private TextView titleView = null;
    private Button backButton = null, moreButton = null;
    private TextView emptyView = null;

    private Resources resources = null;
    private CategoryAdapter listAdapter = null;
    Handler handler = new Handler();
    /**
     * Set only after TimeFormatter.initialize succeeds, so a later onActivityCreated skips the
     * initial request.
     */
    private boolean loaded = false;
    private RadioGroup tabGroup = null;
    private RadioButton categoryRadio = null, liveRadio = null, hostRadio = null;
    /**
     * One cache per tab. A callback may replace a cache with null, which switchTab treats as empty
     * and fetches again.
     */
    private List<XmlyNewBaseItem> categoryItems = new ArrayList<>();
    private List<XmlyNewBaseItem> liveItems = new ArrayList<>();
    private List<XmlyNewBaseItem> hostItems = new ArrayList<>();
    /**
     * Selected tab: 1 is categories, 2 is live and 3 is hosts. It decides which cache openItem
     * indexes, which request loadData starts and the adapter mode set in refreshList.
     */
    private int currentTab = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_xmly_new_main;
    }

    @Override
    public boolean hasMoreDialog() {
        return false;
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        emptyView = (TextView) cview.findViewById(R.id.id_emptylable);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        // The more button is shown here, and bindSlots makes it open the search page.
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);
        tabGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        categoryRadio = (RadioButton) cview.findViewById(R.id.radio_one);
        liveRadio = (RadioButton) cview.findViewById(R.id.radio_two);
        hostRadio = (RadioButton) cview.findViewById(R.id.radio_three);

        categoryRadio.setText(ThemeUtils.getLocalizedText("fenlei"));
        liveRadio.setText(ThemeUtils.getLocalizedText("zhibo"));
        hostRadio.setText(ThemeUtils.getLocalizedText("zhubo"));

        emptyView.setText(ThemeUtils.getLocalizedText("search_No_search_result"));
        titleView.setText(ThemeUtils.getLocalizedText("ximalaya_XIMALAYA"));

        emptyView.setVisibility(View.GONE);

        initPTRBox(cview);

        ((PullableListViewWithControl) vptrList).setCanPullDown(false);
        ((PullableListViewWithControl) vptrList).setCanPullUp(false);

        listAdapter = new CategoryAdapter(getActivity());
        vptrList.setAdapter(listAdapter);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tab is reset to categories on each activity creation, which matches the list the
        // initial load requests.
        currentTab = 1;
        if (!loaded) {
            requestInitialData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InputMethodUtils.clearInputMethodViews(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void requestInitialData() {
        showLoadingView();
        // TimeFormatter.initialize must succeed before categories are requested. Its success
        // chains into loadCategories through listCallbackFor(1).
        xmlyapi.TimeFormatter.initialize(initialLoadCallback);
    }

    xmlyapi.XmlyCallback initialLoadCallback = new xmlyapi.XmlyCallback() {
        @Override
        public void onFailure(Throwable reason) {
            // A failed initialization leaves loaded false, so the next onActivityCreated tries
            // again.
            loaded = false;
            dismissLoadingView();
            emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(List<XmlyNewBaseItem> data) {
            // The loading view stays up here; the category callback dismisses it.
            loaded = true;
            xmlyapi.TimeFormatter.loadCategories(listCallbackFor(1));
        }
    };

    /**
     * The tab is captured per request so a late answer lands in the right cache. Example: the user
     * opens live (tab 2) and switches to hosts before the response arrives; liveItems is filled,
     * but the hosts list stays on screen.
     */
    private xmlyapi.XmlyCallback listCallbackFor(final int tab) {
        return new xmlyapi.XmlyCallback() {
            @Override
            public void onFailure(Throwable reason) {
                // Failures go to listCallback, which hides loading and redraws whichever tab is
                // selected at that moment.
                listCallback.onFailure(reason);
            }

            @Override
            public void onSuccess(List<XmlyNewBaseItem> data) {
                dismissLoadingView();
                if (tab == 1) {
                    categoryItems = data;
                } else if (tab == 2) {
                    liveItems = data;
                } else if (tab == 3) {
                    hostItems = data;
                }
                if (tab == currentTab) {
                    refreshList(data);
                }
            }
        };
    }

    /**
     * Shared callback that reads currentTab when it runs. On success it stores the data in the
     * current tab's cache and shows it; on failure it shows that cache unchanged.
     */
    xmlyapi.XmlyCallback listCallback = new xmlyapi.XmlyCallback() {
        @Override
        public void onFailure(Throwable reason) {
            dismissLoadingView();
            if (currentTab == 1) {
                refreshList(categoryItems);
            } else if (currentTab == 2) {
                refreshList(liveItems);
            } else if (currentTab == 3) {
                refreshList(hostItems);
            }

        }

        @Override
        public void onSuccess(List<XmlyNewBaseItem> data) {
            dismissLoadingView();
            if (currentTab == 1) {
                categoryItems = data;
                refreshList(categoryItems);
            } else if (currentTab == 2) {
                liveItems = data;
                refreshList(liveItems);
            } else if (currentTab == 3) {
                hostItems = data;
                refreshList(hostItems);
            }
        }
    };


    @Override
    public void bindSlots() {
        bindSlotsForBackView(backButton);

        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }
        });

        // position indexes directly into the current tab's cache, so adapter rows must match that
        // list one to one.
        vptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(position);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabXmlyNewSearchMain fragment = new FragTabXmlyNewSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
            }
        });

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switchTab(i);
            }
        });

    }


    @Override
    public void initUtils() {
        showContentView(true);
        updateTheme();
    }

    private void openItem(int pos) {
        if (currentTab == 1) {
            FragTabXmlyNewTagList fragment = new FragTabXmlyNewTagList();
            // Category rows must be XmlyNewCategoriesListItem, live rows XmlyNewZhiboItemInfo and
            // host rows XmlyNewZhuboItemInfo, or the casts throw ClassCastException.
            fragment.setTitle(((XmlyNewCategoriesListItem) categoryItems.get(pos)).category_name);
            fragment.setCategoryItem(categoryItems.get(pos));
            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
        } else if (currentTab == 2) {
            FragTabXmlyNewZhiboStation fragment = new FragTabXmlyNewZhiboStation();
            fragment.setZhiboInfo((XmlyNewZhiboItemInfo) liveItems.get(pos));
            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
        } else if (currentTab == 3) {
            FragTabXmlyNewZhuboDetail fragment = new FragTabXmlyNewZhuboDetail();
            fragment.setZhuboInfo((XmlyNewZhuboItemInfo) hostItems.get(pos));
            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
        }
    }

    private void switchTab(int checkId) {
        // A non-empty cache is shown without a request. A null or empty one triggers loadData, so
        // a tab whose last fetch came back empty is requested again on each visit. Ids matching
        // none of the three radios change nothing.
        if (checkId == categoryRadio.getId()) {
            currentTab = 1;
            if (categoryItems != null && categoryItems.size() > 0) {
                refreshList(categoryItems);
            } else {
                loadData();
            }
        } else if (checkId == liveRadio.getId()) {
            currentTab = 2;
            if (liveItems != null && liveItems.size() > 0) {
                refreshList(liveItems);
            } else {
                loadData();
            }
        } else if (checkId == hostRadio.getId()) {
            currentTab = 3;
            if (hostItems != null && hostItems.size() > 0) {
                refreshList(hostItems);
            } else {
                loadData();
            }
        }
    }

    private void loadData() {
        // The loading view is shown first; the callback made by listCallbackFor, or listCallback
        // on failure, dismisses it.
        showLoadingView();
        if(currentTab == 1) {
            xmlyapi.TimeFormatter.loadCategories(listCallbackFor(1));
        } else if(currentTab == 2) {
            xmlyapi.TimeFormatter.loadLives(listCallbackFor(2));
        } else if(currentTab == 3) {
            xmlyapi.TimeFormatter.loadHosts(listCallbackFor(3));
        }
    }

    private void refreshList(final List<XmlyNewBaseItem> data) {
        if (handler == null) return;
        // Views are updated on handler. The adapter mode comes from currentTab at the moment the
        // runnable runs, not when it was posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listAdapter == null) {
                    return;
                }

                if (data != null && data.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                listAdapter.setMode(currentTab);
                listAdapter.setItems(data);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    private void updateTheme() {
        // Tab labels are gray when unchecked and use the accent color when checked.
        categoryRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        liveRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        hostRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        // The same source drawable is passed to applyAlphaToDrawable once per radio, and each
        // radio gets the drawable returned by its own call.
        Drawable bt    = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
        Drawable bt0    = ThemeUtils.applyAlphaToDrawable(bt, ThemeColors.accentTertiary);
        Drawable bt1    = ThemeUtils.applyAlphaToDrawable(bt, ThemeColors.accentTertiary);
        Drawable bt2    = ThemeUtils.applyAlphaToDrawable(bt, ThemeColors.accentTertiary);
        categoryRadio.setBackground(bt0);
        liveRadio.setBackground(bt1);
        hostRadio.setBackground(bt2);
    }


}
