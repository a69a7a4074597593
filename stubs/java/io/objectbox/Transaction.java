// Stand-in for ObjectBox's io.objectbox.Transaction (see BoxStore): the write a Box opens for a put;
// its Cursor hands the collected values of each object to it.
package io.objectbox;

import java.util.Map;

public class Transaction {
    private final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }

    long put(EntityInfo<?> info, long id, Map<Integer, Object> values) {
        return store.putValues(info, id, values);
    }
}
