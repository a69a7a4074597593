/*
 * Search screen: while the box is empty it shows search history from TidalListCache, and once a
 * keyword is entered it shows paged results from AppConfig.search. Text edits update keyword and
 * call scheduleRefresh, whose updateListState switches between the history and result views. The
 * keyboard search action or a tab change calls startSearch, which calls requestSearch. The
 * callback goes to showResults on the main thread, which fills or extends resultAdapter and reads
 * totalTracks and nextOffset from the header of the first returned item. loadMore uses those two
 * values to ask for the next offset or to stop paging. keyword, searchType, currentPage,
 * loadingMore, nextOffset and totalTracks are shared by these methods, and the views are looked up
 * in initViews.
 */
package com.zentalia.lpmstidalui.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.view.LPMSSearchHistoryFootView;
import com.zentalia.view.LPMSSearchHistoryHeaderView;

import java.util.List;

import player.host.MediaInfoHolder;

import recycler.HeaderFooterAdapter;

import searchhistory.TidalListCache;

import tidal.ui.TidalCommonAdapter;

import tidal.AppConfig;

import app.tidal.TidalListListener;

import com.galsaza.triangle.R;

import app.gallery.GalleryViewFactory;

import app.ui.UiUtils;

/**
 * 搜索界面
 */
public class FragTidalSearch extends FragTidalBase {

    /**
     * 取消按钮
     */
    private View backButton;
    /**
     * 搜索输入框
     */
    private EditText searchInput;
    /**
     * 搜索框的清理按钮
     */
    private View clearButton;
    /**
     * Shown and hidden by updateListState next to the history and empty views.
     */
    private View loadingView;
    /**
     * 标签分类的Group
     */
    private RadioGroup typeGroup;


    private RadioButton topRadio, artistsRadio, tracksRadio, albumsRadio, playlistsRadio;
    /**
     * 当前搜索的类型（随标签更改）
     */
    private String searchType;
    /**
     * 当前搜索的关键字串
     */
    private String keyword;
    /**
     * 结果展示的列表
     */
    private LPRecyclerView searchList;
    /**
     * Wraps resultAdapter. Changes to results are made on resultAdapter, and then
     * notifyDataSetChanged is called on this wrapper, which is the adapter attached to searchList.
     */
    private HeaderFooterAdapter searchAdapter;
    private TidalCommonAdapter resultAdapter;
    /**
     * 当前的页码
     */
    private int currentPage;

    /**
     * 历史搜索记录
     */
    private LPRecyclerView historyList;
    private TidalCommonAdapter historyAdapter;
    /**
     * Wraps historyAdapter so the history list can have the header and footer views added in
     * initViews.
     */
    private HeaderFooterAdapter historyWrapperAdapter;
    private View historyFootView;
    private View emptyView;
    /**
     * Total count parsed from the result header; together with nextOffset it decides whether more
     * pages remain.
     */
    private int totalTracks;
    /**
     * Offset for the next page, taken from the result header; requestSearch sends it only while
     * loadingMore is set.
     */
    private int nextOffset;
    /**
     * True while a next-page request is pending. It makes requestSearch use nextOffset instead of
     * 0, and makes showResults append instead of replace.
     */
    private boolean loadingMore;
    private Handler mainHandler = new Handler(android.os.Looper.getMainLooper());

    /**
     * Maps the checked radio id to the type string passed to search. An id that matches no radio
     * button leaves the previous type unchanged.
     */
    private void selectType(final int viewId) {
        if (viewId == topRadio.getId()) {
            searchType = "Top";
        } else if (viewId == artistsRadio.getId()) {
            searchType = "Artists";
        } else if (viewId == tracksRadio.getId()) {
            searchType = "Tracks";
        } else if (viewId == albumsRadio.getId()) {
            searchType = "albums";
        } else if (viewId == playlistsRadio.getId()) {
            searchType = "Playlists";
        }
        Log.e("LPMSAlbeRia", "current type = " + searchType);
    }

