// Stand-in for the analytics SDK's item that ac keeps and caches; the SDK's own callers implement it.
package u.aly;

import java.util.List;

public abstract class a
{
  // Re-checks the item and says whether it changed.
  public abstract boolean a();

  public abstract String b();

  // Whether the item contributes to the cache.
  public abstract boolean c();

  public abstract ar d();

  public abstract List<aq> e();

  // Loads the item from a cache.
  public abstract void a(as paramCache);

  public abstract void a(List<aq> paramList);
}
