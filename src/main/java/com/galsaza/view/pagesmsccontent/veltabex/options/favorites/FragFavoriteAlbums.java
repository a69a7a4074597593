/*
 * Shows the user's favorite albums in a pull-to-refresh list, narrowed by the genre selection held
 * in FragVeltabexFavorites.genreFilteredItems, then by free text matched against title and artist,
 * and ordered by a stored sort setting. Albums come first from VeltabexApi.fetchUserItems and then
 * from a paged load, whose callback refills the albums list. Resume, text edits, sort changes,
 * observer messages and load results trigger scheduleFilter, which runs applyFilters on one
 * background executor. applyFilters posts the finished list and the empty-hint state back to the
 * main thread through handler, so albums, filteredAlbums and filterText are shared between that
 * executor and the main thread.
 */
package com.galsaza.view.pagesmsccontent.veltabex.options.favorites;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;
import app.navigation.VeltabexNavigator;
import app.ui.UiUtils;
import app.veltabex.adapter.VeltabexSearchAlbumsAdapter;
import ui.ViewUtils;
import veltabex.VeltabexApi;
import widget.VeltabexSortPopup;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.model.veltabex.search.SearchAlbumsItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexSortBase;
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Extends the sort base, which supplies the inherited ptrListView, cview, autoLoadEnabled,
 * dialogItem and the loading-view helpers used below.
 */
public class FragFavoriteAlbums extends FragVeltabexSortBase {
    private ImageView icon;

    private RelativeLayout container = null;

    private RelativeLayout emptyLayout = null;
    private TextView emptyHint = null;
    private EditText filterEditText = null;
    private ImageView filterClearButton = null;
    private ImageView sortButton = null;

    /**
     * Bound to the looper of the thread that constructs the fragment; every view update in this
     * class is posted through it.
     */
    private Handler handler = new Handler();
    /**
     * Created lazily by scheduleFilter or onSuccess; being single-threaded, it runs the album
     * replacement and the filter runs strictly in the order they were queued.
     */
    private ExecutorService executor = null;

    /**
     * Full, unfiltered favorites; it may be replaced by reference with the list the API returns
     * rather than copied into.
     */
    private List<VeltabexBaseItem> albums = new ArrayList<>();
    /**
     * Genre-filtered subset; when no genres are selected it is the albums list itself, not a copy.
     */
    private List<VeltabexBaseItem> filteredAlbums = new ArrayList<>();
    /**
     * Written on the main thread in afterTextChanged and read by applyFilters on the executor;
     * null before the first edit, which counts as no filter.
     */
    private String filterText;

    private Resources resources;
    private VeltabexSearchAlbumsAdapter adapter = null;

