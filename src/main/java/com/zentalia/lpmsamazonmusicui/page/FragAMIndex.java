/*
 * Shows a browse page listing either the root nodes, when no item has been set, or the children of
 * one node under its title, with paging and back, search and settings buttons. loadData sends a
 * request through requestData; playListener passes the outcome to showResult, which posts to the
 * main thread to fill the adapter, store the next page token and show or hide messages. Errors go
 * to a dedicated error text whose state hasError tracks, while a separate message view shows when
 * the list is empty and there is no error. setPlayItem, when used, needs to run before initView,
 * which reads the title and hides search for child pages.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import amazon.music.AmazonMusicManager;
import app.ui.UiUtils;
import handler.SearchResultCallbacks;
import report.ErrorReporter;
import callback.SearchCallback;
import player.host.MediaInfoHolder;
import recycler.HeaderFooterAdapter;
import ui.listener.OnLoadMoreListener;
import com.galsaza.triangle.R;
import adapter.SearchResultAdapter2;
import com.zentalia.baseui.FragmentUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragAMIndex extends FragAMBase {
    private LPRecyclerView recyclerView;
    /**
     * errorView shows load failures and error explanations. titleView shows the node title on
     * child pages.
     */
    private TextView errorView, titleView;
    private SearchResultAdapter2 adapter;
    private HeaderFooterAdapter wrapperAdapter;
    /**
     * loadingMore switches showResult to appending and is set only by the load-more listener.
     * hasError is set by showError and keeps the empty message hidden.
     */
    private boolean loadingMore, hasError;
    private String title;
    private ImageView backButton, searchButton, settingsButton;
    /**
     * Token from the last non-empty page's header and appended to the node URL. An empty token
     * turns load-more off.
     */
    private String nextPage;
    /**
     * Null on the root page; otherwise a JSON copy of the node given to setPlayItem.
     */
    private AmazonPlayItem playItem;
    private LPPlayMusicList playList;
    /**
     * Error report of the first item of the first page, stored but not read elsewhere on this
     * page.
     */
    private ErrorReportData errorReport;
    /**
     * Receives every outcome of requestData.
     */
    SearchCallback playListener = new SearchCallback() {
        @Override
        public void onError(final Exception e) {
            e.printStackTrace();
            UiUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // The error is posted first, and showResult then reads the hasError it sets.
                    showError(true, MediaInfoHolder.getResourceString(R.string.loadFailed));
                }
            });
            showResult(null);
        }

        @Override
        public void onSuccess(final LPPlayMusicList data) {
            showResult(data);
        }
        @Override
        public void onNeedBuy(String data) {
            LogUtils.info("LPMSAmazonMusicUI", "onNeedBuy = " + data);
            // These calls run directly in the callback rather than being posted.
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
                        // Only a report with at least one option opens a link, and the link is the
                        // first option's URI.
                        if (errorReportData != null && errorReportData.getOptions() != null && !errorReportData.getOptions().isEmpty()) {
                            Log.e("LPMSAmazonMusicUI", "00000000000");
                            if (MediaInfoHolder.host != null) {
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
            // The page is popped whether or not the JSON parsed or a link opened.
            FragmentUtils.popTopFragment(FragAMIndex.this);
        }

        @Override
        public void onErrorCode(final int data) {
            UiUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.refreshComplete(adapter.getItemCount());
                    dismissLoadingView();
                    // This writes errorView directly, so hasError is left unchanged, unlike with
                    // showError.
                    errorView.setText(MediaInfoHolder
                            .getResourceString(R.string.loadFailed));
                    errorView.setVisibility(View.VISIBLE);
                }
            });

        }
    };

    @SuppressLint("NotifyDataSetChanged")
    private void showResult(final LPPlayMusicList data) {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread; null data only stops the indicators and updates the
                // message view.
                recyclerView.refreshComplete(adapter.getItemCount());
                dismissLoadingView();
                if (data != null) {
                    AmazonPlayHeader header = (AmazonPlayHeader) data.getHeader();

                    // Links the header to the node it was loaded for; null on the root page.
                    header.setFatherPlayItem(playItem);
                    ErrorReportData errorReportData = header.getErrorReportData();
                    if (errorReportData != null) {
                        ErrorReporter.showErrorReport(getActivity(), errorReportData);
                        showError(true, errorReportData.getExplanation());
                    } else {
                        // A page whose only item is a settings entry leaves any earlier error
                        // showing.
                        if (!isSettingsOnly(data))
                            showError(false, "");
                        List<LPPlayItem> list = data.getList();
                        if (list != null && !list.isEmpty()) {
                            // Load-more pages are appended; otherwise the page replaces the list
                            // and is stored as playList.
                            if (loadingMore) adapter.addItems(list);
                            else {
                                AmazonPlayItem lpPlayItem = (AmazonPlayItem)
                                        list.get(0);
                                errorReport = lpPlayItem.getErrorReportData();
                                playList = data;
                                adapter.setData(data, "list");
                            }
                            adapter.notifyDataSetChanged();

                            // An empty page skips this, keeping the previous token and load-more
                            // setting.
                            nextPage = header.getNextPage();
                            recyclerView.setLoadMoreEnabled(!TextUtils.isEmpty(nextPage));
                        }
                    }
                }
                // The empty message, with empty text, shows only when the list is empty and no
                // error is showing.
                setMessage(adapter.getItemCount() == 0 && !hasError, "");
            }
        });
    }

    /**
     * The first request for a local node replays stored results. Any other request loads
     * currentUrl + detailPath + pageToken, and the root page loads the root nodes instead.
     */
    private void requestData(String pageToken) {
        if (playItem != null) {
            if (!loadingMore && playItem.isLocalNode()) {
                AmazonMusicManager.getInstance().deliverParsed(playItem.getCurrentSearchUrl(), playItem.getParseLab(), playItem.getNowResult(), playListener);
            } else {
                AmazonMusicManager.getInstance().loadNode(playItem.getCurrentUrl() + playItem.getDetailPath() + pageToken, playItem.getParseLab(), playListener);
            }
        } else {
            AmazonMusicManager.getInstance().loadRootNodes(playListener);
        }
    }

    /**
     * True only for a list with exactly one item that is a setting item. Null, empty or longer
     * lists give false.
     */
    private boolean isSettingsOnly(LPPlayMusicList list) {
        if (list != null && list.getList() != null) {
            if (list.getList().size() == 1) {
                LPPlayItem lpPlayItem = list.getList().get(0);
                if (lpPlayItem instanceof AmazonPlayItem) {
                    AmazonPlayItem playItem = (AmazonPlayItem) lpPlayItem;
                    return playItem.isSettingItem();
                }
            }
        }
        return false;
    }

    /**
     * The only place besides construction that sets hasError.
     */
    private void showError(boolean show, String text) {
        hasError = show;
        errorView.setText(text);
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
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
                // The flag is never cleared, so every later result is appended.
                loadingMore = true;
                Log.i("LPMSAmazonMusicUI", "onLoadMore...");
                requestData(nextPage);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // On the root page, once MediaInfoHolder is ready and a host exists, the host
                // removes this fragment. Otherwise the page pops like any other.
                if (playItem == null && MediaInfoHolder.ready) {
                    if (MediaInfoHolder.host != null) {
                        MediaInfoHolder.host.removeFragment(FragAMIndex.this);
                        return;
                    }
                }
                FragmentUtils.popTopFragment(FragAMIndex.this);
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                FragAMSearch page = new FragAMSearch();
                FragmentUtils.replaceFragment(FragAMIndex.this, page, true);
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                FragAMSettings page = new FragAMSettings();
                // The settings page is given this page's adapter.
                page.setResultAdapter(adapter);
                FragmentUtils.replaceFragment(FragAMIndex.this, page, true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_index;
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        titleView = rootView.findViewById(R.id.titleText);
        backButton = rootView.findViewById(R.id.backButton);
        searchButton = rootView.findViewById(R.id.searchButton);
        // Search is offered only on the root page.
        if (playItem != null) searchButton.setVisibility(View.GONE);
        settingsButton = rootView.findViewById(R.id.settingsButton);
        errorView = rootView.findViewById(R.id.errorText);
        setMessageView(rootView.findViewById(R.id.messageText));
        adapter = new SearchResultAdapter2(new SearchResultCallbacks(this));
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        // An empty title leaves the layout's default text.
        if (!TextUtils.isEmpty(title)) titleView.setText(title);
    }

    public void setPlayItem(AmazonPlayItem playItem) {
        if (playItem != null) {
            this.title = playItem.getTrackName();
        }
        // The title comes from the caller's object, while the stored item is a JSON copy of it.
        this.playItem = JsonUtils.fromJson(JsonUtils.toJson(playItem), AmazonPlayItem.class);
    }

    @Override
    public void updateMediaInfo(LPNotification notification) {
        // Queue changes refresh rows only for a Prime track source, ignoring case. Source or
        // metadata changes always refresh them.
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
                    wrapperAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
