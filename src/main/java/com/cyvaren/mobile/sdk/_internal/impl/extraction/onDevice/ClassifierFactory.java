/*
 * Supplies a MultiExtractionEngineFactory that OnDeviceModule.provideMultiExtractionEngineFactory
 * makes from one ClassifierInput taken from inputProvider. The static method lets a caller that
 * already holds the module and the input skip the factory instance, and either path rejects a null
 * module result.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.MultiExtractionEngineFactory;
import com.cyvaren.mobile.sdk._internal.impl.extraction.ClassifierInput;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClassifierFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<ClassifierInput> inputProvider;
  
  public ClassifierFactory(OnDeviceModule module, Provider<ClassifierInput> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }
  
  public static ClassifierFactory create(OnDeviceModule module, Provider<ClassifierInput> inputProvider) {
    return new ClassifierFactory(module, inputProvider);
  }
  
  public static MultiExtractionEngineFactory provideMultiExtractionEngineFactory(OnDeviceModule module, ClassifierInput input) {
    MultiExtractionEngineFactory result = module.provideMultiExtractionEngineFactory(input);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  /**
   * Each call draws a fresh input from inputProvider and calls the module again, since nothing is
   * kept between calls.
   */
  public MultiExtractionEngineFactory getMultiExtractionEngineFactory() {
    return provideMultiExtractionEngineFactory(this.module, this.inputProvider.get());
  }
  
  @Override
  public Object get() {
    return getMultiExtractionEngineFactory();
  }
}
