// Stand-in for ObjectBox's io.objectbox.Box (see BoxStore): puts, removes, reads and queries the
// objects of one entity. A put goes through the entity's Cursor; a read makes the object with its
// no-argument constructor and sets the stored fields, or, where the class has none, with the
// constructor that takes every property in the EntityInfo's order.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /** Returns the id the object is stored under, which its Cursor also writes back to it. */
    public long put(T entity) {
        Cursor<T> cursor = openCursor();
        try {
            return cursor.put(entity);
        } finally {
            cursor.release();
        }
    }

    public void put(Collection<T> entities) {
        BoxStore.Table table = store.table(info);
        // one write: other threads see all of them stored or none
        synchronized (table) {
            Cursor<T> cursor = openCursor();
            try {
                for (T entity : entities) {
                    cursor.put(entity);
                }
            } finally {
                cursor.release();
            }
        }
    }

    /** True when an object was stored under the entity's id. */
    public boolean remove(T entity) {
        BoxStore.Table table = store.table(info);
        synchronized (table) {
            return table.rows.remove(info.getIdGetter().getId(entity)) != null;
        }
    }

    public List<T> getAll() {
        return find(values -> true, Integer.MAX_VALUE);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this, condition);
    }

    /** The first objects (by id) that meet the condition, at most limit of them. */
    public List<T> find(QueryCondition<T> condition, int limit) {
        List<T> found = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : matching(condition)) {
            if (found.size() == limit) {
                break;
            }
            found.add(read(row.getKey(), row.getValue()));
        }
        return found;
    }

    public long count(QueryCondition<T> condition) {
        return matching(condition).size();
    }

    /** Removes the objects that meet the condition; returns how many. */
    public long remove(QueryCondition<T> condition) {
        BoxStore.Table table = store.table(info);
        synchronized (table) {
            List<Map.Entry<Long, Map<Integer, Object>>> rows = matching(condition);
            for (Map.Entry<Long, Map<Integer, Object>> row : rows) {
                table.rows.remove(row.getKey());
            }
            return rows.size();
        }
    }

    private Cursor<T> openCursor() {
        return info.getCursorFactory().createCursor(new Transaction(store), Cursor.newHandle(), store);
    }

    private List<Map.Entry<Long, Map<Integer, Object>>> matching(QueryCondition<T> condition) {
        BoxStore.Table table = store.table(info);
        List<Map.Entry<Long, Map<Integer, Object>>> rows = new ArrayList<>();
        synchronized (table) {
            for (Map.Entry<Long, Map<Integer, Object>> row : table.rows.entrySet()) {
                if (condition.matches(row.getValue())) {
                    rows.add(new AbstractMap.SimpleImmutableEntry<>(row));
                }
            }
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private T read(long id, Map<Integer, Object> values) {
        Property<T>[] properties = info.getAllProperties();
        Class<T> type = info.getEntityClass();
        try {
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                if (constructor.getParameterCount() == 0) {
                    constructor.setAccessible(true);
                    T entity = (T) constructor.newInstance();
                    for (Property<T> property : properties) {
                        if (property.isId || values.containsKey(property.id)) {
                            Field field = type.getDeclaredField(property.name);
                            field.setAccessible(true);
                            field.set(entity, value(property, id, values));
                        }
                    }
                    return entity;
                }
            }
            Object[] arguments = new Object[properties.length];
            for (Property<T> property : properties) {
                arguments[property.ordinal] = value(property, id, values);
            }
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                if (constructor.getParameterCount() == properties.length) {
                    constructor.setAccessible(true);
                    return (T) constructor.newInstance(arguments);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read a " + type.getName(), e);
        }
        throw new IllegalStateException(type.getName() + " has no constructor taking none or all of its properties");
    }

    /** The stored value in the property's Java type: dates travel as epoch milliseconds. */
    private static Object value(Property<?> property, long id, Map<Integer, Object> values) {
        Object stored = property.isId ? (Object) id : values.get(property.id);
        if (stored instanceof Number) {
            Number number = (Number) stored;
            if (property.type == int.class) {
                return number.intValue();
            }
            if (property.type == long.class) {
                return number.longValue();
            }
            if (property.type == double.class) {
                return number.doubleValue();
            }
            if (property.type == Date.class) {
                return new Date(number.longValue());
            }
        }
        return stored instanceof List ? new ArrayList<>((List<?>) stored) : stored;
    }
}
