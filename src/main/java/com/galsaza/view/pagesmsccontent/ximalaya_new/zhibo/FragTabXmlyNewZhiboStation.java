/*
 * Shows the live radio stations of one province, whose province code and name come from the info
 * passed to setZhiboInfo, split over three radio-button tabs coded 1, 2 and 3. Each tab keeps its
 * own item list, next-page counter and has-more flag. Pages of 10 are fetched through
 * TimeFormatter.loadRadioList, one request at a time, with a one-slot queue for a call made
 * meanwhile. The shared load listener files each result under the tab that asked for it and
 * redraws the list only if that tab is still selected. Tapping a station either starts playback
 * through QueuePlaybackHelper or, in alarm mode, hands the station back to the alarm picker
 * activity. setZhiboInfo must be called before the view is built, because initView and the first
 * load read zhiboInfo.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.zhibo;

import xmlyapi.AlbumListLoadListener;
import xmlyapi.TimeFormatter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.ItemVisibilityScrollListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.AlarmSourceContext;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboStationItemInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;
import com.galsaza.service.QueuePlaybackHelper;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import app.ximalaya.XmlyAlbumListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import message.AlbumMessage;

/**
 * Fragment that reuses the base's pull-to-refresh list (vptrBox, vptrList) and content view
 * (cview), and fills them with station items per tab.
 */
public class FragTabXmlyNewZhiboStation extends FragTabXmlyNewBase {

    private TextView emptyLabel = null;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    /**
     * Main-thread handler; refreshList and update post their adapter changes through it.
     */
    Handler handler = new Handler();
    XmlyAlbumListAdapter adapter;
    /**
     * True while a loadData request is in flight; each listener callback clears it before running
     * the queued call.
     */
    private boolean loading = false;
    /**
     * Tab code of the request in flight, read by the listener to decide which list, flag and page
     * counter a result or failure belongs to.
     */
    private int loadingTab = 1;
    /**
     * Tab code of the queued load, or 0 when nothing is queued; tab codes start at 1, so 0 cannot
     * clash.
     */
    private int pendingTab = 0;
    /**
     * Page number for the queued load, set together with pendingTab.
     */
    private int pendingIndex = 1;

    private RadioGroup radioGroup = null;
    private RadioButton radioOne = null;
    private RadioButton radioTwo = null;
    private RadioButton radioThree = null;
    /**
     * 1:国家
     * 2：城市
     * 3：网络
     */
    private int tabType = 1;


    /**
     * Accumulated stations per tab; a tab whose list is non-empty is redrawn from here on
     * reselection instead of being fetched again.
     */
    private List<XmlyNewBaseItem> countryItems = new ArrayList<>();
    private List<XmlyNewBaseItem> cityItems = new ArrayList<>();
    private List<XmlyNewBaseItem> networkItems = new ArrayList<>();

    /**
     * Per-tab flag, set true whenever the last page returned at least one item, so load-more stops
     * only after a page comes back empty.
     */
    private boolean hasMoreCountry = false;
    private boolean hasMoreCity = false;
    private boolean hasMoreNetwork = false;

    /**
     * Last page requested per tab, starting at 1; load-more increments it before the request and a
     * failure steps it back.
     */
    private int countryPage = 1;
    private int cityPage = 1;
    private int networkPage = 1;

    private LinearLayout tabLayout;
    private Resources resources = null;

