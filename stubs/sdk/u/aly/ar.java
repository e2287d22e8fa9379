// Stand-in for the analytics SDK's cache struct for an item's entry in as's map; no caller sets a field, so it holds none.
package u.aly;

public class ar
{
  // Having no fields of its own, it reads by skipping every field of the struct.
  public void a(ab paramProtocol)
    throws s
  {
    ae.a(paramProtocol, (byte)12);
  }

  public void b(ab paramProtocol)
    throws s
  {
    paramProtocol.a(new dd());
    paramProtocol.b();
    paramProtocol.e();
  }
}
