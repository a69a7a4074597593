/*
 * Shows the QingTing FM home screen as two radio-button tabs over one pull-to-refresh list: a
 * station tab and a category tab. When the activity is created it fetches channels. On success,
 * channelCallback stores the access token in TokenStore and then requests stations, and each later
 * request reads that token back, so the channel call has to succeed first. Station and category
 * responses go into the stations and categories fields. refreshList then posts them to the list
 * adapter on the handler, with a mode value that the adapter receives through setMode. Tapping a
 * row pushes a detail fragment through FragmentNavigator, and a fragment-hide message redraws the
 * current tab.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.qingtingfm.search.FragQingTingSearchMain;

import app.adapter2.MainMenuAdapter;
import app.api.QingTingApi;
import app.api.TokenStore;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import auth.AccessToken;
import qingting.CategoryItem;
import qingting.HeaderMenuItem;
import items.ListItem;

/**
 * cview, vptrList, vptrBox and the loading and empty view helpers are not declared here and are
 * inherited from FragTabQingTingBase.
 */
public class FragQingTingFMMain extends FragTabQingTingBase {
    private Button backButton = null;
    private Button moreButton = null;
    private TextView title = null;

    private LinearLayout tabLayout;
    private RadioGroup radioGroup = null;
    private RadioButton stationRadio = null;
    private RadioButton favoriteRadio = null;
    /**
     * Index of the selected tab. The values 0 and 1 are also used as child positions of radioGroup
     * in the checked-change listener.
     */
    private int currentTab = TAB_STATIONS;
    public static final int TAB_STATIONS = 0;
    public static final int TAB_CATEGORIES = 1;

    /**
     * Rows of the station tab: three fixed header items followed by the rows of the last
     * successful stations response. An empty list makes onTabSelected fetch again.
     */
    public List<ListItem> stations = new ArrayList<>();
    /**
     * Rows of the category tab, replaced by each non-null categories response. An empty list
     * triggers a fetch when the tab is chosen.
     */
    public List<ListItem> categories = new ArrayList<>();
    /**
     * Bound to the looper of the thread that creates the fragment. It runs adapter updates and the
     * 15-second loading-view timeouts on that thread.
     */
    private Handler handler = new Handler();

    private Resources resources = null;
    Drawable radioDrawable = null;


    public FragQingTingFMMain() {

    }

