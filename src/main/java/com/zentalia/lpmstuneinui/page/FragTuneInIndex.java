/*
 * Shows one TuneIn list page: a top-level tab (home, browse, favorites or settings) or a category
 * page set up through setSourceArgs. loadData resets paging, adds or removes the settings footer,
 * picks the start URL for the current tab and calls requestMusicList. requestMusicList fetches
 * through TuneInRepository, and displayResult then runs on the main thread to either replace or
 * append the items and to turn load-more on or off from the header's next URL. The loadingMore and
 * nextUrl fields carry the paging state between the load-more listener, the request and the result
 * handler. Notifications from the player and from the login page make the page reload or redraw
 * its rows.
 */
package com.zentalia.lpmstuneinui.page;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.tunein.ui.TuneInListAdapter;
import app.ui.UiUtils;
import app.ui.factory.ItemViewFactory;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmstuneinui.PageType;
import com.zentalia.lpmstuneinui.view.SettingView;
import com.zentalia.observer.LPMSNotification;

import java.util.List;

import com.galsaza.triangle.R;

import player.host.MediaInfoHolder;

import tunein.TuneInRepository;

import api.TuneInUrls;

import recycler.HeaderFooterAdapter;

import tunein.actions.TuneInHelper;
import tunein.callback.MusicListCallback;

import ui.listener.OnLoadMoreListener;

public class FragTuneInIndex extends FragTuneInBase {
    /**
     * Holds the music list items; it is wrapped by pageAdapter, so change its data and then notify
     * pageAdapter, not this adapter.
     */
    private TuneInListAdapter adapter;
    /**
     * The adapter the recycler view actually uses; it adds one footer slot, which only the
     * settings view uses here.
     */
    private HeaderFooterAdapter pageAdapter;
    /**
     * Created on the first visit to the settings tab and reused on later visits, so its state
     * persists while the fragment lives.
     */
    private SettingView settingView;
    /**
     * Repository callbacks hand their results to this handler so that adapter and view changes
     * happen on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private LPRecyclerView recyclerView;
    /**
     * URL of the first page; loadData overwrites it for home, browse and favorites, while category
     * pages keep the value given to setSourceArgs.
     */
    private String categoryId;
    /**
     * URL of the next page, taken from the last result's header; null or empty means there are no
     * more pages.
     */
    private String nextUrl;
    /**
     * True while a load-more request is pending: requestMusicList then uses nextUrl, and
     * displayResult appends instead of replacing, then clears it.
     */
    private boolean loadingMore;
    private ImageView settingsButton;
    private ImageView searchButton;
    private ImageView backButton;
    private ImageView moreButton;
    private TextView messageText;
    private String title;
    private PageType pageType = PageType.HOME;
    /**
     * Set by applyPageType; true marks a top-level tab page and false a category page opened
     * through setSourceArgs.
     */
    private boolean hasPageType;

    public static void startFromFragment(Fragment fragment) {
        FragTuneInIndex indexFragment = new FragTuneInIndex();
        indexFragment.applyPageType(PageType.HOME);
        FragmentUtils.replaceFragment(fragment, indexFragment, true);
    }

    public static void startFromActivity(FragmentActivity activity, int containerViewId) {
        FragTuneInIndex indexFragment = new FragTuneInIndex();
        indexFragment.applyPageType(PageType.HOME);
        FragmentUtils.replaceFragmentInActivity(activity, indexFragment, containerViewId, true, true);
    }

