package com.apps.dream.love.messenger.ad.source.core.pool.cache;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The in-flight and cool-down maps keep the most recently used entries. */
public class LruMapTest {

    @Test
    public void leastRecentlyUsedEntryIsEvicted() {
        LruMap<String, Integer> map = new LruMap<>(2);
        map.put("a", 1);
        map.put("b", 2);
        assertEquals(Integer.valueOf(1), map.get("a"));
        map.put("c", 3);
        assertFalse(map.contains("b"));
        assertTrue(map.contains("a"));
        assertEquals(2, map.size());

        // contains does not count as a use: "a" is still the eldest
        map.put("d", 4);
        assertFalse(map.contains("a"));
        assertTrue(map.contains("c"));
        assertEquals(Integer.valueOf(4), map.remove("d"));
        assertEquals(1, map.size());
    }
}