    private MainMenuAdapter createListAdapter() {
        MainMenuAdapter adapter = new MainMenuAdapter(getActivity());
        return adapter;
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter, so any wrapper is unwrapped here to
     * reach the MainMenuAdapter. This returns null before onActivityCreated sets the adapter.
     */
    private MainMenuAdapter getListAdapter() {
        MainMenuAdapter adapter;
        if (vptrList.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter wrap = (HeaderViewListAdapter) vptrList.getAdapter();
            adapter = (MainMenuAdapter) wrap.getWrappedAdapter();
        } else {
            adapter = (MainMenuAdapter) vptrList.getAdapter();
        }
        return adapter;
    }

    /**
     * Null entries are ignored, so the list keeps its current rows. The adapter update is posted
     * to the handler so it runs on the handler's thread whichever thread the caller is on. Callers
     * pass TAB_STATIONS or TAB_CATEGORIES as mode.
     */
    private void refreshList(final int mode, final List<ListItem> entries) {
        if (entries == null) {
            return;
        }
        if (handler == null) {
            dismissLoadingView();
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MainMenuAdapter adapter = getListAdapter();
                if (adapter != null) {
                    adapter.setMode(mode);
                    adapter.setEntries(entries);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * First step of loading. A successful channel call yields the AccessToken that every later
     * request reads from TokenStore, and then the station load starts. On failure the empty view
     * and a failure toast appear and no stations are requested.
     */
    QingTingApi.ChannelCallback channelCallback = new QingTingApi.ChannelCallback() {
        @Override
        public void onSuccess(AccessToken token) {
            TokenStore.getInstance().setToken(token);
            loadStations();
        }

        @Override
        public void onError(Throwable error) {
            dismissLoadingView();
            showEmptyView(true);
            // Any exception thrown while showing the toast is swallowed, so the error path never
            // propagates one.
            try {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("qingtingfm_Search_failed"));
            } catch (Exception ignored) {

            }
        }
    };

    /**
     * Handles the stations response. The onSuccess parameter named categories shadows the field,
     * and its rows are copied into stations.
     */
    QingTingApi.CategoryCallback stationsCallback = new QingTingApi.CategoryCallback() {
        @Override
        public void onError(Throwable error) {
            dismissLoadingView();

            // The empty view appears only when no earlier stations are held, so a failed reload
            // keeps the old rows on screen.
            if (stations == null || stations.size() <= 0) {
                showEmptyView(true);
            }

            try {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("qingtingfm_Search_failed"));
                refreshList(TAB_STATIONS, stations);
            } catch (Exception ignored) {

            }
        }

        @Override
        public void onSuccess(List<ListItem> categories) {
            dismissLoadingView();
            // Cleared before the headers are added again, so a repeated response does not
            // duplicate them.
            stations.clear();

            // The three header rows are prepended only when the response has items. Example: a
            // response of 5 items gives 8 rows, with headers at positions 0 to 2. An empty
            // response leaves stations empty and shows the empty view.
            if (categories != null && categories.size() > 0) {
                HeaderMenuItem header = new HeaderMenuItem();
                // FragQingTingStationDetails uses this id for its paged query. The ranking header
                // is recognised there by its localized name, not by id.
                header.id = 0L;
                header.name = header.title = ThemeUtils.getLocalizedText("qingtingfm_Ranking_List");
                header.disabled = false;
                stations.add(header);

                header = new HeaderMenuItem();
                header.id = 1242L;
                header.name = header.title = ThemeUtils.getLocalizedText("qingtingfm_States_Station");
                header.disabled = false;
                stations.add(header);

                header = new HeaderMenuItem();
                header.id = 1243L;
                header.name = header.title = ThemeUtils.getLocalizedText("qingtingfm_Net_Station");
                header.disabled = false;
                stations.add(header);
            } else {
                showEmptyView(true);
            }

            // The list is cleared and refilled on each response. onTabSelected only reloads while
            // stations is empty.
            if( categories != null ) {
                stations.addAll(categories);
            }
            refreshList(TAB_STATIONS, stations);
        }
    };

    /**
     * Handles the category tab response. The onSuccess parameter shadows the categories field,
     * hence the qualified assignment below.
     */
    QingTingApi.CategoryCallback categoriesCallback = new QingTingApi.CategoryCallback() {
        @Override
        public void onError(Throwable error) {
            dismissLoadingView();

            if (categories == null || categories.size() <= 0) {
                showEmptyView(true);
            }

            try {
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("qingtingfm_Search_failed"));
                refreshList(TAB_CATEGORIES, categories);
            } catch (Exception ignored) {

            }
        }

        @Override
        public void onSuccess(List<ListItem> categories) {
            dismissLoadingView();

            // An empty non-null list still replaces the field and is drawn, so the tab shows an
            // empty list together with the empty view.
            if (categories == null || categories.size() <= 0) {
                showEmptyView(true);
            }

            // The field is replaced by the response only when it is not null. refreshList ignores
            // null, so the old rows stay on screen.
            if (categories != null) {
                FragQingTingFMMain.this.categories = categories;
            }
            refreshList(TAB_CATEGORIES, categories);
        }
    };

    /**
     * Entry point of loading, run from onActivityCreated.
     */
    private void loadChannels() {
        QingTingApi.getChannels(channelCallback);
    }

    /**
     * Needs the token that channelCallback stored, so getToken() must be non-null here. The
     * delayed dismiss hides the loading view after 15 seconds even if no callback arrives. It is
     * not cancelled, so it also fires after a response has already dismissed the view.
     */
    private void loadCategories() {
        showLoadingView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 15000);
        showEmptyView(false);
        QingTingApi.getCategories(TokenStore.getInstance().getToken().accessToken, categoriesCallback);
    }

    /**
     * Switches currentTab, then shows cached rows if any are held and fetches them otherwise. A
     * checkedId matching neither button leaves currentTab unchanged. The indicator is redrawn in
     * every case.
     */
    private void onTabSelected(int checkedId) {
        if (checkedId == stationRadio.getId()) {
            currentTab = TAB_STATIONS;
            if (stations != null && stations.size() > 0) {
                refreshList(currentTab, stations);
            } else {
                loadStations();
            }
        } else if (checkedId == favoriteRadio.getId()) {
            currentTab = TAB_CATEGORIES;
            if (categories != null && categories.size() > 0) {
                refreshList(currentTab, categories);
            } else {
                loadCategories();
            }
        }
        updateTabIndicator(currentTab);
    }

