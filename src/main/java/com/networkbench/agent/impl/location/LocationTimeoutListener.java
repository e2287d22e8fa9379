package com.networkbench.agent.impl.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens for location updates and reports a timeout if none arrives within the given delay; the
 * first update ends it.
 */
public class LocationTimeoutListener
  implements LocationListener
{
  private static final AgentLog log = AgentLogManager.getAgentLog();
  protected LocationManager locationManager = null;
  protected Timer timer = new Timer();

  /**
   * The delay is in milliseconds from construction, counted on the timer's own background thread.
   */
  public LocationTimeoutListener(LocationManager paramLocationManager, long paramLong, final LocationCallback paramLocationCallback)
  {
    this.locationManager = paramLocationManager;
    // Hands this listener to the callback once the delay has passed
    this.timer.schedule(new TimerTask()
    {
      @Override
      public void run()
      {
        paramLocationCallback.onTimeout(LocationTimeoutListener.this);
      }
    }, paramLong);
  }

  @Override
  public void onLocationChanged(Location paramLocation)
  {
    stop();
  }

  @Override
  public void onProviderDisabled(String paramString)
  {
    // Only the "passive" provider going away unregisters; the timer keeps running, so the timeout
    // callback can still fire.
    if ("passive".equals(paramString))
      this.locationManager.removeUpdates(this);
  }

  @Override
  public void onProviderEnabled(String paramString)
  {
  }

  @Override
  public void onStatusChanged(String paramString, int paramInt, Bundle paramBundle)
  {
  }

  /**
   * Idempotent: the timer is cancelled and nulled once, so a later call only unregisters again;
   * the timeout task never runs after this.
   */
  final void stop()
  {
    this.locationManager.removeUpdates(this);
    if (this.timer != null)
    {
      this.timer.cancel();
      this.timer.purge();
      this.timer = null;
    }
  }

  public static abstract interface LocationCallback
  {
    public abstract void onTimeout(LocationListener paramLocationListener);
  }
}
