/*
 * Shows one favorites list in a recycler view, chosen by a list type and titled by a string from
 * the caller. Callers set both through setListType and setTitle before loadData reads them.
 * loadData asks LPMSFavoriteManager for the list. Both success and failure go to onListLoaded,
 * which posts applyList to the main thread to fill the adapter and toggle the empty view. Only
 * three playback notification types trigger work, and they just redraw the rows already loaded.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.MusicListAdapter
import app.lang.ThemeUtils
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

import callback.AdapterCallback

import player.host.MediaInfoHolder

import recycler.HeaderFooterAdapter

class FragFavoriteMix : BaseFragment() {
    private var backButton: View? = null
    private var emptyView: View? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null

    private var listAdapter: MusicListAdapter? = null
    private var recyclerAdapter: HeaderFooterAdapter? = null

    private var listType: Int = 0
    /**
     * Shown as the title if setTitle is not called before loadData.
     */
    private var title = "0"

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private fun loadFavoriteList() {
        // The loading view is dismissed only in applyList, so both callback paths must reach
        // onListLoaded to clear it.
        showLoadingView()
        LPMSFavoriteManager.getFavoriteList(listType, object : MusicListCallback {
            override fun onFailure(e: Exception?) {
                // Failure is passed on as a null list so the loading view is still dismissed and
                // the empty-state check still runs.
                onListLoaded(null)
            }

            override fun onSuccess(list: LPPlayMusicList) {
                onListLoaded(list)
            }
        })
    }

    private fun onBackClick(view: View) {
        FragmentUtils.popTopFragment(this)
    }

    private fun applyList(list: LPPlayMusicList?) {
        dismissLoadingView()
        listAdapter?.addList(list)
        // The change notice goes to the wrapping HeaderFooterAdapter because that is the adapter
        // attached to the recycler view; the items themselves live in listAdapter.
        recyclerAdapter?.notifyDataSetChanged()

        // If listAdapter is null, the comparison is null == 0, which is false, so the empty view
        // is hidden. An adapter holding zero items shows it.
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
        titleView?.text = title
        loadFavoriteList()
    }

    override fun initData() {
        backButton?.setOnClickListener(::onBackClick)
    }

    override fun initView() {
        backButton = rootView.findViewById(R.id.favorite_header_back)
        titleView = rootView.findViewById(R.id.favorite_header_title)
        recyclerView = rootView.findViewById(R.id.favorite_mix_list)

        rootView.findViewById<TextView>(R.id.favorite_mix_empty_tips1)?.setText(
                ThemeUtils.getLocalizedText("NewFavorite_Play_some_music_first"))
        rootView.findViewById<TextView>(R.id.favorite_mix_empty_tips2)?.setText(
                ThemeUtils.getLocalizedText("NewFavorite_Your_favorite_song__playlist__station_will_show_here"))
        emptyView = rootView.findViewById(R.id.favorite_mix_list_empty)

        // The music adapter is wrapped by HeaderFooterAdapter, and the wrapper is what the
        // recycler view displays. Load-more and pull-to-refresh are both turned off because this
        // list is fetched in a single request.
        val adapter = MusicListAdapter(AdapterCallback(this), "Mix List")
        listAdapter = adapter
        recyclerAdapter = HeaderFooterAdapter(adapter)
        recyclerView?.layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)
        recyclerView?.setAdapter(recyclerAdapter)
        recyclerView?.setLoadMoreEnabled(false)
        recyclerView?.setPullRefreshEnabled(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onListLoaded(list: LPPlayMusicList?) {
        // Posting to a main-looper handler lets the callbacks arrive on any thread while views are
        // only touched on the main thread.
        mainHandler.post {
            applyList(list)
        }
    }

    fun setListType(listType: Int) {
        this.listType = listType
    }

    fun setTitle(title: String) {
        this.title = title
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // Any other notification type is ignored. These three only redraw the rows already in the
        // adapter and never request the list again.
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED ||
                notification.type == LPNotificationType.TRACK_SOURCE_CHANGED ||
                notification.type == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postToMainThread(Runnable { refreshAdapter() })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_favorite_mix
    }

}
