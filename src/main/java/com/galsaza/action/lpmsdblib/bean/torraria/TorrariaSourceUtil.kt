package com.galsaza.action.lpmsdblib.bean.torraria

import androidx.fragment.app.Fragment
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyArtistDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPlaylistTracks
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import player.host.MediaInfoHolder

/**
 * Opens a saved list of the catalogue service by its first entry: an album, artist or playlist
 * opens its page; anything else (tracks, a station) is played on the speaker.
 */
object TorrariaSourceUtil {

    @JvmStatic
    fun onItemClick(list: LPPlayMusicList?, fragment: Fragment?) {
        val item = list?.list?.firstOrNull() ?: return
        val page = when (val real = (item as? TorrariaPlayItem)?.convertToRealItem()) {
            is Album -> FragRhapsodyAlbumDetail().apply { setAlbum(real) }
            is Artist -> FragRhapsodyArtistDetail().apply { setArtist(real) }
            is Playlists -> FragRhapsodyPlaylistTracks().apply { setPlaylist(real) }
            else -> null
        }
        if (page != null) {
            FragmentUtils.replaceFragment(fragment, page, true)
        } else {
            MediaInfoHolder.host?.openPlaylist(fragment?.activity, list, item.trackId)
        }
    }
}
