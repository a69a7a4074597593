package com.galsaza.model.newiheartradio.model;

import android.text.TextUtils;

import com.galsaza.model.AlbumInfo;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

import com.galsaza.model.newiheartradio.JalsaLinUserInfo;

import app.account.JalsaLinStore;
import app.iheart.parser.IHeartUrls;
import app.jalsalin.model.ArtistItem;
import app.jalsalin.model.CustomRadioItem;
import app.jalsalin.model.FavoriteItem;
import app.jalsalin.model.ForYouItem;
import app.jalsalin.model.LiveRadioItem;
import app.jalsalin.model.RecentStation;
import app.jalsalin.model.SearchPodcastItem;
import app.jalsalin.model.SearchSongItem;
import app.jalsalin.model.SearchStationItem;
import app.jalsalin.model.StationItem;

/**
 * An iHeartRadio (JalsaLin) track: the station, its type and the featured station id. Made from
 * one of the service's list entries (convert), it keeps that entry and what a preset or an alarm
 * of it needs: a name and the address that starts it.
 */
public class JalsaLinAlbumInfo extends AlbumInfo {

    private static final long serialVersionUID = 1L;

    public String StationID = "";
    public String stationType = "";
    public String featuredStationId = "";
    /** The name a preset or an alarm of this entry carries. */
    public String presetName = "";
    /** The address that starts this entry on the speaker ("" when it has none). */
    public String presetSearchUrl = "";
    /** The skips the service still allows on this station (song:skiplimit). */
    public int skiplimit;

    /** The list entry this was made from; at most one is set, and none survives serialization. */
    public transient FavoriteItem FavoriteItem;
    public transient RecentStation RecentItem;
    public transient ForYouItem ForYouItem;
    public transient CustomRadioItem CustomRadioItem;
    public transient LiveRadioItem LiveRadioItem;
    public transient StationItem StationItem;
    public transient SearchStationItem SearchStationItem;
    public transient ArtistItem SearchArtistItem;
    public transient SearchSongItem SearchSongItem;
    public transient SearchPodcastItem SearchPodcastItem;

    /** Copies the iHeartRadio fields (parse copies the common ones). */
    public void parseChildItem(JalsaLinAlbumInfo other) {
        if (other == null) {
            return;
        }
        StationID = other.StationID;
        stationType = other.stationType;
        featuredStationId = other.featuredStationId;
        presetName = other.presetName;
        presetSearchUrl = other.presetSearchUrl;
        skiplimit = other.skiplimit;
    }

    /** Title, artist, cover, station id, preset name and address from the entry's play item. */
    private static JalsaLinAlbumInfo fromPlayItem(LPPlayItem item, String stationType) {
        return create(item.getTrackName(), item.getTrackArtist(), item.getTrackImage(), item.getTrackId(),
                item.getTrackUrl(), stationType);
    }

    private static JalsaLinAlbumInfo create(String title, String artist, String cover, String stationId,
                                            String url, String stationType) {
        JalsaLinAlbumInfo info = new JalsaLinAlbumInfo();
        info.title = orEmpty(title);
        info.artist = orEmpty(artist);
        info.albumArtURI = orEmpty(cover);
        info.StationID = orEmpty(stationId);
        info.stationType = orEmpty(stationType);
        info.presetName = info.title;
        info.presetSearchUrl = orEmpty(url);
        info.sourceType = "jalsaLin";
        return info;
    }

