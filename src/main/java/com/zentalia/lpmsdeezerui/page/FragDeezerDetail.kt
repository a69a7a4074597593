/*
 * Shows a detail page for one Deezer item: a header with title, subtitle and cover, four menu
 * actions, and a list or grid of the item's content with paging. loadData starts loadData3. That
 * either requests the item's URL through DeezerResultCallback or asks AppContextHolder.loadDetail
 * for type-3 and genre items, and both routes end in onPlayMusicListLoaded, which posts
 * onDataLoaded to the main thread. onDataLoaded picks the layout and list type, fills or appends
 * to the adapter, stores the next-page URL that drives load-more, and picks the playable list that
 * menus two to four build from. playItem must be set through setPlayItemOnly before the view is
 * built, and callbacks can later replace it through setPlayItem, which refreshes the header and
 * menus.
 */
package com.zentalia.lpmsdeezerui.page

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmsdeezer.bean.DeezerResult
import com.zentalia.lpmsrecyclerview.LPRecyclerView
import com.zentalia.observer.LPMSNotification
import com.zentalia.observer.NotificationManager2
import com.zentalia.widget.CustomDetailView
import app.deezer2.DeezerPlayItemCallback
import app.deezer2.RetryingCallback
import app.deezer3.DeezerTrackPopup
import app.ui.UiUtils
import dialog.ConfirmCallback
import player.host.MediaInfoHolder
import com.galsaza.triangle.R
import service.deezer.AppContextHolder
import tunein.adapter.PlayListAdapter
import list.factory.ListViewHolderFactory
import recycler.HeaderFooterAdapter

/**
 * All page state lives in nullable fields that initView fills; the nested callback classes keep a
 * reference to this fragment and call back into it.
 */
