/*
 * Shows the full list of one favorite directory, chosen by a category string, in a vertical list
 * with an empty-state panel. onCreateView inflates or reuses the root view, then runs initView,
 * bindSlots and initUtils in that order. initView finds the views, sets the title and creates the
 * adapter. bindSlots wires clicks on those views, and initUtils applies the theme and does the
 * first load. loadData looks up the named directory in PlaylistManager, drops entries whose
 * service is closed and hands the result to the adapter. Playback-state notifications only redraw
 * rows, while refreshUI notifications of type 6 reload the data.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.observer.LPMSNotification;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.model.local_music.LocalMusicRepository;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.triangle.R;

import app.recentlyplayed.FavoriteItemAdapter;
import analytics.PlaylistManager;
import app.ui.UiUtils;
import app.lang.ThemeUtils;
import player.host.MediaInfoHolder;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FragFavoriteSeeAll extends FragFavoriteBase {

    private final String tag = "FragLikeSongsList";
    private FavoriteItemAdapter adapter;

    /**
     * Directory name looked up in PlaylistManager and compared with fixed strings to pick the
     * title and click behaviour. It must be set through setCategory before onCreateView, because
     * initView reads it once.
     */
    private String category= "unknow";

    private View headerView;
    private Button backButton;
    private TextView titleView;
    private Button moreButton;

    private RecyclerView recyclerView;

    private RelativeLayout emptyView;


    public FragFavoriteSeeAll() {
    }

    /**
     * Edit-mode flag kept on the fragment rather than the view, so a rebuilt view gets it back in
     * initView.
     */
    private boolean editing;

    /**
     * The label is chosen from the old flag value, so it names the action now on offer: entering
     * edit mode shows "Done", leaving it shows "Edit". The flag is then flipped, and the adapter
     * gets the new mode.
     */
    private void toggleEditMode(View v) {
        if (this.editing) {
            this.moreButton.setText(ThemeUtils.getLocalizedText("mymusic_Edit"));
        } else {
            this.moreButton.setText(ThemeUtils.getLocalizedText("mymusic_Done"));
        }
        this.editing = !editing;
        adapter.setEditMode(this.editing);
    }

    /**
     * The null check covers notifications that arrive before initView has created the adapter.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void updateMediaInfo(LPNotification notification) {
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            UiUtils.postToMainThread(() -> refreshAdapter());
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED) {
            UiUtils.postToMainThread(() -> refreshAdapter());
        } else if (notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postToMainThread(() -> refreshAdapter());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void loadData() {
        List<MainItem> firstItems = LocalMusicRepository.getMainItems(MediaInfoHolder.appContext);
        DirectoryDetailsBean directoryDetailsBean = PlaylistManager.getInstance().getDirectoryByName(category);
        List<ContentBean> list = new ArrayList<>();
        if (directoryDetailsBean != null && directoryDetailsBean.getItems() != null){

            for (ContentBean contentBean:directoryDetailsBean.getItems()) {
                // Skips null entries and entries whose service is closed in the browse menu's main
                // items.
                if (contentBean != null && !LocalMusicRepository.isServiceClosed(contentBean.getSource(), firstItems)){
                    list.add(contentBean);
                }
            }
        }
        // Both views are null if this runs before initView. The filtered list is then not kept
        // anywhere.
        if (adapter != null) {
            adapter.setItems(list);
            adapter.setSource(category);
            adapter.notifyDataSetChanged();
        }
        if (emptyView != null) {
            if (list.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void refreshUI(LPMSNotification notification) {
        if (notification != null) {
            // Only type 6 triggers a reload; a null notification or any other type is ignored.
            if (6 == notification.getType()) {
                UiUtils.postToMainThread(() -> loadData());
            }
        }
    }

    /**
     * Has effect only when called before the view is built, since initView and loadData read the
     * field then.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back removes the top fragment from the parent fragment's stack.
                FragmentUtils.popTopFragment(getParentFragment());
            }
        });
        moreButton.setOnClickListener(this::toggleEditMode);
        adapter.setOnItemClickListener(new FavoriteItemAdapter.FavoriteItemListener() {
            @Override
            public void onMoreClick(ContentBean contentBean) {
                handleMenuAction(contentBean);
            }

            @Override
            public void onItemClick(List<ContentBean> items, int position) {
                // Liked songs start playback of the whole shown list from the tapped position,
                // under the "Favorite Songs" label. Every other category plays only the tapped
                // item.
                if (category.equals("Liked songs")) {
                    playFromList(items, position, "Favorite Songs");
                } else {
                    playContent(items.get(position));
                }

            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.applyTheme(cview, true);
        loadData();
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setBackground(null);
        backButton = headerView.findViewById(R.id.vback);
        titleView = headerView.findViewById(R.id.vtitle);
        moreButton = headerView.findViewById(R.id.vmore);
        ImageView emptyIconImage = cview.findViewById(R.id.menu_content_fav_nomsg_icon);
        TextView emptyTextTV1 = cview.findViewById(R.id.menu_content_fav_nomsg_main_tips);
        TextView emptyTextTV2 = cview.findViewById(R.id.menu_content_fav_nomsg_sub_tips);
        // A category that matches none of the four strings keeps an empty title.
        String titleText = "";
        if (category.equals("Liked songs")) {
            titleText =ThemeUtils.getLocalizedText("NewFavorite_Songs");
        } else if (category.equals("Playlists")) {
            titleText =ThemeUtils.getLocalizedText("NewFavorite_Playlists");
        } else if (category.equals("Station")) {
            titleText =ThemeUtils.getLocalizedText("NewFavorite_Stations");
        } else if (category.equals("Recently played")) {
            titleText =ThemeUtils.getLocalizedText("NewFavorite_Recently_played");
            //如果是recently played特殊处理
            emptyIconImage.setImageResource(R.drawable.icon_menu_recently_no_music);
            emptyTextTV1.setText(ThemeUtils.getLocalizedText("NewFavorite_Nothing_here_yet"));
            emptyTextTV2.setText(ThemeUtils.getLocalizedText("NewFavorite_Music_you_listen_will_appear_here"));

            // The label follows the current editing flag, so a reused fragment shows the right
            // action for the adapter's mode.
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setBackground(null);
            moreButton.setTextColor(MediaInfoHolder.resources.getColor(R.color.color_lpms_header_title_normal));
            moreButton.setText(ThemeUtils.getLocalizedText(editing ? "mymusic_Done" : "mymusic_Edit"));
        }
        titleView.setText(titleText);

        recyclerView = cview.findViewById(R.id.rv_fav);
        emptyView = cview.findViewById(R.id.menu_content_fav_nomsg);

        // A new adapter is made on every view build, and edit mode is reapplied to it. initUtils
        // fills it afterwards through loadData.
        adapter = new FavoriteItemAdapter(getActivity());
        adapter.setEditMode(editing);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view survives view recreation. If it is still attached to an old parent it is
        // detached first, because a view can have only one parent and the framework throws when
        // adding one that already has a parent.
        if (cview == null) {
            cview = inflater.inflate(
                    R.layout.frag_favorite_seeall_list, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
