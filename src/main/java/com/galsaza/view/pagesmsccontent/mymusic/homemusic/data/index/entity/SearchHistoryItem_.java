/*
 * Describes the SearchHistoryItem entity to ObjectBox: its store name, numeric entity id, the four
 * persisted properties with their model ids, which property is the key, and how to build cursors
 * and read ids. Every getter returns one of the shared static values, so callers get the same
 * Property objects that repositories use to build queries, such as the deviceUuid filter.
 */
package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SearchHistoryItem_ implements EntityInfo<SearchHistoryItem> {

// Leave initial spaces as they are: they ensure that things are properly tabulated in IDE

    public static final String __DB_NAME = "SearchHistoryItem";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "SearchHistoryItem";

    public static final Class<SearchHistoryItem> __ENTITY_CLASS = SearchHistoryItem.class;

    public static final CursorFactory<SearchHistoryItem> __CURSOR_FACTORY = new SearchHistoryItemCursor.SearchHistoryItemCursorFactory();

    static final SearchHistoryItemIdGetter __ID_GETTER = new SearchHistoryItemIdGetter();

    /**
     * Must be created before the Property fields below, because each of them takes this instance
     * and static fields are set up in the order they appear.
     */
    @SuppressWarnings("unchecked")
    public static final SearchHistoryItem_ __INSTANCE = new SearchHistoryItem_();

    /**
     * The two numbers are the ordinal in __ALL_PROPERTIES and the property id in the model, and
     * the true flag marks this long field as the entity key.
     */
    public static final io.objectbox.Property<SearchHistoryItem> id =
            new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");


    public static final io.objectbox.Property<SearchHistoryItem> deviceUuid =
            new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "deviceUuid");


    /**
     * The ordinal is 2 but the property id is 5, so the ordinals follow array positions while the
     * model ids are not contiguous.
     */
    public static final io.objectbox.Property<SearchHistoryItem> itemId =
            new io.objectbox.Property<>(__INSTANCE, 2, 5, String.class, "itemId");


    public static final io.objectbox.Property<SearchHistoryItem> itemType =
            new io.objectbox.Property<>(__INSTANCE, 3, 9, int.class, "itemType");

    /**
     * Positions must match each property's ordinal: 0 id, 1 deviceUuid, 2 itemId, 3 itemType.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<SearchHistoryItem>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id, deviceUuid, itemId, itemType
    };

    public static final io.objectbox.Property<SearchHistoryItem> __ID_PROPERTY = id;

    @Override
    public Property<SearchHistoryItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SearchHistoryItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SearchHistoryItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SearchHistoryItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Returns the literal 9, which must stay equal to __ENTITY_ID.
        return 9;
    }

    @Override
    public String getEntityName() {
        return "SearchHistoryItem";
    }

    @Override
    public String getDbName() {
        return "SearchHistoryItem";
    }

    @Override
    public Class<SearchHistoryItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class SearchHistoryItemIdGetter implements IdGetter<SearchHistoryItem> {
        @Override
        public long getId(SearchHistoryItem object) {
            // Reads the key straight from the entity, so a null object throws
            // NullPointerException.
            return object.getId();
        }
    }


}
