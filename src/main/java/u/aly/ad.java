package u.aly;

import java.io.Serializable;

public abstract interface ad extends Serializable
{
  /**
   * Returns an ab that reads and writes over the given transport.
   */
  public abstract ab a(br paramTransport);
}
