package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

/**
 * Creates a new ImageFieldStep per get(), asking both providers for their instances.
 */
public final class ImageFieldStepFactory implements e.a.a_2 {
  private final e.a.a_2<ImageFieldStep.ImageFieldHost> hostProvider;
  private final e.a.a_2<IdFieldFinder> fieldFinderProvider;

  public ImageFieldStepFactory(e.a.a_2<ImageFieldStep.ImageFieldHost> hostProvider,
      e.a.a_2<IdFieldFinder> fieldFinderProvider) {
    this.hostProvider = hostProvider;
    this.fieldFinderProvider = fieldFinderProvider;
  }

  public static ImageFieldStepFactory create(e.a.a_2<ImageFieldStep.ImageFieldHost> hostProvider,
      e.a.a_2<IdFieldFinder> fieldFinderProvider) {
    return new ImageFieldStepFactory(hostProvider, fieldFinderProvider);
  }

  @Override
  public Object get() {
    return newImageFieldStep();
  }

  public ImageFieldStep newImageFieldStep() {
    return new ImageFieldStep(hostProvider.get(), fieldFinderProvider.get());
  }
}
