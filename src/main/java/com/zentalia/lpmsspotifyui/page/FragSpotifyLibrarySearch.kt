/*
 * Shows one Spotify library section in a paged, sortable list. loadLibrary requests either the
 * section's own path or, while paging, the stored next-page link. The parsed list replaces or
 * extends musicList, and the response header's next link decides whether load-more stays on. Every
 * load outcome ends in refreshData, which on the main thread sorts by the stored order key, adds a
 * Liked Songs row for the playlists section and hands the single list to the adapter. Spotify
 * notifications either remove a matching track from the shown list or refresh the section when its
 * item type matches.
 */
package com.zentalia.lpmsspotifyui.page

import list.adapter.PlaylistAdapter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import api.AppPrefsHolder
import playlist.callback.ResponseCallback
import com.zentalia.baseui.BaseFragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import com.zentalia.lpmsspotifyui.view.OptionPickerDialog
import com.zentalia.lpmsspotifyui.view.SpotifyCreatePlaylistView
import com.zentalia.observer.LPMSNotification
import config.SpotifyConfig
import app.home.holder.HomeViewHolderFactory
import player.host.MediaInfoHolder
import listener.RefreshListener
import spotify2.SpotifyPlayListener
import recycler.HeaderFooterAdapter
import com.galsaza.triangle.R
import sorting.PlaylistLoader
import sorting.SortOptions

/**
 * playItem describes the section being shown (its path, title and whether it is the user's
 * playlists); when it is null, loadLibrary sends no request and the title stays empty.
 */
open class FragSpotifyLibrarySearch(private val playItem: SpotifyPlayItem?) : BaseFragment() {

    private var recyclerView: LPRecyclerView? = null
    private var adapter: PlaylistAdapter? = null
    /**
     * Wraps adapter so header views can be added above the list; notify calls go to this wrapper,
     * not to adapter.
     */
    private var wrapperAdapter: HeaderFooterAdapter? = null

    private var musicList: LPPlayMusicList? = null
    /**
     * Only used in the Liked Songs subtitle, so "0" gives "0 songs".
     */
    private var songCount = "0"
    /**
     * Next-page link taken from the last response header; null or empty turns load-more off in
     * updateListAfterLoad.
     */
    private var nextPageUrl: String? = null
    /**
     * Set by onLoadMore; while true, loadLibrary requests nextPageUrl and appends the page to
     * musicList instead of replacing it.
     */
    internal var isLoadingMore = false

    private var backButton: View? = null
    private var sortButton: View? = null
    private var addButton: TextView? = null
    private var titleView: TextView? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Only the user's playlists section gets the create-playlist header; it needs wrapperAdapter,
     * which initView creates just before calling this.
     */
    private fun showCreatePlaylistView() {
        if (playItem?.isYourLibraryPlaylists == true) {
            wrapperAdapter?.addHeaderView(SpotifyCreatePlaylistView(null, this))
        }
    }

