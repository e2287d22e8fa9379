// Stand-in for the analytics SDK's scheme type that ab.y() names; only its class literal is used.
package u.aly;

public interface bk
{
}
