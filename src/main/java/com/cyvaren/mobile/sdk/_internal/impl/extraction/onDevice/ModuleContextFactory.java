/*
 * Creates a new OnDeviceModule.OnDeviceIdExtractorProvider from a Context on every call, fetching
 * that Context from the injected provider each time.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import android.content.Context;

public final class ModuleContextFactory implements javax.inject.Provider {
  private final javax.inject.Provider<Context> contextProvider;

  public ModuleContextFactory(javax.inject.Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {  
    // The result is typed Object because the raw Provider is implemented; getExtractorProvider
    // gives the typed result.
    return getExtractorProvider();
  }

  public OnDeviceModule.OnDeviceIdExtractorProvider getExtractorProvider() {  
    return provideModuleContext(contextProvider.get());
  }

  public static ModuleContextFactory create(javax.inject.Provider<Context> contextProvider) {  
    return new ModuleContextFactory(contextProvider);
  }

  /**
   * No module instance takes part; the Context goes straight to the constructor.
   */
  public static OnDeviceModule.OnDeviceIdExtractorProvider provideModuleContext(Context context) {  
    return new OnDeviceModule.OnDeviceIdExtractorProvider(context);
  }
}
