/*
 * Serves the jalsaLin source of the unified search for pages 3, 4, 5, 6 and 7. search rejects a
 * closed service or a missing signed-in user, then remembers that user's profileId. At offset 0 it
 * answers from the stored result for that user, keyword and page. Otherwise it sends the request,
 * by page, to a JalsaLinRequestAction search with the same offset and pageSize. listCallback maps
 * the returned items to a list, stamps the requested page as its type, stores it and hands it on.
 * The cache lives in the one instance from getInstance.
 */
package com.galsaza.action.unifiedsearch.source.jalsalin

import android.app.Activity
import app.account.JalsaLinStore
import app.callback2.ErrorCallback
import app.playlist2.IHeartPlaylistMapper
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.jalsalin.LPiHeartPlayItem
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction
import com.galsaza.action.unifiedsearch.UnifiedSearchSource
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.app.WAApplication
import com.galsaza.model.local_music.LocalMusicRepository
import jalsalin.helper.JalsaLinHelper
import music.PlaylistHolder
import music.SearchRequest

/**
 * The unified search at iHeartRadio: stations (type 4), artists (3), songs (5) and podcasts
 * (6, 7), through the same requests as the iHeartRadio search page. The first page of each
 * keyword is kept per user; a later page is appended to it.
 */
class JalsaLinSearchManager : UnifiedSearchSource() {

    /**
     * Set on every search that has a user; getResult reads it, so results come from whichever user
     * searched last.
     */
    private var userId: String = ""

    /** userId -> (keyword -> result) */
    private val resultsByUser = mutableMapOf<String, MutableMap<String, UnifiedSearchResult>>()

    fun getResult(keyword: String?): UnifiedSearchResult? {
        return resultsByUser[userId]?.get(keyword)
    }

    override fun search(searchItem: SearchRequest, callback: ErrorCallback) {
        if (LocalMusicRepository.isServiceClosed("jalsaLin", null)) {
            callback.onError(Throwable("jalsaLin is disabled"), "jalsaLin")
            return
        }
        // Without a signed-in user the cache is not consulted either.
        val userInfo = JalsaLinStore.getCurrentUserInfo()
        if (userInfo == null) {
            callback.onError(Throwable("jalsaLin not login"), "jalsaLin")
            return
        }
        userId = userInfo.profileId ?: ""
        if (searchItem.offset == 0) {
            // The cache is per page type: with stations stored for "rock", a first page of artists
            // for "rock" still goes to the network.
            getResult(searchItem.keywords)?.getResultWithType(searchItem.page)?.let {
                callback.onAdapterReady(PlaylistHolder().apply { playlist = it; cover = "jalsaLin" })
                return
            }
        }
        // True for any page after the first.
        val more = searchItem.offset > 0
        when (searchItem.page) {
            4 -> JalsaLinRequestAction.searchStations(userInfo, searchItem.keywords, searchItem.offset, searchItem.pageSize, more, listCallback(searchItem, callback))
            3 -> JalsaLinRequestAction.searchArtists(userInfo, searchItem.keywords, searchItem.offset, searchItem.pageSize, more, listCallback(searchItem, callback))
            5 -> JalsaLinRequestAction.searchSongs(userInfo, searchItem.keywords, searchItem.offset, searchItem.pageSize, more, listCallback(searchItem, callback))
            // Both podcast pages run the same search but stay apart in the cache, since the stored
            // type is the requested page.
            6, 7 -> JalsaLinRequestAction.searchPodcasts(userInfo, searchItem.keywords, searchItem.offset, searchItem.pageSize, more, listCallback(searchItem, callback))
            else -> callback.onError(Throwable("${searchItem.page} not support"), "jalsaLin")
        }
    }

    /** Turns a page of found stations, artists, songs or podcasts into a playable list. */
    private fun <T : Any> listCallback(searchItem: SearchRequest, callback: ErrorCallback) =
        object : JalsaLinRequestAction.ListCallback<T, String> {
            override fun onSuccess9(q: String, items: List<T>?, more: Boolean) {
                // Null items become an empty list.
                val list = IHeartPlaylistMapper.buildIHeartPlaylist(q, items ?: emptyList())
                // The header type is overwritten with the requested page, so pages 6 and 7 each
                // store and show under their own type.
                list?.header?.headType = searchItem.page
                storeResult(searchItem, list)
                callback.onAdapterReady(PlaylistHolder().apply { playlist = list; cover = "jalsaLin" })
            }

            override fun onError(q: String, ex: Throwable) {
                callback.onError(ex, "jalsaLin")
            }
        }

    private fun storeResult(searchItem: SearchRequest, list: LPPlayMusicList?) {
        // A null list or an empty keyword is not stored, though the callback still receives it.
        if (list == null || searchItem.keywords.isEmpty()) return
        if (searchItem.offset > 0) {
            // Appended only when a first page is stored for the same user and keyword; otherwise
            // the page is only delivered.
            getResult(searchItem.keywords)?.loadMore(searchItem.page, list)
            return
        }
        // Reusing the stored result keeps the other page types of the same keyword, so stations
        // and then artists for "rock" are both kept.
        val result = getResult(searchItem.keywords) ?: UnifiedSearchResult()
        result.setResultWithType(searchItem.page, list)
        // Replacing the whole map drops every other keyword and user, so the cache holds one user
        // and one keyword.
        resultsByUser[userId] = mutableMapOf(Pair(searchItem.keywords, result))
    }

    /** Plays a found station, artist radio, song or podcast. Other items do nothing. */
    fun openItem(activity: Activity?, item: LPPlayItem?) {
        if (item is LPiHeartPlayItem) {
            JalsaLinHelper.playItem(item, null)
        }
    }

    /** Reads the signed-in iHeartRadio user of the current speaker again. */
    fun updateUserInfo() {
        JalsaLinHelper.fetchUserInfo(WAApplication.sInstance.currentDevice, null, false)
    }

    companion object {
        private val instance = JalsaLinSearchManager()

        @JvmStatic
        fun getInstance(): JalsaLinSearchManager {
            return instance
        }
    }
}
