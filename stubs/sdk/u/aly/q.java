// Stand-in for the analytics SDK's deserializer: fills a struct from bytes through the z factory.
package u.aly;

public class q
{
  public void a(as paramStruct, byte[] paramArrayOfByte)
    throws s
  {
    paramStruct.a(new z.b().a(new br(paramArrayOfByte)));
  }
}
