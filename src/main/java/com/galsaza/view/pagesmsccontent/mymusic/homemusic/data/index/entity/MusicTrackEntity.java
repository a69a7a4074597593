/*
 * ObjectBox entity for one indexed track of a server. It holds the track's metadata, the URLs used
 * to play it and show its art, and its place in the server's tree. Two tracks are equal when they
 * share device uuid and play URL, so the list factory drops repeats by that pair and hash-based
 * collections treat them as one. Conversion from ContentItem is delegated to MusicTrackMapper.
 * updateHostPort rewrites the stored URLs when the server moves to another host or port.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity;

import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.HostPort;
import com.zentalia.ixbenix.common.utils.DateUtils;
import com.zentalia.ixbenix.common.utils.ObjectUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.ContentItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;

import appcore.CoreUtils;

import io.objectbox.annotation.Entity;

import music.nas.MusicTrackMapper;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

@Entity
public class MusicTrackEntity {
    private String album;
    private String albumArtUrl;
    private String albumId;
    private String artist;
    private String artistId;
    private int bitDepth;
    private int bitLength;
    private int channels;
    private Date createDate;
    private String deviceUuid;
    private double duration;
    private List<String> genreList;
    private String icon;
    /**
     * Package-private so the ObjectBox cursor and id getter in this package can reach it; setId
     * offers the same access from outside.
     */
    long id;
    private String itemId;
    private int originalTrackNumber;
    private String parentId;
    private int parentType;
    /**
     * Slash-separated folder path that IndexManager.getFolderItems matches folder names against.
     */
    private String path;
    /**
     * Cached tail of playUrl; see getPlayPath.
     */
    private String playPath;
    private String playUrl;
    private String refId;
    private int sampleRate;
    private String title;

    /**
     * No-argument constructor used by ObjectBox to create instances when loading.
     */
    public MusicTrackEntity() {
    }

    public static List<MusicTrackEntity> from(NasServer server, ContentItem parent,
                                              List<ContentItem> tracks) {
        // Null or empty input gives an immutable empty list, which callers must not add to.
        if (CoreUtils.isNullOrEmptyObject(tracks)) {
            return Collections.EMPTY_LIST;
        }
        return tracks.stream()
                .map(item -> MusicTrackEntity.from(server, parent, item))
                .distinct()
                .collect(Collectors.toList());
    }

    public static MusicTrackEntity from(NasServer server, ContentItem parent, ContentItem track) {
        return MusicTrackMapper.toTrackEntity(server, parent, track);
    }

    public String albumIdentity() {
        // Empty when there is no album. Otherwise album and artist are joined by "@@": "Blue" and
        // "Ann" give "Blue@@Ann", and a null artist gives "Blue@@null".
        return CoreUtils.isNullOrEmptyObject(album) ? "" : album +
                "@@" + artist;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MusicTrackEntity)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        MusicTrackEntity otherTrack = (MusicTrackEntity) o;
        // Other fields, title and album included, play no part in equality.
        return ObjectUtils.equals(deviceUuid, otherTrack.getDeviceUuid()) && ObjectUtils.equals(playUrl, otherTrack.getPlayUrl());
    }

    public String getAlbum() {
        return album;
    }

    public String getAlbumArtUrl() {
        return albumArtUrl;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getArtist() {
        return artist;
    }

    public String getArtistId() {
        return artistId;
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public int getBitLength() {
        return bitLength;
    }

    public int getChannels() {
        return channels;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public int getDay() {
        // Day, month and year are derived from createDate by DateUtils on each call; nothing is
        // stored for them.
        return DateUtils.getDayOfMonth(createDate);
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public double getDuration() {
        return duration;
    }

    public List<String> getGenreList() {
        return genreList;
    }

    public String getGenresString() {
        // Genres joined with single spaces.
        return StringUtils2.join(genreList, " ");
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public int getMonth() {
        return DateUtils.getMonthOfYear(createDate);
    }

    public int getOriginalTrackNumber() {
        return originalTrackNumber;
    }

    public String getParentId() {
        return parentId;
    }

    public int getParentType() {
        return parentType;
    }

    public String getPath() {
        return path;
    }

    public String getPlayPath() {
        // Filled on the first call from the part of playUrl after its last "/", then kept. A null
        // or empty playUrl leaves it null, and a later setPlayUrl does not refresh it.
        if (playPath == null && CoreUtils.isNotEmptyObject(playUrl)) {
            playPath = StringUtils2.substringAfterLast(playUrl, "/");
        }
        return playPath;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getRefId() {
        return refId;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getTitle() {
        return title;
    }

    public int getYear() {
        return DateUtils.getYear(createDate);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal tracks hash alike. Changing either
        // field while the track sits in a hash set or map breaks lookups.
        return ObjectUtils.hash(this.deviceUuid, this.playUrl);
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumArtUrl(String albumArtUrl) {
        this.albumArtUrl = albumArtUrl;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public void setBitLength(int bitLength) {
        this.bitLength = bitLength;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setGenreList(List<String> genreList) {
        this.genreList = genreList;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setOriginalTrackNumber(int originalTrackNumber) {
        this.originalTrackNumber = originalTrackNumber;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;

    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MusicTrackEntity updateHostPort(HostPort hostPort) {
        // A null host port leaves the track unchanged.
        if (hostPort == null) {
            return this;
        }
        // Play URL and album art URL both move to the new host and port. Because playUrl takes
        // part in equals and hashCode, this changes the track's identity.
        setPlayUrl(hostPort.replaceHostPort(this.getPlayUrl()));
        setAlbumArtUrl(hostPort.replaceHostPort(this.getAlbumArtUrl()));
        return this;
    }
}
