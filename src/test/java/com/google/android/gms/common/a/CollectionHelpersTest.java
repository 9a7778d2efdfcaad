/*
 * Checks two collection helpers under Robolectric. ArraySet must act as a set: add, addAll and
 * remove report whether anything changed, contains follows removals, and iteration yields each
 * element once. CollectionHelpers.setOf and mapOf must build unmodifiable collections that merge
 * repeated elements or keys, both for short argument lists and for arrays of 32 and 40 elements.
 */
package com.google.android.gms.common.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CollectionHelpersTest {

    /**
     * Passes only if add throws UnsupportedOperationException; if the add succeeds, fail reports
     * the set as changeable, and any other exception fails the calling test.
     */
    static void assertUnmodifiable(Set<Object> set) {
        try {
            set.add("new");
            fail("set can be changed");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void arraySetKeepsEachElementOnce() {
        // Three inputs with one repeat give two elements, and add returns true only the first time
        // an element goes in.
        ArraySet<String> set = new ArraySet<>(Arrays.asList("x", "y", "x"));
        assertEquals(2, set.size());
        assertTrue(set.add("z"));
        assertFalse(set.add("z"));

        ArraySet<String> other = new ArraySet<>(Arrays.asList("y", "w"));
        // addAll returns true because w is new, though y is already there; a later addAll of only
        // present elements must return false.
        assertTrue(set.addAll(other));
        assertEquals(new HashSet<>(Arrays.asList("x", "y", "z", "w")), set);
        assertFalse(set.addAll(new ArraySet<>(Arrays.asList("x", "w"))));

        assertTrue(set.contains("w"));
        assertTrue(set.remove("w"));
        assertFalse(set.remove("w"));
        assertFalse(set.contains("w"));

        // Iterating must give each of the three remaining elements exactly once, so the copied
        // list has three entries and equals the set once turned into a HashSet.
        List<String> seen = new ArrayList<>();
        for (String element : set) {
            seen.add(element);
        }
        assertEquals(3, seen.size());
        assertEquals(set, new HashSet<>(seen));
    }

    @Test
    public void setsAndMapsAreUnmodifiableAndMergeRepeats() {
        // Empty and one-element arrays go through the array overload; repeated arguments collapse,
        // so p, q, p gives two elements.
        assertEquals(0, CollectionHelpers.setOf(new Object[0]).size());
        assertEquals(1, CollectionHelpers.setOf(new Object[] {"p"}).size());
        assertEquals(1, CollectionHelpers.<Object>setOf("p", "p").size());
        assertEquals(2, CollectionHelpers.<Object>setOf("p", "q", "p").size());
        assertEquals(new HashSet<Object>(Arrays.asList("p", "q", "r", "s")), CollectionHelpers.<Object>setOf("p", "q", "r", "s"));
        assertUnmodifiable(CollectionHelpers.<Object>setOf("p", "q"));

        // i % 30 over 32 slots repeats 0 and 1, leaving 30 distinct values; i % 35 over 40 slots
        // repeats 0 to 4, leaving 35.
        Object[] some = new Object[32];
        Object[] many = new Object[40];
        for (int i = 0; i < many.length; i++) {
            many[i] = i % 35;
            if (i < some.length) {
                some[i] = i % 30;
            }
        }
        Set<Object> small = CollectionHelpers.setOf(some);
        Set<Object> large = CollectionHelpers.setOf(many);
        assertEquals(30, small.size());
        assertEquals(35, large.size());
        assertUnmodifiable(small);
        assertUnmodifiable(large);

        Map<String, Integer> one = CollectionHelpers.mapOf("k", 1);
        assertEquals(Integer.valueOf(1), one.get("k"));
        // Key a appears twice, so six pairs give five entries, and the later value 3 replaces 1.
        Map<String, Integer> six = CollectionHelpers.mapOf("a", 1, "b", 2, "a", 3, "c", 4, "d", 5, "e", 6);
        assertEquals(5, six.size());
        assertEquals(Integer.valueOf(3), six.get("a"));
        try {
            six.put("f", 7);
            fail("map can be changed");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
