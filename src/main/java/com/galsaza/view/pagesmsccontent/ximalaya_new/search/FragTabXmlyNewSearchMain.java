/*
 * Shows a three-tab search screen (albums, persons, voices) whose result list is filled page by
 * page from TimeFormatter search calls. A query starts from the search-history popup, a tab change
 * or a load-more pull, and runs through searchAlbums, searchPersons or searchVoices. It comes back
 * through the matching callback, which posts to handler, adds the page to that tab's cached list
 * and hands the list to the shared XmlySearchAdapter with the tab's view type. The shared keyword,
 * per-tab page counters and hasMore flags, and one loading flag tie these steps together; loading
 * lets only one request run at a time across all tabs. Two mirrored radio groups, one inside the
 * list header and one pinned above it, choose the tab and keep each other checked, and tapping a
 * result opens an album page or starts playback through QueuePlaybackHelper.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.search;

import xmlyapi.AlbumListLoadListener;
import xmlyapi.TimeFormatter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.SearchHistoryPopup;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import app.ximalaya.XmlySearchAdapter;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.adapter.ItemVisibilityScrollListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.MediaFileInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListDetailItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboStationItemInfo;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei.FragTabXmlyNewAlbumListDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * The fields cview, vptrList and vptrBox, the loading view and the options dialog come from the
 * base class. initView must run before bindSlots and updateTheme, because both use the views it
 * looks up.
 */
public class FragTabXmlyNewSearchMain extends FragTabXmlyNewBase {
    /**
     * Buttons of the tab group inflated as the second list header; their pinned top-bar
     * counterparts are albumRadio, personRadio and voiceRadio.
     */
    private RadioButton headerAlbumRadio;
    private RadioButton headerPersonRadio;
    private RadioButton headerVoiceRadio;
    private Button backButton;
    private RelativeLayout searchBoxLayout;
    /**
     * Shows the chosen history text; typing is not taken here, because tapping the surrounding
     * searchBoxLayout opens the history popup instead.
     */
    Button searchButton;
    private TextView titleView;
    /**
     * History popup created with the key "xmly_search"; picking an entry starts a new search on
     * the current tab.
     */
    private SearchHistoryPopup searchHelper;
    /**
     * Pinned tab bar above the list, shown only while the list is scrolled past its first row (see
     * onListScrolled).
     */
    private LinearLayout topTabLayout;
    private TextView searchMsgView;
    private RelativeLayout headerLayout;

    private Button moreButton = null;
    private TextView emptyHintView = null;

    /**
     * True from onCreate until the first onActivityCreated finishes, so the keyword search there
     * runs once per fragment instance and not on every view re-creation.
     */
    private boolean initialLoad = false;
    /**
     * Set when a request is sent and cleared in every callback. It is shared by all three tabs, so
     * while any request is pending, each search method returns at once and the new request is
     * dropped.
     */
    private boolean loading = false;

    /**
     * One-based page numbers per tab. Each resets to 1 when its search method sees a changed
     * keyword or when resetPages runs, and load-more raises it only after a page that brought
     * items.
     */
    private int albumPage = 1;
    private int personPage = 1;
    private int voicePage = 1;
    /**
     * Query shared by all tabs; each search method compares its argument with this value to detect
     * a new query.
     */
    private String keyword = "";
    private String searchSource = "";

    /**
     * Number of items requested per page by every TimeFormatter search.
     */
    private final int pageSize = 50;

    /**
     * Every callback and list update is posted here rather than run directly, so view changes run
     * on this handler's thread in the order they were posted.
     */
    private Handler handler = new Handler();

    /**
     * Second list header, holding headerRadioGroup inside headerTabLayout.
     */
    private View radioHeaderView = null;
    private LinearLayout headerTabLayout = null;
    private RadioGroup headerRadioGroup = null;
    private RadioGroup topRadioGroup = null;
    private RadioButton albumRadio = null;
    private RadioButton personRadio = null;
    private RadioButton voiceRadio = null;
    /**
     * Selected tab: 0 albums, 1 persons, 2 voices. The same number is used as the radio child
     * index in both groups and as the adapter view type.
     */
    private int currentTab = 0;

