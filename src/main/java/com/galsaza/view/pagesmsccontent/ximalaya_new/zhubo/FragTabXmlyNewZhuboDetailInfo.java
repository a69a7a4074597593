/*
 * Shows the paged album list of one announcer, whose item must be given through setItemData before
 * the view is built. onActivityCreated fetches the first page. Each pull-up load-more fetches the
 * next page through TimeFormatter.fetchPage, and the shared callback appends results to oneList.
 * The callback then posts the list to the adapter on the UI handler. The isSearching flag, the
 * next-page flag and the page index together allow only one request in flight and move the index
 * forward only after a non-empty page. A scroll listener loads a cover image for each list row
 * that becomes visible.
 */
package com.galsaza.view.pagesmsccontent.ximalaya_new.zhubo;

import xmlyapi.AlbumListLoadListener;
import xmlyapi.TimeFormatter;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.ximalaya.XmlyHotAlbumListAdapter;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.adapter.ItemVisibilityScrollListener;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhuboAnnouncersItemInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.ximalaya_new.FragTabXmlyNewBase;
import com.galsaza.view.pagesmsccontent.ximalaya_new.fenlei.FragTabXmlyNewAlbumListDetails;
import com.galsaza.view.pagesmsccontent.ximalaya_new.search.FragTabXmlyNewSearchMain;

import java.util.ArrayList;
import java.util.List;

public class FragTabXmlyNewZhuboDetailInfo extends FragTabXmlyNewBase {
    private TextView vtitle = null;
    private Button vback = null;
    /**
     * The number of albums requested per page in each fetchPage call.
     */
    private static final int Page_Size = 10;

    Handler uihd = new Handler();

    private TextView vEmptyLable = null;
    private Button vmore = null;
    /**
     * True from the moment a fetch is issued until the callback reports success or failure. Both
     * load-more and searchZhuboDetailInfoByAnnouncer check it.
     */
    private boolean isSearching = false;
    /**
     * Holds every album loaded so far, across all pages. Both the scroll listener and item clicks
     * index into it by list position.
     */
    private List<XmlyNewBaseItem> oneList = new ArrayList<>();
    XmlyHotAlbumListAdapter adapter;

    /**
     * Set only by a successful fetch. It stays false until the first non-empty page arrives, so
     * load-more does nothing before then.
     */
    private boolean bOneNextPage = false;
    /**
     * The page index to request next. It starts at 1 and goes up once for each non-empty page:
     * after two non-empty responses it is 3.
     */
    private int mSearchOneIndex = 1;
    private Resources mResources = null;

