/*
 * Listens for location updates under a time limit. The constructor starts a timer that passes this
 * listener to the callback's onTimeout after timeoutMillis. The caller registers the listener with
 * the LocationManager. The first location update calls stop, which unregisters the listener and
 * cancels the timer.
 */
package com.networkbench.agent.impl.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;

import java.util.Timer;
import java.util.TimerTask;

public class LocationTimeoutListener
  implements LocationListener
{
  private static final AgentLog log = AgentLogManager.getAgentLog();
  protected LocationManager locationManager = null;
  protected Timer timer = new Timer();

  public LocationTimeoutListener(LocationManager locationManager, long timeoutMillis, final LocationCallback callback)
  {
    this.locationManager = locationManager;
    // Hands this listener to the callback once the delay has passed
    this.timer.schedule(new TimerTask()
    {
      @Override
      public void run()
      {
        // Runs on the Timer's own background thread, not the main thread.
        callback.onTimeout(LocationTimeoutListener.this);
      }
    }, timeoutMillis);
  }

  @Override
  public void onLocationChanged(Location location)
  {
    stop();
  }

  @Override
  public void onProviderDisabled(String provider)
  {
    // Only disabling the passive provider unregisters here. The timer keeps running, so onTimeout
    // can still fire.
    if (LocationManager.PASSIVE_PROVIDER.equals(provider))
      this.locationManager.removeUpdates(this);
  }

  @Override
  public void onProviderEnabled(String provider)
  {
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras)
  {
  }

  final void stop()
  {
    this.locationManager.removeUpdates(this);
    // After the first stop the timer is null, so later calls only repeat removeUpdates.
    if (this.timer != null)
    {
      this.timer.cancel();
      this.timer.purge();
      this.timer = null;
    }
  }

  public interface LocationCallback
  {
    void onTimeout(LocationListener listener);
  }
}
