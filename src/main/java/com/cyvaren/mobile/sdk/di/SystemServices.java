package com.cyvaren.mobile.sdk.di;

import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.WindowManager;

/**
 * Each method looks up a service on the Context passed in, so a caller holding a short-lived
 * Context keeps that Context reachable for as long as it keeps the returned manager.
 */
public class SystemServices {
    /**
     * Provides the system WINDOW_SERVICE.
     * @param context                  The Context for the service.
     * @return                         The requested service Object.
     */
    public WindowManager provideWindowManager(Context context) {
        // The cast assumes getSystemService returns a WindowManager for WINDOW_SERVICE; a
        // different type would throw ClassCastException here.
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public AssetManager provideAssetManager(Context context) {
        return context.getAssets();
    }

    /**
     * Unlike the other providers, this one has no doc comment, but it follows the same
     * lookup-and-cast pattern.
     */
    public SensorManager provideSensorManager(Context context) {
        return (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Provides the system LOCATION_SERVICE.
     * @param context                  The Context for the service.
     * @return                         The requested service Object.
     */
    public LocationManager provideLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A null result from getSystemService passes straight through, because nothing here checks it.
     */
    public ConnectivityManager provideConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
