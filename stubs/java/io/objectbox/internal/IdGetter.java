// Stand-in for ObjectBox's io.objectbox.internal.IdGetter (see io.objectbox.BoxStore): reads the id
// of a stored object.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
