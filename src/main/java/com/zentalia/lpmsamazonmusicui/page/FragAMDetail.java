/*
 * Shows the detail page for one play item: a header view with cover, title and subtitle, a paged
 * list of its child items, and menu actions to play the item, add it to a playlist or open it in a
 * playlist activity. loadData asks the music manager for the first page through requestData.
 * playListener receives the outcome and hands it to showResult, which posts its work to the main
 * thread to fill the adapter, store the next page token and set the empty state. The first page
 * and its first item's error report are kept in fields that the menu handlers read. initView and
 * requestData read the title and copy that setPlayItem stores, so setPlayItem needs to be called
 * before the view is built and data loaded.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.widget.CustomDetailView;

import amazon.music.AmazonMusicManager;
import app.ui.UiUtils;
import handler.SearchResultCallbacks;
import report.ErrorReporter;
import callback.PlayListCallback;
import callback.SearchCallback;
import player.host.MediaInfoHolder;
import recycler.HeaderFooterAdapter;
import ui.listener.OnLoadMoreListener;
import com.galsaza.triangle.R;
import adapter.SearchResultAdapter2;
import com.zentalia.baseui.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragAMDetail extends FragAMBase {
    private LPRecyclerView recyclerView;
    private SearchResultAdapter2 adapter;
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * loadingMore makes showResult append pages instead of replacing the list, and is set only by
     * the load-more listener. hasError mirrors whether the empty view is showing a message, as set
     * by showEmptyState.
     */
    private boolean loadingMore, hasError;
    private String title;
    /**
     * Page token taken from the last non-empty page's header and appended to the node URL for the
     * next request. An empty token turns load-more off.
     */
    private String nextPage;
    private CustomDetailView detailView;
    /**
     * Copy made in setPlayItem through a JSON round trip; it is the node whose children this page
     * lists.
     */
    private AmazonPlayItem playItem;
    /**
     * First page received; play and menu actions build on it, and it stays null until a first page
     * arrives.
     */
    private LPPlayMusicList playList;
    /**
     * Error report of the first item of the first page. While it is non-null, handleErrorReport
     * shows it and the menu actions stop there.
     */
    private ErrorReportData errorReport;
    /**
     * Receives every outcome of requestData: results, failures, status codes and purchase prompts.
     */
    SearchCallback playListener = new SearchCallback() {
        @Override
        public void onError(final Exception e) {
            e.printStackTrace();
            // Told as a load failure with no status code, then ended as any result.
            onErrorCode(-1);
            showResult(null);
        }

        @Override
        public void onSuccess(final LPPlayMusicList data) {
            // Data goes straight to showResult, which does its own posting to the main thread.
            showResult(data);
        }
        @Override
        public void onNeedBuy(String data) {
            LogUtils.info("LPMSAmazonMusicUI", "onNeedBuy = " + data);
            // These calls run directly in the callback rather than being posted, unlike the other
            // outcomes.
            recyclerView.refreshComplete(adapter.getItemCount());
            dismissLoadingView();
            // Opens the upsell link of the error report, then leaves the page
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject.has("generalErrorReports")) {
                    JSONObject generalErrorReports = jsonObject.getJSONObject("generalErrorReports");
                    if (generalErrorReports.has("upsell_banner")) {
                        String upsell_banner = generalErrorReports.getString("upsell_banner");
                        Log.e("LPMSAmazonMusicUI", "upsell_banner = " + upsell_banner);
                        ErrorReportData errorReportData = JsonUtils.fromJson(upsell_banner, ErrorReportData.class);
                        // Only a report with at least one option opens anything; the first
                        // option's URI is the one used.
                        if (errorReportData != null && errorReportData.getOptions() != null && !errorReportData.getOptions().isEmpty()) {
                            Log.e("LPMSAmazonMusicUI", "00000000000");
                            if (MediaInfoHolder.host != null) {
                                // The host session is cleared before the link opens.
                                MediaInfoHolder.host.clearSession();
                            }
                            Uri uri = Uri.parse(errorReportData.getOptions().get(0).getUri());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The page is popped whether or not the JSON parsed and whether or not a link was
            // opened.
            FragmentUtils.popTopFragment(FragAMDetail.this);
        }

        @Override
        public void onErrorCode(final int data) {
            UiUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.refreshComplete(adapter.getItemCount());
                    dismissLoadingView();
                    // Status 401 maps to the unauthorized text. Every other code, including the -1
                    // sent from onError, maps to the load failure text.
                    int resourceId = data == 401 ? R.string.unauthorized : R.string.loadFailed;
                    showEmptyState(true, MediaInfoHolder
                            .getResourceString(resourceId));
                }
            });
        }
    };

    /**
     * Applies one page of results on the main thread; null data only stops the indicators and
     * updates the empty state.
     */
    private void showResult(final LPPlayMusicList data) {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.refreshComplete(adapter.getItemCount());
                dismissLoadingView();
                if (data != null) {
                    // The cast assumes the manager always returns this header type for these
                    // nodes.
                    AmazonPlayHeader header = (AmazonPlayHeader) data.getHeader();
                    header.setFatherPlayItem(playItem);
                    ErrorReportData errorReportData = header.getErrorReportData();
                    // A header error report is shown as a dialog and its explanation fills the
                    // empty view; the list is left untouched.
                    if (errorReportData != null) {
                        ErrorReporter.showErrorReport(getActivity(), errorReportData);
                        showEmptyState(true, errorReportData.getExplanation());
                    } else {
                        showEmptyState(false, "");
                        List<LPPlayItem> list = data.getList();
                        if (list != null && !list.isEmpty()) {
                            // Load-more pages are appended. Otherwise the page replaces the list
                            // and becomes the stored playList.
                            if (loadingMore) adapter.addItems(list);
                            else {
                                // The header image is used as the cover only when the item itself
                                // had none, so initView's cover is not replaced.
                                if (TextUtils.isEmpty(playItem.getTrackImage())) {
                                    detailView.setCover(header.getImageUrl());
                                }
                                AmazonPlayItem lpPlayItem = (AmazonPlayItem) list.get(0);
                                // Only the first item's report is kept, and it gates the menu
                                // actions.
                                errorReport = lpPlayItem.getErrorReportData();
                                playList = data;
                                adapter.setData(data, "list");
                            }
                            adapter.notifyDataSetChanged();
                            // An empty page skips this, so nextPage and the load-more setting keep
                            // their previous values.
                            nextPage = header.getNextPage();
                            recyclerView.setLoadMoreEnabled(!TextUtils.isEmpty(nextPage));
                        }
                    }
                }
                if (adapter.getItemCount() <= 0) {
                    // With nothing listed, the play and menu actions are hidden.
                    detailView.hideMenu();
                }
                // This runs unless an error explanation is showing over an empty list. The
                // no-content text shows only when the list is empty and no error explanation is
                // showing, because hasError keeps the explanation from being replaced.
                if (!hasError || adapter.getItemCount() > 0) {
                    showEmptyState(adapter.getItemCount() == 0, MediaInfoHolder
                            .getResourceString(R.string.noContent));
                }
            }
        });
    }

    /**
     * Builds a one-entry list holding the detail item itself, under a copy of the first page's
     * header retitled from playItem. Returns null before any page has arrived, or after showing
     * the header's error report when it has one.
     */
    private LPPlayMusicList buildPlayList() {
        if (playList != null) {
            if (playList.getHeader() != null && playList.getHeader() instanceof AmazonPlayHeader) {
                AmazonPlayHeader header = (AmazonPlayHeader) playList.getHeader();
                ErrorReportData errorReportData = header.getErrorReportData();
                if (errorReportData != null) {
                    ErrorReporter.showErrorReport(getActivity(), errorReportData);
                    return null;
                }
            }
            LPPlayMusicList list = null;
            if (playList != null) {
                list = new LPPlayMusicList();
                if (playList.getHeader() instanceof AmazonPlayHeader) {
                    // The header is copied through JSON so that retitling it leaves the stored
                    // playList header unchanged.
                    AmazonPlayHeader head = JsonUtils.fromJson(JsonUtils.toJson(playList.getHeader()), AmazonPlayHeader.class);
                    if (playItem != null && head != null) {
                        head.setHeadTitle(playItem.getTrackName());
                        head.setImageUrl(playItem.getTrackImage());
                        head.setHeadType(playItem.getItemType());
                    }
                    list.setHeader(head);
                }
                // With a single entry, index 1 is passed as the list's index.
                list.setIndex(1);
                List<LPPlayItem> playItems = new ArrayList<>();
                playItems.add(playItem);
                list.setList(playItems);
                // Attaches the account from the music manager to the list.
                list.setAccount(AmazonMusicManager.getInstance().buildAccount());
            }
            return list;
        } else return null;
    }

    /**
     * A first request for a local node replays its stored results through deliverParsed. Any other
     * request loads currentUrl + detailPath + pageToken; for example, the first load passes "" and
     * requests currentUrl + detailPath alone.
     */
    private void requestData(String pageToken) {
        if (playItem != null) {
            if (!loadingMore && playItem.isLocalNode()) {
                AmazonMusicManager.getInstance().deliverParsed(playItem.getCurrentSearchUrl(), playItem.getParseLab(), playItem.getNowResult(), playListener);
            } else {
                AmazonMusicManager.getInstance().loadNode(playItem.getCurrentUrl() + playItem.getDetailPath() + pageToken, playItem.getParseLab(), playListener);
            }
        } else {
            // With no item set there is nothing to load, so only the indicators and empty state
            // are updated.
            showResult(null);
        }
    }

    /**
     * Returns true after showing the first item's error report, which tells the caller to stop.
     */
    private boolean handleErrorReport() {
        if (errorReport != null) {
            ErrorReporter.showErrorReport(getActivity(), errorReport);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps hasError in step with what the message view shows.
     */
    private void showEmptyState(boolean show, String text) {
        hasError = show;
        setMessage(show, text);
    }

    @Override
    protected void loadData() {
        showLoadingView();
        requestData("");
    }

    @Override
    protected void initData() {
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The flag stays set, so every later result is appended.
                loadingMore = true;
                requestData(nextPage);
            }
        });
        detailView.setOnMenuItemClickListener(new CustomDetailView.OnMenuItemClickListener() {
            @Override
            public void onPlayClick() {
                // Null means no first page yet, or a header error that has already been shown, and
                // then nothing plays.
                LPPlayMusicList fillPlayList = buildPlayList();
                if (fillPlayList != null) {
                    AmazonPlayItem selectedItem, startingItem;
                    if (playList != null && playList.getList() != null) {
                        // The first item of the first page is the selected track and the second,
                        // if any, is where playback starts.
                        selectedItem = playList.getList().isEmpty() ? null
                                : (AmazonPlayItem) playList.getList().get(0);
                        startingItem = playList.getList().size() > 1
                                ? (AmazonPlayItem) playList.getList().get(1) : null;
                    } else {
                        selectedItem = null;
                        startingItem = null;
                    }
                    int explicitAllowed = ErrorReporter.getExplicitFilter();
                    // Explicit tracks are not played while the explicit filter is set
                    if (selectedItem.isExplicit() && explicitAllowed != 0) {
                        String title = MediaInfoHolder.getResourceString(R.string.explicitTitle);
                        String message = MediaInfoHolder.getResourceString(R.string.explicitMessage);
                        String done = MediaInfoHolder.getResourceString(R.string.ok);
                        UiUtils.showAlertDialog(getActivity(), title, message, "", done, null);
                        return;
                    }
                    // The error report is checked after the explicit-content check, so the
                    // explicit dialog takes precedence.
                    if (handleErrorReport()) return;
                    showLoadingView();
                    AmazonMusicManager.getInstance().fillFastPlayItems(fillPlayList, selectedItem,
                            startingItem, new PlayListCallback() {
                                @Override
                                public void onResult(final LPPlayMusicList data) {
                                    // Without a host the built queue is dropped and the loading
                                    // view is left showing.
                                    if (MediaInfoHolder.host != null) {
                                        dismissLoadingView();
                                        LogUtils.debug("LPMSAmazonMusicUI", "play = " + JsonUtils.toJson
                                                (data));
                                        // The selected item's track id is passed with the queue as
                                        // the core play item id.
                                        String corePlayItemId = selectedItem != null ?
                                                selectedItem.getTrackId() : "";
                                        MediaInfoHolder.host.openPlaylist(getActivity(), data,
                                                corePlayItemId);
                                    }
                                }
                            });
                }
            }

            @Override
            public void onShuffleClick() {
            }

            @Override
            public void onMenuOneClick() {
                if (handleErrorReport()) return;
                // list may be null before a first page; it is passed to the host as is.
                LPPlayMusicList list = buildPlayList();
                if (MediaInfoHolder.host != null) {
                    MediaInfoHolder.host.showAddToPlaylist(FragAMDetail.this, list);
                }
            }

            @Override
            public void onMenuTwoClick() {
                if (handleErrorReport()) return;
                if (MediaInfoHolder.host != null) {
                    // Passes the stored first page, which may still be null.
                    MediaInfoHolder.host.openPlaylistActivity(getActivity(), playList);
                }
            }

            @Override
            public void onMenuThreeClick() {
            }

            @Override
            public void onMenuFourClick() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_detail;
    }

    @Override
    protected void initView() {
        detailView = rootView.findViewById(R.id.detailView);
        recyclerView = detailView.getRecyclerView();
        // The detail view's empty view carries both error and no-content messages.
        setMessageView(detailView.getEmptyView());
        adapter = new SearchResultAdapter2(new SearchResultCallbacks(this));
        // Notifications refresh this wrapper, not the inner adapter.
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load-more stays off until showResult gets a page with a next-page token.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        detailView.setMenuOneImage(R.drawable.menu_one_icon);
        // Menu one is hidden when shuffle is enabled.
        detailView.setMenuOneVisible(!MediaInfoHolder.shuffleEnabled);
        detailView.setMenuTwoImage(R.drawable.menu_two_icon);
        // Menu two is shown only while Prime is active, and enabled only if the host can add to a
        // Prime queue.
        detailView.setMenuTwoVisible(AmazonMusicManager.getInstance().isPrimeActive());
        if (MediaInfoHolder.host != null) {
            detailView.setMenuTwoEnable(MediaInfoHolder.host.canAddToQueue("Prime"));
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity compatActivity = (AppCompatActivity) activity;
            compatActivity.setSupportActionBar(detailView.getToolbar());
            setHasOptionsMenu(true);

            // When repeat is disabled the toolbar is moved down by the status bar height, matching
            // the padding cleared in onViewCreated.
            if (!MediaInfoHolder.repeatEnabled) {
                ViewGroup.LayoutParams params = detailView.getToolbar().getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).setMargins(0,
                            UiUtils.getStatusBarHeight(), 0, 0);
                    detailView.getToolbar().requestLayout();
                }
            }

            ActionBar actionBar = compatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.back_icon);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        detailView.setTitle(title);
        if (playItem != null) {
            String subTitle = playItem.getSubTitle();
            // The subtitle falls back to the track artist. If both are empty the subtitle view
            // keeps its layout default.
            if (TextUtils.isEmpty(subTitle)) {
                subTitle = playItem.getTrackArtist();
            }
            if (!TextUtils.isEmpty(subTitle)) {
                detailView.setSubTitleVisible(true);
                detailView.setSubTitle(subTitle);
            }
            detailView.setCover(playItem.getTrackImage());
        }
    }

    public void setPlayItem(AmazonPlayItem playItem) {
        if (playItem != null) title = playItem.getTrackName();
        // The title comes from the caller's object, while the stored item is a JSON copy of it.
        this.playItem = JsonUtils.fromJson(JsonUtils.toJson(playItem), AmazonPlayItem.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            FragmentUtils.popTopFragment(this);
        }
        // Returns true for every item, so all option selections are consumed here.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!MediaInfoHolder.repeatEnabled) {
            view.setPadding(0, 0, 0, 0);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void updateMediaInfo(LPNotification notification) {
        // Queue changes refresh the rows only when the track source is Prime, ignoring case.
        // Source or metadata changes also recheck whether menu two is enabled.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Prime".equalsIgnoreCase(MediaInfoHolder.trackSource)) {
                UiUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        wrapperAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED
                || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (MediaInfoHolder.host != null) {
                        detailView.setMenuTwoEnable(MediaInfoHolder.host.canAddToQueue("Prime"));
                    }
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
