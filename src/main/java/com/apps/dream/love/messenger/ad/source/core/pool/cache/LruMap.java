/*
 * Size-bounded map that drops its least recently accessed entry once it holds more than maxSize
 * entries. Every method locks the instance.
 */
package com.apps.dream.love.messenger.ad.source.core.pool.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruMap<K, V> {

  private LinkedHashMap<K, V> map;
  private int maxSize;

  public LruMap(int maxSize) {
    this.maxSize = maxSize;
    // Capacity is sized so that maxSize entries never trigger a resize: for maxSize 5, ceil(5 /
    // 0.75) + 1 = 8. Access order true means get also refreshes an entry's age.
    int capacity = (int) Math.ceil(maxSize / 0.75f) + 1;
    map = new LinkedHashMap<K, V>(capacity, 0.75f, true) {

      @Override protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > LruMap.this.maxSize;
      }
    };
  }

  public synchronized V get(K key) {
    return map.get(key);
  }

  public synchronized void put(K key, V value) {
    map.put(key, value);
  }

  public synchronized V remove(K key) {
    return map.remove(key);
  }

  public synchronized boolean contains(K key) {
    return map.containsKey(key);
  }

  public synchronized int size() {
    return map.size();
  }
}
