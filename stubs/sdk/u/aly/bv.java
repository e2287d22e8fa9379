// Stand-in for the analytics SDK's stream and file helpers.
package u.aly;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class bv
{
  public static byte[] b(InputStream paramInputStream)
    throws IOException
  {
    ByteArrayOutputStream localStream = new ByteArrayOutputStream();
    byte[] arrayOfByte = new byte[4096];
    int i;
    while ((i = paramInputStream.read(arrayOfByte)) != -1)
      localStream.write(arrayOfByte, 0, i);
    return localStream.toByteArray();
  }

  // Closes quietly; null is allowed.
  public static void c(Closeable paramCloseable)
  {
    if (paramCloseable == null)
      return;
    try
    {
      paramCloseable.close();
    }
    catch (IOException localIOException)
    {
    }
  }

  public static void a(File paramFile, byte[] paramArrayOfByte)
    throws IOException
  {
    FileOutputStream localStream = new FileOutputStream(paramFile);
    try
    {
      localStream.write(paramArrayOfByte);
    }
    finally
    {
      localStream.close();
    }
  }
}
