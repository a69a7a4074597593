/*
 * Shows the full favorites list for one media source, starting from the list given to the
 * constructor and loading further pages as the user scrolls. loadData sets the title from the
 * source's catalog name and posts the initial list through onListLoaded. The load-more listener
 * calls requestFavorites, whose result comes back through ListCallback into the same path.
 * applyList chooses between adding and appending by isLoadMore, then refreshes the recycler view
 * and rechecks whether more pages exist.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.MusicListAdapter
import app.musiclist2.MusicListCallback
import app.ui.UiUtils

import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.galsaza.action.lpmusiclibrary.LPMSFavoriteManager
import com.galsaza.triangle.R
import com.galsaza.view.pagesmsccontent.search.utils.SourceCatalog

import callback.AdapterCallback

import player.host.MediaInfoHolder

import recycler.HeaderFooterAdapter

class FragFavoriteSeeAll(private val playList: LPPlayMusicList?) : BaseFragment() {
    private var backButton: View? = null
    private var emptyView: View? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null

    private var listAdapter: MusicListAdapter? = null
    private var recyclerAdapter: HeaderFooterAdapter? = null
    /**
     * Starts false so the constructor list is added with addList. requestFavorites sets it to true
     * and nothing here sets it back, so every later result is appended.
     */
    private var isLoadMore: Boolean = false

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private fun onBackClick(view: View) {
        FragmentUtils.popTopFragment(this)
    }

    //获取音乐资源库的收藏列表
    private fun requestFavorites() {
        isLoadMore = true
        // The media source in the initial list's header selects which favorites to page. A null
        // playList or header passes null here and to hasMoreFavorites.
        LPMSFavoriteManager.loadMoreFavorites(playList?.header?.mediaSource, ListCallback(this))
    }

    private fun applyList(list: LPPlayMusicList?) {
        if (isLoadMore) {
            listAdapter?.appendToFirstList(list)
        } else {
            listAdapter?.addList(list)
        }
        // Runs after the add or append, so the count passed already includes the new items. When
        // listAdapter is null, 0 is passed.
        recyclerView?.refreshComplete(listAdapter?.itemCount ?: 0)
        recyclerAdapter?.notifyDataSetChanged()
        // Load-more stays enabled only while hasMoreFavorites reports more for this source. It is
        // rechecked after every batch, including the first.
        updateLoadMoreState()

        // If listAdapter is null, null == 0 is false and the empty view is hidden.
        if (listAdapter?.itemCount == 0) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    private fun refreshAdapter() {
        recyclerAdapter?.notifyDataSetChanged()
    }

    override fun loadData() {
        // The title is found by indexing sourceNames with the value getSourceForProvider returns
        // for the list's media source.
        titleView?.text = SourceCatalog.sourceNames[SourceCatalog.
            getSourceForProvider(playList?.header?.mediaSource)]
        // The constructor list takes the same posted path as later pages, so it is also applied on
        // the main thread, while isLoadMore is still false.
        onListLoaded(playList)
    }

    override fun initData() {
        backButton?.setOnClickListener(::onBackClick)
        // Each load-more trigger from the recycler view starts one requestFavorites call.
        recyclerView?.setOnLoadMoreListener { requestFavorites() }
    }

    override fun initView() {
        backButton = rootView.findViewById(R.id.favorite_header_back)
        titleView = rootView.findViewById(R.id.favorite_header_title)
        recyclerView = rootView.findViewById(R.id.favorite_mix_list)
        emptyView = rootView.findViewById(R.id.favorite_mix_list_empty)

        val adapter = MusicListAdapter(AdapterCallback(this), "Normal List")
        listAdapter = adapter
        recyclerAdapter = HeaderFooterAdapter(adapter)
        recyclerView?.layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)
        recyclerView?.setAdapter(recyclerAdapter)
        recyclerView?.setPullRefreshEnabled(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onListLoaded(list: LPPlayMusicList?) {
        mainHandler.post {
            applyList(list)
        }
    }

    fun updateLoadMoreState() {
        recyclerView?.setLoadMoreEnabled(
                LPMSFavoriteManager.hasMoreFavorites(playList?.header?.mediaSource)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED ||
                notification.type == LPNotificationType.TRACK_SOURCE_CHANGED ||
                notification.type == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postToMainThread(Runnable { refreshAdapter() })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_favorite_mix
    }

    // Hands the load-more result back to the fragment.
    class ListCallback(private val fragment: FragFavoriteSeeAll) : MusicListCallback {
        override fun onFailure(e: Exception?) {
            // A failed page passes null. applyList then still calls refreshComplete, notifies the
            // adapter, rechecks load-more and updates the empty view.
            fragment.onListLoaded(null)
        }

        override fun onSuccess(list: LPPlayMusicList) {
            fragment.onListLoaded(list)
        }

    }

}
