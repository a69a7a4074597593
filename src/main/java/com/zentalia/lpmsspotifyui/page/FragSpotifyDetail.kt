/*
 * Shows the contents of one Spotify item (playlist, album, show or podcast episode) in a list
 * under a header view with play, sort and more-options actions. loadDetail picks a loader by item
 * kind. Paged lists go through DetailLoadCallback, which writes the shared musicList, nextPath and
 * loadingMore state back here and then calls loadLocalLists, which sorts musicList and hands it to
 * onListsLoaded. Adapter and view updates are posted to the main thread. Spotify notifications
 * arriving in refreshUI either delete a row in place or trigger a full refresh when they concern
 * the list this page shows.
 */
package com.zentalia.lpmsspotifyui.page

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import api.AppPrefsHolder
import app.home.holder.HomeViewHolderFactory
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsspotify.bean.AddToPlaylistTracksBean
import com.zentalia.lpmsspotify.bean.ItemBean
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotifyui.view.MoreOptionsDialog
import com.zentalia.lpmsspotifyui.view.OptionPickerDialog
import com.zentalia.lpmsspotifyui.view.SpotifyDetailHeaderView
import com.zentalia.observer.LPMSNotification
import list.adapter.PlaylistAdapter
import menu.MoreOptions
import sorting.PlaylistLoader
import menu.SortOptions
import player.host.MediaInfoHolder
import playlist.callback.MusicListCallback
import playlist.callback.ResponseCallback
import recycler.HeaderFooterAdapter
import refresh.DetailRefreshListener
import com.galsaza.triangle.R
import spotify2.SpotifyPlayListener

/**
 * playItem is var because the podcast-episode branch of loadDetail replaces it with the item
 * rebuilt from the fetched JSON.
 */
open class FragSpotifyDetail(var playItem: SpotifyPlayItem?) : BaseFragment() {
    private var backView: View? = null
    private var titleView: TextView? = null
    private var recyclerView: LPRecyclerView? = null
    /**
     * This is the next-page link from the last paged response; null or empty keeps load-more
     * disabled.
     */
    internal var nextPath: String? = null
    private var searchView: View? = null
    private var headerView: SpotifyDetailHeaderView? = null
    /**
     * Set by the load-more listener; while true, loadDetail requests nextPath and
     * DetailLoadCallback appends instead of replacing.
     */
    internal var loadingMore = false

    private var playlistAdapter: PlaylistAdapter? = null
    private var wrapperAdapter: HeaderFooterAdapter? = null
    /**
     * This is the accumulated track list filled by DetailLoadCallback; loadLocalLists sorts it for
     * display and the sort button counts its entries.
     */
    internal var musicList: LPPlayMusicList? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * It is handed to the row factory and to the option dialogs; only onStart acts, redrawing the
     * current list.
     */
    private val listener = object : SpotifyPlayListener {
        override fun onStart() {
            loadLocalLists()
        }
        override fun onError(playlistId: String) {}
        override fun onItemPlayed(item: SpotifyPlayItem?) {}
        override fun onItemChanged(item: SpotifyPlayItem?) {}
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_spotify_detail
    }

