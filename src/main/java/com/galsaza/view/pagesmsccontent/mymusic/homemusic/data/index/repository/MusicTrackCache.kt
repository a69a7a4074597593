/*
 * Answers album, artist and genre lookups for one cached set of tracks by handing each call to one
 * of three factories. Each factory is created lazily on its first use from the track list that
 * getTracks() returns at that moment, with a null list treated as empty, and this class never
 * rebuilds it, so later calls see that first list. The methods only delegate: null or unknown ids
 * go straight to the factory, which decides the result.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.AlbumFactory
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.ArtistFactory
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.BaseCache
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.GenreFactory

/**
 * 曲名缓存策略
 */
class MusicTrackCache : BaseCache<MusicTrackEntity>() {

    //--------------------------------------------------专辑--------------------------------------------------
    private val albumFactory by lazy { AlbumFactory(getTracks() ?: emptyList()) }

    /**
     * 通过id 获取 专辑
     */
    fun getAlbum(albumId: String?): ContainerItem? {
        // The first access to albumFactory, from here or any other album method, builds the
        // factory; until then no album grouping is computed.
        return albumFactory.getAlbum(albumId)
    }

    /**
     * 获取本地曲库所有专辑信息
     */
    fun getAlbums(): Collection<ContainerItem> {
        return albumFactory.getAlbums()
    }

    //--------------------------------------------------艺人---------------------------------------------------
    private val artistFactory by lazy { ArtistFactory(getTracks() ?: emptyList()) }

    fun getArtistAlbums(artistId: String?): Collection<ContainerItem> {
        // Artist albums come from artistFactory, not albumFactory, so this call builds
        // artistFactory even when albumFactory already exists.
        return artistFactory.getArtistAlbums(artistId)
    }

    //--------------------------------------------------专辑---------------------------------------------------
    fun getAlbumCount(): Int {
        return albumFactory.getAlbumCount()
    }

    /**
     * 通过 id 获取 艺人
     */
    fun getArtist(artistId: String?): ContainerItem? {
        return artistFactory.getArtist(artistId)
    }

    /**
     * 获取所有艺人
     */
    fun getArtists(): Collection<ContainerItem> {
        return artistFactory.getArtists()
    }

    /**
     * 获取本地曲库所有艺人数量
     */
    fun getArtistCount(): Int {
        return artistFactory.getArtistCount()
    }
    //--------------------------------------------------分类---------------------------------------------------
    private val genreFactory by lazy { GenreFactory(getTracks() ?: emptyList()) }

    /**
     * 获取所有分类信息
     */
    fun getGenres(): Collection<ContainerItem> {
        return genreFactory.getGenres()
    }

    /**
     * 获取本地曲库所有分类数量
     */
    fun getGenreCount(): Int {
        return genreFactory.getGenreCount()
    }
    //--------------------------------------------------分类歌曲---------------------------------------------------

    /**
     * 获取专辑中所有歌曲
     */
    fun getAlbumTracks(albumId: String?): Collection<MusicTrackEntity> {
        return albumFactory.getAlbumTracks(albumId)
    }

    //--------------------------------------------------艺人分类-------------------------------------------------

    /**
     * 获取艺人的所有歌曲
     */
    fun getArtistTracks(artistId: String?): Collection<MusicTrackEntity> {
        return artistFactory.getArtistTracks(artistId)
    }

    /**
     * 获取 艺人 专辑 对应的歌曲
     */
    fun getTracksByArtistAndAlbum(artistId: String?, albumId: String?): Collection<MusicTrackEntity> {
        // Both ids go to artistFactory, so the album filter is applied within that artist's tracks
        // rather than through albumFactory.
        return artistFactory.getTracksByArtistAndAlbum(artistId, albumId)
    }

    //--------------------------------------------------音乐分类-------------------------------------------------

    /**
     * 获取分类的所有歌曲
     */
    fun getGenreTracks(genreId: String?): Collection<MusicTrackEntity> {
        // Genre queries use the separate genreFactory, which is built on the first genre call,
        // apart from the album and artist factories.
        return genreFactory.getGenreTracks(genreId)
    }
}