    // Puts a "Liked Songs" entry at the top of the user's playlists
    private fun addLikedSongsItem(list: LPPlayMusicList?) {
        if (playItem?.isYourLibraryPlaylists == true) {
            val likedSongs = SpotifyPlayItem()
            likedSongs.setPath(SpotifyConfig.getLikedSongsPath(0, 50))
            likedSongs.setTrackName("Liked Songs")
            likedSongs.setLikedSongs(true)
            likedSongs.setIcon(R.drawable.liked_songs)
            likedSongs.setItemType(1)
            likedSongs.setSubTitle("$songCount songs")
            likedSongs.setItemLayoutType("Normal List")
            if (list != null) {
                val items = list.getList()
                if (items != null) {
                    // The first-item check keeps repeated refreshes from stacking the row: if the
                    // list already starts with a Liked Songs item nothing is added, otherwise the
                    // row goes to index 0; a first item that is not a SpotifyPlayItem also blocks
                    // it.
                    if (items.isEmpty()) {
                        items.add(likedSongs)
                    } else {
                        val first = items.firstOrNull()
                        if (first is SpotifyPlayItem && !first.isLikedSongs()) {
                            items.add(0, likedSongs)
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the preference key for the stored sort order from the first item's type, e.g. type 2
     * gives "spotify_my_music_albums_order"; a null or empty list, a first item that is not a
     * SpotifyPlayItem, or any other type gives "".
     */
    private fun getSortOrderKey(): String {
        val list = musicList
        var key = ""
        if (list != null) {
            val items = list.list
            if (items != null) {
                val first = items.firstOrNull()
                if (first is SpotifyPlayItem) {
                    when (first.itemType) {
                        1 -> key = "spotify_my_music_playlist_order"
                        2 -> key = "spotify_my_music_albums_order"
                        3 -> key = "spotify_my_music_artists_order"
                        5 -> key = "spotify_my_music_tracks_order"
                    }
                }
            }
        }
        return key
    }

    // Makes the sort options that apply to the listed item type visible
    private fun buildSortOptions(): SortOptions {
        val options = SortOptions()
        val list = musicList
        if (list != null) {
            val items = list.list
            if (items != null) {
                val first = items.firstOrNull()
                if (first is SpotifyPlayItem) {
                    // Playlists and albums share the same three options; artists get alphabetical
                    // and artist order; tracks get four. Any other type, or no usable first item,
                    // returns SortOptions as constructed.
                    when (first.itemType) {
                        1 -> {
                            options.alphabeticalVisibility = View.VISIBLE
                            options.recentlyAddedVisibility = View.VISIBLE
                            options.creatorVisibility = View.VISIBLE
                        }
                        2 -> {
                            options.alphabeticalVisibility = View.VISIBLE
                            options.recentlyAddedVisibility = View.VISIBLE
                            options.creatorVisibility = View.VISIBLE
                        }
                        3 -> {
                            options.alphabeticalVisibility = View.VISIBLE
                            options.artistOrderVisibility = View.VISIBLE
                        }
                        5 -> {
                            options.titleVisibility = View.VISIBLE
                            options.artistVisibility = View.VISIBLE
                            options.albumVisibility = View.VISIBLE
                            options.recentlyAddedVisibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        return options
    }

    internal fun loadLibrary() {
        val item = playItem
        if (item != null) {
            // While paging with no stored next link this requests "", so the result depends on how
            // AppPrefsHolder.request handles an empty path.
            val path = if (isLoadingMore) nextPageUrl ?: "" else item.getPath()
            AppPrefsHolder.request(path, object : ResponseCallback {
                override fun onSuccess(result: String) {
                    val response = JsonUtils.fromJson(result, SpotifyRequestResult::class.java)
                    if (response != null) {
                        val list = response.getLPPlayMusicList(item)
                        if (list != null) {
                            // A page that fails to parse never reaches here, so musicList keeps
                            // its earlier content and onError only redraws it.
                            if (this@FragSpotifyLibrarySearch.isLoadingMore) {
                                val loaded = this@FragSpotifyLibrarySearch.musicList
                                if (loaded != null) {
                                    val loadedList = loaded.list
                                    if (loadedList != null) {
                                        loadedList.addAll(list.list)
                                    }
                                }
                            } else {
                                this@FragSpotifyLibrarySearch.musicList = list
                            }
                            // Cleared before reading the header so a page with no SpotifyHeader,
                            // or no next link, ends paging.
                            this@FragSpotifyLibrarySearch.nextPageUrl = null
                            val header = list.header
                            if (header != null && header is SpotifyHeader) {
                                val spotifyHeader = header
                                this@FragSpotifyLibrarySearch.nextPageUrl = spotifyHeader.next
                            }
                            this@FragSpotifyLibrarySearch.refreshData()
                            // Returning here keeps the success path from falling into the onError
                            // call below.
                            return
                        }
                    }
                    // Any parse failure is routed to onError with the raw response as the message;
                    // onError just redraws the current data.
                    onError(Exception(result))
                }

                override fun onError(e: Exception) {
                    this@FragSpotifyLibrarySearch.refreshData()
                }
            })
        }
    }

    /**
     * Sorting is turned off while a page loads; updateListAfterLoad turns it back on when more
     * than one item is loaded.
     */
    private fun onLoadMore() {
        isLoadingMore = true
        setSortEnabled(false)
        loadLibrary()
    }

    private fun onBackClick(v: View) {
        FragmentUtils.popTopFragment(this)
    }

    private fun onAddClick(v: View) {
        val data = adapter?.getData()
        // Index 0 is the single list that updateListAfterLoad hands to the adapter; with no data
        // nothing is opened.
        val list = data?.get(0) ?: return
        FragmentUtils.replaceFragment(this, FragSpotifyPopSearch(list), true)
    }

    /**
     * The dialog is given the order key and the options that fit the shown item type; only its
     * onStart callback does anything, redrawing so the list is sorted again by the stored order.
     */
    private fun onSortClick(v: View) {
        val dialog = OptionPickerDialog
        val orderKey = getSortOrderKey()
        val options = buildSortOptions()

        dialog.show(this, orderKey, options, object : SpotifyPlayListener {
            override fun onStart() {
                this@FragSpotifyLibrarySearch.refreshData()
            }

            override fun onItemChanged(task: SpotifyPlayItem?) {
            }

            override fun onItemPlayed(item: SpotifyPlayItem?) {
            }

            override fun onError(playlistId: String) {
            }
        })
    }

    fun refreshData() {
        // Posting to the main looper lets load callbacks and the sort dialog call this from any
        // thread while view updates still run on the UI thread.
        mainHandler.post { updateListAfterLoad() }
    }

    private fun updateListAfterLoad() {
        val sorted = PlaylistLoader.loadSorted(getSortOrderKey(), musicList)
        recyclerView?.setLoadMoreEnabled(!TextUtils.isEmpty(nextPageUrl))
        // Liked Songs is added after sorting, so it stays on top whatever the chosen order.
        addLikedSongsItem(sorted)
        adapter?.setData(listOf(sorted))
        recyclerView?.refreshComplete(adapter?.itemCount ?: 0)
        wrapperAdapter?.notifyDataSetChanged()
        if (adapter?.itemCount == 0) {
            setMessage(true, MediaInfoHolder.getResourceString(R.string.emptyLibrary))
        } else {
            setMessage(false, "")
        }
        // Counts only the loaded musicList, not the Liked Songs row; sorting is enabled only when
        // there are at least two items.
        val size = musicList?.list?.size ?: 0
        setSortEnabled(size > 1)
    }

    override fun refreshUI(notification: LPMSNotification?) {
        if (notification != null && "ZentaliaSpotify" == notification.getSource()) {
            val item = JsonUtils.fromJson(notification.getPayload(), SpotifyPlayItem::class.java)
            if (item != null) {
                // Notifications of types 2, 5 and 1 remove the payload item from the shown list;
                // every other type may refresh the whole section.
                val types = listOf(2, 5, 1)
                if (types.contains(notification.getType())) {
                    removeTrack(item)
                } else {
                    refreshIfMatched(item)
                }
            }
        }
    }

    // Reloads the list when the changed item belongs to the shown library section
    private fun refreshIfMatched(item: SpotifyPlayItem) {
        val path = playItem?.getPath() ?: return
        // A change matches when the section path and the item type point to the same kind, e.g. a
        // path containing "me/albums?" with an item of type 2.
        val matches = (path.contains("me/playlists?") && item.itemType == 1) ||
            (path.contains("me/following?type=artist&") && item.itemType == 3) ||
            (path.contains("me/albums?") && item.itemType == 2) ||
            (path.contains("me/tracks?limit=") && item.itemType == 5)
        if (matches) {
            mainHandler.post { refreshRecyclerView() }
        }
    }

    private fun refreshRecyclerView() {
        recyclerView?.refresh()
    }

    /**
     * Searches the list the adapter is showing for the first item with the same trackId and
     * removes only that one; when nothing matches, nothing is changed or notified.
     */
    private fun removeTrack(item: SpotifyPlayItem) {
        val data = adapter?.getData()
        val first = data?.firstOrNull()
        val items = first?.list ?: return
        var pos = -1
        var i = 0
        while (i < items.size) {
            if (TextUtils.equals(item.trackId, items[i]?.getTrackId())) {
                pos = i
                break
            }
            i++
        }
        if (pos >= 0) {
            items.removeAt(pos)
            mainHandler.post { notifyTrackRemoved() }
        }
    }

    private fun notifyTrackRemoved() {
        wrapperAdapter?.notifyDataSetChanged()
    }

    private fun setSortEnabled(enabled: Boolean) {
        sortButton?.isEnabled = enabled
        // A disabled sort button is dimmed to 40% opacity.
        val alpha = if (enabled) 1.0f else 0.4f
        sortButton?.alpha = alpha
    }

    /**
     * Each redraw is posted to the main looper; other notification types are ignored.
     */
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            // Queue changes redraw only while the current source is ZentaliaSpotify, ignoring
            // case; source and metadata changes always redraw.
            if ("ZentaliaSpotify".equals(MediaInfoHolder.trackSource, ignoreCase = true)) {
                mainHandler.post { notifyQueueChanged() }
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED || notification.type == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post { notifyMetaChanged() }
        }
    }

    private fun notifyQueueChanged() {
        wrapperAdapter?.notifyDataSetChanged()
    }

    private fun notifyMetaChanged() {
        wrapperAdapter?.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.library_search
    }

    /**
     * The first load goes through the recycler view's refresh, which reaches this fragment via the
     * RefreshListener set in initData.
     */
    override fun loadData() {
        recyclerView?.refresh()
    }

    /**
     * Runs after initView, since it uses the views found there; a view that was not found simply
     * gets no listener.
     */
    override fun initData() {
        backButton?.setOnClickListener { v -> onBackClick(v) }
        recyclerView?.setOnRefreshListener(RefreshListener(this))
        recyclerView?.setOnLoadMoreListener { onLoadMore() }
        addButton?.setOnClickListener { v -> onAddClick(v) }
        sortButton?.setOnClickListener { v -> onSortClick(v) }
    }

    /**
     * Order matters here: wrapperAdapter has to be set on the recycler view before
     * showCreatePlaylistView adds its header to it.
     */
    override fun initView() {
        backButton = rootView.findViewById(R.id.back)
        titleView = rootView.findViewById<TextView>(R.id.title)
        addButton = rootView.findViewById<TextView>(R.id.add)
        sortButton = rootView.findViewById(R.id.sort)
        rootView.findViewById<View>(R.id.extraAction)?.visibility = View.GONE
        recyclerView = rootView.findViewById<LPRecyclerView>(R.id.recyclerView)
        setMessageView(rootView.findViewById<View>(R.id.message) as TextView)
        val playlistAdapter = PlaylistAdapter(HomeViewHolderFactory(this, null), true)
        adapter = playlistAdapter
        wrapperAdapter = HeaderFooterAdapter(playlistAdapter)
        recyclerView?.layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)
        recyclerView?.adapter = wrapperAdapter
        showCreatePlaylistView()
        val item = playItem
        titleView?.text = item?.getTrackName()
    }
}
