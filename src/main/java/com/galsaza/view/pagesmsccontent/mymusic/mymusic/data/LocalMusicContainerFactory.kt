/*
 * Extends the shared container factory for local music so that each container's avatar is the
 * first non-empty album-art URL among its tracks. When no track has one, null is passed to
 * setAvatarUrl.
 */
package com.galsaza.view.pagesmsccontent.mymusic.mymusic.data

import com.galsaza.model.localmusic.LocalMusicAlbumInfo
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.factory.AbsContainerFactory
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import appcore.CoreUtils

abstract class LocalMusicContainerFactory(list: List<LocalMusicAlbumInfo>?) :
    AbsContainerFactory<LocalMusicAlbumInfo>(list) {

    override fun createContainer(itemList: List<LocalMusicAlbumInfo>): ContainerItem {
        val container = super.createContainer(itemList)
        val avatarUrls = itemList.map {
            it.albumArtURI
        }.find {
            CoreUtils.isNotEmpty(it)
        }
        container.setAvatarUrl(avatarUrls)
        return container
    }
}
