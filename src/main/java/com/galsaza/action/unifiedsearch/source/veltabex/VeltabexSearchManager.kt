/*
 * Searches the Veltabex catalog for playlists, albums, artists or tracks, hands pages of results
 * to the unified search adapter, and opens a result the user picks. A search or loadMore call goes
 * through initSearch, which runs doSearch inside an RxJava Observable subscribed on the IO
 * scheduler. doSearch checks the login and serves a cached first page if there is one. Otherwise
 * it calls one of four search methods; each requests 50 items and passes the main item to
 * fetchResults. fetchResults converts the matching section to an LPPlayMusicList, records the next
 * offset and total in nextSearchItem, caches or appends the page under the current user and
 * keyword, and emits it. The cache, userId and nextSearchItem are mutable state of one shared
 * instance.
 */
package com.galsaza.action.unifiedsearch.source.veltabex

import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.callback2.ErrorCallback
import app.navigation.VeltabexNavigator
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem
import com.galsaza.action.unifiedsearch.UnifiedSearchSource
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.model.local_music.LocalMusicRepository
import com.galsaza.model.veltabex.VeltabexBaseItem
import com.galsaza.model.veltabex.search.SearchAlbumsItem
import com.galsaza.model.veltabex.search.SearchArtistsItem
import com.galsaza.model.veltabex.search.SearchMainItem
import com.galsaza.model.veltabex.search.SearchPlaylistsItem
import com.galsaza.view.pagesmsccontent.veltabex.detail.FragVeltabexDetail
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import veltabex.VeltabexApi
import veltabex.VeltabexSession
import veltabex.VeltabexUrls
import music.PlaylistHolder
import music.SearchRequest
import logging.Logger
import player.host.MediaInfoHolder

/**
 * Overrides search and loadMore from UnifiedSearchSource; callers reach the single instance
 * through getInstance.
 */
class VeltabexSearchManager : UnifiedSearchSource() {
    /**
     * Set from the session in each doSearch before the cache is touched. getResult and storeResult
     * read it as the outer cache key, so results stored for one account are not returned for
     * another.
     */
    private var userId: String = ""

    /**
     * userId -> (keywords -> result)
     */
    private val resultsByUser = mutableMapOf<String, MutableMap<String, UnifiedSearchResult>>()
    /**
     * Refuses to start when LocalMusicRepository reports the Veltabex service closed, and reports
     * that through callback.onError instead. Otherwise it starts a search with the request's own
     * offset.
     */
    override fun search(searchItem: SearchRequest, callback: ErrorCallback) {
        if (LocalMusicRepository.isServiceClosed("Veltabex", null)) {
            callback.onError(Throwable("Veltabex is disabled"), "Veltabex")
            return
        }
        initSearch(searchItem, callback)
    }

    /**
     * Continues from nextSearchItem, the request fetchResults prepared after the last fetched
     * page, using the offset the adapter passes. Example: with total 120, loadMore(50) and
     * loadMore(100) each fetch a page, while loadMore(150) only emits the done holder.
     */
    override fun loadMore(offset: Int, callback: ErrorCallback) {
        nextSearchItem?.let {
            it.offset = offset
            // When offset reaches the total, no request is made. A holder titled "done" tells
            // the adapter there are no more pages.
            if (offset >= it.total) {
                val holder = PlaylistHolder()
                holder.title = "done"
                callback.onAdapterReady(holder)
            } else initSearch(it, callback)
        } ?: callback.onError(Throwable("nextSearchItem is null"), "Veltabex")
    }

    /**
     * Subscription of the running search. initSearch disposes it before starting another, so a
     * response for an older query is dropped by the isDisposed check in fetchResults and never
     * reaches the callback.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Copy of the last fetched request, with its offset advanced by 50 and its total taken from
     * the response. It is written only in fetchResults, so a first page served from the cache
     * leaves it unchanged. It is null until some page has been fetched.
     */
    private var nextSearchItem: SearchRequest? = null

