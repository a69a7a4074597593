/*
 * Shows one radio category as an alphabetical list with a sticky section header and a letter side
 * bar. For the country category it also shows a second "By country" tab. setSearchParams must run
 * before the view is created, because initView and bindSlots read genreType and the refresh path
 * reads currentItem. onCreateView builds the view once and runs initView, bindSlots and initUtils
 * in that order. Each tab fetches its list through RadioNetApi, dataCallback appends the results
 * to that tab's list, and one RadioTypeAdapter is pointed at whichever list belongs to the current
 * tab.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.tidal.ui.TidalTracksAdapter2;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.custom_view.SideBar;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import app.lang.ThemeUtils;
import radio.ui.RadioTypeAdapter;
import categories.RadioCategories;
import apicategory.ApiCategory;
import app.settings.ThemeColors;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragTypeSeeall extends FragTabRadioNetBase {

    private String title = "";
    private String genreType;
    RadioItem currentItem;
    private RadioGroup tabGroup = null;
    private RadioButton tabAllButton = null;
    private RadioButton tabCountryButton = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private Handler handler = new Handler();
    FragmentActivity activity;
    private Resources resources = null;
    private TextView subtitleView = null;
    private TextView emptyView = null;
    private TextView tabTitleView = null;
    private TextView tabOneView = null;
    private TextView tabTwoView = null;
    private TextView footerView = null;
    private ExpendListView listContainer = null;
    private TidalTracksAdapter2 menuAdapter = null;
    PullableListViewWithControl listView;
    PullToRefreshLayout refreshLayout;
    RadioNetApi radioApi;
    private LinearLayout titleLayout;
    private SideBar sideBar;
    private TextView sectionTitle;
    RadioTypeAdapter adapter;
    /**
     * Country-tab rows; paged results are appended here and the list is created once in
     * onCreateView.
     */
    private List<RadioItem> countryItems;
    private List<RadioItem> allItems;
    /**
     * Page counters start at 1, and each tab advances its own counter on refresh.
     */
    int allPage = 1;
    int countryPage = 1;
    /**
     * 1 means the A-Z tab and 2 means the country tab; it selects both the list used for clicks
     * and the request made on refresh.
     */
    int currentTab = 1;
    /**
     * Starts at -1 so the first onScroll call always resets the header margin and text.
     */
    private int lastFirstVisible = -1;
    /**
     * The back button pops this fragment; the more button pushes the search screen and then
     * attaches this fragment again.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == moreButton) {
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, new FragSearchMain(), true);
                FragmentNavigator.attachFragment(getActivity(), FragTypeSeeall.this);
            }
        }
    };
    RadioNetApi.RadioCallback dataCallback = new RadioNetApi.RadioCallback() {

        @Override
        public void onError(Throwable e) {
            // On failure the lists are left unchanged; the tab's page counter steps back, so the
            // next pull asks for the failed page again.
            dismissLoadingView();
            vptrBox.loadmoreCompleted();
            // The counter never drops below 1; for example allPage 3 becomes 2, but 1 stays 1.
            if (currentTab == 1 && allPage > 1) {
                allPage--;
            } else if (currentTab == 2 && countryPage > 1) {
                countryPage--;
            }
        }

        // Unpaged results are ignored; only onPagedResult changes the lists.
        @Override
        public void onResult(String response, int apiCategory, List<RadioItem> data) {

        }

        @Override
        public void onPagedResult(final String response, final int apiCategory, final int listType, final List<RadioItem> data) {
            // The work is posted through handler so the list mutation and adapter notification run
            // together on the handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingView();
                    vptrBox.loadmoreCompleted();
                    // Sort letters are assigned before the rows are stored, because the header,
                    // the side bar and the letter lookups all read them.
                    List<RadioItem> results = RadioNetApi.assignSortLetters(data);
                    // The target list comes from the request's listType, not from currentTab, so a
                    // page that arrives after a tab switch still lands in its own list. New rows
                    // are appended, so each page extends the list.
                    if(listType == 1){
                        allItems.addAll(results);
                    } else if(listType == 2){
                        countryItems.addAll(results);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * Tab 1 opens a genre screen for the clicked row. Tab 2 opens the cities of the clicked
     * country, passing the country category with the row's English system name. Both push the new
     * fragment and then attach this one.
     */
    private void openItem(int position, List<RadioItem> data){
        if(currentTab == 1){
            FragGenreType fragGenreType = new FragGenreType();
            RadioItem item = data.get(position);
            fragGenreType.setGenreData(genreType, item, item.title);
            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragGenreType, true);
            FragmentNavigator.attachFragment(getActivity(), this);
        } else if (currentTab == 2){
            FragCitiesByCountry citiesByCountry = new FragCitiesByCountry();
            RadioItem selectedCountryItem = adapter.getItems().get(position);
            String countryName = selectedCountryItem.title;
            citiesByCountry.setSourceInfo(RadioCategories.COUNTRY_CATEGORY, selectedCountryItem.api_systemEnglish, countryName);
            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, citiesByCountry, true);
            FragmentNavigator.attachFragment(getActivity(), this);
        }
    }

    Drawable tabBackground = null;

    /**
     * Builds the tinted tab drawable lazily, on first use, and then reuses it. The same instance
     * is moved between the two buttons: both are cleared first, and only the current tab's button
     * gets it.
     */
    private void updateTabBackground() {
        if (tabBackground == null) {
            Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            tabBackground = ThemeUtils.mutateDrawable(drawable);
            tabBackground = ThemeUtils.applyAlphaToDrawable(tabBackground, ThemeColors.primaryColor);
        }

        tabAllButton.setBackground(null);
        tabCountryButton.setBackground(null);

        if (tabBackground != null) {
            if (currentTab == 1) {
                tabAllButton.setBackground(tabBackground);
            } else if (currentTab == 2) {
                tabCountryButton.setBackground(tabBackground);
            }
        }
    }

    /**
     * Both buttons get a checked-state color list built from grayLabel and accentTertiary, so
     * their text color follows the radio selection without further calls.
     */
    private void updateTabTextColor() {
        tabAllButton.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        tabCountryButton.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
    }

    private void updateNormalTheme() {
        updateTabTextColor();
        updateTabBackground();
    }

    private void updateTheme() {
        updateNormalTheme();
    }

    /**
     * Scans the adapter rows linearly and returns the first index whose uppercased sort letter
     * matches, or -1 when there are no rows or no match. For example, with sort letters "a", "B",
     * "B" and letter 'B', it returns 1. Only the row side is uppercased, so a lowercase argument
     * will not match an uppercased row.
     */
    public int getPositionForLetter(int letter) {
        if (adapter.getItems() == null || adapter.getItems().size() == 0)
            return -1;

        for (int i = 0; i < adapter.getItems().size(); i++) {
            String sortChar = adapter.getItems().get(i).getSortLetters().toUpperCase();
            char firstChar = sortChar.charAt(0);
            if (firstChar == letter) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the first character of the row's sort letter as an int, unconverted, or -1 for an
     * empty list or an out-of-range position. A position one past the last row, as when the last
     * row is the first visible one, gives -1.
     */
    public int getLetterForPosition(int position) {
        if (adapter.getItems() == null || adapter.getItems().size() == 0)
            return -1;

        if (position < 0 || position >= adapter.getItems().size()) {
            return -1;
        }

        return (adapter.getItems().get(position).getSortLetters().charAt(0));
    }

    /**
     * Stores the inputs that initView, bindSlots and the refresh requests read; call this before
     * the fragment's view is created.
     */
    public void setSearchParams(String genreType, RadioItem currentItem, String title) {
        this.genreType = genreType;
        this.currentItem = currentItem;
        this.title = title;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        // Pulling is switched off in both directions on the list itself.
        listView.setCanPullDown(false);
        listView.setCanPullUp(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(currentTab == 1){
                    openItem(position, allItems);
                } else {
                    openItem(position, countryItems);
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (adapter.getItems() == null || adapter.getItems().size() == 0) {
                    return;
                }

                // These values are the letters of the first two visible rows and the first index
                // of the second row's letter. When that index equals firstVisibleItem + 1, the
                // second row starts a new section.
                int firstVisibleLetter = getLetterForPosition(firstVisibleItem);
                int secondVisibleLetter = getLetterForPosition(firstVisibleItem + 1);
                int secondVisibleLetterPos = getPositionForLetter(secondVisibleLetter);
                // The header is only reset and relabelled when the first visible row changes, so
                // repeated scroll callbacks within one row leave the push offset alone.
                if (firstVisibleItem != lastFirstVisible) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                            .getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    int pos = getPositionForLetter(firstVisibleLetter);
                    sectionTitle.setText(adapter.getItems().get(pos)
                            .getSortLetters());
                }

                // With rows A, A, B and firstVisibleItem 1, letter B first appears at position 2,
                // which is 1 + 1, so the header is pushed by the next section.
                if (secondVisibleLetterPos == (firstVisibleItem + 1)) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        // A negative top margin slides the header up. With titleHeight 40 and a
                        // first child whose bottom is at 25, topMargin becomes -15.
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(params);
                        } else {
                            // The layout is only reset when a push offset is still set, which
                            // avoids a layout pass on every scroll event.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                lastFirstVisible = firstVisibleItem;
            }
        });

        // Switching tabs points the adapter at that tab's list. The first page is fetched only
        // while that list is empty, so a list that was already loaded is kept across switches and
        // just redrawn.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == tabAllButton.getId()) {
                    currentTab = 1;
                    adapter.setItems(allItems);
                    if(allItems.size() == 0){
                        showLoadingView(ThemeUtils.getLocalizedText("radionet_Searching"));
                        // The values 1 here and 2 for the country tab match the listType values
                        // that onPagedResult checks to choose the target list.
                        radioApi.getCategoryList(genreType, 1, dataCallback);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else if (checkedId == tabCountryButton.getId()) {
                    currentTab = 2;
                    adapter.setItems(countryItems);
                    if(countryItems.size() == 0){
                        // The country list of this category is requested under another category name
                        String queryByName = genreType;
                        if(genreType.equals(RadioCategories.COUNTRY_CATEGORY)){
                            queryByName = RadioCategories.COUNTRY_QUERY_CATEGORY;
                        }
                        showLoadingView(ThemeUtils.getLocalizedText("radionet_Searching"));
                        radioApi.getCategoryList(queryByName, 2, dataCallback);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                updateTabBackground();
            }
        });

        // A blank letter is ignored. When the adapter finds a section, setSelection jumps to it at
        // once and smoothScrollToPosition follows; -1 means no row has that letter.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (StringUtils2.isBlank(s)) {
                    return;
                }
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                    listView.smoothScrollToPosition(position);
                }
            }
        });

        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The page counter is raised before the request, so the first refresh asks for
                // page 2; onError lowers it again if the request fails.
                if (currentTab == 1) {
                    allPage++;
                    showLoadingView();
                    radioApi.getStationsByCategory(genreType, currentItem.api_systemEnglish, ApiCategory.ALPHABETICAL, allPage + "", 1, dataCallback);
                } else if (currentTab == 2) {
                    // The country list of this category is requested under another category name
                    String queryByName = genreType;
                    if(genreType.equals(RadioCategories.COUNTRY_CATEGORY)){
                        queryByName = RadioCategories.COUNTRY_QUERY_CATEGORY;
                    }
                    countryPage++;
                    showLoadingView();
                    // The country tab requests BY_COUNTRY ordering under the mapped category name,
                    // and the A-Z tab requests ALPHABETICAL ordering; both need currentItem to be
                    // set.
                    radioApi.getStationsByCategory(queryByName, currentItem.api_systemEnglish, ApiCategory.BY_COUNTRY, countryPage + "", 2, dataCallback);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // Initialy display tab as requested
        if(currentTab == 1){
            // Checking the A-Z button selects that tab in the radio group; the adapter is then
            // pointed at allItems and loaded if empty, as in the tab listener.
            tabGroup.check(tabAllButton.getId());
            adapter.setItems(allItems);
            if(adapter.getItems().size() == 0){
                showLoadingView();
                radioApi.getCategoryList(genreType, 1, dataCallback);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void goBack() {
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void initUtils() {
        // The theme is applied last, after setupView, because it colours the tab buttons found in
        // initView.
        super.initUtils();
        ViewUtils.setupView(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        sectionTitle = (TextView) cview.findViewById(R.id.title_layout_catalog);
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        // The page and pull-to-refresh helpers from the base class are set up here, and bindSlots
        // later uses vptrBox.
        initPageView(cview);
        titleView.setText(title);
        listView = cview.findViewById(R.id.content_view);
        // activity is assigned in onCreateView before initView runs; it would be null here if that
        // order changed.
        adapter = new RadioTypeAdapter(activity, -1);
        listView.setAdapter(adapter);
        refreshLayout = cview.findViewById(R.id.refresh_view);
        initPTRBox(cview);
        listView.setCanPullDown(false);
        tabGroup = (RadioGroup) cview.findViewById(R.id.rg_tab);
        tabAllButton = (RadioButton) cview.findViewById(R.id.radio_one);
        tabCountryButton = (RadioButton) cview.findViewById(R.id.radio_two);
        titleLayout = (LinearLayout) cview.findViewById(R.id.title_layout);
        sideBar = (SideBar) cview.findViewById(R.id.sidrbar);
        sideBar.setVisibility(View.VISIBLE);
        tabAllButton.setText(ThemeUtils.getLocalizedText("radionet_A_Z"));
        tabCountryButton.setText(ThemeUtils.getLocalizedText("radionet_By_country"));
        // The tab group is only visible for the country category. Other categories show just the
        // A-Z list, since currentTab stays 1 and the country tab cannot be chosen.
        if(genreType.equals(RadioCategories.COUNTRY_CATEGORY)){
            tabGroup.setVisibility(View.VISIBLE);
        } else {
            tabGroup.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in cview, so a recreated view returns the same view, lists
        // and page counters instead of starting over.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_radiode_type, null);
            activity = getActivity();
            radioApi = new RadioNetApi();
            allItems = new ArrayList<>();
            countryItems = new ArrayList<>();
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only a fragment-hide menu message triggers the posted refresh, and it notifies
        // menuAdapter only when one is set.
        if (data instanceof MessageMenuObject
                && (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE)) {

            if (handler == null)
                return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (menuAdapter != null)
                        menuAdapter.notifyDataSetChanged();
                }
            });

        }
    }

}
