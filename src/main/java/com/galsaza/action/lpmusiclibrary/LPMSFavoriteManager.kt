package com.galsaza.action.lpmusiclibrary

import app.musiclist2.MusicListCallback
import com.galsaza.view.pagesmsccontent.menu_favorites.LPMSFavoritesManager
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList

/**
 * The favorites pages' access to the favorites the music services returned (kept by
 * LPMSFavoritesManager): one list by its position, and a source's favorites page by page for the
 * "see all" page. The favorites row already shows the first page, so paging starts after it.
 */
object LPMSFavoriteManager {

    const val PAGE_SIZE = 20

    /** Per source: how many favorites the see-all page has been given so far. */
    private val offsets = HashMap<String, Int>()

    /** The favorites list at position listType of the favorites page; onFailure when there is none. */
    @JvmStatic
    fun getFavoriteList(listType: Int, callback: MusicListCallback?) {
        val lists = LPMSFavoritesManager.buildFavoriteLists(null)
        val list = lists.getOrNull(listType)
        if (list == null) {
            callback?.onFailure(Exception("no favorites list $listType"))
        } else {
            callback?.onSuccess(list)
        }
    }

    /** The next page of the source's favorites; an empty list once all were given. */
    @JvmStatic
    fun loadMoreFavorites(source: String?, callback: MusicListCallback?) {
        if (source == null) {
            callback?.onFailure(Exception("null source"))
            return
        }
        val all = itemsOf(source)
        val start = (offsets[source] ?: PAGE_SIZE).coerceAtMost(all.size)
        val end = (start + PAGE_SIZE).coerceAtMost(all.size)
        offsets[source] = end
        val page = LPPlayMusicList()
        page.header = headerOf(source)
        page.account = accountOf(source)
        page.list = ArrayList(all.subList(start, end))
        callback?.onSuccess(page)
    }

    /** Whether the source holds favorites beyond those the see-all page has been given. */
    @JvmStatic
    fun hasMoreFavorites(source: String?): Boolean {
        if (source == null) return false
        return itemsOf(source).size > (offsets[source] ?: PAGE_SIZE)
    }

    /** Starts the source's paging again (after its favorites were reloaded). */
    @JvmStatic
    fun reset(source: String?) {
        if (source == null) offsets.clear() else offsets.remove(source)
    }

    private fun listsOf(source: String): List<LPPlayMusicList> =
        LPMSFavoritesManager.buildFavoriteLists(null).filter { it.header?.mediaSource == source }

    private fun itemsOf(source: String): List<LPPlayItem> =
        listsOf(source).flatMap { list -> list.list?.filterNotNull() ?: emptyList() }

    private fun headerOf(source: String) = listsOf(source).firstOrNull()?.header

    private fun accountOf(source: String) = listsOf(source).firstOrNull()?.account
}
