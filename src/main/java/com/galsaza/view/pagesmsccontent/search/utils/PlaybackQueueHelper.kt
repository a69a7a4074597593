package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.galsaza.model.local_music.LocalMusicRepository

import analytics.PlaylistManager
import player.host.MediaInfoHolder

object PlaybackQueueHelper {
    /** The same object, for the callers that read it as a field. */
    @JvmField
    val instance: PlaybackQueueHelper = this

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
     * Returns the search-history entries whose service is not closed in the browse menu. The
     * result is empty when there is no history.
     */
    fun getNonLocalItems(): List<ContentBean> {
        val result = mutableListOf<ContentBean>()
        // Loaded once and reused for every entry's check.
        val localMusics = LocalMusicRepository.getMainItems(MediaInfoHolder.appContext)
        PlaylistManager.getInstance().getSearchHistory()?.items?.forEach { item ->
            if (!LocalMusicRepository.isServiceClosed(item.source, localMusics)) {
                result.add(item)
            }
        }
        return result
    }
}
