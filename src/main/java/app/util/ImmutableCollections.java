/*
 * Static factories that return read-only lists, maps and sets, picking a shape by element count.
 * Zero and one element use the shared empty and singleton collections from java.util.Collections.
 * Larger maps and sets are filled into a fresh collection from newMap or newSet and wrapped in an
 * unmodifiable view, which is the only reference returned to it.
 */
package app.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

/**
 * Helper methods for creating immutable collections.
 */
public final class ImmutableCollections {
    @Deprecated
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    @Deprecated
    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    @Deprecated
    public static <T> List<T> listOf(T... items) {
        int length = items.length;
        // Zero items give the shared empty list, one gives a singleton list, and two or more give
        // an unmodifiable view over Arrays.asList of the items.
        return length != 0 ? length != 1 ? Collections.unmodifiableList(Arrays.asList(items)) : singletonList(items[0]) : emptyList();
    }

    public static <K, V> Map<K, V> mapOf(K key1, V value1, K key2, V value2, K key3, V value3) {
        // Duplicate keys collapse under put, with the later value winning, so the map can hold
        // fewer than three entries. For example, keys a, b, a leave a mapped to value3 and b to
        // value2.
        Map<K, V> map = newMap(3, false);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        return Collections.unmodifiableMap(map);
    }

    public static <K, V> Map<K, V> mapOfPairs(K[] keys, V[] values) {
        int length = keys.length;
        int valuesLength = values.length;
        // Keys and values are paired by index, so the lengths must match. Two keys with three
        // values throw with a message ending in 2 != 3.
        if (length != valuesLength) {
            throw new IllegalArgumentException("Key and values array lengths not equal: " + length + " != " + valuesLength);
        } else if (length == 0) {
            return Collections.emptyMap();
        } else {
            if (length != 1) {
                Map<K, V> map = newMap(length, false);
                int i = 0;
                while (i < keys.length) {
                    map.put(keys[i], values[i]);
                    i++;
                }
                return Collections.unmodifiableMap(map);
            }
            return Collections.singletonMap(keys[0], values[0]);
        }
    }

    @Deprecated
    public static <T> Set<T> setOf(T first, T second, T third) {
        // Equal arguments collapse, so setOf(x, x, y) holds two elements.
        Set<T> set = newSet(3, false);
        set.add(first);
        set.add(second);
        set.add(third);
        return Collections.unmodifiableSet(set);
    }

    @Deprecated
    public static <T> Set<T> setOfArray(T... items) {
        int length = items.length;
        // Sizes 0 and 1 use the shared empty and singleton sets, and 3 delegates to setOf. Sizes
        // 2, 4 or more fill a newSet of that size. Duplicates collapse in the filled sets, so the
        // result can be smaller than items.
        if (length != 0) {
            if (length != 1) {
                if (length != 2) {
                    if (length != 3) {
                        if (length != 4) {
                            Set<T> set = newSet(length, false);
                            Collections.addAll(set, items);
                            return Collections.unmodifiableSet(set);
                        }
                        Set<T> set = newSet(4, false);
                        set.add(items[0]);
                        set.add(items[1]);
                        set.add(items[2]);
                        set.add(items[3]);
                        return Collections.unmodifiableSet(set);
                    }
                    return setOf(items[0], items[1], items[2]);
                }
                Set<T> set = newSet(2, false);
                set.add(items[0]);
                set.add(items[1]);
                return Collections.unmodifiableSet(set);
            }
            return Collections.singleton(items[0]);
        }
        return Collections.emptySet();
    }

    /**
     * Up to 256 entries use ArrayMap. Beyond that a HashMap sized to the count with load factor
     * 1.0 is used. allowGrowth is ignored here.
     */
    private static <K, V> Map<K, V> newMap(int size, boolean allowGrowth) {
        if (size <= 256) {
            return new ArrayMap<>(size);
        }
        return new HashMap<>(size, 1.0f);
    }

    private static <T> Set<T> newSet(int size, boolean allowGrowth) {
        float loadFactor;
        // allowGrowth false gives load factor 1.0 and an ArraySet up to 256 elements, and true
        // gives 0.75 and 128. Every caller in this class passes false, so a size of 300 yields a
        // HashSet with capacity 300 and load factor 1.0.
        if (!allowGrowth) {
            loadFactor = 1.0f;
        } else {
            loadFactor = 0.75f;
        }
        if (size <= (!allowGrowth ? 256 : 128)) {
            return new ArraySet<>(size);
        }
        return new HashSet<>(size, loadFactor);
    }
}
