/*
 * Each test builds a fresh cache and checks its state with assertions. One cache is a plain
 * LruCache whose entries count as one each; the other is Weighed, whose entries weigh their own
 * value and whose evicted list records keys in eviction order.
 */
package com.bumptech.glide.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The LRU cache: total size, replacement, eviction of the least recently used, multiplier. */
public class LruCacheTest {
  /** Values weigh their own number; evicted keys are recorded. */
  static class Weighed extends LruCache<String, Integer> {
    final List<String> evicted = new ArrayList<>();

    Weighed(int size) {
      super(size);
    }

    @Override
    protected int getSize(Integer value) {
      return value;
    }

    @Override
    protected void onItemEvicted(String key, Integer value) {
      evicted.add(key);
    }
  }

  @Test
  public void evictsTheLeastRecentlyUsedEntry() {
    LruCache<String, String> cache = new LruCache<>(2);
    cache.put("a", "A");
    cache.put("b", "B");
    // Reading "a" makes it the most recent, so the next put over capacity drops "b" instead.
    assertEquals("A", cache.get("a"));
    cache.put("c", "C");
    assertNull(cache.get("b"));
    assertEquals("A", cache.get("a"));
    assertEquals("C", cache.get("c"));
    // Two entries give size 2, since the plain cache counts each entry as one.
    assertEquals(2, cache.getCurrentSize());
  }

  @Test
  public void replacementAndOversizedValuesKeepTheTotalRight() {
    Weighed cache = new Weighed(10);
    assertNull(cache.put("a", 3));
    // put returns the replaced value, and the total becomes 5, not 3 + 5.
    assertEquals(Integer.valueOf(3), cache.put("a", 5));
    assertEquals(5, cache.getCurrentSize());
    // A value as large as the whole cache is not kept but handed straight to eviction.
    assertNull(cache.put("big", 10));
    assertNull(cache.get("big"));
    assertEquals(5, cache.getCurrentSize());
    assertEquals(Arrays.asList("big"), cache.evicted);
  }

  @Test
  public void multiplierResizesAndEvictsAtOnce() {
    Weighed cache = new Weighed(10);
    cache.put("a", 3);
    cache.put("b", 3);
    cache.put("c", 3);
    // The max becomes 10 × 0.5 = 5, and the total of 9 is trimmed oldest first: "a" takes it to 6,
    // then "b" to 3.
    cache.setSizeMultiplier(0.5f);
    assertEquals(5, cache.getMaxSize());
    assertEquals(3, cache.getCurrentSize());
    assertEquals(Arrays.asList("a", "b"), cache.evicted);
    cache.setSizeMultiplier(2f);
    // The multiplier scales the size given at construction, so 2 gives 20, not 5 × 2.
    assertEquals(20, cache.getMaxSize());
    cache.clearMemory();
    assertEquals(0, cache.getCurrentSize());
    assertNull(cache.get("c"));
    try {
      cache.setSizeMultiplier(-1f);
      throw new AssertionError("a negative multiplier was taken");
    } catch (IllegalArgumentException expected) {
    }
  }
}
