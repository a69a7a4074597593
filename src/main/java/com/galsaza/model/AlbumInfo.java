package com.galsaza.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasPlayItem;

import java.io.Serializable;

/**
 * One track (or station) as the app shows and plays it: the DIDL metadata the speaker reports
 * (title, artist, album, cover, play URI, source) plus the ids and quality facts that the music
 * services add. Subclasses (Douban, Rhapsody, Deezer, iHeart ...) add their own ids.
 */
public class AlbumInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title = "";
    public String artist = "";
    public String album = "";
    public String creator = "";
    public String albumArtURI = "";
    public String playUri = "";
    /** Source of the track as the speaker names it ("Tidal", "RadioNet", "Local Music" ...). */
    public String sourceType = "";
    /** Source the track came from before it was queued elsewhere (the DIDL song:originSource). */
    public String originSource = "";
    public String id = "";
    /** Track number, or number of tracks of an album, as text. */
    public String track = "";
    /** Duration in seconds. */
    public long duration = 0;

    public long song_id = 0;
    public long album_id = 0;
    public long Singer_ID = 0;
    /** The DIDL song:id / song:subid / song:albumid texts. */
    public String SongID = "";
    public String subid = "";
    public String AlbumId = "";

    public String Type_Description = "";
    public String rate_hz = "";
    public String format_s = "";
    /** The codec of the stream as the speaker names it ("FLAC", "AC3", "DTS" ...). */
    public String coding_f = "";
    public String bitrate_s = "0";
    public int bitrate = 0;
    /** Quality code of the stream (0 = normal ... 4 = lossless). */
    public int quality = 0;
    public String actualQuality = "";
    /** True when the service plays the track under a free (freemium) account. */
    public boolean freemium = false;

    public boolean isRadio = false;
    public boolean isVideo = false;
    /** "1" for a live stream. */
    public String isLive = "";
    /** Which controls the service allows for this track (from its metadata); null when it says nothing. */
    public GuiBehavior behavior;
    public int songCount = 0;
    /** 1 = the row shows a "more" button. */
    public int iMoreStatus = 0;
    public int presetIndex = 0;
    public int pick_count = 0;
    public int itemType = 0;

    /** Playlist/search fields used when the item stands for a list rather than a track. */
    public String Name = "";
    public String SearchUrl = "";
    public String Source = "";
    public String source = "";

    /** Extra ids and facts some services report with the track. */
    public String ArtistId = "";
    public String prime_id = "";
    public String tuneIn_songid = "";
    public String headerId = "";
    public String searchUrl = "";
    public String subtitle = "";
    /** "1" when the user follows the station/artist. */
    public String isFollowing = "0";
    /** "1" for a Dolby Atmos track. */
    public String atmos = "";
    /** The id of a track in the phone's own playlists (used when it has no service id). */
    public String local_id = "";
    /** When the track was added/published, as the source gives it. */
    public String publish_time = "";
    /** The app that casts to the speaker, while it plays a cast. */
    public String appDisplayName = "";
    /** The list the track was played from, when known. */
    public transient LPPlayMusicList mMusicList;

    private String sortLatters = "";

    public AlbumInfo() {
    }

    /** Copies every field of other into this one (used to widen a parsed AlbumInfo to a subclass). */
    public void parse(AlbumInfo other) {
        if (other == null) {
            return;
        }
        title = other.title;
        artist = other.artist;
        album = other.album;
        creator = other.creator;
        albumArtURI = other.albumArtURI;
        playUri = other.playUri;
        sourceType = other.sourceType;
        originSource = other.originSource;
        id = other.id;
        track = other.track;
        duration = other.duration;
        song_id = other.song_id;
        album_id = other.album_id;
        Singer_ID = other.Singer_ID;
        SongID = other.SongID;
        subid = other.subid;
        AlbumId = other.AlbumId;
        Type_Description = other.Type_Description;
        rate_hz = other.rate_hz;
        format_s = other.format_s;
        coding_f = other.coding_f;
        bitrate_s = other.bitrate_s;
        bitrate = other.bitrate;
        quality = other.quality;
        actualQuality = other.actualQuality;
        appDisplayName = other.appDisplayName;
        freemium = other.freemium;
        isRadio = other.isRadio;
        isVideo = other.isVideo;
        isLive = other.isLive;
        behavior = other.behavior;
        songCount = other.songCount;
        iMoreStatus = other.iMoreStatus;
        presetIndex = other.presetIndex;
        pick_count = other.pick_count;
        itemType = other.itemType;
        Name = other.Name;
        SearchUrl = other.SearchUrl;
        Source = other.Source;
        source = other.source;
        ArtistId = other.ArtistId;
        prime_id = other.prime_id;
        tuneIn_songid = other.tuneIn_songid;
        headerId = other.headerId;
        searchUrl = other.searchUrl;
        subtitle = other.subtitle;
        isFollowing = other.isFollowing;
        atmos = other.atmos;
        local_id = other.local_id;
        publish_time = other.publish_time;
        mMusicList = other.mMusicList;
        sortLatters = other.sortLatters;
    }

    /**
     * The service's own id of the track: the DIDL song:id, else the numeric song_id, else "".
     */
    public String getRealSongId() {
        if (!TextUtils.isEmpty(SongID) && !"0".equals(SongID)) {
            return SongID;
        }
        if (song_id > 0) {
            return String.valueOf(song_id);
        }
        return "";
    }

    /** A track of a music service list as an AlbumInfo. */
    public static AlbumInfo convertFromItem(LPPlayItem item) {
        AlbumInfo info = new AlbumInfo();
        if (item == null) {
            return info;
        }
        info.title = nonNull(item.getTrackName());
        info.artist = nonNull(item.getTrackArtist());
        info.album = nonNull(item.getAlbumName());
        info.albumArtURI = nonNull(item.getTrackImage());
        info.playUri = nonNull(item.getTrackUrl());
        info.duration = item.getTrackDuration();
        info.SongID = nonNull(item.getTrackId());
        info.id = info.SongID;
        info.AlbumId = nonNull(item.getAlbumId());
        info.ArtistId = nonNull(item.getArtistId());
        info.creator = nonNull(item.getCreator());
        info.isRadio = item.isRadio();
        if (item instanceof NasPlayItem) {
            info.sourceType = ((NasPlayItem) item).getSourceType();
        }
        try {
            info.song_id = Long.parseLong(info.SongID);
        } catch (NumberFormatException ignored) {
        }
        return info;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** The track number, 0 when track is not a number. */
    public int trackValue() {
        try {
            return Integer.parseInt(track == null ? "" : track.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The track as a play item of the music-service kit. */
    public LPPlayItem covert2PlayItem() {
        LPPlayItem item = new LPPlayItem();
        item.setTrackId(getRealSongId());
        item.setTrackName(title);
        item.setTrackArtist(artist);
        item.setAlbumName(album);
        item.setTrackImage(albumArtURI);
        item.setTrackUrl(playUri);
        item.setTrackDuration(duration);
        item.setAlbumId(TextUtils.isEmpty(AlbumId) ? (album_id > 0 ? String.valueOf(album_id) : "") : AlbumId);
        item.setArtistId(TextUtils.isEmpty(ArtistId) ? (Singer_ID > 0 ? String.valueOf(Singer_ID) : "") : ArtistId);
        return item;
    }

    public boolean isFreemium() {
        return freemium;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getAlbumArtURI() {
        return albumArtURI;
    }

    public String getSourceType() {
        return sourceType;
    }

    /** The service the track really comes from: its origin source when it was queued elsewhere, else its source type. */
    public String getRealSource() {
        return originSource != null && !originSource.isEmpty() ? originSource : sourceType;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getSortLatters() {
        return sortLatters;
    }

    public void setSortLatters(String sortLatters) {
        this.sortLatters = sortLatters;
    }

    @Override
    public String toString() {
        return "AlbumInfo{title=" + title + ", artist=" + artist + ", album=" + album + ", sourceType="
                + sourceType + ", playUri=" + playUri + "}";
    }
}
