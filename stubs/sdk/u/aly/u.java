// Stand-in for the analytics SDK's serializer: returns a struct's bytes through the z factory.
package u.aly;

public class u
{
  public byte[] a(as paramStruct)
    throws s
  {
    br localTransport = new br();
    paramStruct.b(new z.b().a(localTransport));
    return localTransport.a();
  }
}
