/*
 * Obtains an ImageProcessorProvider from OnDeviceModule.provideImageProcessorProvider, using an
 * ExtractorInput read from inputProvider each time one is requested.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.ImageProcessorProvider;
import com.cyvaren.mobile.sdk._internal.impl.extraction.ExtractorInput;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExtractorFactory2 implements Provider {
  private final OnDeviceModule module;
  private final Provider<ExtractorInput> inputProvider;
  
  public ExtractorFactory2(OnDeviceModule module, Provider<ExtractorInput> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }
  
  public static ExtractorFactory2 create(OnDeviceModule module, Provider<ExtractorInput> inputProvider) {
    return new ExtractorFactory2(module, inputProvider);
  }
  
  /**
   * Passes the input straight to the module and returns the result only if it is non-null; a null
   * raises NullPointerException with the given message.
   */
  public static ImageProcessorProvider provideImageProcessorProvider(OnDeviceModule module, ExtractorInput input) {
    ImageProcessorProvider result = module.provideImageProcessorProvider(input);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public ImageProcessorProvider getImageProcessorProvider() {
    return provideImageProcessorProvider(this.module, this.inputProvider.get());
  }
  
  /**
   * Untyped because of the raw Provider; getImageProcessorProvider returns the same value with its
   * real type.
   */
  @Override
  public Object get() {
    return getImageProcessorProvider();
  }
}