    private void requestSearch() {
        // Asks for up to 50 items. The offset is 0 for a new search and nextOffset when loading
        // more. An error is passed to showResults as null, which ends loading in the same way as
        // an empty result.
        AppConfig.getInstance().search(keyword, searchType, loadingMore ? nextOffset : 0, 50, new TidalListListener() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                showResults(null);
            }

            @Override
            public void onSuccess(List<LPPlayMusicList> mediaItems) {
                showResults(mediaItems);
            }
        });
    }

    private void closePage(View ignored) {
        UiUtils.hideKeyboard(getActivity());
        FragmentUtils.popTopFragment(this);
    }

    /**
     * Consumes only the IME search action, returning true so the editor does not handle it
     * further. A keyword that is empty or only whitespace shows a toast instead of searching.
     * Every other action returns false.
     */
    private boolean onSearchAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
                DebugLog.showToast(getContext(), MediaInfoHolder.getResourceString(R.string.searchKeywordEmpty));
            } else {
                startSearch();
            }
            return true;
        }
        return false;
    }

    /**
     * Example: with totalTracks 120 and nextOffset 50, currentPage is increased and offset 50 is
     * requested. When nextOffset reaches 120 or more, paging is turned off and loadingMore is
     * reset.
     */
    private void loadMore() {
        Log.i("LPMSAlbeRia", "onLoadMore...");
        loadingMore = true;
        if (nextOffset >= totalTracks) {
            loadingMore = false;
            //已经加载完毕
            searchList.refreshComplete(resultAdapter.getItemCount());
            searchList.setLoadMoreEnabled(false);
        } else {
            currentPage++;
            requestSearch();
        }
    }

    /**
     * 当前歌单分类切换的处理
     */
    private void onTypeChanged(RadioGroup radioGroup, int viewId) {
        // Switching tabs disables paging, clears the old results, reattaches a new layout manager
        // and the adapter, and then searches again with the new type. startSearch returns at once
        // if no keyword is set.
        Log.e("LPMSAlbeRia", "onCheckedChanged...");
        selectType(viewId);
        searchList.setLoadMoreEnabled(false);
        resultAdapter.setMusicLists(null);
        searchAdapter.notifyDataSetChanged();
        searchList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchList.setAdapter(searchAdapter);
        startSearch();
    }

    private void clearInput(View ignored) {
        searchInput.setText("");
    }

    /**
     * Clears the stored history and redraws the list right away.
     */
    private void clearHistory(View ignored) {
        TidalListCache.clear();
        scheduleRefresh();
    }

    /**
     * Posts updateListState to the main thread, so callers on any thread can ask for a redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void scheduleRefresh() {
        mainHandler.post(this::updateListState);
    }

    /**
     * 更新当前列表内容
     * 更新规则： * 如果当前已经触发搜索，即搜索框已有关键字，则切换至结果列表,否则展示历史记录列表
     * 重新生成历史记录列表
     */
    private void updateListState() {
        // With a keyword, the result side is shown: the empty view is visible only when the
        // results are empty, and the history list is hidden.
        if (!TextUtils.isEmpty(keyword)) {
            if (resultAdapter.getItemCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            loadingView.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
        } else {
            //历史搜索列表
            setLoading(false, "");
            // Without a keyword, history is shown. A null history from the cache shows the empty
            // layout instead, while an empty but non-null list still shows the history list.
            List<LPPlayMusicList> histories = TidalListCache.getHistory();
            if (histories != null) {
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                historyList.setVisibility(View.VISIBLE);
                historyAdapter.setMusicLists(histories);
                historyWrapperAdapter.notifyDataSetChanged();
            } else {
                loadingView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                historyList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示查询结果
     */
    private void showResults(List<LPPlayMusicList> musicLists) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A callback that arrives while currentPage is above 1 is not displayed. The
                // counter is set to 1, loadingMore is cleared and the search is sent again from
                // offset 0. The callback that follows, with currentPage 1, takes the display
                // branch.
                if (currentPage > 1) {
                    currentPage = 1;
                    loadingMore = false;
                    requestSearch();
                } else {
                    // Resets the counter to 0 so the next startSearch raises it to 1 again.
                    currentPage = 0;
                    dismissLoadingView();
                    searchList.refreshComplete(resultAdapter.getItemCount());
                    // Paging values come only from the header of the first item. Example: a header
                    // with totalTracks "120" and next offset 50 enables load-more because 120 >
                    // 50. A totalTracks string that is not a number keeps the previous total.
                    if (musicLists != null && !musicLists.isEmpty() && musicLists.get(0) != null && musicLists.get(0).getHeader() instanceof TidalPlayHeader) {
                        TidalPlayHeader header = (TidalPlayHeader) musicLists.get(0).getHeader();
                        if (DebugLog.isNumber(header.getTotalTracks())) {
                            totalTracks = Integer.parseInt(header.getTotalTracks());
                        }
                        nextOffset = header.getNextPageOffset();
                        searchList.setLoadMoreEnabled(totalTracks > nextOffset);
                    }

                    // A next-page response is appended. setNoMore is called once the offset
                    // reaches the total. A new search replaces the list instead.
                    if (loadingMore) {
                        resultAdapter.appendItems(musicLists);
                        loadingMore = false;
                        if (nextOffset >= totalTracks) {
                            searchList.setNoMore(true);
                        }
                    } else {
                        resultAdapter.setMusicLists(musicLists);
                    }
                    searchAdapter.notifyDataSetChanged();
                    // The no-results state follows the adapter's count after the update, so an
                    // appended empty page does not trigger it.
                    setLoading(resultAdapter.getItemCount() == 0, MediaInfoHolder.getResourceString(R.string.noResults));
                }
            }
        });

    }

    /**
     * The stored keyword is trimmed, so input of only spaces becomes an empty keyword and the
     * screen goes back to history.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void onKeywordChanged(String newKey) {
        keyword = newKey;
        if (!TextUtils.isEmpty(newKey)) {
            keyword = newKey.trim();
        }
        scheduleRefresh();
        // An empty keyword also drops the old results, so they do not reappear the next time the
        // result list is shown.
        if (TextUtils.isEmpty(keyword)) {
            searchList.setAdapter(searchAdapter);
            resultAdapter.setMusicLists(null);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 启动查询
     */
    private void startSearch() {
        // Does nothing without a keyword, so tab changes made before any input do not send a
        // request.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        searchList.requestLayout();
        UiUtils.hideKeyboard(getActivity());
        setLoading(false, "");
        historyList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // From the usual 0 this makes currentPage 1, which is the display branch in showResults.
        // loadingMore is cleared so the request starts at offset 0 and the results replace the
        // list.
        currentPage++;
        showLoadingView();
        loadingMore = false;
        requestSearch();
    }

    /**
     * 设置隐藏/展示搜索框中的清除按钮，内容为空不展示,反之展示
     */
    private void setClearVisible(boolean isEmpty) {
        // The argument is true when the text is empty, which hides the clear button.
        clearButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshViews() {
        // Focuses the input and shows the keyboard, but only when the input method manager reports
        // that it is active.
        searchInput.requestFocus();
        if (getActivity() != null) {
            Object object = getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (object instanceof InputMethodManager) {
                InputMethodManager inputMethodManager = (InputMethodManager) object;
                if (inputMethodManager.isActive()) {
                    inputMethodManager.showSoftInput(searchInput, 0);
                }
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void bindListeners() {
      backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTidalSearch.this.closePage(v);
            }
        });
      searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return FragTidalSearch.this.onSearchAction(v, actionId, event);
            }
        });
      searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the clear button appears or disappears with the first or
                // last character typed.
                FragTidalSearch.this.setClearVisible(s.length() == 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The final text of each edit drives the keyword and the switch between history
                // and results.
                FragTidalSearch.this.onKeywordChanged(s.toString());
            }
        });
        searchList.setOnLoadMoreListener(() -> FragTidalSearch.this.loadMore());

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                FragTidalSearch.this.onTypeChanged(radioGroup, i);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTidalSearch.this.clearInput(v);
            }
        });

        historyFootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTidalSearch.this.clearHistory(v);
            }
        });

      // The same listener is used for both lists.
      searchList.setLScrollListener(scrollListener);
      historyList.setLScrollListener(scrollListener);
    }
    
    private final LPRecyclerView.LScrollListener scrollListener = new LPRecyclerView.LScrollListener() {
        @Override
        public void onScrollUp() {

        }

        @Override
        public void onScrolled(int firstVisibleItem, int visibleItemCount) {

        }

        @Override
        public void onScrollStateChanged(int newState) {
            // Hides the keyboard when the user starts dragging either list. The other scroll
            // callbacks are left empty.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                UiUtils.hideKeyboard(FragTidalSearch.this.getActivity());
            }
        }

        @Override
        public void onScrollDown() {
        }
    };

    /**
     * 初始化列表信息
     * 绑定历史搜索列表
     * 设置空布局的文案信息
     * 绑定结果展示列表
     * 设置搜索分类的默认值和按钮文案
     *
     * {@link #selectType(int)}
     * 注册监听历史数据的变更的事件
     * 通知当前执行历史记录查询操作
     */
    @Override
    protected void initViews() {
        //历史列表
        historyList = rootView.findViewById(R.id.historyList);
        emptyView = rootView.findViewById(R.id.emptyLayout);
        ((TextView) rootView.findViewById(R.id.emptyTitle)).setText(MediaInfoHolder.getResourceString(R.string.searchEmptyTitle));
        ((TextView) rootView.findViewById(R.id.emptyMessage)).setText(MediaInfoHolder.getResourceString(R.string.searchEmptyMessage));
        // History items sit inside a wrapper with a header view and a clear-history footer.
        // Pull-to-refresh is turned off for both lists.
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));

        //历史搜索列表
        historyAdapter = new TidalCommonAdapter(new GalleryViewFactory(this), true);
        historyWrapperAdapter = new HeaderFooterAdapter(historyAdapter);
        historyList.setAdapter(historyWrapperAdapter);
        LPMSSearchHistoryHeaderView headView = new LPMSSearchHistoryHeaderView(MediaInfoHolder.appContext);
        historyWrapperAdapter.addHeaderView(headView);
        historyFootView = new LPMSSearchHistoryFootView(MediaInfoHolder.appContext);
        LPMSSearchHistoryFootView footView = (LPMSSearchHistoryFootView) historyFootView;
        historyWrapperAdapter.addFooterView(footView);
        historyList.setPullRefreshEnabled(false);

        //结果列表
        searchList = rootView.findViewById(R.id.searchResultList);
        //关闭按钮
        backButton = rootView.findViewById(R.id.backButton);
        //搜索界面的输入框
        searchInput = rootView.findViewById(R.id.searchInput);
        searchInput.setHint(MediaInfoHolder.getResourceString(R.string.searchHint));
        //输入框的清除按钮
        clearButton = rootView.findViewById(R.id.clearButton);
        loadingView = rootView.findViewById(R.id.loadingView);
        //各种可选的tag标签
        typeGroup = rootView.findViewById(R.id.typeGroup);
        //常用分类
        topRadio = rootView.findViewById(R.id.topRadio);
        artistsRadio = rootView.findViewById(R.id.artistsRadio);
        tracksRadio = rootView.findViewById(R.id.tracksRadio);
        albumsRadio = rootView.findViewById(R.id.albumsRadio);
        playlistsRadio = rootView.findViewById(R.id.playlistsRadio);

        topRadio.setText(MediaInfoHolder.getResourceString(R.string.top));
        artistsRadio.setText(MediaInfoHolder.getResourceString(R.string.artists));
        tracksRadio.setText(MediaInfoHolder.getResourceString(R.string.tracks));
        albumsRadio.setText(MediaInfoHolder.getResourceString(R.string.albums));
        playlistsRadio.setText(MediaInfoHolder.getResourceString(R.string.playlists));
        
        TextView emptyLoading = rootView.findViewById(R.id.emptyText);
        setEmptyTextView(emptyLoading);
        // The default tab is Top when that feature is on. Otherwise the Top button is hidden and
        // Artists is checked. selectType is called directly, so searchType is set even though no
        // change listener has run.
        if (AppConfig.getInstance().isTopSearchEnabled()) {
            selectType(topRadio.getId());
            typeGroup.check(topRadio.getId());
        } else {
            topRadio.setVisibility(View.GONE);
            selectType(artistsRadio.getId());
            typeGroup.check(artistsRadio.getId());
        }

        resultAdapter = new TidalCommonAdapter(new GalleryViewFactory(this), true);
        searchAdapter = new HeaderFooterAdapter(resultAdapter);
        searchList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchList.setAdapter(searchAdapter);
        searchList.setPullRefreshEnabled(false);

        //注册数据变更监听
        TidalListCache.register(this);
        //刷新列表状态
        scheduleRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_layout;
    }

    /**
     * Redraws the results so play-state changes show up. Transport and queue changes cause a
     * redraw only when the current track source is Tidal, compared without regard to case, while a
     * source change always causes one. Each redraw is posted to the main thread.
     */
    @Override
    public void updateMediaInfo(LPNotification notification) {
        if (notification.getType() == LPNotificationType.TRANSPORT_STATE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(MediaInfoHolder.trackSource)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        searchAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(MediaInfoHolder.trackSource)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        searchAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    searchAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
