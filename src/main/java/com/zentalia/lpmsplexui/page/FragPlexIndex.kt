/*
 * Browses Plex content in one of three modes, chosen by the setters: a root nested list when
 * neither playItem nor musicLists is set, an item page driven by playItem (optionally as a
 * playlist or collection), or an externally supplied list. initView reads those flags once to pick
 * the adapter's list name and a grid or linear layout. refreshList picks the data source, and
 * every result lands in showResults or showTips. The sort button opens settings in root mode and a
 * sort popup when the item supports sorting. EventBus registration lasts from onStart to onStop,
 * and refreshUI and updateMediaInfo reload or redraw on selected notifications.
 */
package com.zentalia.lpmsplexui.page

import recycler.HeaderFooterAdapter
import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import callback.DataCallback
import com.galsaza.triangle.R
import app.ui.UiUtils
import app.ui.popup.SelectionPopup
import app.playlist.PlaylistAdapter
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmsplex.bean.PlexPlayItem
import com.zentalia.lpmsplexui.bean.PlexNestedList
import com.zentalia.lpmsplexui.utils.PlexSourceUtil
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.observer.LPMSNotification
import com.zentalia.ixbenix.common.widget.tablet.TabletEvent
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils
import player.host.MediaInfoHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import plex.PlexPlayState
import plex.PlexServerConfig
import ui.viewholder.ViewHolderFactory

open class FragPlexIndex : FragPlexBase() {
    private var backButton: View? = null
    private var titleText: TextView? = null
    private var sortButton: ImageView? = null

    private var emptyView: View? = null
    /**
     * Both flags are set only through their setters. Where both are true, getTitleText and
     * refreshList treat the page as a playlist.
     */
    private var isPlaylist = false //是否是播放列表页面
    private var isCollection = false //是否是合集页面
    private var emptyIcon: ImageView? = null
    private var emptyTitle: TextView? = null
    private var emptyMessage: TextView? = null
    private var retryButton: Button? = null

    private var recyclerView: LPRecyclerView? = null
    private var adapter: PlaylistAdapter? = null
    private var wrapperAdapter: HeaderFooterAdapter? = null
    /**
     * When this is null and musicLists is also null, the page is in root mode.
     */
    private var playItem //当前选中的播放项
            : PlexPlayItem? = null
    private var loadMoreRequested = false
    private var musicLists: List<LPPlayMusicList>? = null
    /**
     * Set to true by setMusicList or computed in setPlayItem. initView uses a grid only when this
     * is true and the page is neither a playlist nor a collection.
     */
    private var showAsGallery = false
    /**
     * This callback is shared by the playlist, collection and item loads. An error dismisses the
     * loading view and shows an error tip with a retry button.
     */
    private val dataCallback = object : DataCallback {
        override fun onError(e: Exception?) {
            dismissLoadingView()
            showTips(
                R.mipmap.ic_error,
                MediaInfoHolder.getResourceString(R.string.load_error_title),
                MediaInfoHolder.getResourceString(R.string.load_error_message),
                true
            )
        }

        override fun onSuccess(list: List<LPPlayMusicList>?) {
            showResults(list)
        }
    }

    /**
     * The title is chosen in this order: playlists, collections, the item's track name, the first
     * list's header title, and finally "Plex".
     */
    private fun getTitleText(): String {
        return when {
            isPlaylist -> {
                MediaInfoHolder.getResourceString(R.string.playlists)
            }
            isCollection -> {
                MediaInfoHolder.getResourceString(R.string.collections)
            }
            else -> {
                playItem?.trackName ?: musicLists?.firstOrNull()?.header?.headTitle ?: "Plex"
            }
        }
    }

    /**
     * The view changes are posted to the main thread, so this can be called from any callback. The
     * retry button is shown only when isShowRetry is true.
     */
    private fun showTips(res: Int, title: String, message: String, isShowRetry: Boolean) {
        UiUtils.postToMainThread {
            emptyView?.visibility = View.VISIBLE
            emptyIcon?.setImageResource(res)
            emptyTitle?.text = title
            emptyMessage?.text = message
            retryButton?.visibility = if (isShowRetry) View.VISIBLE else View.GONE
        }
    }

    /**
     * This has no effect unless playItem supports sorting, so in root mode the sort button's
     * enabled state is left alone.
     */
    private fun setSortEnabled(en: Boolean) {
        if (playItem?.showSort() == true) sortButton?.isEnabled = en
    }

