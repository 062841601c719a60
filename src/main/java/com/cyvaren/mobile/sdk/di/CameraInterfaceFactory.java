/*
 * Produces CameraSettings2 by handing a SdkModule.PlatformSizeFactory to
 * SdkModule.provideCameraSettings. The instance form reads the size factory from its provider on
 * every resolve, while the static form takes one directly; both reject a null module result with a
 * NullPointerException.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraSettings2;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CameraInterfaceFactory implements Provider {
  private final SdkModule module;

  private final Provider<SdkModule.PlatformSizeFactory> cameraProvider;

  public CameraInterfaceFactory(SdkModule module, Provider<SdkModule.PlatformSizeFactory> cameraProvider) {
    this.module = module;
    this.cameraProvider = cameraProvider;
  }

  public static CameraInterfaceFactory create(SdkModule module, Provider<SdkModule.PlatformSizeFactory> cameraProvider) {
    return new CameraInterfaceFactory(module, cameraProvider);
  }

  public static CameraSettings2 provideCameraInterface(SdkModule module, SdkModule.PlatformSizeFactory sizeFactory) {
    return (CameraSettings2) Preconditions.checkNotNull(module.provideCameraSettings(sizeFactory), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return resolveCameraInterface();
  }

  /**
   * Nothing is cached here: two calls run provideCameraSettings twice, and whether they return the
   * same object is up to the module and the provider.
   */
  public CameraSettings2 resolveCameraInterface() {
    return (CameraSettings2) Preconditions.checkNotNull(module.provideCameraSettings(cameraProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
