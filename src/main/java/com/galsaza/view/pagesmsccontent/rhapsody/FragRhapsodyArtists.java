/*
 * Shows a grid of artists, either a general artist list or the artists of a tag's first genre, and
 * opens an artist detail page when a cell is tapped. onCreateView builds the view once through
 * initView, bindSlots and initUtils. onActivityCreated then requests artists through RhapsodyApi
 * unless a non-empty list is already held, and the callbacks store the result in artists and hand
 * it to the adapter. The click handler reads that same list, so grid positions match list indexes.
 * While started, the fragment listens for TabletEvent to re-apply the tablet column count.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.rhapsody.adapters.ArtistAdapter;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.triangle.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import rhapsody.DataCallback;
import rhapsody.RhapsodyApi;
import ui.ViewUtils;

public class FragRhapsodyArtists extends FragRhapsodyBase {
    private ArtistAdapter adapter;
    private List<Artist> artists;
    private Tag genreTag = null;
    /**
     * Handles the general artist request: both outcomes dismiss the loading view, and a success
     * replaces artists, pushes it to the adapter and resets the failure counter.
     */
    class ArtistsCallback implements DataCallback<Artist> {
        // Number of consecutive failed requests
        private int failureCount = 0;
        @Override
        public void onFailure(Throwable arg0) {
            dismissLoadingView();

            failureCount ++;
        }

        @Override
        public void onSuccess(List<Artist> arg0) {
            dismissLoadingView();

            failureCount = 0;
            artists = arg0;

            adapter.setArtists(artists);

        }
    }

    /*
    * Get artists based on specific genre
    * */

    class GenreArtistsCallback implements DataCallback<Artist> {
        // Number of consecutive failed requests
        private int failureCount = 0;
        @Override
        public void onFailure(Throwable arg0) {
            dismissLoadingView();

            failureCount ++;
        }

        /**
         * Same handling as ArtistsCallback for the genre request; the result lands in the shared
         * artists field, so the click handler reads it the same way.
         */
        @Override
        public void onSuccess(List<Artist> arg0) {
            dismissLoadingView();

            failureCount = 0;
            artists = arg0;

            adapter.setArtists(artists);
        }
    }

    ArtistsCallback artistsCallback = null;
    GenreArtistsCallback genreArtistsCallback = null;

    @Override
    public void bindSlots() {
        super.bindSlots();

        pullGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragRhapsodyArtistDetail frag = new FragRhapsodyArtistDetail();
                // position indexes artists directly because the adapter was given this same list.
                frag.setArtist(artists.get(position));

                // Replace inside the root fragment so the detail page stays in that nested stack;
                // with no root fragment, fall back to the activity's R.id.vfrag container.
                Fragment rootFrag = FragmentUtils.findRootFragment(FragRhapsodyArtists.this);
                if (rootFrag != null) {
                    FragmentUtils.replaceFragment(rootFrag, frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
        });

    }

    @Override
    public void initUtils() {
        super.initUtils();

        ViewUtils.prepareViews(cview, false);
    }

    @Override
    public void initView() {
        pullGridView = (PTRGridView)cview.findViewById(R.id.vgrid);
        pullGridView.getRefreshableView().setNumColumns(2);
        pullGridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        pullGridView.getRefreshableView().setVerticalSpacing(0);
        pullGridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20),0,resources.getDimensionPixelSize(R.dimen.width_20),0);

        // Replaces the fixed two-column setting above with the count from TabletUtils, which
        // onSubscribeEvent re-applies later.
        pullGridView.getRefreshableView().setNumColumns(TabletUtils.getColumnCount());

        initPageView(cview);

        adapter = new ArtistAdapter(FragRhapsodyArtists.this);
        pullGridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Three cases: no tag loads the general list; a tag with at least one genre loads artists
        // using only the first genre's id; a tag whose genres list is null or empty loads nothing.
        // In the first two cases a non-empty held list is shown directly and no request is made.
        if (genreTag == null) {
            if (artists == null || artists.size() == 0) {
                showLoadingView(5000);
                if (artistsCallback == null) {
                    artistsCallback = new ArtistsCallback();
                }
                RhapsodyApi.getArtists(100, 0, artistsCallback);
            } else {
                adapter.setArtists(artists);
            }
        } else if (genreTag.genres != null && genreTag.genres.size() > 0) {
            if (artists == null || artists.size() == 0) {
                showLoadingView(5000);
                if (genreArtistsCallback == null) {
                    genreArtistsCallback = new GenreArtistsCallback();
                }
                RhapsodyApi.getArtistsByGenre(genreTag.genres.get(0).id, 100, genreArtistsCallback);
            } else {
                adapter.setArtists(artists);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in cview, so later calls return it without re-running setup.
        // initView must run before bindSlots, which attaches the click listener to the grid that
        // initView finds.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_gridview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so tablet events only reach a started fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes the grid and notifies the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onSubscribeEvent(TabletEvent event) {
        pullGridView.getRefreshableView().setNumColumns(TabletUtils.getColumnCount());
        adapter.notifyDataSetChanged();
    }

    /**
     * Must be called before onActivityCreated to choose the genre branch; null selects the general
     * list.
     */
    public void setTag(Tag tag) {
        genreTag = tag;
    }
}
