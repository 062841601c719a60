/*
 * Supplies an IdDocumentUpdater by passing an IdDocumentValidationEngine and a base
 * IdDocumentUpdater to OnDeviceModule.provideIdDocumentUpdater. The instance path resolves both
 * through its providers on every get(). The static path receives them as arguments. A null
 * returned by the module raises a NullPointerException on either path.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater;
import com.cyvaren.mobile.sdk.ondevice.IdDocumentValidationEngine;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdResultFactory
  implements Provider
{
  private final OnDeviceModule module;
  /**
   * Holds the validation engine provider, not a config, despite the field name. Its value is the
   * module's first argument.
   */
  private final Provider<IdDocumentValidationEngine> configSource;
  /**
   * Supplies the base IdDocumentUpdater used as the module's second argument.
   */
  private final Provider<IdDocumentUpdater> resultSource;
  
  public IdResultFactory(OnDeviceModule module, Provider<IdDocumentValidationEngine> configSource, Provider<IdDocumentUpdater> resultSource)
  {
    this.module = module;
    this.configSource = configSource;
    this.resultSource = resultSource;
  }
  
  /**
   * Static counterpart of provideInstance for resolved inputs, with the same null guard.
   */
  public static IdDocumentUpdater provideIdDocumentUpdater(OnDeviceModule module, IdDocumentValidationEngine validationEngine, IdDocumentUpdater documentUpdater)
  {
    IdDocumentUpdater result = module.provideIdDocumentUpdater(validationEngine, documentUpdater);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public static IdResultFactory create(OnDeviceModule module, Provider<IdDocumentValidationEngine> configSource, Provider<IdDocumentUpdater> resultSource)
  {
    return new IdResultFactory(module, configSource, resultSource);
  }
  
  @Override
  public Object get()
  {
    return provideInstance();
  }
  
  public IdDocumentUpdater provideInstance()
  {
    // The validation engine is obtained before the updater. Results are not cached, so each call
    // reaches the module again.
    IdDocumentUpdater result = module.provideIdDocumentUpdater(configSource.get(), resultSource.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
