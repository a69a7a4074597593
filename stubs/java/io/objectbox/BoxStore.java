// Stand-in for ObjectBox's io.objectbox.BoxStore (objectbox-java 3.x, whose native store library no
// registry serves for Arm): the app's object store, kept in memory for the life of the process.
// Each object is stored as the values its entity's Cursor collects (by property id) under an id
// from the entity's own sequence, and read back as a new object of the entity class. Stores built
// on the same folder share their objects.
package io.objectbox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BoxStore {
    private static final Map<String, Map<Integer, Table>> FOLDERS = new HashMap<>();

    private final Map<Integer, Table> tables;
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    /** One entity's objects: id -> values by property id; lastId is the highest id ever given. */
    static final class Table {
        final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        long lastId;
    }

    BoxStore(String folder, List<EntityInfo<?>> infos) {
        synchronized (FOLDERS) {
            tables = FOLDERS.computeIfAbsent(folder, f -> new HashMap<>());
        }
        for (EntityInfo<?> info : infos) {
            entities.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<?> box = boxes.get(entityClass);
        if (box == null) {
            EntityInfo<?> info = entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass.getName() + " is not an entity of this store");
            }
            box = new Box<>(this, (EntityInfo<T>) info);
            boxes.put(entityClass, box);
        }
        return (Box<T>) box;
    }

    /** Nothing closes this store: it lasts as long as the process. */
    public boolean isClosed() {
        return false;
    }

    /** Reads here hold nothing per thread, so there is nothing to free. */
    public void closeThreadResources() {
    }

    /** Reads here open no transactions, so none goes stale. */
    public void cleanStaleReadTransactions() {
    }

    Table table(EntityInfo<?> info) {
        synchronized (tables) {
            return tables.computeIfAbsent(info.getEntityId(), e -> new Table());
        }
    }

    /** Stores the values under the id, or under the next id of the sequence when it is 0. */
    long putValues(EntityInfo<?> info, long id, Map<Integer, Object> values) {
        Table table = table(info);
        synchronized (table) {
            long stored = id != 0 ? id : table.lastId + 1;
            table.lastId = Math.max(table.lastId, stored);
            table.rows.put(stored, values);
            return stored;
        }
    }
}
