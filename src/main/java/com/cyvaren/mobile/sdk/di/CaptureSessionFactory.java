/*
 * Exposes a CaptureHandlerImpl as a CaptureHandler via SdkModule.provideCaptureHandler. The
 * provider is read on each resolve and its value forwarded to the module; the static
 * provideCaptureSession skips the provider for callers holding a handler. Any null returned by the
 * module is turned into a NullPointerException carrying the shared message.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.capture.CaptureHandler;
import com.cyvaren.mobile.sdk.assist.CaptureHandlerImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CaptureSessionFactory implements Provider {
  private final SdkModule module;

  private final Provider<CaptureHandlerImpl> provider;

  public CaptureSessionFactory(SdkModule module, Provider<CaptureHandlerImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CaptureSessionFactory create(SdkModule module, Provider<CaptureHandlerImpl> provider) {
    return new CaptureSessionFactory(module, provider);
  }

  public static CaptureHandler provideCaptureSession(SdkModule module, CaptureHandlerImpl handler) {
    return (CaptureHandler) Preconditions.checkNotNull(module.provideCaptureHandler(handler), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    // Same value as resolveCaptureSession, typed Object to satisfy the raw Provider interface.
    return resolveCaptureSession();
  }

  public CaptureHandler resolveCaptureSession() {
    return (CaptureHandler) Preconditions.checkNotNull(module.provideCaptureHandler(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
