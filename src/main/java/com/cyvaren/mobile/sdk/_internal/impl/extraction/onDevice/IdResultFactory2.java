/*
 * Produces an IdConfidenceCalculator from OnDeviceModule.provideIdConfidenceCalculator, given a
 * LevenshteinStringDistance taken from distanceProvider.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdConfidenceCalculator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdResultFactory2 implements Provider {
  private final OnDeviceModule module;
  /**
   * Read on every getIdConfidenceCalculator call, so which distance instance is used depends on
   * how this provider scopes its values.
   */
  private final Provider<LevenshteinStringDistance> distanceProvider;
  
  public IdResultFactory2(OnDeviceModule module, Provider<LevenshteinStringDistance> distanceProvider) {
    this.module = module;
    this.distanceProvider = distanceProvider;
  }
  
  public static IdResultFactory2 create(OnDeviceModule module, Provider<LevenshteinStringDistance> distanceProvider) {
    return new IdResultFactory2(module, distanceProvider);
  }
  
  /**
   * Static route for callers that already hold the module and the distance; it throws
   * NullPointerException if the module yields null.
   */
  public static IdConfidenceCalculator provideIdConfidenceCalculator(OnDeviceModule module, LevenshteinStringDistance distance) {
    IdConfidenceCalculator result = module.provideIdConfidenceCalculator(distance);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public IdConfidenceCalculator getIdConfidenceCalculator() {
    return provideIdConfidenceCalculator(this.module, this.distanceProvider.get());
  }
  
  /**
   * The Object return comes from the raw Provider interface; use getIdConfidenceCalculator for the
   * typed value.
   */
  @Override
  public Object get() {
    return getIdConfidenceCalculator();
  }
}
