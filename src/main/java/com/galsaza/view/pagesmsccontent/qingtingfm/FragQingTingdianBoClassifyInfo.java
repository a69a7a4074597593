/*
 * Shows the stations of one category in a pull-to-refresh list, loading them from the QingTing API
 * fifty at a time and appending each page to the list on screen. setCategriesItem must be called
 * before the view is created, because initView reads the category title and searching reads its
 * id. onCreateView builds or reuses the view, then onActivityCreated either shows the pages
 * already loaded or starts the first request. The load-more gesture calls searching again, and
 * albumInfoListener merges each response into mCurrList. Tapping a station opens its detail
 * fragment, and the more button opens the search screen.
 */
package com.galsaza.view.pagesmsccontent.qingtingfm;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.qingtingfm.search.FragQingTingSearchMain;

import app.api.QingTingApi;
import app.api.TokenStore;
import app.adapter2.StationDetailAdapter;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import java.util.List;
import java.util.Observable;

import qingting.CategoryItem;
import qingting.StationItem;

public class FragQingTingdianBoClassifyInfo extends FragTabQingTingBase {
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    private CategoryItem mMainItem = null;
    /**
     * Number of stations asked for in each request.
     */
    private static final int Page_Size = 50;
    private StationDetailAdapter adapter = null;
    private Handler uihd = new Handler();
    /**
     * One-based page number sent to the API; it only advances after a page that returned stations.
     */
    private int mSearchPage = 1;
    /**
     * Set while a request is in flight so that repeated load-more gestures do not send duplicate
     * requests.
     */
    private boolean isSearching = false;
    private boolean bSearchNextPage = false;
    /**
     * mTotal is the server's reported total and requestCount is the number of stations received so
     * far; searching stops requesting once they match.
     */
    private int mTotal = 0;
    private int requestCount = 0;
    /**
     * Accumulates every page received and lives on the fragment, so it survives the view being
     * destroyed and recreated.
     */
    private List<StationItem> mCurrList = null;
    private Resources mResources = null;

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);

        // ptr 监听器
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

        /**
         * ListView 的点击响应
         */
        vptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
                // The tapped position is used directly as an index into the adapter's station
                // list, which is mCurrList.
                StationItem item = adapter.getStations().get(index);
                FragQingTingdianBoCategoriesShowDetails frag = new FragQingTingdianBoCategoriesShowDetails();
                frag.setCategory(item);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragQingTingdianBoClassifyInfo.this);
            }
        });

        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page advances only if the last response had stations; after an empty page or
                // an error the same page is requested again. Example: page 1 returns 50 stations,
                // so bSearchNextPage is true and pulling up asks for page 2.
                if (bSearchNextPage)
                    mSearchPage++;
                searching();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down does not reload stations; it only clears the image cache and ends the
                // gesture.
                clearImageCache();
                pullToRefreshLayout.refreshCompleted();
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.applyViewStyle(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        mResources = WAApplication.sInstance.getResources();

        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);

        // Throws if setCategriesItem was not called before the view was created.
        vtitle.setText(mMainItem.title);

        initPTRBox(cview);
        // The localized "no result" text stays hidden until a load finishes with nothing to show.
        setEmptyText(cview, ThemeUtils.getLocalizedText("qingtingfm_NO_Result"));
        showEmptyView(false);

        adapter = new StationDetailAdapter(getActivity());
        vptrList.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is cleared so the first page always loads when the fragment is created. When the
        // view is recreated, the pages already loaded are shown again instead.
        isSearching = false;
        if (mCurrList != null) {
            adapter.setStations(mCurrList);
            adapter.notifyDataSetChanged();
            return;
        }
        searching();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept between view creations. It is detached from its old parent
        // first, because Android will not add a view that already has a parent.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qingting_stations_details, null);
        } else {
            ViewGroup parent = (ViewGroup) cview.getParent();
            if (parent != null) {
                parent.removeView(cview);
            }
        }
        // Views must be found before bindSlots attaches listeners to them, and styling is applied
        // last.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    public void setCategriesItem(CategoryItem item) {
        mMainItem = item;
    }

    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == vmore) {
                FragQingTingSearchMain frag = new FragQingTingSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragQingTingdianBoClassifyInfo.this);
            }
        }
    };

    QingTingApi.QingTingSearchCallback albumInfoListener = new QingTingApi.QingTingSearchCallback() {
        @Override
        public void onError(Throwable t) {
            // Clearing the flag lets the next load-more retry the same page.
            isSearching = false;
            dismissLoadingView();
            loadmoreCompleted();
            if (uihd == null) {
                return;
            }
            if (adapter == null) {
                return;
            }
            List<StationItem> currList = adapter.getStations();
            // The empty view appears only if nothing is on screen yet; stations already loaded
            // stay visible alongside the failure toast.
            if (currList == null || currList.size() <= 0) {
                showEmptyView(true);
            }

            WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("qingtingfm_Fail"));
        }

        @Override
        public void onSuccess(final int total, final List<StationItem> stations) {
            isSearching = false;
            loadmoreCompleted();

            mTotal = total;
            // A null station list counts as zero.
            requestCount = requestCount + (stations != null ? stations.size() : 0);

            if (uihd == null) {
                dismissLoadingView();
                return;
            }

            // List and adapter changes run through uihd, which posts to the thread the fragment
            // was created on.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (stations != null && stations.size() > 0) {
                        showEmptyView(false);
                        bSearchNextPage = true;
                        if (mCurrList == null) {
                            // The first page's list becomes mCurrList itself, and later pages are
                            // appended into that same list.
                            mCurrList = stations;
                        } else {
                            mCurrList.addAll(stations);
                        }
                        adapter.setStations(mCurrList);
                        adapter.notifyDataSetChanged();
                        dismissLoadingView();
                    } else {
                        dismissLoadingView();
                        if (mCurrList == null || mCurrList.size() <= 0) {
                            showEmptyView(true);
                        }
                        // An empty page means no more data, so load-more keeps requesting the
                        // current page.
                        bSearchNextPage = false;
                    }
                }
            });
        }
    };

    private void searching() {
        if (isSearching) {
            return;
        }

        clearImageCache();
        isSearching = true;
        showLoadingView();

        // Hides the spinner after 15 seconds if no response has arrived. It does not clear
        // isSearching; only a callback does that.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
            }
        }, 15000);

        showEmptyView(false);

        // Once every reported station has arrived, no request is sent. Example: with a total of
        // 120, pages of 50, 50 and 20 bring requestCount to 120, so the fourth load-more stops
        // here. While mTotal is still 0, a request is always made.
        if (mTotal == requestCount && mTotal != 0) {
            if (uihd == null) {
                dismissLoadingView();
                loadmoreCompleted();
            } else {
                // Cancels the 15-second timeout just scheduled, along with any other pending
                // runnables, before the cleanup is posted.
                uihd.removeCallbacksAndMessages(null);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingView();
                        isSearching = false;
                        loadmoreCompleted();
                    }
                });
            }

        } else {
            // Asks for the current page of this category's stations using the stored access token,
            // and albumInfoListener handles the reply.
            QingTingApi.requestAlbumInfo(TokenStore.getInstance().getToken().accessToken, mMainItem.id, mSearchPage, Page_Size, albumInfoListener);
        }
    }

    private void updateTheme() {

    }

    private void clearImageCache() {

    }

    @Override
    public void update(Observable observable, Object data) {
        // Only MessageMenuObject notifications are examined; all other observer data is ignored.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            MessageMenuType tp = msg.getType();
            if (tp == MessageMenuType.TYPE_FRAGMENT_HIDE) {

            }
        }
    }
}
