/*
 * Runs a search screen with a text field, a three-way type selector and two lists: one shows the
 * current playlist from PlaylistManager when the query is empty, the other shows the remote search
 * result. Typing only updates the stored query and the recent area. A remote search is sent only
 * when the keyboard's search action fires, and its callback stores searchResult and redraws the
 * result list. All view updates in refreshList, refreshRecent and setEmptyState are posted to a
 * main-looper handler, so they run after the current call returns and in the order they were
 * posted.
 */
package com.zentalia.lpmspandoraui.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.playlist.callback.DataCallback
import app.ui.UiUtils

import com.galsaza.triangle.R

import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.view.LPMSSearchHistoryFootView
import com.zentalia.view.LPMSSearchHistoryHeaderView

import adapter.PlaylistAdapter

import history.PlaylistManager

import player.host.MediaInfoHolder

import recycler.HeaderFooterAdapter

import pandora.CryptoKeys

import model.PlayListData

open class FragmentPandoraSearch : FragmentPandoraBase() {
    private var backButton: View? = null
    private var searchInput: EditText? = null
    private var clearButton: View? = null
    private var recentHeader: View? = null
    private var typeGroup: RadioGroup? = null
    private var artistsRadio: RadioButton? = null
    private var tracksRadio: RadioButton? = null
    private var genreRadio: RadioButton? = null
    private var emptyView: View? = null
    private var recentList: LPRecyclerView? = null
    private var recentAdapter: PlaylistAdapter? = null
    private var recentWrapperAdapter: HeaderFooterAdapter? = null
    private var resultList: LPRecyclerView? = null
    private var resultAdapter: PlaylistAdapter? = null
    private var resultWrapperAdapter: HeaderFooterAdapter? = null

