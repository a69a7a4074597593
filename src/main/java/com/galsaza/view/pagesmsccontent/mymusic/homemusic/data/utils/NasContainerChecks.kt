package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils

import com.zentalia.ixbenix.common.utils.SsidUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer

/**
 * The shuffle setting of a media server's container, kept per server and container id:
 * isPlayable reads it, isBrowsable flips it and returns the new value.
 */
object NasContainerChecks {

    private fun key(server: NasServer, item: ContainerItem) = "nas_shuffle_${server.uuid}_${item.id}"

    @JvmStatic
    fun isPlayable(server: NasServer, item: ContainerItem): Boolean = SsidUtils.getBoolean(key(server, item))

    @JvmStatic
    fun isBrowsable(server: NasServer, item: ContainerItem): Boolean {
        val shuffled = !isPlayable(server, item)
        SsidUtils.put(key(server, item), shuffled)
        return shuffled
    }
}