    /**
     * Accumulated results per tab. Each is null until that tab's first successful page, which
     * becomes the list itself; later pages are appended to it, and resetPages empties it without
     * setting it to null.
     */
    private List<XmlyNewBaseItem> albumItems = null;
    private List<XmlyNewBaseItem> personItems = null;
    private List<XmlyNewBaseItem> voiceItems = null;

    /**
     * True when the tab's last page returned at least one item; load-more advances the page number
     * only while this holds.
     */
    private boolean albumHasMore = false;
    private boolean personHasMore = false;
    private boolean voiceHasMore = false;

    private Resources resources = null;

    public FragTabXmlyNewSearchMain() {
    }

    /**
     * The popup is created here, before onCreateView, because bindSlots attaches its listener on
     * every view creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchHelper = new SearchHistoryPopup(getActivity(), "xmly_search");

        initialLoad = true;
    }

    /**
     * The layout is inflated and its views looked up only once. Later calls reuse cview, first
     * detaching it from its old parent because a view cannot be added to a second parent.
     * Listeners and theme colours are applied again on each call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == cview) {
            cview = inflater.inflate(R.layout.frag_xmly_new_search_main, null);

            initView();
        } else {
            if (null != cview.getParent()) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }

        bindSlots();

        initUtils();

        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh adapter is installed on every call and starts empty; cached tab lists reach it
        // again only through refreshList or a search callback.
        vptrList.setAdapter(createAdapter());

        // After the first call only the list visibility is restored, and no search is repeated.
        if (!initialLoad) {
            vptrList.setVisibility(View.VISIBLE);
            return;
        }

        // The initial album search runs only if keyword already holds non-blank text, which is
        // trimmed first so the request and later comparisons use the same value.
        if (null != keyword && keyword.trim().length() > 0) {
            albumPage = 1;
            keyword = keyword.trim();
            searchAlbums(keyword, false);
        }

        initialLoad = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Closes the history popup if it is still open when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();

        if (searchHelper != null && searchHelper.isShowing()) {
            searchHelper.dismiss();
        }
    }

    /**
     * Looks up every view that bindSlots and updateTheme use later. Two headers are added to
     * vptrList in order: the search box at position 0 and the hidden tab group at position 1. The
     * scroll listener relies on that order.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        searchSource = "";
        moreButton = (Button) cview.findViewById(R.id.vmore);
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        emptyHintView = (TextView) cview.findViewById(R.id.vemptyHint);

        moreButton.setVisibility(View.GONE);

        initPageView(cview);

        topTabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        topRadioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        albumRadio = (RadioButton) cview.findViewById(R.id.radio_one);
        personRadio = (RadioButton) cview.findViewById(R.id.radio_two);
        voiceRadio = (RadioButton) cview.findViewById(R.id.radio_three);
        albumRadio.setText(ThemeUtils.getLocalizedText("ximalaya_Album"));
        personRadio.setText(ThemeUtils.getLocalizedText("ximalaya_Person"));
        voiceRadio.setText(ThemeUtils.getLocalizedText("ximalaya_Voice"));

        searchMsgView = (TextView) cview.findViewById(R.id.vsearch_msg);
        emptyHintView.setText(ThemeUtils.getLocalizedText("ximalaya_No_Results"));

        initPTRBox(cview);

        // The prompt depends only on whether Wi-Fi is switched on, not on actual connectivity.
        // When it is on, a two-line invitation is shown with a grey second line; otherwise the
        // no-Internet message and a different icon are shown.
        WifiManager wifi = (WifiManager) WAApplication.sInstance.getSystemService(Context.WIFI_SERVICE);
        if (wifi.isWifiEnabled()) {
            String space = UserPhoneInfo.getWorldSpace();
            String title = ThemeUtils.getLocalizedText("ximalaya_Search") + space
                    + ThemeUtils.getLocalizedText("ximalaya_your_favorite_voice_n");
            String message = ThemeUtils.getLocalizedText("ximalaya_Search_for") + space
                    + ThemeUtils.getLocalizedText("ximalaya_albums_people_voice");

            // Html.fromHtml turns the <br> into a line break and the font tag into the grey colour
            // of the second line.
            searchMsgView.setText(Html.fromHtml(String.format("%s <br> %s", title, "<font color=#999999>" + message + "</font>")));

            // setCompoundDrawables does not size the drawable itself, so the bounds are set to the
            // drawable's minimum size before it is placed above the text.
            Drawable img = getResources().getDrawable(R.drawable.icon_available_search);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            searchMsgView.setCompoundDrawables(null, img, null, null);

        } else {
            String string = ThemeUtils.getLocalizedText("search_Search_isn_t_available_the_phone_isn_t_connect_to_the_Internet");
            searchMsgView.setText(string);
            Drawable img = getResources().getDrawable(R.drawable.icon_not_available_search);
            img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
            searchMsgView.setCompoundDrawables(null, img, null, null);
        }

        View headerView = View.inflate(getActivity(), R.layout.item_ttpod_search_box, null);
        searchBoxLayout = (RelativeLayout) headerView.findViewById(R.id.vsearch_box);
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.relayout1);
        searchButton = (Button) headerView.findViewById(R.id.vearch_btn);
        searchButton.setTextColor(Color.BLACK);
        searchButton.setHintTextColor(WAApplication.sInstance.getResources().getColor(R.color.gray));
        searchButton.setHint(ThemeUtils.getLocalizedText("search_Search"));
        // Adding header views makes ListView wrap whatever adapter is set later in a
        // HeaderViewListAdapter, which getAdapter unwraps.
        vptrList.addHeaderView(headerView);

        radioHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_radiogroup_3_radiobtns, null);
        headerAlbumRadio = (RadioButton) radioHeaderView.findViewById(R.id.radio_one);
        headerPersonRadio = (RadioButton) radioHeaderView.findViewById(R.id.radio_two);
        headerVoiceRadio = (RadioButton) radioHeaderView.findViewById(R.id.radio_three);
        headerTabLayout = (LinearLayout) radioHeaderView.findViewById(R.id.tabhost_layout);
        headerRadioGroup = (RadioGroup) radioHeaderView.findViewById(R.id.radiogroup);
        ((RadioButton) headerRadioGroup.getChildAt(0)).setText(ThemeUtils.getLocalizedText("ximalaya_Album"));
        ((RadioButton) headerRadioGroup.getChildAt(1)).setText(ThemeUtils.getLocalizedText("ximalaya_Person"));
        ((RadioButton) headerRadioGroup.getChildAt(2)).setText(ThemeUtils.getLocalizedText("ximalaya_Voice"));

        // The in-list tab group stays hidden until a history entry is picked.
        headerTabLayout.setVisibility(View.GONE);
        vptrList.addHeaderView(radioHeaderView);

        // The pinned tab bar starts hidden; onListScrolled shows and hides it.
        topTabLayout.setVisibility(View.GONE);

        emptyHintView.setVisibility(View.GONE);
        titleView.setText(ThemeUtils.getLocalizedText("ximalaya_XIMALAYA_SEARCH"));
    }

    /**
     * Runs on every onCreateView; each setOn...Listener call replaces the listener set by the
     * previous run.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        // Both tab groups use the same ids (radio_one, radio_two, radio_three), so onTabChecked
        // can test either group's id against albumRadio, personRadio and voiceRadio. The matching
        // button in the other group is then checked by index. That may fire the other group's
        // listener with the same id, and the exchange stops because this group's button is already
        // checked.
        headerRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideSoftKeyboard();

                onTabChecked(checkedId);

                RadioButton btn = (RadioButton) topRadioGroup.getChildAt(currentTab);
                if (null != btn) {
                    btn.setChecked(true);
                }
            }
        });

        topRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabChecked(checkedId);

                RadioButton btn = (RadioButton) headerRadioGroup.getChildAt(currentTab);
                if (null != btn) {
                    btn.setChecked(true);
                }
            }
        });

        // A history pick counts as a new query. Every tab's pages and cached lists are reset and
        // the header tabs appear, but only the current tab is searched; other tabs are searched
        // later, when they are selected and found empty.
        searchHelper.setListener(new SearchHistoryPopup.OnHistoryItemListener() {
            @Override
            public void onHistoryItemSelected(MediaFileInfo item) {
                hideSoftKeyboard();

                headerTabLayout.setVisibility(View.VISIBLE);

                resetPages();

                // The entry's path field carries the query text, which is also what gets searched.
                searchButton.setText(item.path);

                if (0 == currentTab) {
                    searchAlbums(item.path, false);

                } else if (1 == currentTab) {
                    searchPersons(item.path);

                } else if (2 == currentTab) {
                    searchVoices(item.path);
                }
            }
        });

        // Tapping the search box opens the history popup anchored to the box.
        searchBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchHelper.showAt(v);

                hideSoftKeyboard();
            }
        });

        // Pull-down refresh is ended at once without reloading anything.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.refreshCompleted();
            }

            // The page number advances only if the previous page returned items. Example: page 1
            // returns 50 albums, so albumHasMore is true and the pull requests page 2; if page 2
            // returns none, the flag turns false and the next pull requests page 2 again.
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                if (handler == null) {
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (currentTab == 0) {
                            if (albumHasMore) {
                                albumPage++;
                            }

                            searchAlbums(keyword, false);
                        } else if (1 == currentTab) {
                            if (personHasMore) {
                                personPage++;
                            }

                            searchPersons(keyword);
                        } else if (2 == currentTab) {
                            if (voiceHasMore) {
                                voicePage++;
                            }

                            searchVoices(keyword);
                        }
                    }
                });
            }
        });

        vptrList.setOnScrollListener(new ItemVisibilityScrollListener() {
            @Override
            public void onItemVisible(AbsListView view, int index) {

            }

            @Override
            public void onListScrolled(AbsListView view, int firstItemIndex, int itemCountVisible, int totalItemCount) {
                // Position 0 is the search box header. Once it scrolls off, the pinned tab bar
                // takes over from the in-list tab group at position 1.
                if (firstItemIndex >= 1) {
                    topTabLayout.setVisibility(View.VISIBLE);
                } else {
                    topTabLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateUpdated(AbsListView view, int scrollState) {

            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * On a fragment-hide menu message, and only while the voices tab is showing, the adapter is
     * told to redraw its rows.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                public void run() {
                    if (vptrList == null) {
                        return;
                    }

                    if (currentTab != 2) {
                        return;
                    }

                    XmlySearchAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Both tab groups get the same checked and unchecked text colours. Each tinted drawable is set
     * on a header button and on its top-bar counterpart, so a single drawable instance backs two
     * views.
     */
    private void updateTheme() {
        topTabLayout.setBackgroundColor(ThemeColors.contentBgColor);
        headerLayout.setBackgroundColor(ThemeColors.headerBgColor);

        int grayColor = ThemeColors.grayLabel;
        int primaryColor = ThemeColors.accentTertiary;
        ColorStateList colorStates = ThemeUtils.createCheckedColorList(grayColor, primaryColor);
        headerAlbumRadio.setTextColor(colorStates);
        headerPersonRadio.setTextColor(colorStates);
        headerVoiceRadio.setTextColor(colorStates);

        Drawable originDrawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
        Drawable newDrawable1 = ThemeUtils.applyAlphaToDrawable(originDrawable, ThemeColors.accentTertiary);
        Drawable newDrawable2 = ThemeUtils.applyAlphaToDrawable(originDrawable, ThemeColors.accentTertiary);
        Drawable newDrawable3 = ThemeUtils.applyAlphaToDrawable(originDrawable, ThemeColors.accentTertiary);
        headerAlbumRadio.setBackground(newDrawable1);
        headerPersonRadio.setBackground(newDrawable2);
        headerVoiceRadio.setBackground(newDrawable3);

        albumRadio.setTextColor(colorStates);
        personRadio.setTextColor(colorStates);
        voiceRadio.setTextColor(colorStates);
        albumRadio.setBackground(newDrawable1);
        personRadio.setBackground(newDrawable2);
        voiceRadio.setBackground(newDrawable3);
    }

