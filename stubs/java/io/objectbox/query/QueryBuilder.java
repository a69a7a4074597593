// Stand-in for ObjectBox's io.objectbox.query.QueryBuilder (see io.objectbox.BoxStore): Box.query
// hands one back; build() makes the Query.
package io.objectbox.query;

import io.objectbox.Box;

public class QueryBuilder<T> {
    private final Box<T> box;
    private final QueryCondition<T> condition;

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    public Query<T> build() {
        return new Query<>(box, condition);
    }
}
