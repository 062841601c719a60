/*
 * Assembles an ExtractionResult from two injected inputs, a BitmapDataSource and an IdFieldFinder,
 * by passing both to OnDeviceModule.provideExtractionResult. Both providers are resolved on every
 * call. The data source comes first because Java evaluates arguments left to right, and the
 * combined result must be non-null. The static helper accepts the two parts directly for callers
 * outside the provider chain.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;
import com.cyvaren.mobile.sdk.adapters.BitmapDataSource;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExtractionResultFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<BitmapDataSource> bitmapDataSourceProvider;
  private final Provider<IdFieldFinder> fieldFinderProvider;

  public ExtractionResultFactory(
      OnDeviceModule module, 
      Provider<BitmapDataSource> bitmapDataSourceProvider,
      Provider<IdFieldFinder> fieldFinderProvider) {
    this.module = module;
    this.bitmapDataSourceProvider = bitmapDataSourceProvider;
    this.fieldFinderProvider = fieldFinderProvider;
  }

  @Override
  public Object get() {
    return provideExtractionResult();
  }

  public ExtractionResult provideExtractionResult() {
    // If the data source provider throws, the field finder provider is never called, since
    // arguments are evaluated in order.
    ExtractionResult result = module.provideExtractionResult(bitmapDataSourceProvider.get(), fieldFinderProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Stores the providers without checks. Both must be non-null, or get fails with
   * NullPointerException when it calls them.
   */
  public static ExtractionResultFactory create(
      OnDeviceModule module, 
      Provider<BitmapDataSource> bitmapDataSourceProvider,
      Provider<IdFieldFinder> fieldFinderProvider) {
    return new ExtractionResultFactory(module, bitmapDataSourceProvider, fieldFinderProvider);
  }

  public static ExtractionResult provideWithParts(OnDeviceModule instance, BitmapDataSource dataSource, IdFieldFinder fieldFinder) {
    ExtractionResult result = instance.provideExtractionResult(dataSource, fieldFinder);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