    // Intentionally does nothing.
    private void hideSoftKeyboard() {
    }

    /**
     * The lists are emptied in place rather than set to null, so the next successful page is
     * appended into the existing list object.
     */
    private void resetPages() {
        albumPage = 1;
        personPage = 1;
        voicePage = 1;
        albumHasMore = false;
        personHasMore = false;
        voiceHasMore = false;

        if (null != albumItems) {
            albumItems.clear();
        }

        if (null != personItems) {
            personItems.clear();
        }

        if (null != voiceItems) {
            voiceItems.clear();
        }
    }

    // Intentionally does nothing.
    private void clearImageCache() {
    }

    /**
     * Requests one album page for name, and the order of steps matters. The loading guard comes
     * first, so a pending request is never doubled. A changed query resets albumPage and queues an
     * adapter wipe before the new request. A blank query only ends the load-more state and shows a
     * toast, leaving loading false. albumItems is not touched here, so a caller starting a new
     * query calls resetPages first, as the history listener does.
     */
    private void searchAlbums(String name, final boolean mayShowKeyboard) {
        emptyHintView.setVisibility(View.GONE);

        if (loading) {
            return;
        }

        // Every call in this class passes false, so the cache clear and the list and loading-view
        // changes below always run.
        if (!mayShowKeyboard) {
            clearImageCache();
        }

        // Only the album search sets the pinned radio group visible; whether its surrounding
        // layout shows is still decided by onListScrolled.
        topRadioGroup.setVisibility(View.VISIBLE);

        if (!name.equals(keyword)) {
            albumPage = 1;
            keyword = name;

            if (handler == null) {
                return;
            }

            // The wipe is queued on handler before the request is sent, so it runs before the
            // callback that delivers the new page, which is posted to the same handler later.
            handler.post(new Runnable() {
                public void run() {
                    if (vptrList == null) {
                        return;
                    }

                    XmlySearchAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    if (null != adapter.getItems()) {
                        adapter.getItems().clear();
                    }

                    adapter.setItems(null);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        // Tested after the keyword update, so a blank query still clears the adapter.
        if (keyword.trim().length() == 0) {
            // No request will end the load-more state in this case, so it is ended here after 100
            // ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vptrBox.loadmoreCompleted();
                }
            }, 100);

            WAApplication.sInstance.showToast(getActivity(), true, searchSource);

            return;
        }

        // Set only once a request is certain to be sent; the callback clears it.
        loading = true;

        if (!mayShowKeyboard) {
            vptrList.setVisibility(View.VISIBLE);
            searchMsgView.setVisibility(View.GONE);
            showLoadingView();
        }

        // Sends keyword with the current albumPage and pageSize; the result arrives in
        // albumCallback.
        TimeFormatter.searchAlbums(keyword, 0, albumPage, pageSize, this.albumCallback);
    }

    /**
     * Each method posts its work to handler. On success, loading is cleared and albumHasMore
     * becomes true whenever the page had any item, even fewer than pageSize. The page then joins
     * albumItems: the first page's list becomes albumItems itself, and later pages are appended.
     * Example: page 1 gives 50 items and page 2 gives 12, so albumItems holds 62 and albumHasMore
     * stays true until an empty page.
     */
    final AlbumListLoadListener albumCallback = new AlbumListLoadListener() {
        @Override
        public void onSuccess(XmlyNewAlbumListItem alumListItem, final List<XmlyNewBaseItem> items) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    loading = false;

                    dismissLoadingView();

                    if (null != items && items.size() > 0) {
                        albumHasMore = true;

                    } else {
                        albumHasMore = false;
                    }

                    loadmoreCompleted();

                    List<XmlyNewBaseItem> itemList = null;
                    if (null == albumItems) {
                        itemList = items;
                    } else {
                        albumItems.addAll(items);
                        itemList = albumItems;
                    }

                    // The empty hint reflects the whole accumulated list, not just this page, so
                    // an empty later page leaves earlier results on screen.
                    if (itemList == null || itemList.size() <= 0) {
                        emptyHintView.setVisibility(View.VISIBLE);
                    } else {
                        emptyHintView.setVisibility(View.GONE);
                    }

                    albumItems = itemList;

                    XmlySearchAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    // View type 0 matches the albums tab index used by currentTab.
                    adapter.setViewType(0);
                    adapter.setItems(albumItems);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        // A failed page stops further paging for albums, but whatever was loaded before stays on
        // screen; the empty hint shows only when nothing was loaded.
        @Override
        public void onFailure(Throwable error) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    loading = false;

                    dismissLoadingView();

                    albumHasMore = false;
                    loadmoreCompleted();

                    if (null != albumItems && albumItems.size() > 0) {
                        emptyHintView.setVisibility(View.GONE);

                        XmlySearchAdapter adapter = getAdapter();
                        if (adapter == null) {
                            return;
                        }

                        adapter.setViewType(0);
                        adapter.setItems(albumItems);
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    emptyHintView.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    /**
     * Same flow as searchAlbums, using personPage and personCallback. It always clears the image
     * cache and shows the loading view, and it does not touch the pinned radio group. Its adapter
     * wipe empties the adapter's list but does not set it to null.
     */
    private void searchPersons(String name) {
        emptyHintView.setVisibility(View.GONE);

        if (loading) {
            return;
        }

        clearImageCache();

        if (!name.equals(keyword)) {
            personPage = 1;
            keyword = name;

            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                public void run() {
                    if (vptrList == null) {
                        return;
                    }

                    XmlySearchAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    if (null != adapter.getItems()) {
                        adapter.getItems().clear();
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        if (keyword.trim().length() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vptrBox.loadmoreCompleted();
                }
            }, 100);

            WAApplication.sInstance.showToast(getActivity(), true, searchSource);
            return;
        }

        loading = true;

        vptrList.setVisibility(View.VISIBLE);
        searchMsgView.setVisibility(View.GONE);
        showLoadingView();

        TimeFormatter.searchPersons(keyword, personPage, pageSize, this.personCallback);
    }

    /**
     * Works like albumCallback for the persons tab, using personItems, personHasMore and view type
     * 1.
     */
    final AlbumListLoadListener personCallback = new AlbumListLoadListener() {
        @Override
        public void onSuccess(XmlyNewAlbumListItem alumListItem, final List<XmlyNewBaseItem> items) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    loading = false;

                    dismissLoadingView();

                    if (null != items && items.size() > 0) {
                        personHasMore = true;
                    } else {
                        personHasMore = false;
                    }

                    loadmoreCompleted();

                    List<XmlyNewBaseItem> itemList = null;
                    if (null == personItems) {
                        itemList = items;
                    } else {
                        personItems.addAll(items);
                        itemList = personItems;
                    }

                    if (itemList == null || itemList.size() <= 0) {
                        emptyHintView.setVisibility(View.VISIBLE);
                    } else {
                        emptyHintView.setVisibility(View.GONE);
                    }

                    personItems = itemList;

                    XmlySearchAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    adapter.setViewType(1);
                    adapter.setItems(personItems);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        // On failure, paging for persons stops and loaded persons stay visible; the hint shows
        // only if none were loaded.
        @Override
        public void onFailure(Throwable error) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    loading = false;

                    dismissLoadingView();

                    personHasMore = false;
                    loadmoreCompleted();

                    if (null != personItems && personItems.size() > 0) {
                        emptyHintView.setVisibility(View.GONE);

                        XmlySearchAdapter adapter = getAdapter();
                        if (adapter == null) {
                            return;
                        }
                        adapter.setViewType(1);
                        adapter.setItems(personItems);
                        adapter.notifyDataSetChanged();

                        return;
                    }

                    emptyHintView.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    /**
     * Same flow as searchPersons, using voicePage and voiceCallback.
     */
    private void searchVoices(String name) {
        emptyHintView.setVisibility(View.GONE);

        if (loading) {
            return;
        }

        clearImageCache();

        if (!name.equals(keyword)) {
            voicePage = 1;
            keyword = name;

            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                public void run() {
                    if (vptrList == null) {
                        return;
                    }

                    XmlySearchAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    if (null != adapter.getItems()) {
                        adapter.getItems().clear();
                    }
                    adapter.notifyDataSetChanged();

                }
            });
        }

        if (keyword.trim().length() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vptrBox.loadmoreCompleted();
                }
            }, 100);

            WAApplication.sInstance.showToast(getActivity(), true, searchSource);
            return;
        }

