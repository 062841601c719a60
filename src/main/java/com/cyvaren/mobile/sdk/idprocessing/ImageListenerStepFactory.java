package com.cyvaren.mobile.sdk.idprocessing;

/**
 * Creates a new ImageListenerStep per get() from the host provider.
 */
public final class ImageListenerStepFactory implements e.a.a_2 {
  private final e.a.a_2<ImageListenerStep.ImageListenerHost> hostProvider;

  public ImageListenerStepFactory(e.a.a_2<ImageListenerStep.ImageListenerHost> hostProvider) {
    this.hostProvider = hostProvider;
  }

  public static ImageListenerStepFactory create(e.a.a_2<ImageListenerStep.ImageListenerHost> hostProvider) {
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