    override fun initView() {
        backView = rootView.findViewById (R.id.btnBack)
        titleView = rootView.findViewById (R.id.tvTitle)
        searchView = rootView.findViewById (R.id.btnSearch)
        recyclerView = rootView.findViewById (R.id.recyclerView)
        setMessageView(rootView.findViewById(R.id.tvMessage))

        // The adapter's flag is false only for album items.
        val adapter = PlaylistAdapter(HomeViewHolderFactory(this, listener), !isAlbumItem())
        playlistAdapter = adapter
        wrapperAdapter = HeaderFooterAdapter(adapter)
        recyclerView?.layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)
        recyclerView?.adapter = wrapperAdapter
        // Load-more stays off until onListsLoaded sees a non-empty nextPath.
        recyclerView?.setLoadMoreEnabled (false)
        // Podcast episodes get their header only after loadDetail has fetched the episode, since
        // playItem is rebuilt then.
        if (playItem != null && playItem?.isPodcastEpisode() != true) {
            scheduleHeader()
        }
    }

    override fun initData() {
        backView?.setOnClickListener {
            FragmentUtils.popTopFragment(this)
        }

        recyclerView?.setOnRefreshListener(DetailRefreshListener(this))
        // The flag must be set before loadDetail so the request uses nextPath and the result is
        // appended.
        recyclerView?.setOnLoadMoreListener {
            loadingMore = true
            loadDetail()
        }

        searchView?.setOnClickListener { FragmentUtils.replaceFragment(this, FragSpotifySearch(), true) }
    }

    override fun loadData() {
        recyclerView?.refresh()
    }

    internal fun loadDetail() {
        val currentItem = playItem
        if (currentItem != null) {
            when {
                // Episodes load no track list. On success or failure, pull-refresh is disabled and
                // the header is built. On success, playItem is first rebuilt with the old item's
                // parent, position, search URL, layout type and play URIs.
                currentItem.isPodcastEpisode() -> {
                    AppPrefsHolder.request(currentItem.href, object : ResponseCallback {
                        override fun onError(e: Exception?) {
                            recyclerView?.setPullRefreshEnabled(false)
                            scheduleHeader()
                        }

                        override fun onSuccess(result: String?) {
                            val itemBean = JsonUtils.fromJson(result, ItemBean::class.java)
                            if(itemBean == null) {
                                onError(Exception(result))
                                return
                            }
                            // The safe call lets createPlayItem yield null, in which case playItem
                            // becomes null and scheduleHeader does nothing.
                            playItem = itemBean.createPlayItem(currentItem.fatherItem, currentItem.position, currentItem.currentSearchUrl, currentItem.itemLayoutType).apply { this?.playUris = currentItem.playUris }
                            recyclerView?.setPullRefreshEnabled(false)
                            scheduleHeader()
                        }
                    })
                }
                // Album lists go straight to onListsLoaded and are not stored in musicList.
                isAlbumItem() -> {
                    AppPrefsHolder.loadAlbum(currentItem, object : MusicListCallback {
                        override fun onSuccess(list: List<LPPlayMusicList>?) {
                            onListsLoaded(list)
                        }
                    })
                }
                else -> {
                    // Play and sort stay disabled during the request; onListsLoaded re-enables
                    // them from the result.
                    headerView?.setSortEnable(false)
                    headerView?.setPlayEnable(false)
                    // A load-more request continues from the next page link of the last response
                    val url = if(loadingMore) nextPath ?: "" else currentItem.path
                    // The callback holds the item captured at the start of this call, so it
                    // converts the response for that item even if playItem changes meanwhile.
                    AppPrefsHolder.request(url,
                        DetailLoadCallback(currentItem, this)
                    )
                }
            }
        }
    }

    private fun isAlbumItem(): Boolean {
        return playItem?.itemType == 3
    }

    /**
     * Runs on the main thread. It shows the given lists and updates load-more, the empty message
     * and the header buttons. Sort is enabled only when musicList has more than one entry, so it
     * counts the stored list, not the one passed in.
     */
    fun onListsLoaded(list: List<LPPlayMusicList>?) {
        handler.post {
            // refreshComplete receives the item count from before setData replaces the rows.
            recyclerView?.refreshComplete(playlistAdapter?.itemCount ?: 0)
            recyclerView?.setLoadMoreEnabled (!TextUtils.isEmpty(nextPath))
            playlistAdapter?.setData(list)
            wrapperAdapter?.notifyDataSetChanged()
            if(playlistAdapter?.itemCount == 0) {
                setMessage(true, MediaInfoHolder.getResourceString(R.string.noContent))
            } else {
                setMessage(false, MediaInfoHolder.getResourceString(R.string.noContent))
            }
            headerView?.setSortEnable((musicList?.list?.size ?: 0) > 1)
            headerView?.setPlayEnable(playlistAdapter?.getFirstSpotifyItem () != null)
        }
    }

    /**
     * Only ZentaliaSpotify notifications with a parsable item are handled. Types 5 and 1 remove
     * that track, types 0 and 4 may reload the page, and all other types are ignored.
     */
    override fun refreshUI(notification: LPMSNotification?) {
        if (notification != null && "ZentaliaSpotify" == notification.source) {
            val item = JsonUtils.fromJson(notification.payload, SpotifyPlayItem::class.java)
            if (item == null) {
                return
            }
            if (notification.type in arrayOf(5, 1)) {
                removeTrackFromList(item)
            } else if (notification.type in arrayOf(0, 4)) {
                refreshIfMatched(item)
            }
        }
    }

    /**
     * Reloads only when the item belongs to this page. For example, a page path containing
     * "me/shows?" with a podcast-show item reloads, and so does one of my playlists with an
     * itemType 5 item. playItem is non-null here because path was read from it.
     */
    private fun refreshIfMatched(item: SpotifyPlayItem) {
        val path = playItem?.path ?: return
        if (path.contains("me/episodes?") && item.isPodcastEpisode()
            || path.contains("me/shows?") && item.isPodcastShow()
            || (playItem!!.isMyPlaylist() && item.itemType == 5)) {
            handler.post { recyclerView?.refresh() }
        }
    }

    /**
     * The same match as refreshIfMatched, negated, returns early. On a match it removes only the
     * first row whose trackId equals the item's, editing the adapter's data in place, and then
     * redraws.
     */
    private fun removeTrackFromList(item: SpotifyPlayItem) {
        val path = playItem?.path ?: return
        if ((!path.contains("me/episodes?") || !item.isPodcastEpisode()) &&
            (!path.contains("me/shows?") || !item.isPodcastShow()) &&
            (!(playItem!!.isMyPlaylist() && item.itemType == 5))) {
            return
        }
        // Only the first list held by the adapter is searched.
        val list = playlistAdapter?.getData()?.firstOrNull()?.list ?: return
        var rowIndex = -1
        for (index in list.indices) {
            if (TextUtils.equals(item.trackId, list[index]?.trackId)) {
                rowIndex = index
                break
            }
        }
        if (rowIndex >= 0) {
            list.removeAt(rowIndex)
            handler.post { wrapperAdapter?.notifyDataSetChanged() }
        }
    }

    /**
     * Posted to the main thread; each call adds another header view. Library episodes, shows,
     * episodes and item types 2, 3 and 1 get the full header with its three click handlers; other
     * items only set the title text.
     */
    private fun scheduleHeader() {
        playItem?.let { currentItem ->
            handler.post {
                if (currentItem.isYourLibraryEpisode() || currentItem.isPodcastShow() || currentItem.isPodcastEpisode()
                    || currentItem.itemType in arrayOf(2, 3, 1)) {
                    // Episodes have no list load to end the pull-refresh indicator, so it is
                    // completed here with zero rows.
                    if (currentItem.isPodcastEpisode()) recyclerView?.refreshComplete (0)
                    if (currentItem.isYourLibraryEpisode()) titleView?.text = currentItem.trackName
                    val view = SpotifyDetailHeaderView(currentItem, this@FragSpotifyDetail)
                    headerView = view
                    wrapperAdapter?.addHeaderView (view)
                    // Episodes and item types 1 and 2 open the more-options dialog; any other
                    // header item toggles like/unlike instead.
                    headerView?.setOnMoreClickListener {
                        if (currentItem.isPodcastEpisode() || currentItem.itemType == 1 || currentItem.itemType == 2) {
                            val options = MoreOptions()
                            options.showLike = 0
                            // For type 2 the URIs of every SpotifyPlayItem row in the first list
                            // are attached so the dialog can add them to a playlist; other rows
                            // are skipped.
                            if (currentItem.itemType == 2) {
                                options.showAlbum = 0
                                options.showAddToQueue = 0
                                val addToPlaylistTracksBean = AddToPlaylistTracksBean()
                                val uris = ArrayList<String>()
                                playlistAdapter?.getData()?.firstOrNull()?.list?.forEach {
                                    (it as? SpotifyPlayItem)?.let { uris.add(it.uri) }
                                }
                                addToPlaylistTracksBean.setUris(uris)
                                currentItem.setAddToPlaylistItems(addToPlaylistTracksBean)
                            } else if (currentItem.isPodcastEpisode()) {
                                options.showAlbum = 0
                                options.showArtist = 0
                                options.showRadio = 0
                            }
                            MoreOptionsDialog.show(this@FragSpotifyDetail, currentItem, options, listener)
                        } else {
                            headerView?.likeOrUnlike()
                        }
                    }

                    // Builds a one-entry play list. Its header is cloned from the adapter's
                    // SpotifyHeader when there is one, otherwise it is new, and it then takes this
                    // item's name, id and type.
                    headerView?.setOnPlayClickListener {
                        val musicList = LPPlayMusicList()
                        musicList.setAccount(AppPrefsHolder.getAccount())
                        var header: LPPlayHeader = SpotifyHeader()
                        playlistAdapter?.getHeader()?.takeIf { it is SpotifyHeader }?.let {
                            header = (it as SpotifyHeader).cloneHeader()
                        }
                        header.setHeadTitle(currentItem.trackName)
                        header.setMediaSource("ZentaliaSpotify")
                        header.setHeadId(currentItem.trackId)
                        header.setHeadType(currentItem.itemType)
                        musicList.setHeader(header)
                        // Library episodes get index 1. An episode whose parent is a library
                        // episode, a show or type 1 uses its own position, so position 4 gives
                        // index 4; other episodes get 1. Everything else gets -1.
                        musicList.setIndex(
                            when {
                                currentItem.isYourLibraryEpisode() -> 1
                                currentItem.isPodcastEpisode() -> if (currentItem.fatherItem.isYourLibraryEpisode() || currentItem.fatherItem.isPodcastShow() ||
                                    currentItem.fatherItem.itemType == 1) currentItem.position else 1
                                else -> -1
                            }
                        )
                        // The list holds the episode itself, or else the adapter's first Spotify
                        // item, which may be null.
                        musicList.setList(ArrayList<LPPlayItem?>().apply {
                            add(
                                if (currentItem.isPodcastEpisode()) currentItem else playlistAdapter?.getFirstSpotifyItem()
                            )
                        })

                        // The last argument is the first item's trackId for library episodes and
                        // empty otherwise.
                        MediaInfoHolder.host
                            ?.openPlaylist(
                                this@FragSpotifyDetail.activity,
                                musicList,
                                if (currentItem.isYourLibraryEpisode()) playlistAdapter?.getFirstSpotifyItem()?.trackId else ""
                            )
                    }

                    // The choice is saved under the same key that loadLocalLists uses to sort
                    // podcast shows.
                    headerView?.setOnSortClickListener {
                        SortOptions().let {
                            it.showTitleOrder = 0
                            it.showDurationOrder = 0
                            OptionPickerDialog.show(this, "spotify_show_episodes_order", it, listener)
                        }
                    }
                } else {
                    titleView?.text = currentItem.trackName
                }
            }
        }
    }

    /**
     * Podcast shows are sorted by the saved episode order; every other item passes an empty type.
     */
    internal fun loadLocalLists() {
        val type = if(playItem == null || playItem?.isPodcastShow() != true) "" else "spotify_show_episodes_order"
        onListsLoaded(listOf(PlaylistLoader.loadSorted(type, musicList)))
    }

    /**
     * These notifications only redraw the current rows and never reload data.
     */
    override fun updateMediaInfo(notification: LPNotification) {
        if(notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            // Queue changes redraw rows only while the current track source is ZentaliaSpotify
            // (case-insensitive). Source and metadata changes always redraw.
            if("ZentaliaSpotify".equals(MediaInfoHolder.trackSource, true)) {
                handler.post {
                    wrapperAdapter?.notifyDataSetChanged()
                }
            }
        } else if(notification.type == LPNotificationType.TRACK_SOURCE_CHANGED || notification.type == LPNotificationType.META_DATA_CHANGED) {
            handler.post {
                wrapperAdapter?.notifyDataSetChanged()
            }
        }
    }
}
