/*
 * Shows station groups from a single request in a grid, and a tap opens JalsaLinActivityDetail for
 * the tapped group. onCreateView builds the view once through initView, bindSlots and initUtils.
 * onActivityCreated loads only while items is empty, so a returning page reuses the loaded list.
 * items and the adapter are always set together, so grid positions line up with items for
 * openDetail.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragPrivateMainContent;

import java.util.List;

import app.jalsalin.RadioDetailsAdapter;
import app.jalsalin.model.StationGroup;
import app.lang.ThemeUtils;

/**
 * jalsaLin - Perfect For page.
 *
 * Grid of station groups loaded from the API. Click navigates to
 * JalsaLinActivityDetail with StationGroup data.
 */
public class JalsaLinPerfectFor extends JalsaLinBase {

    private RadioDetailsAdapter adapter = null;
    private List<StationGroup> items = null;
    LoadCallback loadCallback = null;

    /**
     * The grid position is used directly as the index into items, which must hold the same list
     * the adapter shows.
     */
    private void openDetail(int index) {
        JalsaLinActivityDetail frag = new JalsaLinActivityDetail();
        frag.setDetailData(items.get(index));
        FragmentUtils.replaceFragment(this, frag, true);
    }

    private void loadData() {
        showLoadingView();
        // One callback is created on first load and reused by any later load.
        if (loadCallback == null) {
            loadCallback = new LoadCallback();
        }
        JalsaLinRequestAction.getPerfectFor(loadCallback);
    }

    /**
     * Load callback for perfect-for data.
     */
    class LoadCallback implements JalsaLinRequestAction.ListResultCallback<StationGroup> {
        @Override
        public void onSuccess(List<StationGroup> result, boolean fromCache) {
            // A null or empty result clears both the adapter and items, so the grid and openDetail
            // both see nothing.
            if (result == null || result.size() == 0) {
                adapter.setRadios(null);
                items = null;
                showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
                dismissLoadingView();
                return;
            }
            adapter.setRadios(result);
            items = result;
            showEmptyView3(cview, false, null);
            dismissLoadingView();
        }

        @Override
        public void onFailure(Throwable error) {
            // A failure clears the data like an empty result and may also show a toast.
            adapter.setRadios(null);
            items = null;
            dismissLoadingView();
            showEmptyView3(cview, true, ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_No_results"));
            showLoadFailure();
        }
    }

    private void showLoadFailure() {
        // The toast appears only while the static NFragPrivateMainContent.selectedTab equals 2.
        if(NFragPrivateMainContent.selectedTab == 2) {
            String message = ThemeUtils.getText(WAApplication.sInstance, 0, "jalsalin_Fail");
            WAApplication.sInstance.showToast(getActivity(), true, message);
        }
    }

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }

    @Override
    public void bindSlots() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(position);
            }
        });
    }

    @Override
    public void initUtils() {
        // getDimension is cast to int, which drops the fraction, so 20.7 px becomes 20.
        gridView.setPadding((int) resources.getDimension(R.dimen.width_20), 0,
                (int) resources.getDimension(R.dimen.width_20), 0);
        gridView.getRefreshableView().setVerticalSpacing((int) resources.getDimension(R.dimen.width_20));
        gridView.getRefreshableView().setHorizontalSpacing((int) resources.getDimension(R.dimen.width_20));
    }

    @Override
    public void initView() {
        // resources is set here because initUtils, which runs after initView, reads it.
        resources = WAApplication.sInstance.getResources();
        gridView = (PTRGridView) cview.findViewById(R.id.vgrid);

        adapter = new RadioDetailsAdapter(this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page loads only when there is no data yet, so a recreated view keeps the earlier
        // list.
        if (items == null || items.size() == 0) {
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and set up once, and later calls return the same view.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_niheartradio_listview, null);

            initView();
            bindSlots();
            initUtils();
            initPageView(cview);
        }
        return cview;
    }
}
