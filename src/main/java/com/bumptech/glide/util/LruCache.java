/*
 * Keeps key-value pairs and drops the least recently used ones once the summed size of the values
 * passes a limit. Both get and put move a key to the end of the access order of the LinkedHashMap,
 * so trimToSize, which removes from the front, takes the stalest entries first. Subclasses can
 * override getSize to weigh values and onItemEvicted to react when values leave or are refused.
 * The limit can be rescaled later with setSizeMultiplier, and clearMemory empties the cache.
 */
package com.bumptech.glide.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y>
{
  /**
   * The starting limit is kept so that setSizeMultiplier always scales from it, not from an
   * already scaled limit.
   */
  private final int initialMaxSize;
  // Access-ordered, so iteration starts at the least recently used entry
  private final LinkedHashMap<T, Y> cache = new LinkedHashMap<>(100, 0.75F, true);
  /**
   * Sum of getSize over the stored values, kept in step by put and trimToSize.
   */
  private int currentSize = 0;
  private int maxSize;

  public LruCache(int size)
  {
    this.initialMaxSize = size;
    this.maxSize = size;
  }

  /**
   * Capacity becomes the starting size times the multiplier, e.g. 0.5 on 100 gives 50; entries are
   * evicted at once until the total fits.
   */
  public void setSizeMultiplier(float multiplier)
  {
    if (multiplier < 0.0F)
      throw new IllegalArgumentException("Multiplier must be >= 0");
    // Math.round means 0.333 on 100 gives 33. A multiplier of 0 gives a limit of 0, so evict then
    // empties the cache.
    this.maxSize = Math.round(multiplier * this.initialMaxSize);
    evict();
  }

  /**
   * Size of one value; returning 1 makes the limit a count of entries.
   */
  protected int getSize(Y value)
  {
    return 1;
  }

  /**
   * Called for each entry that trimToSize drops and for each value that put refuses. Does nothing
   * here.
   */
  protected void onItemEvicted(T key, Y value)
  {
  }

  public int getMaxSize()
  {
    return this.maxSize;
  }

  public int getCurrentSize()
  {
    return this.currentSize;
  }

  /**
   * A hit also moves the key to the most recently used end, because the map is access-ordered.
   */
  public Y get(T key)
  {
    return this.cache.get(key);
  }

  // Items at least as large as the whole cache are not stored but handed to the eviction callback
  public Y put(T key, Y value)
  {
    Y previous;
    // With the default getSize of 1, a limit of 1 or less refuses every put.
    if (getSize(value) >= this.maxSize)
    {
      onItemEvicted(key, value);
      previous = null;
    }
    else
    {
      previous = this.cache.put(key, value);
      // A null value is stored but adds nothing to currentSize.
      if (value != null)
        this.currentSize += getSize(value);
      // The replaced value's size is taken off so the total matches what the map holds.
      if (previous != null)
        this.currentSize -= getSize(previous);
      // Runs after the size update. For example, with limit 3 holding a, b and c, none read since
      // insertion, putting d removes a.
      evict();
    }
    return previous;
  }

  public void clearMemory()
  {
    // A target of 0 removes every entry of positive size and calls onItemEvicted for each.
    trimToSize(0);
  }

  protected void trimToSize(int size)
  {
    // Each pass lowers currentSize only by getSize of the removed value, so the loop ends only if
    // stored values report positive sizes.
    while (this.currentSize > size)
    {
      // The first entry is the least recently used one; a limit of 0 empties the cache.
      Map.Entry<T, Y> entry = this.cache.entrySet().iterator().next();
      Y value = entry.getValue();
      this.currentSize -= getSize(value);
      T key = entry.getKey();
      this.cache.remove(key);
      // Called after the entry is gone and the size is lowered, so the hook sees the cache without
      // it.
      onItemEvicted(key, value);
    }
  }

  private void evict()
  {
    trimToSize(this.maxSize);
  }
}
