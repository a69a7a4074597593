package com.galsaza.model.veltabex;

import android.text.TextUtils;

import com.galsaza.triangle.R;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayHeader;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import veltabex.VeltabexApi;

/**
 * An entry of the hi-res store's catalogue as its JSON API returns it: an album, track, artist,
 * playlist, genre ... Each kind adds its own fields; as an AlbumInfo a track can stand in the song
 * options. itemType of the play item made from it: 1 playlist, 2 album, 3 artist, 5 track.
 */
public class VeltabexBaseItem extends AlbumInfo {

    private static final long serialVersionUID = 1L;

    /** The cover shown while an image loads or when it fails. */
    public static int defaultIconID = R.drawable.global_images;

    public String name = "";
    public String artist_name = "";
    public String album_artist_name = "";
    public String copyright = "";
    public boolean hires;
    public String maximum_bit_depth = "";
    public String maximum_sampling_rate = "";
    public String release_date_original = "";
    public String track_number = "";
    public int tracks_count;
    /** The entry's place in the whole service list (its page may start later). */
    public int realPosition;
    public boolean displayable = true;
    public boolean streamable = true;

    public VeltabexBaseItem() {
        sourceType = "Veltabex";
    }

    /** False when the service hides the entry in this country. */
    public boolean displayable() {
        return displayable;
    }

    /** False when the entry may be shown but not streamed. */
    public boolean streamable() {
        return streamable;
    }

    public String getItemId() {
        return id;
    }

    /** The cover of the entry; each kind reads it from its own image field. */
    public String getImageUrl() {
        return albumArtURI;
    }

    /** What a play item made from this entry is: 5 (a track) unless a kind says otherwise. */
    protected int playItemType() {
        return 5;
    }

    /** The entry as an item of a Veltabex play list. */
    public VeltabexPlayItem covert2PlayItem() {
        VeltabexPlayItem item = new VeltabexPlayItem();
        item.setTrackId(id);
        item.setTrackName(TextUtils.isEmpty(title) ? name : title);
        item.setTrackArtist(TextUtils.isEmpty(artist_name) ? album_artist_name : artist_name);
        item.setTrackImage(getImageUrl());
        item.setTrackDuration(duration);
        item.setAlbumId(AlbumId);
        item.setArtistId(ArtistId);
        item.setItemType(playItemType());
        item.setStepType(playItemType() == 5 ? 0 : 1);
        item.setHires(hires);
        item.setItemRealName(getClass().getSimpleName());
        item.releaseDate = release_date_original;
        return item;
    }

    /**
     * A track as an AlbumInfo for the song options (favourite, add to a playlist or preset), with a
     * one-track play list of it on the current account.
     */
    public NewReleaseDetailTracks toTrackInfo(String image, String albumTitle, String albumId,
                                                 String artistName, String artistId) {
        NewReleaseDetailTracks info = new NewReleaseDetailTracks();
        info.id = id;
        info.SongID = id;
        info.title = title;
        info.name = title;
        info.duration = duration;
        info.hires = hires;
        info.displayable = displayable;
        info.streamable = streamable;
        info.track_number = track_number;
        info.copyright = copyright;
        info.maximum_bit_depth = maximum_bit_depth;
        info.maximum_sampling_rate = maximum_sampling_rate;
        info.albumArtURI = image == null ? "" : image;
        info.album = albumTitle == null ? "" : albumTitle;
        info.AlbumId = albumId == null ? "" : albumId;
        info.artist = artistName == null ? "" : artistName;
        info.artist_name = info.artist;
        info.album_artist_name = info.artist;
        info.ArtistId = artistId == null ? "" : artistId;
        info.Source = "Veltabex";

        VeltabexPlayHeader header = new VeltabexPlayHeader();
        header.setHeadId(info.id);
        header.setHeadTitle(info.title);
        header.setMediaSource("Veltabex");
        header.setMediaType("SONGLIST-LOCAL");
        header.setHeadType(5);
        LPPlayMusicList list = new LPPlayMusicList();
        list.setAccount(VeltabexApi.getVeltabexAccount());
        list.setHeader(header);
        list.setList(Collections.singletonList(info.covert2PlayItem()));
        info.mMusicList = list;
        return info;
    }

    /**
     * A section of a catalogue search as a play list: the hits of the given kind (headType 1
     * playlists, 2 albums, 3 artists, 5 tracks) under a search header titled with the keyword,
     * whose search URL is the request's, so the next page is read from it. Null hits are skipped.
     */
    protected static LPPlayMusicList searchMusicList(List<? extends VeltabexBaseItem> items, String apiUrl,
                                                     String keyword, int headType) {
        VeltabexPlayHeader header = new VeltabexPlayHeader();
        header.setHeadId(keyword);
        header.setHeadTitle(keyword);
        header.setMediaSource("Veltabex");
        header.setSearchUrl(apiUrl);
        header.setHeadType(headType);
        header.setSearchType(true);
        List<VeltabexPlayItem> list = new ArrayList<>();
        if (items != null) {
            for (VeltabexBaseItem item : items) {
                if (item != null) {
                    list.add(item.covert2PlayItem());
                }
            }
        }
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setAccount(VeltabexApi.getVeltabexAccount());
        musicList.setHeader(header);
        musicList.setList(list);
        return musicList;
    }
}
