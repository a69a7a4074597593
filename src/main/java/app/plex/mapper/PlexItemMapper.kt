/*
 * Turns Plex API results into LPPlayMusicList objects holding PlexPlayItem entries. buildPlaylist
 * puts one result's metadata under a header that describes the parent item. buildHubLists makes
 * one list per hub that has metadata, after first writing the result's identifier onto the shared
 * PlexPlayState.currentItem. Both use toPlayItem, which builds every URL from that current item's
 * base URL and the account token in PlexServerConfig, so the current item should be set before
 * either call. applyDisplayInfo separately overwrites an existing item's name and image from a
 * result.
 */
package app.plex.mapper

import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmdpkit.utils.LogUtils
import com.zentalia.lpmsplex.bean.PlexPlayHeader
import com.zentalia.lpmsplex.bean.PlexPlayItem
import com.zentalia.lpmsplex.bean.PlexResult
import plex.PlexPlayState
import plex.PlexServerConfig

/**
 * Builds [LPPlayMusicList] lists from Plex API results.
 */
object PlexItemMapper {

    /**
     * Artwork falls back from thumb to grandparentThumb to composite. The token is appended with
     * "&" when the path already has a query and with "?" otherwise. The type code that follows
     * decides how trackUrl is formed.
     */
    private fun toPlayItem(
        result: PlexResult,
        currentItem: PlexPlayItem?,
        token: String?
    ): PlexPlayItem {
        val item = PlexPlayItem()
        item.trackId = result.key
        item.trackName = result.title
        item.trackImage = result.thumb
        item.trackDuration = result.duration
        item.trackArtist = result.grandparentTitle
        item.artistId = result.grandparentKey + "/children"
        item.albumName = result.parentTitle
        item.albumId = result.parentKey + "/children"
        if (item.trackImage.isNullOrEmpty()) {
            item.trackImage = result.grandparentThumb
        }
        if (item.trackImage.isNullOrEmpty()) {
            item.trackImage = result.composite
        }
        if (!item.trackImage.isNullOrEmpty()) {
            item.trackImage =
                if (item.trackImage!!.contains("?")) {
                    "${currentItem?.baseUrl}${item.trackImage}&X-Plex-Token=$token"
                } else {
                    "${currentItem?.baseUrl}${item.trackImage}?X-Plex-Token=$token"
                }
        }
        // Type codes are playlist 1, album 2, artist 3 and track 5, with 0 for anything else;
        // subtype uses the same codes but -1 when unknown.
        item.itemType = when (result.type) {
            "playlist" -> 1
            "artist" -> 3
            "album" -> 2
            "track" -> 5
            else -> 0
        }
        item.subType = when (result.subtype) {
            "artist" -> 3
            "album" -> 2
            "track" -> 5
            else -> -1
        }
        // Folders are typed 10, station playlists 4
        if (result.key?.contains("folder?parent=") == true) {
            item.itemType = 10
        } else if (item.itemType == 1) {
            // Only a playlist can become a station: a playlist key containing /stations/ becomes
            // 4, while a track key with the same text stays 5.
            if (result.key?.contains("/stations/") == true) {
                item.itemType = 4
            }
        }
        if (item.itemType == 5) {
            // Tracks stream from the key of the first part of the first media entry. When that is
            // missing, trackUrl stays unset and the whole result is logged as JSON.
            val media = result.media?.firstOrNull()
            val part = media?.part?.firstOrNull()
            val key = part?.key
            if (!key.isNullOrEmpty()) {
                item.trackUrl = "${currentItem?.baseUrl}$key?X-Plex-Token=$token"
            }
            if (item.trackUrl.isNullOrEmpty()) {
                LogUtils.logError(
                    "LPMSPlex",
                    "track play url error = ${JsonUtils.toJson(result)}"
                )
            }
        } else if (item.itemType == 4) {
            // Stations open through a playQueues request whose uri names the server by
            // clientIdentifier and identifier, followed by the result key.
            item.trackUrl =
                "${currentItem?.baseUrl}/playQueues?type=audio&uri=server://${currentItem?.clientIdentifier}/${currentItem?.identifier}${result.key}"
        } else {
            // Every other type, folders included, links to its key on the current base URL.
            item.trackUrl = "${currentItem?.baseUrl}${result.key}"
        }
        return item
    }

    /**
     * Takes the name and image of the item from the result's parent title and thumb, except for folders.
     */
    fun applyDisplayInfo(item: PlexPlayItem?, result: PlexResult?) {
        // Folders keep their own name and image. Here the image URL uses the configured base URL
        // rather than the current item's, and it always adds the token with "?".
        if (item?.itemType == 10) return
        if (!result?.parentTitle.isNullOrEmpty()) {
            item?.trackName = result?.parentTitle
        }
        if (!result?.thumb.isNullOrEmpty()) {
            val baseUrl = PlexServerConfig.baseUrl
            val token = PlexServerConfig.account.token
            item?.trackImage = "$baseUrl${result?.thumb}?X-Plex-Token=$token"
        }
    }

    fun buildPlaylist(
        path: String?,
        item: PlexPlayItem?,
        apiResult: PlexResult?
    ): LPPlayMusicList? {
        // A null result gives no list, while missing or empty metadata gives a list with no items.
        if (apiResult == null) return null
        val currentItem = PlexPlayState.currentItem
        val token = PlexServerConfig.account.token
        val playlist = LPPlayMusicList().apply {
            account = PlexServerConfig.account
        }
        playlist.header = PlexPlayHeader().apply {
            headTitle = item?.trackName
            headId = item?.trackId
            headType = item?.itemType ?: 0
            // Stations get an empty media type and every other parent gets SONGLIST-NETWORK;
            // headType is 0 when there is no parent item.
            mediaType =
                if (item?.itemType == 4) "" else "SONGLIST-NETWORK"
            mediaSource = "Plex"
            searchUrl = path
            fatherItem = item
        }
        val list = ArrayList<LPPlayItem>()
        // Entries without a title are skipped, so the list can be shorter than the metadata.
        apiResult.metadata?.forEach {
            if (!it.title.isNullOrEmpty()) {
                list.add(toPlayItem(it, currentItem, token))
            }
        }
        playlist.list = list
        return playlist
    }

    fun buildHubLists(apiResult: PlexResult?): List<LPPlayMusicList> {
        val musicList = ArrayList<LPPlayMusicList>()
        // The identifier is stored on the shared current item before mapping, so station URLs
        // built below include it; with no current item the apply is skipped and the state stays
        // null.
        val currentItem = PlexPlayState.currentItem?.apply {
            identifier = apiResult?.identifier
        }
        PlexPlayState.currentItem = currentItem
        val token = PlexServerConfig.account.token
        apiResult?.hub?.forEach {
            // Hubs with no metadata produce no list, so the result can hold fewer lists than there
            // are hubs.
            if (it.metadata.isNullOrEmpty()) return@forEach
            val list = LPPlayMusicList().apply {
                account = PlexServerConfig.account
            }
            list.header = PlexPlayHeader().apply {
                mediaSource = "Plex"
                headTitle = it.title
                searchUrl = GenreProvider.searchUrl()
            }
            val items = ArrayList<LPPlayItem>()
            it.metadata?.forEach { result ->
                if (!result.title.isNullOrEmpty()) {
                    items.add(toPlayItem(result, currentItem, token))
                }
            }
            list.list = items
            musicList.add(list)
        }
        return musicList
    }
}
