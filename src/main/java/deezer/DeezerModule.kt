package deezer

import androidx.fragment.app.Fragment
import app.callback2.ErrorCallback
import app.deezer.DeezerRepository
import app.deezer.UserInfoStore
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayHeader
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.action.unifiedsearch.UnifiedSearchSource
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.model.AlbumInfo
import com.galsaza.model.deezer.DeezerEntry
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerPlaylistDetail
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerSearch
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import music.PlaylistHolder
import music.SearchRequest
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import java.net.URLEncoder

/**
 * The unified search at Deezer (the first Deezer catalogue): playlists (type 1), albums (2),
 * artists (3) and tracks (5), through the search entry the Deezer main page found
 * (FragDeezerSearch.baseEntry, "?t=all&q=" as the Deezer search page asks it). A found item opens
 * the Deezer page it would open there; a found track plays the whole track result from it. The
 * result of each keyword is kept for the signed-in user.
 */
class DeezerModule : UnifiedSearchSource() {

    private var userName: String = ""

    /** userName -> (keyword -> result) */
    private val resultsByUser = mutableMapOf<String, MutableMap<String, UnifiedSearchResult>>()

    fun getResult(keyword: String?): UnifiedSearchResult? {
        return resultsByUser[userName]?.get(keyword)
    }

    override fun search(searchItem: SearchRequest, callback: ErrorCallback) {
        val user = UserInfoStore.getInstance().getLoginInfo()
        val base = FragDeezerSearch.baseEntry
        if (user == null || base == null || base.url.isNullOrEmpty()) {
            callback.onError(Throwable("Deezer not login"), "Deezer")
            return
        }
        userName = user.user_name ?: ""
        val section = when (searchItem.page) {
            1 -> "search.playlist"
            2 -> "search.album"
            3 -> "search.artist"
            5 -> "search.track"
            else -> {
                callback.onError(Throwable("${searchItem.page} not support"), "Deezer")
                return
            }
        }
        getResult(searchItem.keywords)?.getResultWithType(searchItem.page)?.let {
            callback.onAdapterReady(PlaylistHolder().apply { playlist = it; cover = "Deezer" })
            return
        }
        val url = base.url + "?t=all&q=" + URLEncoder.encode(searchItem.keywords, "UTF-8")
        DeezerRepository.fetchEntry(url, object : DeezerRepository.ResultCallback<DeezerEntry> {
            override fun onSuccess(result: DeezerEntry?) {
                // The last section whose id names the type, as the Deezer search page finds it.
                val sectionEntry = result?.content?.entries?.lastOrNull { it?.id?.contains(section) == true }
                if (sectionEntry == null || sectionEntry.url.isNullOrEmpty()) {
                    callback.onError(Throwable("no $section"), "Deezer")
                    return
                }
                DeezerRepository.fetchEntry(sectionEntry.url, object : DeezerRepository.ResultCallback<DeezerEntry> {
                    override fun onSuccess(result: DeezerEntry?) {
                        val list = toMusicList(searchItem, sectionEntry, result)
                        storeResult(searchItem.keywords, searchItem.page, list)
                        callback.onAdapterReady(PlaylistHolder().apply { playlist = list; cover = "Deezer" })
                    }

                    override fun onFailure(t: Throwable?) {
                        callback.onError(t ?: Throwable("Deezer search failed"), "Deezer")
                    }
                })
            }

            override fun onFailure(t: Throwable?) {
                callback.onError(t ?: Throwable("Deezer search failed"), "Deezer")
            }
        })
    }

    private fun toMusicList(searchItem: SearchRequest, section: DeezerEntry, result: DeezerEntry?): LPPlayMusicList {
        val items = ArrayList<LPPlayItem>()
        // Tracks are played from the list sent to the speaker (step 1); albums, playlists and
        // artists are read by the speaker from the service (step 2).
        val stepType = if (searchItem.page == 5) 1 else 2
        result?.content?.entries?.forEach { entry ->
            entry?.let { items.add(it.covert2DeezerPlayItem(stepType)) }
        }
        return LPPlayMusicList().apply {
            header = DeezerPlayHeader().apply {
                headTitle = searchItem.keywords
                headType = searchItem.page
                mediaSource = "Deezer"
                searchUrl = section.url
            }
            account = DeezerRepository.getAccount()
            list = items
        }
    }

    private fun storeResult(keyword: String, type: Int, list: LPPlayMusicList) {
        if (keyword.isEmpty()) return
        val result = getResult(keyword) ?: UnifiedSearchResult()
        result.setResultWithType(type, list)
        resultsByUser[userName] = mutableMapOf(Pair(keyword, result))
    }

    /**
     * Opens a found album, artist or playlist on its Deezer page; a found track plays the track
     * result (the header's search url) from index, as the Deezer search page does.
     */
    fun openItem(header: LPPlayHeader?, account: LPAccount?, item: LPPlayItem?, index: Int, fragment: Fragment?) {
        val deezerItem = item as? DeezerPlayItem ?: return
        val entry = deezerItem.covert2DeezerEntry()
        val page: Fragment = when (deezerItem.entryType) {
            "album" -> FragDeezerAlbumDetail().apply { setAlbum(entry) }
            "artist" -> FragDeezerArtistDetail().apply { setArtist(entry) }
            "playlist" -> FragDeezerPlaylistDetail().apply { setPlaylist(entry) }
            "track" -> {
                val source = SourceItemBase()
                source.Name = header?.headTitle ?: deezerItem.trackName
                source.Source = "Deezer"
                source.SearchUrl = header?.searchUrl ?: ""
                UserInfoStore.getInstance().getLoginInfo()?.let { source.userID = it.user_name }
                QueuePlaybackHelper.playAlbumTracks(source, listOf(AlbumInfo()), index)
                return
            }
            else -> return
        }
        FragmentUtils.replaceFragment(fragment, page, true)
    }

    companion object {
        private val instance = DeezerModule()

        @JvmStatic
        fun getInstance(): DeezerModule {
            return instance
        }
    }
}
