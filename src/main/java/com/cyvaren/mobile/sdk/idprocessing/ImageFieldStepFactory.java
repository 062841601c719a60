/*
 * Provider that creates a new ImageFieldStep on each get() call and fetches the host and field
 * finder from their providers at that moment. get() returns Object because the raw Provider
 * interface is implemented.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

public final class ImageFieldStepFactory implements javax.inject.Provider {
  private final javax.inject.Provider<ImageFieldStep.ImageFieldHost> hostProvider;
  private final javax.inject.Provider<IdFieldFinder> fieldFinderProvider;

  public ImageFieldStepFactory(javax.inject.Provider<ImageFieldStep.ImageFieldHost> hostProvider,
      javax.inject.Provider<IdFieldFinder> fieldFinderProvider) {
    this.hostProvider = hostProvider;
    this.fieldFinderProvider = fieldFinderProvider;
  }

  /**
   * Static shortcut for the constructor that takes the same providers in the same order.
   */
  public static ImageFieldStepFactory create(javax.inject.Provider<ImageFieldStep.ImageFieldHost> hostProvider,
      javax.inject.Provider<IdFieldFinder> fieldFinderProvider) {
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
