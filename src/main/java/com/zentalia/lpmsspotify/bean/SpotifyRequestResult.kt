package com.zentalia.lpmsspotify.bean

import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import java.io.Serializable

/**
 * A page of the Spotify web API (Gson): {"href", "items", "limit", "next", "offset", "total"},
 * or an answer that holds one such page under the kind it lists ("playlists", "albums",
 * "artists", "tracks", "categories", "shows", "episodes").
 */
class SpotifyRequestResult : Serializable {
    var href: String? = null
    var items: List<ItemBean>? = null
    var limit: Int = 0
    var offset: Int = 0
    var total: Int = 0
    var next: String? = null
    var playlists: SpotifyRequestResult? = null
    var albums: SpotifyRequestResult? = null
    var artists: SpotifyRequestResult? = null
    var tracks: SpotifyRequestResult? = null
    var categories: SpotifyRequestResult? = null
    var shows: SpotifyRequestResult? = null
    var episodes: SpotifyRequestResult? = null

    /** The page this answer lists: its own, else the first kind it holds. */
    private fun page(): SpotifyRequestResult? {
        if (items != null) {
            return this
        }
        return playlists ?: albums ?: artists ?: tracks ?: categories ?: shows ?: episodes
    }

    /** The page's items as a play list of its own (no item opened). */
    val lpPlayMusicList: LPPlayMusicList?
        get() = getLPPlayMusicList(null)

    /** The page's items as the play list of father (the item opened), with the next page's address. */
    fun getLPPlayMusicList(father: SpotifyPlayItem?): LPPlayMusicList? {
        val page = page() ?: return null
        val header = SpotifyHeader()
        header.setMediaSource("ZentaliaSpotify")
        header.setMediaType("SONGLIST-NETWORK")
        header.setSearchUrl(page.href)
        header.next = page.next
        if (father != null) {
            header.setHeadTitle(father.trackName)
            header.setHeadId(father.trackId)
            header.setHeadType(father.itemType)
            header.setImageUrl(father.trackImage)
        }
        header.setTotalTracks(page.total.toString())
        val list = ArrayList<LPPlayItem>()
        page.items?.forEachIndexed { i, bean ->
            bean.createPlayItem(father, page.offset + i, page.href, father?.itemLayoutType)?.let { list.add(it) }
        }
        val musicList = LPPlayMusicList()
        musicList.setHeader(header)
        musicList.setList(list)
        return musicList
    }
}
