/*
 * Robolectric unit tests that call the app's helpers directly with edge input. They cover array
 * concatenation and lookup, immutable maps and sets built from arrays, crash reporting that must
 * not throw, rejection of world-readable prefs, and the message of a dependency cycle. Inputs
 * include null arrays, null elements, empty arrays, duplicate keys and arrays of mismatched
 * length.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.di.CircularDependencyException;
import app.di.Dependency;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void concatKeepsOrderAndComponentType() {
        // The empty middle array contributes nothing, so the result is the first and last arrays
        // in order.
        Integer[] joined = ArrayUtils.concat(new Integer[]{1, 2}, new Integer[]{}, new Integer[]{3});
        assertArrayEquals(new Integer[]{1, 2, 3}, joined);
        // The runtime component type stays Integer instead of widening to Object.
        assertEquals(Integer.class, joined.getClass().getComponentType());
    }

    @Test
    public void containsHandlesNullArraysAndElements() {
        assertFalse(ArrayUtils.containsInt(null, 0));
        assertTrue(ArrayUtils.containsInt(new int[]{4, 5}, 5));
        // A null array holds nothing, not even null, while a null element inside an array is
        // found.
        assertFalse(ArrayUtils.containsObject(null, null));
        assertTrue(ArrayUtils.containsObject(new String[]{"a", null}, null));
        assertTrue(ArrayUtils.containsObject(new String[]{"a", null}, "a"));
        assertFalse(ArrayUtils.containsObject(new String[]{"a"}, "b"));
    }

    @Test
    public void mapOfPairsChecksLengthsAndKeepsTheLastValue() {
        // One key against zero values is a length mismatch.
        assertThrows(IllegalArgumentException.class, () -> ImmutableCollections.mapOfPairs(new String[]{"a"}, new Integer[]{}));
        // "a" appears twice; the later pair wins, so "a" maps to 3 and the map holds two keys.
        Map<String, Integer> map = ImmutableCollections.mapOfPairs(new String[]{"a", "b", "a"}, new Integer[]{1, 2, 3});
        assertEquals(2, map.size());
        assertEquals(Integer.valueOf(3), map.get("a"));
    }

    @Test
    public void setOfArrayCollapsesDuplicatesOnEveryPath() {
        // Two, four and six arguments, each with repeats, all collapse to their distinct values.
        assertEquals(new HashSet<>(Arrays.asList("a")), ImmutableCollections.setOfArray("a", "a"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), ImmutableCollections.setOfArray("a", "b", "a", "b"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), ImmutableCollections.setOfArray("a", "b", "c", "a", "c", "b"));
    }

    @Test
    public void crashReportReturnsFalseWithoutThrowing() {
        // Both a real application context and all-null arguments give false with no exception
        // thrown.
        assertFalse(CrashUtils.reportToDropBox(RuntimeEnvironment.getApplication(), new RuntimeException()));
        assertFalse(CrashUtils.reportToDropBox(null, null));
    }

    @Test
    public void worldReadablePrefsThrow() {
        // Even with null arguments the call throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> WorldReadablePrefs.rejectWorldReadable(null, null, "x"));
    }

    @Test
    public void circularDependencyMessageListsTheCycleInOrder() {
        // "A" at both ends shows the cycle closing, and the message lists the entries in order by
        // their toString.
        List<Dependency<?>> cycle = Arrays.asList(named("A"), named("B"), named("A"));
        assertEquals("Dependency cycle detected: [A, B, A]", new CircularDependencyException(cycle).getMessage());
    }

    /**
     * A Dependency whose only visible trait is its name, which the exception message prints.
     */
    private static Dependency<?> named(String name) {
        return new Dependency<Object>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
