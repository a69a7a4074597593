/*
 * ObjectBox metadata for MapperEntity: the entity's name and id, its four properties, and the
 * factories the store uses to read ids and open cursors. Each Property pairs an ordinal with a
 * property id. MapperEntityCursor reads the ids of deviceUuid, playlistId and musicTrackId from
 * here when it writes a record, so both classes must change together.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MapperEntity_ implements EntityInfo<MapperEntity> {
    public static final String __DB_NAME = "MapperEntity";
    /**
     * Entity id in the store's model; getEntityId returns the same literal, so the two must stay
     * equal.
     */
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "MapperEntity";
    public static final Class<MapperEntity> __ENTITY_CLASS = MapperEntity.class;
    public static final CursorFactory<MapperEntity> __CURSOR_FACTORY = new MapperEntityCursor.Factory();
    static final MapperEntityIdGetter __ID_GETTER = new MapperEntityIdGetter();
    /**
     * Static fields initialize in textual order, so the factory and id getter above exist before
     * this instance. The static block below passes this instance to every Property, so moving this
     * field after the block would hand them null.
     */
    public static final MapperEntity_ __INSTANCE = new MapperEntity_();
    public static final Property<MapperEntity> id;
    public static final Property<MapperEntity> deviceUuid;
    public static final Property<MapperEntity> playlistId;
    public static final Property<MapperEntity> musicTrackId;
    public static final Property<MapperEntity>[] __ALL_PROPERTIES;
    public static final Property<MapperEntity> __ID_PROPERTY;

    static {
        // Ordinal 0 and property id 1, with the flag marking it as the long id property. The three
        // string properties follow with ordinals 1 to 3 and ids 2 to 4.
        Property property = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        id = property;
        Property property2 = new Property(__INSTANCE, 1, 2, String.class, "deviceUuid");
        deviceUuid = property2;
        Property property3 = new Property(__INSTANCE, 2, 3, String.class, "playlistId");
        playlistId = property3;
        Property property4 = new Property(__INSTANCE, 3, 4, String.class, "musicTrackId");
        musicTrackId = property4;
        // Listed in ordinal order; the id property is also exposed on its own.
        __ALL_PROPERTIES = new Property[]{property, property2, property3, property4};
        __ID_PROPERTY = property;
    }

    @Override
    public Property<MapperEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<MapperEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<MapperEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<MapperEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<MapperEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Same value as __DB_NAME, repeated as a literal, so a rename must change both.
        return "MapperEntity";
    }

    @Override
    public int getEntityId() {
        return 7;
    }

    @Override
    public String getEntityName() {
        return "MapperEntity";
    }

    static final class MapperEntityIdGetter implements IdGetter<MapperEntity> {
        MapperEntityIdGetter() {
        }

        @Override
        public long getId(MapperEntity object) {
            // Reads the package-private id field directly; MapperEntityCursor.put sets the same
            // field.
            return object.id;
        }
    }
}
