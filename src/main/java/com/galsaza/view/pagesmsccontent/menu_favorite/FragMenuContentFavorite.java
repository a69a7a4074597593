/*
 * Builds the favorites home screen with four horizontal sections (liked songs, recently played,
 * playlists, stations) and an empty panel shown when none of them has items. onCreateView inflates
 * or reuses the root view, then initView creates views, layout managers and the four adapters.
 * bindSlots then wires the see-all links and item clicks, and initUtils applies the theme and
 * calls loadContent. loadContent walks PlaylistManager's home directories, matches each by name,
 * shows or hides its section and gives its adapter a capped list. See-all links and playlist taps
 * push new fragments into the favorite container through FragmentNavigator, and refreshUI
 * notifications of type 6 rerun loadContent.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.observer.LPMSNotification;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.recentlyplayed.FavoriteGridAdapter;
import analytics.PlaylistManager;
import app.ui.UiUtils;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FragMenuContentFavorite extends FragFavoriteBase {

    private final String tag = "FragFavorite";

    /**
     * Each section has its own adapter, created in initView. Recent and station are built with the
     * same second constructor argument, while liked songs and playlists each get their own.
     */
    private FavoriteGridAdapter likeSongsAdapter;
    private FavoriteGridAdapter recentAdapter;
    private FavoriteGridAdapter playlistAdapter;
    private FavoriteGridAdapter stationAdapter;


    private LinearLayout recentContainer;

    private TextView recentTitle;

    private RecyclerView recentList;
    private LinearLayout likeSongsContainer;

    private TextView likeSongsTitle;
    private RecyclerView likeSongsList;
    /**
     * Kept as a field so loadContent can change the span count to fit the number of liked songs.
     */
    private GridLayoutManager likeSongsLayoutManager;
    private LinearLayout playlistContainer;

    private TextView playlistTitle;
    private RecyclerView playlistList;
    private LinearLayout stationContainer;

    private TextView stationTitle;
    private RecyclerView stationList;

    private TextView seeAllLikeSongs;
    private TextView seeAllPlaylists;
    private TextView seeAllStations;

    private RelativeLayout emptyView;

    /**
     * Full, uncut playlist list from the latest load. It is reset to an empty list at the start of
     * each load, so it stays empty when no Playlists directory has items.
     */
    private List<ContentBean> playlistItems;

    public FragMenuContentFavorite() {
    }

    /**
     * "Playlists" opens its own list fragment, and every other category opens FragFavoriteSeeAll.
     * The category is set before the fragment is added because that fragment reads it while
     * building its view. These strings must equal the directory names that loadContent and
     * FragFavoriteSeeAll compare against.
     */
    private void openCategory(String category) {
        if (category.equals("Playlists")) {
            FragFavoriteAllPlayList fragFavoriteAllPlayList = new FragFavoriteAllPlayList();
            FragmentNavigator.addFragment(getActivity(), R.id.vmenu_favorite_container, fragFavoriteAllPlayList, true);
        } else {
            FragFavoriteSeeAll fragFavoriteSeeAll = new FragFavoriteSeeAll();
            fragFavoriteSeeAll.setCategory(category);
            FragmentNavigator.addFragment(getActivity(), R.id.vmenu_favorite_container, fragFavoriteSeeAll, true);
        }
    }

    private void showLikedSongs(View v) {
        openCategory("Liked songs");
    }

    private void showPlaylists(View v) {
        openCategory("Playlists");
    }

    private void showStations(View v) {
        openCategory("Station");
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void updateMediaInfo(LPNotification notification) {
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            UiUtils.postToMainThread(() -> refreshAdapters());
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED) {
            UiUtils.postToMainThread(() -> refreshAdapters());
        } else if (notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postToMainThread(() -> refreshAdapters());
        }
    }

    /**
     * Redraws the liked-songs, recently-played and station rows in place. It relies on initView
     * having created these adapters first.
     */
    private void refreshAdapters() {
        likeSongsAdapter.notifyDataSetChanged();
        recentAdapter.notifyDataSetChanged();
        stationAdapter.notifyDataSetChanged();
    }

    /**
     * Stays true until loadContent finds at least one known section with items, and decides
     * whether the empty panel is shown.
     */
    private boolean empty = true;

    private void loadContent() {
        // Reset at the start so the panel reflects only this pass, not an earlier load.
        empty = true;
        playlistItems = null;
        playlistItems = new ArrayList<>();
        List<DirectoryDetailsBean> homeDirectories = PlaylistManager.getInstance().getHomeDirectories();
        // A section whose directory is absent from the list, or whose entry or name is null, is
        // not touched. It keeps the visibility it had from the layout or an earlier load.
        for (int i = 0; i < homeDirectories.size(); i++) {
            DirectoryDetailsBean directoryDetailsBean = homeDirectories.get(i);
            if (directoryDetailsBean == null) {
                continue;
            }
            String category = directoryDetailsBean.getName();
            if (category == null) {
                continue;
            }
            switch (category) {
                case "Liked songs":
                    // A section is shown, and clears the empty flag, only when its directory has
                    // at least one item.
                    if (!directoryDetailsBean.getItems().isEmpty()) {
                        likeSongsContainer.setVisibility(View.VISIBLE);
                        empty = false;
                        List<ContentBean> items = directoryDetailsBean.getItems();
                        // The grid is horizontal, so the span count is the number of rows. For
                        // example, 2 items give 2 rows, and 5 items give 3 rows in two columns (3
                        // + 2). Above 9 the list is cut to 9 and the span count is 3.
                        if (items.size() > 9) {
                            items = items.subList(0, 9);
                            likeSongsLayoutManager.setSpanCount(3);
                        } else if (items.size() < 3) {
                            // This branch is reached only with 1 or 2 items, since an empty list
                            // hides the section above, so the span count is never set to zero.
                            likeSongsLayoutManager.setSpanCount(directoryDetailsBean.getItems().size());
                        } else {
                            likeSongsLayoutManager.setSpanCount(3);
                        }
                        likeSongsAdapter.setItems(items);
                        likeSongsAdapter.notifyDataSetChanged();
                    } else {
                        likeSongsContainer.setVisibility(View.GONE);
                    }
                    break;
                case "Recently played":
                    if (!directoryDetailsBean.getItems().isEmpty()) {
                        recentContainer.setVisibility(View.VISIBLE);
                        empty = false;
                        List<ContentBean> items = directoryDetailsBean.getItems();
                        // Recently played is capped at 30, so for example 45 entries show the
                        // first 30. subList is a view backed by the directory's list, not a copy.
                        if (items.size() > 30) {
                            items = items.subList(0, 30);
                        }
                        recentAdapter.setItems(items);
                        recentAdapter.notifyDataSetChanged();
                    } else {
                        recentContainer.setVisibility(View.GONE);
                    }
                    break;
                case "Playlists":
                    if (!directoryDetailsBean.getItems().isEmpty()) {
                        playlistContainer.setVisibility(View.VISIBLE);
                        empty = false;
                        List<ContentBean> items = directoryDetailsBean.getItems();
                        // Saved before the cut to 9, so playlistItems holds every playlist while
                        // the row shows at most 9.
                        playlistItems = items;
                        if (items.size() > 9) {
                            items = items.subList(0, 9);
                        }
                        playlistAdapter.setItems(items);
                        playlistAdapter.notifyDataSetChanged();
                    } else {
                        playlistContainer.setVisibility(View.GONE);
                    }
                    break;
                case "Station":
                    if (!directoryDetailsBean.getItems().isEmpty()) {
                        stationContainer.setVisibility(View.VISIBLE);
                        empty = false;
                        List<ContentBean> items = directoryDetailsBean.getItems();
                        if (items.size() > 9) {
                            items = items.subList(0, 9);
                        }
                        stationAdapter.setItems(items);
                        stationAdapter.notifyDataSetChanged();
                    } else {
                        stationContainer.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
        // For example, if every matched directory is empty, or none of the four names appears, the
        // panel is shown.
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    @Override
    public void refreshUI(LPMSNotification notification) {
        if (notification != null) {
            // Only type 6 triggers a reload; a null notification or any other type is ignored.
            if (6 == notification.getType()) {
                UiUtils.postToMainThread(() -> loadContent());
            }
        }
    }

    @Override
    public void bindSlots() {
        seeAllLikeSongs.setOnClickListener(this::showLikedSongs);
        seeAllPlaylists.setOnClickListener(this::showPlaylists);
        seeAllStations.setOnClickListener(this::showStations);
        // Recently played entries play only the tapped item; the list callback does nothing for
        // this section.
        recentAdapter.setOnItemClickListener(new FavoriteGridAdapter.GridItemListener() {
            @Override
            public void onItemsClick(List<ContentBean> items, int position) {

            }

            @Override
            public void onItemClick(ContentBean item) {
                playContent(item);
            }
        });
        // Liked songs play the list handed over by the adapter, starting at the tapped position,
        // under the "Favorite Songs" label.
        likeSongsAdapter.setOnItemClickListener(new FavoriteGridAdapter.GridItemListener() {
            @Override
            public void onItemsClick(List<ContentBean> items, int position) {
                playFromList(items, position, "Favorite Songs");
            }

            @Override
            public void onItemClick(ContentBean item) {
            }
        });
        playlistAdapter.setOnItemClickListener(new FavoriteGridAdapter.GridItemListener() {
            @Override
            public void onItemsClick(List<ContentBean> items, int position) {
            }

            @Override
            public void onItemClick(ContentBean item) {
                // A tapped playlist opens its details fragment in the same container, with the
                // item handed over before the fragment is added.
                FragFavoritePlaylistDetails cur = new FragFavoritePlaylistDetails();
                cur.setContentBean(item);
                FragmentNavigator.addFragment(getActivity(), R.id.vmenu_favorite_container, cur, true);
            }
        });
        stationAdapter.setOnItemClickListener(new FavoriteGridAdapter.GridItemListener() {
            @Override
            public void onItemsClick(List<ContentBean> items, int position) {
            }

            @Override
            public void onItemClick(ContentBean item) {
                playContent(item);
            }
        });
    }

    @Override
    public void initUtils() {
        ViewUtils.applyTheme(cview, true);
        loadContent();
    }

    @Override
    public void initView() {
        recentContainer = cview.findViewById(R.id.ll_recenty_content);
        recentTitle = cview.findViewById(R.id.recently_title_tv);
        recentTitle.setText(ThemeUtils.getLocalizedText("adddevice_Recently_Played"));
        recentList = cview.findViewById(R.id.recycler_recentplay);

        likeSongsContainer = cview.findViewById(R.id.ll_like_song_content);
        likeSongsTitle = cview.findViewById(R.id.likesongs_title_tv);
        likeSongsTitle.setText(ThemeUtils.getLocalizedText("Songs"));
        likeSongsList = cview.findViewById(R.id.recycler_likesong);

        playlistContainer = cview.findViewById(R.id.ll_playlist_content);
        playlistTitle = cview.findViewById(R.id.playlist_tv);
        playlistTitle.setText(ThemeUtils.getLocalizedText("Playlists"));
        playlistList = cview.findViewById(R.id.recycler_playlist);

        stationContainer = cview.findViewById(R.id.ll_station_content);
        stationTitle = cview.findViewById(R.id.station_tv);
        stationTitle.setText(ThemeUtils.getLocalizedText("Station"));
        stationList = cview.findViewById(R.id.recycler_station);

        seeAllLikeSongs = cview.findViewById(R.id.see_all_likesong);
        seeAllPlaylists = cview.findViewById(R.id.see_all_playlist);
        seeAllStations = cview.findViewById(R.id.see_all_station);

        emptyView = cview.findViewById(R.id.menu_content_fav_nomsg);

        // Horizontal grid that starts with 3 spans (rows, given the orientation). loadContent
        // later changes the span count to fit the liked-songs count.
        likeSongsLayoutManager = new GridLayoutManager(getActivity(), 3);
        likeSongsLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        likeSongsList.setLayoutManager(likeSongsLayoutManager);
        likeSongsAdapter = new FavoriteGridAdapter(getActivity(), 1);
        likeSongsList.setAdapter(likeSongsAdapter);

        LinearLayoutManager recentLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recentList.setLayoutManager(recentLayoutManager);
        recentAdapter = new FavoriteGridAdapter(getActivity(), 2);
        recentList.setAdapter(recentAdapter);

        LinearLayoutManager playlistLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        playlistList.setLayoutManager(playlistLayoutManager);
        playlistAdapter = new FavoriteGridAdapter(getActivity(), 3);
        playlistList.setAdapter(playlistAdapter);

        LinearLayoutManager stationLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        stationList.setLayoutManager(stationLayoutManager);
        stationAdapter = new FavoriteGridAdapter(getActivity(), 2);
        stationList.setAdapter(stationAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation and detached from any old parent before it
        // is returned, since a view may have only one parent. The rest of the setup runs again on
        // every call, creating fresh adapters.
        if (cview == null) {
            cview = inflater.inflate(
                    R.layout.frag_menu_content_favorite, null);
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
