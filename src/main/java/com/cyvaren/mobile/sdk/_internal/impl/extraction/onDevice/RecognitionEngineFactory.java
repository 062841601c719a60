/*
 * Supplies a RecognitionEngine by passing a RecognitionEngineConfig and a CoreRecognitionEngine to
 * OnDeviceModule.provideRecognitionEngine. The instance path pulls both from its providers on
 * every get(). The static method accepts them already resolved. A null engine from the module
 * makes either path throw NullPointerException, so injected sites never receive null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.config.RecognitionEngineConfig;
import com.cyvaren.mobile.sdk.core.CoreRecognitionEngine;
import com.cyvaren.mobile.sdk.engine.RecognitionEngine;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecognitionEngineFactory
  implements Provider
{
  private final OnDeviceModule module;
  private final Provider<RecognitionEngineConfig> configSource;
  /**
   * Supplies the CoreRecognitionEngine passed second, which the module uses to build the returned
   * RecognitionEngine.
   */
  private final Provider<CoreRecognitionEngine> engineSource;
  
  public RecognitionEngineFactory(OnDeviceModule module, Provider<RecognitionEngineConfig> configSource, Provider<CoreRecognitionEngine> engineSource)
  {
    this.module = module;
    this.configSource = configSource;
    this.engineSource = engineSource;
  }
  
  /**
   * Despite its name, this returns the module's RecognitionEngine for resolved inputs, under the
   * same null guard as provideInstance.
   */
  public static RecognitionEngine providePlugins(OnDeviceModule module, RecognitionEngineConfig config, CoreRecognitionEngine engine)
  {
    RecognitionEngine recognitionEngine = module.provideRecognitionEngine(config, engine);
    Preconditions.checkNotNull(recognitionEngine, "Cannot return null from a non-@Nullable @Provides method");
    return recognitionEngine;
  }
  
  public static RecognitionEngineFactory create(OnDeviceModule module, Provider<RecognitionEngineConfig> configSource, Provider<CoreRecognitionEngine> engineSource)
  {
    return new RecognitionEngineFactory(module, configSource, engineSource);
  }
  
  @Override
  public Object get()
  {
    // The raw Provider interface yields Object. provideInstance returns the typed
    // RecognitionEngine.
    return provideInstance();
  }
  
  public RecognitionEngine provideInstance()
  {
    // The config provider is queried before the engine provider. Results are not kept, so each
    // call reaches the module again.
    RecognitionEngine recognitionEngine = module.provideRecognitionEngine(configSource.get(), engineSource.get());
    Preconditions.checkNotNull(recognitionEngine, "Cannot return null from a non-@Nullable @Provides method");
    return recognitionEngine;
  }
}
