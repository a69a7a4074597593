/*
 * Turns the response to a Spotify detail page request into the fragment's track list and next-page
 * link, then asks the fragment to redraw. Any failure instead redraws the list the fragment
 * already holds.
 */
package com.zentalia.lpmsspotifyui.page

import api.AppPrefsHolder
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import com.zentalia.lpmsspotify.bean.SpotifyRequestResult
import playlist.callback.ResponseCallback

class DetailLoadCallback(private val item: SpotifyPlayItem, private val detail: FragSpotifyDetail) : ResponseCallback {
    override fun onError(e: Exception?) {
        detail.loadLocalLists()
    }

    override fun onSuccess(result: String?) {
        val spotifyRequestResult = JsonUtils.fromJson(result, SpotifyRequestResult::class.java)
        val musicList = spotifyRequestResult?.getLPPlayMusicList(item)
        // A parse failure or a result without a track list goes through onError, so the screen
        // still redraws from existing data.
        if(spotifyRequestResult == null || musicList == null) {
            onError(Exception (result))
            return
        }
        // Load-more responses are appended to the earlier pages; any other response replaces the
        // list.
        if (detail.loadingMore) {
            detail.musicList?.list?.addAll(musicList.list)
        } else {
            detail.musicList = musicList
        }
        detail.musicList = when {
            item.isRecentlyPlayed() -> AppPrefsHolder.convertMusicList(detail.musicList, true)
            item.fatherItem.itemType == 3 -> AppPrefsHolder.convertMusicList(detail.musicList, false)
            else -> detail.musicList
        }

        // nextPath is cleared first, so a response without a SpotifyHeader disables load-more in
        // onListsLoaded.
        detail.nextPath = null
        musicList.header?.takeIf { it is SpotifyHeader }?.let {
            detail.nextPath = (it as SpotifyHeader).next
        }
        detail.loadLocalLists()
    }
}
