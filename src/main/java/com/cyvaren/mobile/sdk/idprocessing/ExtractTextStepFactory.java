/*
 * Provider that builds a new ExtractTextStep on each get() call and pulls the extractor and the
 * host from their own providers each time. Whether those are shared instances depends on the
 * providers passed in.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor;

public final class ExtractTextStepFactory implements javax.inject.Provider {
  private final javax.inject.Provider<IdImageFieldExtractor> ocrExtractorProvider;
  private final javax.inject.Provider<ExtractTextStep.ExtractTextHost> hostProvider;

  public ExtractTextStepFactory(javax.inject.Provider<IdImageFieldExtractor> ocrExtractorProvider,
      javax.inject.Provider<ExtractTextStep.ExtractTextHost> hostProvider) {
    this.ocrExtractorProvider = ocrExtractorProvider;
    this.hostProvider = hostProvider;
  }

  /**
   * Static equivalent of the constructor that takes the same providers in the same order.
   */
  public static ExtractTextStepFactory create(javax.inject.Provider<IdImageFieldExtractor> ocrExtractorProvider,
      javax.inject.Provider<ExtractTextStep.ExtractTextHost> hostProvider) {
    return new ExtractTextStepFactory(ocrExtractorProvider, hostProvider);
  }

  @Override
  public Object get() {
    return newExtractTextStep();
  }

  public ExtractTextStep newExtractTextStep() {
    return new ExtractTextStep(ocrExtractorProvider.get(), hostProvider.get());
  }
}
