package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.factory.AbsContainerFactory
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity

/**
 * The albums of indexed tracks: one album container (item type 2) per album id, or per album name
 * and artist where the server gave no album id; its subtitle is the artist and its cover the first
 * track cover found.
 */
class AlbumFactory(tracks: Collection<MusicTrackEntity>) : AbsContainerFactory<MusicTrackEntity>(tracks) {

    override fun getGroupKey(item: MusicTrackEntity): String = albumKey(item)

    override fun getTitle2(origin: MusicTrackEntity, itemList: List<MusicTrackEntity>): String = origin.album ?: ""

    override fun getItemType(origin: MusicTrackEntity, itemList: List<MusicTrackEntity>): Int = 2

    override fun getSubTitle(origin: MusicTrackEntity, itemList: List<MusicTrackEntity>): String = origin.artist ?: ""

    override fun createContainer(itemList: List<MusicTrackEntity>): ContainerItem {
        val container = super.createContainer(itemList)
        val first = itemList.first()
        container.setAlbum(first.album)
        container.setArtist(first.artist)
        container.setChildCount(itemList.size)
        container.setAvatarUrl(itemList.map { it.albumArtUrl }.firstOrNull { !it.isNullOrEmpty() })
        return container
    }

    fun getAlbum(albumId: String?): ContainerItem? = getContainers().firstOrNull { it.id == albumId }

    fun getAlbums(): Collection<ContainerItem> = getContainers()

    fun getAlbumCount(): Int = getItemCount()

    fun getAlbumTracks(albumId: String?): Collection<MusicTrackEntity> = getItemsByKey(albumId)

    companion object {
        fun albumKey(track: MusicTrackEntity): String =
            if (!track.albumId.isNullOrEmpty()) track.albumId else track.albumIdentity()
    }
}
