/*
 * Runs a unified search against the Rhapsody catalogue and opens found items. search checks that
 * the service is on and the account has a token, then notes the account's user. It maps the page
 * to a catalogue kind and answers from the per-user cache or from RhapsodyApi.searchCatalog. The
 * listener converts the catalogue objects to play items, caches them and hands them over in a
 * PlaylistHolder. openItem is separate: it converts a TorrariaPlayItem back to its catalogue
 * object and replaces the fragment with that object's page.
 */
package torraria

import androidx.fragment.app.Fragment
import app.callback2.ErrorCallback
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayItem
import com.galsaza.action.unifiedsearch.UnifiedSearchSource
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.model.local_music.LocalMusicRepository
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyArtistDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPlaylistTracks
import music.PlaylistHolder
import music.SearchRequest
import rhapsody.RhapsodyApi
import rhapsody.RhapsodySearchListener
import java.net.URLEncoder

/**
 * The unified search at Torraria (the Rhapsody catalogue): playlists (type 1), albums (2),
 * artists (3) and tracks (5), through the catalogue search of the Torraria search page. A found
 * item opens the Torraria page it would open there. The first page of each keyword is kept per
 * user.
 */
class TorrariaModule : UnifiedSearchSource() {

    /**
     * Set by each search that passes the checks; getResult and storeResult read it, so the cache
     * they see belongs to the account of the latest search. It is empty before any search, or when
     * the account has no user id.
     */
    private var userId: String = ""

    /** userId -> (keyword -> result) */
    private val resultsByUser = mutableMapOf<String, MutableMap<String, UnifiedSearchResult>>()

    fun getResult(keyword: String?): UnifiedSearchResult? {
        return resultsByUser[userId]?.get(keyword)
    }

    override fun search(searchItem: SearchRequest, callback: ErrorCallback) {
        if (LocalMusicRepository.isServiceClosed(RhapsodyApi.SOURCE_NAME, null)) {
            callback.onError(Throwable("Torraria is disabled"), "Torraria")
            return
        }
        val account = RhapsodyApi.buildAccount()
        if (account.token.isNullOrEmpty()) {
            callback.onError(Throwable("Torraria not login"), "Torraria")
            return
        }
        // Set before the cache lookup so that the lookup and the store in the listener use this
        // account's map.
        userId = account.userId ?: ""
        // A page outside 1, 2, 3 and 5 ends here without a request: page 4 reports "4 not
        // support".
        val kind = when (searchItem.page) {
            1 -> "playlist"
            2 -> "album"
            3 -> "artist"
            5 -> "track"
            else -> {
                callback.onError(Throwable("${searchItem.page} not support"), "Torraria")
                return
            }
        }
        // A cache hit answers without a request, but only if this keyword's stored result holds a
        // list for this page's type.
        getResult(searchItem.keywords)?.getResultWithType(searchItem.page)?.let {
            callback.onAdapterReady(PlaylistHolder().apply { playlist = it; cover = "Torraria" })
            return
        }
        RhapsodyApi.searchCatalog(searchItem.pageSize, URLEncoder.encode(searchItem.keywords, "UTF-8"), kind, true,
            object : RhapsodySearchListener {
                override fun onSuccess(results: MutableList<Any?>?, type: String?, keyword: String?) {
                    val list = toMusicList(searchItem, results)
                    // The result is stored before it is handed on; on failure nothing is stored,
                    // so the next search asks again.
                    storeResult(searchItem.keywords, searchItem.page, list)
                    callback.onAdapterReady(PlaylistHolder().apply { playlist = list; cover = "Torraria" })
                }

                override fun onError(error: Throwable, type: String?) {
                    callback.onError(error, "Torraria")
                }
            })
    }

    private fun toMusicList(searchItem: SearchRequest, results: List<Any?>?): LPPlayMusicList {
        val items = ArrayList<LPPlayItem>()
        // Elements of any other type, and nulls, are dropped, keeping the order of the rest.
        results?.forEach {
            when (it) {
                is Artist -> items.add(it.covert2PlayItem())
                is Album -> items.add(it.covert2PlayItem())
                is Tracks -> items.add(it.covert2PlayItem())
                is Playlists -> items.add(it.covert2PlayItem())
            }
        }
        return LPPlayMusicList().apply {
            header = LPPlayHeader().apply {
                headTitle = searchItem.keywords
                headType = searchItem.page
                mediaSource = RhapsodyApi.SOURCE_NAME
            }
            // The account is built again here, when the answer arrives, not reused from the check
            // in search.
            account = RhapsodyApi.buildAccount()
            list = items
        }
    }

    private fun storeResult(keyword: String, type: Int, list: LPPlayMusicList) {
        // An empty keyword is never cached, so it is searched every time.
        if (keyword.isEmpty()) return
        val result = getResult(keyword) ?: UnifiedSearchResult()
        result.setResultWithType(type, list)
        // This replaces the user's whole map with one holding only this keyword. Other types of
        // the same keyword survive because result starts from the stored one. For example, "a" as
        // playlists then "a" as albums keeps both, but a later "b" drops "a".
        resultsByUser[userId] = mutableMapOf(Pair(keyword, result))
    }

    /**
     * Opens a found artist, album or playlist, or the album of a found track (at that track), as
     * the Torraria search page does.
     */
    fun openItem(header: LPPlayHeader?, item: LPPlayItem?, fragment: Fragment?) {
        // Anything that is not a TorrariaPlayItem, or that converts to nothing, opens no page.
        val real = (item as? TorrariaPlayItem)?.convertToRealItem() ?: return
        val page: Fragment = when (real) {
            is Artist -> FragRhapsodyArtistDetail().apply { setArtist(real) }
            is Album -> FragRhapsodyAlbumDetail().apply { setAlbum(real) }
            is Tracks -> {
                // A track without an album opens nothing.
                val album = real.album ?: return
                FragRhapsodyAlbumDetail().apply {
                    setTrackId(real.id)
                    setAlbum(album)
                }
            }
            is Playlists -> FragRhapsodyPlaylistTracks().apply { setPlaylist(real) }
            else -> return
        }
        FragmentUtils.replaceFragment(fragment, page, true)
    }

    companion object {
        private val instance = TorrariaModule()

        @JvmStatic
        fun getInstance(): TorrariaModule {
            return instance
        }
    }
}
