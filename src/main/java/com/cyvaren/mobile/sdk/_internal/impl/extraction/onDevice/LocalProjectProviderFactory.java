/*
 * Supplies a LocalProjectProvider that OnDeviceModule.provideLocalProjectProvider builds from an
 * Android Context obtained through contextProvider.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import android.content.Context;

import com.cyvaren.mobile.sdk.extract.id.LocalProjectProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalProjectProviderFactory implements Provider {
  private final OnDeviceModule module;
  
  private final Provider<Context> contextProvider;
  
  public LocalProjectProviderFactory(OnDeviceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  public static LocalProjectProviderFactory create(OnDeviceModule module, Provider<Context> contextProvider) {
    return new LocalProjectProviderFactory(module, contextProvider);
  }
  
  /**
   * Static path for callers that already have a Context; a null from the module throws
   * NullPointerException.
   */
  public static LocalProjectProvider proxyProvideLocalProjectProvider(OnDeviceModule module, Context context) {
    LocalProjectProvider provider = module.provideLocalProjectProvider(context);
    Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }
  
  /**
   * Unlike the other factories here, get() declares the concrete LocalProjectProvider return type.
   * There is therefore no separate typed getter, and callers that hold this class need no cast.
   */
  @Override
  public LocalProjectProvider get() {
    return proxyProvideLocalProjectProvider(this.module, this.contextProvider.get());
  }
}
