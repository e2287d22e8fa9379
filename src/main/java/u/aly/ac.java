/*
 * Builds an as snapshot from a set of registered a items and saves it to a file in the app's files
 * directory. d() loads the saved file, passes it to every item, drops items whose c() is false and
 * rebuilds the snapshot. a() polls the items at most once per interval and rebuilds and saves when
 * any changed. c() clears item lists and saves. The snapshot field c is replaced under the
 * instance lock.
 */
package u.aly;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ac
{
  private final String a = "umeng_it.cache";
  private as c = null;
  private File b;
  /**
   * e is the minimum gap in milliseconds between polls in a(). d is the time of the last poll; it
   * starts at zero so the first call runs.
   */
  private long e;
  private long d;
  private Set<a> f = new HashSet<a>();

  public ac(Context paramContext)
  {
    this.b = new File(paramContext.getFilesDir(), this.a);
    // one day
    this.e = 86400000L;
  }

  /**
   * Reads the whole file and decodes it with q into a fresh as. Returns null when the file is
   * absent or when reading or decoding throws; the stream is closed through bv.c either way.
   */
  private as g()
  {
    if (!this.b.exists())
      return null;
    FileInputStream localStream = null;
    try
    {
      localStream = new FileInputStream(this.b);
      byte[] arrayOfByte = bv.b(localStream);
      as localCache = new as();
      new q().a(localCache, arrayOfByte);
      return localCache;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return null;
    }
    finally
    {
      bv.c(localStream);
    }
  }

  private void f()
  {
    as localCache = new as();
    Map<String, ar> localHashMap = new HashMap<String, ar>();
    List<aq> localList = new ArrayList<aq>();
    Iterator<a> localIterator = this.f.iterator();
    while (localIterator.hasNext())
    {
      a localItem = localIterator.next();
      // Items whose c() is false contribute nothing. Each other item adds its d() under key b()
      // when d() is non-null, plus every entry of a non-empty e().
      if (!localItem.c())
        continue;
      if (localItem.d() != null)
        localHashMap.put(localItem.b(), localItem.d());
      if ((localItem.e() == null) || (localItem.e().isEmpty()))
        continue;
      localList.addAll(localItem.e());
    }
    localCache.a(localList);
    localCache.a(localHashMap);
    synchronized (this)
    {
      this.c = localCache;
    }
  }

  private void a(as paramCache)
  {
    if (paramCache == null)
      return;
    try
    {
      byte[] arrayOfByte;
      synchronized (this)
      {
        arrayOfByte = new u().a(paramCache);
      }
      // Writes the file only when encoding produced bytes; any exception is printed and swallowed.
      if (arrayOfByte != null)
        bv.a(this.b, arrayOfByte);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public void a(a paramItem)
  {
    this.f.add(paramItem);
  }

  // Re-checks the registered items at most once per interval and rebuilds and saves the cache when one changed.
  public void a()
  {
    long l = System.currentTimeMillis();
    if (l - this.d < this.e)
      return;
    boolean changed = false;
    Iterator<a> localIterator = this.f.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        if (changed)
        {
          f();
          e();
        }
        this.d = l;
        break;
      }
      a localItem = localIterator.next();
      // An item with c() false counts as a change so the rebuild drops it; a() is called only on
      // the other items.
      if (!localItem.c())
      {
        changed = true;
        continue;
      }
      if (!localItem.a())
        continue;
      changed = true;
    }
  }

  public as b()
  {
    return this.c;
  }

  public void d()
  {
    as localCache = g();
    if (localCache == null)
      return;
    // Items to drop are collected first and removed after the loop, because removing from f while
    // iterating over it would throw ConcurrentModificationException.
    List<a> localArrayList = new ArrayList<a>(this.f.size());
    synchronized (this)
    {
      this.c = localCache;
      Iterator<a> localIterator1 = this.f.iterator();
      while (localIterator1.hasNext())
      {
        a localItem = localIterator1.next();
        localItem.a(this.c);
        if (!localItem.c())
          localArrayList.add(localItem);
      }
      Iterator<a> localIterator2 = localArrayList.iterator();
      while (localIterator2.hasNext())
        this.f.remove(localIterator2.next());
    }
    f();
  }

  public void c()
  {
    int j = 0;
    Iterator<a> localIterator = this.f.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        if (j != 0)
        {
          this.c.b(false);
          e();
        }
        return;
      }
      a localItem = localIterator.next();
      // Only items with c() true and a non-empty list are cleared. If any were, the cache is
      // flagged with b(false) and saved.
      if ((!localItem.c()) || (localItem.e() == null) || (localItem.e().isEmpty()))
        continue;
      localItem.a((List)null);
      j = 1;
    }
  }

  public void e()
  {
    if (this.c != null)
      a(this.c);
  }
}
