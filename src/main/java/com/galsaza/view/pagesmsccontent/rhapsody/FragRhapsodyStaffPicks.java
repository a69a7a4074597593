/*
 * Shows staff-picked albums in a two-column pull-to-refresh grid and opens an album's detail
 * screen when a cell is tapped. onCreateView inflates the layout once and runs initView, which
 * sets up the grid and its adapter, and then bindSlots. onActivityCreated refills the adapter from
 * the cached album list if it has items. Otherwise it requests the list through AlbumsCallback,
 * which retries on failure and shows an empty-state message after the third failure in a row.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

import java.util.List;

import app.rhapsody.adapters.AlbumAdapter;

import rhapsody.DataCallback;
import rhapsody.RhapsodyApi;

public class FragRhapsodyStaffPicks extends FragRhapsodyBase {

    private List<Album> albums = null;
    private AlbumAdapter adapter = null;

    private RelativeLayout emptyLayout = null;
    private TextView emptyText = null;

    @Override
    public void initUtils() {
    }

    /**
     * When hiding, the info text is ignored and the previous text stays in emptyText.
     */
    private void showEmptyState(boolean show, String info) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(info);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindSlots() {
        pullGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
                frag.setAlbum(albums.get(position));
                Fragment parentFrag = FragmentUtils.findRootFragment(FragRhapsodyStaffPicks.this);
                if (parentFrag != null) {
                    FragmentUtils.replaceFragment(parentFrag, frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
        });
    }

    @Override
    public void initView() {
        emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);
        initPageView(cview);

        pullGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        // Two columns with a width_20 horizontal gap and matching left and right padding, so the
        // cells sit evenly spaced inside the grid.
        pullGridView.getRefreshableView().setNumColumns(2);
        pullGridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        pullGridView.getRefreshableView().setVerticalSpacing(0);
        pullGridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);
        adapter = new AlbumAdapter(this);
        adapter.setShowIndex(false);
        adapter.setShowTags(true);
        pullGridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reuses albums loaded earlier when the activity is created again for this same fragment
        // instance, so no new request or loading view is needed.
        if (albums != null && albums.size() != 0) {
            adapter.setAlbums(albums);
            return;
        }

        showLoadingView(5000);

        if (callback == null) {
            callback = new AlbumsCallback();
        }
        RhapsodyApi.getAlbumsList(100, 0, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_gridview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }


    AlbumsCallback callback = null;

    class AlbumsCallback implements DataCallback<Album> {
        /**
         * Counts failures since the last success. For example, the first and second failures each
         * trigger a retry, the third shows the no-result text and stops retrying, and a success
         * resets the count to 0.
         */
        private int failureCount = 0;

        @Override
        public void onFailure(Throwable arg0) {
            dismissLoadingView();

            failureCount += 1;
            if (failureCount >= 3) {
                showEmptyState(true, ThemeUtils.getText(WAApplication.sInstance,0,"torraria_NO_Result"));
                return;
            }

            // The callback field normally already holds this instance, so the retry reuses it and
            // failureCount keeps accumulating across attempts.
            if (callback == null) {
                callback = new AlbumsCallback();
            }

            RhapsodyApi.getAlbumsList(100, 0, callback);
        }

        /**
         * Stores the returned list so that onActivityCreated can reuse it later, and hands it to
         * the adapter.
         */
        @Override
        public void onSuccess(List<Album> itms) {
            dismissLoadingView();
            failureCount = 0;
            albums = itms;
            adapter.setAlbums(albums);
        }
    }
}
