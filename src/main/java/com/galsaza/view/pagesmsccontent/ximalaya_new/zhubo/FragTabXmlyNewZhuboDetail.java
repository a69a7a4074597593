/*
 * Shows a screen with three tabs of entries for the item set through setZhuboInfo. Each tab keeps
 * its own item list, page number and has-more flag. The tab numbers 1 (hot), 2 (latest) and 3
 * (fans) serve both as currentTab and as the tab index passed to loadData, which requests ten
 * items per page and routes every reply to the shared dataCallback. Only one request runs at a
 * time: the loading flag drops any other loadData call, loadingTab records which list the reply
 * belongs to, and loadDroppedTab then starts the shown tab's load if it was dropped.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.zhubo;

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
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboAnnouncersItemInfo;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboItemInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;

import java.util.ArrayList;
import java.util.List;

import app.ximalaya.XmlyAnnouncerListAdapter;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

public class FragTabXmlyNewZhuboDetail extends FragTabXmlyNewBase {


    /**
     * Created on the thread that constructs the fragment, so the Runnables that refreshList posts
     * run on that thread's looper.
     */
    Handler handler = new Handler();

    /**
     * True from loadData until dataCallback answers; while it is set, loadData returns at once
     * without sending a request.
     */
    private boolean loading = false;
    private RadioGroup tabGroup = null;
    private RadioButton hotRadio=null, latestRadio=null, fansRadio=null;

    /**
     * Tab on screen: 1 hot, 2 latest, 3 fans. It decides which list item clicks, avatar loads and
     * refreshList read, and it is also passed to the adapter as its view type.
     */
    private int currentTab = 1;
    /** The tab whose page is loading; its answer goes to that tab's list. */
    private int loadingTab = 1;
    /**
     * Items gathered so far for each tab; each fetched page is appended, and switching back to a
     * tab that already has items shows them without a new request.
     */
    private List<XmlyNewBaseItem> hotItems = new ArrayList<XmlyNewBaseItem>();
    private List<XmlyNewBaseItem> latestItems = new ArrayList<XmlyNewBaseItem>();
    private List<XmlyNewBaseItem> fansItems = new ArrayList<XmlyNewBaseItem>();

    /**
     * Set true when that tab's last page came back non-empty, so the next pull-up asks for the
     * following page; an empty page turns it off.
     */
    private boolean hasMoreHot = false, hasMoreLatest = false, hasMoreFans = false;
    /**
     * Last requested page for each tab, starting at 1; onLoadMore raises it before the request and
     * onFailure lowers it again.
     */
    private int hotPage = 1, latestPage = 1, fansPage = 1;

    private Resources resources = null;
    private XmlyNewZhuboItemInfo zhuboInfo = null;

    XmlyAnnouncerListAdapter adapter;

    @Override
    public boolean hasMoreDialog() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_xmly_new_zhubo_detail;
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        emptyLabel = (TextView) cview.findViewById(R.id.id_emptylable);
        titleView = (TextView)cview.findViewById(R.id.vtitle);
        backButton = (Button)cview.findViewById(R.id.vback);
        moreButton = (Button)cview.findViewById(R.id.vmore);
        tabhostLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        tabhostLayout.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        tabGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        hotRadio=(RadioButton)cview.findViewById(R.id.radio_one);
        latestRadio=(RadioButton)cview.findViewById(R.id.radio_two);
        fansRadio=(RadioButton)cview.findViewById(R.id.radio_three);

        emptyLabel.setText(ThemeUtils.getLocalizedText("ximalaya_No_Results"));
        hotRadio.setText(ThemeUtils.getLocalizedText("ximalaya_Hot"));
        latestRadio.setText(ThemeUtils.getLocalizedText("zuixin"));
        fansRadio.setText(ThemeUtils.getLocalizedText("fans_zuiduo"));

        // zhuboInfo must already be set through setZhuboInfo, since its fields are read here with
        // no null check.
        titleView.setText(zhuboInfo.vcategory_name);

        initPTRBox(cview);
        // refreshList does nothing while this field is still null.
        adapter=createAdapter();
        vptrList.setAdapter(adapter);
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void bindSlots() {
        // The more button opens the search fragment on top of this one, and the back button pops
        // the top fragment.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabXmlyNewSearchMain fragment=new FragTabXmlyNewSearchMain();

                FragmentNavigator.addFragment(getActivity(), R.id.vfrag,fragment,true);

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pulling up raises the shown tab's page and loads it only if that tab's last page
                // was non-empty. For example, with hotPage 2 and hasMoreHot true it asks for page
                // 3; otherwise it only closes the load-more indicator.
                if (currentTab == 1) {
                    if (hasMoreHot) {
                        hotPage = hotPage + 1;
                        loadData(1, hotPage);
                    } else {
                        loadmoreCompleted();
                    }
                } else if (currentTab == 2) {
                    if (hasMoreLatest) {
                        latestPage = latestPage + 1;
                        loadData(2, latestPage);
                    } else {
                        loadmoreCompleted();
                    }
                } else if (currentTab == 3) {
                    if (hasMoreFans) {
                        fansPage = fansPage + 1;
                        loadData(3, fansPage);
                    } else {
                        loadmoreCompleted();
                    }
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down does not reload; it only closes the indicator and keeps the items
                // already gathered.
                pullToRefreshLayout.refreshCompleted();
            }
        });
        vptrList.setOnScrollListener(new ItemVisibilityScrollListener() {
            @Override
            public void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onItemVisible(final AbsListView view, final int position) {
                // Loads the avatar for the row that just became visible; rows whose icon view is
                // not found are skipped.
                ImageView imageview = FragTabPTRBase.getDestImageView(view, position, R.id.vicon);
                if (imageview == null) {
                    return;
                }
                String imageUrl = "";
                // position indexes the shown tab's own list, which is the list refreshList last
                // handed to the adapter.
                if (currentTab == 1) {
                    imageUrl=((XmlyNewZhuboAnnouncersItemInfo)hotItems.get(position)).avatar_url;
                } else if (currentTab == 2) {
                    imageUrl=((XmlyNewZhuboAnnouncersItemInfo)latestItems.get(position)).avatar_url;
                } else if (currentTab == 3) {
                    imageUrl= ((XmlyNewZhuboAnnouncersItemInfo)fansItems.get(position)).avatar_url;
                }

                // The avatar is decoded at a square size of width_60 pixels, and the adapter's
                // icon is used as both placeholder and error image.
                int w = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
                ImageLoadConfig.OverrideSize size = new ImageLoadConfig.OverrideSize(w, w);
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(adapter.getIconRes()).setErrorResId(adapter.getIconRes()).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(size).build();
                GlideMgtUtil.loadStringRes(getContext(),imageview,imageUrl,config,null);
            }

            @Override
            public void onScrollStateUpdated(AbsListView view, int scrollState) {
                // Any scroll state change puts the adapter into select mode; a tab switch turns it
                // off again.
                adapter.setSelectMode(true);
                if (scrollState == SCROLL_STATE_IDLE) {
                    clearImageCache();
                }
            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A tab that already holds items is redrawn from memory at once. An empty tab
                // loads its current page instead; if another request is running, that load is
                // dropped and loadDroppedTab starts it later.
                clearImageCache();
                adapter.setSelectMode(false);
                if (checkedId == hotRadio.getId()) {
                    currentTab = 1;
                    if (hotItems != null && hotItems.size() > 0) {
                        refreshList(hotItems);
                    } else {
                        loadData(1, hotPage);
                    }
                } else if (checkedId == latestRadio.getId()) {
                    currentTab = 2;
                    if (latestItems != null && latestItems.size() > 0) {
                        refreshList(latestItems);
                    } else {
                        loadData(2, latestPage);
                    }
                } else if (checkedId == fansRadio.getId()) {
                    currentTab = 3;
                    if (fansItems != null && fansItems.size() > 0) {
                        refreshList(fansItems);
                    } else {
                        loadData(3, fansPage);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContentView(true);
        // The first load is page 1 of the hot tab, matching currentTab's starting value.
        loadData(1,hotPage);
    }

    private XmlyAnnouncerListAdapter createAdapter(){
        XmlyAnnouncerListAdapter adapter= new XmlyAnnouncerListAdapter(getActivity());
        // A click opens the detail fragment for the item at that position in the shown tab's own
        // list; the items argument is not used.
        adapter.setItemClickListener(new XmlyAnnouncerListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, List<XmlyNewBaseItem> items) {
                if(currentTab==1){
                    FragTabXmlyNewZhuboDetailInfo frag=new FragTabXmlyNewZhuboDetailInfo();
                    frag.setItemData((XmlyNewZhuboAnnouncersItemInfo) hotItems.get(position));
                    FragmentNavigator.addFragment(getActivity(),R.id.vfrag,frag,true);
                }else if(currentTab==2){
                    FragTabXmlyNewZhuboDetailInfo frag=new FragTabXmlyNewZhuboDetailInfo();
                    frag.setItemData((XmlyNewZhuboAnnouncersItemInfo) latestItems.get(position));
                    FragmentNavigator.addFragment(getActivity(),R.id.vfrag,frag,true);
                }else if(currentTab==3){
                    FragTabXmlyNewZhuboDetailInfo frag=new FragTabXmlyNewZhuboDetailInfo();
                    frag.setItemData((XmlyNewZhuboAnnouncersItemInfo) fansItems.get(position));
                    FragmentNavigator.addFragment(getActivity(),R.id.vfrag,frag,true);
                }
            }
        });
        return adapter;
    }

    private void loadData(final int tabIndex, final int pageIndex) {
        // A call made while a request runs is dropped, not queued; loadDroppedTab in dataCallback
        // makes up for a dropped load on the shown tab.
        if(loading)
            return;
        loading=true;
        // Recorded before the request so the reply fills the list of the tab that asked, even if
        // the user switches tabs in the meantime.
        loadingTab = tabIndex;
        showLoadingView();

        // page first, then page size, then the tab's sort type
        TimeFormatter.loadAnnouncerList(zhuboInfo.id, pageIndex,10,tabIndex, dataCallback);
    }

    private void refreshList(final List<XmlyNewBaseItem> items) {
        if(handler==null){
            return;
        }
        if(adapter==null){
            return;
        }
        // Posted to the handler rather than run directly. The empty label shows when items is null
        // or empty, and the adapter receives the list together with currentTab as its view type.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(items!=null
                        &&items.size()>0){

                    showEmptyView(cview,false);
                }else{

                    showEmptyView(cview,true);
                }

                adapter.setItems(items);
                adapter.setViewType(currentTab);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Gives each radio gray text when unchecked and accentTertiary text when checked, plus a
     * background tinted from the same drawable, all drawn from the current theme colors.
     */
    private void updateTheme() {
        tabhostLayout.setBackgroundColor(ThemeColors.contentBgColor);
        tabGroup.setBackgroundColor(ThemeColors.contentBgColor);

        hotRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel,ThemeColors.accentTertiary));
        latestRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel,ThemeColors.accentTertiary));
        fansRadio.setTextColor(ThemeUtils.createCheckedColorList(ThemeColors.grayLabel,ThemeColors.accentTertiary));
        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
        Drawable newDrawable1 = ThemeUtils.applyAlphaToDrawable(drawable, ThemeColors.accentTertiary);
        Drawable newDrawable2 = ThemeUtils.applyAlphaToDrawable(drawable, ThemeColors.accentTertiary);
        Drawable newDrawable3 = ThemeUtils.applyAlphaToDrawable(drawable, ThemeColors.accentTertiary);
        hotRadio.setBackground(newDrawable1);
        latestRadio.setBackground(newDrawable2);
        fansRadio.setBackground(newDrawable3);
    }

    /**
     * Shared by every loadData call. loadingTab, not currentTab, picks which list receives the
     * reply, and currentTab only decides whether that list is redrawn now.
     */
    AlbumListLoadListener dataCallback = new AlbumListLoadListener() {
        @Override
        public void onSuccess(XmlyNewAlbumListItem request, List<XmlyNewBaseItem> items) {
            dismissLoadingView();
            loading = false;
            loadmoreCompleted();
            // A tab that already holds items appends the new page, while an empty tab takes the
            // returned list as its own. For example, hot holds 10 items and page 2 returns 10, so
            // hot holds 20 and hasMoreHot stays true; an empty page 3 leaves 20 items and sets it
            // false.
            if (loadingTab == 1) {
                if (items != null && items.size() > 0) {
                    hasMoreHot = true;
                } else {
                    hasMoreHot = false;
                }
                if (hotItems != null && hotItems.size() > 0) {
                    hotItems.addAll(items);
                } else {
                    hotItems = items;
                }
                if (currentTab == 1) refreshList(hotItems);
            } else if (loadingTab == 2) {
                if (items != null && items.size() > 0) {
                    hasMoreLatest = true;
                } else {
                    hasMoreLatest = false;
                }
                if (latestItems != null && latestItems.size() > 0) {
                    latestItems.addAll(items);
                } else {
                    latestItems = items;
                }
                if (currentTab == 2) refreshList(latestItems);
            } else if (loadingTab == 3) {
                if (items != null && items.size() > 0) {
                    hasMoreFans = true;
                } else {
                    hasMoreFans = false;
                }
                if (fansItems != null && fansItems.size() > 0) {
                    fansItems.addAll(items);
                } else {
                    fansItems = items;
                }
                if (currentTab == 3) refreshList(fansItems);
            }
            // Runs after loading has been cleared, so a dropped load for the shown tab can start
            // now.
            loadDroppedTab();
        }

        @Override
        public void onFailure(Throwable e) {
            // On failure the tab shows whatever it already holds. The page number that was raised
            // for this request is lowered again, so the next load asks for that page once more.
            loading = false;
            if (loadingTab == 1 && hotPage > 1) {
                hotPage--;
            } else if (loadingTab == 2 && latestPage > 1) {
                latestPage--;
            } else if (loadingTab == 3 && fansPage > 1) {
                fansPage--;
            }
            loadmoreCompleted();
            dismissLoadingView();
            // The shown tab is redrawn from what it holds, so its empty label stays correct even
            // when the failed request belonged to another tab.
            List<XmlyNewBaseItem> list = null;
            if (currentTab == 1) {
                list = hotItems;
            } else if (currentTab == 2) {
                list = latestItems;
            } else if (currentTab == 3) {
                list = fansItems;
            }
            refreshList(list);
            loadDroppedTab();
        }
    };

    /**
     * A tab switched to while another tab's page was loading had its own load dropped; once that
     * page is in, the tab shown loads its page if it has no items yet.
     */
    private void loadDroppedTab() {
        // For example, while hot is loading the user switches to an empty latest tab, so that load
        // is dropped. When hot's page arrives, loadingTab 1 differs from currentTab 2 and
        // latestItems is empty, so latest page 1 loads now. If the shown tab is the one just
        // loaded, nothing more is requested, even when its list came back empty.
        List<XmlyNewBaseItem> items = currentTab == 1 ? hotItems : currentTab == 2 ? latestItems : fansItems;
        if (loadingTab != currentTab && (items == null || items.size() == 0)) {
            loadData(currentTab, currentTab == 1 ? hotPage : currentTab == 2 ? latestPage : fansPage);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls the same hook that tab switches and idle scrolls call.
        clearImageCache();
    }

    // Intentionally does nothing.
    private void clearImageCache() {
    }

    private LinearLayout tabhostLayout;
    private TextView titleView = null;
    private TextView emptyLabel = null;
    private Button backButton = null;
    private Button moreButton = null;

    /**
     * Must be called before the view is built: zhuboInfo's id keys every request, and its
     * vcategory_name becomes the title.
     */
    public void setZhuboInfo(XmlyNewZhuboItemInfo zhuboInfo) {
        this.zhuboInfo = zhuboInfo;
    }
}
