/*
 * Sets the two injectable fields of an existing LocationTracker, bus and locationManager, by
 * writing them directly. injectMembers runs injectAll, which takes one value from each provider at
 * call time and passes it to the matching static setter. The static setters need no injector
 * instance, so LocationTrackerFactory calls them right after construction.
 */
package com.cyvaren.mobile.sdk.location;

import android.location.LocationManager;

import com.cyvaren.mobile.sdk.ai.MultiPermissionChecker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LocationTrackerMembersInjector implements MembersInjector<LocationTracker> {
  /**
   * Supplies the MultiPermissionChecker that injectAll writes into the tracker's bus field.
   */
  private final Provider<MultiPermissionChecker> trackerProvider;
  private final Provider<LocationManager> locationManagerProvider;

  public LocationTrackerMembersInjector(Provider<MultiPermissionChecker> trackerProvider, Provider<LocationManager> locationManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public void injectMembers(LocationTracker instance) {
    injectAll(instance);
  }

  public void injectAll(LocationTracker instance) {
    // Bus goes in before the location manager; both are fetched fresh on each injection.
    injectBus(instance, trackerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  public static MembersInjector<LocationTracker> create(Provider<MultiPermissionChecker> trackerProvider, Provider<LocationManager> locationManagerProvider) {
    return new LocationTrackerMembersInjector(trackerProvider, locationManagerProvider);
  }

  public static void injectBus(LocationTracker instance, MultiPermissionChecker bus) {
    instance.bus = bus;
  }

  public static void injectLocationManager(LocationTracker instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
