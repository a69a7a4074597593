/*
 * Shows Plex discover lists fetched by PlexServerConfig.loadDiscover, with back navigation, a
 * browse button that opens FragPlexIndex and an empty view that opens FragPlexSettings. initView
 * binds the views and builds the adapter, and initData wires the click handlers to them. loadData
 * disables the browse button and starts the request. Both callback outcomes go to showResults,
 * which refills the adapter on the main thread, toggles the empty view and re-enables browse when
 * the currently playing track is in the first list. refreshUI can also re-enable browse on a Plex
 * notification of type 6 when a server URL is set.
 */
package com.zentalia.lpmsplexui.page

import adapt.AdaptRootHost
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.DataCallback
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.observer.LPMSNotification
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import player.host.MediaInfoHolder
import app.playlist.PlaylistAdapter
import plex.PlexServerConfig
import com.galsaza.triangle.R
import app.ui.UiUtils
import ui.viewholder.ViewHolderFactory

class FragPlexDiscover : BaseFragment(), AdaptRootHost {
    private var backButton: View? = null
    private var browseButton: TextView? = null
    private var emptyView: View? = null

    private var recyclerView: RecyclerView? = null
    private var adapter: PlaylistAdapter? = null

    private var refreshPending = false

    override fun loadData() {
        // The loading view gets a 30 000 ms argument. Browse stays disabled until showResults
        // finds the playing track or refreshUI sees a non-empty server URL.
        showLoadingView(30 * 1000L)
        browseButton?.isEnabled = false
        PlexServerConfig.loadDiscover(object : DataCallback {
            override fun onError(e: Exception?) {
                // A failure is passed on as null, so the loading view is dismissed and the empty
                // view is shown, as with an empty result.
                showResults(null)
            }

            override fun onSuccess(musicLists: List<LPPlayMusicList>?) {
                showResults(musicLists)
            }
        })
    }

    override fun initData() {
        // Back prefers removing this fragment through the media host, which requires
        // MediaInfoHolder.ready and a non-null host. In every other case it falls back to popping
        // the fragment stack.
        backButton?.setOnClickListener { v: View? ->
            if (MediaInfoHolder.ready) {
                val h = MediaInfoHolder.host
                if (h != null) {
                    h.removeFragment(this)
                    return@setOnClickListener
                }
            }
            FragmentUtils.popTopFragment(this)
        }
        // When refreshPending is set, browse reloads the list; otherwise it replaces this page
        // with the Plex index page.
        browseButton?.setOnClickListener { v: View? ->
            if (refreshPending) {
                //刷新列表
                loadData()
            } else {
                FragmentUtils.popAndReplaceFragment(this, FragPlexIndex(), true, 1)
            }
        }
        // The empty view doubles as a shortcut to the Plex settings page.
        emptyView?.setOnClickListener { v: View? ->
            FragmentUtils.replaceFragment(this, FragPlexSettings(), true)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        backButton = rootView.findViewById(R.id.back_button)
        emptyView = rootView.findViewById(R.id.action_button)
        recyclerView = rootView.findViewById(R.id.discover_list)
        // The adapter and its layout manager are set up here. showResults only updates this
        // adapter and does not create it.
        adapter = PlaylistAdapter(ViewHolderFactory(this))
        adapter!!.setListName("Discover List")
        recyclerView?.layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)
        recyclerView?.adapter = adapter
        browseButton = rootView.findViewById(R.id.browse_button)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showResults(musicLists: List<LPPlayMusicList>?) {
        // The loading view is dismissed on the calling thread, while all adapter and view changes
        // are posted to the main thread.
        dismissLoadingView()
        UiUtils.postToMainThread {
            adapter?.setMusicLists(musicLists)
            adapter?.notifyDataSetChanged()
            val list: List<LPPlayItem>? =
                musicLists?.firstOrNull()?.list
            // Emptiness is judged on the first list only. For example, lists [A with 0 items, B
            // with 3 items] still show the empty view.
            if (list == null || list.isEmpty()) {
                emptyView?.visibility = View.VISIBLE
            } else {
                emptyView?.visibility = View.GONE
                // Browse is only ever enabled here, never disabled, so without a matching trackId
                // it keeps the state loadData left it in.
                musicLists?.firstOrNull()?.list?.forEach { item ->
                    if (PlexServerConfig.getPlayingTrackId() == item.trackId) {
                        browseButton?.isEnabled = true
                    }
                }
            }
        }
    }

    override fun getAdaptRootView(): View? {
        return rootView?.findViewById(R.id.adapt_root)
    }

    override fun getLayoutId(): Int {
        return if (TabletUtils.isTablet()) R.layout.frag_plex_discover else R.layout.frag_plex_discover
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshUI(notification: LPMSNotification?) {
        if (notification == null) return
        // Only Plex notifications of type 6 are handled; all others are ignored.
        if ("Plex" == notification.getSource() && notification.getType() == 6) {
            adapter?.notifyDataSetChanged()
            // A non-empty server URL is enough to enable browse, whatever the list contains.
            if (!TextUtils.isEmpty(PlexServerConfig.getServerUrl())) {
                browseButton?.isEnabled = true
            }
        }
    }
}
