/*
 * Implements a search screen in which typed text drives a search request, the matching items are
 * listed under one of several type tabs, and the saved search history or a tip is shown while the
 * field is empty. Each text change stores the trimmed text and resets a 500 ms timer on a
 * main-thread Handler. When the timer fires, the Handler calls doSearch, which calls
 * requestSearch. Responses whose keywords no longer match the current text are dropped; the others
 * update searchResult, which refreshResults renders for the selected tab. The fields searchText,
 * searchResult, requesting and loadingMore are shared by the listeners, the Handler and the API
 * callbacks.
 */
package com.galsaza.view.pagesmsccontent.veltabex.search

import recycler.HeaderFooterAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lang.ThemeUtils
import app.navigation.VeltabexSearchHistory
import app.playback2.VersionChecker
import app.veltabex.search.VeltabexSearchAdapter
import app.ui.UiUtils
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.view.LPMSSearchHistoryFootView
import com.zentalia.view.LPMSSearchHistoryHeaderView
import com.galsaza.model.menuslide.MessageMenuObject
import com.galsaza.model.menuslide.MessageMenuType
import com.galsaza.model.veltabex.VeltabexBaseItem
import com.galsaza.model.veltabex.search.SearchMainItem
import com.galsaza.model.veltabex.search.SearchResult
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase
import player.host.MediaInfoHolder
import veltabex.VeltabexApi
import java.util.Observable

/**
 * Implements View.OnTouchListener so the root view can take touch events itself; see onTouch.
 */
class FragVeltabexSearch : FragVeltabexBase(), View.OnTouchListener {
    /**
     * The only message code searchHandler handles; scheduleSearch removes any pending copy first,
     * so at most one search is queued at a time.
     */
    private val messageWhat = 0x21
    /**
     * Holds one of the companion constants; it starts as Artists until initView checks a tab.
     */
    private var radioType = RADIO_TYPE_ARTISTS
    private var backButton: View? = null
    private var clearButton: View? = null
    private var emptyText: TextView? = null
    private var searchEdit: EditText? = null
    private var searchTipsText: TextView? = null
    private var tipsView: View? = null
    private var resultContainer: View? = null
    private var typeRadioGroup: RadioGroup? = null
    private var topRadio: RadioButton? = null
    private var artistsRadio: RadioButton? = null
    private var albumsRadio: RadioButton? = null
    private var tracksRadio: RadioButton? = null
    private var playlistsRadio: RadioButton? = null

    private var resultRecycler: LPRecyclerView? = null
    private var resultAdapter: VeltabexSearchAdapter? = null
    private var resultWrapperAdapter: HeaderFooterAdapter? = null

    private var historyRecycler: LPRecyclerView? = null
    private var historyAdapter: VeltabexSearchAdapter? = null
    private var historyWrapperAdapter: HeaderFooterAdapter? = null
    private var historyFootView: View? = null

    /**
     * When true, the next request appends a page: requestSearch uses the current item count as the
     * offset and adds the data to searchResult.
     */
    private var loadingMore = false
    /**
     * Set when a fresh search starts and cleared by every refreshResults; while it is set, a fired
     * message reissues the search without showing the loading view again.
     */
    private var requesting = false
    /**
     * The trimmed current text; API callbacks compare their keywords with it to drop stale
     * responses.
     */
    private var searchText: String? = null
    /**
     * Null means there is no result for the current text; refreshHistory then shows the tips view
     * instead of hiding it.
     */
    private var searchResult: SearchResult? = null