    /**
     * The address of a featured station, through the profile of the account the speaker with
     * that uuid keeps; "" with no such account.
     */
    public static String featuredUrl(String deviceUuid, String stationId) {
        JalsaLinUserInfo user = deviceUuid == null ? JalsaLinStore.getCurrentUserInfo()
                : JalsaLinStore.getUserInfoByUuid(deviceUuid);
        if (user == null || TextUtils.isEmpty(user.profileId)) {
            return "";
        }
        return String.format(IHeartUrls.getFeaturedStationsUserUrl(user), user.profileId, stationId);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** A live station ("LR"). */
    public static JalsaLinAlbumInfo convert(LiveRadioItem item) {
        JalsaLinAlbumInfo info = fromPlayItem(item.toPlayItem(), "LR");
        info.isRadio = true;
        info.LiveRadioItem = item;
        return info;
    }

    /** A live station found by search ("LR"). */
    public static JalsaLinAlbumInfo convert(SearchStationItem item) {
        JalsaLinAlbumInfo info = fromPlayItem(item.toPlayItem(), "LR");
        info.isRadio = true;
        info.SearchStationItem = item;
        return info;
    }

    /** An artist's custom station ("CR"). */
    public static JalsaLinAlbumInfo convert(ArtistItem item) {
        JalsaLinAlbumInfo info = fromPlayItem(item.toPlayItem(), "CR");
        info.SearchArtistItem = item;
        return info;
    }

    /** A song's custom station ("CR"). */
    public static JalsaLinAlbumInfo convert(SearchSongItem item) {
        JalsaLinAlbumInfo info = fromPlayItem(item.toPlayItem(), "CR");
        info.SearchSongItem = item;
        return info;
    }

    /** A podcast show ("CT"). */
    public static JalsaLinAlbumInfo convert(SearchPodcastItem item) {
        JalsaLinAlbumInfo info = fromPlayItem(item.toPlayItem(), "CT");
        info.SearchPodcastItem = item;
        return info;
    }

    /** A custom station ("CR"). */
    public static JalsaLinAlbumInfo convert(CustomRadioItem item) {
        JalsaLinAlbumInfo info = fromPlayItem(item.toPlayItem(), "CR");
        info.CustomRadioItem = item;
        return info;
    }

    /** A recommendation, of the type it names: a live station, else a featured one. */
    public static JalsaLinAlbumInfo convert(ForYouItem item) {
        String type = orEmpty(item.type).toUpperCase();
        boolean live = type.contains("LIVE") || type.contains("LR");
        String id = item.getId();
        String url = live ? String.format(IHeartUrls.getLiveStationUrl(), id) : featuredUrl(null, id);
        JalsaLinAlbumInfo info = create(item.label, item.subLabel, item.imageUrl, id, url, item.type);
        if (!live) {
            info.featuredStationId = orEmpty(id);
        }
        info.isRadio = true;
        info.ForYouItem = item;
        return info;
    }

    /** A favourite station, of its station type. */
    public static JalsaLinAlbumInfo convert(FavoriteItem item) {
        JalsaLinAlbumInfo info = fromPlayItem(item.toPlayItem(), orEmpty(item.stationType));
        info.featuredStationId = orEmpty(item.featuredStationId);
        info.FavoriteItem = item;
        return info;
    }

    /** A recently played station, of its station type. */
    public static JalsaLinAlbumInfo convert(RecentStation item) {
        JalsaLinAlbumInfo info = fromPlayItem(item.toPlayItem(), orEmpty(item.stationType));
        info.RecentItem = item;
        return info;
    }

    /**
     * A station of an activity's list: a live one, or a featured one started through the profile
     * of the account the speaker with that uuid keeps (no address without that account).
     */
    public static JalsaLinAlbumInfo convert(StationItem item, String deviceUuid) {
        String type = orEmpty(item.type).toLowerCase();
        String url = "";
        if (type.contains("live")) {
            url = String.format(IHeartUrls.getLiveStationUrl(), item.stationId);
        } else if (type.contains("featured")) {
            url = featuredUrl(deviceUuid, item.stationId);
        }
        JalsaLinAlbumInfo info = create(item.trackName, item.description, item.imageUrl, item.stationId, url, item.type);
        if (type.contains("live")) {
            info.isRadio = true;
        } else if (type.contains("featured")) {
            info.featuredStationId = orEmpty(item.stationId);
        }
        info.StationItem = item;
        return info;
    }
}
