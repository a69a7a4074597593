// Stand-in for ObjectBox's io.objectbox.EntityInfo (see BoxStore): what the store knows of one
// entity: its class, name and model id, its properties, how to read its id and make its Cursor.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    CursorFactory<T> getCursorFactory();

    int getEntityId();

    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    IdGetter<T> getIdGetter();
}
