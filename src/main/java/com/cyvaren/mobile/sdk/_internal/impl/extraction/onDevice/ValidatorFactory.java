/*
 * Supplies a MultiValidationEngineFactory that OnDeviceModule.provideMultiValidationEngineFactory
 * builds from a ValidatorInput drawn from inputProvider, following the same shape as the
 * classifier factory but for validation engines.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.MultiValidationEngineFactory;
import com.cyvaren.mobile.sdk._internal.impl.extraction.ValidatorInput;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ValidatorFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<ValidatorInput> inputProvider;
  
  public ValidatorFactory(OnDeviceModule module, Provider<ValidatorInput> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }
  
  public static ValidatorFactory create(OnDeviceModule module, Provider<ValidatorInput> inputProvider) {
    return new ValidatorFactory(module, inputProvider);
  }
  
  /**
   * The module's return value is checked for null and passed back unchanged; a null causes
   * NullPointerException with the quoted message.
   */
  public static MultiValidationEngineFactory provideMultiValidationEngineFactory(OnDeviceModule module, ValidatorInput input) {
    MultiValidationEngineFactory result = module.provideMultiValidationEngineFactory(input);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  /**
   * A fresh input is pulled and the module is called again every time; the class holds no engine
   * factory itself.
   */
  public MultiValidationEngineFactory getMultiValidationEngineFactory() {
    return provideMultiValidationEngineFactory(this.module, this.inputProvider.get());
  }
  
  @Override
  public Object get() {
    return getMultiValidationEngineFactory();
  }
}
