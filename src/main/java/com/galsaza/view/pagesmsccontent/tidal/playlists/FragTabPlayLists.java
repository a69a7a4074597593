/*
 * Shows a screen of playlist sections. Once the activity is created, it requests mood items
 * through TidalRequests.loadMoods and wraps them into one section for TidalWhatsNewAdapter. A
 * click on a section entry opens a track list fragment. Results arrive in playlistsCallback, which
 * stores the raw list in items and posts adapter updates through the shared handler. Section
 * clicks later index that same list by position. bindSlots must run after initView, because it
 * attaches listeners to the buttons and the adapter that initView creates.
 */
package com.galsaza.view.pagesmsccontent.tidal.playlists;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.settings.FeatureFlags;

import app.lang.ThemeUtils;

import app.tidal.ui.TidalWhatsNewAdapter;

import app.tidal2.TidalRequests;

import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragTabPlayLists extends FragTidalBase {
    private Button btnBack = null;
    private Button btnMore = null;
    private TextView tvTitle = null;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it.
     * Every adapter update, delayed dismissal and request start here goes through it.
     */
    private Handler handler = new Handler();
    private Resources resources = null;
    /**
     * Raw list from the last successful load. Section clicks index into it by position, so it has
     * to match what the adapter shows.
     */
    private List<TiDalMainBaseItem> items = null;
    private ListView listView = null;
    private TidalWhatsNewAdapter adapter = null;

    private void updateTheme() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations. A reused view is first detached from
        // its old parent, because Android will not add a view that already has a parent.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_playlists_main, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        // The order matters: bindSlots needs the buttons and the adapter that initView creates.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Back dismisses the loading dialog before leaving, so the dialog does not outlive the
            // screen. More pushes the search page on top and hides this fragment instead of
            // removing it.
            if (view == btnBack) {
                if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();
                FragmentNavigator.goBack(getActivity());
            } else if (view == btnMore) {
                FragTiDalSearchMain fragTiDalSearchMain = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTiDalSearchMain, true);
                FragmentNavigator.hideFragment(getActivity(), FragTabPlayLists.this);
            }
        }
    };

    TidalRequests.MainItemCallback playlistsCallback = new TidalRequests.MainItemCallback() {
        @Override
        public void onError(Throwable ex) {
            if (handler == null) {
                if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();

                    if (adapter == null) {
                        return;
                    }
                    // After a failure, results already in the adapter stay visible. The empty view
                    // appears only when nothing has been shown yet.
                    if (adapter.getWhatsNewItems() != null && adapter.getWhatsNewItems().size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });
        }

        @Override
        public void onSuccess(List<TiDalMainBaseItem> list) {
            if (handler == null) {
                if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();
                return;
            }
            // A null or empty result shows the empty view and leaves items and the adapter's
            // contents as they were.
            if (list == null || list.size() <= 0) {
                if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();
                showEmptyView(true);
                return;
            }
            showEmptyView(false);
            items = list;
            // All items go into a single section. For example, 12 returned items become one
            // TidalWhatsNewMainItem with mShowNum -1, type "playlists" and those 12 items in
            // mFeatureList.
            List<TidalWhatsNewMainItem> newItems = new ArrayList<TidalWhatsNewMainItem>();
            if (items != null) {
                TidalWhatsNewMainItem itmFeatured = new TidalWhatsNewMainItem();
                itmFeatured.mShowNum = -1;
                itmFeatured.mTrackType = "playlists";
                itmFeatured.mFeatureList.addAll(items);
                newItems.add(itmFeatured);
            }
            updateAdapter(newItems);
        }

    };

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        btnBack = (Button) cview.findViewById(R.id.vback);
        tvTitle = (TextView) cview.findViewById(R.id.vtitle);
        btnMore = (Button) cview.findViewById(R.id.vmore);
        btnMore.setVisibility(View.VISIBLE);

        initPageView(cview);

        listView = (ListView) cview.findViewById(R.id.vlist);
        tvTitle.setText(ThemeUtils.getLocalizedText("tidal_Playlists"));
        setEmptyText(cview, ThemeUtils.getLocalizedText("tidal_NO_Result"));
        showEmptyView(false);

        // A new, empty adapter is made on every onCreateView, so a reused view shows nothing until
        // onActivityCreated loads again.
        adapter = new TidalWhatsNewAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        btnMore.setOnClickListener(onClickListener);
        btnBack.setOnClickListener(onClickListener);
        adapter.setItemClickListener(new TidalWhatsNewAdapter.OnSectionClickListener() {
            @Override
            public void onSectionClick(int position, String title) {
                FragTabPlaylistsListViewTracks fragTabPlaylistsListViewTracks = new FragTabPlaylistsListViewTracks();
                new TiDalMainBaseItem();
                // The position is used directly on items. The chosen entry is converted with
                // covert2This, and the section title goes along as the category for the track
                // list.
                fragTabPlaylistsListViewTracks.setPlaylistInfo(TiDalMainBaseItem.covert2This(items.get(position)), title);
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTabPlaylistsListViewTracks, true);
                FragmentNavigator.hideFragment(getActivity(), FragTabPlayLists.this);
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only once the activity exists, because the dialog setup in searching
        // reads getActivity.
        searching();
    }

    /**
     * Applies the new sections on the handler's thread, then dismisses the dialog once the data is
     * in place.
     */
    private void updateAdapter(final List<TidalWhatsNewMainItem> items) {
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setWhatsNewItems(items);
                adapter.notifyDataSetChanged();
                if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();
            }
        });
    }

    private void searching() {
        if (FeatureFlags.specialDialogEnabled) {
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }
        // Safety timeout: dismiss the loading dialog even if no response arrives
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.specialDialogEnabled) dismissMusicSourceSpecialDialog();
            }
        }, 15000);
        showEmptyView(false);
        // The request is posted rather than run at once, so it starts after the current callback
        // returns. The size string is passed to loadMoods as given.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String cate = "320x320";
                TidalRequests.loadMoods(cate, playlistsCallback);
            }
        });
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }
}
