/*
 * Supplies an ExtractionResult by passing the IdDataExtractor from an upstream Provider to
 * OnDeviceModule.provideIdDataExtractor, and rejects a null return.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.idprocessing.IdDataExtractor;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsProviderFactory implements Provider<ExtractionResult> {
  private final OnDeviceModule module;

  /**
   * Despite its name, this provider yields an IdDataExtractor, not settings.
   */
  private final Provider<IdDataExtractor> settingsProvider;

  public SettingsProviderFactory(OnDeviceModule module,
      Provider<IdDataExtractor> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override 
  public ExtractionResult get() {
    return provideInstance();
  }

  public static ExtractionResult provide(OnDeviceModule module,
      IdDataExtractor settings) {
    // Throws NullPointerException with this message if provideIdDataExtractor returns null.
    return Preconditions.checkNotNull(module.provideIdDataExtractor( settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsProviderFactory create(OnDeviceModule module,
      Provider<IdDataExtractor> settingsProvider) {
    return new SettingsProviderFactory(module, settingsProvider);
  }

  public ExtractionResult provideInstance() {
    // Resolves the extractor from its provider on every get(), and keeps no result.
    return provide(module,  settingsProvider.get());
  }
}
