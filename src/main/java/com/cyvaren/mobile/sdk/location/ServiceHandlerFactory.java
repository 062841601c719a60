/*
 * Creates a new ServiceHandler on each get() call from a LocationService and an IBus taken from
 * the providers at that moment. The static create method only wraps the two providers, and the raw
 * Provider type makes get() return Object.
 */
package com.cyvaren.mobile.sdk.location;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk.aj.LocationService;
import javax.inject.Provider;

public final class ServiceHandlerFactory implements Provider {
  private final Provider<LocationService> configProvider;
  private final Provider<IBus> busProvider;

  public ServiceHandlerFactory(Provider<LocationService> configProvider, Provider<IBus> busProvider) {
    this.configProvider = configProvider;
    this.busProvider = busProvider;
  }

  public ServiceHandler createServiceHandler() {
    return new ServiceHandler(configProvider.get(), busProvider.get());
  }

  public static ServiceHandlerFactory create(Provider<LocationService> configProvider,
      Provider<IBus> busProvider) {
    return new ServiceHandlerFactory(configProvider, busProvider);
  }

  @Override
  public Object get() {
    return createServiceHandler();
  }
}
