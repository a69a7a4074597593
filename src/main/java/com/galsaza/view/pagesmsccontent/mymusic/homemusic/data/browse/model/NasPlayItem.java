/*
 * Extends LPPlayItem with NAS track details: device, path, genre, track number, year, duration and
 * source type. Static from overloads build it from three sources. Indexed MusicTrackEntity rows go
 * through EntityPlayItemConverter, live DIDL ContentItems go through ContentPlayItemConverter, and
 * AlbumInfo is copied directly. Item type 5 marks a song. The entity converter always sets step
 * type 1, and the content converter sets 1 for songs and 2 otherwise. The source type reads as
 * "UPnPServer" until something else is set.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.ixbenix.common.utils.NumberUtils;
import app.pinyin.PinyinConverter;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ContentItem;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity.MusicTrackEntity;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.utils.DidlUtils;

import appcore.CoreUtils;

import app.nas.NasSourceUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.teleal.cling.support.model.item.MusicTrack;
import org.lanvalia.mediaserver.utils.DIDLContentScanner;

/**
 * Adds the NAS-only fields on top of the fields LPPlayItem already has.
 */
public class NasPlayItem extends LPPlayItem {
    private String mDeviceUuid;
    private String mPath;
    private String mGenre;
    private int mTrackNumber;
    private int mYear;
    private double mDuration;

    private String sourceType;

    /**
     * distinct drops entities that are equal under MusicTrackEntity.equals before conversion.
     * Order follows the collection's iteration, and null or empty input gives an immutable empty
     * list.
     */
    public static List<NasPlayItem> from(Collection<MusicTrackEntity> musicTracks) {
        if (CoreUtils.isNullOrEmptyObject(musicTracks)) return Collections.emptyList();
        return musicTracks.stream().distinct().map(NasPlayItem::from).collect(Collectors.toList());
    }

    public String getDeviceUuid() {
        return mDeviceUuid;
    }

    public double getDuration() {
        return mDuration;
    }

    public String getGenre() {
        return mGenre;
    }

    public String getPath() {
        return mPath;
    }

    /**
     * Only null falls back to "UPnPServer". An empty string is returned as is, unlike
     * ContainerItem.getSourceType.
     */
    public String getSourceType() {
        if (sourceType == null) {
            sourceType = "UPnPServer";
        }
        return sourceType;
    }

    /**
     * A blank or null track name is converted as an empty string.
     */
    public String getTrackName2Pinyin() {
        return PinyinConverter.toPinyin(StringUtils2.defaultIfBlank(getTrackName(), ""));
    }

    public int getTrackNumber() {
        return mTrackNumber;
    }

    public int getYear() {
        return mYear;
    }

    public boolean isSong() {
        return getItemType() == 5;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.mDeviceUuid = deviceUuid;
    }

    public void setDuration(double duration) {
        this.mDuration = duration;
    }

