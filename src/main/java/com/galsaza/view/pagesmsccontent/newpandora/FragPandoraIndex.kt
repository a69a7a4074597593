/*
 * Shows the Pandora playlists as a grid and keeps that grid current. initView wraps a
 * PandoraGalleryAdapter in a HeaderFooterAdapter and attaches the wrapper to the RecyclerView.
 * loadData fetches the playlists once from PandoraAccountStore, and success and error both end in
 * onPlaylistsLoaded, which fills the inner adapter and refreshes through the wrapper on the main
 * thread. Between onStart and onStop the fragment listens on EventBus for TabletEvent to recompute
 * the grid's column count, while playback notifications trigger full redraws.
 */
package com.galsaza.view.pagesmsccontent.newpandora

import adapt.AdaptRootHost
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import playlist.PlaylistCallback
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import com.galsaza.triangle.R
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import pandora.gallery.PandoraGalleryAdapter
import player.host.MediaInfoHolder
import org.greenrobot.eventbus.ThreadMode
import app.pandora3.PandoraAccountStore
import recycler.HeaderFooterAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Open so that subclasses can reuse the playlist screen; getAdaptRootView hands the
 * contentContainer view to AdaptRootHost.
 */
open class FragPandoraIndex : FragPandoraBase(), AdaptRootHost {

    private var backButton: View? = null
    private var titleView: TextView? = null
    private var settingButton: View? = null
    private var recyclerView: LPRecyclerView? = null
    private var adapter: PandoraGalleryAdapter? = null
    /**
     * This is the adapter the RecyclerView actually holds, so every change notification goes
     * through it and not through the inner gallery adapter.
     */
    private var wrapperAdapter: HeaderFooterAdapter? = null
    /**
     * Bound to the main looper, so UI updates from the fetch callback and from updateMediaInfo are
     * posted here whatever thread those calls arrive on.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.frag_new_pandora_index

    override fun initView() {
        backButton = rootView.findViewById(R.id.pandora_header_back)
        titleView = rootView.findViewById(R.id.pandora_header_title)
        settingButton = rootView.findViewById(R.id.pandora_setting_btn)
        recyclerView = rootView.findViewById(R.id.frag_pandora_index_rv)
        setMessageView(rootView.findViewById<TextView>(R.id.empty_dec))

        val galleryAdapter = PandoraGalleryAdapter(this)
        adapter = galleryAdapter
        // Items come from galleryAdapter; the wrapper only adds header and footer slots around
        // them.
        wrapperAdapter = HeaderFooterAdapter(galleryAdapter)

        // Use tablet-aware span count
        recyclerView?.layoutManager = GridLayoutManager(MediaInfoHolder.appContext, TabletUtils.getSpanCount())
        recyclerView?.adapter = wrapperAdapter
        // The full list arrives in a single fetchPlayLists callback, so paging stays off.
        recyclerView?.setLoadMoreEnabled(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        backButton?.setOnClickListener { onBackClick(it) }
        settingButton?.setOnClickListener { onSettingClick(it) }
    }

    override fun loadData() {
        loadPlaylists()
    }

    private fun loadPlaylists() {
        showLoadingView()
        // onError passes null, so a failed fetch leaves the grid empty and shows the no-result
        // message rather than an error screen.
        PandoraAccountStore.fetchPlayLists(object : PlaylistCallback {
            override fun onSuccess(play: List<LPPlayMusicList>?) {
                onPlaylistsLoaded(play)
            }

            override fun onError(error: Exception?) {
                onPlaylistsLoaded(null)
            }
        })
    }

    private fun onBackClick(view: View) {
        val activity = getActivity()
        // Inside the alarm music picker this page is the entry point, so back closes the whole
        // activity; anywhere else it only pops this fragment.
        if (null != activity && activity is AlarmMusicSelectActivity) {
            activity.finish()
        } else {
            FragmentUtils.popTopFragment(this)
        }
    }

    private fun onSettingClick(view: View) {
        FragmentUtils.replaceFragment(this, FragPandoraSetting(), true)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onPlaylistsLoaded(play: List<LPPlayMusicList>?) {
        // The loading view is dismissed on the calling thread right away; only the data swap and
        // refresh are posted.
        dismissLoadingView()
        handler.post {
            adapter?.setData(play)
            wrapperAdapter?.notifyDataSetChanged()
            // The message shows only when the count is exactly 0; if adapter were null the
            // comparison is null == 0, which is false, so no message appears.
            setMessage(adapter?.getItemCount() == 0, MediaInfoHolder.getResourceString(R.string.lpms_No_result))
        }
    }

    override fun getAdaptRootView(): View? = rootView.findViewById(R.id.contentContainer)

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so TabletEvent is handled only while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onSubscribeEvent(event: TabletEvent) {
        // Only the grid's column count changes; the data is not reloaded.
        TabletUtils.updateSpanCount(recyclerView)
    }

    /**
     * Handle playback events — refresh adapter when the queue, track source or metadata changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        val type = notification.type
        if (type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            // Queue changes matter only for Pandora playback; the comparison ignores case, so
            // "PANDORA" also matches.
            if ("Pandora".equals(MediaInfoHolder.trackSource, ignoreCase = true)) {
                handler.post { refreshAdapter() }
            }
        } else if (type == LPNotificationType.TRACK_SOURCE_CHANGED ||
            type == LPNotificationType.META_DATA_CHANGED
        ) {
            // Source and metadata changes refresh the grid for any source, because the highlighted
            // item may change even when playback leaves Pandora.
            handler.post { refreshAdapterForMetadata() }
        }
    }

    private fun refreshAdapter() {
        wrapperAdapter?.notifyDataSetChanged()
    }

    /**
     * Same full refresh as refreshAdapter, kept as a separate entry point for metadata events.
     */
    private fun refreshAdapterForMetadata() {
        wrapperAdapter?.notifyDataSetChanged()
    }
}
