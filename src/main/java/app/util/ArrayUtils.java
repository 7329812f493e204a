/*
 * Static helpers that join object arrays and check whether an int or object array holds a given
 * value.
 */
package app.util;

import java.lang.reflect.Array;
import java.util.Arrays;

import java.util.Objects;

/**
 * Array helper methods.
 */
public final class ArrayUtils {
    public static <T> T[] concat(T[]... arrays) {
        if (arrays.length == 0) {
            // With no arguments, the element type comes from the varargs array's runtime class, so
            // a String[][] argument array gives an empty String[].
            return (T[]) Array.newInstance(arrays.getClass().getComponentType().getComponentType(), 0);
        }
        int totalLength = 0;
        for (int i = 0; i < arrays.length; i++) {
            totalLength += arrays[i].length;
        }
        // The result takes its runtime type from the first array, and each later array is copied
        // in at a running offset. For example, {a, b} and {c} give a length-3 copy [a, b, null],
        // and c then fills slot 2.
        T[] result = Arrays.copyOf(arrays[0], totalLength);
        int offset = arrays[0].length;
        for (int i = 1; i < arrays.length; i++) {
            T[] array = arrays[i];
            int arrayLength = array.length;
            System.arraycopy(array, 0, result, offset, arrayLength);
            offset += arrayLength;
        }
        return result;
    }

    public static boolean containsInt(int[] values, int value) {
        // A null array is treated as empty and never holds the value.
        if (values == null) {
            return false;
        }
        for (int current : values) {
            if (current == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Items are compared with Objects.equals, so a null value can match a null element. A null
     * array counts as empty.
     */
    public static <T> boolean containsObject(T[] array, T value) {
        int length = array != null ? array.length : 0;
        int i = 0;
        while (i < length) {
            if (!Objects.equals(array[i], value)) {
                i++;
            } else if (i >= 0) {
                return true;
            }
        }
        return false;
    }
}
