// Stand-in for ObjectBox's io.objectbox.Cursor (see BoxStore). An entity's generated Cursor writes
// an object with one or more collect calls, each passing (property id, value) pairs; property id 0
// means "no value". Flag 1 starts an object, flag 2 completes it: that call's id (0 for a new
// object) names the object, and it returns the id the object is stored under. The handle that the
// calls pass names the open Cursor.
package io.objectbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The collect methods here are plain Java, unlike ObjectBox, where they are native calls into its
 * database. Here each call finds its Cursor by handle in the static OPEN table, and an unknown or
 * released handle throws. The pairs gather in that Cursor's map, and only a call with flag 2 hands
 * a copy of the map to the Transaction, so the object reaches the store at that moment.
 */
public abstract class Cursor<T> {
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;
    private final Map<Integer, Object> collected = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
        OPEN.put(cursor, this);
    }

    static long newHandle() {
        return HANDLES.incrementAndGet();
    }

    void release() {
        OPEN.remove(cursor);
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return collect(cursor, keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idStr4, valueStr4);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBytes, byte[] valueBytes,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2,
                                        int idInt3, int valueInt3,
                                        int idFloat, float valueFloat, int idDouble, double valueDouble) {
        return collect(cursor, keyIfComplete, flags,
                idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBytes, valueBytes,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3,
                idFloat, valueFloat, idDouble, valueDouble);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return collect(cursor, keyIfComplete, flags,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idLong4, valueLong4);
    }

    protected static long collectStringList(long cursor, long keyIfComplete, int flags,
                                            int idStringList, List<String> valueStringList) {
        return collect(cursor, keyIfComplete, flags, idStringList,
                valueStringList == null ? null : new ArrayList<>(valueStringList));
    }

    private static long collect(long handle, long key, int flags, Object... idValuePairs) {
        Cursor<?> open = OPEN.get(handle);
        if (open == null) {
            throw new IllegalStateException("no open cursor " + handle);
        }
        if ((flags & 1) != 0) {
            open.collected.clear();
        }
        for (int i = 0; i < idValuePairs.length; i += 2) {
            int propertyId = (Integer) idValuePairs[i];
            if (propertyId != 0) {
                open.collected.put(propertyId, idValuePairs[i + 1]);
            }
        }
        if ((flags & 2) == 0) {
            return 0;
        }
        long id = open.tx.put(open.entityInfo, key, new HashMap<>(open.collected));
        open.collected.clear();
        return id;
    }
}
