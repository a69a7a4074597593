/*
 * Shows a pull-to-refresh list of featured Tidal items fetched through TidalRequests.loadFeatured,
 * reloading every time the fragment resumes or the user pulls down. onCreateView reuses one cached
 * root view, then runs initView, bindSlots and initUtils in that order, because bindSlots attaches
 * listeners to the buttons and list that initView looks up. The items list is handed to the
 * adapter once and later refilled in place, so the adapter and the row click handler always read
 * the same data. Tapping a row opens a detail fragment for that item, and the more button opens
 * search.
 */
package com.galsaza.view.pagesmsccontent.tidal.whatnew;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import app.lang.ThemeUtils;

import app.tidal2.TidalRequests;

import app.tidal.ui.TidalWhatsNewTitleAdapter;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTabMyMusicMain;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragTiDalWhatsNewList extends FragTidalBase {

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;

    /**
     * Load results are posted through this handler so that list and empty-view changes run on the
     * main thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private TidalWhatsNewTitleAdapter adapter = null;
    /**
     * This same instance is given to the adapter in initView and is never reassigned; only its
     * contents are cleared and refilled, which keeps the adapter in step.
     */
    private List<TiDalMainBaseItem> items = new ArrayList<>();
    private TiDalGetUserInfoItem userInfo = null;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            // The view is inflated without a parent and kept across view recreations, so it must
            // be detached before reuse: adding a child that already has a parent throws
            // IllegalStateException.
            cview = inflater.inflate(R.layout.frag_tidal_home, null);
        } else {
            // reuse the cached view; detach it from its old parent first
            if (cview.getParent() != null)
                ((ViewGroup) cview.getParent()).removeView(cview);
        }
        // initView must come first, since bindSlots and initUtils both use the views it finds.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initUtils() {
        // Each lookup is null-checked, so any of these ids missing from the layout is simply
        // skipped.
        View vtitle_back_r1 = cview.findViewById(R.id.head_view);
        if (vtitle_back_r1 != null) vtitle_back_r1.setBackgroundColor(ThemeColors.contentBgColor);

        View vfrag_tidal_tab_content_r1 = cview.findViewById(R.id.loadmore_view);
        if (vfrag_tidal_tab_content_r1 != null)
            vfrag_tidal_tab_content_r1.setBackgroundColor(ThemeColors.contentBgColor);

        View vfrag_home_m1 = cview.findViewById(R.id.content_view);
        if (vfrag_home_m1 != null) vfrag_home_m1.setBackgroundColor(ThemeColors.contentBgColor);

        View vfrag_home_m2 = cview.findViewById(R.id.refresh_view);
        if (vfrag_home_m2 != null) vfrag_home_m2.setBackgroundColor(ThemeColors.contentBgColor);

        View vprt_list_box = cview.findViewById(R.id.vprt_list_box);
        if (vprt_list_box != null) vprt_list_box.setBackgroundColor(ThemeColors.contentBgColor);

    }

    @Override
    public void initView() {
        backButton = cview.findViewById(R.id.vback);
        titleView = cview.findViewById(R.id.vtitle);
        moreButton = cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);
        titleView.setText(ThemeUtils.getLocalizedText("tidal_What_s_New"));
        // initPTRBox runs before vptrList is configured below and before bindSlots uses vptrBox.
        initPTRBox(cview);
        setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
        adapter = new TidalWhatsNewTitleAdapter(getActivity());
        adapter.setItems(items);
        vptrList.setAdapter(adapter);
        // Pull-up is disabled, and onLoadMore just ends the gesture at once, so no paging happens.
        vptrList.setCanPullUp(false);
    }

    public FragTiDalWhatsNewList() {
        // Built in the constructor so the listener exists before bindSlots attaches it.
        clickListener = v -> onViewClicked(v);
    }

    View.OnClickListener clickListener;

    private void onViewClicked(View v) {
        // Buttons are told apart by identity against the fields set in initView.
        if (v == backButton) {
            if (FeatureFlags.l2) dismissMusicSourceSpecialDialog();
            FragmentNavigator.popTopFragment(getActivity());
        } else if (v == moreButton) {
            FragTiDalSearchMain fm = new FragTiDalSearchMain();
            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fm, true);
            FragmentNavigator.attachFragment(getActivity(), this);
        }
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                searching();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pullToRefreshLayout.loadmoreCompleted();
            }
        });
        vptrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                FragTiDalWhatsNewDetail fragTiDalWhatsNewDetail = new FragTiDalWhatsNewDetail();
                // The clicked position indexes straight into items, the list the adapter shows.
                fragTiDalWhatsNewDetail.setMainItem(items.get(position));
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTiDalWhatsNewDetail, true);
            }
        });
    }

    private void searching() {
        // The loading dialog appears only when the l2 flag is on; the empty view is hidden before
        // every request.
        if (FeatureFlags.l2) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }
        showEmptyView(false);
        TidalRequests.loadFeatured(loadCallback);
    }

    TidalRequests.MainItemCallback loadCallback = new TidalRequests.MainItemCallback() {
        @Override
        public void onSuccess(final List<TiDalMainBaseItem> loaded) {
            // Refresh state and dialog are cleared on the calling thread before the list update is
            // posted.
            vptrBox.refreshCompleted();
            if (FeatureFlags.l2) dismissMusicSourceSpecialDialog();
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A null or empty result keeps the previous rows and leaves the empty view
                    // hidden; for example, a first load returning zero items shows a blank list,
                    // not the no-result text.
                    if (loaded != null && loaded.size() > 0) {
                        showEmptyView(false);
                        Log.e("getWhatsNew", "" + String.valueOf(loaded));
                        items.clear();
                        items.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public void onError(Throwable t) {
            // On error the items are left untouched and only the empty view is shown.
            vptrBox.refreshCompleted();
            if (FeatureFlags.l2) dismissMusicSourceSpecialDialog();
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.l2) dismissMusicSourceSpecialDialog();
                    showEmptyView(true);
                }
            });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including when returning from the detail or search fragment.
        searching();
    }

    @Override
    public void onDestroyView() {
        // Clears the static favorite caches held by FragTabMyMusicMain whenever this fragment's
        // view is destroyed.
        FragTabMyMusicMain.favoriteAlbums = null;
        FragTabMyMusicMain.favoritePlaylists = null;
        super.onDestroyView();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }
}