    private fun initSearch(searchItem: SearchRequest, callback: ErrorCallback) {
        searchDisposable?.dispose()
        // doSearch reads the session and starts network requests, so it runs on an IO thread.
        // Emissions come from whichever thread calls the emitter.
        val observable = Observable.create<PlaylistHolder> { e -> doSearch(searchItem, e) }
            .subscribeOn(Schedulers.io())
        // No observeOn is applied, so onAdapterReady and onError run on the emitting thread and
        // are not moved to the main thread here.
        searchDisposable = observable.subscribe({ tracksData ->
            callback.onAdapterReady(tracksData)
        }, { throwable ->
            callback.onError(throwable, "Veltabex")
        })
    }

    private fun doSearch(
        searchItem: SearchRequest,
        e: ObservableEmitter<PlaylistHolder>
    ) {
        // Without both an access token and a user id, no request is made and the emitter fails
        // with a not-logged-in error.
        val userInfo = VeltabexSession.getUserInfo()
        if (userInfo == null || TextUtils.isEmpty(userInfo.accessToken) || TextUtils.isEmpty(
                userInfo.userId
            )
        ) {
            Logger.e("Music-Search", "$TAG:search:user not login")
            e.onError(Throwable("veltabex not login"))
            return
        }
        // Must come before the cache lookup below, so that the lookup reads the current account's
        // entries.
        userId = userInfo.userId
        // Only an offset of 0 consults the cache, and only when the stored result holds a list for
        // this page type. A hit emits that list without any request.
        if (searchItem.offset == 0) { //第一页可以缓存
            getResult(searchItem.keywords)?.let {
                it.getResultWithType(searchItem.page)?.let { result ->
                    val holder = PlaylistHolder()
                    holder.playlist = result
                    holder.cover = "Veltabex"
                    e.onNext(holder)
                    return
                }
            }
        }
        // The page number picks the section: 1 playlists, 2 albums, 3 artists, 5 tracks. Any other
        // number, such as 4, fails with a not supported error.
        when (searchItem.page) {
            1 -> {
                searchPlaylists(searchItem, e)
            }
            2 -> {
                searchAlbums(searchItem, e)
            }
            3 -> {
                searchArtists(searchItem, e)
            }
            5 -> {
                searchTracks(searchItem, e)
            }
            else -> e.onError(Throwable("${searchItem.page} not support"))
        }
    }

    /**
     * Saves a first page. A page of another type for the same keyword is added to the existing
     * UnifiedSearchResult. The user's map is then replaced by a new one-entry map, so only the
     * most recent keyword is kept per user.
     */
    private fun storeResult(keyValue: String?, list: LPPlayMusicList?) {
        if (keyValue.isNullOrEmpty()) {
            return;
        }
        var result = getResult(keyValue)
        if (result == null) result = UnifiedSearchResult()
        result.setResultWithType(list)
        resultsByUser[userId] = mutableMapOf(Pair(keyValue, result))
    }

    private fun fetchResults(
        searchItem: SearchRequest,
        item: SearchMainItem,
        e: ObservableEmitter<PlaylistHolder>
    ) {
        // A disposed emitter means initSearch has started a newer search. This response is then
        // ignored, and nothing is cached or emitted.
        if (e.isDisposed) return
        val keyValue = searchItem.keywords
        var lpPlayMusicList: LPPlayMusicList? = null
        val offset = searchItem.offset
        // The page size 50 matches the count the search methods request. The URL goes into the
        // converted list together with the keyword.
        val apiUrl = VeltabexUrls.searchCatalogUrl(50, offset, keyValue)
        // Prepares the follow-up request one page further on, as a copy so the caller's request
        // stays untouched. Example: offset 0 gives 50, and offset 50 gives 100.
        nextSearchItem = searchItem.copy()
        nextSearchItem!!.offset = nextSearchItem!!.offset + 50
        // Only the section matching the page is converted and its total recorded. If that section
        // is null, the list stays null and total keeps the value copied from the request.
        when (searchItem.page) {
            1 -> {
                val data = item.playlistsData
                nextSearchItem?.total = data.total
                lpPlayMusicList = data.covert2PlayMusicList(apiUrl, keyValue)
            }
            2 -> {
                item.albumsData?.let {
                    nextSearchItem?.total = it.total
                    lpPlayMusicList = it.covert2PlayMusicList(apiUrl, keyValue)
                }
            }
            3 -> {
                item.artistsData?.let {
                    nextSearchItem?.total = it.total
                    lpPlayMusicList = it.covert2PlayMusicList(apiUrl, keyValue)
                }
            }
            5 -> {
                item.tracksData?.let {
                    nextSearchItem?.total = it.total
                    lpPlayMusicList = it.covert2PlayMusicList(apiUrl, keyValue)
                }
            }
            else -> {}
        }
        // Later pages are appended to the cached result for this keyword, if it is still cached.
        // The first page creates or updates the entry.
        if (offset > 0) { //非第一页
            getResult(keyValue)?.loadMore(lpPlayMusicList)
        } else {
            storeResult(keyValue, lpPlayMusicList)
        }
        val holder = PlaylistHolder()
        holder.playlist = lpPlayMusicList
        holder.cover = "Veltabex"
        // The emitted playlist may be null when the requested section was missing from the
        // response.
        e.onNext(holder)
    }

