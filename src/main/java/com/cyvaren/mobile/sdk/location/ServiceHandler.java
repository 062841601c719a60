/*
 * Brings the device's GPS location to the capture's bus: whether GPS is on (GPSEnabledEvent) and
 * each location (LocationEvent), first the last known one. Updates come at most every 5 s and
 * after 10 m of movement; a ShutdownEvent stops them.
 */
package com.cyvaren.mobile.sdk.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.impl.event.GPSEnabledEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.LocationEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.ShutdownEvent;
import com.cyvaren.mobile.sdk.aj.LocationService;
import com.squareup.otto.Subscribe;

/**
 * Building it registers it on the bus, posts the GPS state and starts updates, so construction
 * alone starts tracking.
 */
public class ServiceHandler implements LocationListener {
    private static final long UPDATE_INTERVAL_MS = 5000;
    private static final float MIN_DISTANCE_M = 10;

    private final LocationService service;
    private final IBus bus;

    public ServiceHandler(LocationService service, IBus bus) {
        this.service = service;
        this.bus = bus;
        bus.register(this);
        // GPS counts as enabled only when the service is usable and the GPS provider is on. When
        // it is false, the event is still posted but no updates are requested.
        final boolean enabled = service.hasLocationService() && service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        bus.post(new GPSEnabledEvent(enabled));
        if (enabled) {
            final Location last = service.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                // The last known fix goes through onLocationChanged so it is posted like any later
                // update, before updates are requested.
                onLocationChanged(last);
            }
            service.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, MIN_DISTANCE_M, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only latitude and longitude are forwarded, and the location must be non-null.
        bus.post(new LocationEvent(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Provider changes are posted without checking which provider changed.
        bus.post(new GPSEnabledEvent(true));
    }

    @Override
    public void onProviderDisabled(String provider) {
        bus.post(new GPSEnabledEvent(false));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Subscribe
    public void onShutdown(ShutdownEvent event) {
        // Updates are stopped before leaving the bus. removeUpdates is called even if no updates
        // were ever requested.
        service.removeUpdates(this);
        bus.unregister(this);
    }
}
