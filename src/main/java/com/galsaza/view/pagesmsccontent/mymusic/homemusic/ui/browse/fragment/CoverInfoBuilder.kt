package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment

import com.zentalia.ixbenix.common.widget.CoverInfo
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer

/**
 * The cover of a track page: the container's title, the server's name with the song count, and
 * the first distinct track images (at most maxSize). The background is the container's own image,
 * else the first track image.
 */
class CoverInfoBuilder(private val nasServer: NasServer?, private val parent: ContainerItem?) {

    private var firstImage: String? = null

    fun backgroundUrl(): String = parent?.avatarUrl?.takeIf { it.isNotEmpty() } ?: firstImage ?: ""

    fun build(list: List<NasPlayItem>?, maxSize: Int): CoverInfo {
        val songs = list ?: emptyList()
        val images = songs.mapNotNull { it.trackImage?.takeIf { url -> url.isNotEmpty() } }.distinct()
        firstImage = images.firstOrNull()
        val avatars = parent?.avatarUrl?.takeIf { it.isNotEmpty() }?.let { listOf(it) } ?: images.take(maxSize.coerceAtLeast(1))
        val info = listOfNotNull(nasServer?.friendlyName, "${songs.size} songs").joinToString(" · ")
        return CoverInfo(parent?.title ?: "", info, avatars, backgroundUrl())
    }
}
