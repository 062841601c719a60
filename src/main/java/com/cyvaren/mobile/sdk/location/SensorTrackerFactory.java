/*
 * Creates a new SensorTracker on every get() call, passing an IBus and a SensorManager taken from
 * the providers at that moment through the constructor. The static create method only wraps the
 * two providers.
 */
package com.cyvaren.mobile.sdk.location;

import android.hardware.SensorManager;

import com.cyvaren.mobile.sdk._internal.IBus;
import javax.inject.Provider;

public final class SensorTrackerFactory implements Provider {
  private final Provider<IBus> busProvider;
  private final Provider<SensorManager> sensorManagerProvider;

  public SensorTrackerFactory(
      Provider<IBus> busProvider,
      Provider<SensorManager> sensorManagerProvider) {
    this.busProvider = busProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  public SensorTracker createSensorTracker() {
    // No caching: two calls give two trackers, and each may get different provider values.
    return new SensorTracker(busProvider.get(), sensorManagerProvider.get());
  }

  public static SensorTrackerFactory create(
      Provider<IBus> busProvider,
      Provider<SensorManager> sensorManagerProvider) {
    return new SensorTrackerFactory(busProvider, sensorManagerProvider);
  }

  @Override
  public Object get() {
    return createSensorTracker();
  }
}
