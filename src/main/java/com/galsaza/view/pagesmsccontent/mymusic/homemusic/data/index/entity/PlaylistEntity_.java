/*
 * Describes PlaylistEntity to ObjectBox: its database and entity names, entity id 4, six
 * properties with id as the id property, the id getter, and the factory for PlaylistEntityCursor.
 * PlaylistEntityCursor copies its property ids from the static fields here, so changing a number
 * changes where that field is written.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PlaylistEntity_ implements EntityInfo<PlaylistEntity> {
    public static final String __DB_NAME = "PlaylistEntity";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "PlaylistEntity";
    public static final Class<PlaylistEntity> __ENTITY_CLASS = PlaylistEntity.class;
    public static final CursorFactory<PlaylistEntity> __CURSOR_FACTORY = new PlaylistEntityCursor.PlaylistEntityCursorFactory();
    static final PlaylistEntityIdGetter __ID_GETTER = new PlaylistEntityIdGetter();
    /**
     * This must come before the Property fields, because static initializers run in order and a
     * Property declared above it would get a null entity info.
     */
    public static final PlaylistEntity_ __INSTANCE = new PlaylistEntity_();
    /**
     * For every property here, the third argument (the id the cursor writes under) is one more
     * than the second (its position in __ALL_PROPERTIES).
     */
    public static final Property<PlaylistEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<PlaylistEntity> deviceUuid = new Property<>(__INSTANCE, 1, 2, String.class, "deviceUuid");
    public static final Property<PlaylistEntity> itemId = new Property<>(__INSTANCE, 2, 3, String.class, "itemId");
    public static final Property<PlaylistEntity> title = new Property<>(__INSTANCE, 3, 4, String.class, "title");
    public static final Property<PlaylistEntity> avatarUrl = new Property<>(__INSTANCE, 4, 5, String.class, "avatarUrl");
    public static final Property<PlaylistEntity> trackNumber = new Property<>(__INSTANCE, 5, 6, int.class, "trackNumber");
    /**
     * Must list the properties in the order given by their second constructor argument.
     */
    public static final Property<PlaylistEntity>[] __ALL_PROPERTIES = new Property[]{id, deviceUuid, itemId, title, avatarUrl, trackNumber};
    public static final Property<PlaylistEntity> __ID_PROPERTY = id;

    @Override
    public Property<PlaylistEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<PlaylistEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<PlaylistEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<PlaylistEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<PlaylistEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return "PlaylistEntity";
    }

    @Override
    public int getEntityId() {
        // The same value as __ENTITY_ID.
        return 4;
    }

    @Override
    public String getEntityName() {
        return "PlaylistEntity";
    }

    static final class PlaylistEntityIdGetter implements IdGetter<PlaylistEntity> {
        @Override
        public long getId(PlaylistEntity object) {
            // Reads the id through getId(), which returns the package-private field that the
            // cursor assigns.
            return object.getId();
        }
    }
}