    public void setGenre(String genre) {
        mGenre = genre;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTrackNumber(int trackNumber) {
        this.mTrackNumber = trackNumber;
    }

    public void setYear(int year) {
        this.mYear = year;
    }

    /**
     * Each element goes through ContentPlayItemConverter.build, which returns null for a null
     * element.
     */
    public static List<NasPlayItem> from(List<ContentItem> contents) {
        if (CoreUtils.isNullOrEmptyObject(contents)) {
            return Collections.emptyList();
        }
        return contents.stream().map(NasPlayItem::from).collect(Collectors.toList());
    }

    public static NasPlayItem from(ContentItem content) {
        return new ContentPlayItemConverter(content).build();
    }

    public static NasPlayItem from(MusicTrackEntity musicTrackEntity) {
        return new EntityPlayItemConverter(musicTrackEntity).build();
    }

    /**
     * Sets no track id and no step type. Item type 5 marks the result as a song.
     */
    public static NasPlayItem from(AlbumInfo newAlbum) {
        NasPlayItem playItem = new NasPlayItem();
        playItem.setTrackName(newAlbum.title);
        playItem.setTrackArtist(newAlbum.artist);
        playItem.setTrackUrl(newAlbum.playUri);
        playItem.setAlbumName(newAlbum.album);
        playItem.setTrackImage(newAlbum.albumArtURI);
        playItem.setAlbumName(newAlbum.album);
        playItem.setTrackNumber(newAlbum.trackValue());
        playItem.setItemType(5);
        playItem.setSourceType(newAlbum.sourceType);
        return playItem;
    }

    public static boolean isSong(int itemType) {
        return itemType == 5;
    }

    static class EntityPlayItemConverter {
        private final MusicTrackEntity entity;

        public EntityPlayItemConverter(MusicTrackEntity entity) {
            this.entity = entity;
        }

        public NasPlayItem build() {
            NasPlayItem playItem = new NasPlayItem();

            // Entities always become songs (type 5) with step type 1 and source "UPnPServer".
            playItem.setTrackId(entity.getItemId());
            playItem.setTrackName(entity.getTitle());
            playItem.setItemType(5);
            playItem.setStepType(1);
            playItem.setTrackImage(entity.getAlbumArtUrl());
            playItem.setTrackArtist(entity.getArtist());
            playItem.setAlbumName(entity.getAlbum());
            playItem.setTrackUrl(entity.getPlayUrl());

            playItem.setTrackNumber(entity.getOriginalTrackNumber());
            playItem.setGenre(entity.getGenresString());
            playItem.setYear(entity.getYear());
            // The cast to int drops any fractional part before the value is widened back to
            // double.
            playItem.setDuration((int) entity.getDuration());
            playItem.setDeviceUuid(entity.getDeviceUuid());
            playItem.setSourceType("UPnPServer");
            return playItem;
        }
    }

    /**
     * The item type is resolved once in the constructor and reused by stepType and build.
     */
    static class ContentPlayItemConverter {
        private final ContentItem content;
        private final int itemType;

        public ContentPlayItemConverter(ContentItem content) {
            this.content = content;
            this.itemType = NasSourceUtil.getItemType(content);
        }

        private int stepType() {
            // Songs (type 5) get step 1, and everything else gets step 2.
            return itemType == 5 ? 1 : 2;
        }

        private String resolveTitle() {
            // Containers take the container title and items take the item title. A missing
            // container or item gives "".
            return content.isContainer() ? titleOfOriginal() : fallbackTitle();
        }

        private String titleOfOriginal() {
            return content.getContainer() == null ? "" : content.getContainer().getTitle();
        }

        private String fallbackTitle() {
            return content.getItem() == null ? "" : content.getItem().getTitle();
        }

        private String resolveUrl() {
            // Only non-container items with an item have a URL, taken from their first resource.
            // Everything else gets "".
            return !content.isContainer() && content.getItem() != null ? DIDLContentScanner.getFirstResourceUrl(content.getItem()) : "";
        }

        public NasPlayItem build() {
            // Null content yields null rather than an empty item.
            if (content != null) {
                NasPlayItem playItem = new NasPlayItem();
                playItem.setTrackId(content.getId());
                playItem.setTrackName(resolveTitle());
                playItem.setItemType(itemType);
                playItem.setStepType(stepType());
                playItem.setTrackImage(content.getImageUrl());
                playItem.setTrackArtist(resolveArtist());
                playItem.setAlbumName(DIDLContentScanner.getPropertyValue(content.getMetaData(), DIDLContentScanner.ENUMNASMEDIAINFOTYPE.ALBULM));
                playItem.setTrackUrl(resolveUrl());

                playItem.setTrackNumber(resolveTrackNumber());
                playItem.setGenre(DidlUtils.getGenre(content));
                // The year is parsed from the DIDL "date" property.
                playItem.setYear(NumberUtils.parseYear(DidlUtils.getProperty(content, "date")));
                playItem.setDuration(DidlUtils.getDuration(content));
                playItem.setSourceType("UPnPServer");
                return playItem;
            }
            return null;
        }

        public String resolveArtist() {
            String artist = content.getArtist();
            String album = DidlUtils.getAlbum(content);
            // Joins the artist and album with a hyphen, so "Artist" and "Album" give
            // "Artist-Album". The result is "" only when both are null or empty.
            return CoreUtils.isNullOrEmptyObject(artist) && CoreUtils.isNullOrEmptyObject(album) ? "" : artist + "-" + album;
        }

        public int resolveTrackNumber() {
            // Items that are not a MusicTrack, or that have no track number, get track number 0.
            Integer trackNumber = content.getItem() instanceof MusicTrack ?
                    ((MusicTrack) content.getItem()).getOriginalTrackNumber() :
                    null;
            return trackNumber == null ? 0 : trackNumber.intValue();
        }
    }
}
