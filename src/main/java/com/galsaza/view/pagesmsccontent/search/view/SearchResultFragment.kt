/*
 * Runs a search through the shared view model and shows the results as groups under header rows,
 * placing each arriving group in pinyin order of its header. startSearch empties the list, drops
 * the previous subscription and subscribes again, and each emitted group is inserted at the index
 * from findInsertPosition. Handler timers then stop the refresh spinner and switch the empty view
 * back on. A tap on a header opens the full result page for that source. A tap on an item works
 * out its index inside its group with countItemsAfterHeader and plays it. setupAdapter must run
 * from initView before startSearch, because resultAdapter is lateinit.
 */
package com.galsaza.view.pagesmsccontent.search.view

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zentalia.baseui.FragmentUtils
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.search.adapter.SearchResultAdapter
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import app.lang.ThemeUtils
import app.settings.FeatureFlags

class SearchResultFragment : SearchBaseFragment(R.layout.frag_search_result) {

    lateinit var resultAdapter: SearchResultAdapter

    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null

    /**
     * Holds the current search subscription and is cleared on each new search and in onDestroy.
     */
    private val disposables = CompositeDisposable()

    @SuppressLint("NotifyDataSetChanged")
    fun startSearch() {
        // With an empty key nothing changes: no spinner is shown and the old results stay.
        if (viewModel.searchKey.isEmpty()) return
        refreshLayout?.isRefreshing = true
        // The empty view is off while loading, so "no result" is not shown before the first group
        // arrives.
        resultAdapter.setUseEmpty(false)
        resultAdapter.setList(mutableListOf())
        // Disposing the previous search keeps late groups from an older query from being added to
        // the new list.
        disposables.clear()
        disposables.add(
            viewModel.startSearch().filter { isVisible }.subscribe { playMusicList ->
                if (!playMusicList.isNullOrEmpty()) {
                    // playMusicList is non-empty here, which findInsertPosition needs because it
                    // reads element 0.
                    val index: Int = findInsertPosition(playMusicList)
                    resultAdapter.addData(index, playMusicList)
                    recyclerView?.scrollToPosition(0)
                }
                // The spinner stays 2000 ms if nothing is shown yet, and 500 ms once rows exist.
                val delay = if (resultAdapter.itemCount == 0) 2000L else 500L
                // This removes everything pending on the handler, so each group restarts both
                // timers and they count from the last group received.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ refreshLayout?.isRefreshing = false }, delay)
                // 3200 ms after the last group the empty view is switched back on, so "no result"
                // can appear only then.
                handler.postDelayed({
                    resultAdapter.setUseEmpty(true)
                    resultAdapter.notifyDataSetChanged()
                }, 3200L)
            }
        )
    }

    override fun refreshResults() {
        notifyAdapterChanged(resultAdapter)
    }

    // Position before the first trailing header whose pinyin sorts after the new group's header
    private fun findInsertPosition(playMusicList: List<SearchItem>): Int {
        val myLocale = Locale.getDefault()
        // A null header pinyin becomes an empty string, which sorts before every non-empty pinyin.
        val title = playMusicList[0].headerPinyin?.uppercase(myLocale).orEmpty()
        var index = resultAdapter.data.size
        // Headers are scanned from the end. Example: with headers A, C and E and a new title D, E
        // is greater so index moves to E's position, then C is smaller and the scan stops, so the
        // group goes before E. Because an equal title is not smaller, the new group goes after
        // existing groups with the same title, and a title after every header keeps data.size,
        // which appends it.
        for (header in resultAdapter.data.filter { it.isHeader }.reversed()) {
            val pinyin = header.headerPinyin?.uppercase(myLocale).orEmpty()
            if (title < pinyin) index = resultAdapter.getItemPosition(header)
            else break
        }
        return index
    }

    /**
     * Returns how many rows lie between position and the nearest header at or above it. For a
     * header at 3 and an item at 6 this is 2, and for the header itself it is -1. With no header
     * above, position itself is returned.
     */
    private fun countItemsAfterHeader(adapterPosition: Int): Int {
        for (i in adapterPosition downTo 0) {
            val item = resultAdapter.getItemOrNull(i)
            if (item?.isHeader == true) return (adapterPosition - i - 1)
        }
        return adapterPosition.coerceAtLeast(-1)
    }

    private fun setupAdapter() {
        resultAdapter = SearchResultAdapter(mutableListOf())
        resultAdapter.setOnItemChildClickListener { _, _, position ->
            val item = resultAdapter.getItem(position)
            if (item.isHeader) {
                // The chosen source and cached NAS result are stored in the shared view model
                // before the all-results page replaces the root fragment.
                viewModel.searchSource = item.headerType!!
                viewModel.nasCacheResult = item.nasCacheResult
                FragmentUtils.replaceFragment(FragmentUtils.findRootFragment(this), FragSearchAllResult(), true)
            } else {
                val playIndex = countItemsAfterHeader(position)
                onSearchItemClick(item, playIndex)
            }
        }

        resultAdapter.setOnItemClickListener { _, _, position ->
            val item: SearchItem = resultAdapter.getItem(position)
            if (item.isHeader) return@setOnItemClickListener
            // For song searches the index is counted within the item's group, and otherwise the
            // raw adapter position is used.
            val playIndex = if (viewModel.isSearchSong()) countItemsAfterHeader(position) else position
            item.playIndex = playIndex
            if (!item.isSeeMore()) {
                // "See more" rows are played but never added to the search history.
                viewModel.addIntoSearchHistory(item.covert2LPPlayMusicList())
            }
            playSearchItem(item, playIndex)
        }

        recyclerView?.adapter = resultAdapter
        recyclerView?.itemAnimator = null
        resultAdapter.setEmptyView(R.layout.layout_empty_adapter)
        val emptyView = resultAdapter.emptyLayout
        emptyView?.findViewById<TextView?>(R.id.search_no_result)?.text = ThemeUtils.getLocalizedText("search_No_search_result")
        refreshLayout?.isRefreshing = false
        // Pull-to-refresh is disabled, so the spinner is only set from code and this listener
        // fires only if refreshing is enabled again.
        refreshLayout?.isEnabled = false
        refreshLayout?.setOnRefreshListener { startSearch() }
    }

    override fun initView() {
        recyclerView = getRootView()?.findViewById<RecyclerView?>(R.id.recyclerView)
        refreshLayout = getRootView()?.findViewById<SwipeRefreshLayout?>(R.id.refresh)
        setupAdapter()
    }

    override fun loadData() {}
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        updateAppLan()
        // Rows are redrawn on resume so that they reflect any state that changed while the
        // fragment was paused.
        resultAdapter.notifyDataSetChanged()
    }

    override fun updateAppLan() {
        super.updateAppLan()
        // Runs only when language switching is enabled, and it rewrites the "no result" text.
        if(FeatureFlags.sLanSwitchEnabled)
        {
            val emptyView = resultAdapter.emptyLayout
            emptyView?.findViewById<TextView?>(R.id.search_no_result)?.text = ThemeUtils.getLocalizedText("search_No_search_result")
        }

    }
}
