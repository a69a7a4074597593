/*
 * Describes MusicTrackEntity to ObjectBox: its database and entity names, entity id 3, one
 * Property per stored field, the id getter, and the factory that builds MusicTrackEntityCursor.
 * MusicTrackEntityCursor copies property ids from the static fields here, so these numbers decide
 * under which id each field is written. Every getter returns the same static object on each call.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.List;

public final class MusicTrackEntity_ implements EntityInfo<MusicTrackEntity> {
    public static final String __DB_NAME = "MusicTrackEntity";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "MusicTrackEntity";
    public static final Class<MusicTrackEntity> __ENTITY_CLASS = MusicTrackEntity.class;
    /**
     * Building the factory here does not touch __INSTANCE, so it can be created before the
     * instance exists.
     */
    public static final CursorFactory<MusicTrackEntity> __CURSOR_FACTORY = new MusicTrackEntityCursor.MusicTrackEntityCursorFactory();
    static final MusicTrackEntityIdGetter __ID_GETTER = new MusicTrackEntityIdGetter();
    /**
     * This must stay above the Property fields. Static initializers run top to bottom, so any
     * Property declared before this line would receive null as its entity info.
     */
    public static final MusicTrackEntity_ __INSTANCE = new MusicTrackEntity_();
    /**
     * The second argument runs from 0 to 22 in the same order as __ALL_PROPERTIES, and the third
     * is the id the cursor writes under. For id, the extra arguments mark it as the id property
     * with database name "id".
     */
    public static final Property<MusicTrackEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<MusicTrackEntity> deviceUuid = new Property<>(__INSTANCE, 1, 2, String.class, "deviceUuid");
    public static final Property<MusicTrackEntity> itemId = new Property<>(__INSTANCE, 2, 3, String.class, "itemId");
    /**
     * Here the two numbers differ (position 3, id 15). The ids do not follow position order, so
     * always look a property up by name and never by counting.
     */
    public static final Property<MusicTrackEntity> playUrl = new Property<>(__INSTANCE, 3, 15, String.class, "playUrl");
    public static final Property<MusicTrackEntity> parentId = new Property<>(__INSTANCE, 4, 4, String.class, "parentId");
    public static final Property<MusicTrackEntity> parentType = new Property<>(__INSTANCE, 5, 5, int.class, "parentType");
    public static final Property<MusicTrackEntity> refId = new Property<>(__INSTANCE, 6, 6, String.class, "refId");
    public static final Property<MusicTrackEntity> title = new Property<>(__INSTANCE, 7, 7, String.class, "title");
    public static final Property<MusicTrackEntity> artist = new Property<>(__INSTANCE, 8, 8, String.class, "artist");
    public static final Property<MusicTrackEntity> artistId = new Property<>(__INSTANCE, 9, 9, String.class, "artistId");
    public static final Property<MusicTrackEntity> album = new Property<>(__INSTANCE, 10, 10, String.class, "album");
    public static final Property<MusicTrackEntity> albumId = new Property<>(__INSTANCE, 11, 11, String.class, "albumId");
    /**
     * Declared with the raw List type; the cursor writes it as a list of strings.
     */
    public static final Property<MusicTrackEntity> genreList = new Property<>(__INSTANCE, 12, 28, List.class, "genreList");
    public static final Property<MusicTrackEntity> path = new Property<>(__INSTANCE, 13, 13, String.class, "path");
    public static final Property<MusicTrackEntity> albumArtUrl = new Property<>(__INSTANCE, 14, 14, String.class, "albumArtUrl");
    public static final Property<MusicTrackEntity> icon = new Property<>(__INSTANCE, 15, 16, String.class, "icon");
    /**
     * A Date here, while the cursor stores it as milliseconds.
     */
    public static final Property<MusicTrackEntity> createDate = new Property<>(__INSTANCE, 16, 27, Date.class, "createDate");
    public static final Property<MusicTrackEntity> sampleRate = new Property<>(__INSTANCE, 17, 20, int.class, "sampleRate");
    public static final Property<MusicTrackEntity> channels = new Property<>(__INSTANCE, 18, 21, int.class, "channels");
    public static final Property<MusicTrackEntity> bitDepth = new Property<>(__INSTANCE, 19, 22, int.class, "bitDepth");
    public static final Property<MusicTrackEntity> bitLength = new Property<>(__INSTANCE, 20, 23, int.class, "bitLength");
    public static final Property<MusicTrackEntity> originalTrackNumber = new Property<>(__INSTANCE, 21, 24, int.class, "originalTrackNumber");
    /**
     * The only double among the properties. It goes into the double slot of the cursor's collect
     * call.
     */
    public static final Property<MusicTrackEntity> duration = new Property<>(__INSTANCE, 22, 25, double.class, "duration");
    /**
     * The array order must match the second constructor argument of each property. Reordering
     * either one breaks the link between position and property.
     */
    public static final Property<MusicTrackEntity>[] __ALL_PROPERTIES = new Property[]{id, deviceUuid, itemId, playUrl, parentId, parentType, refId, title, artist, artistId, album, albumId, genreList, path, albumArtUrl, icon, createDate, sampleRate, channels, bitDepth, bitLength, originalTrackNumber, duration};
    public static final Property<MusicTrackEntity> __ID_PROPERTY = id;

    @Override
    public Property<MusicTrackEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<MusicTrackEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Class<MusicTrackEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<MusicTrackEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<MusicTrackEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        // Returns the same literal as __DB_NAME, so the two values must be changed together.
        return "MusicTrackEntity";
    }

    @Override
    public int getEntityId() {
        // The same value as __ENTITY_ID.
        return 3;
    }

    @Override
    public String getEntityName() {
        return "MusicTrackEntity";
    }

    static final class MusicTrackEntityIdGetter implements IdGetter<MusicTrackEntity> {
        @Override
        public long getId(MusicTrackEntity object) {
            // Reads the field directly, with no getter call.
            return object.id;
        }
    }
}
