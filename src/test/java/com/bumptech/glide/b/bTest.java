package com.bumptech.glide.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The LRU cache: total size, replacement, eviction of the least recently used, multiplier. */
public class bTest {
  /** Values weigh their own number; evicted keys are recorded. */
  static class Weighed extends b<String, Integer> {
    final List<String> evicted = new ArrayList<>();

    Weighed(int size) {
      super(size);
    }

    @Override
    protected int a(Integer value) {
      return value;
    }

    @Override
    protected void a(String key, Integer value) {
      evicted.add(key);
    }
  }

  @Test
  public void evictsTheLeastRecentlyUsedEntry() {
    b<String, String> cache = new b<>(2);
    cache.b("a", "A");
    cache.b("b", "B");
    assertEquals("A", cache.b("a"));
    cache.b("c", "C");
    assertNull(cache.b("b"));
    assertEquals("A", cache.b("a"));
    assertEquals("C", cache.b("c"));
    assertEquals(2, cache.b());
  }

  @Test
  public void replacementAndOversizedValuesKeepTheTotalRight() {
    Weighed cache = new Weighed(10);
    assertNull(cache.b("a", 3));
    assertEquals(Integer.valueOf(3), cache.b("a", 5));
    assertEquals(5, cache.b());
    // A value as large as the whole cache is not kept but handed straight to eviction.
    assertNull(cache.b("big", 10));
    assertNull(cache.b("big"));
    assertEquals(5, cache.b());
    assertEquals(Arrays.asList("big"), cache.evicted);
  }

  @Test
  public void multiplierResizesAndEvictsAtOnce() {
    Weighed cache = new Weighed(10);
    cache.b("a", 3);
    cache.b("b", 3);
    cache.b("c", 3);
    cache.a(0.5f);
    assertEquals(5, cache.a());
    assertEquals(3, cache.b());
    assertEquals(Arrays.asList("a", "b"), cache.evicted);
    cache.a(2f);
    assertEquals(20, cache.a());
    cache.c();
    assertEquals(0, cache.b());
    assertNull(cache.b("c"));
    try {
      cache.a(-1f);
      throw new AssertionError("a negative multiplier was taken");
    } catch (IllegalArgumentException expected) {
    }
  }
}
