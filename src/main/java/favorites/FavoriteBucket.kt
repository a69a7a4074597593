package favorites

import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.view.pagesmsccontent.menu_favorites.bean.LPFavoriteList
import com.galsaza.view.pagesmsccontent.menu_favorites.page.FragMenuContentFavorites

/**
 * The favorites of one music service as the favorites tab shows them: one section per category
 * (tracks as a track grid, the others as galleries). A category that was never loaded is null.
 * isCurrent tells whether the bucket already holds the favorites of the signed-in account, so
 * the tab reloads a service only after a sign-in change (or when forced).
 */
class FavoriteBucket {

    private var fragment: FragMenuContentFavorites? = null
    private var tracks: LPFavoriteList? = null
    private var artists: LPFavoriteList? = null
    private var albums: LPFavoriteList? = null
    private var playlists: LPFavoriteList? = null
    private var stations: LPFavoriteList? = null
    private var shows: LPFavoriteList? = null
    private var episodes: LPFavoriteList? = null

    /** The account the loaded favorites belong to; null until a category is stored. */
    private var loadedKey: String? = null
    /** The account last asked about, recorded as the owner of the next stored category. */
    private var requestedKey: String? = null

    fun setFragment(fragment: FragMenuContentFavorites?) {
        this.fragment = fragment
    }

    fun tracks(): LPFavoriteList? = tracks
    fun artists(): LPFavoriteList? = artists
    fun albums(): LPFavoriteList? = albums
    fun playlists(): LPFavoriteList? = playlists
    fun stations(): LPFavoriteList? = stations

    fun setTracks(list: LPPlayMusicList?) {
        tracks = section(list, LPFavoriteList.NORMAL_LIST)
    }

    fun setArtists(list: LPPlayMusicList?) {
        artists = section(list, LPFavoriteList.GALLERY_LIST)
    }

    fun setAlbums(list: LPPlayMusicList?) {
        albums = section(list, LPFavoriteList.GALLERY_LIST)
    }

    fun setPlaylists(list: LPPlayMusicList?) {
        playlists = section(list, LPFavoriteList.GALLERY_LIST)
    }

    fun setStations(list: LPPlayMusicList?) {
        stations = section(list, LPFavoriteList.GALLERY_LIST)
    }

    fun setShows(list: LPPlayMusicList?) {
        shows = section(list, LPFavoriteList.GALLERY_LIST)
    }

    fun setEpisodes(list: LPPlayMusicList?) {
        episodes = section(list, LPFavoriteList.GALLERY_LIST)
    }

    private fun section(list: LPPlayMusicList?, layoutType: String): LPFavoriteList? {
        if (list == null) return null
        loadedKey = requestedKey
        return LPFavoriteList().apply {
            setMLayoutType(layoutType)
            setMFragment(fragment)
            setData(list)
        }
    }

    /**
     * True when some category is stored and it was loaded for this account (an LPAccount, or a
     * service's session/account key). Otherwise the account is recorded for the coming load.
     */
    fun isCurrent(account: Any?): Boolean {
        val key = keyOf(account)
        val hasData = tracks != null || artists != null || albums != null || playlists != null ||
            stations != null || shows != null || episodes != null
        if (hasData && key == loadedKey) return true
        requestedKey = key
        return false
    }

    private fun keyOf(account: Any?): String? {
        return when (account) {
            null -> null
            is LPAccount -> listOf(account.source, account.userId, account.userName, account.token).joinToString("|")
            else -> account.toString()
        }
    }

    /** Drops every category and the account they belonged to. */
    fun clear() {
        tracks = null
        artists = null
        albums = null
        playlists = null
        stations = null
        shows = null
        episodes = null
        loadedKey = null
        requestedKey = null
    }
}
