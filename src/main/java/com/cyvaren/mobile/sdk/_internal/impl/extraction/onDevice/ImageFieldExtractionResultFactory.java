/*
 * Assembles an ExtractionResult from an ImageFieldSource and an IdFieldFinder by handing both to
 * OnDeviceModule.provideImageFieldExtractionResult. It has the same shape as the bitmap-based
 * result factory but takes an ImageFieldSource as its first input. Each call resolves both
 * providers afresh, the field source first. It fails with NullPointerException if the module
 * returns null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;
import com.cyvaren.mobile.sdk.adapters.ImageFieldSource;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageFieldExtractionResultFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<ImageFieldSource> imageFieldSourceProvider;
  private final Provider<IdFieldFinder> fieldFinderProvider;

  public ImageFieldExtractionResultFactory(
      OnDeviceModule module, 
      Provider<ImageFieldSource> imageFieldSourceProvider,
      Provider<IdFieldFinder> fieldFinderProvider) {
    this.module = module;
    this.imageFieldSourceProvider = imageFieldSourceProvider;
    this.fieldFinderProvider = fieldFinderProvider;
  }

  @Override
  public Object get() {
    return provideImageFieldExtractionResult();
  }

  public ExtractionResult provideImageFieldExtractionResult() {
    // Resolution order is left to right. If the image field source provider throws, the field
    // finder provider is not called and the module is never reached.
    ExtractionResult result = module.provideImageFieldExtractionResult(imageFieldSourceProvider.get(), fieldFinderProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static ImageFieldExtractionResultFactory create(
      OnDeviceModule module, 
      Provider<ImageFieldSource> imageFieldSourceProvider,
      Provider<IdFieldFinder> fieldFinderProvider) {
    return new ImageFieldExtractionResultFactory(module, imageFieldSourceProvider, fieldFinderProvider);
  }

  /**
   * Static route for callers holding both parts. Arguments are passed in the module method's
   * order, source before finder.
   */
  public static ExtractionResult provideWithImageFieldParts(OnDeviceModule instance, ImageFieldSource fieldSource, IdFieldFinder fieldFinder) {
    ExtractionResult result = instance.provideImageFieldExtractionResult(fieldSource, fieldFinder);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
