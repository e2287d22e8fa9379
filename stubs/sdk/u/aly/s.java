// Stand-in for the analytics SDK's checked serialization exception, thrown by every protocol operation.
package u.aly;

public class s extends Exception
{
  public s(String paramString)
  {
    super(paramString);
  }
}
