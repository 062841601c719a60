package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter;

/**
 * Creates a new ImagePerfectionStep per get(), asking all three providers for their instances.
 */
public final class ImagePerfectionStepFactory implements e.a.a_2 {
  private final e.a.a_2<ImagePerfectionStep.ImagePerfectionHost> hostProvider;
  private final e.a.a_2<IdImagePerfecter> perfectorProvider;
  private final e.a.a_2<BitmapConverter> converterProvider;

  public ImagePerfectionStepFactory(e.a.a_2<ImagePerfectionStep.ImagePerfectionHost> hostProvider,
      e.a.a_2<IdImagePerfecter> perfectorProvider, e.a.a_2<BitmapConverter> converterProvider) {
    this.hostProvider = hostProvider;
    this.perfectorProvider = perfectorProvider;
    this.converterProvider = converterProvider;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static ImagePerfectionStepFactory create(
      e.a.a_2<ImagePerfectionStep.ImagePerfectionHost> hostProvider,
      e.a.a_2<IdImagePerfecter> perfectorProvider, e.a.a_2<BitmapConverter> converterProvider) {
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