    /**
     * Province whose stations are listed; its province_code is sent with every request and its
     * province_name becomes the title.
     */
    private XmlyNewZhiboItemInfo zhiboInfo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_xmly_new_zhibo_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Starts on the country tab by loading its first page, which matches tabType's initial value
     * of 1.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentView(true);
        loadData(1, countryPage);
    }


    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * Looks up the views from cview, sets the localized texts and attaches the adapter;
     * updateTheme uses tabLayout and the radio buttons found here, so they must exist before it
     * runs.
     */
    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        emptyLabel = (TextView) cview.findViewById(R.id.id_emptylable);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        tabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);
        radioGroup = cview.findViewById(R.id.radiogroup);
        radioOne = cview.findViewById(R.id.radio_one);
        radioTwo = cview.findViewById(R.id.radio_two);
        radioThree = cview.findViewById(R.id.radio_three);
        emptyLabel.setText(ThemeUtils.getLocalizedText("ximalaya_No_Results"));
        radioOne.setText(ThemeUtils.getLocalizedText("ximalaya_Country"));
        radioTwo.setText(ThemeUtils.getLocalizedText("ximalaya_City"));
        radioThree.setText(ThemeUtils.getLocalizedText("ximalaya_Network"));
        // zhiboInfo is dereferenced here, so a null from a missing setZhiboInfo call throws at
        // view creation.
        titleView.setText(zhiboInfo.province_name);
        initPTRBox(cview);
        adapter = createAdapter();
        vptrList.setAdapter(adapter);
    }

    @Override
    public boolean hasMoreDialog() {
        return false;
    }

    @Override
    public void bindSlots() {
        // The more button opens the search page on top of this one in the vfrag container.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragTabXmlyNewSearchMain frag = new FragTabXmlyNewSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });
        // onLoadMore() is the load-more pull: it requests the next page of the selected tab only
        // while that tab still has more, otherwise it just ends the pull.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout ptl) {
                // Example: on the country tab with countryPage 1 and hasMoreCountry true, the pull
                // raises countryPage to 2 and calls loadData(1, 2).
                if (tabType == 1) {
                    if (hasMoreCountry) {
                        countryPage++;
                        loadData(1, countryPage);
                    } else {
                        loadmoreCompleted();
                    }
                } else if (tabType == 2) {
                    if (hasMoreCity) {
                        cityPage++;
                        loadData(2, cityPage);
                    } else {
                        loadmoreCompleted();
                    }
                } else if (tabType == 3) {
                    if (hasMoreNetwork) {
                        networkPage++;
                        loadData(3, networkPage);
                    } else {
                        loadmoreCompleted();
                    }
                }

            }

            @Override
            public void onRefresh(PullToRefreshLayout ptl) {

                // Pull-down refresh does no reload; it ends the pull at once and keeps the cached
                // lists.
                ptl.refreshCompleted();
            }
        });
        vptrList.setOnScrollListener(new ItemVisibilityScrollListener() {

            @Override
            public void onListScrolled(AbsListView view, int firstVisibleItem, int firstVisibleItemHeight, int visibleCount) {

            }

            @Override
            public void onItemVisible(AbsListView view, int itemPosition) {

                // Loads the cover of each list row as it becomes visible; rows without an icon
                // view or beyond the selected tab's list are skipped.
                ImageView iv = FragTabPTRBase.getDestImageView(view, itemPosition, R.id.vicon);
                if (iv == null) {
                    return;
                }
                String url = "";
                if (tabType == 1) {
                    if (itemPosition >= countryItems.size()) {
                        return;
                    }
                    XmlyNewZhiboStationItemInfo itemInfo = (XmlyNewZhiboStationItemInfo) countryItems.get(itemPosition);
                    url = itemInfo.cover_url_large;
                } else if (tabType == 2) {
                    if (itemPosition >= cityItems.size()) {
                        return;
                    }
                    XmlyNewZhiboStationItemInfo itemInfo = (XmlyNewZhiboStationItemInfo) cityItems.get(itemPosition);
                    url = itemInfo.cover_url_large;
                } else if (tabType == 3) {
                    if (itemPosition >= networkItems.size()) {
                        return;
                    }
                    XmlyNewZhiboStationItemInfo itemInfo = (XmlyNewZhiboStationItemInfo) networkItems.get(itemPosition);
                    url = itemInfo.cover_url_large;
                }


                // Covers are requested as squares of the width_60 dimension, with the adapter's
                // icon used as both placeholder and error image.
                int iconSize = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
                ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(iconSize, iconSize);
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(adapter.getIconRes())
                        .setErrorResId(adapter.getIconRes())
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(size).build();
                GlideMgtUtil.loadStringRes(getContext(), iv, url, config, null);
            }

            @Override
            public void onScrollStateUpdated(AbsListView view, int scrollState) {
                // Any scroll state change turns select mode on; a tab change turns it off again.
                adapter.setSelectMode(true);
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    clearImageCache();
                }
            }
        });


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                clearImageCache();
                adapter.setSelectMode(false);
                if (checkedId == radioOne.getId()) {
                    tabType = 1;
                    // Switching tabs reuses the cached list if it has items; otherwise it loads
                    // that tab at its current page counter, which stays 1 until a load-more has
                    // run.
                    if (countryItems != null && countryItems.size() > 0) {
                        refreshList(countryItems);
                    } else {
                        loadData(1, countryPage);
                    }
                } else if (checkedId == radioTwo.getId()) {
                    tabType = 2;
                    if (cityItems != null && cityItems.size() > 0) {
                        refreshList(cityItems);
                    } else {
                        loadData(2, cityPage);
                    }
                } else if (checkedId == radioThree.getId()) {
                    tabType = 3;
                    if (networkItems != null && networkItems.size() > 0) {
                        refreshList(networkItems);
                    } else {
                        loadData(3, networkPage);
                    }
                }
            }
        });

    }

    /**
     * Builds the list adapter; every tab's click goes to playStation with the clicked item from
     * the list the adapter holds and its position.
     */
    private XmlyAlbumListAdapter createAdapter() {
        XmlyAlbumListAdapter adapter_tmp = new XmlyAlbumListAdapter(getActivity());
        adapter_tmp.setItemClickListener(new XmlyAlbumListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, List<XmlyNewBaseItem> itemList) {
                if (tabType == 1) {
                    // Position indexes the list the adapter shows, which may still be another
                    // tab's list.
                    playStation((XmlyNewZhiboStationItemInfo) itemList.get(position), position);
                } else if (tabType == 2) {
                    playStation((XmlyNewZhiboStationItemInfo) itemList.get(position), position);
                } else if (tabType == 3) {
                    playStation((XmlyNewZhiboStationItemInfo) itemList.get(position), position);
                }
            }
        });

        return adapter_tmp;
    }

    /**
     * Plays one station as a single-item album queue, or returns it to the alarm picker in alarm
     * mode; null items or items that fail to convert are ignored.
     */
    private void playStation(XmlyNewZhiboStationItemInfo itemInfo, int position) {
        if (itemInfo == null) {
            return;
        }
        AlbumInfo info = XmlyNewZhiboStationItemInfo.covert2AlbumInfo(itemInfo);
        if (info == null) {
            return;
        }
        List<AlbumInfo> items = new ArrayList<>();
        items.add(info);
        SourceItemBase source = new SourceItemBase();
        source.Name = itemInfo.radio_name;
        source.Source = "Ximalaya";
        source.SearchUrl = "";
        source.isRadio = true;

        // The search URL records the selected tab's current page with page size 10, using the same
        // parameters as loadData.
        if (tabType == 1) {//国家
            source.SearchUrl = TimeFormatter.getRadioListUrl(1, zhiboInfo.province_code,
                    countryPage, 10);
        } else if (tabType == 2) {//城市
            source.SearchUrl = TimeFormatter.getRadioListUrl(2, zhiboInfo.province_code,
                    cityPage, 10);
        } else if (tabType == 3) {//网络
            source.SearchUrl = TimeFormatter.getRadioListUrl(3, zhiboInfo.province_code,
                    networkPage, 10);
        }
        // In alarm mode the station goes back to the alarm picker instead of being played.
        if (bAlarmMode) {
            // LastPlayIndex is 1-based: the first row, position 0, is stored as "1".
            source.LastPlayIndex = "" + (position + 1);
            source.Name = info.title + " - " + itemInfo.radio_name;
            addToAlarm(source, items);
            return;
        }
        // Starts the one-item queue at index 0 and then shows the wait indicator.
        QueuePlaybackHelper.playAlbumTracks(source, items, 0);
        withWaiting3sShowing();
    }

    /**
     * @param tabType 1:国家
     *                2：城市
     *                3：网络
     */
    private void loadData(int tabType, int index) {
        // Only one request runs at a time; a call made while another is in flight is queued and
        // made when that one ends, replacing any call already queued.
        if (loading) {
            pendingTab = tabType;
            pendingIndex = index;
            return;
        }
        loading = true;
        loadingTab = tabType;

        showLoadingView();
        TimeFormatter.loadRadioList(tabType, zhiboInfo.province_code, index, 10, loadListener);

    }

    /**
     * Runs the queued load, if any; pendingTab is reset first so that a load queued again during
     * this call is not lost.
     */
    private void loadPending() {
        if (pendingTab != 0) {
            int tab = pendingTab;
            pendingTab = 0;
            loadData(tab, pendingIndex);
        }
    }

    /**
     * Results are filed under the tab argument given to loadData and shown only while that tab is
     * selected.
     */
    AlbumListLoadListener loadListener = new AlbumListLoadListener() {
        // Runs after each successful page: clears the loading state, merges the items into the
        // requesting tab's list and then starts any queued load.
        @Override
        public void onSuccess(XmlyNewAlbumListItem parent, List<XmlyNewBaseItem> items) {
            dismissLoadingView();
            loading = false;
            loadmoreCompleted();
            if (loadingTab == 1) {
                if (items != null && items.size() > 0) {
                    hasMoreCountry = true;
                } else {
                    hasMoreCountry = false;
                }
                // A non-empty list gets the new page appended; an empty one is replaced by the
                // received list itself. Example: page 1 with 10 items becomes countryItems, and
                // page 2 with 10 more brings it to 20.
                if (countryItems != null && countryItems.size() > 0) {
                    countryItems.addAll(items);
                } else {
                    countryItems = items;
                }
                if (tabType == 1) refreshList(countryItems);
            } else if (loadingTab == 2) {
                if (items != null && items.size() > 0) {
                    hasMoreCity = true;
                } else {
                    hasMoreCity = false;
                }
                if (cityItems != null && cityItems.size() > 0) {
                    cityItems.addAll(items);
                } else {
                    cityItems = items;
                }
                if (tabType == 2) refreshList(cityItems);
            } else if (loadingTab == 3) {
                if (items != null && items.size() > 0) {
                    hasMoreNetwork = true;
                } else {
                    hasMoreNetwork = false;
                }
                if (networkItems != null && networkItems.size() > 0) {
                    networkItems.addAll(items);
                } else {
                    networkItems = items;
                }
                if (tabType == 3) refreshList(networkItems);
            }
            // The queued load starts only after this result is filed, so the two requests never
            // share loadingTab.
            loadPending();
        }

        @Override
        public void onFailure(Throwable throwable) {
            // On failure the requesting tab's page counter goes back one, but never below 1, so
            // the next load-more asks for the same page again.
            loading = false;
            if (loadingTab == 1 && countryPage > 1) {
                countryPage--;
            } else if (loadingTab == 2 && cityPage > 1) {
                cityPage--;
            } else if (loadingTab == 3 && networkPage > 1) {
                networkPage--;
            }
            loadmoreCompleted();
            dismissLoadingView();
            // Redraws the selected tab from its cache, showing the empty view if that cache has no
            // items, and then runs any queued load.
            List<XmlyNewBaseItem> itemList = null;
            if (tabType == 1) {
                itemList = countryItems;
            } else if (tabType == 2) {
                itemList = cityItems;
            } else if (tabType == 3) {
                itemList = networkItems;
            }
            refreshList(itemList);
            loadPending();
        }
    };

    /**
     * Wraps the station in an alarm context under the "Ximalaya" source; the host activity must be
     * an AlarmMusicSelectActivity, or the cast throws ClassCastException.
     */
    private void addToAlarm(SourceItemBase source, List<AlbumInfo> items) {
        AlarmSourceContext context = new AlarmSourceContext(source, items);
        AlarmContextItem item = new AlarmContextItem("Ximalaya", context);
        item.setName(source.Name);
        ((AlarmMusicSelectActivity) getActivity()).returnAlarmItem(item);
    }

    /**
     * Swaps the adapter's items on the main thread and shows the empty label when the list is null
     * or has no items; no-op before the adapter exists.
     */
    private void refreshList(final List<XmlyNewBaseItem> items) {
        if (handler == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (items != null && items.size() > 0) {
                    showEmptyView(cview, false);
                } else {
                    showEmptyView(cview, true);
                }
                adapter.setItems(items);
                // tabType is read when the posted runnable runs, so a tab change between post and
                // run gives the newer tab's view type.
                adapter.setViewType(tabType);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        clearImageCache();
    }

    private void clearImageCache() {
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof AlbumMessage) {
            final AlbumMessage msg = ((AlbumMessage) data);
            if (msg.getType().equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Gives the tab bar the content background and each radio button a checked-state text color
     * and a background tinted with the tertiary accent.
     */
    private void updateTheme() {
        tabLayout.setBackgroundColor(ThemeColors.contentBgColor);
        radioGroup.setBackgroundColor(ThemeColors.contentBgColor);
        radioOne.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel,
                ThemeColors.accentTertiary));
        radioTwo.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel,
                ThemeColors.accentTertiary));
        radioThree.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel,
                ThemeColors.accentTertiary));

        // One drawable is loaded and passed to applyAlphaToDrawable once for each of the three
        // buttons.
        Drawable radio = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);

        Drawable radioOneBg = ThemeUtils.applyAlphaToDrawable(radio, ThemeColors.accentTertiary);
        Drawable radioTwoBg = ThemeUtils.applyAlphaToDrawable(radio, ThemeColors.accentTertiary);
        Drawable radioThreeBg = ThemeUtils.applyAlphaToDrawable(radio, ThemeColors.accentTertiary);

        radioOne.setBackground(radioOneBg);
        radioTwo.setBackground(radioTwoBg);
        radioThree.setBackground(radioThreeBg);
    }


    /**
     * Must be called before the fragment's view is created, since initView and onActivityCreated
     * read zhiboInfo.
     */
    public void setZhiboInfo(XmlyNewZhiboItemInfo info) {
        zhiboInfo = info;
    }

}
