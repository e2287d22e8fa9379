// Stand-in for the analytics SDK's cache struct: a map of key to ar (field 1) and a list of aq (field 2).
package u.aly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class as
{
  private Map<String, ar> a;
  private List<aq> b;

  public void a(Map<String, ar> paramMap)
  {
    this.a = paramMap;
  }

  public void a(List<aq> paramList)
  {
    this.b = paramList;
  }

  // false drops the list, so it is no longer written.
  public void b(boolean paramBoolean)
  {
    if (!paramBoolean)
      this.b = null;
  }

  /**
   * Reads and writes field by field whatever protocol it is given, unlike a Thrift-generated
   * struct, which hands both to the scheme its protocol names, such as the tuple scheme.
   */
  public void a(ab paramProtocol)
    throws s
  {
    paramProtocol.f();
    while (true)
    {
      ct localField = paramProtocol.h();
      if (localField.b == 0)
        break;
      if ((localField.c == 1) && (localField.b == 13))
      {
        cv localMap = paramProtocol.j();
        this.a = new HashMap<String, ar>();
        for (int i = 0; i < localMap.c; i++)
        {
          String str = paramProtocol.v();
          ar localValue = new ar();
          localValue.a(paramProtocol);
          this.a.put(str, localValue);
        }
        paramProtocol.k();
      }
      else if ((localField.c == 2) && (localField.b == 15))
      {
        cu localList = paramProtocol.l();
        this.b = new ArrayList<aq>();
        for (int j = 0; j < localList.b; j++)
        {
          aq localItem = new aq();
          localItem.a(paramProtocol);
          this.b.add(localItem);
        }
        paramProtocol.m();
      }
      else
        ae.a(paramProtocol, localField.b);
      paramProtocol.i();
    }
    paramProtocol.g();
  }

  /**
   * Writes the same field-by-field layout for every protocol, tuple scheme included.
   */
  public void b(ab paramProtocol)
    throws s
  {
    paramProtocol.a(new dd());
    if (this.a != null)
    {
      paramProtocol.a(new ct("a", (byte)13, (short)1));
      paramProtocol.a(new cv((byte)11, (byte)12, this.a.size()));
      for (Map.Entry<String, ar> localEntry : this.a.entrySet())
      {
        paramProtocol.a(localEntry.getKey());
        localEntry.getValue().b(paramProtocol);
      }
      paramProtocol.c();
      paramProtocol.a();
    }
    if (this.b != null)
    {
      paramProtocol.a(new ct("b", (byte)15, (short)2));
      paramProtocol.a(new cu((byte)12, this.b.size()));
      for (aq localItem : this.b)
        localItem.b(paramProtocol);
      paramProtocol.d();
      paramProtocol.a();
    }
    paramProtocol.b();
    paramProtocol.e();
  }
}
