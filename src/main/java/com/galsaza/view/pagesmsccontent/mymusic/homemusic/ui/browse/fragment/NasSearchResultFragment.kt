/*
 * Builds the search pager for a NAS server. Turning folder and genre off leaves Songs, Albums,
 * Artists and Playlists, and each type gets a tab that takes a keyword.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.SearchTabFragment

class NasSearchResultFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null
) : SearchTabFragment(server, item) {

    /**
     * These overrides replace the base defaults, including the server-based folder check.
     */
    override val supportFolder: Boolean = false

    override val supportGenre: Boolean = false

    // Item type 5 is the track tab; all other types show containers
    override fun newTabFragment(server: NasServer?, item: ContainerItem?, title: String, itemType: Int): SearchableTab {
        return if (itemType == 5) {
            NasSearchMusicTrackFragment(server, item, title)
        } else {
            NasSearchContainerFragment(server, item, title, itemType)
        }
    }
}