        loading = true;

        vptrList.setVisibility(View.VISIBLE);
        searchMsgView.setVisibility(View.GONE);
        showLoadingView();

        TimeFormatter.searchVoices(keyword, 0, voicePage, pageSize, this.voiceCallback);
    }

    /**
     * Works like albumCallback for the voices tab with view type 2; the adapter's click handlers
     * cast these results to XmlyNewAlbumListDetailItem.
     */
    final AlbumListLoadListener voiceCallback = new AlbumListLoadListener() {
        @Override
        public void onSuccess(XmlyNewAlbumListItem alumListItem, final List<XmlyNewBaseItem> items) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    loading = false;

                    dismissLoadingView();

                    if (null != items && items.size() > 0) {
                        voiceHasMore = true;
                    } else {
                        voiceHasMore = false;
                    }
                    loadmoreCompleted();

                    List<XmlyNewBaseItem> itemList = null;
                    if (null == voiceItems) {
                        itemList = items;
                    } else {
                        voiceItems.addAll(items);
                        itemList = voiceItems;
                    }

                    if (itemList == null || itemList.size() <= 0) {
                        emptyHintView.setVisibility(View.VISIBLE);
                    } else {
                        emptyHintView.setVisibility(View.GONE);
                    }
                    voiceItems = itemList;

                    XmlySearchAdapter adapter = getAdapter();
                    if (adapter == null) {
                        return;
                    }

                    adapter.setViewType(2);
                    adapter.setItems(voiceItems);
                    adapter.notifyDataSetChanged();

                }
            });
        }

        // On failure, paging for voices stops and loaded voices stay visible; the hint shows only
        // if none were loaded.
        @Override
        public void onFailure(Throwable error) {
            if (handler == null) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    loading = false;

                    dismissLoadingView();

                    voiceHasMore = false;
                    loadmoreCompleted();

                    if (null != voiceItems && voiceItems.size() > 0) {
                        emptyHintView.setVisibility(View.GONE);

                        XmlySearchAdapter adapter = getAdapter();
                        if (adapter == null) {
                            return;
                        }
                        adapter.setViewType(2);
                        adapter.setItems(voiceItems);
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    emptyHintView.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    /**
     * Maps a checked id from either group to currentTab. A tab with cached items is redrawn from
     * the cache without a request. An empty tab is searched with the shared keyword; a blank
     * keyword only shows the toast, and a pending request makes the search return without sending.
     */
    private void onTabChecked(int checkId) {
        if (checkId == albumRadio.getId()) {
            currentTab = 0;
            if (null != albumItems && albumItems.size() > 0) {
                refreshList(currentTab, albumItems);
            } else {
                searchAlbums(keyword, false);
            }

        } else if (checkId == personRadio.getId()) {
            currentTab = 1;
            if (null != personItems && personItems.size() > 0) {
                refreshList(currentTab, personItems);
            } else {
                searchPersons(keyword);
            }
        } else if (checkId == voiceRadio.getId()) {
            currentTab = 2;
            if (null != voiceItems && voiceItems.size() > 0) {
                refreshList(currentTab, voiceItems);
            } else {
                searchVoices(keyword);
            }
        }
    }

    /**
     * Posted like the callbacks, so it runs after any adapter wipe already queued; tabIndex is
     * also the adapter view type.
     */
    private void refreshList(final int tabIndex, final List<XmlyNewBaseItem> items) {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                emptyHintView.setVisibility(View.GONE);

                XmlySearchAdapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }

                adapter.setViewType(tabIndex);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a fresh adapter with its two click listeners; onActivityCreated calls this each time
     * the view is set up.
     */
    private XmlySearchAdapter createAdapter() {
        XmlySearchAdapter adapter = new XmlySearchAdapter(getActivity());

        // Converts every row to AlbumInfo, skipping null rows and rows whose conversion returns
        // null, then opens the options dialog for position, anchored to the list. Each item is
        // cast to XmlyNewAlbumListDetailItem, so items of another type throw ClassCastException.
        adapter.setMoreClickListener(new XmlySearchAdapter.MoreClickListener() {
            @Override
            public void onMoreClick(int position, List<XmlyNewBaseItem> items) {
                List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
                int count = items.size();
                for (int i = 0; i < count; i++) {
                    XmlyNewAlbumListDetailItem item = (XmlyNewAlbumListDetailItem) items.get(i);
                    if (item == null) {
                        continue;
                    }

                    AlbumInfo info = XmlyNewAlbumListDetailItem.convert2AlbumInfo(item);
                    if (info == null) {
                        continue;
                    }

                    albumInfos.add(info);
                }

                setAlbumInfos(albumInfos, position);

                setDelOption(false);
                setFavoriteOption();
                setSingerOption(true);
                setCustomListOption(true);
                setAlbumOption(false);
                setSingerOption(false);
                setNextPlayOptionStatus();
                showDlg(vptrList);
            }
        });

        // The action depends on the selected tab. On albums, a details fragment opens for the
        // clicked item; on persons, that station plays; on voices, the whole result list is queued
        // and playback starts at position.
        adapter.setItemClickListener(new XmlySearchAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, List<XmlyNewBaseItem> items) {
                if (currentTab == 0) {
                    FragTabXmlyNewAlbumListDetails fragment = new FragTabXmlyNewAlbumListDetails();
                    XmlyNewAlbumListHotItem albumItem = (XmlyNewAlbumListHotItem) items.get(position);
                    fragment.setAlbumItem(albumItem);
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
                } else if (currentTab == 1) {
                    XmlyNewZhiboStationItemInfo station = (XmlyNewZhiboStationItemInfo) items.get(position);
                    playRadioStation(station, position);
                } else if (currentTab == 2) {
                    // The voice queue is labelled with the current search keyword and marked as
                    // not radio.
                    SourceItemBase base = new SourceItemBase();
                    base.Name = keyword;
                    base.Source = "Ximalaya";
                    base.SearchUrl = "";
                    base.isRadio = false;

                    List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
                    int count = items.size();
                    for (int i = 0; i < count; i++) {
                        XmlyNewAlbumListDetailItem item = (XmlyNewAlbumListDetailItem) items.get(i);
                        if (item == null) {
                            continue;
                        }

                        AlbumInfo info = XmlyNewAlbumListDetailItem.convert2AlbumInfo(item);
                        if (info == null) {
                            continue;
                        }

                        albumInfos.add(info);
                    }

                    QueuePlaybackHelper.playAlbumTracks(base, albumInfos, position);
                    withWaiting3sShowing();
                }
            }
        });
        return adapter;
    }

    /**
     * Plays one converted station as a single-item radio queue, starting at index 0 and named
     * after the station. It returns without playing if the item or its conversion is null.
     */
    private void playRadioStation(XmlyNewZhiboStationItemInfo item, int index) {
        if (null == item) {
            return;
        }

        AlbumInfo info = XmlyNewZhiboStationItemInfo.covert2AlbumInfo(item);
        if (null == info) {
            return;
        }

        List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
        albumInfos.add(info);

        SourceItemBase base = new SourceItemBase();
        base.Name = item.radio_name;
        base.Source = "Ximalaya";
        base.SearchUrl = "";
        base.isRadio = true;

        QueuePlaybackHelper.playAlbumTracks(base, albumInfos, 0);
        withWaiting3sShowing();
    }

    /**
     * Unwraps the HeaderViewListAdapter that ListView created because header views were added.
     * Returns null when there is no list, and every caller skips its update in that case.
     */
    private XmlySearchAdapter getAdapter() {
        if (vptrList == null) {
            return null;
        }

        XmlySearchAdapter adapter = null;
        if (vptrList.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (XmlySearchAdapter) ((HeaderViewListAdapter) vptrList.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (XmlySearchAdapter) vptrList.getAdapter();
        }

        return adapter;
    }
}
