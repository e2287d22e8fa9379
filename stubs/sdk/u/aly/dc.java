// Stand-in for the analytics SDK's set header: element type a, size b.
package u.aly;

public class dc
{
  public final byte a;
  public final int b;

  public dc(byte paramByte, int paramInt)
  {
    this.a = paramByte;
    this.b = paramInt;
  }
}
