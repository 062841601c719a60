/*
 * The device's location service for the SDK: Android's location manager, used only while the app
 * holds the fine location permission (checked through the permission checker, "bus"). Without the
 * permission or a location manager there is no location: no last known location, no provider
 * enabled, and no updates.
 */
package com.cyvaren.mobile.sdk.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.cyvaren.mobile.sdk.ai.MultiPermissionChecker;
import com.cyvaren.mobile.sdk.aj.LocationService;

@SuppressLint("MissingPermission")
public class LocationTracker implements LocationService {
    final Context context;
    MultiPermissionChecker bus;
    LocationManager locationManager;

    public LocationTracker(Context context) {
        this.context = context;
    }

    private boolean permitted() {
        return locationManager != null && bus.areAllGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public Location getLastKnownLocation(String provider) {
        return permitted() ? locationManager.getLastKnownLocation(provider) : null;
    }

    @Override
    public boolean hasLocationService() {
        return permitted();
    }

    @Override
    public boolean isProviderEnabled(String provider) {
        return permitted() && locationManager.isProviderEnabled(provider);
    }

    @Override
    public void removeUpdates(LocationListener listener) {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    @Override
    public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
        if (permitted()) {
            locationManager.requestLocationUpdates(provider, minTime, minDistance, listener);
        }
    }
}
