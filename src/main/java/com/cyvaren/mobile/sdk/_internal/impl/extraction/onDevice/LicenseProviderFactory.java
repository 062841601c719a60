/*
 * Supplies an ExtractionResult by passing the ImageReleaseRule from an upstream Provider to
 * OnDeviceModule.provideImageRelease, and rejects a null return.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.idprocessing.ImageReleaseRule;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LicenseProviderFactory implements Provider<ExtractionResult> {
  private final OnDeviceModule module;

  /**
   * Holds the source of the ImageReleaseRule, the only input the module call receives.
   */
  private final Provider<ImageReleaseRule> licenseProvider;

  public LicenseProviderFactory(OnDeviceModule module,
      Provider<ImageReleaseRule> licenseProvider) {
    this.module = module;
    this.licenseProvider = licenseProvider;
  }

  @Override 
  public ExtractionResult get() {
    return provideInstance();
  }

  public static ExtractionResult provide(OnDeviceModule module,
      ImageReleaseRule license) {
    // Throws NullPointerException with this message if provideImageRelease returns null.
    return Preconditions.checkNotNull(module.provideImageRelease( license), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LicenseProviderFactory create(OnDeviceModule module,
      Provider<ImageReleaseRule> licenseProvider) {
    return new LicenseProviderFactory(module, licenseProvider);
  }

  public ExtractionResult provideInstance() {
    // Resolves the rule afresh from its provider on every get(), and keeps no result.
    return provide(module,  licenseProvider.get());
  }
}
