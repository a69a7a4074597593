/*
 * Adapts PlayMusicListCallback to two lambdas and logs each outcome under the Music-Search tag.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import logging.Logger
import playlist.callback.PlayMusicListCallback

class SearchSpotifyCallback(
    private val resultHandler: (LPPlayMusicList) -> Unit,
    private val errorHandler: (Exception) -> Unit,
) : PlayMusicListCallback {
    override fun onError(e: Exception) {
        Logger.log("Music-Search", "SearchSpotify:onFailed:e=${e.message}")
        errorHandler.invoke(e)
    }

    override fun onResult(result: LPPlayMusicList) {
        val loadResultSize = result.list?.size ?: 0
        // The offset is advanced before resultHandler runs, so the caller's completion check sees
        // it; a null list adds 0.
        SearchSpotify.page += loadResultSize
        Logger.log("Music-Search", "SearchSpotify:onSuccess:size=${loadResultSize}")
        resultHandler.invoke(result)
    }
}
