/*
 * Writes SearchHistoryItem objects into ObjectBox with one collect call that carries deviceUuid,
 * itemId and itemType along with the current id, then stores the returned id back through setId.
 * The property ids come from SearchHistoryItem_, and the nested factory builds this cursor for a
 * transaction.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class SearchHistoryItemCursor extends Cursor<SearchHistoryItem> {
    private static final SearchHistoryItem_.SearchHistoryItemIdGetter idGetter = SearchHistoryItem_.__ID_GETTER;

    private static final int deviceUuidId = SearchHistoryItem_.deviceUuid.id;
    private static final int itemIdId = SearchHistoryItem_.itemId.id;
    private static final int itemTypeId = SearchHistoryItem_.itemType.id;

    public SearchHistoryItemCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHistoryItem_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SearchHistoryItem entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(SearchHistoryItem entity) {
        String deviceUuid = entity.getDeviceUuid();
        // A null value gets property id 0 and is not written.
        int deviceUuidOffset = deviceUuid != null ? deviceUuidId : 0;
        String itemId = entity.getItemId();
        int itemIdOffset = itemId != null ? itemIdId : 0;
        // The only collect call passes flag 3, where the other cursors split a put across calls
        // flagged 1 and 2. itemType always keeps its id, and every unused slot has id 0.
        long id = Cursor.collect313311(cursor, entity.getId(), 3, deviceUuidOffset, deviceUuid,
                itemIdOffset, itemId, 0, null, 0, null, itemTypeId, entity.getItemType(), 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Uses setId rather than writing the field directly, unlike the other two cursors.
        entity.setId(id);
        return id;
    }

    static final class SearchHistoryItemCursorFactory implements CursorFactory<SearchHistoryItem> {
        @Override
        public Cursor<SearchHistoryItem> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchHistoryItemCursor(tx, cursor, boxStore);
        }
    }
}
