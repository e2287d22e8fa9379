/*
 * Discards encoded values from an ab by type code, calling the matching read method and ignoring
 * its result.
 */
package u.aly;

public class ae
{
  /**
   * So high that the two-argument form never reaches the limit in practice.
   */
  private static int a = Integer.MAX_VALUE;

  public static void a(ab paramProtocol, byte paramByte)
    throws s
  {
    a(paramProtocol, paramByte, a);
  }

  // Reads past one value of the given type, descending into nested values at most paramInt levels deep.
  public static void a(ab paramProtocol, byte paramByte, int paramInt)
    throws s
  {
    // Each nesting level passes paramInt minus one, and this check runs before the type code is
    // looked at. So a(p, 12, 1) on a struct with any field throws, even if that field is a plain
    // int.
    if (paramInt <= 0)
      throw new s("Maximum skip depth exceeded");
    switch (paramByte)
    {
    // Codes without a case read nothing, so the read position does not move.
    default:
      return;
    case 2:
      paramProtocol.p();
      return;
    case 3:
      paramProtocol.q();
      return;
    case 4:
      paramProtocol.u();
      return;
    case 6:
      paramProtocol.r();
      return;
    case 8:
      paramProtocol.s();
      return;
    case 10:
      paramProtocol.t();
      return;
    case 11:
      paramProtocol.w();
      return;
    case 12:
    {
      paramProtocol.f();
      while (true)
      {
        ct localField = paramProtocol.h();
        // A field whose b is 0 ends the struct. For every other field, the value is skipped using
        // b as its type code, then i() is called.
        if (localField.b == 0)
        {
          paramProtocol.g();
          return;
        }
        a(paramProtocol, localField.b, paramInt - 1);
        paramProtocol.i();
      }
    }
    case 13:
    {
      cv localMap = paramProtocol.j();
      // Skips c pairs, each a key of type code a followed by a value of type code b.
      for (int k = 0; k < localMap.c; k++)
      {
        a(paramProtocol, localMap.a, paramInt - 1);
        a(paramProtocol, localMap.b, paramInt - 1);
      }
      paramProtocol.k();
      return;
    }
    case 14:
    {
      dc localSet = paramProtocol.n();
      for (int i = 0; i < localSet.b; i++)
        a(paramProtocol, localSet.a, paramInt - 1);
      paramProtocol.o();
      return;
    }
    case 15:
    {
      cu localList = paramProtocol.l();
      for (int j = 0; j < localList.b; j++)
        a(paramProtocol, localList.a, paramInt - 1);
      paramProtocol.m();
      return;
    }
    }
  }
}
