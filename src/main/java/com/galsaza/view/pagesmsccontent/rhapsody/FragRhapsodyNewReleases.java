/*
 * Shows a grid of albums that are either handed in through setAlbums or, when that list is null or
 * empty, fetched once the activity exists: new releases when no tag is set, otherwise albums for
 * the first genre of the tag. onCreateView inflates the layout once and runs initView, bindSlots
 * and initUtils in that order, because the later two use views found by initView.
 * AlbumListCallback writes the shared albums list and the adapter together, and shows an empty
 * message after three failures in a row. Tapping an item opens that album's detail. Between
 * onStart and onStop the fragment listens on EventBus for tablet events and recomputes the grid
 * columns.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import java.util.List;

import app.rhapsody.adapters.AlbumAdapter;

import rhapsody.DataCallback;
import rhapsody.RhapsodyApi;

import org.greenrobot.eventbus.ThreadMode;

import ui.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragRhapsodyNewReleases extends FragRhapsodyBase {

    /**
     * Shared by the item click handler and the callback; the adapter is only ever given this same
     * list.
     */
    private List<Album> albums = null;
    private AlbumAdapter adapter = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyTextView = null;
    View headerView;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private Tag tag;

    /**
     * msg is read only when show is true, so the success path can pass null.
     */
    private void showEmptyMessage(boolean show, String msg) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTextView.setText(msg);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        pullGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
                // The position indexes albums directly, which matches the grid because every
                // adapter.setAlbums call here passes this same list.
                frag.setAlbum(albums.get(position));
                // When nested, the detail replaces this page inside the parent fragment; otherwise
                // it replaces the activity's R.id.vfrag container.
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }

        });
    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(cview, true);
    }

    @Override
    public void initView() {
        emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);

        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        titleView.setText(ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_New_Releases"));
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(cview);
        pullGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        // The later setNumColumns call below overrides this 2 with the tablet-dependent count.
        pullGridView.getRefreshableView().setNumColumns(2);
        pullGridView.getRefreshableView().setHorizontalSpacing(resources.getDimensionPixelSize(R.dimen.width_20));
        pullGridView.getRefreshableView().setVerticalSpacing(0);
        // The left and right padding equal the horizontal spacing, so the outer gutters match the
        // gap between columns.
        pullGridView.getRefreshableView().setPadding(resources.getDimensionPixelSize(R.dimen.width_20), 0, resources.getDimensionPixelSize(R.dimen.width_20), 0);
        pullGridView.getRefreshableView().setNumColumns(TabletUtils.getColumnCount());

        adapter = new AlbumAdapter(this);
        adapter.setShowIndex(true);
        adapter.setShowTags(true);
        pullGridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A preset, non-empty list skips the request entirely; an empty list is treated as if none
        // was given.
        if (albums != null && albums.size() != 0)
            adapter.setAlbums(albums);
        else {
            showLoadingView(5 * 1000l);
            // The callback is reused across calls, so its failure count carries over from earlier
            // requests.
            if (callback == null) {
                callback = new AlbumListCallback();
            }
            if (tag == null) {
                RhapsodyApi.getNewReleases(20, 0, callback);
            } else {
                // Only the id of the first genre of the tag is used.
                RhapsodyApi.getAlbumsByGenre(tag.genres.get(0).id, 100, callback);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // cview survives view recreation, so inflation and the three init steps run once per
        // fragment instance.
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
        // Registration here is paired with unregister in onStop, so events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onSubscribeEvent(TabletEvent event) {
        // Delivered on the main thread, so the grid can be changed directly.
        TabletUtils.refreshColumns(pullGridView);
    }

    FragRhapsodyNewReleases.AlbumListCallback callback = null;

    class AlbumListCallback implements DataCallback<Album> {
        /**
         * Counts consecutive failures. For example, two failures only dismiss the loading view, a
         * third shows the message, and any success resets the count to 0.
         */
        private int failureCount = 0;

        @Override
        public void onFailure(Throwable t) {
            dismissLoadingView();
            failureCount++;
            if (failureCount >= 3) {
                showEmptyMessage(true, ThemeUtils.getText(WAApplication.sInstance, 0, "torraria_NO_Result"));
            }
        }

        @Override
        public void onSuccess(List<Album> items) {
            dismissLoadingView();
            failureCount = 0;
            showEmptyMessage(false, null);
            // The list is replaced before the adapter is updated, so item clicks index the new
            // data.
            albums = items;
            adapter.setAlbums(albums);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back pops the top fragment from the parent if there is one, else through
            // FragmentNavigator on the activity.
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            } else if (v == moreButton) {
                FragRhapsodySearch frag = new FragRhapsodySearch();
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                } else {
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
        }

    };

}
