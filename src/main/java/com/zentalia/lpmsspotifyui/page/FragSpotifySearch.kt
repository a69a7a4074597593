/*
 * Drives a search screen for Spotify content. Typed text becomes a trimmed keyword, and a 500 ms
 * debounced message on the main-thread handler starts a refresh of the result list. requestSearch
 * fetches either a first page or the stored next-page URL and hands the parsed list to
 * showSearchResult. A radio group chooses the search type sent with the query, and changing it
 * clears and reloads the results. While the keyword is empty, the history list shows the single
 * stored history entry, and the play listener shared by both adapters writes played or changed
 * items into that history; pageIndex, loadingMore and nextPageUrl are shared by the refresh,
 * load-more and result paths and decide whether a result replaces, extends or is dropped.
 */
package com.zentalia.lpmsspotifyui.page

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.home.holder.HomeViewHolderFactory
import app.ui.UiUtils

import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import com.zentalia.lpmsspotifyui.view.SpotifySearchHistoryFootView
import com.zentalia.lpmsspotifyui.view.SpotifySearchHistoryHeaderView

import list.adapter.PlaylistAdapter

import player.host.MediaInfoHolder

import playlist.callback.ResponseCallback

import api.AppPrefsHolder

import spotify2.SpotifyPlayListener

import recycler.HeaderFooterAdapter

import config.SpotifyConfig

import com.galsaza.triangle.R

import history.SearchHistoryStore

import listener.SearchRefreshListener

class FragSpotifySearch : BaseFragment() {
    // 分页大小和页码

    private val pageSize = 20
    /**
     * Counts the refreshes and load-more requests started since the last shown result.
     * showSearchResult reads it to drop stale responses and sets it back to 0 once a result is
     * shown.
     */
    private var pageIndex = 0

    // 当前选择的搜索类型
    private var searchType: String? = null
    private var keyword: String? = null
    /**
     * Next-page URL taken from the last result header; a non-empty value is what turns load-more
     * on.
     */
    private var nextPageUrl: String? = null
    /**
     * Selects the stored next URL in requestSearch, and in showSearchResult it makes the result
     * append to the list instead of replacing it.
     */
    internal var loadingMore = false

    // 控件
    private var backButton: View? = null
    private var searchInput: EditText? = null
    private var clearInputButton: View? = null
    private var typeRadioGroup: RadioGroup? = null
    private var trackRadio: RadioButton? = null
    private var artistRadio: RadioButton? = null
    private var playlistRadio: RadioButton? = null
    private var albumRadio: RadioButton? = null
    private var showRadio: RadioButton? = null
    private var episodeRadio: RadioButton? = null

    // 搜索结果列表和占位视图
    private var searchList: LPRecyclerView? = null
    private var placeholderView: View? = null

    // 搜索历史列表
    private var historyList: LPRecyclerView? = null
    private var clearHistoryButton: View? = null

    // 适配器
    private var searchData: PlaylistAdapter? = null
    private var resultAdapter: HeaderFooterAdapter? = null
    private var historyData: PlaylistAdapter? = null
    private var historyAdapter: HeaderFooterAdapter? = null


