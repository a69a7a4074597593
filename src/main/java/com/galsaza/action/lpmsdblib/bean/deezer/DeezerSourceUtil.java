package com.galsaza.action.lpmsdblib.bean.deezer;

import androidx.fragment.app.Fragment;

import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail;
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerPlaylistDetail;
import com.zentalia.baseui.FragmentUtils;

import player.host.MediaInfoHolder;

/**
 * Opens a saved Deezer (first API) list by its first item: an album, artist or playlist opens its
 * Deezer page; anything else (tracks, a radio) is played on the speaker from the given track id.
 */
public class DeezerSourceUtil {

    public static void setOnitemClick(Fragment frag, DeezerLPPlayMusicList track, String trackId) {
        if (track == null || track.getList() == null || track.getList().isEmpty()) {
            return;
        }
        DeezerPlayItem item = track.getList().get(0);
        DeezerEntry entry = item.covert2DeezerEntry();
        Fragment page = null;
        if ("album".equals(item.getEntryType())) {
            FragDeezerAlbumDetail album = new FragDeezerAlbumDetail();
            album.setAlbum(entry);
            page = album;
        } else if ("artist".equals(item.getEntryType())) {
            FragDeezerArtistDetail artist = new FragDeezerArtistDetail();
            artist.setArtist(entry);
            page = artist;
        } else if ("playlist".equals(item.getEntryType())) {
            FragDeezerPlaylistDetail playlist = new FragDeezerPlaylistDetail();
            playlist.setPlaylist(entry);
            page = playlist;
        }
        if (page != null) {
            FragmentUtils.replaceFragment(frag, page, true);
        } else if (MediaInfoHolder.host != null && frag != null) {
            MediaInfoHolder.host.openPlaylist(frag.getActivity(), track.toLPPLayMusicList(), trackId);
        }
    }
}
