/*
 * Shows the user's favorite artists in a list that can be filtered by typed text and reordered
 * through a sort popup. onResume and add/delete-artist messages lead to loadFavoriteArtists, which
 * shows any locally fetched items at once and then requests paged items whose callback replaces
 * favoriteArtists. Every change of data, filter text or sort order goes through scheduleFilter,
 * which runs filterAndSortArtists on a single background thread. That method sorts and filters a
 * copy of the list, then posts the result and the empty-view state to the handler.
 * favoriteArtists, artistList and filterText are shared between the main thread and that executor
 * thread.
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

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.navigation.VeltabexNavigator;
import app.ui.UiUtils;
import app.veltabex.adapter.VeltabexSearchArtistsAdapter;
import app.lang.ThemeUtils;
import ui.ViewUtils;
import veltabex.VeltabexApi;
import widget.VeltabexSortPopup;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.observable.MessageItem;
import com.galsaza.model.veltabex.observable.MessageType;
import com.galsaza.model.veltabex.search.SearchArtistsItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexSortBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragFavoriteArtists extends FragVeltabexSortBase {
    private Resources resources;
    private ImageView iconView;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the fragment; executor work and API callbacks post every view change through it.
     */
    private Handler handler = new Handler();
    private RelativeLayout containerLayout = null;
    private RelativeLayout emptyLayout = null;
    private TextView emptyHintView = null;

    private EditText filterEdit = null;
    /**
     * Written by the TextWatcher on the UI thread and read on the executor thread; stays null
     * until the first edit, which filterAndSortArtists treats the same as no filter.
     */
    private String filterText;
    private ImageView filterClearButton = null;
    private ImageView sortButton = null;

    /**
     * Replaced wholesale by the local fetch or the API callback and never modified in place here;
     * a non-empty value lets onResume skip reloading.
     */
    private List<VeltabexBaseItem> favoriteArtists = new ArrayList<>();
    private List<VeltabexBaseItem> artistList = new ArrayList<>();

    private VeltabexSearchArtistsAdapter adapter = null;
    private int loadPageCount = 0;
    /**
     * Created lazily by scheduleFilter and shut down in onDestroy; having only one thread means
     * filter passes run one at a time, in the order they were submitted.
     */
    private ExecutorService executor;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_favorite_artists;
    }

    @Override
    public void initUtils() {
        super.initUtils();

        ViewUtils.applyTheme(cview, false);
        // When the themed drawable cannot be produced, the icon keeps whatever background the
        // layout gave it.
        Drawable drawable = ThemeUtils.getDrawableWithAlpha("sourcemanage_qobue_019", ThemeColors.grayLabel);
        if (drawable != null) {
            iconView.setBackground(drawable);
        }

    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        iconView = (ImageView) cview.findViewById(R.id.vicon);
        containerLayout = (RelativeLayout) cview.findViewById(R.id.container);
        emptyLayout = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
        emptyHintView = (TextView) cview.findViewById(R.id.vemptyHint);

        ptrListView = (PTRListView) cview.findViewById(R.id.vlist);
        // Pull-to-refresh is disabled; the listener set in bindSlots only ends a refresh and never
        // reloads data.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
        ptrListView.getRefreshableView().setScrollingCacheEnabled(false);

        filterEdit = (EditText) cview.findViewById(R.id.veltabex_favorite_filter_et);
        filterEdit.setHint("Filter my artists");
        filterClearButton = (ImageView) cview.findViewById(R.id.veltabex_favorite_filter_del);
        sortButton = (ImageView) cview.findViewById(R.id.veltabex_favorite_sort);

        adapter = new VeltabexSearchArtistsAdapter(getActivity(), this);
        ptrListView.setAdapter(adapter);
    }

    /**
     * artistList becomes an alias of favoriteArtists, not a copy. When the cache is null or empty,
     * the empty view is shown and artistList is emptied.
     */
    private void applyCachedArtists() {
        if (favoriteArtists != null && favoriteArtists.size() > 0) {
            if (artistList == null) {
                artistList = new ArrayList<>();
            }
            artistList = favoriteArtists;
        } else {
            artistList = new ArrayList<>();
            updateEmptyView(true);
        }
    }

    private void onSortClicked(final View v) {
        VeltabexSortPopup.show(this, "veltabex_favorite_artists_order");
    }

    private void onClearFilterClicked(final View v) {
        filterEdit.setText("");
    }

    /**
     * Sort order 2 puts the newest favorite first. Items that are not SearchArtistsItem count as
     * favorited at 0, so they sort last. Any other order compares names with case-sensitive
     * String.compareTo. An item with a null name is treated as having an empty name, so it sorts first.
     */
    private static int compareArtists(VeltabexBaseItem o1, VeltabexBaseItem o2) {
        // Order 2 sorts by favorite date, newest first; any other order sorts by name
        if (2 == VeltabexNavigator.getSortOrder("veltabex_favorite_artists_order")) {
            long o2FavoriteAt = o2 instanceof SearchArtistsItem ? ((SearchArtistsItem) o2).getFavoriteAt() : 0;
            long o1FavoriteAt = o1 instanceof SearchArtistsItem ? ((SearchArtistsItem) o1).getFavoriteAt() : 0;
            return Long.compare(o2FavoriteAt, o1FavoriteAt);
        }
        String s1 = o1.name == null ? "" : o1.name;
        String s2 = o2.name == null ? "" : o2.name;
        return s1.compareTo(s2);
    }

    /**
     * Runs on the executor thread and sorts a copy, so the shared favorites list is never
     * reordered. With a filter set, only items with a non-empty name containing the text are kept,
     * for example "bea" matches "The Beatles". With no filter, items with null names are kept.
     */
    private void filterAndSortArtists() {
        applyCachedArtists();
        List<VeltabexBaseItem> unFiltered = new ArrayList<>();
        if (artistList != null && !artistList.isEmpty()) {
            unFiltered.addAll(artistList);
        }
        // compareArtists reads the stored sort order on every comparison, so a pass picks up the
        // order in effect while it runs.
        unFiltered.sort((o1, o2) -> compareArtists(o1, o2));

        List<VeltabexBaseItem> filtered = new ArrayList<>();
        if (TextUtils.isEmpty(filterText)) {
            filtered.addAll(unFiltered);
        } else {
            for (VeltabexBaseItem item : unFiltered) {
                if (item != null && !TextUtils.isEmpty(item.name)) {
                    String name = item.name;
                    // Both sides are upper-cased with Locale.ROOT, so matching does not change
                    // with the device language.
                    if (name.toUpperCase(Locale.ROOT).contains(filterText.toUpperCase(Locale.ROOT))) {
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
                // This uses the filtered result, so a filter that matches nothing also shows the
                // "no artists added" hint.
                if (filtered.size() == 0) {
                    updateEmptyView(true);
                } else {
                    updateEmptyView(false);
                }
                if (adapter == null) {
                    return;
                }
                // The adapter gets a new list each pass; any earlier list it held is no longer
                // touched.
                adapter.setItems(filtered);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Text edits, sort changes, resume, API results and API errors all funnel here; because passes
     * run in order, the screen ends up showing the most recently submitted pass.
     */
    private void scheduleFilter() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> filterAndSortArtists());
    }

    /**
     * UI work in both callbacks is posted to the handler, while list work is sent to the executor,
     * so neither blocks the other.
     */
    VeltabexApi.ItemsCallback artistsCallback = new VeltabexApi.ItemsCallback() {
        @Override
        public void onError(Throwable e, int responseCode) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ptrListView.onRefreshComplete();
                    if (FeatureFlags.useMusicSourceDialog) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                }
            });
            // On error the held list is still filtered again, so the screen reflects whatever
            // cache remains.
            scheduleFilter();
        }

        @Override
        public void onSuccess(List<VeltabexBaseItem> results) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (FeatureFlags.useMusicSourceDialog) {
                        dismissMusicSourceSpecialDialog();
                    } else {
                        dismissLoadingView();
                    }
                    ptrListView.onRefreshComplete();
                }
            });
            // A null result keeps the previous list instead of clearing it.
            if (results != null) {
                favoriteArtists = results;
            }
            scheduleFilter();
        }
    };

    /**
     * Shows locally fetched items right away when there are any, and shows a loading dialog or
     * view only when there are none. The paged request, capped at 500, is always sent, and its
     * callback later replaces the list.
     */
    private void loadFavoriteArtists() {
        // Hides the empty hint while loading so it does not flash before any data arrives.
        updateEmptyView(false);
        List<VeltabexBaseItem> userItems = VeltabexApi.fetchUserItems("artists", 500);
        if (userItems != null && !userItems.isEmpty()) {
            favoriteArtists = userItems;
            scheduleFilter();
        } else {
            if (FeatureFlags.useMusicSourceDialog) {
                dialogItem.cxt = getActivity();
                dialogItem.message = ThemeUtils.getLocalizedText("");
                dialogItem.visible = true;
                dialogItem.bNavigationBackClick = true;
                dialogItem.bAutoDefineDialog = true;
                showMusicSourceSpecialLoadingDialog(dialogItem);
            } else {
                showLoadingView();
            }
        }
        VeltabexApi.loadPagedItems("artists", 500, artistsCallback);
    }

    /**
     * Always posts, even from the main thread, so the change runs after the current message; it is
     * called from the executor thread as well as from posted runnables.
     */
    private void updateEmptyView(boolean visible) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    String text = ThemeUtils.getLocalizedText("veltabex_No_artists_added_to_favorites");
                    emptyHintView.setText(text);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void bindSlots() {
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                ptrListView.onRefreshComplete();
            }
        });

        adapter.setItemClickListener(new VeltabexSearchArtistsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UiUtils.hideKeyboard(getActivity());
                List<VeltabexBaseItem> items = adapter.getItems();
                // Drops clicks whose position lies past the current items, for example when a
                // filter pass has just shortened the list.
                if (items == null || items.size() <= position) {
                    return;
                }
                // The cast expects every adapter item to be a SearchArtistsItem.
                SearchArtistsItem artistsItem = (SearchArtistsItem) items.get(position);
                VeltabexNavigator.INSTANCE.openNewRelease(FragFavoriteArtists.this, artistsItem.coverReleaseItem(artistsItem));
            }
        });
        sortButton.setOnClickListener((v) -> onSortClicked(v));
        filterClearButton.setOnClickListener((v) -> onClearFilterClicked(v));
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard; filtering already happens on every
                // keystroke in afterTextChanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UiUtils.hideKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including clearing through the delete button, stores the text, hides
                // or shows the clear button, and queues a full filter-and-sort pass.
                filterText = s.toString();
                filterClearButton.setVisibility(TextUtils.isEmpty(filterText) ? View.GONE : View.VISIBLE);
                scheduleFilter();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the base class's automatic load; onResume decides whether to load or only
        // re-filter.
        autoLoadEnabled = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            // shutdown still lets passes already submitted run, and their results reach the screen
            // only through handler posts.
            executor.shutdown();
            executor = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty cache is only filtered again when returning to the fragment; the server is
        // asked again only when nothing is cached.
        if (favoriteArtists != null && favoriteArtists.size() > 0) {
            scheduleFilter();
        } else {
            loadFavoriteArtists();
        }
    }

    @Override
    public void onSortSettingChanged(boolean visibility) {
        scheduleFilter();
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        if (arg instanceof MessageItem) {
            MessageItem messageItem = ((MessageItem) arg);
            // Adding or deleting an artist anywhere triggers a full reload, so this list picks up
            // the change.
            if (MessageType.Type_Delete_Artist == messageItem.getType() || MessageType.Type_Add_Artist == messageItem.getType()) {
                loadFavoriteArtists();
            }
        }
    }
}