    /**
     * Paging state is reset first, so a reload always fetches the first page, even if a load-more
     * was pending.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void loadData() {
        loadingMore = false;
        nextUrl = null;
        // For top-level pages the old list is cleared right away, so the previous tab's items do
        // not show while the new tab loads.
        if (hasPageType) {
            adapter.setData(null, false);
            pageAdapter.notifyDataSetChanged();

            // The settings tab shows no list, only the settings footer, and it clears the loading
            // view and message that another tab may have left.
            if (pageType == PageType.SETTING) {
                dismissLoadingView();
                setMessage(false, "");
                if (settingView == null) {
                    settingView = new SettingView(this);
                }
                pageAdapter.addFooterView(settingView);
                refreshSettings();
            } else if (settingView != null) {
                pageAdapter.removeFooterView();
            }
        }
        // Settings never makes a network request.
        if (pageType == PageType.SETTING) {
            return;
        }
        // A pageType outside these three keeps whatever categoryId was there before.
        if (hasPageType) {
            if (pageType == PageType.HOME) {
                this.categoryId = TuneInUrls.getHomeUrl();
            } else if (pageType == PageType.BROWSE) {
                this.categoryId = TuneInUrls.getBrowseUrl();
            } else if (pageType == PageType.FAVORITE) {
                this.categoryId = TuneInUrls.getFavoriteUrl();
            }
        }
        showLoadingView();
        requestMusicList();
    }

    @Override
    protected void initData() {
        // A top-level page asks the host to remove it when the host is ready; a category page, or
        // a page with no ready host, pops itself off the fragment stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasPageType && MediaInfoHolder.ready && MediaInfoHolder.host != null) {
                    MediaInfoHolder.host.removeFragment(FragTuneInIndex.this);
                    return;
                }
                FragmentUtils.popTopFragment(FragTuneInIndex.this);
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuneInHelper.showPopup(FragTuneInIndex.this, settingsButton, pageType);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTuneInSearch fragSearch = new FragTuneInSearch();
                FragmentUtils.replaceFragment(FragTuneInIndex.this, fragSearch, true);
            }
        });

        // loadingMore must be set before the request so that requestMusicList sends nextUrl
        // instead of the first-page URL.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("LPMSTuneInUI", "load more...");
                loadingMore = true;
                // load more
                requestMusicList();
            }
        });
    }

    /**
     * Both outcomes end in displayResult; an error passes null, which empties the list on a
     * first-page load and appends nothing on a load-more.
     */
    private void requestMusicList() {
        String url = this.categoryId;

        if (loadingMore) {
            url = nextUrl;
        }

        TuneInRepository.getInstance().loadList(url, new MusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> musicList) {
                displayResult(musicList);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                displayResult(null);
            }
        });
    }

    private void displayResult(List<LPPlayMusicList> items) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean _switch = false;
                dismissLoadingView();
                // Called with the item count from before the new items are applied.
                recyclerView.refreshComplete(adapter.getItemCount());
                if (items != null && !items.isEmpty() && items.get(0) != null) {
                    // Any non-empty result resets nextUrl to empty, so a result with no header,
                    // and every browse result, turns paging off; an empty or null result leaves
                    // nextUrl unchanged, so a failed load-more can be retried.
                    nextUrl = "";
                    TuneInHeader _header = (TuneInHeader) items.get(0).getHeader();
                    // Example: a header whose next is a URL enables load-more; a later page whose
                    // header next is null makes TextUtils.isEmpty true and disables it.
                    if (_header != null && pageType != PageType.BROWSE) {
                        _switch = _header.isMixedView();
                        nextUrl = _header.getNext();
                    }
                }
                recyclerView.setLoadMoreEnabled(!TextUtils.isEmpty(nextUrl));
                if (loadingMore) {
                    if (items != null && !items.isEmpty()) {
                        // Only the first list of the result is appended, and the mixed-view flag
                        // is not applied to appended items.
                        adapter.appendItems(items.get(0));
                    }
                    loadingMore = false;
                } else {
                    adapter.setData(items, _switch);
                }
                pageAdapter.notifyDataSetChanged();
                // The no-content message appears whenever the list ends up empty, including after
                // a failed first-page load.
                setMessage(adapter.getItemCount() == 0, MediaInfoHolder.getResourceString(R.string.noContent));
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.indexList);
        settingsButton = rootView.findViewById(R.id.settingsButton);
        searchButton = rootView.findViewById(R.id.searchButton);
        backButton = rootView.findViewById(R.id.backButton);
        moreButton = rootView.findViewById(R.id.moreButton);
        messageText = rootView.findViewById(R.id.titleText);
        adapter = new TuneInListAdapter(new ItemViewFactory(this));
        pageAdapter = new HeaderFooterAdapter(adapter);
        setMessageView(rootView.findViewById(R.id.messageText));
        recyclerView.setAdapter(pageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setPullRefreshEnabled(false);
        // Top-level pages show the toolbar buttons; category pages hide them and show the title
        // passed to setSourceArgs, so setSourceArgs must be called before the view is built.
        if (hasPageType) {
            settingsButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
        } else {
            settingsButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(title);
        }
    }

    /**
     * Switching to the tab already shown does nothing; any other tab is applied and loaded at
     * once, and the page becomes a top-level page.
     */
    public void setPageType(PageType pageType) {
        if (this.pageType == pageType) {
            return;
        }
        applyPageType(pageType);
        loadData();
    }

    public void refreshSettings() {
        if (settingView != null) {
            settingView.initData();
        }
    }

    /**
     * Only stores the tab and marks the page as top-level; it does not load anything, so it suits
     * a fragment that has not been shown yet.
     */
    public void applyPageType(PageType type) {
        this.pageType = type;
        hasPageType = true;
    }

    /**
     * Does not set hasPageType, so loadData keeps this categoryId and the page shows the title.
     */
    public void setSourceArgs(String title, String categoryId) {
        this.title = title;
        this.categoryId = categoryId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tune_in_index;
    }

    @Override
    public void refreshUI(LPMSNotification notification) {
        if (notification == null) {
            return;
        }
        if ("newTuneIn".equals(notification.getSource())) {
            // Notification type 6, which FragTuneInWeb dispatches after account info arrives,
            // reloads any page except settings. Other newTuneIn notifications reload only favorites.
            if (pageType != PageType.SETTING && (6 == notification.getType() || pageType == PageType.FAVORITE)) {
                // Reuses the current categoryId, and displayResult replaces the whole list unless
                // a load-more is pending.
                requestMusicList();
            }
        }
    }

    /**
     * Queue changes redraw the rows only while TuneIn is the track source; source and metadata
     * changes always redraw them. Adapter notifications are posted to the main thread because
     * views can only be touched there.
     */
    @Override
    public void updateMediaInfo(LPNotification notification) {
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("newTuneIn".equalsIgnoreCase(MediaInfoHolder.trackSource)) {
                UiUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        pageAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED ||
                notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    pageAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
