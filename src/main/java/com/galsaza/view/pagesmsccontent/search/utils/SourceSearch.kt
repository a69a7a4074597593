package com.galsaza.view.pagesmsccontent.search.utils

import callback.SearchCallback
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.model.local_music.LocalMusicRepository
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.FlowableEmitter
import logging.Logger

/**
 * The unified search at one music service: searchSource is the id the search page shows its
 * results under ("TuneIn", "deezer2", ...), provider the service's source name for its account
 * and its browse-menu entry ("newTuneIn", "Deezer2", ...). A service that is closed in the browse
 * menu, or whose account is signed out, is not searched. The first page of each keyword and
 * result type is kept per account, so showing a result again needs no request.
 */
abstract class SourceSearch(
    private val searchSource: String,
    private val provider: String,
) : SearchSession() {

    /** The same object, for the callers that read it as a field. */
    val instance: SourceSearch
        get() = this

    /** userId -> (keyword -> results by type) */
    private val resultCache = mutableMapOf<String, MutableMap<String, UnifiedSearchResult>>()

    fun getCachedResult(key: String): UnifiedSearchResult? {
        return resultCache[userId]?.get(key)
    }

    /** Asks the service for one page of results of type for keyword. */
    protected abstract fun request(keyword: String, type: Int, offset: Int, callback: SearchCallback)

    private fun storeResult(keyword: String, type: Int, list: LPPlayMusicList) {
        if (keyword.isEmpty()) return
        val byKeyword = resultCache.getOrPut(userId) { mutableMapOf() }
        val result = byKeyword[keyword] ?: UnifiedSearchResult()
        result.setResultWithType(type, list)
        byKeyword[keyword] = result
    }

    /**
     * Emits the service's header and first results for the current searchKey and resultType
     * (SearchSession.setSearchParams), from the cache or from one request. Nothing is emitted
     * when the service is not searched or the request fails.
     */
    fun fetchResults(emitter: FlowableEmitter<List<SearchItem>>) {
        if (LocalMusicRepository.isServiceClosed(provider, null)) return
        if (!loadUserId(provider)) return
        val keyword = searchKey
        val type = resultType
        val cached = getCachedResult(keyword)?.getResultWithType(type)
        if (cached != null) {
            page = cached.list?.size ?: 0
            emit(cached, type, emitter)
            return
        }
        page = 0
        request(keyword, type, 0, object : SearchCallback {
            override fun onSuccess(list: LPPlayMusicList?) {
                if (list == null) return
                storeResult(keyword, type, list)
                page = list.list?.size ?: 0
                emit(list, type, emitter)
            }

            override fun onError(e: Exception?) {
                Logger.log("Music-Search", "$searchSource:search failed:${e?.message}")
            }
        })
    }

    private fun emit(list: LPPlayMusicList, type: Int, emitter: FlowableEmitter<List<SearchItem>>) {
        if (emitter.isCancelled) return
        SearchSession.emitResults(searchSource, SearchSession.toSearchItems(searchSource, type, list), emitter)
    }
}
