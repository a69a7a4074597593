/*
 * Groups indexed tracks into artist containers by overriding the grouping hooks of
 * AbsContainerFactory. Artist ids given to the lookups must equal the keys returned by
 * getGroupKey. Albums of one artist are rebuilt from that artist's tracks with a new AlbumFactory
 * on each call.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.factory.AbsContainerFactory
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity

/**
 * The artists of indexed tracks: one artist container (item type 3) per artist id (the artist's
 * name where the server gave no id), with its albums and tracks.
 */
class ArtistFactory(tracks: Collection<MusicTrackEntity>) : AbsContainerFactory<MusicTrackEntity>(tracks) {

    /**
     * A track with neither artist id nor artist name is keyed by the empty string, so all such
     * tracks share one group.
     */
    override fun getGroupKey(item: MusicTrackEntity): String =
        if (!item.artistId.isNullOrEmpty()) item.artistId else item.artist ?: ""

    override fun getTitle2(origin: MusicTrackEntity, itemList: List<MusicTrackEntity>): String = origin.artist ?: ""

    override fun getItemType(origin: MusicTrackEntity, itemList: List<MusicTrackEntity>): Int = 3

    override fun getSubTitle(origin: MusicTrackEntity, itemList: List<MusicTrackEntity>): String = ""

    override fun createContainer(itemList: List<MusicTrackEntity>): ContainerItem {
        val container = super.createContainer(itemList)
        container.setArtist(itemList.first().artist)
        container.setChildCount(itemList.size)
        // The cover is the first non-empty album art URL in group order, or null when every track
        // lacks one.
        container.setAvatarUrl(itemList.map { it.albumArtUrl }.firstOrNull { !it.isNullOrEmpty() })
        return container
    }

    fun getArtist(artistId: String?): ContainerItem? = getContainers().firstOrNull { it.id == artistId }

    fun getArtists(): Collection<ContainerItem> = getContainers()

    fun getArtistCount(): Int = getItemCount()

    fun getArtistTracks(artistId: String?): Collection<MusicTrackEntity> = getItemsByKey(artistId)

    /** The albums the artist's tracks belong to. */
    fun getArtistAlbums(artistId: String?): Collection<ContainerItem> = AlbumFactory(getItemsByKey(artistId)).getAlbums()

    /**
     * Compares with AlbumFactory.albumKey, so an album without an album id matches by its
     * albumIdentity().
     */
    fun getTracksByArtistAndAlbum(artistId: String?, albumId: String?): Collection<MusicTrackEntity> =
        getItemsByKey(artistId).filter { AlbumFactory.albumKey(it) == albumId }
}
