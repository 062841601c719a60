/*
 * Adapts the module's getIPassportDetector method to a Provider of IPassportDetector. get fetches
 * a PassportDetector from the wrapped provider and hands it to the module. If the module returns
 * null, a NullPointerException is thrown.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.kmc.ken.engines.IPassportDetector;
import com.cyvaren.kmc.ken.engines.PassportDetector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassportCaptureModule_GetIPassportDetectorFactory implements Provider<IPassportDetector> {
  private final PassportCaptureModule module;

  private final Provider<PassportDetector> detectorProvider;

  public PassportCaptureModule_GetIPassportDetectorFactory(PassportCaptureModule module, Provider<PassportDetector> detectorProvider) {
    this.module = module;
    this.detectorProvider = detectorProvider;
  }

  @Override
  public IPassportDetector get() {
    return Preconditions.checkNotNull(module.getIPassportDetector(detectorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lets a caller that already holds a PassportDetector skip the provider. The null check is the
   * same one get applies.
   */
  public static IPassportDetector proxyGetIPassportDetector(PassportCaptureModule instance, PassportDetector detector) {
    return Preconditions.checkNotNull(instance.getIPassportDetector(detector), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PassportCaptureModule_GetIPassportDetectorFactory create(PassportCaptureModule module, Provider<PassportDetector> detectorProvider) {
    return new PassportCaptureModule_GetIPassportDetectorFactory(module, detectorProvider);
  }
}
