/*
 * Shows the user's recent searches in a list with a localized header, a Clear footer that is
 * present only while the list has entries, and a localized empty view. The view model's
 * historyList LiveData drives the list: each emission refills the local contents list that was
 * handed to the adapter, adjusts the footer and redraws. initView must look up the RecyclerView
 * before initSearchHistory attaches the adapter. updateAppLan, called from onResume, reads the
 * lateinit adapter, so initView has to have run first. Notifications of types 9 and 10 reload the
 * history from the view model, while type 7 and some playback notifications only redraw the rows.
 */
package com.galsaza.view.pagesmsccontent.search.view

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.zentalia.observer.LPMSNotification
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.search.adapter.SearchHistoryAdapter
import app.favorites2.PlayMusicListFactory
import app.lang.ThemeUtils
import app.settings.FeatureFlags
import app.ui.UiUtils

class SearchHistoryFragment : SearchBaseFragment(R.layout.frag_search_history) {

    /**
     * Assigned in initSearchHistory; any member that touches it before initView runs throws.
     */
    lateinit var adapter: SearchHistoryAdapter

    private var recyclerView: RecyclerView? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun initSearchHistory() {
        // The observer below clears and refills this same list object, which is the one passed to
        // the adapter's constructor.
        val contents = mutableListOf<ContentBean>()
        adapter = SearchHistoryAdapter(contents)
        val container = getRootView() as ViewGroup
        val header = layoutInflater.inflate(R.layout.search_adapter_head, container, false)
        val historyData = viewModel.historyList
        // The fragment is the lifecycle owner, so emissions are delivered only while it is active,
        // and on the main thread.
        historyData.observe(this) {
            contents.clear()
            contents.addAll(it)

            if (contents.isNotEmpty()) {
                // Each non-empty emission reaches this point, and the count check keeps a second
                // Clear footer from being added on later updates.
                if (adapter.footerLayoutCount == 0) {
                    val footer = layoutInflater.inflate(R.layout.search_adapter_foot, container, false)
                    val clearBtn = footer.findViewById<Button>(R.id.bt_clear)!!
                    clearBtn.setOnClickListener {
                        viewModel.clearSearchHistory()
                        // The shown list is emptied at once, without waiting for a new history
                        // emission.
                        adapter.setList(mutableListOf())
                    }
                    adapter.addFooterView(footer)
                    val btClear = footer.findViewById<Button>(R.id.bt_clear)
                    btClear?.text = ThemeUtils.getLocalizedText("search_Clear_recent_searches")
                }
            } else {
                // With no history the footer is dropped, so no Clear button shows over the empty
                // view.
                adapter.removeAllFooterView()
            }
            adapter.notifyDataSetChanged()
        }
        recyclerView?.adapter = adapter
        // The empty layout exists only after setEmptyView, so its texts are set after this call.
        // updateAppLan later sets the second text from a different key.
        adapter.setEmptyView(R.layout.layout_search_empty)
        val emptyView = adapter.emptyLayout
        val empty = emptyView?.findViewById<TextView>(R.id.search_msg)
        empty?.text = ThemeUtils.getLocalizedText("search_Find_your_favorite_music")
        val emptyView2 = adapter.emptyLayout
        val empty2 = emptyView2?.findViewById<TextView>(R.id.search_msg_2)
        empty2?.text = ThemeUtils.getLocalizedText("search_Search_for_song__playlist__artist__album__station_or_podcast_")
        adapter.addHeaderView(header)
        val title = header.findViewById<TextView>(R.id.search_history_recent_searches)
        title?.text = ThemeUtils.getLocalizedText("search_Recent_searches")
        adapter.setOnItemClickListener { _, _, position ->
            playContent(adapter.getItem(position))
        }

        // Only taps on iv_delete reach the child click listener below.
        adapter.addChildClickViewIds(R.id.iv_delete)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // If parseBaseList returns null, null is passed on to removeSearchHistory.
            viewModel.removeSearchHistory(PlayMusicListFactory.parseBaseList(item)?.toLPPLayMusicList())
        }
        // postValue delivers asynchronously on the main thread, so the observer registered above
        // receives this first load.
        viewModel.historyList.postValue(viewModel.getSearchHistory())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshResults() {
        // Posted to the main thread so this call works from any thread.
        UiUtils.postToMainThread {adapter.notifyDataSetChanged()}
    }

    override fun initView() {
        recyclerView = getRootView()?.findViewById<RecyclerView?>(R.id.recyclerView)
        initSearchHistory()
    }

    override fun loadData() {}
    override fun onResume() {
        super.onResume()
        updateAppLan()
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun refreshUI(lpmsNotification: LPMSNotification?) {
        if (lpmsNotification != null) {
            when (lpmsNotification.getType()) {
                // Types 9 and 10 reload the whole history through the LiveData, while type 7 only
                // redraws the existing rows.
                9, 10 -> viewModel.historyList.postValue(
                    viewModel.getSearchHistory()
                )
                7 -> {
                    UiUtils.postToMainThread {
                        adapter.notifyDataSetChanged()
                    }
                }

                else -> {}
            }
        }
    }

    override fun updateAppLan() {
        super.updateAppLan()
        // Runs only when language switching is enabled, and it rewrites the empty-view texts set
        // in initSearchHistory.
        if(FeatureFlags.sLanSwitchEnabled)
        {
            val emptyView = adapter.emptyLayout
            val empty = emptyView?.findViewById<TextView>(R.id.search_msg)
            empty?.text = ThemeUtils.getLocalizedText("search_Find_your_favorite_music")
            val emptyView2 = adapter.emptyLayout
            val empty2 = emptyView2?.findViewById<TextView>(R.id.search_msg_2)
            empty2?.text = ThemeUtils.getLocalizedText("search_Easily_search_for_songs__playlists__artists__albums__stations__and_podcasts_")
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(lpNotification: LPNotification) {
        when (lpNotification.getType()) {
            // These three playback changes only redraw the rows, and the data is not reloaded.
            LPNotificationType.CURRENT_QUEUE_CHANGED, LPNotificationType.TRACK_SOURCE_CHANGED, LPNotificationType.META_DATA_CHANGED -> {
                UiUtils.postToMainThread {adapter.notifyDataSetChanged()}
            }
            else -> {
            }
        }
    }
}
