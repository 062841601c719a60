/*
 * Produces an IdField from a ScanInput through OnDeviceModule.provideIdField. The instance
 * resolves the input from its provider each time. The static method takes one directly. A null
 * IdField from the module throws NullPointerException on either path.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdField;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdFieldFactory
  implements Provider
{
  private final OnDeviceModule module;
  private final Provider<ScanInput> inputSource;
  
  public IdFieldFactory(OnDeviceModule module, Provider<ScanInput> inputSource)
  {
    this.module = module;
    this.inputSource = inputSource;
  }
  
  /**
   * Same call and null guard as provideInstance, without going through the provider.
   */
  public static IdField provideIdField(OnDeviceModule module, ScanInput scanInput)
  {
    IdField idField = module.provideIdField(scanInput);
    Preconditions.checkNotNull(idField, "Cannot return null from a non-@Nullable @Provides method");
    return idField;
  }
  
  public static IdFieldFactory create(OnDeviceModule module, Provider<ScanInput> inputSource)
  {
    return new IdFieldFactory(module, inputSource);
  }
  
  @Override
  public Object get()
  {
    return provideInstance();
  }
  
  public IdField provideInstance()
  {
    // Each call fetches a fresh ScanInput from the provider and does not keep the resulting
    // IdField.
    IdField idField = module.provideIdField(inputSource.get());
    Preconditions.checkNotNull(idField, "Cannot return null from a non-@Nullable @Provides method");
    return idField;
  }
}
