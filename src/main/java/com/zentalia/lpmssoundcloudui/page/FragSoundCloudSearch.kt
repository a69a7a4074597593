/*
 * Implements a search page for SoundCloud content. The page shows saved search history while the
 * keyword is empty, and a paged result list once a keyword is entered. Typing updates the trimmed
 * keyword and switches between the two lists. A search starts from the keyboard's search action or
 * from a filter change. Results come back through AccountHolder.search callbacks, which drop any
 * reply whose filter type no longer matches the current one. The loading, loadingMore and
 * pageIndex fields are shared between startSearch, the load-more listener and onSearchResponse,
 * and together they decide whether a response replaces the list or is appended to it.
 */
package com.zentalia.lpmssoundcloudui.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import soundcloud.AccountHolder
import recycler.HeaderFooterAdapter

import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmssoundcloudui.view.SoundCloudSearchHistoryFootView
import com.zentalia.lpmssoundcloudui.view.SoundCloudSearchHistoryHeaderView

import app.list.factory.ListHolderFactory
import history.SearchHistory
import player.host.MediaInfoHolder
import app.playlist.listener.PlayListListener
import playlist.PlaylistAdapter
import com.galsaza.triangle.R
import app.ui.UiUtils

class FragSoundCloudSearch : FragSoundCloudBase() {
    /**
     * Only used as the message code the handler reacts to. The paging offset in requestSearch does
     * not depend on it.
     */
    private val pageSize: Int = 20
    /**
     * Reset to 1 on every fresh response and incremented after each appended load-more response,
     * so it counts the pages currently shown.
     */
    private var pageIndex = 1 //第几页，第1页，第2页
    private var searchType = 5 //搜索类型：5 全部，1、2、3 对应各筛选按钮
    /**
     * Bound to the main looper so that runnables posted from search callbacks and notifications
     * touch views on the UI thread. A message whose what equals pageSize (20) starts a search.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == pageSize) {
                startSearch()
            }
        }
    }

    /**
     * 监听滚动：
     * 当列表滚动时收起键盘。
     */
    private val scrollListener: LPRecyclerView.LScrollListener = object : LPRecyclerView.LScrollListener {
        override fun onScrollUp() {

        }

        override fun onScrolled(dx: Int, dy: Int) {

        }

        override fun onScrollStateChanged(state: Int) {
            //滚动时收到键盘
            if (state == 1) {
                UiUtils.hideKeyboard(activity)
            }
        }

        override fun onScrollDown() {

        }
    }

    /**
     * Maps the checked radio id to a filter code. A null id, or an id matching none of the four
     * buttons, leaves searchType unchanged.
     */
    private fun updateSearchType(checkedId: Int?) {

        if (checkedId == radioOption5?.id) {
            searchType = 5
        } else if (checkedId == radioOption1?.id) {
            searchType = 1
        } else if (checkedId == radioOption2?.id) {
            searchType = 2
        } else if (checkedId == radioOption3?.id) {
            searchType = 3
        }

    }

