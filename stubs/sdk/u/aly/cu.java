// Stand-in for the analytics SDK's list header: element type a, size b.
package u.aly;

public class cu
{
  public final byte a;
  public final int b;

  public cu(byte paramByte, int paramInt)
  {
    this.a = paramByte;
    this.b = paramInt;
  }
}
