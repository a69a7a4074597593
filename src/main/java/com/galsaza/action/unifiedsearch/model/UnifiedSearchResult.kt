package com.galsaza.action.unifiedsearch.model

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

/**
 * The results of one search keyword at one source, one list per result type (the header's
 * headType: 1 playlists, 2 albums, 3 artists, 4 stations, 5 tracks, ...). Later pages are
 * appended to the list of their type.
 */
class UnifiedSearchResult {

    private val resultsByType = mutableMapOf<Int, LPPlayMusicList>()

    fun getResultWithType(type: Int): LPPlayMusicList? {
        return resultsByType[type]
    }

    /** Stores list as the result of type, replacing an earlier one. */
    fun setResultWithType(type: Int, list: LPPlayMusicList?) {
        if (list == null) {
            resultsByType.remove(type)
        } else {
            resultsByType[type] = list
        }
    }

    /** Stores list under its own header's type; a list without a header is not kept. */
    fun setResultWithType(list: LPPlayMusicList?) {
        val header = list?.header ?: return
        setResultWithType(header.headType, list)
    }

    /** Appends a later page to the stored list of its header's type. */
    fun loadMore(list: LPPlayMusicList?) {
        val header = list?.header ?: return
        loadMore(header.headType, list)
    }

    /**
     * Appends a later page to the stored list of type. A page whose type has no stored list
     * becomes that type's result.
     */
    fun loadMore(type: Int, list: LPPlayMusicList?) {
        if (list == null) return
        val stored = resultsByType[type]
        if (stored == null) {
            resultsByType[type] = list
            return
        }
        val merged = ArrayList(stored.list ?: emptyList())
        merged.addAll(list.list ?: emptyList())
        stored.list = merged
        if (list.header != null) stored.header = list.header
    }
}
