package com.zentalia.lpmsspotify.bean

import java.io.Serializable

/**
 * One object of the Spotify web API (Gson, its field names): a track, album, artist, playlist,
 * category, show or episode, or a saved / played entry that wraps one (track, album, show,
 * episode).
 */
class ItemBean : Serializable {
    class ImageBean : Serializable {
        var url: String? = null
        var width: Int = 0
    }

    class OwnerBean : Serializable {
        var id: String? = null
        var display_name: String? = null
    }

    class CountBean : Serializable {
        var total: Int = 0
        var href: String? = null
    }

    var id: String? = null
    var name: String? = null
    var type: String? = null
    var uri: String? = null
    var href: String? = null
    var description: String? = null
    var html_description: String? = null
    var release_date: String? = null
    var duration_ms: Long = 0
    var images: List<ImageBean>? = null
    var icons: List<ImageBean>? = null
    var artists: List<ItemBean>? = null
    var album: ItemBean? = null
    var owner: OwnerBean? = null
    var publisher: String? = null
    var followers: CountBean? = null
    var tracks: CountBean? = null
    var track: ItemBean? = null
    var show: ItemBean? = null
    var episode: ItemBean? = null
    var added_at: String? = null
    var played_at: String? = null

    /** The wrapped object of a saved or played entry, else this one. */
    private fun content(): ItemBean = if (type != null) this else track ?: episode ?: show ?: album ?: this

    /** The item type the pages use: 1 playlist, 2 artist, 3 album, 4 category, 5 track, 6 show, 7 episode. */
    private fun itemType(): Int = when (type) {
        "playlist" -> 1
        "artist" -> 2
        "album" -> 3
        "track" -> 5
        "show" -> 6
        "episode" -> 7
        else -> if (icons != null) 4 else 0
    }

    private fun imageUrl(): String? {
        val list = images?.takeIf { it.isNotEmpty() } ?: icons?.takeIf { it.isNotEmpty() } ?: album?.images ?: show?.images
        return list?.maxByOrNull { it.width }?.url ?: list?.firstOrNull()?.url
    }

    /**
     * This object as an item at position of father's list (read from searchUrl, shown in the
     * given layout); null when it names nothing.
     */
    fun createPlayItem(father: SpotifyPlayItem? = null, position: Int = 0, searchUrl: String? = null, layoutType: String? = null): SpotifyPlayItem? {
        val bean = content()
        if (bean !== this) {
            return bean.createPlayItem(father, position, searchUrl, layoutType)
        }
        if (id.isNullOrEmpty() && name.isNullOrEmpty()) {
            return null
        }
        val item = SpotifyPlayItem()
        item.trackId = id
        item.trackName = name
        item.trackImage = imageUrl()
        item.itemType = itemType()
        item.href = href
        item.uri = uri ?: ""
        item.path = when (item.itemType) {
            1 -> tracks?.href ?: href?.let { "$it/tracks" }
            2 -> href?.let { "$it/top-tracks?market=from_token" }
            3 -> href?.let { "$it/tracks" }
            4 -> href?.let { "$it/playlists" }
            6 -> href?.let { "$it/episodes" }
            else -> href
        }
        artists?.firstOrNull()?.let {
            item.trackArtist = it.name
            item.artistId = it.id
        }
        album?.let {
            item.albumName = it.name
            item.albumId = it.id
        }
        item.trackDuration = duration_ms
        item.subTitle = when (item.itemType) {
            1 -> owner?.display_name
            6, 7 -> publisher ?: show?.name
            else -> item.trackArtist
        }
        item.description = description
        item.htmlDescription = html_description
        item.releaseDate = release_date
        item.position = position
        item.fatherItem = father
        item.currentSearchUrl = searchUrl
        if (layoutType != null) {
            item.itemLayoutType = layoutType
        }
        return item
    }
}
