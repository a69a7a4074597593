/*
 * Configures the search result tabs for phone content. It turns off playlist and genre support and
 * builds each tab through newTabFragment from an integer type code.
 */
package com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.fragment

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.SearchTabFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.SearchableTab

class PhoneSearchResultFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null
) : SearchTabFragment(server, item) {
    override val supportPlaylist: Boolean = false
    override val supportGenre: Boolean = false

    override fun newTabFragment(
        server: NasServer?,
        item: ContainerItem?,
        title: String,
        type: Int
    ): SearchableTab {
        // For example, type 5 gives the album/track tab and 10 the folder tab. Any other code,
        // such as 3, goes to PhoneSearchContainerFragment along with the type itself.
        return when (type) {
            5 -> {
                PhoneSearchMusicTrackFragment(server, item, title)
            }
            10 -> {
                PhoneSearchFolderFragment(server, item, title)
            }
            else -> {
                PhoneSearchContainerFragment(server, item, title, type)
            }
        }
    }
}
