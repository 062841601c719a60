/*
 * Exposes an OnDeviceIdExtractor under the IIdExtractor interface by passing the concrete
 * extractor from its provider to OnDeviceModule.provideOnDeviceIdExtractor. Dependents asking for
 * the interface therefore receive whatever the module returns for that extractor, and that value
 * must be non-null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;
import com.cyvaren.mobile.sdk.extract.id.OnDeviceIdExtractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnDeviceIdExtractorFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<OnDeviceIdExtractor> onDeviceIdExtractorProvider;

  public OnDeviceIdExtractorFactory(OnDeviceModule module,
      Provider<OnDeviceIdExtractor> onDeviceIdExtractorProvider) {
    this.module = module;
    this.onDeviceIdExtractorProvider = onDeviceIdExtractorProvider;
  }

  @Override
  public Object get() {
    return provideIdExtractor();
  }

  public IIdExtractor provideIdExtractor() {
    // The concrete extractor is resolved first, and the module decides which IIdExtractor to
    // return for it. The declared type limits dependents to the interface.
    IIdExtractor result = module.provideOnDeviceIdExtractor(onDeviceIdExtractorProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static OnDeviceIdExtractorFactory create(OnDeviceModule module,
      Provider<OnDeviceIdExtractor> onDeviceIdExtractorProvider) {
    return new OnDeviceIdExtractorFactory(module, onDeviceIdExtractorProvider);
  }

  /**
   * Static form taking an already built extractor, with the same null rule.
   */
  public static IIdExtractor provideWithOnDeviceIdExtractor(OnDeviceModule instance,
      OnDeviceIdExtractor extractor) {
    IIdExtractor result = instance.provideOnDeviceIdExtractor(extractor);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
