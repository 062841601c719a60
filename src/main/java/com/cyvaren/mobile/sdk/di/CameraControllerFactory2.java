/*
 * Supplies a CameraFrameSource by passing a DeviceCameraProvider, CameraConfig and
 * IVideoResourceProvider to SdkModule.provideCameraSource, and rejects null. The instance path
 * pulls all three from their providers on each call; the static proxy takes them ready-made.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.IVideoResourceProvider;
import com.cyvaren.mobile.sdk._internal.impl.camera.CameraConfig;
import com.cyvaren.mobile.sdk._internal.impl.camera.DeviceCameraProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CameraControllerFactory2 implements Provider {
   private final SdkModule module;
   /**
    * One provider per argument of provideCameraSource, read in the same order as its parameters.
    */
   private final Provider<DeviceCameraProvider> cameraProvider;
   private final Provider<CameraConfig> cameraConfigProvider;
   private final Provider<IVideoResourceProvider> resourceProvider;

   public CameraControllerFactory2(SdkModule module, Provider<DeviceCameraProvider> cameraProvider, Provider<CameraConfig> cameraConfigProvider, Provider<IVideoResourceProvider> resourceProvider) {
      this.module = module;
      this.cameraProvider = cameraProvider;
      this.cameraConfigProvider = cameraConfigProvider;
      this.resourceProvider = resourceProvider;
   }

   public static CameraFrameSource proxyProvideCameraController(SdkModule module, DeviceCameraProvider camera, CameraConfig cameraConfig, IVideoResourceProvider resources) {
      // Arguments reach the module unchanged; if it returns null, checkNotNull throws
      // NullPointerException with the quoted message instead of handing null on.
      return Preconditions.checkNotNull(module.provideCameraSource(camera, cameraConfig, resources), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static CameraControllerFactory2 create(SdkModule module, Provider<DeviceCameraProvider> cameraProvider, Provider<CameraConfig> cameraConfigProvider, Provider<IVideoResourceProvider> resourceProvider) {
      return new CameraControllerFactory2(module, cameraProvider, cameraConfigProvider, resourceProvider);
   }

   @Override
   public Object get() {
      // Because Provider is used raw, callers receive Object and must cast to CameraFrameSource.
      return this.provideCameraController();
   }

   public CameraFrameSource provideCameraController() {
      // The three get() calls run left to right (camera, config, resources) every time, so each
      // call may obtain new objects unless those providers return the same ones.
      return Preconditions.checkNotNull(this.module.provideCameraSource(this.cameraProvider.get(), this.cameraConfigProvider.get(), this.resourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }
}