    /**
     * Maps a checked button id to a type constant by comparing it with each radio's id; an id that
     * matches no button falls back to Artists.
     */
    private fun setRadioType(id: Int?) {
        radioType = when (id) {
            topRadio?.id -> {
                RADIO_TYPE_TOP
            }
            artistsRadio?.id -> {
                RADIO_TYPE_ARTISTS
            }
            albumsRadio?.id -> {
                RADIO_TYPE_ALBUMS
            }
            tracksRadio?.id -> {
                RADIO_TYPE_TRACKS
            }
            playlistsRadio?.id -> {
                RADIO_TYPE_PLAYLISTS
            }
            else -> {
                RADIO_TYPE_ARTISTS
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindSlots() {
        backButton?.setOnClickListener {
            UiUtils.hideKeyboard(activity)
            FragmentUtils.popTopFragment(this)
        }
        // The search key runs the search after 1 ms, and only when there is text; it still
        // consumes the key on empty text, so the field takes no other action.
        searchEdit?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!searchText.isNullOrEmpty()) {
                    UiUtils.hideKeyboard(activity)
                    scheduleSearch(1)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence counts as empty, so the clear button is hidden whenever the
                // field has no text.
                val isEmpty = s?.isEmpty() ?: true
                setClearButtonVisible(isEmpty)
            }

            override fun afterTextChanged(s: Editable?) {
                val searchText = s?.toString()
                onSearchTextChanged(searchText)
            }
        })
        // Load-more bypasses the Handler and calls doSearch directly, with loadingMore set so the
        // request asks for the next page rather than page one.
        resultRecycler?.setOnLoadMoreListener {
            requesting = false
            loadingMore = true
            doSearch()
        }
        // Switching tabs sends no request; it re-renders the stored searchResult for the new type,
        // and false leaves the loading view and refresh state alone.
        typeRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            setRadioType(checkedId)
            refreshResults(false)
        }
        // Clearing the text fires the TextWatcher, which empties the result and shows the history
        // again.
        clearButton?.setOnClickListener {
            searchEdit?.setText("")
        }
        // The history footer wipes the saved history, then rebuilds the empty-text view, which
        // falls back to the tips view.
        historyFootView?.setOnClickListener {
            VeltabexSearchHistory.clearSearchHistory()
            refreshHistory()
        }
        // Both lists share one listener, so dragging either of them hides the keyboard.
        resultRecycler?.setLScrollListener(scrollListener)
        historyRecycler?.setLScrollListener(scrollListener)
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_veltabex_search
    }

    override fun initView() {
        backButton = cview.findViewById(R.id.veltabex_header_back)
        searchEdit = cview.findViewById(R.id.veltabex_search_ed)
        clearButton = cview.findViewById(R.id.veltabex_search_del)
        emptyText = cview.findViewById(R.id.empty_dec)
        tipsView = cview.findViewById(R.id.veltabex_search_tips)
        searchTipsText = cview.findViewById(R.id.vsearch_tips)
        resultContainer = cview.findViewById(R.id.veltabex_search_result_container)
        typeRadioGroup = cview.findViewById(R.id.veltabex_radio_group)
        topRadio = cview.findViewById(R.id.veltabex_radio_one)
        artistsRadio = cview.findViewById(R.id.veltabex_radio_two)
        albumsRadio = cview.findViewById(R.id.veltabex_radio_three)
        tracksRadio = cview.findViewById(R.id.veltabex_radio_four)
        playlistsRadio = cview.findViewById(R.id.veltabex_radio_five)
        // Search result.
        resultRecycler = cview.findViewById(R.id.frag_veltabex_search_result_rv)
        // The result and history lists use the same adapter class and differ only in the flag
        // passed here.
        val resultItemsAdapter = VeltabexSearchAdapter(this, false)
        resultAdapter = resultItemsAdapter
        // Each item adapter is wrapped so that a header or footer can be added; change
        // notifications go to the wrapper, not to the inner adapter.
        resultWrapperAdapter = HeaderFooterAdapter(resultItemsAdapter)
        resultRecycler?.layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)
        resultRecycler?.adapter = resultWrapperAdapter
        // 该页面不能下拉刷新
        resultRecycler?.setPullRefreshEnabled(false)
        // Search history.
        historyRecycler = cview.findViewById(R.id.frag_veltabex_search_history_rv)
        val historyItemsAdapter = VeltabexSearchAdapter(this, true)
        historyAdapter = historyItemsAdapter
        historyWrapperAdapter = HeaderFooterAdapter(historyItemsAdapter)
        // Unlike the result list above, this layout manager is built from the fragment context
        // rather than the app context.
        historyRecycler?.layoutManager = LinearLayoutManager(context)
        historyRecycler?.adapter = historyWrapperAdapter
        // Header View, Title 区域
        historyWrapperAdapter?.addHeaderView(LPMSSearchHistoryHeaderView(MediaInfoHolder.appContext))
        // Foot View
        val footView = LPMSSearchHistoryFootView(MediaInfoHolder.appContext)
        historyFootView = footView
        historyWrapperAdapter?.addFootView(footView)
        // 该页面不能下拉刷新
        historyRecycler?.setPullRefreshEnabled(false)

        // 设置文本
        searchTipsText?.text = ThemeUtils.getLocalizedText("search_Find_your_favorite_music")
        topRadio?.text = ThemeUtils.getLocalizedText("Top")
        artistsRadio?.text = ThemeUtils.getLocalizedText("veltabex_Artists")
        albumsRadio?.text = ThemeUtils.getLocalizedText("veltabex_Albums")
        tracksRadio?.text = ThemeUtils.getLocalizedText("veltabex_Tracks")
        playlistsRadio?.text = ThemeUtils.getLocalizedText("veltabex_Playlists")
        // 低于 1.2 版本隐藏 最顶部 Radio
        if (VersionChecker.isAtLeast("1.2")) {
            topRadio?.let {
                val id = it.id
                setRadioType(id)
                typeRadioGroup?.check(id)
            }
        } else {
            topRadio?.visibility = View.GONE
            artistsRadio?.let {
                val id = it.id
                setRadioType(id)
                typeRadioGroup?.check(id)
            }
        }
        // Registers this fragment with the history store before initPageView sets up the rest of
        // the page.
        VeltabexSearchHistory.attachSearchFragment(this)
        initPageView(cview)
    }

    override fun onAnimationFinished() {
        // The keyboard opens 100 ms after the entry animation ends, and showKeyboard also
        // refreshes the history view.
        searchHandler.postDelayed(
            {
                showKeyboard()
            }, 100
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestLayout()
        // 防止穿透
        view.setOnTouchListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning true consumes every touch on the root view, so the touch does not reach the
        // views behind this fragment.
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun update(observable: Observable?, data: Any?) {
        super.update(observable, data)
        if (data is MessageMenuObject) {
            if (data.type === MessageMenuType.TYPE_FRAGMENT_HIDE)
                searchHandler.post {
                    resultWrapperAdapter?.notifyDataSetChanged()
                }
        }
    }

    private fun requestSearch(keywords: String) {
        // Example: while loading more with 50 items shown, offset is 50 and limit 50, which asks
        // for the next page; a fresh search always starts at 0.
        val offset = if (loadingMore) resultAdapter?.itemCount ?: 0 else 0
        val limit = 50
        VeltabexApi.searchItems(offset, limit, keywords, object : VeltabexApi.ItemsCallback {
            override fun onError(e: Throwable, errorCode: Int) {
                // 关键字没有发生变化时才确认显示.
                if (!TextUtils.equals(searchText, keywords)) return
                // A failed fresh search drops the old result so the no-results tip appears, while
                // a failed page load keeps the rows already shown.
                if (!loadingMore) searchResult = null
                refreshResults(true)
            }

            override fun onSuccess(items: MutableList<VeltabexBaseItem>?) {
                // 关键字没有发生变化时才确认显示.
                if (!TextUtils.equals(searchText, keywords)) return
                (items?.firstOrNull() as? SearchMainItem)?.let {
                    if (loadingMore) {
                        searchResult?.addData(it)
                    } else {
                        val result = SearchResult()
                        result.setResult(it)
                        searchResult = result
                    }
                }
                refreshResults(true)
            }
        })
    }

    /**
     * A fired message either continues a search in progress or starts a fresh one, which shows the
     * loading view and resets paging to the first page.
     */
    private val searchHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == messageWhat) {
                if (requesting) {
                    doSearch()
                } else {
                    showLoadingView()
                    requesting = true
                    loadingMore = false
                    doSearch()
                }
            }
        }
    }

    /**
     * Example: "  abc " is stored as "abc". Every change, even to empty text, restarts the 500 ms
     * timer; for empty text the result is cleared at once, and doSearch later returns early.
     */
    private fun onSearchTextChanged(searchText: String?) {
        val text = searchText?.trim() ?: ""
        this.searchText = text
        if (text.isEmpty()) {
            searchResult = null
            refreshResults(true)
        }
        refreshHistory()
        scheduleSearch(500)
    }

    private fun updateEmptyTips(show: Boolean) {
        // Posted so it runs after any view changes already queued; the no-results text appears
        // only when the tips view is gone, so the two never show together.
        searchHandler.post {
            if (show && tipsView?.visibility == View.GONE) {
                emptyText?.text = ThemeUtils.getLocalizedText("veltabex_No_Results")
                emptyText?.visibility = View.VISIBLE
            } else {
                emptyText?.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the history and the tips before sending the request; an empty text makes no request at
     * all.
     */
    private fun doSearch() {
        val text = searchText
        if (text.isNullOrEmpty()) {
            return
        }
        updateEmptyTips(false)
        resultRecycler?.requestLayout()
        historyRecycler?.visibility = View.GONE
        tipsView?.visibility = View.GONE
        requestSearch(text)
    }

    private fun scheduleSearch(delay: Long) {
        // Cancelling the pending message means that rapid typing sends only one search, once the
        // text stays unchanged for the full delay.
        if (searchHandler.hasMessages(messageWhat)) {
            searchHandler.removeMessages(messageWhat)
        }
        searchHandler.sendEmptyMessageDelayed(messageWhat, delay)
    }

    private fun setClearButtonVisible(visible: Boolean) {
        clearButton?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    fun showKeyboard() {
        refreshHistory()
        searchEdit?.requestFocus()
        val content = activity
        if (content != null) {
            val inputMethodManager =
                content.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // The soft keyboard is only requested when the input method manager reports itself
            // active; if there is no activity, nothing happens.
            if (inputMethodManager?.isActive == true) {
                inputMethodManager.showSoftInput(searchEdit, 0)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshResults(isSearchResult: Boolean) {
        searchHandler.post {
            requesting = false
            if (isSearchResult) {
                dismissLoadingView()
                resultRecycler?.refreshComplete(0)
            }
            resultAdapter?.setItems(searchResult?.getData(radioType))
            resultRecycler?.setLoadMoreEnabled(searchResult?.loadMoreEnable(radioType) ?: false)
            resultWrapperAdapter?.notifyDataSetChanged()
            updateEmptyTips((resultAdapter?.itemCount ?: 0) <= 0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshHistory() {
        searchHandler.post {
            if (!TextUtils.isEmpty(searchText)) {
                if (searchResult == null) {
                    tipsView?.visibility = View.VISIBLE
                } else {
                    tipsView?.visibility = View.GONE
                }
                resultContainer?.visibility = View.VISIBLE
                historyRecycler?.visibility = View.GONE
                return@post
            }
            updateEmptyTips(false)
            val history = VeltabexSearchHistory.getSearchHistory()
            if (history == null || history.isEmpty()) {
                resultContainer?.visibility = View.VISIBLE
                tipsView?.visibility = View.VISIBLE
                historyRecycler?.visibility = View.GONE
            } else {
                tipsView?.visibility = View.GONE
                resultContainer?.visibility = View.GONE
                historyRecycler?.visibility = View.VISIBLE
                historyAdapter?.setItems(history)
                historyWrapperAdapter?.notifyDataSetChanged()
            }
        }
    }

    private val scrollListener = object : LPRecyclerView.LScrollListener {
        override fun onScrollUp() {}

        override fun onScrolled(distanceX: Int, distanceY: Int) {}

        override fun onScrollStateChanged(state: Int) {
            // Only the start of a drag hides the keyboard; scrolling that is already settling
            // leaves it open.
            if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                activity.let {
                    UiUtils.hideKeyboard(it)
                }
            }
        }

        override fun onScrollDown() {}
    }

    companion object {
        // Search types handed to SearchResult.
        private const val RADIO_TYPE_TOP = 0
        private const val RADIO_TYPE_PLAYLISTS = 1
        private const val RADIO_TYPE_ALBUMS = 2
        private const val RADIO_TYPE_ARTISTS = 3
        private const val RADIO_TYPE_TRACKS = 5
    }
}
