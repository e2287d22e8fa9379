/*
 * Factory that creates an ab bound to a given br.
 */
package u.aly;

import java.io.Serializable;

public interface ad extends Serializable
{
  ab a(br paramTransport);
}