    private var historyFootView: View? = null
    /**
     * Last remote result, or null when the request failed or the query was emptied; the type
     * selector reads a list out of it without sending a new request.
     */
    private var searchResult: PlayListData? = null
    /**
     * Code passed to getListByType: the artists button maps to 3, tracks to 5, genre to 4 and
     * anything else to 3, so the default matches the artists button that starts out checked.
     */
    private var searchType = 3
    /**
     * Trimmed text of the search field, updated on every edit; an empty value blocks submitSearch
     * and switches refreshRecent to its recent-playlist branch.
     */
    private var query: String? = null
    /**
     * Handler on the main looper, so view updates, including those from search callbacks, run on
     * the main thread and after the calling code returns.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val scrollListener = object : LPRecyclerView.LScrollListener {
        override fun onScrollUp() {}
        override fun onScrolled(
            i: Int,
            i2: Int,
        ) {}

        // Hides the keyboard when either list reports scroll state 1; every other state is
        // ignored.
        override fun onScrollStateChanged(i: Int) {
            if (i == 1) {
                UiUtils.hideKeyboard(activity)
            }
        }

        override fun onScrollDown() {}
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pandora_search
    }

    override fun initView() {
        recentList = rootView.findViewById(R.id.recent_list)
        // The adapter's own header flag is turned on, and the wrapper adds a header view and a
        // footer view; clicking the footer clears the history.
        val historyAdapter = PlaylistAdapter(this)
        recentAdapter = historyAdapter
        historyAdapter.setHeaderEnabled(true)
        recentWrapperAdapter = HeaderFooterAdapter(historyAdapter)

        recentList?.setLayoutManager(LinearLayoutManager(context))
        recentList?.setAdapter(recentWrapperAdapter)

        // region using custom view for search history head
        val historyHeadView = LPMSSearchHistoryHeaderView(MediaInfoHolder.appContext)
        recentWrapperAdapter?.addHeader(historyHeadView)
        val footView = LPMSSearchHistoryFootView(MediaInfoHolder.appContext)
        historyFootView = footView
        recentWrapperAdapter?.addFooter(footView)        //endregion

        recentList?.setPullRefreshEnabled(false)


        backButton = rootView.findViewById(R.id.back_button)
        searchInput = rootView.findViewById(R.id.search_input)
        clearButton = rootView.findViewById(R.id.clear_button)
        recentHeader = rootView.findViewById(R.id.recent_header)
        typeGroup = rootView.findViewById(R.id.type_group)
        artistsRadio = rootView.findViewById(R.id.artists_radio)
        tracksRadio = rootView.findViewById(R.id.tracks_radio)
        genreRadio = rootView.findViewById(R.id.genre_radio)
        emptyView = rootView.findViewById(R.id.empty_view)
        resultList = rootView.findViewById(R.id.result_list)
        // Hands the message text view to the base class so that setMessage can show or clear the
        // no-result text.
        setMessageView(rootView.findViewById(R.id.message_text))
        val searchAdapter = PlaylistAdapter(this)
        resultAdapter = searchAdapter
        resultWrapperAdapter = HeaderFooterAdapter(searchAdapter)

        resultList?.setLayoutManager(LinearLayoutManager(MediaInfoHolder.appContext))
        resultList?.setAdapter(resultWrapperAdapter)
        // The result list neither pages nor pulls to refresh, yet refreshList(true) still calls
        // refreshComplete(0) on it after each remote search.
        resultList?.setLoadMoreEnabled(false)
        resultList?.setPullRefreshEnabled(false)


        artistsRadio?.text = "Artists"
        tracksRadio?.text = "Tracks"
        genreRadio?.text = "GenreStations"

        // The type is set directly rather than through the checked-change listener, so searchType
        // matches the artists button even though the group's listener is attached only in
        // initData.
        artistsRadio?.let {
            val id = it.id
            selectSearchType(id)
            typeGroup?.check(id)
        }

        // Registers this fragment with PlaylistManager, then fills the recent area once.
        PlaylistManager.addListener(this)
        refreshRecent()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        backButton?.setOnClickListener { this.onBackClicked(it) }
        searchInput?.setOnEditorActionListener { view: TextView?, i: Int, keyEvent: KeyEvent? ->
            this.onEditorAction(
                view,
                i,
                keyEvent
            )
        }
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

            // The clear button is shown only while the field holds text.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                setClearButtonVisible(charSequence.length == 0)
            }

            // Every edit goes through onQueryTextChanged; no search request is sent from here.
            override fun afterTextChanged(editable: Editable) {
                onQueryTextChanged(editable.toString())
            }
        })
        // Changing the type redraws from the stored result with refreshList(false), so no request
        // is sent and the loading view is not touched.
        typeGroup?.setOnCheckedChangeListener { radioGroup: RadioGroup?, i: Int ->
            this.onTypeChanged(
                radioGroup,
                i
            )
        }
        clearButton?.setOnClickListener { this.onClearClicked(it) }
        historyFootView?.setOnClickListener {
            onHistoryClearClicked(it)
        }

        resultList?.setLScrollListener(scrollListener);
        recentList?.setLScrollListener(scrollListener);
    }

    private fun selectSearchType(type: Int?) {
        searchType = if (type == artistsRadio?.id) {
            3
        } else if (type == tracksRadio?.id) {
            5
        } else if (type == genreRadio?.id) {
            4
        } else {
            3
        }
    }

    /**
     * Success and error both end in refreshList(true), which dismisses the loading view shown by
     * submitSearch; an error also clears searchResult, so the list empties. An empty query skips
     * the request but still calls refreshList(true) for the same cleanup.
     */
    private fun searchRemote() {
        if (!TextUtils.isEmpty(query)) {
            CryptoKeys.search(query,
                object : DataCallback {
                    override fun onDataLoaded(result: PlayListData?) {
                        searchResult = result
                        refreshList(true)
                    }

                    override fun onError(e: Exception) {
                        searchResult = null
                        refreshList(true)
                    }
                })
        } else {
            refreshList(true)
        }
    }

    private fun onBackClicked(view: View) {
        UiUtils.hideKeyboard(this.activity)
        FragmentUtils.popTopFragment(this)
    }

