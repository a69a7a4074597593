/*
 * Writes BookmarkBean objects to the ObjectBox table through native collect calls. Each property
 * id is read from BookmarkBean_ once into a static field. put passes every field as an id and
 * value pair, using id 0 for a null string so that slot is skipped, then stores the returned row
 * id back on the entity.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model;

import io.objectbox.internal.CursorFactory;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor for table "BookmarkBean".
 */
public final class BookmarkBeanCursor extends Cursor<BookmarkBean> {
    private final static BookmarkBean_.BookmarkBeanIdGetter idGetter = BookmarkBean_.__ID_GETTER;
    private final static int identityId = BookmarkBean_.identity.id;
    private final static int deviceTitleId = BookmarkBean_.deviceTitle.id;
    private final static int containerTitleId = BookmarkBean_.containerTitle.id;
    private final static int containerAvatarUrlId = BookmarkBean_.containerAvatarUrl.id;
    private final static int rawPathJsonId = BookmarkBean_.rawPathJson.id;
    private final static int createTimeMillisId = BookmarkBean_.createTimeMillis.id;
    private final static int itemTypeId = BookmarkBean_.itemType.id;
    private final static int sourceTypeId = BookmarkBean_.sourceType.id;

    public BookmarkBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BookmarkBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BookmarkBean entity) {
        return idGetter.getId(entity);
    }

    /**
     * @return Id of the put object (new or existing).
     */
    @Override
    public final long put(BookmarkBean entity) {
        String identity = entity.getIdentity();
        int __id2 = identity != null ? identityId : 0;
        String deviceTitle = entity.getDeviceTitle();
        int __id3 = deviceTitle != null ? deviceTitleId : 0;
        String containerTitle = entity.getContainerTitle();
        int __id4 = containerTitle != null ? containerTitleId : 0;
        String containerAvatarUrl = entity.getContainerAvatarUrl();
        int __id5 = containerAvatarUrl != null ? containerAvatarUrlId : 0;

        // This call carries four strings and no entity id. It must come before the second call,
        // which completes the same put.
        collect400000(cursor, 0L, 1,
                __id2, identity, __id3, deviceTitle, __id4, containerTitle, __id5, containerAvatarUrl);

        String rawPathJson = entity.getRawPathJson();
        int __id7 = rawPathJson != null ? rawPathJsonId : 0;
        String sourceType = entity.getSourceType();
        int __id9 = sourceType != null ? sourceTypeId : 0;

        // Adds the other two strings, createTimeMillis and itemType, and fills every unused slot
        // with id 0. It passes the entity's current id and returns the id the store used for the
        // row.
        long id = collect313311(cursor, entity.getId(), 2,
                __id7, rawPathJson, __id9, sourceType,
                0, null, 0, null,
                createTimeMillisId, entity.getCreateTimeMillis(),
                itemTypeId, entity.getItemType(),
                0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Writing the id back means a later put of the same object updates that row instead of
        // adding another.
        entity.setId(id);
        return id;
    }

    /**
     * BookmarkBean_ exposes this factory through __CURSOR_FACTORY so the store can open a cursor
     * of this type inside a transaction.
     */
    static final class Factory implements CursorFactory<BookmarkBean> {
        @Override
        public Cursor<BookmarkBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BookmarkBeanCursor(tx, cursor, boxStore);
        }
    }
}
