/*
 * Implements a Set on the platform's ArrayMap. Membership, removal and size go straight to the
 * map's keys, and iteration walks the map's key set. Bulk adds from another ArraySet copy its
 * backing map in one putAll, while other collections go element by element through add.
 */
package com.google.android.gms.common.a;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * A set backed by an array map that stores each element as both key and value.
 */
public class ArraySet<K> extends AbstractSet<K> {

  private final android.util.ArrayMap map;

  public ArraySet() {
    map = new android.util.ArrayMap();
  }

  public ArraySet(int maxSize) {
    map = new android.util.ArrayMap(maxSize);
  }

  public ArraySet(Collection<? extends K> collection) {
    this(collection.size());
    addAll(collection);
  }

  // Adds all elements of another such set at once through the backing map.
  public boolean addAll(ArraySet<? extends K> other) {
    final int oldSize = size();
    map.putAll(other.map);
    // putAll reports nothing, so any change is detected by size: adding {a,b} to {a} grows 1 to 2
    // and returns true, while adding {a} to {a} returns false.
    return size() > oldSize;
  }

  @Override
  public boolean add(K k) {
    if (map.containsKey(k)) {
      return false;
    }
    map.put(k, k);
    return true;
  }

  @Override
  public boolean addAll(Collection<? extends K> collection) {
    if (collection instanceof ArraySet<?>) {
      return addAll((ArraySet<? extends K>) collection);
    } else {
      return super.addAll(collection);
    }
  }

  @Override
  public void clear() {
    map.clear();
  }

  @Override
  public boolean contains(Object o) {
    return map.containsKey(o);
  }

  @Override
  public Iterator<K> iterator() {
    Set<K> set = map.keySet();
    return set.iterator();
  }

  @Override
  public boolean remove(Object o) {
    if (!map.containsKey(o)) {
      return false;
    }
    map.remove(o);
    return true;
  }

  @Override
  public int size() {
    return map.size();
  }
}
