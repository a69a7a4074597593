// Stand-in for ObjectBox's io.objectbox.query.QueryCondition (see io.objectbox.BoxStore): a test
// on one stored object's values, keyed by property id.
package io.objectbox.query;

import java.util.Map;

public interface QueryCondition<T> {
    boolean matches(Map<Integer, Object> values);
}
