package b9

import api.AppPrefsHolder
import com.galsaza.triangle.R
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import player.host.MediaInfoHolder

/**
 * The fixed menus of the in-app Spotify catalogue: browse all (featured playlists, new releases,
 * the categories, the user's library) and the user's library (liked songs, playlists, albums,
 * artists, podcasts, recently played), each entry read from its address of the web API.
 */
object LibraryData {

    private fun entry(nameId: Int, path: String, layout: String): SpotifyPlayItem {
        val item = SpotifyPlayItem()
        item.trackName = MediaInfoHolder.getResourceString(nameId)
        item.path = AppPrefsHolder.apiBase + path
        item.itemLayoutType = layout
        return item
    }

    private fun menu(titleId: Int, items: List<SpotifyPlayItem>): List<LPPlayMusicList> {
        val header = SpotifyHeader()
        header.setMediaSource("ZentaliaSpotify")
        header.setHeadTitle(MediaInfoHolder.getResourceString(titleId))
        header.setTotalTracks(items.size.toString())
        val list = LPPlayMusicList()
        list.setHeader(header)
        list.setList(ArrayList<LPPlayItem>(items))
        list.setAccount(AppPrefsHolder.getAccount())
        // The menu is the father of its entries, as a page's items have the item opened.
        val father = SpotifyPlayItem()
        father.trackName = header.getHeadTitle()
        items.forEach { it.fatherItem = father }
        return listOf(list)
    }

    @JvmStatic
    fun browseAll(): List<LPPlayMusicList> = menu(R.string.SPOTIFY_TITLE, listOf(
        entry(R.string.spotify_Featured, "browse/featured-playlists?limit=50", "Gallery"),
        entry(R.string.spotify_New_Releases, "browse/new-releases?limit=50", "Gallery"),
        entry(R.string.spotify_Categories, "browse/categories?limit=50", "Gallery").apply { setBrowseAll(true) },
        entry(R.string.spotify_Your_Library, "me", "Normal List").apply { setYourLibrary(true) },
    ))

    @JvmStatic
    fun yourLibrary(): List<LPPlayMusicList> {
        val liked = entry(R.string.spotify_Liked_Songs, "me/tracks?limit=50", "Normal List")
        liked.setLikedSongs(true)
        // The page lists whole lists, one row each: every entry is a list of its own.
        return listOf(
            liked,
            entry(R.string.playlists, "me/playlists?limit=50", "Normal List"),
            entry(R.string.albums, "me/albums?limit=50", "Normal List"),
            entry(R.string.artists, "me/following?type=artist&limit=50", "Normal List"),
            entry(R.string.spotify_Podcasts, "me/shows?limit=50", "Normal List"),
            entry(R.string.spotify_Recently_Played, "me/player/recently-played?limit=50", "Normal List"),
        ).map { menu(R.string.spotify_Your_Library, listOf(it)).first() }
    }
}
