/*
 * Shows a two-column pull-to-refresh grid of albums that setInitData supplies. setInitData has to
 * be called before the view is created, because initView passes the list and track type to the
 * grid adapter. onCreate reads the resources that initView and onResume use. Tapping a cell opens
 * the detail page for that album; the back button pops this page and the more button opens search.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.settings.FeatureFlags;

import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;

import app.tidal.ui.TidalGridAdapter;
import app.lang.ThemeUtils;

/**
 * Shows the similar albums in a grid.
 */

public class FragTabOtherAlbumsMoreInfo extends FragTidalBase {

    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    private Handler uiHandler = new Handler();
    private Resources mResources = null;


    /**
     * Other Album View adapter
     */
    private TidalGridAdapter adapter = null;

    /**
     * Other Album list items
     */
    private List<TiDalTracksBaseItem> mSimilarAlbumsList = new ArrayList<>();

    /**
     * Track type for adapter
     */
    private String mTrackType = "";


    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);
        adapter.setItemListener(new TidalGridAdapter.GridItemListener() {
            @Override
            public void onItemClick(int position) {
                FragTabGenresTracksDetail sfa = new FragTabGenresTracksDetail();
                TiDalTracksBaseItem item = new TiDalTracksBaseItem();

                // The clicked list element itself is changed: its song_id is copied into album_id
                // before it is passed to the detail page as an "albums" item.
                item = mSimilarAlbumsList.get(position);
                item.album_id = item.song_id;
                sfa.initData(item, "albums");

                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, sfa, true);
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
    }

    @Override
    public void initView() {
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);

        vtitle.setText(ThemeUtils.getLocalizedText("tidal_Similar_Albums"));

        showEmptyView(false);

        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        // The grid has two columns, and the spacing and padding on all four sides come from the
        // width_20 dimension.
        mPTRGridView.getRefreshableView().setNumColumns(2);
        mPTRGridView.getRefreshableView().setHorizontalSpacing(mResources.getDimensionPixelSize(R.dimen.width_20));
        mPTRGridView.getRefreshableView().setVerticalSpacing(mResources.getDimensionPixelSize(R.dimen.width_20));
        mPTRGridView.setPadding(mResources.getDimensionPixelSize(R.dimen.width_20),
                mResources.getDimensionPixelSize(R.dimen.width_20),
                mResources.getDimensionPixelSize(R.dimen.width_20),
                mResources.getDimensionPixelSize(R.dimen.width_20));
        adapter = new TidalGridAdapter(getActivity(), mTrackType, -1);
        // The adapter takes whichever list setInitData stored before the view was built.
        adapter.setItems(mSimilarAlbumsList);
        mPTRGridView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mResources is set before super.onCreate, ahead of onCreateView, because initView and
        // onResume both read it.
        mResources = WAApplication.sInstance.getResources();
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is reused across calls and detached from any previous parent before it is
        // returned.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_otheralbums_info,
                    null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        // bindSlots needs the buttons and adapter that initView creates.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == vback) {
                // The dialog is dismissed before the page is popped.
                if (FeatureFlags.showLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                FragmentNavigator.popTopFragment(getActivity());
            } else if (v == vmore) {
                FragTiDalSearchMain ftm = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, ftm, true);

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // These settings are applied again on every resume. PULL_FROM_END enables pulling from the
        // bottom edge of the grid.
        mPTRGridView.setJustScrolling(false);
        mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRGridView.getLoadingLayoutProxy().setLoadingTextColor(mResources.getColorStateList(R.color.gray_light));
    }

    /**
     * Only stores the values; they take effect when initView next builds the adapter.
     */
    public void setInitData(List<TiDalTracksBaseItem> items,String trackType){
        mSimilarAlbumsList = items;
        mTrackType = trackType;
    }
}