    private int count = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_favorite_albums;
    }

    @Override
    public void bindSlots() {
        // Only ends the refresh animation; initView sets the mode to DISABLED, so the pull gesture
        // itself is off.
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                ptrListView.onRefreshComplete();
            }
        });

        adapter.setItemClickListener(new VeltabexSearchAlbumsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UiUtils.hideKeyboard(getActivity());
                List<VeltabexBaseItem> list = adapter.getItems();
                // The bound check uses the adapter's current items, which a later filter run may
                // have replaced; each item is cast to SearchAlbumsItem and converted to a release
                // item with itemType 2 before the detail page opens.
                if (list != null && list.size() > position) {
                    SearchAlbumsItem item = (SearchAlbumsItem) list.get(position);
                    VeltabexNewReleasesItem releaseItem = item.coverReleaseItem(item);
                    releaseItem.itemType = 2;
                    FragVeltabexDetail f = new FragVeltabexDetail();
                    f.setReleaseItem(releaseItem);
                    // Navigation replaces within the root fragment when one is found, otherwise in
                    // the activity's R.id.vfrag container.
                    Fragment rootFragment = FragmentUtils.findRootFragment(FragFavoriteAlbums.this);
                    if (rootFragment != null) {
                        FragmentUtils.replaceFragment(rootFragment, f, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, f, true);
                    }
                }
            }
        });

        sortButton.setOnClickListener(v -> onSortClick(v));
        filterClearButton.setOnClickListener(v -> onClearFilterClick(v));
        filterEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard and consumes the action; filtering
                // already happens on each text change.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });
        filterEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the text, shows the clear button only for non-empty text, and
                // queues a filter run; typing "ab" queues two runs that execute in order.
                filterText = s.toString();
                filterClearButton.setVisibility(TextUtils.isEmpty(filterText) ? View.GONE : View.VISIBLE);
                scheduleFilter();
            }
        });
    }

    @Override
    public void initView() {
        // initView must run before bindSlots, which uses adapter, sortButton and the filter views
        // created here.
        icon = cview.findViewById(R.id.vicon);

        container = cview.findViewById(R.id.container);

        emptyLayout = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
        emptyHint = (TextView) cview.findViewById(R.id.vemptyHint);

        ptrListView = (PTRListView) cview.findViewById(R.id.vlist);
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
        ListView lv = ptrListView.getRefreshableView();
        lv.setScrollingCacheEnabled(false);

        filterEditText = cview.findViewById(R.id.veltabex_favorite_filter_et);
        filterEditText.setHint("Filter my albums");
        filterClearButton = cview.findViewById(R.id.veltabex_favorite_filter_del);
        sortButton = cview.findViewById(R.id.veltabex_favorite_sort);

        // Hides the empty hint until a filter run decides whether the list is empty.
        showEmptyHint(false);

        adapter = new VeltabexSearchAlbumsAdapter(getActivity(), this);
        ptrListView.setAdapter(adapter);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyStyle(cview, false);
        // When the tinted drawable cannot be built, the icon keeps the background from its layout.
        Drawable drawable = ThemeUtils.getDrawableWithAlpha("sourcemanage_qobue_018", ThemeColors.grayLabel);
        if (drawable != null) {
            icon.setBackground(drawable);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        resources = WAApplication.sInstance.getResources();
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; this fragment starts its own load from onResume instead.
        autoLoadEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Albums already loaded: only re-filter them.
        if (albums != null && albums.size() > 0) {
            scheduleFilter();
        } else {
            // Reached on first display or whenever albums is still empty, so an empty favorites
            // list is fetched again on every resume.
            loadAlbums();
        }
    }

    @Override
    public void onSortSettingChanged(boolean ascending) {
        scheduleFilter();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageItem) {
            MessageItem messageItem = (MessageItem) data;
            if (messageItem.getType() == MessageType.Type_Delete_Albums) {
                loadAlbums();
            } else if(messageItem.getType() == MessageType.Type_Favorites_Filter_Genres) {
                scheduleFilter();
            }
        }
    }


    private void onSortClick(View v) {
        // The popup stores its choice under the same key that compareAlbums reads on every
        // comparison.
        VeltabexSortPopup.show(this, "veltabex_favorite_albums_order");
    }

    private void onClearFilterClick(View v) {
        // setText fires afterTextChanged, which hides the clear button and re-runs the filters
        // with empty text.
        filterEditText.setText("");
    }

    /**
     * Completion handler for the paged load; both paths hide the loading dialog or view on the
     * main thread before the list is refreshed.
     */
    VeltabexApi.ItemsCallback favoritesCallback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(Throwable throwable, int code) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(FeatureFlags.useMusicSourceDialog) {
                        dismissMusicSourceSpecialDialog();
                    }else{
                        dismissLoadingView();
                    }
                    ptrListView.onRefreshComplete();
                }
            });
            // On error the filters re-run over whatever albums already holds.
            scheduleFilter();
        }

        @Override
        public void onSuccess(List<VeltabexBaseItem> items) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(FeatureFlags.useMusicSourceDialog) {
                        dismissMusicSourceSpecialDialog();
                    }else{
                        dismissLoadingView();
                    }
                    ptrListView.onRefreshComplete();
                }
            });
            // The replacement is queued on the executor before the scheduleFilter call below, so
            // the single thread runs the filter after albums holds the new items; null items leave
            // albums unchanged. Non-empty albums is refilled in place, otherwise the returned list
            // is adopted.
            if (items != null) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
                executor.execute(() -> {
                    if (albums != null && albums.size() > 0) {
                        albums.clear();
                        albums.addAll(items);
                    } else {
                        albums = items;
                    }
                });
            }
            scheduleFilter();
        }
    };

    /**
     * All filter runs go through this one executor, so they never overlap and finish in the order
     * scheduled.
     */
    private void scheduleFilter() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> applyFilters());
    }

    // Sort order 2: most recently favorited first; 3: by title; 4: by artist name.
    private static int compareAlbums(VeltabexBaseItem a, VeltabexBaseItem b) {
        // Read on each comparison, so a sort change takes effect on the next filter run. Items
        // that are not SearchAlbumsItem get timestamp 0 and an empty key; for any order other than
        // 2, 3 or 4 both keys are empty, every comparison is 0, and the stable sort keeps the API
        // order.
        int order = VeltabexNavigator.getSortOrder("veltabex_favorite_albums_order");
        if (2 == order) {
            long a1 = 0;
            if (a instanceof SearchAlbumsItem) {
                SearchAlbumsItem album_item_a = (SearchAlbumsItem) a;
                a1 = album_item_a.getFavoriteAt();
            }

            long a2 = 0;
            if (b instanceof SearchAlbumsItem) {
                SearchAlbumsItem album_item_b = (SearchAlbumsItem) b;
                a2 = album_item_b.getFavoriteAt();
            }

            // Arguments are swapped for descending order: favoriteAt 100 for a and 200 for b gives
            // compare(200, 100) > 0, so b comes first; a timestamp of 0 sorts last.
            return Long.compare(a2, a1);
        }

        String t1 = "";
        if (a instanceof SearchAlbumsItem) {
            SearchAlbumsItem album_item_a = (SearchAlbumsItem) a;
            if (3 == order)
                t1 = album_item_a.title;
            else if (4 == order)
                t1 = album_item_a.artist_name;
        }
        String t2 = "";
        if (b instanceof SearchAlbumsItem) {
            SearchAlbumsItem album_item_b = (SearchAlbumsItem) b;
            if (3 == order)
                t2 = album_item_b.title;
            else if (4 == order)
                t2 = album_item_b.artist_name;
        }

        // A null or empty key sorts before any other key. compareTo is case-sensitive,
        // so for example "abc" sorts after "Zed".
        t1 = t1 == null ? "" : t1;
        t2 = t2 == null ? "" : t2;
        return t1.compareTo(t2);
    }

    private void loadAlbums() {
        // Loading is two-phase: items fetchUserItems already has (up to 500) are shown at once,
        // and the paged load then refreshes them through favoritesCallback.
        showEmptyHint(false);

        List<VeltabexBaseItem> items = VeltabexApi.fetchUserItems("albums", 500);
        if (items == null || items.isEmpty()) {
            // With nothing to show yet, either the music-source dialog or the plain loading view
            // is shown; the matching branch in favoritesCallback dismisses it.
            if(FeatureFlags.useMusicSourceDialog){
                dialogItem.cxt = getActivity();
                dialogItem.message = ThemeUtils.getLocalizedText("");
                dialogItem.visible = true;
                dialogItem.bNavigationBackClick = true;
                dialogItem.bAutoDefineDialog = true;
                showMusicSourceSpecialLoadingDialog(dialogItem);
            }else {
                showLoadingView();
            }
        } else {
            // Non-empty albums keeps its list instance and is refilled; otherwise the fetched list
            // is adopted.
            if (albums != null && albums.size() > 0) {
                albums.clear();
                albums.addAll(items);
            } else {
                albums = items;
            }

            scheduleFilter();
        }
        // Runs on both paths, so favoritesCallback always follows a load.
        VeltabexApi.loadPagedItems("albums", 500, favoritesCallback);
    }

    /**
     * Runs on the executor: genre filter, copy, sort, text filter, then a main-thread post of the
     * result.
     */
    private void applyFilters() {
        filterByGenres();

        // Sorting works on a copy because filteredAlbums may be the albums list itself.
        List<VeltabexBaseItem> content = new ArrayList<>();
        if (filteredAlbums != null && !filteredAlbums.isEmpty()) {
            content.addAll(filteredAlbums);
        }
        content.sort((a, b) -> compareAlbums(a, b));

        List<VeltabexBaseItem> filtered = new ArrayList<>();

        // Empty text keeps every item; otherwise only SearchAlbumsItem entries whose title or
        // artist_name contains the text, compared after Locale.ROOT upper-casing, are kept. Filter
        // "beat" matches the title "The Beatles Live" or the artist "BEATLES".
        if (TextUtils.isEmpty(filterText)) {
            filtered.addAll(content);
        } else {
            for (VeltabexBaseItem item : content) {
                if (item instanceof SearchAlbumsItem) {
                    boolean positive = false;
                    if (!TextUtils.isEmpty(item.title) && item.title.toUpperCase(Locale.ROOT).contains(filterText.toUpperCase(Locale.ROOT))) {
                        positive = true;
                    }
                    if (!positive) {
                        SearchAlbumsItem ia = (SearchAlbumsItem) item;
                        if (!TextUtils.isEmpty(ia.artist_name) && ia.artist_name.toUpperCase(Locale.ROOT).contains(filterText.toUpperCase(Locale.ROOT))) {
                            positive = true;
                        }
                    }
                    if (positive) {
                        filtered.add(item);
                    }
                }
            }
        }

        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each run hands the adapter a new list, and the empty hint follows its size.
                if (filtered.size() == 0) {
                    showEmptyHint(true);
                } else {
                    showEmptyHint(false);
                }
                if (adapter == null) {
                    return;
                }
                adapter.setItems(filtered);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posting lets this be called from the executor as well as the main thread; visibility changes
     * apply in the order they were posted.
     */
    private void showEmptyHint(boolean show) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    String text = ThemeUtils.getLocalizedText("veltabex_No_albums_added_to_favorites");
                    emptyHint.setText(text);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets filteredAlbums from albums using the static genre selection in FragVeltabexFavorites.
     */
    private void filterByGenres() {
        if (albums != null && albums.size() > 0) {
            if (filteredAlbums == null) {
                filteredAlbums = new ArrayList<>();
            }

            List<VeltabexBaseItem> gtemps = FragVeltabexFavorites.genreFilteredItems;
            // No genre selection means no genre filtering, and filteredAlbums then shares the
            // albums list.
            if (gtemps == null || gtemps.size() <= 0) {
                filteredAlbums = albums;
            }else{
                List<VeltabexBaseItem> tempList = new ArrayList<VeltabexBaseItem>();
                // An album is kept if any id in its genre_path equals the parsed id of a checked
                // GenresItem. genre_path [12, 40] with "40" checked keeps it; albums without
                // genre_path are dropped, and a selection of only unchecked genres yields an empty
                // list.
                for(int i = 0; i < albums.size(); i++){
                    VeltabexBaseItem item = albums.get(i);
                    if(item instanceof SearchAlbumsItem){
                        SearchAlbumsItem p = (SearchAlbumsItem)item;
                        if(p.genre_path == null || p.genre_path.size() == 0)
                            continue;
                        boolean bMatchedWitGenre = false;
                        for(int j = 0; j < p.genre_path.size(); j++) {
                            int genreTemp = p.genre_path.get(j);
                            for (int k = 0; k < gtemps.size(); k++) {
                                VeltabexBaseItem gtem = gtemps.get(k);
                                if (gtem instanceof GenresItem) {
                                    GenresItem g = (GenresItem) gtem;
                                    if (g.bChecked) {
                                        // g.id is parsed with Integer.parseInt on every
                                        // comparison, once per album genre and selected genre
                                        // pair.
                                        if (genreTemp == Integer.parseInt(g.id)) {
                                            bMatchedWitGenre = true;
                                            break;
                                        }
                                    }
                                }
                            }

                            if(bMatchedWitGenre)
                                break;
                        }
                        if(bMatchedWitGenre) {
                            tempList.add(item);
                        }
                    }
                }
                filteredAlbums = tempList;
            }
        }else{
            // With no albums, filteredAlbums is emptied and the empty hint is shown.
            filteredAlbums = new ArrayList<>();
            showEmptyHint(true);
        }
    }
}
