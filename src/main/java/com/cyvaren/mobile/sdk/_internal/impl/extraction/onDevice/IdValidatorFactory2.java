/*
 * Supplies an IdDocumentFieldExtractor by passing an IdDocumentExtractionEngine and a base
 * IdDocumentFieldExtractor to OnDeviceModule.provideIdDocumentFieldExtractor. An instance resolves
 * both through its providers each time get() runs. The static method receives them ready-made.
 * Both paths reject a null module result with a NullPointerException carrying a fixed message.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor;
import com.cyvaren.mobile.sdk.ondevice.IdDocumentExtractionEngine;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdValidatorFactory2
  implements Provider
{
  private final OnDeviceModule module;
  /**
   * Holds the extraction engine provider, whose value is the module's first argument. The field
   * name does not describe it.
   */
  private final Provider<IdDocumentExtractionEngine> configSource;
  /**
   * Supplies the base IdDocumentFieldExtractor passed second to the module.
   */
  private final Provider<IdDocumentFieldExtractor> validatorSource;
  
  public IdValidatorFactory2(OnDeviceModule module, Provider<IdDocumentExtractionEngine> configSource, Provider<IdDocumentFieldExtractor> validatorSource)
  {
    this.module = module;
    this.configSource = configSource;
    this.validatorSource = validatorSource;
  }
  
  /**
   * For callers that already hold the engine and base extractor. The null check is identical to
   * provideInstance.
   */
  public static IdDocumentFieldExtractor provideIdDocumentFieldExtractor(OnDeviceModule module, IdDocumentExtractionEngine extractionEngine, IdDocumentFieldExtractor fieldExtractor)
  {
    IdDocumentFieldExtractor result = module.provideIdDocumentFieldExtractor(extractionEngine, fieldExtractor);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public static IdValidatorFactory2 create(OnDeviceModule module, Provider<IdDocumentExtractionEngine> configSource, Provider<IdDocumentFieldExtractor> validatorSource)
  {
    return new IdValidatorFactory2(module, configSource, validatorSource);
  }
  
  @Override
  public Object get()
  {
    return provideInstance();
  }
  
  public IdDocumentFieldExtractor provideInstance()
  {
    // The engine is resolved before the base extractor. No instance is stored, so each call yields
    // whatever the module returns then.
    IdDocumentFieldExtractor result = module.provideIdDocumentFieldExtractor(configSource.get(), validatorSource.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
