package com.galsaza.model.deezer;

import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayHeader;
import com.galsaza.model.AlbumInfo;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.Collections;

/**
 * A Deezer track: how many skips the service still allows (song:skiplimit), and the catalogue
 * entry it was made from (its actions: favourite, add to playlist ...).
 */
public class DeezerAlbumInfo extends AlbumInfo {

    private static final long serialVersionUID = 1L;

    public int skiplimit;

    public transient DeezerEntry deezerEntry;

    /**
     * A track entry as an AlbumInfo for the song options, with a one-track play list of it (null
     * for no entry); the list carries no account.
     */
    public static DeezerAlbumInfo convert(DeezerEntry entry) {
        if (entry == null) {
            return null;
        }
        DeezerAlbumInfo info = new DeezerAlbumInfo();
        info.deezerEntry = entry;
        info.title = entry.title;
        info.id = entry.id;
        info.SongID = entry.id;
        info.duration = entry.duration * 1000L;
        info.sourceType = "Deezer";
        info.searchUrl = entry.url;
        info.albumArtURI = DeezerEntry.getImageUrl(entry.images);
        if (entry.artist != null) {
            info.artist = entry.artist.title;
            info.ArtistId = entry.artist.id;
        }
        if (entry.album != null) {
            info.album = entry.album.title;
            info.AlbumId = entry.album.id;
            if (info.albumArtURI.length() == 0) {
                info.albumArtURI = DeezerEntry.getImageUrl(entry.album.images);
            }
        }
        DeezerPlayHeader header = new DeezerPlayHeader();
        header.setHeadTitle(entry.title);
        header.setMediaSource("Deezer");
        header.setMediaType("SONGLIST-LOCAL");
        header.setSearchUrl(entry.url);
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        list.setList(Collections.singletonList(entry.covert2DeezerPlayItem(1)));
        info.mMusicList = list;
        return info;
    }
}
