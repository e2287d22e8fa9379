// Stand-in for the analytics SDK's transport, as an in-memory one: it reads from the bytes it was given and collects what is written.
package u.aly;

import java.io.ByteArrayOutputStream;

public class br
{
  private final ByteArrayOutputStream a = new ByteArrayOutputStream();
  private final byte[] b;
  private int c;

  public br()
  {
    this(new byte[0]);
  }

  public br(byte[] paramArrayOfByte)
  {
    this.b = paramArrayOfByte;
  }

  public void a(byte[] paramArrayOfByte)
  {
    this.a.write(paramArrayOfByte, 0, paramArrayOfByte.length);
  }

  // Returns the next paramInt bytes, or throws when fewer remain.
  public byte[] a(int paramInt)
    throws s
  {
    if ((paramInt < 0) || (paramInt > this.b.length - this.c))
      throw new s("Cannot read " + paramInt + " bytes");
    byte[] arrayOfByte = new byte[paramInt];
    System.arraycopy(this.b, this.c, arrayOfByte, 0, paramInt);
    this.c += paramInt;
    return arrayOfByte;
  }

  public byte[] a()
  {
    return this.a.toByteArray();
  }
}
