package com.galsaza.view.pagesmsccontent.search.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.search.adapter.SearchResultAdapter
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import com.galsaza.view.pagesmsccontent.search.utils.SearchTidal
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

/**
 * Every result of one service for the current search (the group whose header was tapped on the
 * results page): the service's name as title, then its results of the current type. Scrolling
 * to the end loads the next page where the service pages its results (TIDAL).
 */
class FragSearchAllResult : SearchBaseFragment(R.layout.frag_search_all_result) {

    private lateinit var resultAdapter: SearchResultAdapter
    private var recyclerView: RecyclerView? = null
    private val disposables = CompositeDisposable()
    private var loading = false
    private var hasMore = true

    override fun initView() {
        val root = getRootView() ?: return
        root.findViewById<TextView?>(R.id.tv_title)?.text = viewModel.getSourceTitle()
        root.findViewById<View?>(R.id.iv_back)?.setOnClickListener { navigateBack() }
        recyclerView = root.findViewById(R.id.recyclerView)
        resultAdapter = SearchResultAdapter(mutableListOf())
        resultAdapter.setOnItemClickListener { _, _, position ->
            val item: SearchItem = resultAdapter.getItem(position)
            item.playIndex = position
            if (!item.isSeeMore()) {
                viewModel.addIntoSearchHistory(item.covert2LPPlayMusicList())
            }
            playSearchItem(item, position)
        }
        resultAdapter.setOnItemChildClickListener { _, _, position ->
            onSearchItemClick(resultAdapter.getItem(position), position)
        }
        recyclerView?.adapter = resultAdapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val manager = rv.layoutManager as? LinearLayoutManager ?: return
                if (dy > 0 && manager.findLastVisibleItemPosition() >= resultAdapter.itemCount - 1) {
                    loadMore()
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun loadData() {
        resultAdapter.setList(viewModel.getAllSearchResult().toMutableList())
    }

    override fun refreshResults() {
        notifyAdapterChanged(resultAdapter)
    }

    /** The next page, from the offset the service has reached. */
    private fun loadMore() {
        if (loading || !hasMore) return
        val next: Flowable<List<SearchItem>> = when (viewModel.searchSource) {
            "Tidal" -> SearchTidal.loadMore(SearchTidal.page)
            else -> return
        }
        loading = true
        disposables.add(next.subscribe({ items ->
            if (items.isEmpty()) hasMore = false
            resultAdapter.addData(items)
            // A page arrives as one emission; the next scroll may ask for the one after.
            loading = false
        }, {
            loading = false
            hasMore = false
        }, {
            loading = false
            hasMore = false
        }))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
