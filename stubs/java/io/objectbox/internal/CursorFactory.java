// Stand-in for ObjectBox's io.objectbox.internal.CursorFactory (see io.objectbox.BoxStore): makes the
// entity's Cursor, which writes one object's values into the store.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
