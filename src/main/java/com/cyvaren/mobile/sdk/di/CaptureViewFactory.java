/*
 * Adapts an ImageCaptureView into a CaptureViewController through
 * SdkModule.provideImageCaptureView and refuses a null result. The view comes from the injected
 * provider on each instance call, or is passed straight in through the static proxy.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.mobile.sdk._internal.camera.CaptureViewController;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CaptureViewFactory implements Provider {
   private final SdkModule module;
   private final Provider<ImageCaptureView> provider;

   public CaptureViewFactory(SdkModule module, Provider<ImageCaptureView> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static CaptureViewController proxyProvideCaptureViewController(SdkModule module, ImageCaptureView view) {
      // checkNotNull throws NullPointerException with the quoted message when the module yields
      // null.
      return Preconditions.checkNotNull(module.provideImageCaptureView(view), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static CaptureViewFactory create(SdkModule module, Provider<ImageCaptureView> provider) {
      return new CaptureViewFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideCaptureViewController();
   }

   public CaptureViewController provideCaptureViewController() {
      // The provider is read first and the module runs second; an exception from either propagates
      // unchanged.
      return Preconditions.checkNotNull(this.module.provideImageCaptureView(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }
}
