/*
 * Provider that builds a new ImageListenerStep from the host provider's current value on every
 * get() call. create is a static equivalent of the constructor.
 */
package com.cyvaren.mobile.sdk.idprocessing;

public final class ImageListenerStepFactory implements javax.inject.Provider {
  private final javax.inject.Provider<ImageListenerStep.ImageListenerHost> hostProvider;

  public ImageListenerStepFactory(javax.inject.Provider<ImageListenerStep.ImageListenerHost> hostProvider) {
    this.hostProvider = hostProvider;
  }

  public static ImageListenerStepFactory create(javax.inject.Provider<ImageListenerStep.ImageListenerHost> hostProvider) {
    return new ImageListenerStepFactory(hostProvider);
  }

  @Override
  public Object get() {
    return newImageListenerStep();
  }

  public ImageListenerStep newImageListenerStep() {
    return new ImageListenerStep(hostProvider.get());
  }
}
