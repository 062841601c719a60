/*
 * Declares location access through platform types: the last known fix per provider, provider
 * status, and starting or stopping listener updates.
 */
package com.cyvaren.mobile.sdk.aj;

import android.location.Location;
import android.location.LocationListener;

public interface LocationService {
    Location getLastKnownLocation(String provider);

    boolean hasLocationService();

    boolean isProviderEnabled(String provider);

    void removeUpdates(LocationListener listener);

    void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener);
}
