// Stand-in for ObjectBox's io.objectbox.query.Query (see io.objectbox.BoxStore): a condition over one
// box, run anew on each call against the objects stored at that moment, in id order.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;

public class Query<T> {
    private final Box<T> box;
    private final QueryCondition<T> condition;

    Query(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    public List<T> find() {
        return box.find(condition, Integer.MAX_VALUE);
    }

    public T findFirst() {
        List<T> first = box.find(condition, 1);
        return first.isEmpty() ? null : first.get(0);
    }

    public long count() {
        return box.count(condition);
    }

    /** Removes every matching object; returns how many. */
    public long remove() {
        return box.remove(condition);
    }
}
