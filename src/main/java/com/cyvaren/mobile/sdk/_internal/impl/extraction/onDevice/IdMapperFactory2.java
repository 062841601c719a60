/*
 * Supplies an IdDocumentFactory by passing an IdDocumentFactoryConfig and a base IdDocumentFactory
 * to OnDeviceModule.provideIdDocumentFactory. An instance resolves both from its providers
 * whenever get() is called. The static method accepts them already resolved. Both paths convert a
 * null module result into a NullPointerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory;
import com.cyvaren.mobile.sdk.config.IdDocumentFactoryConfig;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdMapperFactory2
  implements Provider
{
  private final OnDeviceModule module;
  private final Provider<IdDocumentFactoryConfig> configSource;
  /**
   * Supplies the IdDocumentFactory passed as the module's second argument.
   */
  private final Provider<IdDocumentFactory> mapperSource;
  
  public IdMapperFactory2(OnDeviceModule module, Provider<IdDocumentFactoryConfig> configSource, Provider<IdDocumentFactory> mapperSource)
  {
    this.module = module;
    this.configSource = configSource;
    this.mapperSource = mapperSource;
  }
  
  /**
   * Static route for resolved inputs. It shares the null check with provideInstance.
   */
  public static IdDocumentFactory provideIdDocumentFactory(OnDeviceModule module, IdDocumentFactoryConfig config, IdDocumentFactory documentFactory)
  {
    IdDocumentFactory result = module.provideIdDocumentFactory(config, documentFactory);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public static IdMapperFactory2 create(OnDeviceModule module, Provider<IdDocumentFactoryConfig> configSource, Provider<IdDocumentFactory> mapperSource)
  {
    return new IdMapperFactory2(module, configSource, mapperSource);
  }
  
  @Override
  public Object get()
  {
    // Raw Provider signature, so the result is typed Object here.
    return provideInstance();
  }
  
  public IdDocumentFactory provideInstance()
  {
    // The config is resolved before the base factory. Nothing is cached, so repeated calls consult
    // the module each time.
    IdDocumentFactory result = module.provideIdDocumentFactory(configSource.get(), mapperSource.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
