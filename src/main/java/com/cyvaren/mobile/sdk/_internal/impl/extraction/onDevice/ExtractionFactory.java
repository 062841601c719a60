/*
 * Exposes an ImageProfileProvider for injection by passing the ImageProfileProviderImpl from its
 * single provider to OnDeviceModule.provideImageProfileProvider. The static method does the same
 * with an implementation already in hand. Both paths throw NullPointerException if the module
 * returns null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider;
import com.cyvaren.mobile.sdk._internal.impl.extraction.ImageProfileProviderImpl;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExtractionFactory
  implements Provider
{
  private final OnDeviceModule module;
  /**
   * Queried once per provideInstance call, so any reuse of the implementation depends on how this
   * provider is scoped.
   */
  private final Provider<ImageProfileProviderImpl> extractionSource;
  
  public ExtractionFactory(OnDeviceModule module, Provider<ImageProfileProviderImpl> extractionSource)
  {
    this.module = module;
    this.extractionSource = extractionSource;
  }
  
  public static ExtractionFactory create(OnDeviceModule module, Provider<ImageProfileProviderImpl> extractionSource)
  {
    return new ExtractionFactory(module, extractionSource);
  }
  
  public static ImageProfileProvider provideExtraction(OnDeviceModule module, ImageProfileProviderImpl profileProvider)
  {
    ImageProfileProvider result = module.provideImageProfileProvider(profileProvider);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  @Override
  public Object get()
  {
    // The raw Provider interface returns Object. provideInstance gives the typed
    // ImageProfileProvider.
    return provideInstance();
  }
  
  public ImageProfileProvider provideInstance()
  {
    // No caching here: each call re-resolves the implementation and asks the module again.
    ImageProfileProvider result = module.provideImageProfileProvider(extractionSource.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
