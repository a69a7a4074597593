package app.playlist2

import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.model.bralavio.BralaVioBaseItem
import com.galsaza.model.bralavio.BralaVioStationItem
import com.galsaza.model.bralavio.BralaVioTokerItem
import music.SearchRequest

/**
 * bralaVio Playlist 2 Mapper
 * 
 * Converts bralaVio API responses to LPPlayMusicList format.
 * bralaVio is a radio/streaming service.
 */
object BralaVioPlaylistMapper {

    /**
     * Build LPPlayMusicList for bralaVio content
     * 
     * @param searchItem Search request with keywords and metadata
     * @param objectList List of bralaVio station items
     * @return Configured LPPlayMusicList, or null if input is null
     */
    fun buildBralaVioPlaylist(
        searchItem: SearchRequest,
        objectList: List<BralaVioBaseItem>?
    ): LPPlayMusicList? {
        // Only null returns null; an empty list returns a playlist with a header and no items.
        if (objectList == null) {
            return null
        }

        val musicList = LPPlayMusicList().apply {
            setAccount(BralaVioTokerItem.getInstance().getAccount())
        }

        val playHeader = LPPlayHeader().apply {
            headTitle = searchItem.keywords
            mediaSource = "bralaVio"
            mediaType = "STATION-NETWORK"
            // headType is fixed at 4, the same value the jalsaLin mapper uses for stations,
            // whatever the request page.
            headType = 4
        }
        musicList.header = playHeader

        val arrayList = ArrayList<com.zentalia.lpmdpkit.bean.LPPlayItem>()
        for (bralaVioBaseItem in objectList) {
            // Only station items are kept; every other BralaVioBaseItem subtype is dropped.
            if (bralaVioBaseItem is BralaVioStationItem) {
                arrayList.add(bralaVioBaseItem.covert2PlayItem())
            }
        }

        musicList.setList(arrayList)
        return musicList
    }
}
