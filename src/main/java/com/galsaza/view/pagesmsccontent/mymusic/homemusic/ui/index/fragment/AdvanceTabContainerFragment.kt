/*
 * Loads one tab of containers from the server's index and shows it sorted. loadData picks the
 * IndexClient list by itemType, fetches and sorts it inside CoroutineLauncher.withIo, then hands
 * the result to setList in the launched coroutine. An itemType other than 1, 2, 3 or 9 gives an
 * empty list.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.fragment

import android.annotation.SuppressLint
import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.SortKeyUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.IndexClient
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.SearchableTab
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.TabContainerFragment

/**
 * A tab of the index (advanced mode) page: the server's playlists (1), albums (2), artists (3) or
 * genres (9) read from its index, in name order.
 */
class AdvanceTabContainerFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null,
    title: String? = null,
    itemType: Int = -1
) : TabContainerFragment(server, item, title, itemType, true), SearchableTab {

    @SuppressLint("CheckResult")
    override fun loadData() {
        // A fragment that is not added loads nothing, so the load has to be asked for again once
        // it is attached.
        if (!isAdded) return
        CoroutineLauncher.launch {
            val list = CoroutineLauncher.withIo {
                when (itemType) {
                    // Playlists come back in another form and are wrapped with ContainerItem.from
                    // so every branch yields one list type to sort.
                    1 -> ContainerItem.from(IndexClient.getPlaylists(nasServer))
                    2 -> IndexClient.getAlbums(nasServer)
                    3 -> IndexClient.getArtists(nasServer, null)
                    9 -> IndexClient.getGenreList2(nasServer)
                    else -> emptyList()
                }.sortedBy { SortKeyUtils.key(it.title) }
            }
            setList(list)
        }
    }
}