    private val searchMessageWhat = 0x14
    /**
     * Bound to the main looper, so delayed searches and posted runnables touch views on the UI
     * thread. Only the search message is handled here; other work arrives as posted runnables.
     */
    private val handler =object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            if(msg.what == searchMessageWhat){
                refreshSearch()
            }
        }
    }

    /**
     * Shared by the history and result adapters through HomeViewHolderFactory. Its view updates go
     * through handler posts, either directly or inside refreshHistory.
     */
    private val searchListener: SpotifyPlayListener = object : SpotifyPlayListener {
        override fun onStart() {
            handler.post {
                searchList?.refresh()
            }
        }

        override fun onItemPlayed(item: SpotifyPlayItem?) {
            // A played item is stored in history and the history list is redrawn; refreshHistory
            // keeps the list hidden while a keyword is typed.
            SearchHistoryStore.addToHistory(item)
            refreshHistory()
        }

        override fun onItemChanged(item: SpotifyPlayItem?) {
            SearchHistoryStore.updateHistory(item)
            refreshHistory()
        }

        override fun onError(playlistId: String) {

        }
    }


    override fun getLayoutId() : Int {
        return R.layout.search
    }

    override fun loadData() {

    }

    override fun onDestroy() {
        // Drops a pending debounced search and any posted updates, so none of them run after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun initView() {
        // 设置历史记录列表控件
        historyList = rootView.findViewById<View>(R.id.HISTORY_LIST) as LPRecyclerView
        // History uses the same adapter type as the results, wrapped with a header and the
        // clear-history footer. Pull-to-refresh is turned off because history comes only from
        // SearchHistoryStore.
        historyData = PlaylistAdapter(HomeViewHolderFactory(this, searchListener), true)
        historyAdapter = HeaderFooterAdapter(historyData)
        historyList?.layoutManager = LinearLayoutManager(context)
        historyList?.adapter = historyAdapter
        historyAdapter?.addHeader(SpotifySearchHistoryHeaderView(MediaInfoHolder.appContext))
        clearHistoryButton = SpotifySearchHistoryFootView(MediaInfoHolder.appContext)
        historyAdapter?.addFooter(clearHistoryButton)
        historyList?.setPullRefreshEnabled(false)

        placeholderView = rootView.findViewById(R.id.PLACEHOLDER);
        searchList = rootView.findViewById<LPRecyclerView>(R.id.SEARCH_LIST);
        backButton = rootView.findViewById(R.id.BACK_BUTTON);
        searchInput = rootView.findViewById<EditText>(R.id.SEARCH_INPUT);
        clearInputButton = rootView.findViewById(R.id.CLEAR_INPUT);
        typeRadioGroup = rootView.findViewById(R.id.TYPE_GROUP);
        trackRadio = rootView.findViewById(R.id.TRACK_RADIO);
        artistRadio = rootView.findViewById(R.id.ARTIST_RADIO);
        playlistRadio = rootView.findViewById(R.id.PLAYLIST_RADIO);
        albumRadio = rootView.findViewById(R.id.ALBUM_RADIO);
        showRadio = rootView.findViewById(R.id.SHOW_RADIO);
        episodeRadio = rootView.findViewById(R.id.EPISODE_RADIO);

        trackRadio?.text = MediaInfoHolder.getResourceString(R.string.TRACKS)
        artistRadio?.text = MediaInfoHolder.getResourceString(R.string.ARTISTS)
        playlistRadio?.text = MediaInfoHolder.getResourceString(R.string.PLAYLISTS)
        albumRadio?.text = MediaInfoHolder.getResourceString(R.string.ALBUMS)
        showRadio?.text = MediaInfoHolder.getResourceString(R.string.SHOWS)
        episodeRadio?.text = MediaInfoHolder.getResourceString(R.string.EPISODES)

        setMessageView(rootView.findViewById<TextView>(R.id.MESSAGE_VIEW));
        // The checked-change listener is attached in initData, so searchType gets its default of
        // "track" from this direct call.
        updateSearchType(trackRadio?.id)
        trackRadio?.let { typeRadioGroup?.check(it.id) }

        searchData = PlaylistAdapter(HomeViewHolderFactory(this, searchListener), true);
        resultAdapter = HeaderFooterAdapter(searchData);
        searchList?.layoutManager = LinearLayoutManager(context)
        searchList?.adapter = resultAdapter
        // Load-more stays off until a result header supplies a next-page URL.
        searchList?.setLoadMoreEnabled(false)

        // History is loaded before the first refreshHistory so that the initial, keyword-less
        // screen can show it.
        SearchHistoryStore.load()
        refreshHistory()
    }

    override fun initData() {
        backButton?.setOnClickListener { v ->
            UiUtils.hideKeyboard(activity)
            FragmentUtils.popTopFragment(this@FragSpotifySearch)
        }

        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Only toggles the clear button; the keyword itself is taken from the final text in
            // afterTextChanged.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val empty = s.length == 0
                updateClearButton(empty)
            }

            override fun afterTextChanged(s: Editable) {
                setKeyword(s.toString())
            }
        })

        searchList?.setOnRefreshListener(SearchRefreshListener(this))
        // Counts as a started request for the stale-result check in showSearchResult. With
        // pageIndex at 0 after a shown result it becomes 1, which passes that check.
        searchList?.setOnLoadMoreListener {
            this.loadingMore = true
            this.pageIndex++
            requestSearch()
        }

        // Resets the list's layout manager and adapter, empties the results, then searches again
        // with the current keyword. With an empty keyword, refreshSearch returns early and the
        // list stays empty.
        typeRadioGroup?.setOnCheckedChangeListener { group, checkedId ->
            updateSearchType(checkedId)
            searchList?.layoutManager = LinearLayoutManager(context)
            searchList?.adapter = resultAdapter
            searchData?.setData(null)
            resultAdapter?.notifyDataSetChanged()
            refreshSearch()
        }

        clearInputButton?.setOnClickListener { v ->
            searchInput?.setText("")
        }

        clearHistoryButton?.setOnClickListener { v ->
            SearchHistoryStore.clearHistory()
            refreshHistory()
        }
    }

    /**
     * Maps the checked radio id to a search type string; an id that matches no button leaves
     * searchType unchanged.
     */
    private fun updateSearchType(id: Int?) {
        if(id == trackRadio?.id){
            searchType = "track"
        }else if(id == artistRadio?.id){
            searchType = "artist"
        }else if(id == playlistRadio?.id){
            searchType = "playlist"
        }else if(id == albumRadio?.id){
            searchType = "album"
        }else if(id == showRadio?.id){
            searchType = "show"
        }else if(id == episodeRadio?.id){
            searchType = "episode"
        }
    }


    /**
     * Template handed to getLPPlayMusicList when building the result list. With type "album", the
     * name becomes the localized title followed by "-album".
     */
    private fun createSearchItem(): SpotifyPlayItem{
        val item = SpotifyPlayItem()
        item.trackName = MediaInfoHolder.getResourceString(R.string.SPOTIFY_TITLE) + "-" + searchType
        item.itemLayoutType = "Normal List"
        return item
    }

    internal fun requestSearch(){
        // First pages always start at offset 0 with pageSize 20. Load-more uses the URL from the
        // previous header, or "" if none was stored.
        val url = if(loadingMore) nextPageUrl ?: "" else SpotifyConfig.getSearchUrl(keyword, searchType, 0, pageSize)
        AppPrefsHolder.fetchSearchResult(url, object :
            ResponseCallback {
            override fun onSuccess(t: String?) {
                // A body that fails to parse is routed to onError, so both failure paths end in
                // showSearchResult(null).
                val spotifyRequestResult = JsonUtils.fromJson(t, SpotifyRequestResult::class.java)
                if(spotifyRequestResult == null){
                    onError(Exception(t))
                }else{
                    showSearchResult(spotifyRequestResult.getLPPlayMusicList(createSearchItem()))
                }
            }
            override fun onError(e: Exception?) {
                showSearchResult(null)
            }
        })
    }

    private fun setKeyword(keyword: String?) {
        // Null or empty input becomes "", and anything else is trimmed. For example, "  abba "
        // gives "abba", while "   " gives "", which schedules no search.
        this.keyword = if(TextUtils.isEmpty(keyword)) "" else keyword?.trim()?.toString()
        refreshHistory()
        if(!TextUtils.isEmpty(this.keyword)){
            // Cancelling the pending message before sending a new one debounces typing: only text
            // that stays unchanged for 500 ms reaches refreshSearch.
            if(handler.hasMessages(searchMessageWhat)){
                handler.removeMessages(searchMessageWhat)
            }
            handler.sendEmptyMessageDelayed(searchMessageWhat, 500L)
        }
    }

    private fun refreshHistory(){
        // Posted so it can be called from listener callbacks. A typed keyword always hides
        // history; otherwise the list shows the one stored entry, or hides if there is none.
        handler.post {
            if(!TextUtils.isEmpty(keyword)){
                historyList?.visibility = View.GONE
                return@post
            }
            val item = SearchHistoryStore.getHistory()
            if(item != null){
                historyList?.visibility = View.VISIBLE
                historyData?.setData(listOf(item))
                historyAdapter?.notifyDataSetChanged()
            }else{
                historyList?.visibility = View.GONE
            }
        }
    }

    /**
     * Ignores an empty keyword, clears any no-result message and the placeholder, and counts a new
     * request in pageIndex. It then asks searchList to refresh, leaving what follows to the
     * refresh listener set in initData.
     */
    private fun refreshSearch(){
        if(TextUtils.isEmpty(keyword)){
            return
        }
        setMessage(false, "")
        searchList?.requestLayout()
        placeholderView?.visibility = View.GONE
        pageIndex++
        searchList?.refresh()
    }

    private fun updateClearButton(empty: Boolean) {
        clearInputButton?.visibility = if(empty) View.GONE else View.VISIBLE
    }

    fun showSearchResult(lpPlayMusic: LPPlayMusicList?) {
        // A pageIndex above 1 means another request began before this response arrived. For
        // example, typing a keyword and then switching type before the first answer gives
        // pageIndex 2, so this response is dropped, pageIndex becomes 1 and a fresh first page is
        // requested. When that answer arrives, pageIndex is 1 and it is shown.
        handler.post {
            if(pageIndex > 1) {
                pageIndex = 1
                loadingMore = false
                requestSearch()
                return@post
            }
            // A result is being shown, so the request counter starts over from 0.
            pageIndex = 0
            if(lpPlayMusic != null){
                val headerData = lpPlayMusic.header
                // nextPageUrl is replaced only when the header is a SpotifyHeader; a null result
                // or any other header keeps the previous URL.
                if(headerData != null && headerData is SpotifyHeader){
                    nextPageUrl = headerData.next
                    headerData.setSearchResult(true)
                }
            }
            searchList?.setLoadMoreEnabled(!TextUtils.isEmpty(nextPageUrl))
            // Load-more pages extend the current list, a first page replaces it, and a null
            // first-page result becomes an empty list.
            if(loadingMore) {
                searchData?.appendList(lpPlayMusic)
            }else{
                searchData?.setData(listOfNotNull(lpPlayMusic))
            }
            searchList?.refreshComplete(searchData?.itemCount ?: 0)
            resultAdapter?.notifyDataSetChanged()
            // An empty list, including after a failed request, shows the no-result message.
            if(this.searchData?.itemCount == 0){
                setMessage(true, MediaInfoHolder.getResourceString(R.string.NO_RESULT))
            }
        }
    }

    /**
     * Redraws both lists on the UI thread. A queue change counts only when the current track
     * source equals "ZentaliaSpotify", ignoring case, while track source and metadata changes
     * always trigger a redraw.
     */
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if("ZentaliaSpotify".equals(MediaInfoHolder.trackSource, true)){
                handler.post {
                    historyAdapter?.notifyDataSetChanged()
                    resultAdapter?.notifyDataSetChanged()
                }
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED ||
            notification.type == LPNotificationType.META_DATA_CHANGED) {
            handler.post {
                historyAdapter?.notifyDataSetChanged()
                resultAdapter?.notifyDataSetChanged()
            }
        }
    }
}
