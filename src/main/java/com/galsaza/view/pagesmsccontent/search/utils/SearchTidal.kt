/*
 * Runs Tidal searches and pages through their results, keeping fetched lists in a per-user cache
 * so that a repeated search can emit without a request. searchTidal either replays the cache or
 * starts a request, and loadMore wraps a follow-up page in a Flowable. Both paths go through
 * request, which asks AppConfig for 50 items at the shared page offset. SearchTidalCallback writes
 * each response into the cache and advances page, so page tracks how many items for the current
 * key have been loaded.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.model.local_music.LocalMusicRepository
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tidal.AppConfig

object SearchTidal : SearchSession() {

    private val instance: AppConfig by lazy {
        AppConfig.getInstance()
    }

    /**
     * Keyed by userId, then by search key. storeResult replaces a user's inner map, so only the
     * latest search key per user stays cached.
     */
    private val resultCache = mutableMapOf<String, Map<String, UnifiedSearchResult>>()

    internal fun storeResult(search: String?, result: LPPlayMusicList) {
        search?.also {
            if (it.isNotEmpty()) {
                // Reusing the entry for the same key keeps results already stored there for other
                // result types.
                val searchResultCache = getCachedResult(it) ?: UnifiedSearchResult()
                searchResultCache.setResultWithType(resultType, result)
                val tmp = mutableMapOf<String, UnifiedSearchResult>()
                tmp[it] = searchResultCache
                resultCache[userId] = tmp
            }
        }
    }

    fun getCachedResult(id: String): UnifiedSearchResult? {
        return resultCache[userId]?.get(id)
    }

    private fun emitResults(
        list: LPPlayMusicList,
        emitter: FlowableEmitter<List<SearchItem>>
    ) {
        if (emitter.isCancelled)
            return
        val items = SearchSession.toSearchItems("Tidal", resultType, list)
        SearchSession.emitResults("Tidal", items, emitter)
    }

    private fun loadMoreOnEmitter(emitter: FlowableEmitter<List<SearchItem>>) {
        request({
            val items = SearchSession.toSearchItems("Tidal", resultType, it)
            emitter.onNext(items)
            // Complete once the loaded offset reaches the reported total
            val lastPage = it.header?.totalTracks?.toInt() ?: 0
            // Example: page 100 after a batch, with totalTracks 100, completes the stream. A
            // missing header counts as 0 and completes it.
            if (page >= lastPage)
                emitter.onComplete()

        }, { emitter.onError(it) })
    }

    private fun request(
        onResult: (LPPlayMusicList) -> Unit,
        onError: (Exception) -> Unit = {},
    ) {
        instance.search(
            searchKey, resultType, page, 50,
            SearchTidalCallback(onResult, onError)
        )
    }

    fun loadMore(page: Int): Flowable<List<SearchItem>> {
        this.page = page
        return Flowable.create<List<SearchItem>>({ emitter ->
            loadMoreOnEmitter(emitter)
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun searchTidal(emitter: FlowableEmitter<List<SearchItem>>) {
        val isLocalMusic = LocalMusicRepository.isServiceClosed("Tidal", null)
        // Searches only when the service is not reported closed and a Tidal token is present;
        // otherwise the emitter receives nothing.
        if (!isLocalMusic && !AppConfig.getInstance().getUserInfo().token.isNullOrEmpty()) {
            // Other resultType values emit nothing here.
            arrayOf(3, 1, 2, 5).also {
                if (it.contains(resultType)) {
                    // Stops without emitting when loadUserId returns false; the cache lookup that
                    // follows is keyed by userId.
                    if (!loadUserId("Tidal"))
                        return
                    val results = getCachedResult(searchKey)
                    if (results != null) {
                        val list = results.getResultWithType(resultType)
                        if(list != null){
                            // On a cache hit, page is set to the cached count; for example, 50
                            // cached tracks set page to 50.
                            page = list.list?.size ?: 0
                            emitResults(list, emitter)
                        }
                        else{
                            // page 0 makes SearchTidalCallback store a fresh cache entry instead
                            // of appending.
                            page = 0
                            request({ emitResults(it, emitter) })
                        }
                    }else{
                        page = 0
                        request({ emitResults(it, emitter) })
                    }
                }
            }
        }
    }
}
