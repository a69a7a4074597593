package com.galsaza.model.tidal;

import com.galsaza.model.AlbumInfo;


/**
 * One Tidal entry as the catalogue pages list it: a track, an album, an artist or (as
 * TiDalPlaylistsTracksItem) a playlist; an AlbumInfo, so the pages hand it to the player as is.
 * TidalRequests fills it from the web API's JSON; the ids are numeric (song_id for a track,
 * album_id for an album, Singer_ID for an artist) and playUri is what the speaker plays
 * ("ixbenix_search://" + song_id).
 */
public class TiDalTracksBaseItem extends AlbumInfo {

    private static final long serialVersionUID = 1L;

    public String typeArtist = "";
    public String typeAlbum = "";

    public String cover = "";
    public String url = "";

    public int volumeNumber = 0;
    public int popularity = 0;

    public String version = "";
    public String copyright = "";
    public String releaseDate = "";
    public String publish_time = "";
    public String lastUpdated = "";

    public boolean streamReady = false;
    public String streamStartDate = "";
    public boolean allowStreaming = false;
    public boolean premiumStreamingOnly = false;

    /** The row that offers to create a new playlist (add-to-playlist lists). */
    public boolean bCreateNewPlaylist = false;

    public TiDalTracksBaseItem() {
        sourceType = "Tidal";
    }

    /** The entry as the player's AlbumInfo (source "Tidal"), or null for no item. */
    public static AlbumInfo covert2AlbumInfo(TiDalTracksBaseItem item) {
        if (item == null) {
            return null;
        }
        AlbumInfo info = new AlbumInfo();
        info.parse(item);
        info.sourceType = "Tidal";
        info.SongID = String.valueOf(item.song_id);
        info.AlbumId = String.valueOf(item.album_id);
        info.ArtistId = String.valueOf(item.Singer_ID);
        return info;
    }

    /** The player's AlbumInfo of a Tidal item back as an entry. */
    public static TiDalTracksBaseItem covert2TracksBaseItem(AlbumInfo info) {
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item.parse(info);
        item.sourceType = "Tidal";
        return item;
    }
}
