/*
 * Shows a two-column grid of the entries under one Deezer genre URL and opens a detail page when
 * an item is tapped. setGenre must supply the genre before the fragment resumes, because onResume
 * returns early without it. onResume fetches through DeezerRepository only while the adapter is
 * empty. handleEntries handles both the value fetchEntry returns directly and the later
 * GenreCallback result. Navigation goes through the parent fragment when there is one, otherwise
 * through the activity.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.deezer.DeezerDimens;
import app.deezer.DeezerRepository;
import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.DeezerGenreAdapter;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import logging.Logger;

import java.util.List;

import adapt.AdaptRootHost;

import ui.ViewUtils;

public class FragDeezerGenres extends FragDeezerBase implements AdaptRootHost {

    /**
     * Genre whose url is fetched; once a load returns entries, it is replaced by the fetched
     * entry.
     */
    private DeezerEntry genreEntry = null;
    private DeezerGenreAdapter adapter = null;

    private Button backButton;
    private Button moreButton;
    private TextView titleView;
    View headerView;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // When this page is nested in a parent fragment, back pops that parent's stack;
                // otherwise it pops the activity's.
                if (FragDeezerGenres.this.getParentFragment()!= null) {
                    FragmentUtils.popTopFragment(FragDeezerGenres.this.getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        }
    };

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> source) {
                DeezerEntry genreItem = source.get(position);
                // A null item at the tapped position is ignored rather than opening an empty
                // detail page.
                if (genreItem == null) return;

                FragDeezerGenreDetail fragrhapsleyAlbumDetail = new FragDeezerGenreDetail();
                fragrhapsleyAlbumDetail.setGenreEntry(genreItem);
                if (FragDeezerGenres.this.getParentFragment()!= null) {
                    FragmentUtils.replaceFragment(FragDeezerGenres.this.getParentFragment(),
                            fragrhapsleyAlbumDetail, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag,
                            fragrhapsleyAlbumDetail, true);
                }
            }
        });
    }

    @Override
    public View getAdaptRootView() {
        return gridView;
    }

    public void setGenre(DeezerEntry genreEntry) {
        if (genreEntry == null) return;
        // A genre with the same url as the current one is ignored, so an already loaded entry is
        // not swapped back for the bare one.
        if (this.genreEntry != null && this.genreEntry.url.equals(genreEntry.url)) return;
        this.genreEntry = genreEntry;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_gridview;
    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(cview, true);
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getText(WAApplication.sInstance,
                0, "deezer_Genres"));
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(cview);

        // gridView is the inherited field that getAdaptRootView returns, so it is null until
        // initView has run.
        gridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        gridView.getRefreshableView().setHorizontalSpacing(DeezerDimens.padding);
        gridView.getRefreshableView().setVerticalSpacing(0);
        gridView.getRefreshableView().setNumColumns(2);
        gridView.setPadding(DeezerDimens.margin, 0, DeezerDimens.margin, 0);

        adapter = new DeezerGenreAdapter(this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (genreEntry == null) return;

        // Loads only while the adapter is empty, so coming back to this page does not refetch.
        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            // The callback is kept across resumes, so its failureCount carries over between
            // fetches.
            if (callback == null) callback = new GenreCallback();
            showLoadingView();
            // fetchEntry can hand back an entry at once; passing true keeps the loading view up
            // when it returns nothing, because the callback will still report.
            DeezerEntry entry = DeezerRepository.fetchEntry(genreEntry.url, callback);
            handleEntries(entry, true);
        }
    }

    GenreCallback callback = null;

    private void handleEntries(DeezerEntry entry, boolean onResume) {
        // An entry with an empty entries list counts as not loaded, the same as null.
        boolean valid = entry != null
                && entry.content != null
                && entry.content.entries != null
                && entry.content.entries.size() > 0;

        if (!valid) {
            // While resuming, the request is still pending, so the loading view stays.
            if (!onResume) {
                dismissLoadingView();
            }
        } else {
            this.genreEntry = entry;
            adapter.setEntries(entry.content.entries);
            dismissLoadingView();
        }
    }


    class GenreCallback implements DeezerRepository.ResultCallback<DeezerEntry> {

        private int failureCount = 0;

        @Override
        public void onSuccess(DeezerEntry result) {
            // A null result is dropped: failureCount is not reset and the loading view stays up.
            if (result == null) return;

            failureCount = 0;
            handleEntries(result, false);
        }

        @Override
        public void onFailure(Throwable t) {
            // Example: failures 1, 2 and 3 each refetch; the fourth in a row (count 4) stops, logs
            // and shows the error.
            failureCount++;
            // Retry up to three times before giving up.
            if (failureCount <= 3) {
                DeezerRepository.fetchEntry(genreEntry.url, this);
            } else {
                Logger.e("MUZO-UI", "Deezer FragDeezerGenres中获取GenreEntry失败超过3次");
                dismissLoadingView();

                showError(null);
            }
        }
    }

}
