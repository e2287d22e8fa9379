// Stand-in for the analytics SDK's standard scheme type returned by ab.y(); only its class literal is used.
package u.aly;

public class bm implements bk
{
}
