/*
 * Turns a CameraFrameSource into a CameraDelegate through SdkModule.provideCameraFrameSource and
 * fails fast on null. The instance path obtains the frame source from the injected provider on
 * each call; the static proxy accepts one directly.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraDelegate;
import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CameraDelegateFactory implements Provider {
   private final SdkModule module;
   private final Provider<CameraFrameSource> provider;

   public CameraDelegateFactory(SdkModule module, Provider<CameraFrameSource> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static CameraDelegate proxyProvideCameraDelegate(SdkModule module, CameraFrameSource frameSource) {
      // A null return throws NullPointerException with the quoted message rather than passing null
      // on to dependents.
      return Preconditions.checkNotNull(module.provideCameraFrameSource(frameSource), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static CameraDelegateFactory create(SdkModule module, Provider<CameraFrameSource> provider) {
      return new CameraDelegateFactory(module, provider);
   }

   @Override
   public Object get() {
      // Returns the same result as provideCameraDelegate(), typed as Object because Provider is
      // used raw.
      return this.provideCameraDelegate();
   }

   public CameraDelegate provideCameraDelegate() {
      return Preconditions.checkNotNull(this.module.provideCameraFrameSource(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }
}
