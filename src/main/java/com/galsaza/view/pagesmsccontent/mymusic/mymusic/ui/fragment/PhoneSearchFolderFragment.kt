/*
 * Lists the phone's songs whose folder name matches the search keyword and plays from the tapped
 * one. loadData reads all songs once, then filters; search stores the keyword and filters only
 * after loading, so a keyword typed earlier is applied when loading ends. shownAlbums holds the
 * filtered songs in the order the list shows them.
 */
package com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.fragment

import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.galsaza.model.localmusic.LocalMusicAlbumInfo
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasPlaylistUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.SearchableTab
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.TabMusicTrackFragment
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.data.GenreProvider

/**
 * The phone's songs whose folder name matches the keyword typed; a click plays the shown songs
 * from the one tapped.
 */
class PhoneSearchFolderFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null,
    title: String = ""
) : TabMusicTrackFragment(server, item, title), SearchableTab {

    private var allAlbums: List<LocalMusicAlbumInfo>? = null
    private var mKeyword: String? = null
    /**
     * Empty until the first filter, so a click before loading has nothing to play.
     */
    private var shownAlbums = emptyList<LocalMusicAlbumInfo>()

    private fun internalSearch(keyword: String?) {
        shownAlbums = ObjectUtils.filterByKeyword(allAlbums ?: emptyList(), keyword, false, { it.folderName }) ?: emptyList()
        // Each row is marked with item type 5 before it reaches the list.
        setList(shownAlbums.map { NasPlayItem.from(it).apply { itemType = 5 } })
    }

    override fun loadData() {
        CoroutineLauncher.launch {
            allAlbums = CoroutineLauncher.withIo { GenreProvider.albums() }
            internalSearch(mKeyword)
        }
    }

    override fun search(keyword: String?) {
        mKeyword = keyword
        if (allAlbums != null) internalSearch(keyword)
    }

    override fun doItemClick(server: NasServer, item: NasPlayItem) {
        // The adapter position indexes shownAlbums because both come from the same filtered list
        // in one order; tapping the third row plays from index 2.
        NasPlaylistUtils.playAlbumList(shownAlbums, mAdapter.getItemPosition(item))
    }
}
