// Stand-in for the analytics SDK's field header: name a, type b, id c.
package u.aly;

public class ct
{
  public final String a;
  public final byte b;
  public final short c;

  public ct(String paramString, byte paramByte, short paramShort)
  {
    this.a = paramString;
    this.b = paramByte;
    this.c = paramShort;
  }
}
