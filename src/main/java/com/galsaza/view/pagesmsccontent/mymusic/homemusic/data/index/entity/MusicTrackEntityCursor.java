/*
 * Writes MusicTrackEntity objects into ObjectBox. put reads each field through its getter and
 * passes it to the native Cursor in five collect calls that together make up one put. The last
 * call returns the stored id, which put writes back into entity.id. The property ids come from the
 * static fields of MusicTrackEntity_, and the nested factory is the one MusicTrackEntity_ returns
 * as its cursor factory, so a cursor can be built for a given transaction.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.List;

public final class MusicTrackEntityCursor extends Cursor<MusicTrackEntity> {
    /**
     * Shared by every cursor instance; it reads entity.id directly, the same field that put writes
     * after storing.
     */
    private static final MusicTrackEntity_.MusicTrackEntityIdGetter idGetter = MusicTrackEntity_.__ID_GETTER;

    /**
     * Each constant is the id of the matching MusicTrackEntity_ property, and put writes each
     * value under that id. artistNameId and albumNameId read the properties named artist and
     * album.
     */
    private static final int deviceUuidId = MusicTrackEntity_.deviceUuid.id;
    private static final int itemIdId = MusicTrackEntity_.itemId.id;
    private static final int playUrlId = MusicTrackEntity_.playUrl.id;
    private static final int parentIdId = MusicTrackEntity_.parentId.id;
    private static final int parentTypeId = MusicTrackEntity_.parentType.id;
    private static final int refIdId = MusicTrackEntity_.refId.id;
    private static final int titleId = MusicTrackEntity_.title.id;
    private static final int artistNameId = MusicTrackEntity_.artist.id;
    private static final int artistIdId = MusicTrackEntity_.artistId.id;
    private static final int albumNameId = MusicTrackEntity_.album.id;
    private static final int albumIdId = MusicTrackEntity_.albumId.id;
    private static final int genreListId = MusicTrackEntity_.genreList.id;
    private static final int pathId = MusicTrackEntity_.path.id;
    private static final int albumArtUrlId = MusicTrackEntity_.albumArtUrl.id;
    private static final int iconId = MusicTrackEntity_.icon.id;
    private static final int createDateId = MusicTrackEntity_.createDate.id;
    private static final int sampleRateId = MusicTrackEntity_.sampleRate.id;
    private static final int channelsId = MusicTrackEntity_.channels.id;
    private static final int bitDepthId = MusicTrackEntity_.bitDepth.id;
    private static final int bitLengthId = MusicTrackEntity_.bitLength.id;
    private static final int originalTrackNumberId = MusicTrackEntity_.originalTrackNumber.id;
    private static final int durationId = MusicTrackEntity_.duration.id;

    public MusicTrackEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MusicTrackEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MusicTrackEntity entity) {
        // Uses the same getter that MusicTrackEntity_ hands out, so this cursor and the entity
        // info always agree on which field is the id.
        return idGetter.getId(entity);
    }

    @Override
    public final long put(MusicTrackEntity entity) {
        // The genre list is written first, and its call passes flag 1. The three middle calls pass
        // 0, and the final call passes 2, so all five calls form a single put.
        List<String> genreList = entity.getGenreList();
        // A null field gets property id 0 and so is not written. The same pattern is used for
        // every reference field below. A non-null empty value still keeps its id and is stored.
        int genreListOffset = genreList != null ? genreListId : 0;
        Cursor.collectStringList(cursor, 0, 1, genreListOffset, genreList);
        String deviceUuid = entity.getDeviceUuid();
        int deviceUuidOffset = deviceUuid != null ? deviceUuidId : 0;
        String itemId = entity.getItemId();
        int itemIdOffset = itemId != null ? itemIdId : 0;
        String playUrl = entity.getPlayUrl();
        int playUrlOffset = playUrl != null ? playUrlId : 0;
        String parentId = entity.getParentId();
        int parentIdOffset = parentId != null ? parentIdId : 0;
        // Puts four string fields in one call, each as an id and value pair.
        Cursor.collect400000(cursor, 0, 0, deviceUuidOffset, deviceUuid, itemIdOffset, itemId, playUrlOffset,
                playUrl, parentIdOffset, parentId);
        String refId = entity.getRefId();
        int refIdOffset = refId != null ? refIdId : 0;
        String title = entity.getTitle();
        int titleOffset = title != null ? titleId : 0;
        String artistName = entity.getArtist();
        int artistNameOffset = artistName != null ? artistNameId : 0;
        String artistId = entity.getArtistId();
        int artistIdOffset = artistId != null ? artistIdId : 0;
        Cursor.collect400000(cursor, 0, 0, refIdOffset, refId, titleOffset, title, artistNameOffset, artistName,
                artistIdOffset, artistId);
        String albumName = entity.getAlbum();
        int albumNameOffset = albumName != null ? albumNameId : 0;
        String albumId = entity.getAlbumId();
        int albumIdOffset = albumId != null ? albumIdId : 0;
        String path = entity.getPath();
        int pathOffset = path != null ? pathId : 0;
        String albumArtUrl = entity.getAlbumArtUrl();
        int albumArtUrlOffset = albumArtUrl != null ? albumArtUrlId : 0;
        Cursor.collect400000(cursor, 0, 0, albumNameOffset, albumName, albumIdOffset, albumId, pathOffset, path,
                albumArtUrlOffset, albumArtUrl);
        String icon = entity.getIcon();
        int iconOffset = icon != null ? iconId : 0;
        Date createDate = entity.getCreateDate();
        int createDateOffset = createDate != null ? createDateId : 0;
        // Writes icon, createDate and every primitive field except originalTrackNumber. The
        // primitives always go with their real ids, so a value of 0 is stored rather than skipped.
        // createDate is stored as epoch milliseconds from getTime(); when it is null, both the id
        // and the value are 0. Slots this entity does not use get id 0.
        Cursor.collect313311(cursor, 0, 0, iconOffset, icon, 0, null, 0, null, 0, null, createDateOffset,
                createDateOffset != 0 ? createDate.getTime() : 0, parentTypeId, entity.getParentType(), sampleRateId,
                entity.getSampleRate(), channelsId, entity.getChannels(), bitDepthId, entity.getBitDepth(), bitLengthId,
                entity.getBitLength(), 0, 0, durationId, entity.getDuration());
        // The closing call passes the current entity.id as the key and flag 2. It carries
        // originalTrackNumber and returns the id under which the object was stored.
        long id = Cursor.collect004000(cursor, entity.id, 2, originalTrackNumberId,
                entity.getOriginalTrackNumber(), 0, 0, 0, 0, 0, 0);
        // Writing the id back keeps the object matched to its stored row, so a later put of the
        // same instance uses that id again.
        entity.id = id;
        return id;
    }

    /**
     * Holds no state; each createCursor call returns a new cursor bound to the given transaction
     * and native cursor handle.
     */
    static final class MusicTrackEntityCursorFactory implements CursorFactory<MusicTrackEntity> {
        @Override
        public Cursor<MusicTrackEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MusicTrackEntityCursor(tx, cursor, boxStore);
        }
    }
}
