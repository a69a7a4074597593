/*
 * Shows Pandora stations in a recycler list, either as the root index with genre and station
 * headers or, after setMusicList, as one given list. loadData shows a spinner and loadContent
 * picks the path. A given list is shown at once. Otherwise genres are requested when the host is
 * not ready, and stations are then fetched through fetchMusicLists. Every result goes through
 * updateMusicList, which posts applyMusicList to the main thread to fill contentAdapter behind
 * headerAdapter.
 */
package com.zentalia.lpmspandoraui.page

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callback.MusicListsCallback
import app.playlist.callback.PlayListCallback
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmspandora.bean.LPPandoraPlayItem
import com.zentalia.lpmspandoraui.view.PandoraGenreView
import com.zentalia.lpmspandoraui.view.PandoraListTitleView
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.observer.LPMSNotification
import recycler.HeaderFooterAdapter
import player.host.MediaInfoHolder
import pandoraadapter.PandoraContentAdapter
import pandora.CryptoKeys
import com.galsaza.triangle.R

open class FragmentPandoraIndex : FragmentPandoraBase() {

    private var leftButton: View? = null
    private var settingButton: View? = null
    private var searchButton: View? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null
    private var contentAdapter: PandoraContentAdapter? = null
    private var headerAdapter: HeaderFooterAdapter? = null
    /**
     * Set only through setMusicList. When non-null, the fragment shows just that list, skips the
     * genre and station headers and sorting, and ignores refreshUI.
     */
    private var musicList: LPPlayMusicList? = null
    /**
     * The last non-null list given to applyMusicList. Sorting works on a copy, so its order stays
     * as received.
     */
    private var loadedList: LPPlayMusicList? = null
    /**
     * Adapter and view changes are posted here so they run on the main thread, whatever thread the
     * callbacks use.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var genreTitle: PandoraListTitleView? = null
    private var genreView: PandoraGenreView? = null
    private var myStationsTitle: PandoraListTitleView? = null
    private fun loadContent() {
        if (musicList != null) {
            updateMusicList(musicList)
            return
        }
        if (MediaInfoHolder.ready) {
            fetchMusicLists()
            return
        }
        CryptoKeys.requestMusicLists(object : MusicListsCallback {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(lists: List<LPPlayMusicList>?) {
                // A null or empty genre result skips the genre headers and goes on to fetch stations.
                if (lists.isNullOrEmpty()) {
                    fetchMusicLists()
                    return
                }
                mainHandler.post(Runnable {
                    // Removing the genre headers before adding them keeps a repeated load from
                    // showing them twice.
                    headerAdapter?.removeHeaderView(genreTitle)
                    headerAdapter?.removeHeaderView(genreView)
                    headerAdapter?.addHeaderView(genreTitle)
                    headerAdapter?.addHeaderView(genreView)
                    genreView?.setData(lists)
                    setMessage(false, "")
                    fetchMusicLists()
                })
            }

            override fun onError(e: Exception?) {
                fetchMusicLists()
            }
        })
    }

    private fun fetchMusicLists() {
        CryptoKeys.requestPlayList(object :
            PlayListCallback {
            override fun onPlayListLoaded(list: LPPlayMusicList) {
                updateMusicList(list)
            }

            override fun onError(e: Exception) {
                updateMusicList(null)
            }
        })
    }

    private fun applyMusicList(q: LPPlayMusicList?) {
        // In the root index, the My Stations title is removed before it is appended, so loading
        // stations again does not add it twice.
        if (musicList == null) {
            headerAdapter?.removeHeaderView(myStationsTitle)
            headerAdapter?.appendHeaderView(myStationsTitle)
        }
        dismissLoadingView()
        // Ends any refresh with the adapter's current count, or 0 when there is no adapter. Pull
        // refresh then stays off.
        recyclerView?.refreshComplete(contentAdapter?.itemCount ?: 0)
        recyclerView?.setPullRefreshEnabled(false)
        // A null list, as from a failed request, leaves the rows unchanged and only updates the
        // loading state and the message.
        if (q != null) {
            loadedList = q
            if (musicList == null) {
                if (contentAdapter != null) {
                    // Root mode shows a copy. Account and header are shared, but the items go into
                    // a new ArrayList, so sorting leaves loadedList's own order intact.
                    val list = LPPlayMusicList()
                    list.account = loadedList?.account
                    list.header = loadedList?.header
                    val data = ArrayList<LPPlayItem>(loadedList?.list ?: emptyList())
                    list.list = data
                    // Sorting applies only when CryptoKeys.getMode() returns 1.
                    if (CryptoKeys.getMode() == 1) {
                        list.list.sortWith(Comparator { obj1, obj2 ->
                            compareTrackNames(
                                obj1,
                                obj2
                            )
                        })
                    }
                    contentAdapter?.setItems(listOf(list))
                }
            } else {
                // A list given by setMusicList is shown as received, with no copy or sort.
                contentAdapter?.setItems(listOf(q))
            }
        }
        headerAdapter?.notifyDataSetChanged()
        // The empty-station text is requested when the adapter has no items. With no adapter, the
        // comparison is false.
        setMessage(
            contentAdapter?.itemCount == 0,
            MediaInfoHolder.getResourceString(R.string.pandora_empty_station)
        )
    }

    /**
     * A negative result puts obj1 first. A quick mix against a plain item gives
     * false.compareTo(true) = -1, so the quick mix leads, while two quick mixes tie at 0. Names
     * compare case-sensitively by character code, so "Zen" comes before "apple".
     */
    private fun compareTrackNames(
        obj1: LPPlayItem,
        obj2: LPPlayItem
    ): Int {
        // Quick mix items sort first and items with a null or empty name sort last; ties keep
        // their order in the stable sort.
        val quick1 = obj1 is LPPandoraPlayItem && obj1.isQuickMix
        val quick2 = obj2 is LPPandoraPlayItem && obj2.isQuickMix
        if (quick1 || quick2) return quick2.compareTo(quick1)
        val empty1 = obj1.trackName.isNullOrEmpty()
        val empty2 = obj2.trackName.isNullOrEmpty()
        if (empty1 || empty2) return empty1.compareTo(empty2)
        return obj1.trackName.compareTo(
            obj2.trackName
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun removeTrack(item: LPPandoraPlayItem) {
        // Works on the first list in the adapter's data and changes it in place. With no adapter
        // or no data, it returns.
        val list: MutableList<LPPlayItem> = contentAdapter?.data?.firstOrNull()?.list ?: return
        var index = -1
        for (i in list.indices) {
            val data: LPPlayItem = list[i]
            // TextUtils.equals treats two null ids as equal, so an item without a trackId matches
            // the first row without one.
            if (TextUtils.equals(item.trackId, data.trackId)) {
                index = i
                break
            }
        }
        // An index of -1, meaning no match, removes nothing and skips the refresh. Only the first
        // match is removed.
        if (index in 0 until list.size) {
            list.removeAt(index)
            // The list shrinks on the calling thread, while the redraw is posted to the main
            // thread.
            mainHandler.post(Runnable { refreshAdapterAfterRemove() })
        }
    }

    /**
     * Each of the three refresh helpers redraws every row, headers included, through
     * headerAdapter.
     */
    private fun refreshAdapterAfterRemove() {
        headerAdapter?.notifyDataSetChanged()
    }

    private fun refreshAdapterOnQueueChange() {
        headerAdapter?.notifyDataSetChanged()
    }

    private fun refreshAdapterOnTrackChange() {
        headerAdapter?.notifyDataSetChanged()
    }

    /**
     * initView must run first. Before that the adapters are null, so results are dropped.
     */
    override fun loadData() {
        showLoadingView()
        loadContent()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        leftButton?.setOnClickListener {
            // In the root index with the host ready, the host removes this fragment. With no host,
            // or on a given-list page, the top fragment is popped instead.
            if (musicList == null && MediaInfoHolder.ready) {
                MediaInfoHolder.host?.apply {
                    removeFragment(this@FragmentPandoraIndex)
                    return@setOnClickListener
                }
            }

            FragmentUtils.popTopFragment(
                this
            )
        }
        searchButton?.setOnClickListener {

            FragmentUtils.replaceFragment(
                this,
                FragmentPandoraSearch(),
                true
            )
        }
        settingButton?.setOnClickListener {
            FragmentUtils.replaceFragment(
                this,
                FragmentPandoraSetting(),
                true
            )
        }
    }

    override fun initView() {
        leftButton = rootView.findViewById(R.id.ll_back)
        titleView = rootView.findViewById(R.id.title_view)
        settingButton = rootView.findViewById(R.id.v_setting)
        searchButton = rootView.findViewById(R.id.v_search)
        recyclerView = rootView.findViewById(R.id.lv_content)
        setMessageView(rootView.findViewById(R.id.tv_message))
        // The recycler shows headerAdapter, which wraps contentAdapter and holds the genre and
        // station title headers.
        contentAdapter = PandoraContentAdapter(this)
        headerAdapter = HeaderFooterAdapter(contentAdapter)
        recyclerView?.layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)
        recyclerView?.adapter = headerAdapter
        recyclerView?.setLoadMoreEnabled(false)
        recyclerView?.setPullRefreshEnabled(false)
        // Genre and title views are created only in root mode. On a given-list page they stay null
        // and the title comes from the list's header.
        if (musicList == null) {
            settingButton?.visibility = View.VISIBLE
            // Search is shown only in the root index when the host is not ready. Settings is shown
            // in every root index.
            if (MediaInfoHolder.ready.not()) {
                searchButton?.visibility = View.VISIBLE
            }
            titleView?.text = MediaInfoHolder.getResourceString(R.string.pandora_title)
            genreTitle = PandoraListTitleView("Genre Stations")
            genreView = PandoraGenreView(this)
            myStationsTitle = PandoraListTitleView("My Stations")
        } else {
            titleView?.text = musicList?.header?.headTitle
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateMusicList(list: LPPlayMusicList?) {
        // Posting lets callers on any thread reach applyMusicList on the main thread, in the order
        // posted.
        mainHandler.post(Runnable { applyMusicList(list) })
    }

    /**
     * Applies the last received list again. In root mode this copies it and, in mode 1, sorts it
     * again.
     */
    fun reloadLoadedList() {
        updateMusicList(loadedList)
    }

    /**
     * initView and loadContent read this to choose the mode, so it belongs before the fragment's
     * view is built.
     */
    fun setMusicList(musicList: LPPlayMusicList) {
        this.musicList = musicList
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pandora_index
    }

    override fun refreshUI(notification: LPMSNotification?) {
        if (musicList != null) {
            return
        }
        // Unlike the account handler in FragmentPandoraBase, this source check is case-sensitive.
        if (null == notification || "Pandora2" != notification.getSource()) return
        val item = JsonUtils.fromJson(
            notification.getPayload(),
            LPPandoraPlayItem::class.java
        )
        // Type 5 removes the matching track and needs a parsed payload. Type 6 refetches stations
        // whatever the payload.
        if (item != null && notification.getType() == 5) {
            removeTrack(item)
        }
        if (notification.getType() == 6) {
            fetchMusicLists()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            // A queue change redraws only when the current track source is Pandora2, in any letter
            // case. Source and metadata changes always redraw.
            if ("Pandora2".equals(MediaInfoHolder.trackSource, ignoreCase = true)) {
                mainHandler.post(Runnable { refreshAdapterOnQueueChange() })
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED || notification.type == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(Runnable { refreshAdapterOnTrackChange() })
        }
    }
}
