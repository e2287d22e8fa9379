// Stand-in for the analytics SDK's map header: key type a, value type b, size c.
package u.aly;

public class cv
{
  public final byte a;
  public final byte b;
  public final int c;

  public cv(byte paramByte1, byte paramByte2, int paramInt)
  {
    this.a = paramByte1;
    this.b = paramByte2;
    this.c = paramInt;
  }
}
