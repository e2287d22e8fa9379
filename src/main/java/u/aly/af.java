/*
 * Adds BitSet transfer on top of z. Bits are packed into ceil(n/8) bytes with the highest byte
 * first, then read one byte at a time with q() or written one byte at a time with a(...).
 */
package u.aly;

import java.util.BitSet;

public final class af extends z
{
  protected af()
  {
    super(null, 0L);
  }

  // Bit 0 is the lowest bit of the last byte.
  public static BitSet a(byte[] paramArrayOfByte)
  {
    BitSet localBitSet = new BitSet();
    for (int i = 0; i < paramArrayOfByte.length * 8; i++)
    {
      if ((paramArrayOfByte[paramArrayOfByte.length - i / 8 - 1] & 1 << i % 8) <= 0)
        continue;
      localBitSet.set(i);
    }
    return localBitSet;
  }

  public static byte[] b(BitSet paramBitSet, int paramInt)
  {
    // Ten bits need two bytes. Every set bit must lie below 8 times the array length; otherwise
    // the index goes negative and an ArrayIndexOutOfBoundsException is thrown.
    byte[] arrayOfByte = new byte[(int)Math.ceil(paramInt / 8.0D)];
    for (int i = 0; i < paramBitSet.length(); i++)
    {
      if (!paramBitSet.get(i))
        continue;
      arrayOfByte[arrayOfByte.length - i / 8 - 1] = (byte)(1 << i % 8 | arrayOfByte[arrayOfByte.length - i / 8 - 1]);
    }
    return arrayOfByte;
  }

  @Override
  public Class<? extends bk> y()
  {
    return bo.class;
  }

  public BitSet b(int paramInt)
    throws s
  {
    byte[] arrayOfByte = new byte[(int)Math.ceil(paramInt / 8.0D)];
    for (int i = 0; ; i++)
    {
      if (i >= arrayOfByte.length)
        return a(arrayOfByte);
      arrayOfByte[i] = q();
    }
  }

  public void a(BitSet paramBitSet, int paramInt)
    throws s
  {
    byte[] arrayOfByte = b(paramBitSet, paramInt);
    int j = arrayOfByte.length;
    for (int i = 0; i < j; i++)
      a(arrayOfByte[i]);
  }
}
