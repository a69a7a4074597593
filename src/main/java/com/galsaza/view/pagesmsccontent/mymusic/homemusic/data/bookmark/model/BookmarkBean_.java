/*
 * Describes BookmarkBean to ObjectBox: its names, entity id 2, id getter, cursor factory and one
 * Property per stored field. Each Property gives its position in __ALL_PROPERTIES, its model id
 * from MyObjectBox, its Java type and its field name. The cursor reads those model ids when it
 * writes rows. __INSTANCE must be declared before the Property constants, because static fields
 * initialize in textual order and each constant passes __INSTANCE to its constructor.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.bookmark.model;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "BookmarkBean".
 */
public final class BookmarkBean_ implements EntityInfo<BookmarkBean> {

    public static final String __DB_NAME = "BookmarkBean";

    /**
     * Must match the entity id 2 given to BookmarkBean in MyObjectBox.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "BookmarkBean";

    public static final Class<BookmarkBean> __ENTITY_CLASS = BookmarkBean.class;

    public static final CursorFactory<BookmarkBean> __CURSOR_FACTORY = new BookmarkBeanCursor.Factory();

    static final BookmarkBeanIdGetter __ID_GETTER = new BookmarkBeanIdGetter();

    public final static BookmarkBean_ __INSTANCE = new BookmarkBean_();

    /** See {@link BookmarkBean#getId}. */
    public final static Property<BookmarkBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<BookmarkBean> identity = new Property<>(__INSTANCE, 1, 2, String.class, "identity");

    public final static Property<BookmarkBean> deviceTitle = new Property<>(__INSTANCE, 2, 3, String.class, "deviceTitle");

    public final static Property<BookmarkBean> containerTitle = new Property<>(__INSTANCE, 3, 4, String.class, "containerTitle");

    public final static Property<BookmarkBean> containerAvatarUrl = new Property<>(__INSTANCE, 4, 5, String.class, "containerAvatarUrl");

    /**
     * The second number is the position and the third the model id, so rawPathJson sits at
     * position 5 but has id 9, matching MyObjectBox.
     */
    public final static Property<BookmarkBean> rawPathJson = new Property<>(__INSTANCE, 5, 9, String.class, "rawPathJson");

    public final static Property<BookmarkBean> createTimeMillis = new Property<>(__INSTANCE, 6, 6, long.class, "createTimeMillis");

    public final static Property<BookmarkBean> itemType = new Property<>(__INSTANCE, 7, 10, int.class, "itemType");

    public final static Property<BookmarkBean> sourceType = new Property<>(__INSTANCE, 8, 11, String.class, "sourceType");

    /**
     * The order here must follow the positions 0 to 8 given to each Property.
     */
    public final static Property<BookmarkBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            identity,
            deviceTitle,
            containerTitle,
            containerAvatarUrl,
            rawPathJson,
            createTimeMillis,
            itemType,
            sourceType
    };

    public final static Property<BookmarkBean> __ID_PROPERTY = id;

    @Override
    public Property<BookmarkBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BookmarkBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<BookmarkBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BookmarkBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter<BookmarkBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * The cursor reads entity ids through this getter via __ID_GETTER, which delegates to
     * BookmarkBean.getId.
     */
    static final class BookmarkBeanIdGetter implements IdGetter<BookmarkBean> {
        @Override
        public long getId(BookmarkBean object) {
            return object.getId();
        }
    }
}
