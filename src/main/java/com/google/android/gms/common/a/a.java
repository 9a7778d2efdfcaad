package com.google.android.gms.common.a;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * A set backed by an array map that stores each element as both key and value.
 */
public class a<K> extends AbstractSet<K> {

  /**
   * Backing array map; each element is stored as its own value, so key lookups answer membership.
   */
  private final android.util.ArrayMap a;

  public a() {
    a = new android.util.ArrayMap();
  }

  public a(int maxSize) {
    a = new android.util.ArrayMap(maxSize);
  }

  public a(Collection<? extends K> collection) {
    this(collection.size());
    addAll(collection);
  }

  // Adds all elements of another such set at once through the backing map.
  public boolean a(a<? extends K> other) {
    final int oldSize = size();
    a.putAll(other.a);
    // The map merge reports no count, so growth in size is the only sign that something new was
    // added.
    return size() > oldSize;
  }

  @Override
  public boolean add(K k) {
    // Checked first so a duplicate leaves the map untouched and add reports false, as the Set
    // contract requires.
    if (a.containsKey(k)) {
      return false;
    }
    a.put(k, k);
    return true;
  }

  @Override
  public boolean addAll(Collection<? extends K> collection) {
    // Another set of this class is merged map to map; any other collection falls back to adding
    // one element at a time.
    if (collection instanceof a<?>) {
      return a((a<? extends K>) collection);
    } else {
      return super.addAll(collection);
    }
  }

  @Override
  public void clear() {
    a.clear();
  }

  @Override
  public boolean contains(Object o) {
    return a.containsKey(o);
  }

  @Override
  public Iterator<K> iterator() {
    Set<K> set = a.keySet();
    return set.iterator();
  }

  @Override
  public boolean remove(Object o) {
    if (!a.containsKey(o)) {
      return false;
    }
    a.remove(o);
    return true;
  }

  @Override
  public int size() {
    return a.size();
  }
}
