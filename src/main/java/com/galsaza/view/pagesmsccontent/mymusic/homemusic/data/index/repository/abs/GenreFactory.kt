package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.repository.abs

import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.ContainerItem
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity

/**
 * The genres of indexed tracks: a track counts in every genre of its genre list. One genre
 * container (item type 4, id and title the genre's name) per genre, in name order.
 */
class GenreFactory(tracks: Collection<MusicTrackEntity>) {
    private val groups: Map<String, List<MusicTrackEntity>> by lazy {
        val map = sortedMapOf<String, MutableList<MusicTrackEntity>>(String.CASE_INSENSITIVE_ORDER)
        for (track in tracks) {
            for (genre in track.genreList ?: emptyList()) {
                val name = genre?.trim()
                if (!name.isNullOrEmpty()) map.getOrPut(name) { mutableListOf() }.add(track)
            }
        }
        map
    }

    private val genres: List<ContainerItem> by lazy {
        groups.map { (name, list) ->
            ContainerItem(name, name).also {
                it.setItemType(4)
                it.setChildCount(list.size)
                it.setAvatarUrl(list.map { t -> t.albumArtUrl }.firstOrNull { url -> !url.isNullOrEmpty() })
            }
        }
    }

    fun getGenres(): Collection<ContainerItem> = genres

    fun getGenreCount(): Int = groups.size

    fun getGenreTracks(genreId: String?): Collection<MusicTrackEntity> =
        if (genreId == null) emptyList() else groups[genreId] ?: emptyList()
}
