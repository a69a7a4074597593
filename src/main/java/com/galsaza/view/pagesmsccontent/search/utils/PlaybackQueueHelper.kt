package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.galsaza.model.local_music.LocalMusicRepository

import analytics.PlaylistManager
import player.host.MediaInfoHolder

object PlaybackQueueHelper {
    fun addToPlayback(item: LPPlayMusicList?) {
        PlaylistManager.getInstance().addToSearchHistory(item)
    }

    /**
     * This removes the entry from the search history; nothing is added.
     */
    fun replacePlayback(item: LPPlayMusicList?) {
        PlaylistManager.getInstance().removeFromSearchHistory(item)
    }

    fun clearPlayback() {
        PlaylistManager.getInstance().clearSearchHistory()
    }

    /**
     * Returns the search-history entries whose source is not a local music source. The result is
     * empty when there is no history.
     */
    fun getNonLocalItems(): List<ContentBean> {
        val result = mutableListOf<ContentBean>()
        // Loaded once and reused for every entry's check.
        val localMusics = LocalMusicRepository.getLocalMusicItems(MediaInfoHolder.appContext)
        PlaylistManager.getInstance().getSearchHistory()?.items?.forEach { item ->
            if (!LocalMusicRepository.isLocalSource(item.source, localMusics)) {
                result.add(item)
            }
        }
        return result
    }
}
