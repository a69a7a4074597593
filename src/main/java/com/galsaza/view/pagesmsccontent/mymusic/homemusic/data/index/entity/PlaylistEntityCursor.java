/*
 * Writes PlaylistEntity objects into ObjectBox in two collect calls. The first carries the four
 * string fields; the second carries the track number and the entity id and returns the stored id,
 * which put writes back into entity.id. The property ids come from PlaylistEntity_, and the nested
 * factory is the one PlaylistEntity_ returns for building this cursor.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PlaylistEntityCursor extends Cursor<PlaylistEntity> {
    private static final PlaylistEntity_.PlaylistEntityIdGetter idGetter = PlaylistEntity_.__ID_GETTER;

    private static final int deviceUuidId = PlaylistEntity_.deviceUuid.id;
    private static final int itemIdId = PlaylistEntity_.itemId.id;
    private static final int titleId = PlaylistEntity_.title.id;
    private static final int avatarUrlId = PlaylistEntity_.avatarUrl.id;
    private static final int trackNumberId = PlaylistEntity_.trackNumber.id;

    public PlaylistEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PlaylistEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PlaylistEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(PlaylistEntity entity) {
        String deviceUuid = entity.getDeviceUuid();
        // A null value gets property id 0 and is not written. The same holds for the three fields
        // below.
        int deviceUuidOffset = deviceUuid != null ? deviceUuidId : 0;
        String itemId = entity.getItemId();
        int itemIdOffset = itemId != null ? itemIdId : 0;
        String title = entity.getTitle();
        int titleOffset = title != null ? titleId : 0;
        String avatarUrl = entity.getAvatarUrl();
        int avatarUrlOffset = avatarUrl != null ? avatarUrlId : 0;
        // Passes flag 1 to open the put that the following call completes.
        Cursor.collect400000(cursor, 0, 1, deviceUuidOffset, deviceUuid, itemIdOffset, itemId, titleOffset, title,
                avatarUrlOffset, avatarUrl);
        // Passes flag 2 to finish the put, keyed by the current id. trackNumber always keeps its
        // id, so 0 is stored as well.
        long id = Cursor.collect004000(cursor, entity.getId(), 2, trackNumberId,
                entity.getTrackNumber(), 0, 0, 0, 0, 0, 0);
        // Writes the field directly; PlaylistEntity.setId would do the same.
        entity.id = id;
        return id;
    }

    static final class PlaylistEntityCursorFactory implements CursorFactory<PlaylistEntity> {
        @Override
        public Cursor<PlaylistEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PlaylistEntityCursor(tx, cursor, boxStore);
        }
    }
}
