package com.bumptech.glide.b;

import java.util.LinkedHashMap;
import java.util.Map;

public class b<T, Y>
{
  private final int c;
  // Access-ordered, so iteration starts at the least recently used entry
  private final LinkedHashMap<T, Y> a = new LinkedHashMap<>(100, 0.75F, true);
  private int d = 0;
  private int b;

  public b(int size)
  {
    this.c = size;
    this.b = size;
  }

  /**
   * Capacity becomes the starting size times the multiplier, e.g. 0.5 on 100 gives 50; entries are
   * evicted at once until the total fits.
   */
  public void a(float multiplier)
  {
    if (multiplier < 0.0F)
      throw new IllegalArgumentException("Multiplier must be >= 0");
    this.b = Math.round(multiplier * this.c);
    d();
  }

  /**
   * Size of one value; returning 1 makes the limit a count of entries.
   */
  protected int a(Y value)
  {
    return 1;
  }

  protected void a(T key, Y value)
  {
  }

  public int a()
  {
    return this.b;
  }

  public int b()
  {
    return this.d;
  }

  public Y b(T key)
  {
    return this.a.get(key);
  }

  // Items at least as large as the whole cache are not stored but handed to the eviction callback
  public Y b(T key, Y value)
  {
    Y previous;
    if (a(value) >= this.b)
    {
      a(key, value);
      previous = null;
    }
    else
    {
      previous = this.a.put(key, value);
      if (value != null)
        this.d += a(value);
      // The replaced value's size is taken off so the total matches what the map holds.
      if (previous != null)
        this.d -= a(previous);
      d();
    }
    return previous;
  }

  public void c()
  {
    a(0);
  }

  protected void a(int size)
  {
    while (this.d > size)
    {
      // The first entry is the least recently used one; a limit of 0 empties the cache.
      Map.Entry<T, Y> entry = this.a.entrySet().iterator().next();
      Y value = entry.getValue();
      this.d -= a(value);
      T key = entry.getKey();
      this.a.remove(key);
      a(key, value);
    }
  }

  private void d()
  {
    a(this.b);
  }
}
