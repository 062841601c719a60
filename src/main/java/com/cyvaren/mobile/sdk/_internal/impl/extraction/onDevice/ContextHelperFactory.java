/*
 * Supplies a CachedProjectProvider built from the Android Context that the wrapped Provider
 * yields.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import android.content.Context;
import javax.inject.Provider;

public final class ContextHelperFactory implements Provider<CachedProjectProvider> {
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override 
  public CachedProjectProvider get() {
    return provideInstance();
  }

  public static ContextHelperFactory create(Provider<Context> contextProvider) {
    return new ContextHelperFactory(contextProvider);
  }

  public CachedProjectProvider provideInstance() {
    // Constructs a new CachedProjectProvider on every call, uses no module, and does no null check
    // on the Context it passes in.
    return new CachedProjectProvider(contextProvider.get());
  }
}
