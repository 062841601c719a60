/*
 * Supplies an ExtractionResult by passing the CountryFieldHandler from an upstream Provider to
 * OnDeviceModule.provideCountryField, and rejects a null return.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.adapters.CountryFieldHandler;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResultProviderFactory implements Provider<ExtractionResult> {
  private final OnDeviceModule module;

  /**
   * Despite its name, this field supplies a CountryFieldHandler input, not a result.
   */
  private final Provider<CountryFieldHandler> resultProvider;

  public ResultProviderFactory(OnDeviceModule module,
      Provider<CountryFieldHandler> resultProvider) {
    this.module = module;
    this.resultProvider = resultProvider;
  }

  @Override 
  public ExtractionResult get() {
    return provideInstance();
  }

  public static ExtractionResult provide(OnDeviceModule module,
      CountryFieldHandler result) {
    // Throws NullPointerException with this message if provideCountryField returns null.
    return Preconditions.checkNotNull(module.provideCountryField( result), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ResultProviderFactory create(OnDeviceModule module,
      Provider<CountryFieldHandler> resultProvider) {
    return new ResultProviderFactory(module, resultProvider);
  }

  public ExtractionResult provideInstance() {
    // Resolves the handler from its provider on every get(), and keeps no result.
    return provide(module,  resultProvider.get());
  }
}
