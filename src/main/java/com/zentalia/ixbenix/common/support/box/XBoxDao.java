/*
 * Gives subclasses put, remove, getAll and query on one entity type. The Box comes from
 * XBoxClient's shared store on first use, and the entity class is worked out by reflection on the
 * subclass's generic superclass.
 */
package com.zentalia.ixbenix.common.support.box;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryCondition;

/**
 * Stores and reads one kind of entity in the app's ObjectBox store. The entity class is the type
 * argument that the subclass (or a class between) gives.
 */
public abstract class XBoxDao<T> {
    /**
     * Created on first use by box().
     */
    private Box<T> box;

    protected XBoxDao() {
    }

    @SuppressWarnings("unchecked")
    private Class<T> entityClass() {
        // For class A<E> extends XBoxDao<E> and class B extends A<Song>, the first step reads
        // A<Song> and returns Song. Type variables such as E are not a Class and are skipped.
        for (Class<?> c = getClass(); c != null && c != XBoxDao.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class) {
                        return (Class<T>) arg;
                    }
                }
            }
        }
        // Reached when no class in the chain supplies a concrete type, e.g. a raw subclass.
        throw new IllegalStateException(getClass().getName() + " names no entity type");
    }

    /**
     * Synchronized so that concurrent first calls resolve the box only once.
     */
    protected synchronized Box<T> box() {
        if (box == null) {
            box = XBoxClient.getStore().boxFor(entityClass());
        }
        return box;
    }

    public long put(T entity) {
        return box().put(entity);
    }

    public void put(Collection<T> entities) {
        box().put(entities);
    }

    public boolean remove(T entity) {
        return box().remove(entity);
    }

    public Collection<T> getAll() {
        return box().getAll();
    }

    public Query<T> query(QueryCondition<T> condition) {
        // Builds a new Query on every call, so the caller owns the result.
        return box().query(condition).build();
    }
}
