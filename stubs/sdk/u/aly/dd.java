// Stand-in for the analytics SDK's struct header; the binary encoding writes nothing for it.
package u.aly;

public class dd
{
}
