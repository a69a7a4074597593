/*
 * Serves the locally stored music tracks of a NAS server, limited to one device by
 * MusicTrackQueryProvider and returned after MusicTrackHostUtils updates their host and port.
 * Lookups by item id or by mapper search that updated list directly. Album, artist and genre
 * queries go to a per-server MusicTrackCache from getCache, and createCache is where this class
 * makes each new cache. A null server or a null cache yields an empty list, zero or null,
 * depending on the method.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository

import appcore.isNullOrEmptyObject
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MapperEntity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity_
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.BaseRepository
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs.ServerScopedDao
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.MusicTrackHostUtils
import io.objectbox.query.QueryCondition

/**
 * Des: NAS本地音乐数据仓库
 */
class MusicTrackRepository :
    BaseRepository<MusicTrackEntity, MusicTrackCache>(MusicTrackQueryProvider()) {

    override fun getTracks(server: NasServer?): Collection<MusicTrackEntity> {
        // Every track read through this class, including the mapper and item id lookups below,
        // passes through the host and port update; a null result from that helper becomes an empty
        // list.
        return MusicTrackHostUtils.updateTrackHostPorts(server, super.getTracks(server)) ?: emptyList()
    }

    /**
     * 查找某台设备保存在本地的歌曲
     */
    fun getTracksByMappers(
        server: NasServer?,
        mapperList: Collection<MapperEntity>
    ): Collection<MusicTrackEntity> {
        if (server == null || mapperList.isNullOrEmptyObject()) return emptyList()
        val tracks = getTracks(server)

        //本地没找到保持文件, 直接返回
        if (tracks.isNullOrEmptyObject()) return emptyList()

        //本地存在就找到对应，以mapper的顺序为准。
        return mapperList.map {
            // The output follows mapper order and drops mappers with no stored track. For example,
            // mappers with ids B, X, A over stored tracks A and B give [B, A], and a repeated
            // mapper id repeats its track. Each lookup scans the whole list.
            tracks.findTrackById(it.musicTrackId)
        }.filterNotNull()
    }

    /**
     * 查询单首歌
     */
    fun getByItemId(server: NasServer?, itemId: String): MusicTrackEntity? {
        // Returns the first track whose itemId equals the argument; a null server or an empty id
        // returns null before any tracks are loaded.
        if (server == null || itemId.isNullOrEmptyObject()) return null

        val data = getTracks(server)
        return if (!data.isNullOrEmptyObject()) {
            data.firstOrNull {
                itemId == it.itemId
            }
        } else {
            null
        }
    }

    //--------------------------------------------------专辑--------------------------------------------------

    fun getAlbum(server: NasServer?, albumId: String?): ContainerItem? {
        // getCache may return null, which this and every cache-backed method below turn into null,
        // an empty list or zero.
        return getCache(server)?.getAlbum(albumId)
    }

    fun getAlbums(server: NasServer?): Collection<ContainerItem> {
        return getCache(server)?.getAlbums() ?: emptyList()
    }

    //--------------------------------------------------艺人---------------------------------------------------

    fun getArtistAlbums(server: NasServer?, artistId: String?): Collection<ContainerItem>? {
        // Unlike getAlbums, this returns null rather than an empty list when there is no cache, so
        // callers must handle both.
        return getCache(server)?.getArtistAlbums(artistId)
    }

    //--------------------------------------------------专辑---------------------------------------------------

    fun getAlbumCount(server: NasServer?): Int {
        return getCache(server)?.getAlbumCount() ?: 0
    }

    fun getArtist(server: NasServer?, artistId: String?): ContainerItem? {
        return getCache(server)?.getArtist(artistId)
    }

    fun getArtists(server: NasServer?): Collection<ContainerItem> {
        return getCache(server)?.getArtists() ?: emptyList()
    }

    /**
     * 获取本地曲库所有艺人数量
     */
    fun getArtistCount(server: NasServer?): Int {
        return getCache(server)?.getArtistCount() ?: 0
    }
    //--------------------------------------------------分类---------------------------------------------------

    fun getGenres(server: NasServer?): Collection<ContainerItem> {
        return getCache(server)?.getGenres() ?: emptyList()
    }

    fun getGenreCount(server: NasServer?): Int {
        return getCache(server)?.getGenreCount() ?: 0
    }

    //--------------------------------------------------分类歌曲---------------------------------------------------
    /**
     * 通过专辑Id获取歌曲
     */
    fun getAlbumTracks(server: NasServer?, albumId: String?): Collection<MusicTrackEntity>? {
        // A null result here can only mean that getCache returned null, since MusicTrackCache
        // itself returns a non-null collection.
        return getCache(server)?.getAlbumTracks(albumId)
    }

    //--------------------------------------------------艺人歌曲---------------------------------------------------
    /**
     * 获取指定艺人的所有歌曲
     */
    fun getArtistTracks(server: NasServer?, artistId: String?): Collection<MusicTrackEntity>? {
        return getCache(server)?.getArtistTracks(artistId)
    }

    /**
     * 获取 艺人对应的专辑的歌曲
     */
    fun getTracksByArtistAndAlbum(
        server: NasServer?, artistId: String?, albumId: String?
    ): Collection<MusicTrackEntity>? {
        return getCache(server)?.getTracksByArtistAndAlbum(artistId, albumId)
    }

    //--------------------------------------------------根据参数---------------------------------------------------

    fun getGenreTracks(server: NasServer?, genreId: String?): Collection<MusicTrackEntity>? {
        return getCache(server)?.getGenreTracks(genreId)
    }

    //-----------------------------------------------BaseRepository--------------------------------------------------

    override fun createCache(): MusicTrackCache {
        // Each call yields a fresh MusicTrackCache with no factories built yet; they are created
        // lazily on its first query.
        return MusicTrackCache()
    }

    class MusicTrackQueryProvider : ServerScopedDao<MusicTrackEntity>() {
        override fun buildDeviceFilter(server: NasServer): QueryCondition<MusicTrackEntity> {
            // Restricts ObjectBox queries to tracks whose deviceUuid equals the server's uuid, so
            // tracks saved for other devices in the same store are left out.
            return MusicTrackEntity_.deviceUuid.equal(server.uuid)
        }
    }

    companion object {

        /**
         * 查找集合中对应ID的歌曲
         */
        private fun Collection<MusicTrackEntity>.findTrackById(itemId: String): MusicTrackEntity? {
            // An empty collection or an empty id gives null without scanning. Otherwise the first
            // track with an equal itemId wins, so duplicate ids resolve to the earliest one in
            // iteration order.
            return if (!isNullOrEmptyObject() && !itemId.isNullOrEmptyObject()) {
                this.firstOrNull {
                    //比对ID
                    itemId == it.itemId
                }
            } else {
                null
            }
        }
    }
}
