// Stand-in for the analytics SDK's binary protocol: a plain big-endian encoding of every ab value over br.
package u.aly;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class z extends ab
{
  // paramLong is taken for the callers' signature; this stand-in does not use it.
  public z(br paramTransport, long paramLong)
  {
    super(paramTransport);
  }

  public void a(byte paramByte)
    throws s
  {
    this.e.a(new byte[] { paramByte });
  }

  @Override
  public boolean p()
    throws s
  {
    // Any nonzero byte reads as true here, unlike Thrift's TBinaryProtocol, which reads true only
    // for a byte of 1.
    return q() != 0;
  }

  @Override
  public byte q()
    throws s
  {
    return this.e.a(1)[0];
  }

  @Override
  public ByteBuffer w()
    throws s
  {
    return ByteBuffer.wrap(this.e.a(s()));
  }

  @Override
  public double u()
    throws s
  {
    return Double.longBitsToDouble(t());
  }

  @Override
  public void i()
    throws s
  {
  }

  // A field is its type byte, then its id unless the type is 0 (the end of a struct).
  @Override
  public ct h()
    throws s
  {
    byte localByte = q();
    return new ct("", localByte, localByte == 0 ? 0 : r());
  }

  @Override
  public short r()
    throws s
  {
    return ByteBuffer.wrap(this.e.a(2)).getShort();
  }

  @Override
  public int s()
    throws s
  {
    return ByteBuffer.wrap(this.e.a(4)).getInt();
  }

  @Override
  public long t()
    throws s
  {
    return ByteBuffer.wrap(this.e.a(8)).getLong();
  }

  @Override
  public cu l()
    throws s
  {
    return new cu(q(), s());
  }

  @Override
  public void m()
    throws s
  {
  }

  @Override
  public cv j()
    throws s
  {
    return new cv(q(), q(), s());
  }

  @Override
  public void k()
    throws s
  {
  }

  @Override
  public dd f()
    throws s
  {
    return new dd();
  }

  @Override
  public void g()
    throws s
  {
  }

  @Override
  public String v()
    throws s
  {
    return new String(this.e.a(s()), StandardCharsets.UTF_8);
  }

  @Override
  public dc n()
    throws s
  {
    return new dc(q(), s());
  }

  @Override
  public void o()
    throws s
  {
  }

  @Override
  public void a(ByteBuffer paramByteBuffer)
    throws s
  {
    byte[] arrayOfByte = new byte[paramByteBuffer.remaining()];
    paramByteBuffer.duplicate().get(arrayOfByte);
    a(arrayOfByte.length);
    this.e.a(arrayOfByte);
  }

  @Override
  public void a(boolean paramBoolean)
    throws s
  {
    a((byte)(paramBoolean ? 1 : 0));
  }

  @Override
  public void a(double paramDouble)
    throws s
  {
    a(Double.doubleToLongBits(paramDouble));
  }

  @Override
  public void a(ct paramField)
    throws s
  {
    a(paramField.b);
    a(paramField.c);
  }

  // Ends a field.
  @Override
  public void a()
    throws s
  {
  }

  // Ends the fields of a struct with type 0.
  @Override
  public void b()
    throws s
  {
    a((byte)0);
  }

  @Override
  public void a(short paramShort)
    throws s
  {
    this.e.a(ByteBuffer.allocate(2).putShort(paramShort).array());
  }

  @Override
  public void a(int paramInt)
    throws s
  {
    this.e.a(ByteBuffer.allocate(4).putInt(paramInt).array());
  }

  @Override
  public void a(long paramLong)
    throws s
  {
    this.e.a(ByteBuffer.allocate(8).putLong(paramLong).array());
  }

  @Override
  public void a(cu paramList)
    throws s
  {
    a(paramList.a);
    a(paramList.b);
  }

  @Override
  public void a(dd paramStruct)
    throws s
  {
  }

  @Override
  public void a(cv paramMap)
    throws s
  {
    a(paramMap.a);
    a(paramMap.b);
    a(paramMap.c);
  }

  // Ends a map.
  @Override
  public void c()
    throws s
  {
  }

  @Override
  public void a(String paramString)
    throws s
  {
    byte[] arrayOfByte = paramString.getBytes(StandardCharsets.UTF_8);
    a(arrayOfByte.length);
    this.e.a(arrayOfByte);
  }

  // Ends a list.
  @Override
  public void d()
    throws s
  {
  }

  // Ends a struct.
  @Override
  public void e()
    throws s
  {
  }

  public static class b implements ad
  {
    @Override
    public ab a(br paramTransport)
    {
      return new z(paramTransport, 0L);
    }
  }
}
