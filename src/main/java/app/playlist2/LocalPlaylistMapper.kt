package app.playlist2

import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.model.AlbumInfo
import music.SearchRequest
import source.SourceTypes;
import util.strings.LocalStrings

/**
 * Local music playlist mapper
 * 
 * Converts local AlbumInfo lists to Playlist2 format.
 */
object LocalPlaylistMapper {

    /**
     * Convert local AlbumInfo list to Playlist2 format
     * 
     * @param searchItem SearchRequest containing page type and metadata
     * @param playerList List of local music albums/tracks
     * @return LPPlayMusicList configured for local playback
     */
    fun buildLocalPlaylist(
        searchItem: SearchRequest,
        playerList: List<AlbumInfo>?
    ): LPPlayMusicList {
        // Create empty playlist if null
        if (playerList == null) {
            // This bare playlist has no header and no account, unlike the filled one below.
            return LPPlayMusicList()
        }

        // Create playlist header
        val musicList = LPPlayMusicList().apply {
            setHeader(LPPlayHeader().apply {
                headTitle = LocalStrings.label
                mediaSource = LocalStrings.label
                headType = searchItem.page
                mediaType = "SONGLIST-LOCAL"
            })
        }

        // Convert each AlbumInfo to LPPlayItem
        val list = ArrayList<LPPlayItem>()
        // An empty input still gets the header and an empty item list.
        for (value in playerList) {
            list.add(LPPlayItem().apply {
                albumName = value.album
                trackImage = value.albumArtURI
                trackArtist = value.artist
                trackUrl = value.playUri
                artistId = value.Singer_ID.toString()
                trackDuration = value.duration
                albumId = value.album_id.toString()
                trackName = value.title
                // Falls back to local_id only when id is null.
                trackId = value.id ?: value.local_id
                // track must hold a decimal integer; parseInt throws NumberFormatException on null
                // or other text, and the whole conversion fails.
                trackSize = Integer.parseInt(value.track).toLong()
                createTime = value.publish_time
            })
        }
        musicList.setList(list)
        return musicList
    }

    /**
     * Convert LPPlayMusicList back to AlbumInfo list for local playback
     * 
     * @param lpPlayMusicList Source playlist with LPPlayItem entries
     * @return List of AlbumInfo for use in playlist operations
     */
    fun toAlbumInfoList(lpPlayMusicList: LPPlayMusicList): List<AlbumInfo> {
        val playList = ArrayList<AlbumInfo>()
        // A null item list gives an empty result.
        lpPlayMusicList.list?.forEach { item ->
            playList.add(toAlbumInfo(item))
        }
        return playList
    }

    /**
     * Convert LPPlayItem to AlbumInfo
     * 
     * Maps all relevant fields from modern playlist format back to legacy AlbumInfo.
     * 
     * @param playItem Source play item from playlist2
     * @return AlbumInfo for playlist operations
     */
    fun toAlbumInfo(playItem: LPPlayItem?): AlbumInfo {
        return AlbumInfo().apply {
            album = playItem?.albumName
            albumArtURI = playItem?.trackImage
            artist = playItem?.trackArtist
            playUri = playItem?.trackUrl
            // A null artistId gives 0; a non-numeric one makes toLong throw. ArtistId then mirrors
            // Singer_ID, so it is "0" when the id is missing.
            Singer_ID = (playItem?.artistId?.toLong()) ?: 0L
            ArtistId = (Singer_ID).toString()
            duration = playItem?.trackDuration ?: 0L
            album_id = (playItem?.albumId?.toLong()) ?: 0L
            title = playItem?.trackName
            id = playItem?.trackId
            // A null item or null trackSize produces the text "null", not an empty string.
            track = playItem?.trackSize.toString()
            publish_time = playItem?.createTime
            // The item is always tagged as local, whatever service it came from.
            sourceType = SourceTypes.local
        }
    }

}
