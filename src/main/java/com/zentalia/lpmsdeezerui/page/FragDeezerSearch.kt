/*
 * Runs a search screen for Deezer tracks. Typed text becomes a trimmed, URL-encoded keyword, and a
 * category picked from up to six radio buttons supplies a URL template; loadTracks combines the
 * two and sends the request through AppContextHolder. Responses return through
 * DeezerSearchCallback, which ignores any for a category no longer selected and passes parsed
 * lists to onSearchResults. That method fills the search adapter and keeps the next-page URL for
 * load-more. With an empty keyword, refreshPanels shows saved search history instead; the keyword,
 * the selected category and the loadingMore and requestInProgress flags are shared by all these
 * paths.
 */
package com.zentalia.lpmsdeezerui.page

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
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsdeezerui.view.DeezerSearchHistoryFootView
import com.zentalia.lpmsdeezerui.view.DeezerSearchHistoryHeaderView
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import app.ui.UiUtils
import app.deezer2.RetryingCallback
import kotlin.jvm.internal.Ref
import player.host.MediaInfoHolder
import service.deezer.AppContextHolder
import list.factory.ListViewHolderFactory
import com.galsaza.triangle.R
import recycler.HeaderFooterAdapter
import tunein.adapter.PlayListAdapter
import app.deezer.util.SearchHistoryManager
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

open class FragDeezerSearch : FragDeezerBase() {
    private var clearInputButton: View? = null
    private var historyEmptyView: View? = null
    private var historyList: LPRecyclerView? = null
    private var historyTitleView: View? = null
    private var historyWrapperAdapter: HeaderFooterAdapter? = null
    /**
     * Next-page URL taken from the last response header; null or empty means there is no further
     * page, and load-more is then disabled.
     */
    private var nextPageToken: String? = null
    private var placeholderView: View? = null
    private var radioTrack1: RadioButton? = null
    private var radioTrack2: RadioButton? = null
    private var radioTrack3: RadioButton? = null
    private var radioTrack4: RadioButton? = null
    private var radioTrack5: RadioButton? = null
    private var radioTrack6: RadioButton? = null
    private var searchList: LPRecyclerView? = null
    private var searchWrapperAdapter: HeaderFooterAdapter? = null
    /**
     * Categories bound by bindTrackList; selectTrackByRadioId reads its list by radio position.
     */
    private var trackList: LPPlayMusicList? = null
    private var trackRadioGroup: RadioGroup? = null

    private var historyAdapter: PlayListAdapter? = null
    private var searchAdapter: PlayListAdapter? = null
    /**
     * True only for a load-more request. It makes loadTracks use nextPageToken and makes
     * onSearchResults append instead of replace; performSearch sets it back to false.
     */
    private var loadingMore = false
    /**
     * Set when a request starts and cleared when results arrive or when load-more finds no next
     * page; performSearch does not show the loading view again while it is set.
     */
    private var requestInProgress = false
    /**
     * Trimmed input, URL-encoded unless empty; it fills the placeholder in the category URL
     * template.
     */
    private var keyword: String? = null
    /**
     * Category whose URL template is requested; the callback accepts a response only if its item
     * still equals this value when it arrives.
     */
    private var selectedItem: DeezerPlayItem? = null
    private var searchInput: EditText? = null
    private var backButton: View? = null
    private var clearHistoryButton: View? = null

    private val pageSize = 20

