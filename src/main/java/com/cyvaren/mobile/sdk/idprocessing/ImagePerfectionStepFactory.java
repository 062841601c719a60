/*
 * Provider that assembles a new ImagePerfectionStep on each get() call from the host, perfecter
 * and bitmap converter supplied by three providers. The providers are queried anew for each build,
 * so steps share instances only if those providers return shared ones.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter;

public final class ImagePerfectionStepFactory implements javax.inject.Provider {
  private final javax.inject.Provider<ImagePerfectionStep.ImagePerfectionHost> hostProvider;
  private final javax.inject.Provider<IdImagePerfecter> perfectorProvider;
  private final javax.inject.Provider<BitmapConverter> converterProvider;

  public ImagePerfectionStepFactory(javax.inject.Provider<ImagePerfectionStep.ImagePerfectionHost> hostProvider,
      javax.inject.Provider<IdImagePerfecter> perfectorProvider, javax.inject.Provider<BitmapConverter> converterProvider) {
    this.hostProvider = hostProvider;
    this.perfectorProvider = perfectorProvider;
    this.converterProvider = converterProvider;
  }

  /**
   * Static factory equivalent to the constructor. Its argument order is host, perfecter,
   * converter, which matches the step's own constructor.
   */
  public static ImagePerfectionStepFactory create(
      javax.inject.Provider<ImagePerfectionStep.ImagePerfectionHost> hostProvider,
      javax.inject.Provider<IdImagePerfecter> perfectorProvider, javax.inject.Provider<BitmapConverter> converterProvider) {
    return new ImagePerfectionStepFactory(hostProvider, perfectorProvider, converterProvider);
  }

  @Override
  public Object get() {
    return newImagePerfectionStep();
  }

  public ImagePerfectionStep newImagePerfectionStep() {
    return new ImagePerfectionStep(hostProvider.get(), perfectorProvider.get(),
        converterProvider.get());
  }
}