    override fun loadData() {
        // In root mode the button stays visible with its layout icon because it opens settings
        // there. Items that support sorting get the sort icon instead.
        if (playItem == null && musicLists == null) {
            sortButton?.visibility = View.VISIBLE
        } else if (playItem?.showSort() == true) {
            sortButton?.visibility = View.VISIBLE
            sortButton?.setImageResource(R.drawable.ic_sort)
        }
        refreshList()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // Removal through the media host is attempted only in root mode; nested pages always pop.
        backButton?.setOnClickListener { v: View? ->
            if (playItem == null && musicLists == null) {
                if (MediaInfoHolder.ready) {
                    val h = MediaInfoHolder.host
                    if (h != null) {
                        h.removeFragment(this)
                        return@setOnClickListener
                    }
                }
            }
            FragmentUtils.popTopFragment(this)
        }
        recyclerView?.setOnLoadMoreListener {
            loadMoreRequested = true
            refreshList()
        }
        // A chosen popup index is stored through PlexSourceUtil.setSortType, and the list is then
        // reloaded so applySort uses it.
        sortButton?.setOnClickListener { v: View? ->
            if (playItem == null && musicLists == null) {
                val settings = FragPlexSettings()
                // The settings page gets this fragment as its refresh target.
                settings.setRefreshTarget(this) //传递刷新函数
                FragmentUtils.replaceFragment(this, settings, true)
            } else if (playItem?.showSort() == true) {
                SelectionPopup.show(this, PlexSourceUtil.getSortOptions(playItem),
                    object : SelectionPopup.OnItemSelectedListener {
                        override fun onItemSelected(idx: Int) {
                            PlexSourceUtil.setSortType(playItem, idx)
                            refreshList()
                        }
                    })
            }
        }
        // The empty view is hidden before reloading, so a later failure or empty result shows it
        // again through showTips.
        retryButton?.setOnClickListener { v: View? ->
            emptyView?.visibility = View.GONE
            refreshList()
        }
    }

