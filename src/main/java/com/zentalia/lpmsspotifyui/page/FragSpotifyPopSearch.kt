/*
 * Shows a search page over the fixed music list passed in, re-filtering it on every edit of the
 * search box. Each edit trims the text into the keyword and runs SearchResultBuilder over the
 * list. The result goes to a PlaylistAdapter that is wrapped in a HeaderFooterAdapter, and that
 * wrapper is what the recycler view shows. Spotify notifications of certain types drop the
 * matching track from the shown results. Queue, track-source and metadata changes only redraw the
 * list. The listeners set up in initData use views looked up in initView, and any view that is
 * null is skipped through safe calls.
 */
package com.zentalia.lpmsspotifyui.page

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.home.holder.HomeViewHolderFactory
import app.ui.UiUtils
import search.SearchResultBuilder
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.observer.LPMSNotification

import list.adapter.PlaylistAdapter
import player.host.MediaInfoHolder
import recycler.HeaderFooterAdapter
import com.galsaza.triangle.R

/**
 * Every search filters this list, and this class never reassigns it.
 */
class FragSpotifyPopSearch(private val musicList: LPPlayMusicList) : BaseFragment() {

    private var backButton: View? = null
    private var searchInput: EditText? = null
    private var clearButton: View? = null
    private var recyclerView: LPRecyclerView? = null

    private var listAdapter: PlaylistAdapter? = null
    private var adapter: HeaderFooterAdapter? = null
    /**
     * Holds the trimmed search text, or "" when the box is empty.
     */
    private var keyword: String = ""

    override fun getLayoutId(): Int = R.layout.frag_spotify_pop_search

    override fun initView() {
        backButton = rootView?.findViewById(R.id.searchBack)
        searchInput = rootView?.findViewById(R.id.searchInput)
        clearButton = rootView?.findViewById(R.id.searchClear)
        recyclerView = rootView?.findViewById(R.id.searchList)
        setMessageView(rootView?.findViewById<TextView>(R.id.messageText))

        val playlistAdapter = PlaylistAdapter(HomeViewHolderFactory(this, null), true)
        listAdapter = playlistAdapter
        // The recycler view holds this wrapper, so every refresh notifies the wrapper rather than
        // the inner playlist adapter.
        adapter = HeaderFooterAdapter(playlistAdapter)
        recyclerView?.setLayoutManager(LinearLayoutManager(MediaInfoHolder.appContext))
        recyclerView?.setAdapter(adapter)
        // Pull-refresh and load-more are off because each result is built in one pass from the
        // in-memory list.
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.setLoadMoreEnabled(false)
    }

    override fun initData() {
        backButton?.setOnClickListener(::onBackClicked)
        clearButton?.setOnClickListener(::onClearClicked)
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text hides the clear button with GONE, and any text shows it.
                setClearButtonVisible(s.isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
                // This runs on every edit, including setText("") from the clear button, so
                // clearing also re-runs the search with an empty keyword.
                onSearchText(s?.toString())
            }
        })
    }

    override fun loadData() {}

    override fun refreshUI(notification: LPMSNotification?) {
        // Notifications from any other source are ignored.
        if (notification == null || "ZentaliaSpotify" != notification.getSource()) return
        val spotifyPlayItem = JsonUtils.fromJson(
            notification.getPayload(),
            SpotifyPlayItem::class.java
        )
        if (spotifyPlayItem != null) {
            // Only these three type codes remove a track; any other type leaves the results
            // unchanged.
            if (arrayOf(2, 5, 1).contains(notification.getType())) {
                removeItem(spotifyPlayItem)
            }
        }
    }

    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            // A queue change only redraws while the current track source matches, compared
            // ignoring case.
            if ("ZentaliaSpotify".equals(MediaInfoHolder.trackSource, ignoreCase = true)) {
                UiUtils.postToMainThread { this.refreshAdapterOnQueueChanged() }
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postToMainThread { this.refreshAdapterOnMetaChanged() }
        }
    }

    private fun refreshAdapterAfterRemove() {
        adapter?.notifyDataSetChanged()
    }

    private fun refreshAdapterOnQueueChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun refreshAdapterOnMetaChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun onClearClicked(view: View?) {
        searchInput?.setText("")
    }

    private fun onBackClicked(view: View?) {
        UiUtils.hideKeyboard(activity)
        FragmentUtils.popTopFragment(this)
    }

    private fun onSearchText(text: String?) {
        // For example, "  jazz " becomes "jazz", and null or empty text becomes "".
        keyword = if (TextUtils.isEmpty(text)) "" else text!!.trim()
        applySearch()
    }

    private fun applySearch() {
        recyclerView?.requestLayout()
        // Clears any earlier no-results message before the list is rebuilt.
        setMessage(false, "")
        val list = SearchResultBuilder.build(keyword, musicList)
        showResults(list)
    }

    private fun showResults(list: LPPlayMusicList?) {
        // The adapter data holds at most one element: the built list, or nothing when the build
        // returns null.
        listAdapter?.setData(listOfNotNull(list))
        adapter?.notifyDataSetChanged()
        // When the adapter reports no items, the no-results text is shown in the message view.
        if (listAdapter?.getItemCount() == 0) {
            setMessage(true, MediaInfoHolder.getResourceString(R.string.noResults))
        }
    }

    private fun setClearButtonVisible(empty: Boolean) {
        clearButton?.setVisibility(if (empty) View.GONE else View.VISIBLE)
    }

    // Drops the track with the same id from the shown results.
    private fun removeItem(spotifyPlayItem: SpotifyPlayItem) {
        if (listAdapter?.getData() != null) {
            // Only the list inside the first data element is searched, and it is edited in place.
            val list = listAdapter?.getData()?.firstOrNull()?.getList()
            if (list != null) {
                var index = -1
                for (i in list.indices) {
                    // TextUtils.equals counts two nulls as equal, so an item with a null trackId
                    // matches the first entry whose trackId is also null.
                    if (TextUtils.equals(spotifyPlayItem.trackId, list[i]?.trackId)) {
                        index = i
                        // Only the first match is removed, so any later duplicates stay in the
                        // list.
                        break
                    }
                }
                if (index >= 0) {
                    list.removeAt(index)
                    // The redraw is posted to the main thread after the list has already been
                    // changed.
                    UiUtils.postToMainThread { this.refreshAdapterAfterRemove() }
                }
            }
        }
    }
}
