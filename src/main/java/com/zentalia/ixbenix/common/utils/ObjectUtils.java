package com.zentalia.ixbenix.common.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/** Null-safe checks, sizes and lookups on objects, lists, maps, arrays and texts. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** The text an item is searched by. */
    public interface KeyGetter<T> {
        String getKey(T item);
    }

    public interface Predicate<T> {
        boolean test(T item);
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        return Objects.hash(values);
    }

    /** Size of a collection, map, array or text; 0 for null or anything else. */
    public static int size(Object o) {
        if (o instanceof Collection) return ((Collection<?>) o).size();
        if (o instanceof Map) return ((Map<?, ?>) o).size();
        if (o instanceof CharSequence) return ((CharSequence) o).length();
        if (o != null && o.getClass().isArray()) return Array.getLength(o);
        return 0;
    }

    public static int sizeOf(Object o) {
        return size(o);
    }

    public static int getSize(Object o) {
        return size(o);
    }

    /** Null, or an empty collection, map, array or text. */
    public static boolean isEmpty(Object o) {
        if (o == null) return true;
        if (o instanceof Collection || o instanceof Map || o instanceof CharSequence || o.getClass().isArray()) {
            return size(o) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static <T> T requireNonNull(T o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
        return o;
    }

    public static <T> T getOrDefault(T value, T fallback) {
        return value != null ? value : fallback;
    }

    public static boolean isValidIndex(Collection<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    /** The element at index, or null when the list is null or the index is outside it. */
    public static <T> T getOrNull(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> T get(List<T> list, int index) {
        return getOrNull(list, index);
    }

    public static <T> T safeGet(List<T> list, int index) {
        return getOrNull(list, index);
    }

    /** Index of the first element matching, or fallback. */
    public static <T> int findIndex(List<T> list, Predicate<T> predicate, int fallback) {
        if (list != null && predicate != null) {
            for (int i = 0; i < list.size(); i++) {
                if (predicate.test(list.get(i))) {
                    return i;
                }
            }
        }
        return fallback;
    }

    /** Where playback of a list starts: its first element (0), or -1 for an empty list. */
    public static int getStartPosition(Collection<?> list) {
        return isEmpty(list) ? -1 : 0;
    }

    /**
     * The elements whose key text contains keyword (any of the keys, with two getters). An empty
     * keyword keeps them all.
     */
    public static <T> List<T> filterByKeyword(List<T> list, String keyword, boolean caseSensitive, KeyGetter<T> key) {
        return filter(list, keyword, caseSensitive, Collections.singletonList(key));
    }

    public static <T> List<T> filterByKeyword(List<T> list, String keyword, boolean caseSensitive,
                                              KeyGetter<T> key1, KeyGetter<T> key2) {
        List<KeyGetter<T>> keys = new ArrayList<>();
        keys.add(key1);
        keys.add(key2);
        return filter(list, keyword, caseSensitive, keys);
    }

    private static <T> List<T> filter(List<T> list, String keyword, boolean caseSensitive, List<KeyGetter<T>> keys) {
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        if (keyword == null || keyword.isEmpty()) {
            result.addAll(list);
            return result;
        }
        String wanted = caseSensitive ? keyword : keyword.toLowerCase(Locale.ROOT);
        for (T item : list) {
            for (KeyGetter<T> key : keys) {
                String text = key == null ? null : key.getKey(item);
                if (text != null && (caseSensitive ? text : text.toLowerCase(Locale.ROOT)).contains(wanted)) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }
}
