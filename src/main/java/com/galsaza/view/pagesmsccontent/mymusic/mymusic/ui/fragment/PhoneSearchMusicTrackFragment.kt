/*
 * Lists albums from GenreProvider as rows in a searchable tab. loadData does nothing, so rows
 * appear only when search() filters the title-sorted album list and passes the result to
 * setAlbumList. setAlbumList keeps the filtered albums in originList in the same order as the
 * adapter rows. The click handlers rely on that to map a row's adapter position back to its album.
 * A plain click plays the filtered list from that album, and the next arrow opens the track
 * actions dialog.
 */
package com.galsaza.view.pagesmsccontent.mymusic.mymusic.ui.fragment

import com.zentalia.ixbenix.common.databinding.CommonFragmentRvListBinding
import com.zentalia.ixbenix.common.utils.ObjectUtils
import com.galsaza.model.localmusic.LocalMusicAlbumInfo
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.NasPlaylistUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.adapter.NasMusicTrackAdapter
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.TabMusicTrackFragment
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.SearchableTab
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.data.GenreProvider
import app.nas.dialog.NasDialogs
import emptyview.EmptyViewFactory

class PhoneSearchMusicTrackFragment @JvmOverloads constructor(
    server: NasServer? = null,
    item: ContainerItem? = null,
    title: String = ""
) : TabMusicTrackFragment(server, item, title), SearchableTab {

    /**
     * Whether a row counts as the current item is decided by NasPlaylistUtils.matchesCurrentTrack.
     */
    override val mAdapter: NasMusicTrackAdapter by lazy {
        object : NasMusicTrackAdapter(viewBinding.rv, server) {
            override fun matchesCurrent(item: NasPlayItem): Boolean {
                return NasPlaylistUtils.matchesCurrentTrack(item)
            }
        }
    }

    /**
     * Left empty so that the tab shows nothing until search() fills it.
     */
    override fun loadData() {}

    /**
     * Computed once on first access, so the title sort happens only one time per fragment.
     */
    private val itemAllList: List<LocalMusicAlbumInfo> by lazy {
        GenreProvider.albums()
            .sortedBy { it.title }
    }

    private var originList: List<LocalMusicAlbumInfo>? = null

    private fun setAlbumList(originList: List<LocalMusicAlbumInfo>?) {
        // Stored before mapping so that index i in originList lines up with row i in the adapter;
        // a null list clears originList and passes null to setList.
        this.originList = originList
        val list = originList?.map {
            NasPlayItem.from(it).apply {
                // Rows are tagged with type 5, the code that PhoneSearchResultFragment maps to
                // this fragment.
                itemType = 5
            }
        }
        setList(list)
    }

    override fun doItemClick(server: NasServer, item: NasPlayItem) {
        // The clicked row's adapter position is used as the start index in the filtered album
        // list; nothing happens while originList is null.
        originList?.let { NasPlaylistUtils.playAlbumList(it, mAdapter.getItemPosition(item)) }
    }

    override fun doItemClickOfNextArrow(
        server: NasServer,
        parent: ContainerItem,
        item: NasPlayItem
    ) {
        // getOrNull keeps an out-of-range position from throwing, and the dialog opens only when
        // both the list and the album are present.
        val album = ObjectUtils.getOrNull(originList, mAdapter.getItemPosition(item))
        if ((null != originList) && (null != album)) {
            NasDialogs.showMusicTrackActions(this, server, parent, originList!!, album, true)
        }
    }

    override fun search(keyword: String?) {
        // Matches the keyword against album titles only and keeps the sorted order of itemAllList.
        setAlbumList(ObjectUtils.filterByKeyword(itemAllList, keyword, false) { it.title })
    }

    override fun onInitView(viewBinding: CommonFragmentRvListBinding) {
        super.onInitView(viewBinding)
        // Runs after super.onInitView so the base view setup is done before the empty view is
        // attached.
        setEmptyView(EmptyViewFactory.create(requireContext()))
    }
}