    /**
     * Holds the trimmed input, with an empty string when the field is empty. An empty value means
     * history mode, and startSearch does nothing in that mode.
     */
    private var keyword: String? = null
    private var backButton: View? = null
    private var searchInput: EditText? = null
    private var clearButton: View? = null
    private var filterGroup: RadioGroup? = null
    private var radioOption1: RadioButton? = null
    private var radioOption2: RadioButton? = null
    private var radioOption3: RadioButton? = null
    private var radioOption5: RadioButton? = null
    private var historyList: LPRecyclerView? = null
    private var emptyView: View? = null
    private var historyTitle: View? = null
    private var clearHistoryButton: View? = null
    private var normalAdapter: HeaderFooterAdapter? = null
    private var resultList: LPRecyclerView? = null
    private var historyDataAdapter: PlaylistAdapter? = null
    private var historyAdapter: HeaderFooterAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.frag_soundcloud_search
    }

    /**
     * Shows the soft keyboard only when the input method manager reports itself active. Focus is
     * still requested either way.
     */
    override fun focusInput() {
        searchInput?.requestFocus()
        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (manager is InputMethodManager && manager.isActive) {
            manager.showSoftInput(searchInput, 0)
        }
    }

    /**
     * Builds both lists, each a PlaylistAdapter wrapped in a HeaderFooterAdapter, then loads
     * history and draws the initial state.
     */
    override fun initViews() {
        historyList = rootView.findViewById(R.id.lst_search_history)
        historyDataAdapter = PlaylistAdapter(ListHolderFactory(this), "Search History")

        historyAdapter = HeaderFooterAdapter(historyDataAdapter)
        historyList?.layoutManager = LinearLayoutManager(context)
        historyList?.setAdapter(historyAdapter)

        val historyHeaderView = SoundCloudSearchHistoryHeaderView(MediaInfoHolder.appContext)
        historyAdapter?.addHeaderView(historyHeaderView)//add header view

        val searchHistoryFootView =
            SoundCloudSearchHistoryFootView(MediaInfoHolder.appContext)

        // The footer view itself acts as the clear-history button. Its click handler is attached
        // in bindListeners.
        clearHistoryButton = searchHistoryFootView
        historyAdapter?.addFooterView(searchHistoryFootView)//add foot view
        historyList?.setPullRefreshEnabled(false)
        backButton = rootView.findViewById(R.id.btn_back)
        searchInput = rootView.findViewById(R.id.edit_search)
        clearButton = rootView.findViewById(R.id.btn_clear)
        historyTitle = rootView.findViewById(R.id.text_history_title)
        filterGroup = rootView.findViewById(R.id.radio_group_filter)
        radioOption5 = rootView.findViewById(R.id.radio_option5)
        radioOption1 = rootView.findViewById(R.id.radio_option1)
        radioOption2 = rootView.findViewById(R.id.radio_option2)
        radioOption3 = rootView.findViewById(R.id.radio_option3)

        radioOption5?.setText(MediaInfoHolder.getResourceString(R.string.all))
        radioOption1?.setText(MediaInfoHolder.getResourceString(R.string.album))
        radioOption2?.setText(MediaInfoHolder.getResourceString(R.string.artist))

        radioOption3?.setText(MediaInfoHolder.getResourceString(R.string.song))

        emptyView = rootView.findViewById(R.id.view_empty)
        resultList = rootView.findViewById(R.id.lst_search_result)

        setMessageView(rootView.findViewById<TextView>(R.id.btn_reload))
        // Sets searchType explicitly before checking the default button, so the field matches the
        // "all" filter even if no change listener is attached yet.
        updateSearchType(radioOption5?.id)
        radioOption5?.id?.let { filterGroup?.check(it) }
        resultDataAdapter = PlaylistAdapter(ListHolderFactory(this), "Normal List")
        normalAdapter = HeaderFooterAdapter(resultDataAdapter)
        resultList?.layoutManager = LinearLayoutManager(context)
        resultList?.setAdapter(normalAdapter)
        resultList?.setPullRefreshEnabled(false)


        //加载历史
        SearchHistory.load(this)
        refreshView()
    }

    override fun bindListeners() {
        //返回
        backButton?.setOnClickListener(View.OnClickListener {
            UiUtils.hideKeyboard(activity)
            FragmentUtils.popTopFragment(this@FragSoundCloudSearch)
        })
        // Returning true consumes the search action. Any other IME action falls through to default
        // handling.
        searchInput?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 处理搜索操作
                startSearch()
                return@OnEditorActionListener true
            }
            false
        })
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Toggles the clear button from the raw text length, so whitespace-only input still
            // shows it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateClearButton(s.length == 0)
            }

            override fun afterTextChanged(s: Editable) {
                onKeywordChanged(s.toString())
            }
        })
        // Marks the request as a continuation so requestSearch sends a non-zero offset and
        // onSearchResponse appends instead of replacing.
        resultList?.setOnLoadMoreListener {
            loadingMore = true
            loading = true
            requestSearch(searchType)
        }

        // Changing the filter clears the current results and disables load-more before a new
        // first-page search. That search returns early if the keyword is empty.
        filterGroup?.setOnCheckedChangeListener { group, checkedId ->
            updateSearchType(checkedId)
            resultList?.setLoadMoreEnabled(false)
            resultDataAdapter?.setData(null)
            normalAdapter?.notifyDataSetChanged()
            resultList?.setAdapter(normalAdapter)
            startSearch()
        }

        // Clearing the text goes through the TextWatcher, which empties the keyword, clears the
        // results and brings history back.
        clearButton?.setOnClickListener {
            searchInput?.setText("")
        }
        clearHistoryButton?.setOnClickListener {
            SearchHistory.clear()
            refreshView()
        }
        resultList?.setLScrollListener(scrollListener)
        historyList?.setLScrollListener(scrollListener)
    }

    /**
     * 键盘改变输入状态时更新清除按钮显示状态
     *
     * @param isEmpty 输入框文本是否为空
     */
    private fun updateClearButton(isEmpty: Boolean) {
        clearButton?.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onKeywordChanged(input: String?) {
        // Trimming means input of "  " becomes an empty keyword, which is treated exactly like an
        // empty field.
        keyword = if ((input != null && !TextUtils.isEmpty(input))) {
            input.trim()
        } else {
            ""
        }
        refreshView()
        // Leaving search mode drops old results, so they do not flash the next time a keyword is
        // typed.
        if (TextUtils.isEmpty(keyword)) {
            resultList?.setAdapter(normalAdapter)
            resultDataAdapter?.setData(null)
            normalAdapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshView() {
        // Posted rather than run directly, so it works from callbacks and uses the latest keyword
        // and adapter contents when it executes.
        handler.post {

            if (!TextUtils.isEmpty(keyword)) {
                if ((resultDataAdapter?.itemCount ?: 0) > 0) {
                    emptyView?.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.VISIBLE
                }
                historyTitle?.visibility = View.VISIBLE
                historyList?.visibility = View.GONE
            } else {
                showMessage(false, "")

                //显示列表
                val historyList = SearchHistory.getHistory()
                // Any non-null history, even an empty one, shows the history list. Only a null
                // history shows the empty view.
                if (historyList != null) {
                    historyTitle?.visibility = View.GONE
                    historyTitle?.visibility = View.GONE
                    emptyView?.visibility = View.GONE
                    this.historyList?.visibility = View.VISIBLE
                    historyDataAdapter?.setData(historyList)
                    historyAdapter?.notifyDataSetChanged()
                } else {
                    historyTitle?.visibility = View.VISIBLE
                    emptyView?.visibility = View.VISIBLE
                    this.historyList?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 开始检索
     */
    private fun startSearch() {
        // No request is made without a keyword, so filter changes in history mode have no effect.
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        showMessage(false, "")
        resultList?.requestLayout()
        UiUtils.hideKeyboard(activity)
        historyList?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        // If a request is still in flight, no second loading view is shown. The new request is
        // still sent as a first-page query, and whichever response arrives is treated as
        // first-page data.
        if (loading) {
            //说明是上一次就没请求结束
            loadingMore = false  //当前请求要重置
            requestSearch(searchType)
        } else {
            showLoadingView()
            loadingMore = false //当前请求要重置
            loading = true
            requestSearch(searchType)
        }
    }

    /**
     * 请求数据
     *
     * @param searchType
     */
    private fun requestSearch(searchType: Int) {

        // The offset is 0 for a fresh search. For load-more it is pageIndex * 200; for example,
        // after the first page it is 200, and after one appended page it is 400.
        AccountHolder.search(
            keyword,
            searchType,
            if (loadingMore) (pageIndex * 200) else 0,
            object : PlayListListener {
                override fun onPlayListLoaded(playlist: LPPlayMusicList) {
                    // The parameter captures the filter in use when the request was sent. Replies
                    // for an older filter are ignored, but the keyword is not compared.
                    if (this@FragSoundCloudSearch.searchType != searchType) {
                        return
                    }

                    onSearchResponse(playlist)
                }

                override fun onError(e: Exception) {
                    if (this@FragSoundCloudSearch.searchType != searchType) {
                        return
                    }
                    // An error goes through the same path as an empty result, so it ends loading
                    // and can show the no-results message.
                    onSearchResponse(null)
                }

            })
    }

    private var loadingMore = false
    fun onSearchResponse(playlist: LPPlayMusicList?) {
        handler.post({
            loading = false
            // Uses the loadingMore value at the moment the response is handled, so a fresh
            // startSearch in between turns a pending load-more reply into a replacement.
            if (loadingMore) {
                pageIndex++
                resultDataAdapter?.addItems(playlist)
            } else {
                pageIndex = 1
                // The whole playlist becomes the single element of the data list, and on error
                // that element is null.
                resultDataAdapter?.setData(mutableListOf(playlist))
            }
            // Load-more stays on only while the last response carried a non-empty track list. A
            // null playlist disables it.
            resultList?.setLoadMoreEnabled((playlist?.list?.isNotEmpty() ?: false))
            resultList?.refreshComplete((resultDataAdapter?.itemCount ?: 0))
            dismissLoadingView()
            normalAdapter?.notifyDataSetChanged()
            //显示空视图
            val show = (resultDataAdapter?.itemCount == 0) && (keyword?.isNotEmpty() ?: false)
            showMessage(
                show,
                MediaInfoHolder.getResourceString(R.string.no_search_results)
            )
        })
    }

    private var loading = false

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.type === LPNotificationType.CURRENT_QUEUE_CHANGED) {//目前列表更新
            // Queue changes redraw the results only when the current track source equals
            // "SoundCloud", ignoring case. Source and metadata changes below always redraw.
            if ("SoundCloud".equals(MediaInfoHolder.trackSource, true)) {
                handler.post {
                    normalAdapter?.notifyDataSetChanged()
                }
            }

        } else if ((notification.type === LPNotificationType.TRACK_SOURCE_CHANGED) || (notification.type === LPNotificationType.META_DATA_CHANGED)) {
            //说明切换source，或者切歌，或者更新封面等信息
            handler.post(Runnable {
                normalAdapter?.notifyDataSetChanged()
            })
        }

    }

    /**
     * Shared by both lists' setup and by every response handler. It is created in initViews, so it
     * stays null before that runs.
     */
    private var resultDataAdapter: PlaylistAdapter? = null
}
