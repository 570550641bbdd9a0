/*
 * Groups values into lists under a key that each subclass derives from the value, with keys kept
 * in first-insertion order. Extends Observable so subclasses can announce changes. Removal runs
 * the subclass hook first, then drops the value.
 */
package com.apps.dream.love.messenger.ad.source.core.pool.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public abstract class AdCache<K, V> extends Observable {

  /**
   * A key's list is created on its first add and is never removed, so an emptied key still maps to
   * an empty list.
   */
  protected Map<K, List<V>> entries = new LinkedHashMap<>();

  protected AdCache() {
  }

  protected abstract K getKey(V value);

  protected abstract void beforeRemove(V value);

  protected List<V> getList(K key) {
    return entries.get(key);
  }

  protected void add(V value) {
    K key = getKey(value);
    List<V> list = getList(key);
    if (list == null) {
      list = new ArrayList<>();
      entries.put(key, list);
    }
    list.add(value);
  }

  protected void remove(V value) {
    try {
      beforeRemove(value);
      List<V> list = getList(getKey(value));
      if (list != null && !list.isEmpty()) {
        list.remove(value);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
