package app.playlist2

import app.deezer.DeezerRepository
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.model.deezer.DeezerEntry

/**
 * Playlist 2 Mapper for Deezer services
 * Handles Deezer-specific playlist conversions
 */
object DeezerPlaylistMapper {

    /**
     * Convert Deezer entry to Playlist2
     * 
     * @param from Title for the playlist header
     * @param deezerEntry The Deezer API response entry
     * @param listType The header type; 5 selects play item type 1, others type 2
     * @return LPPlayMusicList configured for Deezer, or null when there are no entries
     */
    fun buildDeezerPlaylist(from: String?, deezerEntry: DeezerEntry?, listType: Int): LPPlayMusicList? {
        // A null entry, null content, or null or empty entries return null rather than an empty
        // playlist.
        if (deezerEntry?.content == null || deezerEntry.content?.entries.isNullOrEmpty()) {
            return null
        }
        
        val arrayList = ArrayList<DeezerPlayItem>()
        val musicList = LPPlayMusicList().apply {
            account = DeezerRepository.getAccount()
        }
        
        // 封装歌单头
        val playHeader = LPPlayHeader().apply {
            headTitle = from
            mediaSource = "Deezer"
            mediaType = "SONGLIST-LOCAL"
            searchUrl = deezerEntry.url
            headType = listType
        }
        musicList.header = playHeader
        
        // 封装歌单项列表
        deezerEntry.content?.entries?.forEach { entry ->
             val item = entry?.covert2DeezerPlayItem(
                 if (listType == 5) PLAY_TYPE_LOCAL else PLAY_TYPE_NETWORK
             )
             // Null entries and entries whose conversion returns null are dropped, so the list can
             // be shorter than the entries, even empty.
             item?.let { arrayList.add(it) }
        }
        musicList.setList(arrayList)
        
        return musicList
    }
    
    private const val PLAY_TYPE_LOCAL = 1
    private const val PLAY_TYPE_NETWORK = 2
}
