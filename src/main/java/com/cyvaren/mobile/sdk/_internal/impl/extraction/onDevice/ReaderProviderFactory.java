/*
 * Supplies a Reader by passing the ReaderInput from an upstream Provider to
 * OnDeviceModule.provideReader and rejecting a null return.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.parsing.Reader;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReaderProviderFactory implements Provider<Reader> {
  private final OnDeviceModule module;

  private final Provider<ReaderInput> sourceProvider;

  public ReaderProviderFactory(OnDeviceModule module,
      Provider<ReaderInput> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override 
  public Reader get() {
    return provideInstance();
  }

  public static Reader provide(OnDeviceModule module,
      ReaderInput source) {
    // A null Reader from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideReader( source), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReaderProviderFactory create(OnDeviceModule module,
      Provider<ReaderInput> sourceProvider) {
    return new ReaderProviderFactory(module, sourceProvider);
  }

  public Reader provideInstance() {
    // Called by each get(); it queries sourceProvider every time and caches nothing.
    return provide(module,  sourceProvider.get());
  }
}
