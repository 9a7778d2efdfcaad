package com.google.android.gms.common.a;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Static helper methods for creating sets and maps.
 */
public final class CollectionHelpers {

  /**
   * Returns an unmodifiable Map of six entries.
   */
  public static <K, V> Map<K, V> mapOf(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5,
      V v5, K k6, V v6) {
    // Sized for six entries; a repeated key keeps only its last value, so the result can hold
    // fewer than six.
    Map<K, V> mutableMap = new android.util.ArrayMap<K, V>(6);
    mutableMap.put(k1, v1);
    mutableMap.put(k2, v2);
    mutableMap.put(k3, v3);
    mutableMap.put(k4, v4);
    mutableMap.put(k5, v5);
    mutableMap.put(k6, v6);
    // Read-only view over a map that nothing else refers to, so the result cannot change.
    return Collections.unmodifiableMap(mutableMap);
  }

  /**
   * Returns an immutable Set containing no elements.
   */
  public static <E> Set<E> setOf() {
    // Shared empty instance; adding to it throws.
    return Collections.emptySet();
  }

  /**
   * Returns an immutable Set containing a single element.
   */
  public static <E> Set<E> setOf(E value) {
    // Read-only, like the larger sets.
    return Collections.singleton(value);
  }

  /**
   * Returns an unmodifiable Set containing 2 elements.
   */
  public static <E> Set<E> setOf(E e1, E e2) {
    // Equal arguments collapse into one element, so the result may hold fewer than two.
    Set<E> mutableSet = new ArraySet<E>(2);
    mutableSet.add(e1);
    mutableSet.add(e2);
    return Collections.unmodifiableSet(mutableSet);
  }

  /**
   * Returns an unmodifiable Set containing 3 elements.
   */
  public static <E> Set<E> setOf(E e1, E e2, E e3) {
    // As with two elements, equal arguments merge and the result may be smaller.
    Set<E> mutableSet = new ArraySet<E>(3);
    mutableSet.add(e1);
    mutableSet.add(e2);
    mutableSet.add(e3);
    return Collections.unmodifiableSet(mutableSet);
  }

  /**
   * Returns an unmodifiable Set containing 4 elements.
   */
  public static <E> Set<E> setOf(E e1, E e2, E e3, E e4) {
    Set<E> mutableSet = new ArraySet<E>(4);
    mutableSet.add(e1);
    mutableSet.add(e2);
    mutableSet.add(e3);
    mutableSet.add(e4);
    return Collections.unmodifiableSet(mutableSet);
  }

  /**
   * Returns an unmodifiable Set containing the given elements.
   */
  @SuppressWarnings("unchecked")
  public static <E> Set<E> setOf(Object... elements) {
    // Small counts reuse the fixed-arity builders; duplicate elements are silently merged in every
    // branch.
    switch (elements.length) {
      case 0:
        return setOf();
      case 1:
        return CollectionHelpers.<E>setOf((E) elements[0]);
      case 2:
        // The cast arguments resolve to the fixed-arity overloads, not back into this varargs
        // method.
        return setOf((E) elements[0], (E) elements[1]);
      case 3:
        return setOf((E) elements[0], (E) elements[1], (E) elements[2]);
      case 4:
        return setOf((E) elements[0], (E) elements[1], (E) elements[2], (E) elements[3]);
      default:
        // Up to 32 elements go in the array-backed set and more go in a HashSet; with 40 elements,
        // for example, the HashSet is used.
        if (elements.length <= 32) {
          // The new set copies the elements, so later writes to the caller's array do not reach
          // the result.
          return (Set<E>) Collections.unmodifiableSet(new ArraySet<Object>(Arrays.asList(elements)));
        } else {
          return (Set<E>) Collections.unmodifiableSet(new HashSet<Object>(Arrays.asList(elements)));
        }
    }
  }

  /**
   * Returns an immutable Map containing a single entry.
   */
  public static <K, V> Map<K, V> mapOf(K key, V value) {
    // Read-only; put throws, as with the six-entry map.
    return Collections.singletonMap(key, value);
  }
}
