/*
 * Builds LocationTracker objects for dependency injection: each call creates a tracker from the
 * current Context, then sets its bus and location manager through LocationTrackerMembersInjector's
 * static setters. get() delegates to createTracker, so every request gives a new, fully injected
 * tracker. The static createTracker(Context) builds one without that injection step.
 */
package com.cyvaren.mobile.sdk.location;

import android.content.Context;
import android.location.LocationManager;

import com.cyvaren.mobile.sdk.ai.MultiPermissionChecker;
import javax.inject.Provider;

public final class LocationTrackerFactory implements Provider {
  private final Provider<Context> contextProvider;
  private final Provider<MultiPermissionChecker> busProvider;
  private final Provider<LocationManager> locationManagerProvider;

  public LocationTrackerFactory(Provider<Context> contextProvider,
      Provider<MultiPermissionChecker> busProvider, Provider<LocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public LocationTracker createTracker() {
    // Constructor first, then the field injections, so the fields are set before the tracker is
    // returned; each provider is queried on every call.
    LocationTracker instance = new LocationTracker(contextProvider.get());
    LocationTrackerMembersInjector.injectBus(instance, busProvider.get());
    LocationTrackerMembersInjector.injectLocationManager(instance, locationManagerProvider.get());
    return instance;
  }

  public static LocationTrackerFactory create(Provider<Context> contextProvider,
      Provider<MultiPermissionChecker> busProvider, Provider<LocationManager> locationManagerProvider) {
    return new LocationTrackerFactory(contextProvider, busProvider, locationManagerProvider);
  }

  public static LocationTracker createTracker(Context context) {
    // Only the context is supplied; bus and locationManager are not injected here.
    return new LocationTracker(context);
  }

  @Override
  public Object get() {
    return createTracker();
  }
}