    /**
     * Requests 50 items at the request's offset. The first element of the response must be a
     * SearchMainItem with its albums flag set before fetchResults runs.
     */
    private fun searchAlbums(
        searchItem: SearchRequest,
        e: ObservableEmitter<PlaylistHolder>
    ) {
        VeltabexApi.searchItems(
            searchItem.offset,
            50,
            searchItem.keywords,
            object : VeltabexApi.ItemsCallback {
                override fun onSuccess(list: List<VeltabexBaseItem?>?) {
                    if (list.isNullOrEmpty()) {
                        // Validation failures go through this callback's own onError, which passes
                        // the throwable to the emitter and drops the -100 code.
                        onError(Throwable("album list empty"), -100)
                        return
                    }
                    // A cast to a nullable type lets a null element reach the check below, but an
                    // element of any other type throws.
                    val item = list[0] as SearchMainItem?
                    if (item == null) {
                        onError(Throwable("album mainItem null"), -100)
                        return
                    }
                    if (!item.bExistAlbums) {
                        onError(Throwable("not exist playlist"), -100)
                        return
                    }
                    fetchResults(searchItem, item, e)
                }

                override fun onError(error: Throwable, code: Int) {
                    e.onError(error)
                }
            })
    }

    /**
     * Looks up by the current userId, then by keyword. Returns null when either level is missing,
     * including for a null key.
     */
    fun getResult(uniqueKey: String?): UnifiedSearchResult? {
        return resultsByUser[userId]?.get(uniqueKey)
    }

    /**
     * Same flow as searchAlbums, gated on the artists flag of the first element.
     */
    private fun searchArtists(
        searchItem: SearchRequest,
        e: ObservableEmitter<PlaylistHolder>
    ) {
        VeltabexApi.searchItems(
            searchItem.offset,
            50,
            searchItem.keywords,
            object : VeltabexApi.ItemsCallback {
                override fun onSuccess(list: List<VeltabexBaseItem?>?) {
                    if (list.isNullOrEmpty()) {
                        onError(Throwable("artist list empty"), -100)
                        return
                    }
                    val item = list[0] as SearchMainItem?
                    if (item == null) {
                        onError(Throwable("artist mainItem null"), -100)
                        return
                    }
                    if (!item.bExistArtists) {
                        onError(Throwable("not exist artists"), -100)
                        return
                    }
                    fetchResults(searchItem, item, e)
                }

                override fun onError(error: Throwable, code: Int) {
                    e.onError(error)
                }
            })
    }

