/*
 * Shows the items of the favorites directory named "Playlists" as a vertical list, and opens a
 * detail screen for the playlist the user taps. onCreateView inflates the root view once and
 * caches it in cview, then runs initView, bindSlots and initUtils in that order on every call. The
 * adapter created in initView is what bindSlots attaches listeners to and what initUtils fills.
 * loadPlaylists reads the directories from PlaylistManager and also switches the empty-state view.
 * update reloads the list when it receives the string "refresh".
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.triangle.R;

import analytics.PlaylistManager;
import app.recentlyplayed.FavoritePlaylistAdapter;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragFavoriteAllPlayList extends FragFavoriteBase {
    private final String tag = "FragFavoriteAddPlayList";
    private View headerView;
    private Button backButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private FavoritePlaylistAdapter adapter;
    private RelativeLayout emptyView;

    @Override
    public void initView() {
        // The header's background is cleared only when the header exists in the inflated layout.
        headerView = cview.findViewById(R.id.vheader);
        if (null != headerView) {
            headerView.setBackground(null);
        }
        backButton = headerView.findViewById(R.id.vback);
        titleView = headerView.findViewById(R.id.vtitle);
        titleView.setText("Playlists");

        // A new adapter is created on each initView call, so a reused cview gets a fresh adapter,
        // and bindSlots and initUtils must run after this method.
        recyclerView = cview.findViewById(R.id.rv_fav);
        emptyView = cview.findViewById(R.id.menu_content_fav_nomsg);
        adapter = new FavoritePlaylistAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(v -> FragmentUtils.popTopFragment(getParentFragment()));
        // The tapped bean is handed over through setContentBean before the transaction, because
        // the detail fragment reads it while building its header and rows in onCreateView.
        adapter.setOnItemClickListener(contentBean -> {
            FragFavoritePlaylistDetails detailsFragment = new FragFavoritePlaylistDetails();
            detailsFragment.setContentBean(contentBean);
            FragmentUtils.replaceFragment(getParentFragment(), detailsFragment, true);
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(cview, true);
        // loadPlaylists also shows or hides the empty view as a side effect, so the list contents
        // and the empty state are set together.
        adapter.setItems(loadPlaylists());
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root view is reused across view re-creation, and it is detached from its old
        // parent first because an Android View can have only one parent and adding it again would
        // throw.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_favorite_seeall_list, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        // Lookups, listeners and data are applied again even when cview is reused, because
        // initView replaces the adapter each time.
        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    /**
     * Every directory is scanned, and the last non-null one whose name equals "Playlists" exactly
     * supplies the list. With no match, the empty ArrayList is returned. If getItems returns null,
     * null is returned and the empty view is shown.
     */
    private List<ContentBean> loadPlaylists() {
        List<DirectoryDetailsBean> beans = PlaylistManager.getInstance().getHomeDirectories();
        List<ContentBean> list = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            DirectoryDetailsBean detailsBean = beans.get(i);
            if (detailsBean != null && detailsBean.getName() != null && detailsBean.getName().equals("Playlists")) {
                list = detailsBean.getItems();
            }
        }
        if (emptyView != null) {
            if (list != null && list.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        return list;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only the exact string "refresh" triggers a reload; any other payload, including null, is
        // ignored.
        if (data instanceof String && ((String) data).equals("refresh")) {
            adapter.setItems(loadPlaylists());
            adapter.notifyDataSetChanged();
        }
    }
}
