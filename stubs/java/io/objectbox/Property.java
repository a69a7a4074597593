// Stand-in for ObjectBox's io.objectbox.Property (see BoxStore): one stored field of an entity, by
// its place in the EntityInfo's list (ordinal), its model id, Java type and field name, and the
// query conditions on it.
package io.objectbox;

import io.objectbox.query.QueryCondition;

public class Property<ENTITY> {
    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final String dbName;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId,
                    String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
    }

    /** Objects whose stored value of this property is exactly the given text. */
    public QueryCondition<ENTITY> equal(String value) {
        return values -> value != null && value.equals(values.get(id));
    }
}
