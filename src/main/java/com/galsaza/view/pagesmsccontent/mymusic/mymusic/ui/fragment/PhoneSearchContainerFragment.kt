/*
 * Builds the phone's albums or artists from its songs and filters them by the search keyword.
 * loadData reads every song through GenreProvider.albums, groups them with a
 * LocalMusicContainerFactory, keeps the full container list, then applies the stored keyword.
 * search always stores the keyword but filters at once only when the full list exists. A keyword
 * typed during loading is therefore applied when loading ends. A click looks up the container's
 * songs in the same factory by the item's id.
 */
package com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.fragment

import com.zentalia.ixbenix.common.utils.CoroutineLauncher
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.galsaza.model.localmusic.LocalMusicAlbumInfo
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.NasMusicTrackFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.SearchableTab
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.TabContainerFragment
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.data.GenreProvider
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.data.LocalMusicContainerFactory

/**
 * The albums (item type 2) or artists (3) of the phone's music, grouped from its songs, filtered
 * by the keyword typed; a click shows the container's songs.
 */
class PhoneSearchContainerFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null,
    title: String? = null,
    type: Int = -1
) : TabContainerFragment(server, item, title, type), SearchableTab {

    /**
     * Kept after loading so a click can find a container's songs by its key.
     */
    private var factory: LocalMusicContainerFactory? = null
    private var mOriginList: List<ContainerItem>? = null
    private var mKeyword: String? = null

    /**
     * itemType 3 groups by artist; every other type, 2 included, groups by album.
     */
    private fun groupOf(song: LocalMusicAlbumInfo): String? = if (itemType == 3) song.artist else song.album

    private fun newFactory(songs: List<LocalMusicAlbumInfo>) = object : LocalMusicContainerFactory(songs) {
        // Songs with no album or artist share the empty key, so they fall into one group with an
        // empty title.
        override fun getGroupKey(item: LocalMusicAlbumInfo): String = groupOf(item) ?: ""
        override fun getTitle2(origin: LocalMusicAlbumInfo, itemList: List<LocalMusicAlbumInfo>): String = groupOf(origin) ?: ""
        override fun getItemType(origin: LocalMusicAlbumInfo, itemList: List<LocalMusicAlbumInfo>): Int = itemType
        // Albums show the artist of the origin song; artists show their song count, e.g. "12".
        override fun getSubTitle(origin: LocalMusicAlbumInfo, itemList: List<LocalMusicAlbumInfo>): String =
            if (itemType == 2) origin.artist ?: "" else "${itemList.size}"
    }

    private fun internalSearch(keyword: String?) {
        setList(ObjectUtils.filterByKeyword(mOriginList, keyword, false, { it.title }))
    }

    override fun loadData() {
        CoroutineLauncher.launch {
            val built = CoroutineLauncher.withIo { newFactory(GenreProvider.albums()) }
            factory = built
            mOriginList = built.getContainers().toList()
            internalSearch(mKeyword)
        }
    }

    override fun search(keyword: String?) {
        mKeyword = keyword
        if (mOriginList != null) internalSearch(keyword)
    }

    override fun doItemClick(server: NasServer, item: ContainerItem) {
        // Before loading ends factory is null, so a click shows an empty song list.
        val songs = factory?.getItemsByKey(item.id)?.map { NasPlayItem.from(it) } ?: emptyList()
        NasMusicTrackFragment.showOnMain(this, server, item, songs)
    }
}
