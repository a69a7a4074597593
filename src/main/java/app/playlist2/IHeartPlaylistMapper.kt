/*
 * Turns a mixed list of jalsaLin search results into an LPPlayMusicList holding the jalsaLin
 * account, a network song-list header titled with the keywords, and one play item per recognized
 * result. Stations, artists, podcasts and songs are each converted by their own toPlayItem, and
 * each also sets the header's headType.
 */
package app.playlist2

import app.jalsalin.model.ArtistItem
import app.jalsalin.model.SearchPodcastItem
import app.jalsalin.model.SearchSongItem
import app.jalsalin.model.SearchStationItem
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.newiheartradio.newiheartradio_test.JalsaLinRequestAction

/**
 * IHeart (jalsaLin) Playlist 2 Mapper
 * Handles JalsaLin-specific playlist building logic
 */
object IHeartPlaylistMapper {

    /**
     * Build Playlist2 from JalsaLin search results
     * 
     * @param keywords Keyword/title for the playlist
     * @param objectList List of JalsaLin objects (mixed types)
     * @return LPPlayMusicList for unified playback system
     */
    fun buildIHeartPlaylist(keywords: String, objectList: List<Any>?): LPPlayMusicList? {
        // A null list gives null, while an empty list still gives a playlist with an empty item
        // list.
        if (objectList == null) {
            return null
        }
        
        val musicList = LPPlayMusicList().apply {
            account = JalsaLinRequestAction.getAccount()
        }
        
        val playHeader = LPPlayHeader().apply {
            headTitle = keywords
            mediaSource = "jalsaLin"
            mediaType = "SONGLIST-NETWORK"
        }
        musicList.header = playHeader
        
        val arrayList = ArrayList<com.zentalia.lpmdpkit.bean.LPPlayItem>()
        
        for (obj in objectList) {
            // headType is overwritten per recognized item, so the last one decides it: a station
            // then a song leaves 5. Other object types are skipped, and if none match, headType is
            // never set here.
            when (obj) {
                is SearchStationItem -> {
                    playHeader.headType = 4
                    arrayList.add(obj.toPlayItem())
                }
                is ArtistItem -> {
                    playHeader.headType = 3
                    arrayList.add(obj.toPlayItem())
                }
                is SearchPodcastItem -> {
                    playHeader.headType = 6
                    arrayList.add(obj.toPlayItem())
                }
                is SearchSongItem -> {
                    playHeader.headType = 5
                    arrayList.add(obj.toPlayItem())
                }
            }
        }
        
        musicList.setList(arrayList)
        return musicList
    }
}
