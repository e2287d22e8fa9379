// Stand-in for the analytics SDK's tuple scheme type returned by af.y(); only its class literal is used.
package u.aly;

public class bo implements bk
{
}
