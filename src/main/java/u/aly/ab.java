/*
 * Abstract codec bound to the br given at construction. Its no-argument abstract methods return
 * single values (boolean, byte, short, int, long, double, String, ByteBuffer) or a ct, cu, cv, dd
 * or dc object. The a(...) overloads accept the same kinds; how they are encoded is left to
 * subclasses. ae shows the calling order for nested data: f() and g() bracket a run of h() calls
 * with i() after each value, and j()/k(), l()/m() and n()/o() bracket the other containers.
 */
package u.aly;

import java.nio.ByteBuffer;

public abstract class ab
{
  protected br e;

  protected ab(br paramTransport)
  {
    this.e = paramTransport;
  }

  /**
   * Returns bm.class by default; af overrides it with bo.class.
   */
  public Class<? extends bk> y()
  {
    return bm.class;
  }

  public abstract boolean p()
    throws s;

  public abstract byte q()
    throws s;

  public abstract ByteBuffer w()
    throws s;

  public abstract double u()
    throws s;

  public abstract void i()
    throws s;

  public abstract ct h()
    throws s;

  public abstract short r()
    throws s;

  public abstract int s()
    throws s;

  public abstract long t()
    throws s;

  public abstract cu l()
    throws s;

  public abstract void m()
    throws s;

  public abstract cv j()
    throws s;

  public abstract void k()
    throws s;

  public abstract dd f()
    throws s;

  public abstract void g()
    throws s;

  public abstract String v()
    throws s;

  public abstract dc n()
    throws s;

  public abstract void o()
    throws s;

  /**
   * A no-op by default that subclasses may override.
   */
  public void x()
  {
  }

  public abstract void a(ByteBuffer paramByteBuffer)
    throws s;

  public abstract void a(boolean paramBoolean)
    throws s;

  public abstract void a(double paramDouble)
    throws s;

  public abstract void a(ct paramField)
    throws s;

  public abstract void a()
    throws s;

  public abstract void b()
    throws s;

  public abstract void a(short paramShort)
    throws s;

  public abstract void a(int paramInt)
    throws s;

  public abstract void a(long paramLong)
    throws s;

  public abstract void a(cu paramList)
    throws s;

  public abstract void a(dd paramStruct)
    throws s;

  public abstract void a(cv paramMap)
    throws s;

  public abstract void c()
    throws s;

  public abstract void a(String paramString)
    throws s;

  public abstract void d()
    throws s;

  public abstract void e()
    throws s;
}