    override fun initView() {
        backButton = rootView.findViewById(R.id.back_button)
        titleText = rootView.findViewById(R.id.title_text)
        sortButton = rootView.findViewById(R.id.action_button)
        emptyView = rootView.findViewById(R.id.empty_view)
        emptyIcon = rootView.findViewById(R.id.empty_icon)
        emptyTitle = rootView.findViewById(R.id.empty_title)
        emptyMessage = rootView.findViewById(R.id.empty_message)
        retryButton = rootView.findViewById(R.id.retry_button)
        recyclerView = rootView.findViewById(R.id.item_list)
        this.setMessageView(rootView.findViewById<TextView>(R.id.message_view))
        adapter = PlaylistAdapter(ViewHolderFactory(this))
        // The list name follows the same mode checks as the layout choice below it.
        if (playItem == null && musicLists == null) {
            adapter!!.setListName("Nested List")
        } else if (showAsGallery && !isPlaylist && !isCollection) {
            adapter!!.setListName("Gallery List")
        } else {
            adapter!!.setListName("Normal List")
        }
        // The header/footer wrapper is what the RecyclerView displays, so change notifications go
        // through wrapperAdapter.
        wrapperAdapter = HeaderFooterAdapter(adapter)
        if (showAsGallery && !isPlaylist && !isCollection) {
            // The grid's span count comes from TabletUtils and is adjusted later by tablet events.
            recyclerView?.layoutManager =
                GridLayoutManager(MediaInfoHolder.appContext, TabletUtils.getSpanCount())
        } else {
            recyclerView?.layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)
        }
        recyclerView?.adapter = wrapperAdapter
        titleText?.text = getTitleText()
        // Load-more and pull-to-refresh are both turned off when the view is built.
        recyclerView?.setLoadMoreEnabled(false)
        recyclerView?.setPullRefreshEnabled(false)
    }

    fun refreshList() {
        // Externally supplied lists are shown as they are, with no loading view and no server
        // request.
        val lists = musicLists
        if (lists != null) {
            //有外部数据数据,直接显示所有
            showResults(lists)
            return
        }
        showLoadingView()
        if (playItem == null) {
            // In root mode a failure shows a tip titled with the current item's artist (or the
            // default artist string) plus a suffix, and offers retry.
            PlexServerConfig.loadRootList(object : DataCallback {
                override fun onError(e: Exception?) {
                    dismissLoadingView()
                    val artistName = PlexPlayState.getCurrentItem()?.trackArtist
                        ?: MediaInfoHolder.getResourceString(R.string.default_artist)
                    showTips(R.mipmap.ic_tips,
                        "$artistName ${MediaInfoHolder.getResourceString(R.string.server_error_suffix)}",
                        MediaInfoHolder.getResourceString(R.string.server_error_message), true)
                }

                override fun onSuccess(list: List<LPPlayMusicList>?) {
                    //nested list 有默认item,还有library数据
                    val nestedLists = mutableListOf<LPPlayMusicList>()
                    // The default entry always comes first, followed by one PlexNestedList per
                    // library. For example, two libraries give three rows. Each row holds a
                    // reference to this fragment.
                    val playlists = PlexSourceUtil.createDefaultEntry()
                    playlists.setFragment(this@FragPlexIndex)
                    nestedLists.add(playlists)

                    //插入Library
                    list?.forEach {
                        val nl = PlexNestedList()
                        nl.setFragment(this@FragPlexIndex)
                        nl.setData(it)
                        nestedLists.add(nl)
                    }
                    showResults(nestedLists)
                }
            })
        } else {
            // A playlist is checked before a collection, and playItem is non-null in this branch,
            // so the `!!` here holds.
            if (isPlaylist) {
                PlexServerConfig.loadPlaylistItems(playItem!!, dataCallback)
            } else if (isCollection) {
                PlexServerConfig.loadCollectionItems(playItem!!, dataCallback)
            } else {
                // Sorting is disabled while the load runs, and showResults re-enables it only if
                // items arrive.
                setSortEnabled(false)
                PlexSourceUtil.applySort(playItem)
                // A non-null return whose first list has items is shown at once. Otherwise display
                // waits for dataCallback.
                val r = PlexServerConfig.loadItems(playItem, dataCallback)
                if (r != null) {
                    // 直接显示关闭等待
                    if (r.firstOrNull()?.list?.isNotEmpty() == true) {
                        showResults(r)
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showResults(musicLists: List<LPPlayMusicList>?) {
        // Item counts are read from the inner adapter, not the wrapper.
        dismissLoadingView()
        UiUtils.postToMainThread {
            adapter?.setMusicLists(musicLists)
            wrapperAdapter?.notifyDataSetChanged()
            setSortEnabled((adapter?.itemCount ?: 0) > 0)
            // An empty result shows the no-content tip without retry; any items hide the empty
            // view.
            if ((adapter?.itemCount ?: 0) == 0) showTips(
                R.mipmap.ic_tips,
                MediaInfoHolder.getResourceString(R.string.no_content_title),
                MediaInfoHolder.getResourceString(R.string.no_content_message),
                false
            ) else {
                emptyView?.visibility = View.GONE
            }
        }
    }

    fun setIsCollection(isCollection: Boolean) {
        this.isCollection = isCollection
    }

    /**
     * 设置当前列表为播放列表
     *
     * @param isPlaylist
     */
    fun setIsPlaylist(isPlaylist: Boolean) {
        this.isPlaylist = isPlaylist
    }

    /**
     * 外部列表设置入口，此时所有数据都是外部传递的
     *
     * @param musicList
     */
    fun setMusicList(musicList: LPPlayMusicList) {
        // A single external list is wrapped as a one-element list and always shown as a gallery
        // (unless the page is a playlist or collection).
        musicLists = listOf(musicList)
        showAsGallery = true
    }

    /**
     * @param playItem 当前选中的播放项
     */
    fun setPlayItem(playItem: PlexPlayItem?) {
        this.playItem = playItem
        if (playItem != null && playItem.getTrackUrl() != null) {
            // Gallery is used unless the URL contains "/all?type=10", the URL ends in "/folder",
            // the item type is 10 or the sub-type is 5. For example, ".../folder" gives a linear
            // list. A null playItem or URL leaves the previous value.
            showAsGallery = !playItem.getTrackUrl().contains("/all?type=10") && !playItem.getTrackUrl()
                .endsWith("/folder") && playItem.getItemType() != 10 && playItem.getSubType() != 5
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_plex_index
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so tablet events arrive only while the fragment is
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
        // Runs on the main thread per the subscription and lets TabletUtils adjust the span count
        // on the list.
        TabletUtils.adjustSpanCount(recyclerView)
    }

    override fun refreshUI(notification: LPMSNotification?) {
        if (notification == null) return
        if ("Plex" != notification.getSource()) return
        // A reload happens only for a matching pair: library playlists with types 3 or 2, library
        // collections with 16 or 15, or item type 0 with 13 or 14. In root mode playItem is null,
        // so none of these notifications reloads the page.
        val isReloadPlaylist = playItem != null && playItem!!.isLibraryPlaylists() && (notification.getType() == 3 || notification.getType() == 2)
        val isReloadCollection = playItem != null && playItem!!.isLibraryCollections() && (notification.getType() == 16 || notification.getType() == 15)
        val isReloadItem = playItem != null && playItem!!.getItemType() == 0 && (notification.getType() == 13 || notification.getType() == 14)
        if (isReloadPlaylist || isReloadCollection || isReloadItem) {
            refreshList()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        // A queue change redraws only when the track source equals "Deezer2", ignoring case.
        // Source and metadata changes always redraw through the wrapper on the main thread.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Deezer2".equals(MediaInfoHolder.trackSource, ignoreCase = true)) {
                UiUtils.postToMainThread { wrapperAdapter?.notifyDataSetChanged() }
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postToMainThread { wrapperAdapter?.notifyDataSetChanged() }
        }
    }
}
