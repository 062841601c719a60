/*
 * Wraps a CaptureCallbackImpl as a Capture via SdkModule.provideCaptureCallback and rejects null.
 * provideCapture() and get() fetch the callback from the provider on each call, whereas
 * proxyProvideCapture takes one already built.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk.assist.CaptureCallbackImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CaptureFactory implements Provider {
   private final SdkModule module;
   private final Provider<CaptureCallbackImpl> provider;

   public CaptureFactory(SdkModule module, Provider<CaptureCallbackImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static Capture proxyProvideCapture(SdkModule module, CaptureCallbackImpl callback) {
      // Throws NullPointerException with the quoted message if the module returns null.
      return Preconditions.checkNotNull(module.provideCaptureCallback(callback), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static CaptureFactory create(SdkModule module, Provider<CaptureCallbackImpl> provider) {
      return new CaptureFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideCapture();
   }

   public Capture provideCapture() {
      // Each call asks the provider again, so repeated calls may wrap different callbacks unless
      // the provider returns a single instance.
      return Preconditions.checkNotNull(this.module.provideCaptureCallback(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }
}