    /**
     * Same flow as searchAlbums, gated on the playlists flag of the first element.
     */
    private fun searchPlaylists(
        searchItem: SearchRequest,
        e: ObservableEmitter<PlaylistHolder>
    ) {
        VeltabexApi.searchItems(searchItem.offset, 50, searchItem.keywords,
            object : VeltabexApi.ItemsCallback {
                override fun onSuccess(list: List<VeltabexBaseItem?>?) {
                    if (list.isNullOrEmpty()) {
                        onError(Throwable("playlist list empty"), -100)
                        return
                    }
                    val item = list[0] as SearchMainItem?
                    if (item == null) {
                        onError(Throwable("playlist mainItem null"), -100)
                        return
                    }
                    if (!item.bExistPlaylists) {
                        onError(Throwable("not exist playlist"), -100)
                        return
                    }
                    fetchResults(searchItem, item, e)
                }

                override fun onError(error: Throwable, code: Int) {
                    e.onError(error)
                }
            })
    }

    /**
     * Same flow as searchAlbums, gated on the tracks flag of the first element.
     */
    private fun searchTracks(
        searchItem: SearchRequest,
        e: ObservableEmitter<PlaylistHolder>
    ) {
        VeltabexApi.searchItems(searchItem.offset, 50, searchItem.keywords,
            object : VeltabexApi.ItemsCallback {
                override fun onSuccess(list: List<VeltabexBaseItem?>?) {
                    if (list.isNullOrEmpty()) {
                        onError(Throwable("tracks list empty"), -100)
                        return
                    }
                    val item = list[0] as SearchMainItem?
                    if (item == null) {
                        onError(Throwable("mainItem empty"), -100)
                        return
                    }
                    if (!item.bExistTracks) {
                        onError(Throwable("not exist tracks"), -100)
                        return
                    }
                    fetchResults(searchItem, item, e)
                }

                override fun onError(error: Throwable, code: Int) {
                    e.onError(error)
                }
            })
    }

    /**
     * Opens a tapped search result. header.headType uses the same numbers as SearchRequest.page in
     * doSearch. A null header or an unlisted type does nothing.
     */
    fun openItem(
        header: LPPlayHeader?,
        account: LPAccount?,
        item: LPPlayItem?,
        i: Int,
        fragment: Fragment?
    ) {
        // Only VeltabexPlayItem is handled. Any other item, or a null one, does nothing.
        when (item) {
            is VeltabexPlayItem -> {
                // Computed for every header type, though only types 1, 2 and 3 use it.
                val convertToAlbum = item.convertToAlbum()
                when (header?.headType) {
                    5 -> {
                        // Tracks are played directly as a one-item list that carries the header,
                        // the account and position i, starting at the item's trackId. A null
                        // fragment passes a null activity.
                        MediaInfoHolder.host.openPlaylist(
                            fragment?.activity,
                            LPPlayMusicList().also {
                                it.list = listOf(item)
                                it.header = header
                                it.account = account
                                it.index = i
                            },
                            item.trackId
                        )
                    }
                    // Albums and playlists open FragVeltabexDetail. Artists are routed through
                    // VeltabexNavigator instead. Nothing happens unless the converted item is the
                    // matching search type.
                    2 -> {
                        convertToAlbum?.let {
                            if (it is SearchAlbumsItem) {
                                val releaseItem = it.coverReleaseItem(it)
                                val veltabexFrag = FragVeltabexDetail()
                                veltabexFrag.setDetailItem(releaseItem)
                                FragmentUtils.replaceFragment(
                                    fragment,
                                    veltabexFrag,
                                    true
                                )
                            }
                        }
                    }
                    3 -> {
                        convertToAlbum?.let {
                            if (it is SearchArtistsItem) {
                                VeltabexNavigator
                                    .openNewRelease(fragment, it.coverReleaseItem(it))
                            }
                        }
                    }
                    1 -> {
                        convertToAlbum?.let {
                            if (it is SearchPlaylistsItem) {
                                val coverReleaseItem = it.covert(it)
                                val veltabexFrag = FragVeltabexDetail()
                                veltabexFrag.setDetailItem(coverReleaseItem)
                                FragmentUtils.replaceFragment(
                                    fragment,
                                    veltabexFrag,
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = "VeltabexSearchManager"
        /**
         * Created eagerly and never reassigned, so getInstance always returns the same object. Its
         * cache and pagination state are therefore shared by all callers.
         */
        private var instance = VeltabexSearchManager()

        fun getInstance(): VeltabexSearchManager {
            return instance
        }
    }
}
