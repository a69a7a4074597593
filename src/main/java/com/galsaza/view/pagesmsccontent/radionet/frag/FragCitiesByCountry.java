/*
 * Shows a list of radio items for one source, sorted by letter, with a side letter bar and a
 * header that sticks to the top showing the letter of the first visible group. setSourceInfo must
 * run before the view is created. onCreateView builds the view once; initView then finds the
 * widgets, bindSlots wires the listeners and starts the first load, and initUtils applies styling.
 * Loaded pages arrive through loadCallback, which appends them to one of two lists (A-Z or by
 * country); the shared adapter shows one of these lists according to currentTab. Tapping a row
 * pushes a FragGenreType page for that item above this fragment.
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

import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.tidal.ui.TidalTracksAdapter2;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import catalog.RadioCategories;
import radiotype.ApiCategory;
import radio.ui.RadioTypeAdapter;
import ui.ViewUtils;

public class FragCitiesByCountry extends FragTabRadioNetBase {

     PullableListViewWithControl listView;
     PullToRefreshLayout refreshLayout;
     RadioTypeAdapter listAdapter;
     RadioNetApi dataLoader;
     FragmentActivity activity;
    /**
     * Items for the A-Z tab (currentTab 1). The list is created in onCreateView and only ever
     * appended to, and the adapter is handed this same list, so new items appear after
     * notifyDataSetChanged.
     */
    private List<RadioItem> azItems;
    /**
     * Items for the by-country tab (currentTab 2), kept the same way as azItems.
     */
    private List<RadioItem> countryItems;
    /**
     * Set by setSourceInfo. Only the first getCities call in bindSlots reads it.
     */
    String sourceName = "";
    RadioItem currentItem;
    private String pageTitle = "";
    /**
     * Set by setSourceInfo and sent with every list request and to the genre page. When it equals
     * RadioCategories.MERGED_CATEGORY, by-country requests swap it for
     * RadioCategories.COUNTRY_CATEGORY.
     */
    private String categoryId;
    private RadioGroup tabGroup = null;
    private RadioButton azTab = null;
    private RadioButton countryTab = null;
    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private Handler handler = new Handler();
    private Resources resources = null;
    private TextView subtitleView = null;
    private TextView emptyTextView = null;
    private TextView headerTextView = null;
    private TextView labelTextView = null;
    private TextView footerTextView = null;
    private TextView captionTextView = null;
    private ExpendListView listContainer = null;
    private TidalTracksAdapter2 hideRefreshAdapter = null;
    private SideBar sideBar;
    private TextView letterTitleView;
    private LinearLayout titleLayout;
    /**
     * Page counters for each tab, starting at 1. onRefresh raises a counter before asking for that
     * page, and onError lowers it again but never below 1.
     */
    int azPage = 1;
    int countryPage = 1;
    /**
     * Which list the adapter shows: 1 is A-Z and 2 is by country. Item clicks, refresh, error
     * rollback and tab highlighting all branch on it.
     */
    int currentTab = 1;
    /**
     * -1 matches no real position, so the first onScroll call always resets the sticky header and
     * fills in its letter.
     */
    private int lastFirstVisible = -1;
    /**
     * Tinted tab background, built once on first use and then moved between the two tabs.
     */
    Drawable selectedTabDrawable = null;
    /**
     * Back pops the top fragment. The more button pushes the search page and then reattaches this
     * fragment through FragmentNavigator.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (arg0 == backButton) {
                FragmentNavigator.popTopFragment(getActivity());

            } else if (arg0 == moreButton) {
                FragSearchMain frag = new FragSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragCitiesByCountry.this);
            }

        }
    };

    /**
     * position is an index into the list passed in, so callers must pass the list the adapter is
     * currently showing. The genre page receives categoryId, the item and the item's title.
     */
    private void openGenre(int position, List<RadioItem> list) {
        FragGenreType frag = new FragGenreType();
        RadioItem item = list.get(position);
        frag.setGenreData(categoryId, item, item.title);
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
        FragmentNavigator.attachFragment(getActivity(), FragCitiesByCountry.this);
    }

    /**
     * Both backgrounds are cleared first, so only the current tab keeps the highlight. A
     * currentTab other than 1 or 2 leaves both tabs bare.
     */
    private void applyTabHighlight() {
        if (selectedTabDrawable == null) {
            selectedTabDrawable = ThemeUtils.applyAlphaToDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color), ThemeColors.primaryColor);
        }

        azTab.setBackground(null);
        countryTab.setBackground(null);
        if(selectedTabDrawable != null) {
            if (currentTab == 1) {
                azTab.setBackground(selectedTabDrawable);
            } else if (currentTab == 2) {
                countryTab.setBackground(selectedTabDrawable);
            }
        }
    }

    /**
     * Each tab gets a color state list built from two theme colors keyed on checked state, so the
     * text color follows the RadioGroup selection without further calls.
     */
    private void applyTabTextColor() {
        azTab.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
        countryTab.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary));
    }

    private void updateNormalTheme() {
        applyTabTextColor();
        applyTabHighlight();
    }


    private void updateTheme() {
        updateNormalTheme();
    }


    /**
     * Linear scan for the first item whose upper-cased first sort letter equals the given char
     * code. For example, with sort letters a, b, b and letter 66 ('B') it returns 1. It returns -1
     * for an empty list or when nothing matches, including when letter is -1.
     */
    public int findPositionForLetter(int letter) {
        if(listAdapter.getItems()!=null && listAdapter.getItems().size()!=0){
            for(int i=0; i<listAdapter.getItems().size();i++) {
                char firstChar = listAdapter.getItems().get(i).getSortLetters().toUpperCase().charAt(0);
                if(firstChar == letter) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the char code of the item's first sort letter as stored, with no upper-casing. It
     * returns -1 when the list is empty or position is outside it. onScroll passes the result to
     * findPositionForLetter.
     */
    public int getLetterForPosition(int position) {
        if(listAdapter.getItems()!=null && listAdapter.getItems().size()!=0) {
            if(position>=0 && position<listAdapter.getItems().size()){
                return listAdapter.getItems().get(position).getSortLetters().charAt(0);
            }
        }
        return -1;
    }

    /**
     * Call before the view is created. initView shows the title, and bindSlots uses categoryId and
     * source for the first load.
     */
    public void setSourceInfo(String categoryId, String source, String title) {
        this.categoryId = categoryId;
        this.sourceName = source;
        this.pageTitle = title;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        listView.setCanPullDown(false);
        listView.setCanPullUp(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View view1, int i, long l) {
                // The list is picked by currentTab, the same rule that chose the adapter's list,
                // so the clicked position indexes the rows on screen.
                if (currentTab == 1) {
                    openGenre(i, azItems);
                } else {
                    openGenre(i, countryItems);

                }

            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 该方法会一直监听ListView的滚动情况
                if (listAdapter.getItems() == null || listAdapter.getItems().size() == 0) {
                    return;
                }
                // section is the letter of the top row and nextSection that of the row below it.
                // When the top row is the last one, getLetterForPosition yields -1,
                // findPositionForLetter then returns -1, and no push happens.
                int section = getLetterForPosition(firstVisibleItem);

                int nextSection = getLetterForPosition(firstVisibleItem + 1);
                // 找到该字母首次出现的位置
                int nextSecPosition = findPositionForLetter(nextSection);
                // This runs only when the top row changes. The header drops back to margin 0 and
                // shows the sort letters of the first row in the top row's letter group.
                if (firstVisibleItem != lastFirstVisible) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                    params.topMargin = 0;
                    titleLayout.setLayoutParams(params);
                    // 获取当前第一个可见条目的position，并以此获取A-Z中的一个字符，赋值给吸顶的TextView
                    int  pos = findPositionForLetter(section);
                    letterTitleView.setText(listAdapter.getItems().get(pos).getSortLetters());
                }
                if (nextSecPosition == firstVisibleItem + 1) { // 如果下个section的位置，刚好为当前第一个可见条目的下一个条目
                    View childView = view.getChildAt(0); // 获取当前第一个可见的条目
                    if (childView != null) {
                        int titleHeight = titleLayout.getHeight(); // 获取标题的高度
                        int bottom = childView.getBottom(); // 获取当前第一个可见条目的bottom值
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                        if (bottom < titleHeight) { // 更改标题的topMargin值，实现A-Z，随着ListView上滑而帖推上效果
                            // bottom - titleHeight is negative here, so the header moves up by the
                            // overlap. For example, titleHeight 40 and bottom 25 give topMargin
                            // -15, and at bottom 0 the header is pushed up by its full 40.
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            titleLayout.setLayoutParams(params);
                        } else {
                            // Resetting only when the margin is non-zero avoids a layout request
                            // on every scroll event.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                titleLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                // Stored last so the next call can tell whether the top row changed.
                lastFirstVisible = firstVisibleItem;
            }
        });

        // Switching tabs rebinds the shared adapter to that tab's list. It fetches the category
        // list only while that list is still empty; otherwise it just redraws. The highlight is
        // reapplied after currentTab changes.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == azTab.getId()) {
                    currentTab = 1;
                    listAdapter.setItems(azItems);

                    if (azItems.size() == 0) {
                        dataLoader.getCategoryList(categoryId, currentTab, loadCallback);
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }

                } else if (checkedId == countryTab.getId()) {
                    currentTab = 2;
                    listAdapter.setItems(countryItems);
                    if (countryItems.size() == 0) {
                        String id = categoryId;
                        if (categoryId.equals(RadioCategories.MERGED_CATEGORY)) {
                            id = RadioCategories.COUNTRY_CATEGORY;
                        }
                        dataLoader.getCategoryList(id, currentTab, loadCallback);
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }

                }

                applyTabHighlight();
            }
        });

        // The adapter maps a side bar letter to its first row. setSelection jumps there at once
        // and smoothScrollToPosition then settles the scroll. Blank letters and letters with no
        // rows (-1) are ignored.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {

                if(StringUtils2.isBlank(s)){
                    return;
                }
                // 该字母首次出现的位置
                int position = listAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                    listView.smoothScrollToPosition(position);
                }
            }
        });

        // Paged loading: the tab's page counter is raised before the request so it names the next
        // page. The last argument (1 or 2) matches the tabType values that onPagedResult sorts by.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (currentTab == 1) {
                    azPage++;
                    dataLoader.getStationsByCategory(categoryId, currentItem.api_systemEnglish, ApiCategory.AZ, "" + azPage, 1, loadCallback);
                } else if (currentTab == 2) {
                    String id = categoryId;
                    if (categoryId.equals(RadioCategories.MERGED_CATEGORY)) {
                        id = RadioCategories.COUNTRY_CATEGORY;
                    }
                    countryPage++;
                    dataLoader.getStationsByCategory(id, currentItem.api_systemEnglish, ApiCategory.BY_COUNTRY, "" + countryPage, 2, loadCallback);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // First load, with currentTab still 1. If azTab was not already checked, check() fires the
        // listener above, which may request the A-Z category list. The adapter is then bound to
        // azItems, and if that list is still empty getCities asks for the source's items.
        if (currentTab == 1) {
            tabGroup.check(azTab.getId());
            listAdapter.setItems(azItems);
            if (listAdapter.getItems().size() == 0) {
                dataLoader.getCities(categoryId, sourceName, loadCallback);
            } else {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only paged results are handled. onResult does nothing; on failure the lists keep what they
     * had and the tab's page counter steps back, so the next pull asks for the failed page again.
     */
    RadioNetApi.RadioCallback loadCallback = new RadioNetApi.RadioCallback() {
        @Override
        public void onResult(String source, int startIndex, List<RadioItem> items) {

        }

        @Override
        public void onPagedResult(String source, int page, int tabType, List<RadioItem> list) {
            // Ends the load-more state first, so the indicator stops whatever the result.
            vptrBox.loadmoreCompleted();

            // The list returned by RadioNetApi.assignSortLetters is appended to the list named by
            // tabType, not by currentTab, so a reply that arrives late for the other tab still
            // lands in that tab's own list.
            List<RadioItem> items = RadioNetApi.assignSortLetters(list);
            if (tabType == 1) {
                azItems.addAll(items);
            } else if(tabType == 2){
                countryItems.addAll(items);
            }
            listAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable error) {
            vptrBox.loadmoreCompleted();
            // Only pages above 1 are stepped back, so a failed first load leaves the counter at 1.
            // The tab checked is the one currently shown.
            if (currentTab == 1 && azPage > 1) {
                azPage--;
            } else if (currentTab == 2 && countryPage > 1) {
                countryPage--;
            }
        }
    };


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
        super.initUtils();
        ViewUtils.applyStyle(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        this.letterTitleView = (TextView) this.cview.findViewById(R.id.title_layout_catalog);
        this.resources = WAApplication.sInstance.getResources();
        this.backButton = (Button) this.cview.findViewById(R.id.vback);
        this.titleView = (TextView) this.cview.findViewById(R.id.vtitle);
        this.moreButton = (Button) this.cview.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.VISIBLE);

        {
            // initPageView runs before the list, adapter and refresh box are set up. activity must
            // already be set by onCreateView, because the adapter is built with it.
            initPageView(cview);

            this.titleView.setText(pageTitle);
            this.listView = (PullableListViewWithControl) cview.findViewById(R.id.content_view);
            listAdapter = new RadioTypeAdapter(activity, -1);
            this.listView.setAdapter(listAdapter);

            this.refreshLayout = (PullToRefreshLayout) this.cview.findViewById(R.id.refresh_view);
            initPTRBox(cview);
            this.listView.setCanPullDown(false);
            tabGroup = (RadioGroup) cview.findViewById(R.id.rg_tab);
            azTab = (RadioButton) cview.findViewById(R.id.radio_one);
            countryTab = (RadioButton) cview.findViewById(R.id.radio_two);
            titleLayout = (LinearLayout) cview.findViewById(R.id.title_layout);
            sideBar = (SideBar) cview.findViewById(R.id.sidrbar);
            sideBar.setVisibility(View.VISIBLE);
            azTab.setText(ThemeUtils.getLocalizedText("radionet_A_Z"));
            countryTab.setText(ThemeUtils.getLocalizedText("radionet_By_country"));

            // With the tab bar hidden, tabs change only from code. The side bar stays visible for
            // letter jumps.
            tabGroup.setVisibility(View.GONE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept in cview, and later calls return it unchanged, so lists,
        // page counters and listeners survive the fragment being shown again. The lists are
        // created before initView and bindSlots because bindSlots hands azItems to the adapter and
        // reads its size.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_radiode_type, null);
            activity = getActivity();
            dataLoader = new RadioNetApi();
            azItems = new ArrayList<>();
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
        // On a fragment-hide message, the adapter refresh is posted through handler so it runs on
        // the looper thread handler was created on, not on the notifying thread. Nothing happens
        // while hideRefreshAdapter is null.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (this.handler == null) {
                    return;
                }
                this.handler.post(new Runnable() {
                    public void run() {
                        if (hideRefreshAdapter != null)
                            hideRefreshAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
