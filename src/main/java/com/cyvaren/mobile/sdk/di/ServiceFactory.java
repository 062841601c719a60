/*
 * Produces a StatusSource from a UuidGenerator via SdkModule.provideStatusSource. resolveService
 * and get() read the generator from the provider on each call, while provideService takes it as a
 * parameter; a null result from the module throws NullPointerException.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.StatusSource;
import com.cyvaren.mobile.sdk._internal.impl.UuidGenerator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Provider {
  private final SdkModule module;

  private final Provider<UuidGenerator> provider;

  public ServiceFactory(SdkModule module, Provider<UuidGenerator> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ServiceFactory create(SdkModule module, Provider<UuidGenerator> provider) {
    return new ServiceFactory(module, provider);
  }

  public static StatusSource provideService(SdkModule module, UuidGenerator generator) {
    return (StatusSource) Preconditions.checkNotNull(module.provideStatusSource(generator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return resolveService();
  }

  public StatusSource resolveService() {
    // No caching: two calls mean two provider reads and two module calls, and any identity between
    // the results comes from those, not from this class.
    return (StatusSource) Preconditions.checkNotNull(module.provideStatusSource(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