    /**
     * Only the IME search action is consumed; returning false for any other action leaves it to
     * the field's default handling.
     */
    private fun onEditorAction(view: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.submitSearch()
            return true
        }
        return false
    }

    private fun onTypeChanged(group: RadioGroup?, checkedId: Int) {
        selectSearchType(checkedId)
        refreshList(false)
    }

    private fun onClearClicked(view: View) {
        // Clearing the text fires the TextWatcher, which resets query and searchResult through
        // onQueryTextChanged.
        searchInput?.setText("")
    }
    private fun onHistoryClearClicked(view: View) {
        // After the clear, refreshRecent reads getCurrentPlaylist again to decide whether the list
        // or the empty view shows.
        PlaylistManager.clearHistory()
        refreshRecent()
    }

    private fun onQueryTextChanged(text: String?) {
        // Null becomes "", and whitespace-only input trims to empty, so both count as no query.
        query = text?.trim() ?: ""
        // Only an empty query clears the result; a changed non-empty query keeps the old result
        // until the next submit.
        if (query.isNullOrEmpty()) {
            searchResult = null
            refreshList(false)
        }
        refreshRecent()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList(forceRefreshRemote: Boolean) {
        // forceRefreshRemote is true only on paths that follow a search submit, where the loading
        // view and the refresh state must be closed.
        handler.post {
            if (forceRefreshRemote) {
                dismissLoadingView()
                resultList?.refreshComplete(0)
            }

            // The adapter always receives zero or one playlist: the one getListByType returns for
            // searchType, or none when searchResult or that type's list is null.
            val value = resultAdapter?.apply {
                val playListData = ArrayList<LPPlayMusicList>()
                searchResult?.getListByType(searchType)?.let {
                    playListData.add(it)
                }
                setData(playListData)
            }
            resultWrapperAdapter?.notifyDataSetChanged()
            // An empty adapter asks for the no-result message; setEmptyState posts again, so its
            // visibility check runs after updates that are already queued.
            setEmptyState(value?.itemCount == 0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshRecent() {
        handler.post {
            // With a query typed, the recent list is hidden and the empty view shows only when
            // searchResult is null; the result list is left unchanged.
            if (!query.isNullOrEmpty()) {
                if (searchResult == null) {
                    emptyView?.visibility = View.VISIBLE
                } else {
                    emptyView?.visibility = View.GONE
                }

                recentHeader?.visibility = View.VISIBLE
                recentList?.visibility = View.GONE
            } else {
                // With no query, any no-result message is cleared; the current playlist, if one
                // exists, is shown as the single recent entry, and otherwise the header and empty
                // view show instead.
                setEmptyState(false)
                val playlist = PlaylistManager.getCurrentPlaylist()
                if (playlist != null) {
                    emptyView?.visibility = View.GONE
                    recentHeader?.visibility = View.GONE
                    recentList?.visibility = View.VISIBLE
                    recentAdapter?.setData(arrayListOf(playlist))
                    recentWrapperAdapter?.notifyDataSetChanged()
                } else {
                    recentHeader?.visibility = View.VISIBLE
                    emptyView?.visibility = View.VISIBLE
                    recentList?.visibility = View.GONE
                }
            }
        }
    }

    private fun setEmptyState(visible: Boolean) {
        handler.post {
            // The no-result message appears only when it is requested and the empty view is
            // hidden, so the two never show together; every other call clears the message.
            if (visible && emptyView?.visibility == View.GONE) {
                setMessage(
                    true,
                    MediaInfoHolder.getResourceString(R.string.search_no_result)
                )
            } else {
                setMessage(
                    false,
                    ""
                )
            }
        }
    }

    private fun submitSearch() {
        if (TextUtils.isEmpty(query)) {
            return
        }

        // Clears any earlier message, hides the keyboard, recent list and empty view, and shows
        // the loading view that refreshList(true) later dismisses.
        setMessage(
            false,
            ""
        )
        resultList?.requestLayout()
        UiUtils.hideKeyboard(activity)
        recentList?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        showLoadingView()
        searchRemote()
    }

    private fun setClearButtonVisible(visible: Boolean) {
        clearButton?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun loadData() {
        searchInput?.requestFocus()
        // Without an attached activity, focus is still requested but no keyboard is asked for.
        val context = activity ?: return
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        // The keyboard is requested only if the service is an InputMethodManager that reports
        // itself active.
        if (manager != null && manager is InputMethodManager) {
            val inputMethodManager = manager
            if (inputMethodManager.isActive) {
                inputMethodManager.showSoftInput(searchInput, 0)
            }
        }
    }
}
