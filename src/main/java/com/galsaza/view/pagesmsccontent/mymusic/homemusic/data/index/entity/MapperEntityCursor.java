/*
 * ObjectBox cursor that writes MapperEntity records, each linking a device uuid, a playlist id and
 * a music track id. Its Factory is handed out by MapperEntity_, so the store can open a cursor for
 * each transaction. The property ids it uses come from that same metadata class.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MapperEntityCursor extends Cursor<MapperEntity> {
    /**
     * Property ids read once from MapperEntity_; they must match the ids declared there.
     */
    private static final MapperEntity_.MapperEntityIdGetter idGetter = MapperEntity_.__ID_GETTER;
    private static final int deviceUuidId = MapperEntity_.deviceUuid.id;
    private static final int playlistIdId = MapperEntity_.playlistId.id;
    private static final int musicTrackIdId = MapperEntity_.musicTrackId.id;

    public MapperEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MapperEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MapperEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(MapperEntity entity) {
        int __id2 = 0;
        String deviceUuid = entity.getDeviceUuid();
        // A null value is sent with slot id 0, so that property is not written for this record;
        // the same holds for the two ids below.
        int __id = deviceUuid != null ? deviceUuidId : 0;
        String playlistId = entity.getPlaylistId();
        int __id3 = playlistId != null ? playlistIdId : 0;
        String musicTrackId = entity.getMusicTrackId();
        if (musicTrackId != null) {
            __id2 = musicTrackIdId;
        }
        // Writes the three strings in one call; the remaining zero and null arguments are unused
        // slots. The returned id, newly assigned when the entity had none, is stored back so later
        // puts update the same record.
        long collect313311 = Cursor.collect313311(this.cursor, entity.id, 3, __id, deviceUuid, __id3, playlistId, __id2, musicTrackId, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0d);
        entity.id = collect313311;
        return collect313311;
    }

    /**
     * Builds a new cursor for each request from the store.
     */
    static final class Factory implements CursorFactory<MapperEntity> {
        @Override
        public Cursor<MapperEntity> createCursor(Transaction tx,
                                                 long cursorHandle, BoxStore boxStoreForEntities) {
            return new MapperEntityCursor(tx,
                    cursorHandle, boxStoreForEntities);
        }
    }
}
