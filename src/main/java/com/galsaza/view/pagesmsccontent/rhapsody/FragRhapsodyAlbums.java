/*
 * Shows a grid of albums fetched through RhapsodyApi, or ones handed in earlier through
 * setAlbumList. onCreateView inflates the layout once and runs initView, bindSlots and initUtils
 * in that order. onActivityCreated then either shows the stored albums or starts a request; which
 * request depends on whether setTag was called. Both callbacks write into the shared albums field,
 * which the click listener indexes. Between onStart and onStop the fragment is registered on
 * EventBus so a TabletEvent can reset the column count.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.rhapsody.adapters.AlbumAdapter;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Genre;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.triangle.R;

import java.util.List;

import rhapsody.DataCallback;
import rhapsody.RhapsodyApi;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows albums in a grid. Without a tag it loads the default album page; with a tag it loads
 * the top albums of the tag's first genre.
 */
public class FragRhapsodyAlbums extends FragRhapsodyBase
{
    /**
     * Shared by the callbacks, which replace it on success, and by the click listener, which reads
     * the tapped album from it.
     */
    private AlbumAdapter albumAdapter;
    private List<Album> albums = null;
    private Tag tag = null;

    FragRhapsodyAlbums.DefaultAlbumsCallback defaultCallback;
    GenreAlbumsCallback genreCallback = null;

    @Override
    public void bindSlots() {
        super.bindSlots();

        pullGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The grid has no header row, so the click position indexes albums directly; the
                // adapter is filled from this same list.
                Album selected = albums.get(pos);

                FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
                frag.setAlbum(selected);

                // If a root fragment is found, the detail page replaces it through FragmentUtils;
                // otherwise it goes into the activity's R.id.vfrag container. Both pass true.
                Fragment rootFragment = FragmentUtils.findRootFragment(FragRhapsodyAlbums.this);
                if (rootFragment != null) {
                    FragmentUtils.replaceFragment(rootFragment, frag, true);
                } else {
                    replaceFrag(FragRhapsodyAlbums.this.getActivity(),R.id.vfrag,frag,true);
                }
            }
        });
    }

    @Override
    public void initUtils()
    {
        super.initUtils();
        ui.ViewUtils.setFitsSystemWindows(cview,false);
    }

    @Override
    public void initView()
    {
        pullGridView = cview.findViewById(R.id.vgrid);
        GridView lv = pullGridView.getRefreshableView();
        lv.setNumColumns(2);
        pullGridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        pullGridView.getRefreshableView().setVerticalSpacing(0);
        pullGridView.setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);

        // Sets the column count again from TabletUtils.t(), the same call the TabletEvent handler
        // uses, so this value replaces the 2 set above.
        pullGridView.getRefreshableView().setNumColumns(TabletUtils.t());

        initPageView(cview);
        albumAdapter = new AlbumAdapter(FragRhapsodyAlbums.this);
        albumAdapter.setShowIndex(true);
        pullGridView.setAdapter(albumAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Albums handed in before this point are shown without a request; a request starts only
        // when the list is null or empty.
        if (tag == null) {
            if (albums == null || albums.size() == 0) {
                showLoadingView(5000);
                // The callback is created once and reused whenever this method runs again.
                if (defaultCallback == null) {
                    defaultCallback = new FragRhapsodyAlbums.DefaultAlbumsCallback();
                }
                RhapsodyApi.getAlbumsList(100, 0, defaultCallback);
            } else {
                albumAdapter.setAlbums(albums);
            }
        } else {
            List<Genre> genres = tag.genres;
            // A tag with no genres gets no request and no loading view, so the grid stays empty.
            if (genres != null && genres.size() > 0) {
                if (albums == null || albums.size() == 0) {
                    showLoadingView(5000);
                    if (genreCallback == null) {
                        genreCallback = new GenreAlbumsCallback();
                    }
                    // Only the first genre's id is used, even when the tag lists several.
                    RhapsodyApi.getTopAlbumsByGenre(tag.genres.get(0).id, 100, genreCallback);
                } else {
                    albumAdapter.setAlbums(albums);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is kept across view re-creation, so inflation and setup run once and the same view
        // is returned later.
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
        // Must stay paired with the unregister in onStop so events reach only a started fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEvent(TabletEvent event) {
        pullGridView.getRefreshableView().setNumColumns(TabletUtils.t());
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Takes effect only if called before onActivityCreated, which decides whether to fetch.
     */
    public void setAlbumList(List<Album> list)
    {
        this.albums = list;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    class DefaultAlbumsCallback implements DataCallback<Album> {
        private int failureCount;

        @Override
        public void onSuccess(List<Album> result) {
            dismissLoadingView();

            failureCount = 0;
            // Replacing albums also changes what later clicks select, keeping them in step with
            // the adapter.
            albums = result;
            albumAdapter.setAlbums(albums);
        }

        @Override
        public void onFailure(Throwable t) {
            // The loading view is dismissed on failure as well, leaving the grid with whatever it
            // showed before.
            dismissLoadingView();

            failureCount++;
        }
    }

    class GenreAlbumsCallback implements DataCallback<Album> {
        private int failureCount;

        @Override
        public void onSuccess(List<Album> result) {
            dismissLoadingView();

            failureCount = 0;
            albums = result;
            albumAdapter.setAlbums(albums);
        }

        @Override
        public void onFailure(Throwable t) {
            dismissLoadingView();

            failureCount++;
        }
    }
}
