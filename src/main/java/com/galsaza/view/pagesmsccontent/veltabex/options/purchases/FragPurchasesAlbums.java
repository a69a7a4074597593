/*
 * Fetches purchased albums through VeltabexApi.getPurchases and shows them in a pull-to-refresh
 * list. Only albums whose genre path hits a checked genre are shown. onResume fetches when nothing
 * is cached and otherwise only refilters. The API callback stores the album list and calls
 * refreshList, which filters on the calling thread and posts the adapter update through the
 * handler. An observer message of type Type_Purchases_Filter_Genres refilters without fetching
 * again. Tapping a row opens FragVeltabexDetail for that album.
 */
package com.galsaza.view.pagesmsccontent.veltabex.options.purchases;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.veltabex.adapter.VeltabexSearchAlbumAdapter;
import app.lang.ThemeUtils;
import veltabex.VeltabexApi;
import ui.ViewUtils;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesAlbumItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;
import com.galsaza.view.pagesmsccontent.veltabex.options.favorites.FragVeltabexFavorites;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Purchased albums list, narrowed by the genre filter shared through
 * FragVeltabexFavorites.genreFilteredItems.
 */
public class FragPurchasesAlbums extends FragVeltabexBase {
    private Resources resources;
    private ImageView iconView;
    /**
     * Created with the no-argument constructor, so it runs posted work on the looper of the thread
     * that builds this fragment. The API callback uses it to touch views.
     */
    private Handler handler = new Handler();
    private RelativeLayout containerLayout = null;
    private RelativeLayout infoLayout = null;
    private TextView emptyHintView = null;
    /**
     * Unfiltered albums from the last successful fetch. It is replaced wholesale, never merged.
     */
    private List<VeltabexBaseItem> albumItems = new ArrayList<>();
    /**
     * The list the adapter shows and that row positions index into. With no filter it is the same
     * list object as albumItems.
     */
    private List<VeltabexBaseItem> filteredAlbumItems = new ArrayList<>();
    private VeltabexSearchAlbumAdapter adapter = null;
    private VeltabexPurchasesItem purchasesItem = null;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_purcharses_albums;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needShowPlayerBtn = false;
    }

    /**
     * Rules: with no albums, the empty hint is shown and filteredAlbumItems is left as it was.
     * With no filter entries, all albums pass. Otherwise an album is kept for each pair of a
     * genre_path id and a checked genre with the same id. Albums that are not purchase items, or
     * that have no genre path, are dropped. Example: genre_path [5, 12] with checked ids "5" and
     * "12" adds the album twice. If entries exist but none is checked, the result is empty.
     */
    private void filterByGenre() {
        if (albumItems == null || albumItems.size() <= 0) {
            setEmptyHintVisible(true);
            return;
        }

        if (filteredAlbumItems == null) {
            filteredAlbumItems = new ArrayList<>();
        }

        List<VeltabexBaseItem> mGenreFilteredItems = FragVeltabexFavorites.genreFilteredItems;
        if (mGenreFilteredItems == null || mGenreFilteredItems.size() <= 0) {
            filteredAlbumItems = albumItems;
            return;
        }

        List<VeltabexBaseItem> matchItems = new ArrayList<>();
        int size = albumItems.size();
        for (int i = 0; i < size; ++i) {
            VeltabexBaseItem itemI = albumItems.get(i);
            if (itemI == null || !(itemI instanceof VeltabexPurchasesAlbumItem)) {
                continue;
            }
            VeltabexPurchasesAlbumItem pAlbumItem = (VeltabexPurchasesAlbumItem)itemI;
            List<Integer> genrePath = pAlbumItem.genre_path;
            if (genrePath == null || genrePath.size() == 0) {
                continue;
            }
            for (int j = 0; j < pAlbumItem.genre_path.size(); ++j) {
                int iId = pAlbumItem.genre_path.get(j).intValue();
                int geSize = mGenreFilteredItems.size();
                for(int k = 0; k < geSize; ++k) {
                    VeltabexBaseItem mFilterI = mGenreFilteredItems.get(k);
                    if(mFilterI instanceof GenresItem && ((GenresItem) mFilterI).bChecked) {
                        // Genre ids are strings and are parsed on each comparison. A non-numeric
                        // id throws NumberFormatException.
                        if(iId == Integer.parseInt(((GenresItem) mFilterI).id)) {
                            matchItems.add(itemI);
                        }
                    }
                }
            }
        }
        filteredAlbumItems = matchItems;
    }

    /**
     * A no-op until initView has created the adapter. Filtering runs on the caller's thread, and
     * only the view and adapter updates are posted.
     */
    private void refreshList() {
        if (handler == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        filterByGenre();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (filteredAlbumItems == null || filteredAlbumItems.size() == 0) {
                    setEmptyHintVisible(true);
                } else {
                    setEmptyHintVisible(false);
                }
                adapter.setItems(filteredAlbumItems);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only the loading-UI dismissal and refresh completion are posted. Storing the albums happens
     * directly in the callback. The first item is cast to VeltabexPurchasesItem. A null or empty
     * result, or a null album list, keeps the previous albums, which are then shown again.
     */
    VeltabexApi.ItemsCallback purchasesCallback = new VeltabexApi.ItemsCallback(){
        @Override
        public void onSuccess(List<VeltabexBaseItem> items) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.isMusicSourceSpecial) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                    listView.onRefreshComplete();
                }
            });
            if (items != null && items.size() > 0) {
                purchasesItem = (VeltabexPurchasesItem)items.get(0);
                if (albumItems == null) {
                    albumItems = new ArrayList<VeltabexBaseItem>();
                }
                if (purchasesItem.mPurchasesAlbumList != null) {
                    albumItems = purchasesItem.mPurchasesAlbumList;
                }
            }
            refreshList();
        }

        @Override
        public void onError(Throwable e, int code) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.isMusicSourceSpecial) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                    listView.onRefreshComplete();
                }
            });
            refreshList();
        }
    };

    /**
     * Hides the empty hint first, so it does not show under the loader. It then shows the same
     * kind of loader that the callbacks later dismiss, chosen by the same flag.
     */
    private void loadPurchases() {
        setEmptyHintVisible(false);
        if (FeatureFlags.isMusicSourceSpecial) {
            dialogItem.cxt = getActivity();
            dialogItem.message = ThemeUtils.getLocalizedText("");
            dialogItem.visible = true;
            dialogItem.bNavigationBackClick = true;
            dialogItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(dialogItem);
        } else {
            showLoadingView();
        }

        VeltabexApi.getPurchases(purchasesCallback);
    }

    /**
     * The hint text is set each time it is shown, so it follows the current localization.
     */
    private void setEmptyHintVisible(boolean visible) {
        if (visible) {
            infoLayout.setVisibility(View.VISIBLE);

            String hint = ThemeUtils.getLocalizedText("veltabex_No_available_albums_in_your_purchases");
            emptyHintView.setText(hint);
        } else {
            infoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem)data;
            // Genre changes only need a refilter of the cached albums, not a new fetch.
            if (item.getType() == MessageType.Type_Purchases_Filter_Genres) {
                refreshList();
            }
        }
    }

    @Override
    public void bindSlots() {
        // Pull-to-refresh always refetches from the API instead of just refiltering.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPurchases();
            }
        });

        adapter.setOnItemClickListener(new VeltabexSearchAlbumAdapter.SearchAlbumItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position comes from the adapter, which was given this same list in refreshList,
                // so the two stay aligned. A row that is not a purchase item opens the detail page
                // with no release item set.
                VeltabexBaseItem albumItem = filteredAlbumItems.get(position);

                FragVeltabexDetail detailFrag = new FragVeltabexDetail();
                VeltabexPurchasesAlbumItem contentItem = null;
                if (albumItem instanceof VeltabexPurchasesAlbumItem) {
                    contentItem = (VeltabexPurchasesAlbumItem)(filteredAlbumItems.get(position));
                }
                if (contentItem != null) {
                    VeltabexNewReleasesItem item = contentItem.coverReleaseItem(contentItem);
                    item.itemType = 2;
                    detailFrag.setReleaseItem(item);
                }

                // Opens the detail page inside the root fragment when there is one, otherwise in
                // the activity's R.id.vfrag container.
                Fragment fragment = FragmentUtils.findRootFragment(FragPurchasesAlbums.this);
                if (fragment != null) {
                    FragmentUtils.replaceFragment(fragment, detailFrag, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, detailFrag, true);
                }
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();

        ViewUtils.setViewVisible(cview, false);

        Drawable d = ThemeUtils.getDrawableWithAlpha("sourcemanage_qobue_018", ThemeColors.grayLabel);
        if (d != null) {
            iconView.setBackground(d);
        }

        if (emptyHintView != null) {
            emptyHintView.setTextColor(ThemeColors.whitePlain);
        }
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        iconView = (ImageView) cview.findViewById(R.id.vicon);
        containerLayout = (RelativeLayout) cview.findViewById(R.id.container);
        infoLayout = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
        emptyHintView = (TextView) cview.findViewById(R.id.vemptyHint);

        listView = (PTRListView) cview.findViewById(R.id.vlist);
        // Refresh is triggered by pulling at the bottom of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
        listView.getRefreshableView().setScrollingCacheEnabled(false);

        adapter = new VeltabexSearchAlbumAdapter(getActivity(), this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cached albums are only refiltered, which picks up genre changes made elsewhere. An empty
        // or null cache triggers a full fetch with the loading UI.
        if (albumItems != null && albumItems.size() > 0) {
            refreshList();
        } else {
            loadPurchases();
        }
    }
}
