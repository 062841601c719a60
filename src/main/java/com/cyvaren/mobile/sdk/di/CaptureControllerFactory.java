/*
 * Yields a PermissionChecker by passing an SdkVersionSourceA and an SdkVersionSourceB to
 * SdkModule.provideSdkVersionSource. The instance resolve pulls both inputs from their providers
 * each time, while the static provideCaptureController takes them as arguments. A null result from
 * the module throws NullPointerException.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk.ai.PermissionChecker;
import com.cyvaren.mobile.sdk.legacy.SdkVersionSourceB;
import com.cyvaren.mobile.sdk.marshmallow.SdkVersionSourceA;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CaptureControllerFactory implements Provider {
  private final SdkModule module;

  private final Provider<SdkVersionSourceA> firstProvider;

  private final Provider<SdkVersionSourceB> secondProvider;

  public CaptureControllerFactory(SdkModule module, Provider<SdkVersionSourceA> firstProvider,
      Provider<SdkVersionSourceB> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static CaptureControllerFactory create(SdkModule module, Provider<SdkVersionSourceA> firstProvider,
      Provider<SdkVersionSourceB> secondProvider) {
    return new CaptureControllerFactory(module, firstProvider, secondProvider);
  }

  public static PermissionChecker provideCaptureController(SdkModule module, SdkVersionSourceA first,
      SdkVersionSourceB second) {
    return (PermissionChecker) Preconditions.checkNotNull(module.provideSdkVersionSource(first, second), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return resolveCaptureController();
  }

  public PermissionChecker resolveCaptureController() {
    // Both providers are queried on every call, firstProvider before secondProvider, whatever the
    // module then does with them, so any cost or failure in building either input is paid each
    // time.
    return (PermissionChecker) Preconditions.checkNotNull(module.provideSdkVersionSource(firstProvider.get(), secondProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
