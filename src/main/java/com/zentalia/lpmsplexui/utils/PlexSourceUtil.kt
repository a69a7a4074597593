package com.zentalia.lpmsplexui.utils

import androidx.fragment.app.Fragment
import app.sort.SortOption
import com.galsaza.triangle.R
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsplex.bean.PlexPlayHeader
import com.zentalia.lpmsplex.bean.PlexPlayItem
import com.zentalia.lpmsplexui.bean.PlexNestedList
import com.zentalia.lpmsplexui.page.FragPlexIndex
import app.plex.mapper.PlexSectionIds
import com.galsaza.app.WAApplication
import playlist2.PlaylistXmlBuilder
import player.host.MediaInfoHolder
import plex.PlexServerConfig

/**
 * The Plex pages' navigation and sorting: the home page (the default entries: playlists and
 * collections), an item's page, playing a track list on the speaker, and the sort of a library
 * list (kept per list in the app's preferences, sent as the list's sortPath).
 */
object PlexSourceUtil {
    /** The orders a library list offers, as the server names them (index = the option shown). */
    private val SORTS = arrayOf("titleSort", "addedAt:desc", "year:desc", "lastViewedAt:desc", "viewCount:desc")

    private fun prefs() = MediaInfoHolder.appContext?.getSharedPreferences("lpms_plex", android.content.Context.MODE_PRIVATE)

    private fun sortKey(item: PlexPlayItem?) = "plex_sort_" + (item?.trackUrl ?: "")

    @JvmStatic
    fun getSortOptions(item: PlexPlayItem?): List<SortOption> {
        val selected = prefs()?.getInt(sortKey(item), 0) ?: 0
        return SORTS.indices.map { SortOption.fromIndex(it, selected) }
    }

    @JvmStatic
    fun setSortType(item: PlexPlayItem?, index: Int) {
        prefs()?.edit()?.putInt(sortKey(item), index)?.apply()
    }

    /** Puts the chosen order on the item, as the sortPath its list is read with. */
    @JvmStatic
    fun applySort(item: PlexPlayItem?) {
        item ?: return
        if (!item.showSort()) {
            item.sortPath = ""
            return
        }
        val index = prefs()?.getInt(sortKey(item), 0) ?: 0
        item.sortPath = "sort=" + SORTS[index.coerceIn(0, SORTS.size - 1)]
    }

    /** The home page's first row: the server's playlists and collections. */
    @JvmStatic
    fun createDefaultEntry(): PlexNestedList {
        val playlists = PlexPlayItem()
        playlists.trackName = MediaInfoHolder.getResourceString(R.string.playlists)
        playlists.trackUrl = PlexSectionIds.getLibraryUrl(4)
        playlists.itemType = 1
        val collections = PlexPlayItem()
        collections.trackName = MediaInfoHolder.getResourceString(R.string.plex_create_collection)
        collections.trackUrl = PlexSectionIds.getLibraryUrl(5)
        collections.itemType = 0
        val header = PlexPlayHeader()
        header.mediaSource = "Plex"
        val list = LPPlayMusicList()
        list.header = header
        list.setList(listOf(playlists, collections))
        list.account = PlexServerConfig.account
        val nested = PlexNestedList()
        nested.setData(list)
        return nested
    }

    @JvmStatic
    fun openHome(fragment: Fragment?) {
        fragment ?: return
        FragmentUtils.replaceFragment(fragment, FragPlexIndex(), true)
    }

    /** Opens an item's page (a library section, album, artist, playlist or collection). */
    @JvmStatic
    fun openDetail(fragment: Fragment?, item: PlexPlayItem?) {
        fragment ?: return
        item ?: return
        val page = FragPlexIndex()
        page.setPlayItem(item.cloneItem())
        page.setIsPlaylist(item.itemType == 1 || item.isLibraryPlaylists())
        page.setIsCollection(item.isLibraryCollections())
        FragmentUtils.replaceFragment(fragment, page, true)
    }

    /** Shows a list of items as a page of its own. */
    @JvmStatic
    fun openMusicList(fragment: Fragment?, list: LPPlayMusicList?, index: Int) {
        fragment ?: return
        list ?: return
        val page = FragPlexIndex()
        page.setMusicList(list)
        FragmentUtils.replaceFragment(fragment, page, true)
    }

    /** A track plays on the speaker from the list it is in; anything else opens its page. */
    @JvmStatic
    fun playItem(fragment: Fragment?, data: LPPlayMusicList?, position: Int) {
        val item = data?.list?.getOrNull(position) as? PlexPlayItem ?: return
        if (item.itemType != 5 && item.itemType != 4) {
            openDetail(fragment, item)
            return
        }
        val list = LPPlayMusicList()
        list.header = data.header
        list.setList(ArrayList<LPPlayItem>(data.list))
        list.account = data.account ?: PlexServerConfig.account
        list.index = position
        // The player has no branch for this source: the speaker gets the tracks as a queue and
        // plays it from the tapped one (1-based); the player names and records the list.
        WAApplication.sInstance.activeServiceProvider?.playList(
            PlaylistXmlBuilder.buildAccountHeaderXml(list.account, list.header, list.list), "", list.header?.headTitle, position + 1)
        MediaInfoHolder.host?.openPlaylist(fragment?.activity, list, item.trackId)
    }

    /** The track's menu: its album or artist page. */
    @JvmStatic
    fun showItemMenu(fragment: Fragment?, item: PlexPlayItem?, anchor: Any?) {
        val context = fragment?.activity ?: return
        item ?: return
        val names = arrayOf(context.getString(R.string.goToAlbum), context.getString(R.string.goToArtist))
        android.app.AlertDialog.Builder(context)
            .setItems(names) { dialog, which ->
                dialog.dismiss()
                openDetail(fragment, if (which == 0) item.album else item.artist)
            }
            .show()
    }
}
