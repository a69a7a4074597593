/*
 * Base pager that builds its tabs in a fixed order from an abstract factory, with optional tabs
 * switched by open flags that subclasses may override.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import com.zentalia.ixbenix.common.app.fragment.TabPagerFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer

abstract class NasTabPagerFragment @JvmOverloads constructor(
    val nasServer: NasServer? = null,
    protected val parent: ContainerItem? = null
) : TabPagerFragment<SearchableTab>() {

    protected open val supportPlaylist = true
    protected open val supportGenre = true
    /**
     * Follows the server's own folder support; with no server it is false.
     */
    protected open val supportFolder = nasServer?.supportFolder() ?: false

    /**
     * Songs, Albums and Artists are always added, then Playlists, Genres and Folders as their
     * flags allow. With every flag on this gives six tabs; the result fragment's settings give
     * four.
     */
    override fun createFragments(): ArrayList<SearchableTab> {
        val fragments = ArrayList<SearchableTab>()
        fragments.add(newTabFragment(nasServer, parent, "Songs", 5))
        fragments.add(newTabFragment(nasServer, parent, "Albums", 2))
        fragments.add(newTabFragment(nasServer, parent, "Artists", 3))
        if (supportPlaylist) {
            fragments.add(newTabFragment(nasServer, parent, "Playlists", 1))
        }
        if (supportGenre) {
            fragments.add(newTabFragment(nasServer, parent, "Genres", 9))
        }
        if (supportFolder) {
            fragments.add(newTabFragment(nasServer, parent, "Folders", 10))
        }
        return fragments
    }

    protected abstract fun newTabFragment(
        server: NasServer?,
        item: ContainerItem?,
        title: String,
        itemType: Int
    ): SearchableTab
}
