package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.worker

import com.galsaza.model.ContentItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.IndexManager
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.IndexCounts
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MapperEntity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.PlaylistEntity
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DidlUtils

/**
 * Collects what one index run finds on a NAS server: the tracks of the folders browsed (one per
 * play URL), the playlists met on the way, and each playlist's tracks in order. Nothing is stored
 * until finalizeIndex(), which replaces the server's old index with the new one.
 */
class ResultFactory {
    private val tracks = LinkedHashSet<MusicTrackEntity>()
    private val playlists = LinkedHashSet<PlaylistEntity>()
    private val mappers = ArrayList<MapperEntity>()
    private var scanned = 0

    /** Takes one browsed page: its tracks and the playlists among its containers. */
    @Synchronized
    fun addItems(server: NasServer, parent: ContentItem, items: List<ContentItem>?, onLast: Boolean) {
        for (item in items ?: emptyList()) {
            if (!item.isContainer) {
                tracks.add(MusicTrackEntity.from(server, parent, item))
            } else if (DidlUtils.isPlaylist(item)) {
                playlists.add(PlaylistEntity.from(server, item))
            }
        }
    }

    /** Takes one page of a playlist's tracks; each is linked to the playlist in page order. */
    @Synchronized
    fun addPlaylistItems(server: NasServer, parent: ContentItem, items: List<ContentItem>?, onLast: Boolean) {
        for (item in items ?: emptyList()) {
            if (item.isContainer) continue
            val track = MusicTrackEntity.from(server, parent, item)
            tracks.add(track)
            mappers.add(MapperEntity(server.uuid, parent.id, track.itemId))
        }
    }

    /** The playlists found, to be browsed for their tracks. */
    @Synchronized
    fun collectPlaylists(): Collection<PlaylistEntity> = ArrayList(playlists)

    @Synchronized
    fun itemCount(): Int = tracks.size

    /** Counts entries seen while browsing; gives the provisional counts. */
    @Synchronized
    fun updateCount(count: Int): IndexCounts {
        scanned += count
        return provisionalCounts()
    }

    /** Replaces the server's stored index with what this run found. */
    @Synchronized
    fun finalizeIndex(server: NasServer) {
        for (playlist in playlists) {
            playlist.trackNumber = mappers.count { it.playlistId == playlist.itemId }
        }
        val index = IndexManager.getInstance()
        index.clearServerData(server)
        index.saveTracks(server, ArrayList(tracks))
        index.savePlaylists(server, ArrayList(playlists))
        index.saveMappers(server, ArrayList(mappers))
    }

    /** The stored index's counts when finished, else the counts found so far. */
    @Synchronized
    fun buildCounts(server: NasServer, finished: Boolean): IndexCounts =
        if (finished) IndexManager.getInstance().buildIndexSummary(server) else provisionalCounts()

    private fun provisionalCounts(): IndexCounts = IndexCounts(tracks.size, playlists.size, 0, scanned)
}