    // Runs a search when a message with this code reaches the main thread.
    private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == pageSize) {
                performSearch()
            }
        }
    }
    /**
     * Shared by both lists: a scroll state of 1 hides the keyboard, and the other callbacks do
     * nothing.
     */
    private val scrollListener: LPRecyclerView.LScrollListener = object : LPRecyclerView.LScrollListener {
        override fun onScrollUp() {

        }

        override fun onScrolled(dx: Int, dy: Int) {

        }

        override fun onScrollStateChanged(state: Int) {
            if (state == 1) UiUtils.hideKeyboard(activity)
        }

        override fun onScrollDown() {

        }
    }

    /**
     * Maps the checked radio id to positions 0 to 5. An id that matches no button, including null,
     * leaves index at 0, so the first category is chosen.
     */
    private fun selectTrackByRadioId(id: Int?) {
        var index = 0
        when {
            id == radioTrack1?.id -> index = 0
            id == radioTrack2?.id -> index = 1
            id == radioTrack3?.id -> index = 2
            id == radioTrack4?.id -> index = 3
            id == radioTrack5?.id -> index = 4
            id == radioTrack6?.id -> index = 5
        }
        selectedItem = trackList?.list?.get(index) as DeezerPlayItem?
    }

    /**
     * For a first page the request URL is the category template formatted with the keyword; for
     * example, a template ending in q=%s with keyword a%20b gives a URL ending in q=a%20b. For
     * load-more the stored next-page URL is used instead. When there is no next page, load-more
     * stops here by clearing the in-progress flag and ending the list's loading state.
     */
    private fun loadTracks(item: DeezerPlayItem?) {
        val trackUrl = item?.trackUrl
        // Handed to the callback so the response is converted against the URL actually requested.
        val ref = Ref.ObjectRef<String?>()
        // A null template is formatted as an empty string.
        ref.element = java.lang.String.format(trackUrl ?: "", keyword)
        if (loadingMore) {
            if (nextPageToken.isNullOrEmpty()) {
                requestInProgress = false
                searchList?.refreshComplete(searchAdapter?.itemCount ?: 0)
                return
            }
            ref.element = nextPageToken
        }
        if (ref.element == null) return
        AppContextHolder.request(ref.element!!, DeezerSearchCallback(item, this, ref))
    }

    private fun updateKeyword(s: String?) {
        // Null or empty input gives an empty keyword.
        keyword = if (s.isNullOrEmpty()) "" else s.trim()
        // refreshPanels only posts work and only tests whether the keyword is empty, so calling it
        // before encoding does not change which panel shows.
        refreshPanels()
        if (!TextUtils.isEmpty(keyword)) {
            try {
                // If encoding throws, the keyword stays trimmed but not encoded.
                keyword = URLEncoder.encode(keyword, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        } else {
            // An empty keyword clears the results and reattaches the wrapper adapter, so the
            // results list shows nothing.
            searchList?.adapter = searchWrapperAdapter
            searchAdapter?.setData(null)
            searchWrapperAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Labels one radio button per category on the main thread. Items after the sixth get no
     * button, and the first item becomes the selected category.
     */
    private fun bindTrackList(list: LPPlayMusicList?) {
        trackList = list
        uiHandler.post {
            if (list?.list == null) return@post
            list.list.forEachIndexed { index, playItem ->
                val radioButton = when (index) {
                    0 -> radioTrack1
                    1 -> radioTrack2
                    2 -> radioTrack3
                    3 -> radioTrack4
                    4 -> radioTrack5
                    5 -> radioTrack6
                    else -> null
                }
                radioButton?.visibility = View.VISIBLE
                radioButton?.text = playItem.trackName
                if (index == 0) {
                    selectedItem = playItem as DeezerPlayItem
                }
            }
        }
    }

    /**
     * Starts a first-page search for the current keyword and category, and does nothing if the
     * keyword is empty. Both branches set loadingMore to false so the results replace the list.
     * The loading view is shown only when no request is already marked in progress.
     */
    private fun performSearch() {
        if (keyword.isNullOrEmpty()) return
        setMessage(false, "")
        searchList?.requestLayout()
        UiUtils.hideKeyboard(activity)
        historyList?.visibility = View.GONE
        historyEmptyView?.visibility = View.GONE
        if (requestInProgress) {
            loadingMore = false
            loadTracks(selectedItem)
        } else {
            showLoadingView()
            loadingMore = false
            requestInProgress = true
            loadTracks(selectedItem)
        }
    }

    // Hides the clear button while the input is empty.
    private fun setClearInputButtonVisible(inputEmpty: Boolean) {
        clearInputButton?.visibility = if (inputEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Picks the results or the history panel on the main thread. With a keyword, history is
     * hidden, and the empty view shows only when the search adapter has no items. Without one,
     * stored history is shown whenever getHistory returns a list, even an empty one; the empty
     * state shows only when it returns null.
     */
    fun refreshPanels() {
        uiHandler.post {
            if (!keyword.isNullOrEmpty()) {
                if ((searchAdapter?.itemCount ?: 0) > 0) {
                    historyEmptyView?.visibility = View.GONE
                } else {
                    historyEmptyView?.visibility = View.VISIBLE
                }
                historyTitleView?.visibility = View.VISIBLE
                historyList?.visibility = View.GONE
            } else {
                setMessage(false, "")
                val list = SearchHistoryManager.getHistory()
                if (list != null) {
                    historyTitleView?.visibility = View.GONE
                    historyEmptyView?.visibility = View.GONE
                    historyList?.visibility = View.VISIBLE
                    historyAdapter?.setData(list)
                    historyWrapperAdapter?.notifyDataSetChanged()

                } else {
                    historyTitleView?.visibility = View.VISIBLE
                    historyEmptyView?.visibility = View.VISIBLE
                    historyList?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Applies a response on the main thread; the error path passes null here, which goes on to the
     * adapter unchanged. The next-page token comes only from a DeezerPlayHeader on the first list.
     * Load-more appends just that first list, while a first page replaces everything. The
     * no-result message shows when the adapter ends up empty and a keyword is set.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onSearchResults(list: List<LPPlayMusicList>?) {
        uiHandler.post {
            requestInProgress = false
            dismissLoadingView()
            // Uses the item count from before this response's data is applied.
            searchList?.refreshComplete(searchAdapter?.itemCount ?: 0)
            nextPageToken = null
            if (list?.firstOrNull()?.header is DeezerPlayHeader) {
                nextPageToken = (list.firstOrNull()?.header as DeezerPlayHeader).next
            }
            if (loadingMore) {
                searchAdapter?.addData(list?.firstOrNull())
            } else {
                searchAdapter?.setData(list)
            }
            searchList?.setLoadMoreEnabled(!nextPageToken.isNullOrEmpty())
            searchWrapperAdapter?.notifyDataSetChanged()
            val isEmpty = searchAdapter?.itemCount == 0
            val hasKeyword = !keyword.isNullOrEmpty()
            setMessage(
                isEmpty && hasKeyword,
                MediaInfoHolder.getResourceString(R.string.search_no_result)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_deezer_search
    }

    /**
     * Binds the categories, then focuses the input and asks for the soft keyboard only when the
     * input method manager reports it is active.
     */
    override fun loadData() {
        bindTrackList(AppContextHolder.getSearchCategories())
        searchInput?.requestFocus()
        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (manager != null && manager.isActive) {
            manager.showSoftInput(searchInput, 0)
        }
    }

    /**
     * Attaches listeners to views found in initView. Because the calls are null-safe, a view not
     * yet looked up is silently skipped, so initView must run first.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        backButton?.setOnClickListener {
            UiUtils.hideKeyboard(activity)
            FragmentUtils.popTopFragment(this)
        }
        searchInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            performSearch()
            true
        }
        searchInput?.addTextChangedListener(object : TextWatcher {
            // Typing only updates the keyword; a search runs on the IME search action or on a
            // category change.
            override fun afterTextChanged(editable: Editable) {
                updateKeyword(editable.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                setClearInputButtonVisible(charSequence.length == 0)
            }
        })
        // Load-more sets both flags before loadTracks, so the request uses nextPageToken and
        // onSearchResults appends.
        searchList?.setOnLoadMoreListener {
            loadingMore = true
            requestInProgress = true
            loadTracks(selectedItem)
        }
        // A category change clears the old results and turns off load-more, then searches again;
        // performSearch returns at once if the keyword is empty.
        trackRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            selectTrackByRadioId(checkedId)
            searchList?.setLoadMoreEnabled(false)
            searchAdapter?.setData(null)
            searchWrapperAdapter?.notifyDataSetChanged()
            searchList?.adapter = searchWrapperAdapter
            performSearch()
        }
        clearInputButton?.setOnClickListener {
            // Setting empty text fires the watcher, which empties the keyword and the results.
            searchInput?.setText("")
        }
        clearHistoryButton?.setOnClickListener {
            SearchHistoryManager.clearHistory()
            // Re-reads the history so the panel matches what is now stored.
            refreshPanels()
        }
        searchList?.setLScrollListener(scrollListener)
        historyList?.setLScrollListener(scrollListener)
    }

    override fun initView() {
        historyList = rootView.findViewById(R.id.search_history_list)
        historyAdapter = PlayListAdapter(ListViewHolderFactory(this))
        historyAdapter?.setListName("Search History")
        historyWrapperAdapter = HeaderFooterAdapter(historyAdapter)
        historyList?.layoutManager = LinearLayoutManager(context)
        historyList?.adapter = historyWrapperAdapter
        val headerView = DeezerSearchHistoryHeaderView(MediaInfoHolder.appContext)
        historyWrapperAdapter?.addHeaderView(headerView)
        val footView = DeezerSearchHistoryFootView(MediaInfoHolder.appContext)
        // The whole footer view serves as the clear-history button.
        clearHistoryButton = footView
        historyWrapperAdapter?.addFooterView(footView)
        historyList?.setPullRefreshEnabled(false)

        backButton = rootView.findViewById(R.id.back_button)
        searchInput = rootView.findViewById(R.id.search_input)
        clearInputButton = rootView.findViewById(R.id.clear_input_button)
        historyTitleView = rootView.findViewById(R.id.history_title)
        placeholderView = rootView.findViewById(R.id.placeholder)
        trackRadioGroup = rootView.findViewById<View>(R.id.track_radio_group) as RadioGroup?
        radioTrack1 = rootView.findViewById(R.id.radio_track_1)
        radioTrack2 = rootView.findViewById(R.id.radio_track_2)
        radioTrack3 = rootView.findViewById(R.id.radio_track_3)
        radioTrack4 = rootView.findViewById(R.id.radio_track_4)
        radioTrack5 = rootView.findViewById(R.id.radio_track_5)
        radioTrack6 = rootView.findViewById(R.id.radio_track_6)
        historyEmptyView = rootView.findViewById(R.id.history_empty)
        searchList = rootView.findViewById(R.id.search_list)
        setMessageView(rootView.findViewById(R.id.message_text))
        searchAdapter = PlayListAdapter(ListViewHolderFactory(this))
        searchAdapter?.setListName("Normal List")
        searchWrapperAdapter = HeaderFooterAdapter(searchAdapter)
        searchList?.layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)
        searchList?.adapter = searchWrapperAdapter
        searchList?.setLoadMoreEnabled(false)
        searchList?.setPullRefreshEnabled(false)
        SearchHistoryManager.setSearchFragment(this)
        // The keyword starts out null, so the first pass shows history or the empty state.
        refreshPanels()
    }

    /**
     * Redraws results on a queue change only when the track source equals Deezer2 ignoring case,
     * and on every track-source or metadata change; each redraw is posted to the main looper.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Deezer2".equals(MediaInfoHolder.trackSource, true)) {
                uiHandler.post { searchWrapperAdapter?.notifyDataSetChanged() }
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED) {
            uiHandler.post { searchWrapperAdapter?.notifyDataSetChanged() }
        } else if (notification.type == LPNotificationType.META_DATA_CHANGED) {
            uiHandler.post { searchWrapperAdapter?.notifyDataSetChanged() }
        }
    }

    // Drops responses that arrive for a category that is no longer selected.
    class DeezerSearchCallback(
        private val item: DeezerPlayItem?,
        private val search: FragDeezerSearch,
        private val ref: Ref.ObjectRef<String?>
    ) : RetryingCallback() {
        /**
         * Delivers null, so a first page is cleared and the no-result message can appear.
         */
        override fun onRetryError(e: Exception?) {
            // != compares with equals, so a response for an equal item is still accepted.
            if (item != search.selectedItem) return
            search.onSearchResults(null)
        }

        /**
         * Parses the response text as a JSON DeezerResult and converts it using the category and
         * the URL that was requested. The header is tagged with the current search type before
         * delivery. If parsing or conversion gives null, it falls through to onRetryError with the
         * response text as the message.
         */
        override fun onRetryFailure(response: String?) {
            if (item != search.selectedItem) return
            val deezerResult = JsonUtils.fromJson(response, DeezerResult::class.java)
            if (deezerResult != null) {
                val lpPlayMusicList: LPPlayMusicList? =
                    deezerResult.getLPPlayMusicList(item, ref.element)
                if (lpPlayMusicList != null) {
                    lpPlayMusicList.header?.setSearchType(AppContextHolder.getSearchType())
                    search.onSearchResults(mutableListOf(lpPlayMusicList))
                    return
                }
            }
            onRetryError(Exception(response))
        }

    }
}
