/*
 * Keeps the latest GPS latitude and longitude by registering itself with the given LocationManager
 * as a listener for the GPS provider. The constructor counts GPS as enabled only when
 * fine-location permission is granted and the provider is switched on in settings; if so, it
 * registers for updates and seeds the coordinates from the last known fix. The listening flag
 * records whether this object is registered, so startUpdates and stopUpdates each act at most
 * once. Provider callbacks and setTracking flip gpsEnabled and start or stop updates, while the
 * getters return whatever fix was stored last.
 */
package com.cyvaren.mobile.sdk.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

class GpsLocationListener implements LocationListener {
    /**
     * Minimum time between GPS updates, passed together with MIN_DISTANCE_M to each
     * requestLocationUpdates call in this class.
     */
    private static long UPDATE_INTERVAL_MS = 5000;
    private static float MIN_DISTANCE_M = 10;

    /**
     * Both coordinates stay 0.0 until a last known fix or an onLocationChanged callback arrives,
     * so 0.0 also means no fix yet.
     */
    double latitude;
    double longitude;

    boolean gpsEnabled;

    private Context context = null;
    /**
     * True only while this listener is registered with locationManager; startUpdates and
     * stopUpdates check it, so registering twice or removing an absent registration does not
     * happen.
     */
    private boolean listening = false;
    LocationManager locationManager;

    GpsLocationListener(Context aContext, LocationManager aLocationManager)
    {
        context = aContext;
        locationManager = aLocationManager;
        // Without fine-location permission GPS counts as off even if the provider is on, and no
        // registration is made.
        if (this.hasFineLocationPermission()) {
            gpsEnabled = Settings.Secure.isLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER);
        } else {
            gpsEnabled = false;
        }

        // Register for updates from the GPS provider
        if (gpsEnabled) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    UPDATE_INTERVAL_MS, MIN_DISTANCE_M, this);

            // Get last known position
            if (locationManager != null) {
                // Seeds the coordinates so the getters return an earlier fix before the first
                // callback; when there is none they remain 0.0.
                Location lastKnown = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (lastKnown != null) {
                    latitude = lastKnown.getLatitude();
                    longitude = lastKnown.getLongitude();
                }
            }
            // If permission was missing or GPS was off, this stays false, and a later startUpdates
            // or setTracking(true) does the registration.
            listening = true;
        }
    }

    private boolean hasFineLocationPermission() {
        // Checks the grant for the app's own package name.
        return context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites both coordinates; there is no accuracy or age check.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onProviderDisabled(String provider) {
        gpsEnabled = false;
        stopUpdates();
    }

    @Override
    public void onProviderEnabled(String provider) {
        gpsEnabled = true;
        startUpdates();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        //nothing
    }
    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    public void stopUpdates() {
        if (listening) {
            locationManager.removeUpdates(this);
            listening = false;
        }
    }

    public void startUpdates() {
        if(!listening) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS, MIN_DISTANCE_M, this);
            listening = true;
        }
    }
    /**
     * true with permission and GPS on registers if not yet listening; true with GPS off only
     * clears gpsEnabled and keeps any current registration; false, or true without permission,
     * clears gpsEnabled and unregisters.
     */
    public void setTracking(boolean enabled) {
        if(enabled && this.hasFineLocationPermission()) {
            if (Settings.Secure.isLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER)) {
                gpsEnabled = true;
                startUpdates();
            } else {
                gpsEnabled = false;
            }
        }  else {
            gpsEnabled = false;
            stopUpdates();
        }
    }

}
