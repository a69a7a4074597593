package app.playlist2

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayHeader
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.model.rhapsody.Tracks
import music.SearchRequest
import rhapsody.RhapsodyApi

/**
 * Torraria (Rhapsody) Playlist 2 Mapper
 * 
 * Converts Torraria API responses to LPPlayMusicList format.
 * Handles all Torraria entity types: Artist, Album, Track, Playlist.
 */
object TorrariaPlaylistMapper {

    /**
     * Build LPPlayMusicList for Torraria content
     * 
     * @param searchItem Search request with keywords and metadata
     * @param searchType Entity type: "artist", "album", "track" or "playlist"
     * @param objectList List of Torraria entities (Artist, Album, Track, Playlists)
     * @return Configured LPPlayMusicList
     */
    fun buildTorrariaPlaylist(
        searchItem: SearchRequest,
        searchType: String,
        objectList: List<Any>?
    ): LPPlayMusicList {
        val musicList = LPPlayMusicList().apply {
            // A fresh account is built on every call.
            account = RhapsodyApi.buildAccount()
        }
        
        val playHeader = TorrariaPlayHeader().apply {
            headTitle = searchItem.keywords
            mediaSource = "Rhapsody"
            mediaType = "SONGLIST-NETWORK"
            // headType is taken from the request page, not from searchType.
            headType = searchItem.page
        }
        musicList.header = playHeader
        
        val arrayList = ArrayList<com.zentalia.lpmdpkit.bean.LPPlayItem>()
        
        // searchType decides which entity class is kept. Values of any other class are skipped,
        // and an unrecognised searchType yields an empty list. A null objectList also gives an
        // empty list, so this never returns null.
        objectList?.forEach { value ->
            when (searchType) {
                "artist" -> {
                    if (value is Artist) {
                        arrayList.add(value.covert2PlayItem())
                    }
                }
                "album" -> {
                    if (value is Album) {
                        arrayList.add(value.covert2PlayItem())
                    }
                }
                "track" -> {
                    if (value is Tracks) {
                        arrayList.add(value.covert2PlayItem())
                    }
                }
                "playlist" -> {
                    if (value is Playlists) {
                        arrayList.add(value.covert2PlayItem())
                    }
                }
            }
        }
        
        musicList.setList(arrayList)
        return musicList
    }
}
