/*
 * Drives a radio search screen: a search box and a second tab bar sit as header rows inside a
 * pull-to-refresh list, and a fixed copy of the tab bar appears once the list scrolls past them.
 * Picking a history entry clears the caches and calls searchAll, whose callback appends results to
 * the "all" cache and sorts them by item class into the station, album and programme caches. The
 * other three tabs only show those caches, apart from pull-to-refresh, which reruns the current
 * tab's own search. The loading flag lets one request run at a time, and currentTab decides which
 * cache is shown, how a tap behaves and which tab button is highlighted in both bars.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlarmSourceContext;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.MediaFileInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.qingtingfm.FragTabQingTingBase;

import app.adapter2.SearchResultAdapter3;
import app.api.QingTingApi;
import app.api.TokenStore;
import app.dialog.SearchHistoryPopup;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import media.item.AlbumItem;
import media.item.MediaBase;
import media.item.RadioItem2;
import media.item.SongItem;

import playlist2.PlaylistXmlBuilder;

import ui.ViewUtils;

import qingting.StationItem;
import queue.QueueNames;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

/**
 * Hosted under FragTabQingTingBase, which supplies showLoadingView, dismissLoadingView,
 * initPageView, doPresetRadios and bAlarmMode as used below.
 */
public class FragQingTingSearchMain extends FragTabQingTingBase {
    Button backButton;
    View rootView;
    PTRListView listView;
    TextView titleView;
    TextView emptyHintView;
    Button searchButton;
    RelativeLayout searchBoxLayout;
    RelativeLayout accentLayout;
    SearchHistoryPopup searchPopup;
    /**
     * Disabled and made invisible in initView; only its background is tinted there.
     */
    Button moreButton = null;
    /**
     * Set true in onCreate and consumed by the first onActivityCreated, which runs searchAll once
     * for a non-blank keyword and then clears it.
     */
    private boolean firstLoad = false;
    /**
     * True from the moment a search request is sent until its callback's onSuccess or onError
     * runs; all four search methods return at once while it is set, so a second request is dropped
     * rather than queued.
     */
    private boolean loading = false;
    /**
     * Per-tab paging positions: onRefresh advances one by pageSize only when that tab's last
     * response had items, and a changed keyword or resetSearchState puts them back to 0.
     */
    private int allOffset = 0;
    private int stationOffset = 0;
    private int albumOffset = 0;
    private int programmeOffset = 0;
    /**
     * Paging step; for example two refreshes of the all tab, each after a non-empty page, move
     * allOffset from 0 to 50 to 100.
     */
    private final int pageSize = 50;
    /**
     * Localized prompt loaded in onCreate and shown as a toast whenever a search is asked for with
     * a blank keyword.
     */
    private String emptyKeywordHint = "";
    /**
     * The term of the last search; each search method compares its argument with this to decide
     * whether to reset its offset and empty the adapter.
     */
    private String keyword = "";
    private TextView searchMsgView;
    /**
     * Created with the fragment and used both to post adapter updates from the search callbacks
     * and to schedule delayed loading-view dismissals.
     */
    Handler handler = new Handler();
    /**
     * Second list header holding headerRadioGroup; initView builds the headers only while this is
     * null, and it stays hidden until a search succeeds.
     */
    private View tabContainer = null;
    /**
     * The fixed tab bar inside tabHostLayout, whose four buttons are held in the fields below and
     * are matched by id in onTabChecked.
     */
    private RadioGroup radioGroup = null;
    private RadioButton allRadio = null;
    private RadioButton stationRadio = null;
    private RadioButton albumRadio = null;
    private RadioButton programmeRadio = null;
    /**
     * The tab bar inside the list header; it is addressed by child index, so its children must be
     * in the same order as the fixed bar's.
     */
    private RadioGroup headerRadioGroup = null;
    /**
     * Container of the fixed tab bar, shown by the scroll listener only while the header rows are
     * scrolled out.
     */
    private LinearLayout tabHostLayout=null;
    /**
     * 0 = all, 1 = stations, 2 = albums, 3 = programmes; also used as the child index for syncing
     * both bars, as the adapter view mode and to choose the tap and refresh behaviour.
     */
    private int currentTab = 0;
    // 各标签检索结果缓存
    private List<MediaBase> allResults = new ArrayList<>();        // 全部
    private List<MediaBase> stationResults = new ArrayList<>();    // 电台
    private List<MediaBase> albumResults = new ArrayList<>();      // 专辑
    private List<MediaBase> programmeResults = new ArrayList<>();  // 节目
    /**
     * Each flag becomes true after a non-empty response for its tab and false after an empty one
     * or an error; onRefresh reads it to decide whether to move that tab's offset.
     */
    private boolean hasMoreAll = false;
    private boolean hasMoreStations = false;
    private boolean hasMoreAlbums = false;
    private boolean hasMoreProgrammes = false;

