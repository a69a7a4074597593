/*
 * Shows the stations from StationCatalog as a grid and keeps the grid redrawn. initView builds the
 * adapter chain, a StationAdapter wrapped in a HeaderFooterAdapter, and loadData pushes the
 * catalog into it through showStations. Every adapter update is posted to a main-looper handler,
 * and the grid re-adapts to tablet events received over EventBus while the fragment is started.
 * Playback notifications trigger a full redraw of the wrapper adapter.
 */
package com.zentalia.lpmsradioparadiseui.page

import adapter.StationAdapter
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.galsaza.triangle.R
import app.ids.IdGroupD
import app.ids.IdGroupF
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import org.greenrobot.eventbus.ThreadMode
import player.host.MediaInfoHolder
import stations.StationCatalog
import org.greenrobot.eventbus.Subscribe
import recycler.HeaderFooterAdapter

open class FragRadioParadiseIndex : BaseFragment() {
    private var backButton: View? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null
    private var dataAdapter: StationAdapter? = null
    private var wrapperAdapter: HeaderFooterAdapter? = null
    /**
     * Bound to the main looper, so each Runnable posted here runs on the UI thread whatever thread
     * posted it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun loadStations() {
        // Reads the catalog directly; the list is applied to the adapter later, on the main
        // thread.
        showStations(StationCatalog.getStations())
    }

    /**
     * Prefers removal through the media host when it is ready and non-null; otherwise pops the top
     * fragment.
     */
    private fun onBackClick(view: View) {
        if (MediaInfoHolder.ready) {
            val host = MediaInfoHolder.host
            if (host != null) {
                host.removeFragment(this)
                return
            }
        }
        FragmentUtils.popTopFragment(this)
    }

    override fun loadData() {
        loadStations()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        if (backButton != null) {
            backButton?.setOnClickListener(View.OnClickListener { onBackClick(it) })
        }
    }

    override fun initView() {
        backButton = rootView.findViewById<View?>(R.id.back)
        titleView = rootView.findViewById<View?>(R.id.title) as TextView?
        recyclerView = rootView.findViewById<View?>(R.id.list) as LPRecyclerView?
        val emptyMessageView = rootView.findViewById<View?>(R.id.message) as TextView?
        setMessageView(emptyMessageView)
        // The RecyclerView displays the wrapper, so data goes to dataAdapter while change
        // notifications go to wrapperAdapter.
        val stationAdapter = StationAdapter(this)
        dataAdapter = stationAdapter
        wrapperAdapter = HeaderFooterAdapter(stationAdapter)
        // The column count comes from StationCatalog; loading more and pull-to-refresh are turned
        // off because the list is only filled through showStations.
        recyclerView?.setLayoutManager(GridLayoutManager(MediaInfoHolder.appContext, StationCatalog.getSpanCount()))
        recyclerView?.setAdapter(wrapperAdapter)
        recyclerView?.setLoadMoreEnabled(false)
        recyclerView?.setPullRefreshEnabled(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showStations(stations: MutableList<out LPPlayMusicList>?) {
        mainHandler.post(Runnable {
            if (dataAdapter != null) {
                dataAdapter?.setStations(stations)
            }
            if (wrapperAdapter != null) {
                wrapperAdapter?.notifyDataSetChanged()
            }
            // The empty message is shown when the adapter holds zero items after the update, and
            // hidden otherwise, including when no adapter exists.
            setMessage(dataAdapter != null && dataAdapter!!.getItemCount() == 0, MediaInfoHolder.getResourceString(
                IdGroupF.firstId))
        })
    }

    override fun getLayoutId(): Int {
        return IdGroupD.firstId
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so TabletEvent is received only between onStart
        // and onStop.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onSubscribeEvent(event: TabletEvent) {
        // Delivered on the main thread, so the recycler view can be re-adapted directly here.
        TabletUtils.adaptRecyclerView(recyclerView)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // A queue change redraws only while the current track source is RadioParadise, compared
        // ignoring case; a source or metadata change redraws whatever the source.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("RadioParadise".equals(MediaInfoHolder.trackSource, ignoreCase = true)) {
                mainHandler.post(Runnable {
                    if (wrapperAdapter != null) {
                        wrapperAdapter?.notifyDataSetChanged()
                    }
                })
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(Runnable {
                if (wrapperAdapter != null) {
                    wrapperAdapter?.notifyDataSetChanged()
                }
            })
        }
    }
}