open class FragDeezerDetail : FragDeezerBase() {
    /**
     * Next-page URL taken from the last loaded header's next field; null or empty means there are
     * no more pages and keeps load-more off.
     */
    private var nextUrl: String? = null
    private var detailView: CustomDetailView? = null
    private var recyclerView: LPRecyclerView? = null
    private var adapter: PlayListAdapter? = null
    private var wrappedAdapter: HeaderFooterAdapter? = null
    /**
     * True only from onLoadMore until the end of onDataLoaded; it makes loadData3 request nextUrl
     * and makes onDataLoaded append instead of replace.
     */
    private var loadingMore = false
    private var playItem: DeezerPlayItem? = null
    /**
     * The playable list found in the last load, whose first item has type 5 or 8; null hides the
     * play menu and makes buildPlayList return null.
     */
    private var playMusicList: LPPlayMusicList? = null
    /**
     * Passed to the adapter through setListType; onDataLoaded sets it to "Normal List", "Episode",
     * "Gallery", "Genres" or "Reveal".
     */
    private var listType = "Normal List"
    /**
     * Main-looper handler that every UI update coming from a network callback is posted to.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.frag_deezer_detail

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        detailView = rootView.findViewById(R.id.detail_view)
        recyclerView = detailView?.recyclerView
        setMessageView(detailView?.emptyView)
        // The adapter holds the data while the HeaderFooterAdapter wrapper is what the
        // RecyclerView shows, so change notifications go to the wrapper.
        adapter = PlayListAdapter(ListViewHolderFactory(this))
        wrappedAdapter = adapter?.let { HeaderFooterAdapter(it) }

        recyclerView?.layoutManager = LinearLayoutManager(MediaInfoHolder.appContext)
        recyclerView?.adapter = wrappedAdapter
        // Load-more stays off until onDataLoaded finds a non-empty nextUrl; pull-to-refresh is
        // never turned on in this class.
        recyclerView?.setLoadMoreEnabled(false)
        recyclerView?.setPullRefreshEnabled(false)

        // Comparing with false also hides menu one when playItem is null; updateMenus later also
        // requires a collection.
        detailView?.setMenuOneVisible(playItem?.isGenre == false)
        detailView?.setMenuTwoVisible(!MediaInfoHolder.shuffleEnabled)
        // Evaluated with the item present at build time; updateMenus evaluates it again after the
        // item is replaced.
        detailView?.setMenuThreeVisible(hasMenuThree())
        detailView?.setMenuTwoImage(R.drawable.ic_menu_two)
        detailView?.setMenuThreeImage(R.drawable.ic_menu_three)

        val a = activity
        if (a is AppCompatActivity) {
            a.setSupportActionBar(detailView?.toolbar)
            setHasOptionsMenu(true)

            // Pairs with onViewCreated, which clears the root padding under the same condition.
            if (!MediaInfoHolder.repeatEnabled) {
                // Push the toolbar below the status bar
                (detailView?.toolbar?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.setMargins(
                        0,
                        UiUtils.getStatusBarHeight(),
                        0,
                        0
                    )
                    detailView?.toolbar?.requestLayout()
                }
            }

            a.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
            a.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // These read playItem, so it must already be set; a null item gives an empty title.
        updateSubTitle()
        detailView?.setTitle(playItem?.trackName ?: "")
        detailView?.setCover(playItem?.trackImage)
    }

    override fun initData() {
        recyclerView?.setOnLoadMoreListener { onLoadMore(this@FragDeezerDetail) }
        detailView?.setOnMenuItemClickListener(object : CustomDetailView.OnMenuItemClickListener {
            override fun onMenuOneClick() {
                // An item with playlistDelete asks to delete the playlist from menu one; any other
                // item toggles its collection through the collection's URL.
                if (playItem?.playlistDelete != null) {
                    UiUtils.showAlertDialog(
                        activity,
                        MediaInfoHolder.getResourceString(R.string.delete_playlist_title),
                        String.format(
                            MediaInfoHolder.getResourceString(R.string.delete_playlist_message),
                            playItem?.trackName
                        ),
                        MediaInfoHolder.getResourceString(R.string.cancel),
                        MediaInfoHolder.getResourceString(R.string.confirm),
                        PlaylistDeleteDialogListener(this@FragDeezerDetail)
                    )
                } else {
                    // CollectionToggleCallback dismisses this loading view on either outcome.
                    showLoadingView()
                    AppContextHolder.request(
                        playItem?.collection?.trackUrl,
                        CollectionToggleCallback(this@FragDeezerDetail)
                    )
                }
            }

            override fun onMenuTwoClick() {
                // Null until a load has found a playable list, so menus two to four do nothing
                // before then.
                val list = buildPlayList()
                if (list != null) {
                    DeezerTrackPopup.showWithItems(this@FragDeezerDetail, list, playMusicList?.list)
                }
            }

            override fun onMenuThreeClick() {
                val list = buildPlayList()
                if (list != null) {
                    MediaInfoHolder.host.showAddToPlaylist(this@FragDeezerDetail, list)
                }
            }

            override fun onMenuFourClick() {
                val list = buildPlayList()
                if (list != null) {
                    // firstOrNull passes a null track id when the playable list is empty.
                    MediaInfoHolder.host.openPlaylist(activity, list, playMusicList?.list?.firstOrNull()?.trackId)
                }
            }

            override fun onShuffleClick() {}
            override fun onPlayClick() {}
        })
    }

    override fun loadData() {
        showLoadingView()
        loadData3()
        // Genre items skip the menu-one image; initView already hides menu one for them.
        if (playItem?.isGenre == false) {
            updateMenuOneImageAsync()
        }
    }

    // Loads the item's content, or the next page while loading more
    private fun loadData3() {
        // The item's own URL for the first page; during load-more it is replaced by nextUrl.
        var url = playItem?.trackUrl
        if (loadingMore) {
            // With no further page, the load-more state ends and the recycler view is told the
            // load finished, without any request.
            if (nextUrl.isNullOrEmpty()) {
                loadingMore = false
                dismissLoadingView()
                recyclerView?.refreshComplete(adapter?.itemCount ?: 0)
                return
            }
            url = nextUrl
        }

        // Type 3 and genre items go through loadDetail, which can deliver a replacement item
        // through onPlayItem and the lists through onSuccess; other items fetch the URL and are
        // parsed in DeezerResultCallback.
        if (playItem?.itemType != 3 && playItem?.isGenre != true) {
            AppContextHolder.request(url, DeezerResultCallback(url, this))
        } else {
            AppContextHolder.loadDetail(playItem, object : DeezerPlayItemCallback {
                override fun onPlayItem(item: DeezerPlayItem?) {
                    // A null item is ignored and the current item stays.
                    if (item == null) return
                    setPlayItem(item)
                }

                override fun onError(e: Exception?) {
                    // An error is handled as an empty load, so the loading view is dismissed and
                    // the no-content message can show.
                    onPlayMusicListLoaded(null)
                }

                override fun onSuccess(data: List<LPPlayMusicList?>?) {
                    onPlayMusicListLoaded(data)
                }
            })
        }
    }

    private fun buildPlayList(): LPPlayMusicList? {
        if (playMusicList != null) {
            // Passes the header and the first two items; for a one-track list the second argument
            // is null.
            return AppContextHolder.createPlayMusicList(
                playMusicList?.header as DeezerPlayHeader,
                getPlayItemAt(0),
                getPlayItemAt(1)
            )
        }

        return null
    }

    private fun getPlayItemAt(index: Int): DeezerPlayItem? {
        // The elvis operator binds before the comparison, so a null list counts as size 0 and
        // every index yields null.
        return if (playMusicList != null && playMusicList?.list?.size ?: 0 > index) {
            playMusicList?.list?.get(index) as DeezerPlayItem
        } else null
    }

    /**
     * The parameter is this fragment; the flag is set before loading so loadData3 picks nextUrl.
     */
    private fun onLoadMore(activity: FragDeezerDetail) {
        activity.loadingMore = true
        activity.loadData3()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapter() {
        // The list type is set before the wrapper is reattached and notified, so rows bind with
        // the type and layout chosen in onDataLoaded.
        adapter?.setListType(listType)
        recyclerView?.adapter = wrappedAdapter
        wrappedAdapter?.notifyDataSetChanged()
    }

    fun onPlayMusicListLoaded(dataList: List<LPPlayMusicList?>?) {
        // Posting keeps all UI work on the main thread, whatever thread the callback ran on.
        handler.post(Runnable { onDataLoaded(this@FragDeezerDetail, dataList) })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onDataLoaded(activity: FragDeezerDetail, dataList: List<LPPlayMusicList?>?) {
        activity.dismissLoadingView()
        // Reports the item count from before the new data is added.
        activity.recyclerView?.refreshComplete(activity.adapter?.itemCount ?: 0)
        // Cleared first so that a result without a DeezerPlayHeader ends paging.
        activity.nextUrl = null
        dataList
            ?.firstOrNull()
            ?.let {
                if (it.header != null && it.header is DeezerPlayHeader) {
                    activity.nextUrl = (it.header as DeezerPlayHeader).next
                }
            }
        if (activity.loadingMore) {
            // Only the first list of the new page is appended; any further lists in dataList are
            // dropped.
            activity.adapter?.appendPlaylist(dataList?.firstOrNull())
        } else {
            if (activity.playItem?.itemType != 3
                && activity.playItem?.isGenre != true
            ) {
                // The first item decides between list and grid layout
                dataList
                    ?.firstOrNull()
                    ?.list
                    ?.firstOrNull()
                    ?.let {
                        if (it is DeezerPlayItem) {
                            // Example: a first item of type 8 gives a linear "Episode" list, while
                            // type 6 gives a two-column grid named "Gallery", or "Genres" when
                            // isGenre is set.
                            when (it.itemType) {
                                5, 4, 8 -> {
                                    activity.recyclerView?.layoutManager =
                                        LinearLayoutManager(MediaInfoHolder.appContext)
                                    activity.listType =
                                        if (it.itemType == 8) "Episode" else "Normal List"
                                }

                                else -> {
                                    activity.recyclerView?.layoutManager =
                                        GridLayoutManager(MediaInfoHolder.appContext, 2)
                                    activity.listType =
                                        if (it.isGenre) "Genres" else "Gallery"
                                }
                            }
                        }
                    }
            } else {
                // Type 3 and genre items never page, so nextUrl is cleared even if their header
                // had one.
                activity.nextUrl = null
                activity.recyclerView?.layoutManager =
                    LinearLayoutManager(MediaInfoHolder.appContext)
                activity.listType = "Reveal"
            }
            // refreshAdapter runs before setData, which replaces the whole content.
            activity.refreshAdapter()
            activity.adapter?.setData(dataList)
        }
        // The paging flag is reset on every load, including failures that arrive as null.
        activity.loadingMore = false

        activity.playMusicList = null
        // Scans every list the adapter holds; when several start with type 5 or 8, the last one
        // wins.
        activity.adapter?.data?.forEach { playMusicList ->
            if (playMusicList?.list?.firstOrNull()?.itemType == 5
                || playMusicList?.list?.firstOrNull()?.itemType == 8
            ) {
                activity.playMusicList = playMusicList
            }
        }
        activity.detailView?.setMenuPlayVisible(activity.playMusicList != null)
        activity.detailView?.setMenuTwoVisible(!MediaInfoHolder.shuffleEnabled && activity.playMusicList != null)
        // Load-more is enabled only while a next-page URL remains.
        activity.recyclerView?.setLoadMoreEnabled(!activity.nextUrl.isNullOrEmpty())
        activity.wrappedAdapter?.notifyDataSetChanged()
        // The no-content message shows exactly when the adapter has no items, as after an error on
        // the first load.
        activity.setMessage(
            activity.adapter?.itemCount == 0,
            MediaInfoHolder.getResourceString(R.string.no_content)
        )
    }

    /**
     * Types 1 and 2 always show menu three. Type 3 shows it when playlistInsert is set; otherwise
     * it needs a Deezer login and canAddToQueue("Deezer2") returning true. Every other type hides
     * it.
     */
    private fun hasMenuThree(): Boolean {
        if (playItem?.itemType == 2) {
            return true
        } else if (playItem?.itemType == 1) {
            return true
        } else if (playItem?.itemType == 3) {
            if (playItem?.playlistInsert == null) {
                if (!AppContextHolder.isDeezerLoggedIn()) {
                    return false
                } else if (MediaInfoHolder.host?.canAddToQueue("Deezer2") != true) {
                    return false
                }
            }

            return true
        }

        return false
    }

    private fun setPlayItem(item: DeezerPlayItem) {
        // The menu image and the menus are both posted because setPlayItem is called from network
        // callbacks.
        playItem = item
        updateMenuOneImageAsync()
        handler.post(Runnable { updateMenus(this@FragDeezerDetail) })
    }

    private fun updateMenus(activity: FragDeezerDetail) {
        // Items with playlistDelete keep menu one as it was; others show it only when they are not
        // a genre and have a collection.
        if (activity.playItem?.playlistDelete == null) {
            activity.detailView?.setMenuOneVisible(activity.playItem?.isGenre == false && activity.playItem?.collection != null)
        }

        activity.updateSubTitle()
        activity.detailView?.setMenuThreeVisible(activity.hasMenuThree())
        activity.detailView?.setCover(activity.playItem?.trackImage)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun removeItemFromList(item: DeezerPlayItem) {
        // Stays -1 when no track matches, and then nothing is removed.
        var pos = -1
        adapter
            ?.data
            ?.firstOrNull()
            ?.list
            ?.let { list ->
                for (i in list.indices) {
                    // TextUtils.equals treats two null ids as equal, so an item without a trackId
                    // matches the first row without one; only the first list is searched.
                    if (TextUtils.equals(item.trackId, list[i].trackId)) {
                        pos = i
                        break
                    }
                }

                if (pos >= 0 && list.size > pos) {
                    // Removes the row from the adapter's own list in place, then notifies the
                    // wrapper on the main thread.
                    list.removeAt(pos)
                    handler.post(Runnable { wrappedAdapter?.notifyDataSetChanged() })
                }
            }
    }

    /**
     * Changes no view; initView and loadData read the item, so it must be set before they run.
     */
    fun setPlayItemOnly(item: DeezerPlayItem?) {
        playItem = item
    }

    private fun updateMenuOneImageAsync() {
        handler.post(Runnable { updateMenuOneImage(this@FragDeezerDetail) })
    }

    private fun updateMenuOneImage(activity: FragDeezerDetail) {
        // Priority is the delete icon for items with playlistDelete, then the collected icon, then
        // the collect icon.
        if (activity.playItem?.playlistDelete != null) {
            activity.detailView?.setMenuOneImage(R.drawable.ic_playlist_delete)
        } else if (activity.playItem?.collection?.isStatus == true) {
            activity.detailView?.setMenuOneImage(R.drawable.ic_collected)
        } else {
            activity.detailView?.setMenuOneImage(
                R.drawable.ic_collect
            )
        }
    }

    private fun updateSubTitle() {
        // Example: a type-3 item with 0 followers leaves the subtitle untouched, while a positive
        // count shows formatFollowers followed by " fans".
        if (playItem?.itemType == 3) {
            if ((playItem?.followers ?: 0L) > 0L) {
                detailView?.setSubTitleVisible(true)
                detailView?.setSubTitle(
                    StringBuilder().append(playItem?.formatFollowers)
                        .append(" fans").toString()
                )
            }
        } else {
            if (playItem?.itemType == 6) {
                if (playItem?.description?.isNotEmpty() == true) {
                    detailView?.setSubTitleVisible(true)
                    detailView?.setSubTitle(playItem?.description)
                }
            } else {
                // No branch hides the subtitle, so it keeps its earlier state when nothing
                // matches. Without an artist, only type 1 gets a subtitle: "12 tracks" for size 12
                // when playlistDelete is set, otherwise the creator.
                if (playItem?.trackArtist.isNullOrEmpty()) {
                    if (playItem?.itemType == 1) {
                        if (playItem?.playlistDelete != null) {
                            if ((playItem?.size ?: 0) > 0) {
                                detailView?.setSubTitleVisible(true)
                                detailView?.setSubTitle(
                                    StringBuilder().append(playItem?.size?.toString())
                                        .append(" tracks").toString()
                                )
                            }
                        } else {
                            if (playItem?.creator?.isNotEmpty() == true) {
                                detailView?.setSubTitleVisible(true)
                                detailView?.setSubTitle(playItem?.creator)
                            }
                        }
                    }
                } else {
                    detailView?.setSubTitleVisible(true)
                    detailView?.setSubTitle(playItem?.trackArtist)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!MediaInfoHolder.repeatEnabled) {
            // Cleared under the same condition in which initView adds the status-bar margin to the
            // toolbar.
            view.setPadding(0, 0, 0, 0)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Returns true for every item, so all menu selections are consumed here, not only
            // home.
            FragmentUtils.popTopFragment(this)
        }
        return true
    }

    override fun refreshUI(deezerNotification: LPMSNotification?) {
        // Only events whose source is "Deezer2" are handled, and their payload is parsed as a
        // DeezerPlayItem.
        if (deezerNotification != null && "Deezer2" == deezerNotification.source) {
            val item =
                JsonUtils.parse(deezerNotification.payload, DeezerPlayItem::class.java)
            // Type 1 events remove the matching track, and only on pages whose item has
            // playlistDelete.
            if (item != null && playItem?.playlistDelete != null && deezerNotification.type == 1) {
                removeItemFromList(item)
            }

            // && binds before ||, so type 6 always reloads while type 0 reloads only for items
            // with playlistDelete; loadData3 replaces the content unless a load-more is running.
            if (deezerNotification.type == 0 && playItem?.playlistDelete != null || deezerNotification.type == 6) {
                loadData3()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateMediaInfo(notification: LPNotification) {
        if (notification.type == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            // Queue changes refresh the rows only when the current source is Deezer2, ignoring
            // case; source and metadata changes always refresh.
            if ("Deezer2".equals(MediaInfoHolder.trackSource, ignoreCase = true)) {
                handler.post(Runnable { wrappedAdapter?.notifyDataSetChanged() })
            }
        } else if (notification.type == LPNotificationType.TRACK_SOURCE_CHANGED || notification.type == LPNotificationType.META_DATA_CHANGED) {
            handler.post(Runnable { wrappedAdapter?.notifyDataSetChanged() })
        }
    }

    class DeezerResultCallback(private val url: String?, private val v: FragDeezerDetail) :
        RetryingCallback() {

        /**
         * A request error becomes an empty load on the page.
         */
        override fun onRetryError(e: Exception?) {
            v.onPlayMusicListLoaded(null)
        }

        /**
         * Here the JSON body arrives through onRetryFailure and is handled as the result.
         */
        override fun onRetryFailure(jsonResult: String?) {
            val result = JsonUtils.parse(jsonResult, DeezerResult::class.java)
            if (result != null) {
                // A play item at index 0 replaces the page's item before the list is built, so
                // getLPPlayMusicList receives the updated item.
                result.getDeezerPlayItem(0, url, result)?.let {
                    v.setPlayItem(it)
                }

                val list = result.getLPPlayMusicList(v.playItem, url)
                if (list != null) {
                    v.onPlayMusicListLoaded(mutableListOf(list))
                    return
                }
            }
            // A parse failure or a missing list goes to onRetryError with the raw JSON as the
            // message, ending in an empty load.
            onRetryError(Exception(jsonResult))
        }
    }

    class PlaylistDeleteDialogListener(private val v: FragDeezerDetail) :
        ConfirmCallback {

        /**
         * Runs only after the user confirms the dialog opened from menu one.
         */
        override fun onConfirm() {
            v.showLoadingView()
            AppContextHolder.request(
                v.playItem?.playlistDelete?.trackUrl,
                PlaylistDeleteCallback(v)
            )
        }

        override fun onCancel() {}
    }

    class CollectionToggleCallback(private val v: FragDeezerDetail) :
        RetryingCallback() {

        override fun onRetryError(e: Exception?) {
            v.dismissLoadingView()
        }

        override fun onRetryFailure(jsonResult: String?) {
            v.dismissLoadingView()
            val builder = LPMSNotification.builder().source("Deezer2")
            // Read before setPlayItem below, so the event type shows the status before this
            // response: 5 when it was collected, 4 otherwise.
            val collected = v.playItem?.collection?.isStatus == true
            NotificationManager2.getInstance().dispatchNotification(
                builder
                    .type(if (collected) 5 else 4)
                    .payload(JsonUtils.toJson(v.playItem))
                    .build()
            )
            val result = JsonUtils.parse(jsonResult, DeezerResult::class.java)
            // The refreshed item comes from the response's context, keyed by searchUrl, and
            // replaces playItem along with the menu-one image.
            result?.context?.let { context ->
                context.getDeezerPlayItem(0, v.playItem?.searchUrl, context)
                    ?.let { v.setPlayItem(it) }
            }
        }
    }

    class PlaylistDeleteCallback(private val v: FragDeezerDetail) :
        RetryingCallback() {

        override fun onRetryError(e: Exception?) {
            v.dismissLoadingView()
        }

        /**
         * The body is not inspected: any response dispatches a type 2 event carrying the item and
         * closes the page.
         */
        override fun onRetryFailure(jsonResult: String?) {
            v.dismissLoadingView()
            NotificationManager2.getInstance().dispatchNotification(
                LPMSNotification.builder()
                    .source("Deezer2")
                    .type(2)
                    .payload(JsonUtils.toJson(v.playItem))
                    .build()
            )
            FragmentUtils.popTopFragment(v)
        }
    }
}
