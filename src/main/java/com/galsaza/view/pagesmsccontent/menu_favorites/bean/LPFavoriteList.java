package com.galsaza.view.pagesmsccontent.menu_favorites.bean;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FavoritesViewFactory;
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FragMenuContentFavorites;

import java.util.ArrayList;
import java.util.Collections;

import player.host.MediaInfoHolder;
import ui.favorites.FavoriteListAdapter;

/**
 * One section of the favorites tab: a music list (header, account, items) with the layout type
 * its items are shown in ("Preset List", "Recently List", "Music Service List", "Gallery List",
 * "Normal List"). Each section keeps the horizontal list that shows its items (adapter and layout
 * manager) and where the user had scrolled it, so a rebound section keeps its place.
 */
public class LPFavoriteList extends LPPlayMusicList {

    private static final long serialVersionUID = 1L;

    public static final String PRESET_LIST = "Preset List";
    public static final String RECENTLY_LIST = "Recently List";
    public static final String MUSIC_SERVICE_LIST = "Music Service List";
    public static final String GALLERY_LIST = "Gallery List";
    public static final String NORMAL_LIST = "Normal List";

    /** Rows of the track sections' horizontal grid. */
    private static final int TRACK_ROWS = 4;

    private String mLayoutType = NORMAL_LIST;
    private transient FragMenuContentFavorites mFragment;
    private transient FavoriteListAdapter nestedAdapter;
    private transient LinearLayoutManager linearLayoutManager;
    private transient RecyclerView.OnScrollListener scrollListener;
    private int firstVisiblePosition = 0;
    private int firstVisibleOffset = 0;

    public String getMLayoutType() {
        return mLayoutType;
    }

    public void setMLayoutType(String layoutType) {
        if (layoutType != null && !layoutType.equals(mLayoutType)) {
            mLayoutType = layoutType;
            // The view type follows the layout type: build the list views again for the new one.
            nestedAdapter = null;
            linearLayoutManager = null;
        }
    }

    public FragMenuContentFavorites getMFragment() {
        return mFragment;
    }

    /** The page whose holders show and act on this section's items. */
    public void setMFragment(FragMenuContentFavorites fragment) {
        if (mFragment != fragment) {
            mFragment = fragment;
            nestedAdapter = null;
            linearLayoutManager = null;
        }
    }

    /**
     * Takes header, account, items and index of data; a null list leaves the section empty.
     */
    public void setData(LPPlayMusicList data) {
        if (data == null) {
            setList(new ArrayList<LPPlayItem>());
            return;
        }
        setHeader(data.getHeader());
        setAccount(data.getAccount());
        setIndex(data.getIndex());
        setList(data.getList() == null ? Collections.<LPPlayItem>emptyList() : data.getList());
    }

    /** The "Recently played" section. */
    public boolean isRecently() {
        return RECENTLY_LIST.equals(mLayoutType);
    }

    /** Adapter of the section's own items, shown with the holder of its layout type. */
    public FavoriteListAdapter getNestedAdapter() {
        if (nestedAdapter == null) {
            FavoriteListAdapter adapter = new FavoriteListAdapter(new FavoritesViewFactory(mFragment));
            adapter.setLabel(mLayoutType);
            adapter.setFavoriteLists(Collections.singletonList(this));
            nestedAdapter = adapter;
        }
        return nestedAdapter;
    }

    /**
     * Horizontal: one row, or TRACK_ROWS rows for track sections. A layout manager serves one
     * RecyclerView at a time, and the last one may still be in another row's list (the sections
     * move when one is added): each holder that shows this section gets a new one, which
     * resetState scrolls to where the user left the section.
     */
    public LinearLayoutManager getLinearLayoutManager() {
        int rows = NORMAL_LIST.equals(mLayoutType) ? TRACK_ROWS : 1;
        linearLayoutManager = new GridLayoutManager(MediaInfoHolder.appContext, rows,
                RecyclerView.HORIZONTAL, false);
        return linearLayoutManager;
    }

    /** Records where the user scrolled the section to. */
    public RecyclerView.OnScrollListener getScrollListener() {
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager lm = (LinearLayoutManager) manager;
                        int first = lm.findFirstVisibleItemPosition();
                        if (first != RecyclerView.NO_POSITION) {
                            firstVisiblePosition = first;
                            android.view.View firstView = lm.findViewByPosition(first);
                            firstVisibleOffset = firstView == null ? 0 : firstView.getLeft();
                        }
                    }
                }
            };
        }
        return scrollListener;
    }

    /** Scrolls the section back to where the user left it (the start when it shrank since). */
    public void resetState() {
        LinearLayoutManager lm = linearLayoutManager != null ? linearLayoutManager : getLinearLayoutManager();
        int size = getList() == null ? 0 : getList().size();
        if (firstVisiblePosition >= size) {
            firstVisiblePosition = 0;
            firstVisibleOffset = 0;
        }
        lm.scrollToPositionWithOffset(firstVisiblePosition, firstVisibleOffset);
    }
}
