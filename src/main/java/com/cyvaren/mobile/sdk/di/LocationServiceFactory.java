/*
 * Adapts SdkModule.provideLocationService to a Provider. A LocationTracker from the held provider
 * goes in, a LocationService comes out, and a null result throws NullPointerException.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk.aj.LocationService;
import com.cyvaren.mobile.sdk.location.LocationTracker;

public final class LocationServiceFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<LocationTracker> provider;

    public LocationServiceFactory(SdkModule module, javax.inject.Provider<LocationTracker> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Same conversion for a LocationTracker the caller already holds.
     */
    public static LocationService proxyProvideLocationService(SdkModule instance, LocationTracker locationTracker) {
        LocationService locationService = instance.provideLocationService(locationTracker);
        dagger.internal.Preconditions.checkNotNull(locationService, "Cannot return null from a non-@Nullable @Provides method");
        return locationService;
    }

    public static LocationServiceFactory create(SdkModule module, javax.inject.Provider<LocationTracker> provider) {
        return new LocationServiceFactory(module, provider);
    }

    /**
     * The raw Provider means an Object return; getLocationService keeps the LocationService type.
     */
    @Override
    public Object get() {
        return getLocationService();
    }

    /**
     * Runs the provider lookup, the module call and the null check on every call; whether the
     * tracker is shared depends on the injected provider.
     */
    public LocationService getLocationService() {
        LocationService locationService = module.provideLocationService(provider.get());
        dagger.internal.Preconditions.checkNotNull(locationService, "Cannot return null from a non-@Nullable @Provides method");
        return locationService;
    }
}
