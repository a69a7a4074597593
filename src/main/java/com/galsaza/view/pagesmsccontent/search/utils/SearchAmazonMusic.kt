/*
 * Searches Amazon Music's catalog once per account and keyword, and splits that one answer into
 * catalog results and library results. fetchResults checks that the service is open and loads
 * userId. It then emits from resultCache, or calls searchCatalog and stores the answer under
 * userId and keyword before emitting it. emit sends two groups, "amazon_music" and
 * "amazon_music_my_music", each built from the list of the current resultType. getCachedList reads
 * the same cache and never sends a request.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import amazon.music.AmazonMusicManager
import callback.ActivityStack
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicGenreSearchResult
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.model.local_music.LocalMusicRepository
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.FlowableEmitter
import logging.Logger

/**
 * The unified search at Amazon Music. One catalog search answers every result type, both for
 * the catalog ("amazon_music") and for the user's own library ("amazon_music_my_music"); the
 * answer is kept per account and keyword.
 */
object SearchAmazonMusic : SearchSession() {

    /** userId -> (keyword -> result) */
    private val resultCache = mutableMapOf<String, MutableMap<String, AmazonMusicGenreSearchResult>>()

    /** The cached list of the current resultType for keyword, from the library when myMusic. */
    fun getCachedList(keyword: String, myMusic: Boolean): LPPlayMusicList? {
        // userId and resultType are read from the session as they are now, so the answer follows
        // the most recent loadUserId and search settings.
        val result = resultCache[userId]?.get(keyword) ?: return null
        return resultList(result, resultType, myMusic)
    }

    private fun resultList(result: AmazonMusicGenreSearchResult, type: Int, myMusic: Boolean): LPPlayMusicList? {
        // Type 7 (shows), like any other code not listed, gives null, so neither group gets a list
        // for it.
        return when (type) {
            1 -> if (myMusic) result.myMusicPlaylist else result.playlist
            2 -> if (myMusic) result.myMusicAlbum else result.album
            3 -> if (myMusic) result.myMusicArtist else result.artist
            4 -> if (myMusic) result.myMusicStation else result.station
            5 -> if (myMusic) result.myMusicSong else result.song
            else -> null
        }
    }

    fun fetchResults(emitter: FlowableEmitter<List<SearchItem>>) {
        if (LocalMusicRepository.isServiceClosed("Prime", null)) return
        if (!loadUserId("Prime")) return
        // The keyword and type are captured here, so a change to the session while the request
        // runs does not change where the answer is stored or which list is emitted.
        val keyword = searchKey
        val type = resultType
        val cached = resultCache[userId]?.get(keyword)
        if (cached != null) {
            emit(cached, type, emitter)
            return
        }
        AmazonMusicManager.getInstance().searchCatalog(keyword, object : ActivityStack {
            override fun onSuccess(result: AmazonMusicGenreSearchResult?) {
                if (result == null) return
                // An answer for an empty keyword is still emitted but is not cached.
                if (keyword.isNotEmpty()) {
                    resultCache.getOrPut(userId) { mutableMapOf() }[keyword] = result
                }
                emit(result, type, emitter)
            }

            override fun onError(e: Exception?) {
                // On failure only a log line is written; the emitter gets nothing.
                Logger.log("Music-Search", "amazon_music:search failed:${e?.message}")
            }
        })
    }

    private fun emit(result: AmazonMusicGenreSearchResult, type: Int, emitter: FlowableEmitter<List<SearchItem>>) {
        // The emitter is checked when results are emitted, because a network answer can arrive
        // after the search was cancelled.
        if (emitter.isCancelled) return
        SearchSession.emitResults("amazon_music", SearchSession.toSearchItems("amazon_music", type, resultList(result, type, false)), emitter)
        SearchSession.emitResults("amazon_music_my_music", SearchSession.toSearchItems("amazon_music_my_music", type, resultList(result, type, true)), emitter)
    }
}