    // 重新搜索前，重置所有缓存和 offset
    private void resetSearchState() {
        // Only the history-selection path calls this; searchAll itself appends to the caches, so
        // without this a new term would add its results after the previous ones.
        allOffset = 0;
        stationOffset = 0;
        albumOffset = 0;
        programmeOffset = 0;
        hasMoreAll = false;
        hasMoreStations = false;
        hasMoreAlbums = false;
        hasMoreProgrammes = false;
        if (allResults != null) allResults.clear();
        if (stationResults != null) stationResults.clear();
        if (albumResults != null) albumResults.clear();
        if (programmeResults != null) programmeResults.clear();
    }
    /**
     * Application resources, read in initView to load the drawable for the more button.
     */
    private Resources resources = null;
    /**
     * Built on first use in highlightTab and then shared by both buttons of the selected tab.
     */
    Drawable selectedBackground = null;

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so this
     * one is needed even though it is empty.
     */
    public FragQingTingSearchMain() {
    }

    /**
     * Keeps one root view across view recreations: on reuse it is removed from its old parent
     * first, because a view can belong to only one parent. initView must run before bindSlots and
     * initUtils, since both read the views it looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_qingting_search_main,
                    null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        initView();
        bindSlots();
        initUtils();

        return rootView;
    }

    /**
     * A fresh adapter is set each time; because the list already has header views, ListView wraps
     * it in a HeaderViewListAdapter, which is why getCurrentAdapter unwraps.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SearchResultAdapter3 adapter = createAdapter();
        listView.setAdapter(adapter);

        // On later recreations the list is only made visible; the search runs automatically only
        // on the first pass after onCreate.
        if (!firstLoad)
            listView.setVisibility(View.VISIBLE);
        else {
            // Only a non-blank keyword triggers the initial search; the keyword is stored trimmed,
            // so searchAll sees it equal to this.keyword and keeps the adapter contents.
            if (keyword != null && keyword.trim().length() > 0) {
                keyword = keyword.trim();
                searchAll(keyword);
            }

            firstLoad = false;
        }
    }

    /**
     * Creates the history popup under the "qingting_search" key and arms firstLoad, so the first
     * onActivityCreated may start a search.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchPopup = new SearchHistoryPopup(getActivity(), "qingting_search");
        emptyKeywordHint = ThemeUtils
                .getLocalizedText("search_Please_enter_a_key");
        firstLoad = true;
    }

    /**
     * Closes the history popup so it does not remain on screen after the fragment pauses; when no
     * adapter is attached the method returns first and leaves the popup as it is.
     */
    @Override
    public void onPause() {
        super.onPause();
        SearchResultAdapter3 adapter = getCurrentAdapter();
        if (adapter == null)
            return;
        if (null != searchPopup && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
    }

    /**
     * Observer hook: on a fragment-hide message the current adapter is redrawn; the work is posted
     * to the handler so it runs after the current message, and it checks listView again when it
     * finally runs.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject
                && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (listView == null)
                        return;
                    BaseAdapter adapter = getCurrentAdapter();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Wires every listener; it runs on each onCreateView, and each call replaces the listeners set
     * before on the same views.
     */
    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        // onTabChecked only recognizes the fixed bar's button ids, so this bar switches tabs only
        // if its children use the same ids.
        headerRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onTabChecked(checkedId);
                // 同步另一组 tab 的选中状态
                RadioButton rb = (RadioButton) radioGroup.getChildAt(currentTab);
                if (rb != null) rb.setChecked(true);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                onTabChecked(radioButtonId);
                // 同步头部 tab 的选中状态
                RadioButton rb = (RadioButton) headerRadioGroup.getChildAt(currentTab);
                if (rb != null) rb.setChecked(true);
            }
        });

        searchPopup.setListener(new SearchHistoryPopup.OnHistoryItemListener() {

            @Override
            public void onHistoryItemSelected(MediaFileInfo history) {
                // 选择历史记录后始终切换到"全部"
                resetSearchState();
                // The history entry's path carries the search term. After resetSearchState the all
                // cache is empty, so the onTabChecked call below also tries searchAll, which
                // returns early because loading is already set.
                searchAll(history.path);
                onTabChecked(allRadio.getId());
                // 重置头部 tab 的选中状态
                RadioButton rb = (RadioButton) headerRadioGroup.getChildAt(0);
                // Checking child 0 fires the header bar's listener, which in turn syncs the fixed
                // bar; if child 0 was already checked no event fires.
                if (rb != null) rb.setChecked(true);
            }
        });

        searchBoxLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Showing the popup and attaching this fragment go together; the dismiss listener
                // below detaches it again.
                searchPopup.showAt(v);
                FragmentNavigator.attachFragment(getActivity(), FragQingTingSearchMain.this);
            }
        });

        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                FragmentNavigator.detachFragment(getActivity());
            }
        });

        // Each branch reruns the search for the visible tab with the unchanged keyword, so the
        // method skips its keyword-change reset and appends to its cache; the offset moves only if
        // the previous page had items.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (currentTab == 0) {
                    if (hasMoreAll) {
                        allOffset += pageSize;
                    }
                    searchAll(keyword);
                }
                else if (1 == currentTab) {
                    if (hasMoreStations) {
                        stationOffset += pageSize;
                    }
                    searchStations(keyword);
                } else if (2 == currentTab) {
                    if (hasMoreAlbums) {
                        albumOffset += pageSize;
                    }
                    searchAlbums(keyword);
                } else if (3 == currentTab) {
                    if (hasMoreProgrammes) {
                        programmeOffset += pageSize;
                    }
                    searchProgrammes(keyword);
                }
            }
        });

        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // firstVisibleItem counts header rows, and the list has two (search box at 0, tab
                // container at 1), so from index 2 both headers are off screen and the fixed bar
                // takes their place.
                if (firstVisibleItem >= 2) {
                    tabHostLayout.setVisibility(View.VISIBLE);
                } else {
                    tabHostLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void initUtils() {
        // Applies the shared view setup and then the theme colors, which need every view from
        // initView to exist.
        ViewUtils.initViewState(rootView, true);
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        emptyHintView = (TextView) rootView.findViewById(R.id.vemptyHint);
        tabHostLayout=(LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        // The fixed tab bar and the empty-result hint start hidden; the scroll listener and the
        // search callbacks reveal them.
        tabHostLayout.setVisibility(View.GONE);
        emptyHintView.setVisibility(View.GONE);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        allRadio = (RadioButton) rootView.findViewById(R.id.radio_one);
        stationRadio = (RadioButton) rootView.findViewById(R.id.radio_two);
        albumRadio = (RadioButton) rootView.findViewById(R.id.radio_three);
        programmeRadio = (RadioButton) rootView.findViewById(R.id.radio_four);

        emptyHintView
                .setText(ThemeUtils.getLocalizedText("search_No_search_result"));

        allRadio.setText(ThemeUtils.getLocalizedText("qingtingfm_All"));
        stationRadio.setText(ThemeUtils
                .getLocalizedText("qingtingfm_Radio_Station"));
        albumRadio.setText(ThemeUtils.getLocalizedText("qingtingfm_Album"));
        programmeRadio.setText(ThemeUtils
                .getLocalizedText("qingtingfm_Programme"));
        searchMsgView = (TextView) rootView.findViewById(R.id.vsearch_msg);

        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setEnabled(false);
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);
        // The more icon is mutated before tinting so the color list applied here does not change
        // other users of the same drawable resource.
        Drawable moreImageNormal = ThemeUtils.mutateDrawable(resources.getDrawable(R.drawable.select_icon_more));
        ColorStateList cl = ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel);
        moreImageNormal = ThemeUtils.tintDrawable(moreImageNormal, cl);

        if (moreButton != null && moreImageNormal != null) {
            moreButton.setBackground(moreImageNormal);
        }

        // Pull-to-refresh starts disabled here, so onRefresh fires only after the mode is changed.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The prompt text and icon depend on whether Wi-Fi is enabled, checked once each time the
        // view is set up.
        WifiManager wifiManager = null;
        wifiManager = (WifiManager) WAApplication.sInstance
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            // The string is parsed by Html.fromHtml, so the line break comes from the <br> tag and
            // the newline counts only as whitespace; the second line is greyed by the font tag.
            String msg = String.format(
                    "%s <br> %s",
                    ThemeUtils
                            .getLocalizedText("qingtingfm_Find_")
                            + ThemeUtils
                            .getLocalizedText("qingtingfm__your_favorite_station_n")
                            + "\n",
                    "<font color=#999999>"
                            + ThemeUtils
                            .getLocalizedText("qingtingfm_Search_for_")
                            + ThemeUtils
                            .getLocalizedText("qingtingfm_Station__Album_and_Program")
                            + "</font>");
            searchMsgView.setText(Html.fromHtml(msg));
            Drawable img = ThemeUtils.getDrawable4(
                    WAApplication.sInstance,
                    0, "icon_available_search_an");
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; without them the icon would not show.
            if (img != null) {
                img.setBounds(0, 0, img.getMinimumWidth(),
                        img.getMinimumHeight());
                searchMsgView.setCompoundDrawables(null, img, null, null);
            }
        } else {
            searchMsgView
                    .setText(ThemeUtils
                            .getLocalizedText(
                                    "qingtingfm_Search_isn_t_available_the_phone_isn_t_connect_to_the_Internet"));
            Drawable img = ThemeUtils.getDrawable4(WAApplication.sInstance,
                    0, "icon_not_available_search_an");
            if (img != null) {
                img.setBounds(0, 0, img.getMinimumWidth(),
                        img.getMinimumHeight());
                searchMsgView.setCompoundDrawables(null, img, null, null);
            }

        }

        // The header views stay in the reused list, so they are created and added only once.
        if (tabContainer == null) {
            // First header row, list position 0: the search box that opens the history popup.
            View view = View.inflate(getActivity(),
                    R.layout.item_ttpod_search_box, null);
            searchBoxLayout = (RelativeLayout) view.findViewById(R.id.vsearch_box);
            accentLayout =(RelativeLayout)view.findViewById(R.id.relayout1);
            searchButton = (Button) view.findViewById(R.id.vearch_btn);
            searchButton
                    .setText(ThemeUtils.getLocalizedText("content_Search"));

            listView.getRefreshableView().addHeaderView(view);
            listView.getRefreshableView().setHeaderDividersEnabled(false);

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Second header row, list position 1; its four buttons get the same labels as the
            // fixed bar so both bars read alike.
            tabContainer = inflater.inflate(R.layout.item_tab_radiogroup_4_radiobtns, null);
            headerRadioGroup = (RadioGroup) tabContainer.findViewById(R.id.radiogroup);
            ((RadioButton) headerRadioGroup.getChildAt(0)).setText(ThemeUtils.getLocalizedText("qingtingfm_All"));
            ((RadioButton) headerRadioGroup.getChildAt(1)).setText(ThemeUtils.getLocalizedText("qingtingfm_Radio_Station"));
            ((RadioButton) headerRadioGroup.getChildAt(2)).setText(ThemeUtils.getLocalizedText("qingtingfm_Album"));
            ((RadioButton) headerRadioGroup.getChildAt(3)).setText(ThemeUtils.getLocalizedText("qingtingfm_Programme"));
            // Stays hidden until a search callback succeeds and makes it visible.
            tabContainer.setVisibility(View.GONE);
            listView.getRefreshableView().addHeaderView(tabContainer);
            listView.getRefreshableView().setHeaderDividersEnabled(false);
        }

        titleView.setText(ThemeUtils.getLocalizedText("qingtingfm_QingTing_FM_Search"));
    }

    /**
     * Builds the adapter used by the list. The more-button listener is attached only when
     * FeatureFlags.presetLongPress is on, and the tap listener branches on currentTab.
     */
    private SearchResultAdapter3 createAdapter() {
        SearchResultAdapter3 adapter = new SearchResultAdapter3(getActivity());
        adapter.setSelectionCallback(new SearchResultAdapter3.SelectionCallback() {
        });

        if (FeatureFlags.presetLongPress) {
            adapter.setMoreClickListener(this::onPresetItemClick);
        }

        adapter.setItemClickListener(new SearchResultAdapter3.OnItemActionListener() {

            @Override
            public void onAction(int position, List<MediaBase> list) {
                SearchResultAdapter3 adapter = getCurrentAdapter();
                if (adapter == null)
                    return;
                // position indexes the list the adapter passes in, not the ListView rows, so the
                // two header rows are not counted here.
                MediaBase item = list.get(position);
                if (currentTab == 0) {
                    // 全部标签：AlbumItem 直接播放，其他进入详情页
                    if (item instanceof AlbumItem) {
                        // An AlbumItem plays at once: a radio source is built from its title and
                        // play URI, and in alarm mode it is returned to the alarm picker instead
                        // of being queued.
                        AlbumInfo info = AlbumItem.toAlbumInfo((AlbumItem) item);
                        SourceItemBase source = new SourceItemBase();
                        source.Name = info.title;
                        source.Source = "Qingtingfm";
                        source.SearchUrl = info.playUri;
                        source.isRadio = true;
                        if (bAlarmMode) {
                            startAlarmWithAlbum(source, info);
                        } else {
                            QueuePlaybackHelper.playAlbumTracks(source, Arrays.asList(info), 0);
                            openPlayerPage();
                        }
                    } else if (item instanceof SongItem) {
                        // SongItem results open the album detail page, which is pushed and then
                        // this fragment is attached behind it.
                        FragQingTingSearchAlbumShowDetails frag = new FragQingTingSearchAlbumShowDetails();
                        frag.setAlbumDetail(item);
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                        FragmentNavigator.attachFragment(getActivity(), FragQingTingSearchMain.this);
                    } else if (item instanceof RadioItem2) {
                        // RadioItem2 results open the station album detail page.
                        FragQingTingSearchStationsAlbumDetails frag = new FragQingTingSearchStationsAlbumDetails();
                        frag.setStation(item);
                        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                        FragmentNavigator.attachFragment(getActivity(), FragQingTingSearchMain.this);
                    }
                } else if (currentTab == 1) {
                    // 电台标签：点击即直接播放，不进入专辑页面
                    AlbumInfo info = AlbumItem.toAlbumInfo((AlbumItem) item);
                    // The station tab list is filled from AlbumItem results in allCallback, which
                    // the cast above relies on; playback then follows the same path as an
                    // AlbumItem in the all tab.
                    SourceItemBase source = new SourceItemBase();
                    source.Name = info.title;
                    source.Source = "Qingtingfm";
                    source.SearchUrl = info.playUri;
                    source.isRadio = true;
                    if (bAlarmMode) {
                        startAlarmWithAlbum(source, info);
                    } else {
                        QueuePlaybackHelper.playAlbumTracks(source, Arrays.asList(info), 0);
                        openPlayerPage();
                    }
                } else if (currentTab == 2) {
                    // 专辑标签：进入专辑详情页
                    FragQingTingSearchAlbumShowDetails frag = new FragQingTingSearchAlbumShowDetails();
                    // Album tab entries always open the album detail page, whatever their class.
                    frag.setAlbumDetail(item);
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                    FragmentNavigator.attachFragment(getActivity(), FragQingTingSearchMain.this);
                } else if (currentTab == 3) {
                    // 节目标签：先请求电台详情，再进入电台专辑详情页
                    QingTingApi.fetchStationDetail(item.id, TokenStore.getInstance().getToken().accessToken,
                        new QingTingApi.ItemCallback() {
                            @Override
                            public void onSuccess(StationItem station) {
                                // On success the detail page also gets the fetched station through
                                // setPresetItem, alongside the tapped item.
                                FragQingTingSearchStationsAlbumDetails frag = new FragQingTingSearchStationsAlbumDetails();
                                frag.setStation(item);
                                frag.setPresetItem(true, station);
                                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                                FragmentNavigator.attachFragment(getActivity(), FragQingTingSearchMain.this);
                            }

                            @Override
                            public void onError(Throwable error) {
                                // 请求失败 → 不进入详情页，沉默跳过
                            }
                        });
                }
            }
        }
        );

        return adapter;
    }

    private void presetRadio(StationItem item) {
        // Only AlbumItem stations can be preset; any other StationItem is ignored.
        if (!(item instanceof AlbumItem)) return;
        AlbumInfo info = AlbumItem.toAlbumInfo((AlbumItem) item);
        // The album info is serialized to XML and passed as the preset's metadata.
        String metadata = XmlAlbumInfo.convert2Xml(info, true);
        PresetModeItem m = new PresetModeItem();
        m.activity = getActivity();
        m.parent = rootView;
        // Search id, URL and paging fields are zeroed or empty because the preset is built from
        // one station, not from a search page.
        m.search_id = 0;
        m.searchUrl = "";
        m.title = item.title;
        m.search_page = 0;
        m.page_count = 0;
        m.strImgUrl = item.thumbs.get("large_thumb");
        m.albumlist = null;
        // The queue name joins the title with the local time string, so two presets of one station
        // get different queue names.
        m.queueName = QueueNames.build(item.title + PresetModeItem.getLocalFormatTime());
        m.sourceType = "Qingtingfm";
        // The stored URL is unescaped from its XML-text form before being saved.
        m.Url = PlaylistXmlBuilder.TextCodec.unescapeText(item.url);
        m.Metadata = metadata;
        m.isRadio = true;

        doPresetRadios(m);
    }

    /**
     * Returns null while no list exists; otherwise unwraps the HeaderViewListAdapter that ListView
     * puts around the adapter once header views are present.
     */
    private SearchResultAdapter3 getCurrentAdapter() {
        if (listView == null)
            return null;
        if (listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView.getRefreshableView().getAdapter();
            return (SearchResultAdapter3) headerViewListAdapter.getWrappedAdapter();
        } else
            return (SearchResultAdapter3) listView.getRefreshableView().getAdapter();
    }

    /**
     * Target of the adapter's more-button listener; a null item is ignored.
     */
    private void onPresetItemClick(int position, StationItem item) {
        if (item == null)
            return;
        presetRadio(item);
    }

    /**
     * Shows a cached tab list without any network call: the empty hint follows the list size, and
     * the tab index is passed on as the adapter's view mode.
     */
    private void showResults(int tab, List<MediaBase> results) {
        SearchResultAdapter3 adapter = getCurrentAdapter();
        if (adapter == null)
            return;

        if (results != null && results.size() > 0)
            emptyHintView.setVisibility(View.GONE);
        else
            emptyHintView.setVisibility(View.VISIBLE);

        adapter.setViewMode(tab);
        adapter.setItems(results);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same steps as searchAll, minus its 15-second fallback. The keyword must not be null, since
     * equals is called on it; when it differs, the offset and stored term are reset before the
     * adapter is emptied, so a missing list or adapter leaves the new term stored but sends no
     * request.
     */
    private void searchProgrammes(String keyword) {
        emptyHintView.setVisibility(View.GONE);
        if (loading == true)
            return;
        if (!keyword.equals(this.keyword)) {
            programmeOffset = 0;
            this.keyword = keyword;

            if (listView == null)
                return;
            SearchResultAdapter3 adapter = getCurrentAdapter();
            if (adapter == null)
                return;
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }

        // A blank term ends any refresh in progress 100 ms later and shows the prompt toast
        // instead of searching.
        if (this.keyword.trim().length() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 100);
            WAApplication.sInstance.showToast(getActivity(), true, emptyKeywordHint);
        } else {
            // loading is set before the request, and only programmeCallback clears it.
            loading = true;
            listView.setVisibility(View.VISIBLE);
            searchMsgView.setVisibility(View.GONE);
            showLoadingView();

            QingTingApi.searchProgrammes(this.keyword, TokenStore.getInstance().getToken().accessToken, programmeCallback);
        }
    }

    /**
     * Callback for searchAll; its onSuccess is the only place the per-tab caches are filled from a
     * combined result.
     */
    QingTingApi.SearchCallback allCallback = new QingTingApi.SearchCallback() {
        @Override
        public void onError(Throwable error) {
            // On failure the cached results stay in place: the hint shows only if nothing was
            // cached, and paging for this tab stops.
            dismissLoadingView();
            listView.setVisibility(View.VISIBLE);
            searchMsgView.setVisibility(View.GONE);
            if (allResults == null || (allResults != null && allResults.size() <= 0))
                emptyHintView.setVisibility(View.VISIBLE);
            loading = false;
            hasMoreAll = false;
            // Toast and adapter errors are swallowed; a null adapter returns before the
            // refresh-complete step below.
            try {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("qingtingfm_Search_failed"));
                SearchResultAdapter3 adapter = getCurrentAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setViewMode(0);
                adapter.setItems(allResults);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }

            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
        }

        @Override
        public void onSuccess(int total, List<MediaBase> items) {
            dismissLoadingView();
            loading = false;
            if (listView.isRefreshing())
                listView.onRefreshComplete();
            if (items == null || items.size() == 0) {
                hasMoreAll = false;
            } else {
                // Any non-empty page counts as "more available"; a page of 0 items stops paging on
                // the next refresh.
                hasMoreAll = true;
            }
            if (items != null) {
                // Results are appended, not replaced, and each item is also copied to one tab
                // cache by class: for a page of one AlbumItem and two SongItems, the all cache
                // grows by 3, stations by 1 and albums by 2. Items of any other class appear only
                // in the all tab.
                allResults.addAll(items);
                int count = items.size();
                // 按结果类型分发到各标签的缓存列表
                for (int i = 0; i < count; i++) {
                    MediaBase item = items.get(i);
                    if (item instanceof AlbumItem) {
                        stationResults.add(item);
                    } else if (item instanceof SongItem) {
                        albumResults.add(item);
                    } else if (item instanceof RadioItem2) {
                        programmeResults.add(item);
                    }
                }
            }

            if (handler == null) {
                dismissLoadingView();
            } else {
                // The adapter update is posted so it runs through the handler; the tab container
                // becomes visible here on the first successful search.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchResultAdapter3 adapter = getCurrentAdapter();
                        if (adapter == null) {
                            return;
                        }
                        List<MediaBase> items = allResults;
                        if (items == null || (items != null && items.size() <= 0))
                            emptyHintView.setVisibility(View.VISIBLE);

                        tabContainer.setVisibility(View.VISIBLE);
                        adapter.setViewMode(0);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    /**
     * Starts the combined search that feeds every tab's cache, with the same keyword checks as the
     * other search methods.
     */
    private void searchAll(String keyword) {
        emptyHintView.setVisibility(View.GONE);
        if (loading == true)
            return;
        if (!keyword.equals(this.keyword)) {
            allOffset = 0;
            this.keyword = keyword;

            if (listView == null)
                return;
            SearchResultAdapter3 adapter = getCurrentAdapter();
            if (adapter == null)
                return;
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }

        if (this.keyword.trim().length() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 100);
            WAApplication.sInstance.showToast(getActivity(), true, emptyKeywordHint);
        } else {
            loading = true;
            listView.setVisibility(View.VISIBLE);
            searchMsgView.setVisibility(View.GONE);
            showLoadingView();
            // Besides the callback's own dismissal, the loading view is taken down after 15
            // seconds even if no answer arrives; loading itself stays set until a callback runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingView();
                }
            }, 15000);
            QingTingApi.searchAll(this.keyword, TokenStore.getInstance().getToken().accessToken, allCallback);
        }
    }

    /**
     * Callback for searchProgrammes; results fill programmeResults, which the adapter shows in
     * view mode 3.
     */
    final QingTingApi.SearchCallback programmeCallback = new QingTingApi.SearchCallback() {
        @Override
        public void onError(Throwable error) {
            // On failure the cached programme list is shown again, with the empty hint only when
            // it holds nothing.
            dismissLoadingView();
            listView.setVisibility(View.VISIBLE);
            searchMsgView.setVisibility(View.GONE);
            if (programmeResults == null || (programmeResults != null && programmeResults.size() <= 0)) {
                emptyHintView.setVisibility(View.VISIBLE);
            }
            loading = false;
            hasMoreProgrammes = false;
            try {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("qingtingfm_Search_failed"));
                SearchResultAdapter3 adapter = getCurrentAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setViewMode(3);
                adapter.setItems(programmeResults);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }

            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
        }

        @Override
        public void onSuccess(int total, List<MediaBase> items) {
            loading = false;
            if (listView.isRefreshing())
                listView.onRefreshComplete();
            // Unlike allCallback, an empty page leaves the cache untouched and only turns paging
            // off.
            if (items == null || items.size() == 0) {
                hasMoreProgrammes = false;
            } else {
                programmeResults.addAll(items);
                hasMoreProgrammes = true;
            }

            // The loading view is dismissed inside the posted update, after the adapter has been
            // refreshed.
            if (handler == null) {
                dismissLoadingView();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchResultAdapter3 adapter = getCurrentAdapter();
                        if (adapter == null) {
                            dismissLoadingView();
                            return;
                        }
                        List<MediaBase> items = programmeResults;
                        tabContainer.setVisibility(View.VISIBLE);
                        if (items == null || (items != null && items.size() <= 0))
                            emptyHintView.setVisibility(View.VISIBLE);
                        adapter.setViewMode(3);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        dismissLoadingView();
                    }
                });
            }
        }
    };

    /**
     * Album-tab variant of the search steps described above, sending its request through
     * QingTingApi.searchAlbums.
     */
    private void searchAlbums(String keyword) {
        emptyHintView.setVisibility(View.GONE);
        if (loading == true)
            return;
        if (!keyword.equals(this.keyword)) {
            albumOffset = 0;
            this.keyword = keyword;

            if (listView == null)
                return;
            SearchResultAdapter3 adapter = getCurrentAdapter();
            if (adapter == null)
                return;
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }

        if (this.keyword.trim().length() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 100);
            WAApplication.sInstance.showToast(getActivity(), true, emptyKeywordHint);
        } else {
            loading = true;
            listView.setVisibility(View.VISIBLE);
            searchMsgView.setVisibility(View.GONE);
            showLoadingView();

            QingTingApi.searchAlbums(this.keyword, TokenStore.getInstance().getToken().accessToken, albumCallback);
        }
    }

    /**
     * Callback for searchAlbums, writing to albumResults and using view mode 2.
     */
    final QingTingApi.SearchCallback albumCallback = new QingTingApi.SearchCallback() {
        @Override
        public void onError(Throwable error) {
            dismissLoadingView();
            listView.setVisibility(View.VISIBLE);
            searchMsgView.setVisibility(View.GONE);
            if (albumResults == null || (albumResults != null && albumResults.size() <= 0)) {
                emptyHintView.setVisibility(View.VISIBLE);
            }
            loading = false;
            hasMoreAlbums = false;
            try {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("qingtingfm_Search_failed"));
                SearchResultAdapter3 adapter = getCurrentAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setViewMode(2);
                adapter.setItems(albumResults);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }

            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
        }

        @Override
        public void onSuccess(int total, List<MediaBase> items) {
            loading = false;
            if (listView.isRefreshing())
                listView.onRefreshComplete();

            // Non-empty pages are appended to the album cache; an empty one only stops paging.
            if (items == null || items.size() == 0) {
                hasMoreAlbums = false;
            } else {
                albumResults.addAll(items);
                hasMoreAlbums = true;
            }

            if (handler == null) {
                dismissLoadingView();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchResultAdapter3 adapter = getCurrentAdapter();
                        if (adapter == null) {
                            dismissLoadingView();
                            return;
                        }
                        List<MediaBase> items = albumResults;
                        if (items == null || (items != null && items.size() <= 0))
                            emptyHintView.setVisibility(View.VISIBLE);

                        tabContainer.setVisibility(View.VISIBLE);
                        adapter.setViewMode(2);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        dismissLoadingView();
                    }
                });
            }
        }
    };

    /**
     * Station-tab variant of the same search steps, using stationOffset and stationCallback.
     */
    private void searchStations(String keyword) {
        emptyHintView.setVisibility(View.GONE);
        if (loading == true)
            return;
        if (!keyword.equals(this.keyword)) {
            stationOffset = 0;
            this.keyword = keyword;

            if (listView == null)
                return;
            SearchResultAdapter3 adapter = getCurrentAdapter();
            if (adapter == null)
                return;
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }

        if (this.keyword.trim().length() == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 100);
            WAApplication.sInstance.showToast(getActivity(), true, emptyKeywordHint);
        } else {
            loading = true;
            listView.setVisibility(View.VISIBLE);
            searchMsgView.setVisibility(View.GONE);
            showLoadingView();

            QingTingApi.searchStations(this.keyword, TokenStore.getInstance().getToken().accessToken, stationCallback);
        }
    }

    /**
     * Callback for searchStations, writing to stationResults and using view mode 1.
     */
    final QingTingApi.SearchCallback stationCallback = new QingTingApi.SearchCallback() {
        @Override
        public void onError(Throwable error) {
            dismissLoadingView();
            listView.setVisibility(View.VISIBLE);
            searchMsgView.setVisibility(View.GONE);
            if (stationResults == null || (stationResults != null && stationResults.size() <= 0)) {
                emptyHintView.setVisibility(View.VISIBLE);
            }
            loading = false;
            hasMoreStations = false;
            try {
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("qingtingfm_Search_failed"));
                SearchResultAdapter3 adapter = getCurrentAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setViewMode(1);
                adapter.setItems(stationResults);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
            }

            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
        }

        @Override
        public void onSuccess(int total, List<MediaBase> items) {
            loading = false;
            if (listView.isRefreshing())
                listView.onRefreshComplete();
            // Non-empty pages are appended to the station cache; an empty one only stops paging.
            if (items == null || items.size() == 0) {
                hasMoreStations = false;
            } else {
                stationResults.addAll(items);
                hasMoreStations = true;
            }

            if (handler == null) {
                dismissLoadingView();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchResultAdapter3 adapter = getCurrentAdapter();
                        if (adapter == null) {
                            dismissLoadingView();
                            return;
                        }
                        List<MediaBase> items = stationResults;
                        tabContainer.setVisibility(View.VISIBLE);
                        if (items == null || (items != null && items.size() <= 0))
                            emptyHintView.setVisibility(View.VISIBLE);
                        adapter.setViewMode(1);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        dismissLoadingView();
                    }
                });
            }
        }
    };

    /**
     * Applies theme colors to the views from initView. Most are null-checked, but both radio
     * groups and tabHostLayout are used directly, so initView must have run first.
     */
    private void updateTheme() {
        RelativeLayout mcontent=(RelativeLayout)rootView.findViewById(R.id.vcontent);

        if (emptyHintView != null)
            emptyHintView.setTextColor(ThemeColors.whitePlain);

        if (searchMsgView != null)
            searchMsgView.setTextColor(ThemeColors.whitePlain);

        if (tabContainer != null)
            tabContainer.setBackgroundColor(ThemeColors.contentBgColor);

        if (mcontent != null)
            mcontent.setBackgroundColor(ThemeColors.contentBgColor);

        if (listView != null)
            listView.setBackgroundColor(ThemeColors.contentBgColor);
        if (accentLayout != null)
            accentLayout.setBackgroundColor(ThemeColors.headerBgColor);

        headerRadioGroup.setBackgroundColor(ThemeColors.contentBgColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBgColor);
        tabHostLayout.setBackgroundColor(ThemeColors.contentBgColor);
        updateTabTextColors();
        // Each theme pass highlights the first tab; currentTab is not read here.
        highlightTab(0);
    }

    /**
     * Only the all tab may start a request, and only when its cache is empty; the other tabs
     * always show their cache. An unknown id leaves currentTab as it was, though the highlight is
     * still reapplied.
     */
    private void onTabChecked(int checkedId) {
        if (checkedId == allRadio.getId()) {
            currentTab = 0;
            if (allResults != null && allResults.size() > 0) {
                showResults(currentTab, allResults);
            } else {
                searchAll(keyword);
            }
        } else if (checkedId == stationRadio.getId()) {
            currentTab = 1;
            showResults(currentTab, stationResults);
        } else if (checkedId == albumRadio.getId()) {
            currentTab = 2;
            showResults(currentTab, albumResults);
        } else if (checkedId == programmeRadio.getId()) {
            currentTab = 3;
            showResults(currentTab, programmeResults);
        }
        highlightTab(currentTab);
    }

    private void startAlarmWithAlbum(SourceItemBase source, AlbumInfo info) {
        // Wraps the single album as a one-element source list for the alarm item.
        AlarmSourceContext srcCtx = new AlarmSourceContext(source, Arrays.asList(info));
        AlarmContextItem item = new AlarmContextItem("Qingtingfm", srcCtx);
        item.setName(info.title);
        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(item);
    }

    /**
     * The host must be a MusicContentPagersActivity, because of the cast; it switches to the
     * center page and shows the loading view for 5 seconds.
     */
    private void openPlayerPage() {
        ((MusicContentPagersActivity) getActivity()).showCenterPage(true);
        showLoadingView();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 5000);
    }

    /**
     * All eight buttons are cleared first and then the matching pair in the two bars gets the
     * shared background; an index outside 0 to 3 leaves none highlighted.
     */
    private void highlightTab(int index) {
        if (selectedBackground == null) {
            Drawable base = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            selectedBackground = ThemeUtils.applyAlphaToDrawable(base, ThemeColors.primaryColor);
        }
        allRadio.setBackground(null);
        stationRadio.setBackground(null);
        albumRadio.setBackground(null);
        programmeRadio.setBackground(null);
        ((RadioButton) headerRadioGroup.getChildAt(0)).setBackground(null);
        ((RadioButton) headerRadioGroup.getChildAt(1)).setBackground(null);
        ((RadioButton) headerRadioGroup.getChildAt(2)).setBackground(null);
        ((RadioButton) headerRadioGroup.getChildAt(3)).setBackground(null);
        if (selectedBackground != null) {
            if (index == 0) {
                allRadio.setBackground(selectedBackground);
                ((RadioButton) headerRadioGroup.getChildAt(0)).setBackground(selectedBackground);
            } else if (1 == index) {
                stationRadio.setBackground(selectedBackground);
                ((RadioButton) headerRadioGroup.getChildAt(1)).setBackground(selectedBackground);
            } else if (2 == index) {
                albumRadio.setBackground(selectedBackground);
                ((RadioButton) headerRadioGroup.getChildAt(2)).setBackground(selectedBackground);
            } else if (3 == index) {
                programmeRadio.setBackground(selectedBackground);
                ((RadioButton) headerRadioGroup.getChildAt(3)).setBackground(selectedBackground);
            }
        }
    }

    /**
     * One checked-state color list is shared by all eight buttons, so both bars show the same text
     * color for the same tab.
     */
    private void updateTabTextColors() {
        ColorStateList tabTextColor = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, ThemeColors.accentTertiary);
        allRadio.setTextColor(tabTextColor);
        stationRadio.setTextColor(tabTextColor);
        albumRadio.setTextColor(tabTextColor);
        programmeRadio.setTextColor(tabTextColor);
        ((RadioButton) headerRadioGroup.getChildAt(0)).setTextColor(tabTextColor);
        ((RadioButton) headerRadioGroup.getChildAt(1)).setTextColor(tabTextColor);
        ((RadioButton) headerRadioGroup.getChildAt(2)).setTextColor(tabTextColor);
        ((RadioButton) headerRadioGroup.getChildAt(3)).setTextColor(tabTextColor);
    }
}