    /**
     * The tinted drawable is built once and cached in radioDrawable. Both buttons lose their
     * background first, so only the selected one shows the indicator, and an unknown tab id leaves
     * both cleared.
     */
    private void updateTabIndicator(int tab_id){
        if (radioDrawable == null) {
            radioDrawable = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            radioDrawable = ThemeUtils.applyAlphaToDrawable(radioDrawable, ThemeColors.primaryColor);
        }
        stationRadio.setBackground(null);
        favoriteRadio.setBackground(null);
        if (radioDrawable != null) {
            if (tab_id == TAB_STATIONS) {
                stationRadio.setBackground(radioDrawable);
            } else if (TAB_CATEGORIES == tab_id) {
                favoriteRadio.setBackground(radioDrawable);
            }
        }
    }

    /**
     * Relies on the views that initView looked up. It marks the station tab, matching the default
     * currentTab.
     */
    private void updateTheme() {
        RelativeLayout contentLayout = (RelativeLayout) cview.findViewById(R.id.vcontent);
        contentLayout.setBackgroundColor(ThemeColors.contentBgColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBgColor);
        stationRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        favoriteRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        updateTabIndicator(TAB_STATIONS);
    }

    /**
     * Also reached from channelCallback once the token is stored. It follows the same timeout and
     * token rule as loadCategories.
     */
    public void loadStations() {
        showLoadingView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 15000);
        showEmptyView(false);
        QingTingApi.getStations(TokenStore.getInstance().getToken().accessToken, stationsCallback);
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        // After onTabSelected, the button at index currentTab is checked again. If the checked id
        // matched neither known button, the previously selected tab is re-checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabSelected(checkedId);

                RadioButton btn = (RadioButton) radioGroup.getChildAt(currentTab);
                if (btn != null) {
                    btn.setChecked(true);
                }
            }
        });

        // Pull-to-refresh and load-more only end the gesture. Neither reloads data on this screen.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }
        });

        vptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Rows are read from the field lists by position, so position must equal the row's
                // index in the list last given to the adapter. A disabled station row is ignored.
                if( currentTab == TAB_STATIONS ) {
                    HeaderMenuItem info = (HeaderMenuItem) stations.get(position);
                    if (info.disabled) {
                        return;
                    }
                    FragQingTingStationDetails station = new FragQingTingStationDetails();
                    station.setStationInfo(info);

                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, station, true);
                } else if( currentTab == TAB_CATEGORIES ) {
                    CategoryItem info = (CategoryItem) categories.get(position);
                    FragQingTingdianBoClassifyInfo classInfo = new FragQingTingdianBoClassifyInfo();
                    classInfo.setCategriesItem(info);

                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, classInfo, true);
                }

                FragmentNavigator.attachFragment(getActivity(), FragQingTingFMMain.this);
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.adjustForStatusBar(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        title = (TextView) cview.findViewById(R.id.vtitle);

        tabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.VISIBLE);
        radioGroup = (RadioGroup) cview.findViewById(R.id.vradio_group);
        stationRadio = (RadioButton) cview.findViewById(R.id.radio_one);
        favoriteRadio = (RadioButton) cview.findViewById(R.id.radio_two);

        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        stationRadio.setText(ThemeUtils.getLocalizedText("qingtingfm_Station"));
        favoriteRadio.setText(ThemeUtils.getLocalizedText("qingtingfm_Favorite"));
        title.setText(ThemeUtils.getLocalizedText("qingtingfm_QINGTINGFM"));
        initPTRBox(cview);
        setEmptyText(cview, ThemeUtils.getLocalizedText("qingtingfm_NO_Result"));
        showEmptyView(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is set before loadChannels, so refreshList finds it when the first response
        // is posted.
        vptrList.setAdapter(createListAdapter());
        loadChannels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // cview outlives view destruction and is reused. A view that has a parent cannot be added
        // to another, so it is detached first. initView runs before bindSlots and initUtils
        // because both use the views it looks up.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qingting_main, null);
        } else {
            if (cview.getParent() != null) {
                ViewGroup parent = (ViewGroup) cview.getParent();
                parent.removeView(cview);
            }
        }

        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    /**
     * Back calls goBack, and the more button opens the search fragment on top of this one.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                goBack();
            } else if (v == moreButton) {
                FragQingTingSearchMain search = new FragQingTingSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, search, true);
                FragmentNavigator.attachFragment(getActivity(), FragQingTingFMMain.this);
            }
        }
    };

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // On a fragment-hide message, the current tab's rows are pushed to the adapter again
        // through the handler. vptrList is checked in case the view has not been set up yet.
        if (arg instanceof MessageMenuObject) {
            if (((MessageMenuObject) arg).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if( vptrList == null ) {
                            return;
                        }

                        if( currentTab == TAB_STATIONS ) {
                            refreshList(currentTab, stations);
                        } else if( currentTab == TAB_CATEGORIES ) {
                            refreshList(currentTab, categories);
                        }
                    }
                });
            }
        }
    }
}
