/*
 * Sends one SoundCloud page request, with its keyword, result type and offset, to the account
 * holder's search. The loaded list or the exception goes back through the caller's SearchCallback.
 * Checking the service, caching and emitting are left to SourceSearch.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import app.playlist.listener.PlayListListener
import callback.SearchCallback
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import soundcloud.AccountHolder

/** The unified search at SoundCloud. */
object SearchSoundCloud : SourceSearch("sound_cloud", "SoundCloud") {
    override fun request(keyword: String, type: Int, offset: Int, callback: SearchCallback) {
        AccountHolder.instance.search(keyword, type, offset, object : PlayListListener {
            override fun onPlayListLoaded(playList: LPPlayMusicList) {
                callback.onSuccess(playList)
            }

            override fun onError(exception: Exception) {
                callback.onError(exception)
            }
        })
    }
}
