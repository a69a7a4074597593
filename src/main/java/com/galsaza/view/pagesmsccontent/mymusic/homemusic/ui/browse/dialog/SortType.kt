/*
 * Lists the sort orders for browsed music, each with a display title and a stored integer value.
 * The companion decides which orders a view offers and which one starts selected. The default-type
 * helpers read the server's saved choice from IndexSettings. When that choice is not offered for
 * the current view, they fall back to another type.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.dialog

import appcore.CoreUtils
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.IndexSettings

enum class SortType(val title: String, val value: Int) {
    None("None", -1),
    Default("Default", 0),
    Title("Title", 1),
    TrackNumber("Track Number", 2),
    Album("Album", 3),
    Artist("Artist", 4);

    companion object {
        /**
         * Maps a stored value back to its type; any number outside 0 to 4 gives None, so from(7)
         * returns None.
         */
        @JvmStatic
        fun from(value: Int): SortType {
            return when (value) {
                0 -> Default
                1 -> Title
                2 -> TrackNumber
                3 -> Album
                4 -> Artist
                else -> None
            }
        }

        /**
         * Artist view alone offers three types, and an album inside an artist view offers only
         * TrackNumber and Title. Every other combination, including album view alone, offers all
         * five, with Default first.
         */
        @JvmStatic
        fun of(isArtistView: Boolean, isAlbumView: Boolean): List<SortType> {
            return if (isArtistView && !isAlbumView) {
                listOf(Default, TrackNumber, Title)
            } else if (isArtistView && isAlbumView) {
                listOf(TrackNumber, Title)
            } else {
                listOf(Default, TrackNumber, Title, Artist, Album)
            }
        }

        @JvmStatic
        fun ofLocalFolder(): List<SortType> {
            return listOf(TrackNumber, Title, Artist, Album)
        }

        /**
         * Example: with both flags true, the offered list is TrackNumber, Title. A saved Album and
         * a default of Default are both absent, so the first entry, TrackNumber, is returned.
         */
        @JvmStatic
        fun getDefaultType(server: NasServer?, defaultType: SortType, isArtistView: Boolean, isAlbumView: Boolean): SortType {
            val sortTypes = of(isArtistView, isAlbumView)
            val sortType = IndexSettings.getSortType(server, defaultType)
            // Stored type if it is offered, else the given default, else the first offered type
            val t = if (sortTypes.contains(sortType)) sortType else if (!sortTypes.contains(defaultType)) sortTypes[0] else defaultType
            logSortType("getDefaultType.sortType = ${t.title}")
            return t
        }

        @JvmStatic
        fun getDefaultTypeOfLocalFolder(server: NasServer?, defaultType: SortType): SortType {
            val sortTypes = ofLocalFolder()
            val sortType = IndexSettings.getSortType(server, defaultType)
            // Unlike getDefaultType, there is no first-entry fallback, so a defaultType missing
            // from the local folder list, such as Default, is returned unchanged.
            val t = if (sortTypes.contains(sortType)) sortType else defaultType
            logSortType("getDefaultTypeOfLocalFolder.sortType = ${t.title}")
            return t
        }

        fun logSortType(message: String) {
            CoreUtils.logMessage("SelectSortTypeDialog.$message")
        }
    }
}
