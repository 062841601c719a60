/*
 * Builds a CameraSourceBase from two inputs, an ApiCameraSource and a VideoPlayerSource, by
 * passing both to SdkModule.provideVideoSource. Each resolve pulls a value from both providers on
 * every call, then rejects a null result from the module with a NullPointerException. The static
 * provideCameraController does the same for callers that already hold both sources.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraSourceBase;
import com.cyvaren.mobile.sdk._internal.impl.camera.ApiCameraSource;
import com.cyvaren.mobile.sdk._internal.impl.camera.VideoPlayerSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CameraControllerFactory implements Provider {
  private final SdkModule module;

  private final Provider<ApiCameraSource> cameraProvider;

  private final Provider<VideoPlayerSource> cameraControllerProvider;

  public CameraControllerFactory(SdkModule module, Provider<ApiCameraSource> cameraProvider,
      Provider<VideoPlayerSource> cameraControllerProvider) {
    this.module = module;
    this.cameraProvider = cameraProvider;
    this.cameraControllerProvider = cameraControllerProvider;
  }

  public static CameraSourceBase provideCameraController(SdkModule module, ApiCameraSource cameraSource,
      VideoPlayerSource videoSource) {
    return (CameraSourceBase) Preconditions.checkNotNull(module.provideVideoSource(cameraSource, videoSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CameraControllerFactory create(SdkModule module, Provider<ApiCameraSource> cameraProvider,
      Provider<VideoPlayerSource> cameraControllerProvider) {
    return new CameraControllerFactory(module, cameraProvider, cameraControllerProvider);
  }

  @Override
  public Object get() {
    return resolveCameraController();
  }

  public CameraSourceBase resolveCameraController() {
    // Java evaluates arguments left to right, so cameraProvider is asked before
    // cameraControllerProvider; if the first get() throws, the second is never called.
    return (CameraSourceBase) Preconditions.checkNotNull(module.provideVideoSource(cameraProvider.get(), cameraControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