    /**
     * Must be non-null before initView and onActivityCreated, since they read its nickname and id.
     */
    private XmlyNewZhuboAnnouncersItemInfo mZhuboDetailItem = null;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_xmly_new_zhubo_detail_list;
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabXmlyNewSearchMain f = new FragTabXmlyNewSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, f, true);
            }
        });

        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page index is advanced by each non-empty result, so this fetch requests the
                // next page. With no next page, or while a request is in flight, only the load-more
                // indicator is closed.
                if (bOneNextPage && !isSearching) {
                    searchZhuboDetailInfoByAnnouncer();
                } else
                    loadmoreCompleted();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down refresh does not reload anything. It only closes the refresh
                // indicator.
                pullToRefreshLayout.refreshCompleted();
            }
        });

        vptrList.setOnScrollListener(new ItemVisibilityScrollListener() {
            @Override
            public void onItemVisible(AbsListView parent, int pos) {
                ImageView iv = FragTabPTRBase.getDestImageView(parent, pos, R.id.vicon);
                if (iv == null) {
                    return;
                }

                // Assumes every entry in oneList is an XmlyNewAlbumListHotItem and that pos
                // matches its index in oneList.
                XmlyNewAlbumListHotItem item = (XmlyNewAlbumListHotItem) oneList.get(pos);
                String url = item.cover_url_large;
                // The cover is requested as a square bitmap 60 dp wide. The adapter's icon is used
                // as both the placeholder and the error image.
                int imgWidth = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
                ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(imgWidth, imgWidth);
                ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setPlaceHolderResId(adapter.getIconRes())
                        .setErrorResId(adapter.getIconRes())
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .setSize(overrideSize)
                        .build();
                GlideMgtUtil.loadStringRes(FragTabXmlyNewZhuboDetailInfo.this.getContext(), iv, url, imageLoadConfig, null);
            }

            @Override
            public void onScrollStateUpdated(AbsListView parent, int scrollState) {
                adapter.setSelectMode(true);
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) clearImageCache();
            }

            @Override
            public void onListScrolled(AbsListView parent, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Must be called before the fragment is shown, because initView and the first fetch use this
     * item.
     */
    public void setItemData(XmlyNewZhuboAnnouncersItemInfo item) {
        mZhuboDetailItem = item;

    }

    @Override
    public boolean hasMoreDialog() {
        return false;
    }

    private void clearImageCache() {
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * Both paths clear isSearching and close the load-more indicator, so a later pull can fetch
     * again.
     */
    AlbumListLoadListener callback = new AlbumListLoadListener() {
        @Override
        public void onSuccess(XmlyNewAlbumListItem obj, List<XmlyNewBaseItem> list) {
            dismissLoadingView();
            isSearching = false;
            loadmoreCompleted();

            // An empty or null page marks the end of the list and leaves the page index unchanged.
            if (list != null && list.size() > 0) {
                bOneNextPage = true;
                mSearchOneIndex++;

            } else
                bOneNextPage = false;

            // On the first page oneList is empty, so the list reference is replaced by the
            // response, which may be null. Later pages are appended to it.
            if (oneList != null && oneList.size() > 0) {
                if (list != null)
                    oneList.addAll(list);
            } else
                oneList = list;

            refreshList(oneList);

        }

        @Override
        public void onFailure(Throwable error) {
            // A failure leaves the page index and the next-page flag unchanged, so the next
            // load-more retries the same page.
            dismissLoadingView();
            isSearching = false;
            loadmoreCompleted();

            // Re-posting the current list updates the empty label even when nothing new arrived.
            refreshList(oneList);
        }
    };
    private void searchZhuboDetailInfoByAnnouncer() {
        // Skips the call when a request is already pending, so the page index cannot be requested
        // twice at once.
        if (isSearching)
            return;

        isSearching = true;
        showLoadingView();
        // The response arrives through callback, which moves the page index forward and refreshes
        // the list.
        TimeFormatter.fetchPage(mZhuboDetailItem.id, mSearchOneIndex, Page_Size, callback);
    }

    @Override
    public void initView() {
        mResources = WAApplication.sInstance.getResources();

        vEmptyLable = (TextView)cview.findViewById(R.id.id_emptylable);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button)cview.findViewById(R.id.vmore);
        // The vmore button is always shown here. It opens the search screen, as set up in
        // bindSlots.
        vmore.setVisibility(View.VISIBLE);

        initPageView(cview);
        vtitle.setText(mZhuboDetailItem.nickname);
        vEmptyLable.setText(ThemeUtils.getLocalizedText("ximalaya_No_Results"));
        vEmptyLable.setVisibility(View.GONE);
        initPTRBox(cview);
        // The adapter is created here, so refreshList does nothing for results that arrive before
        // initView.
        adapter = createAdapter();
        vptrList.setAdapter(adapter);
    }

    private XmlyHotAlbumListAdapter createAdapter() {
        XmlyHotAlbumListAdapter adapter = new XmlyHotAlbumListAdapter(getActivity());
        adapter.setItemClickListener(new XmlyHotAlbumListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, List<XmlyNewBaseItem> items) {
              // The clicked album is read from oneList by position. The items argument is not
              // used.
              XmlyNewBaseItem baseItem = oneList.get(pos);
                FragTabXmlyNewAlbumListDetails postFrag = new FragTabXmlyNewAlbumListDetails();
                postFrag.setAlbumItem((XmlyNewAlbumListHotItem)baseItem);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, postFrag, true);
            }
        });
        return adapter;
    }

    private void updateTheme() {
    }

    /**
     * Returns early if there is no handler or no adapter. Otherwise it posts the update so the
     * views change on the handler's thread.
     */
    private void refreshList(final List<XmlyNewBaseItem> b) {
        if (uihd == null) return;
        if (adapter == null) return;

        uihd.post(new Runnable() {
            @Override
            public void run() {
                // The empty label shows for a null or empty list and hides once any album is
                // present.
                if (b != null && b.size() > 0) {
                    vEmptyLable.setVisibility(View.GONE);
                } else
                    vEmptyLable.setVisibility(View.VISIBLE);
                // The adapter receives the list reference itself, not a copy.
                adapter.setItems(b);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.showContentView(true);
        // Starts the first page fetch once the activity exists, with mSearchOneIndex still at 1.
        searchZhuboDetailInfoByAnnouncer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called again when the fragment pauses, in addition to when scrolling goes idle.
        clearImageCache();
    }
}
