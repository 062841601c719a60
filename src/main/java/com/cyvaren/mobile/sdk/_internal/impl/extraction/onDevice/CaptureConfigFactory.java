/*
 * Produces a CaptureConfig for injection by passing the ImageClassificationEngine from its
 * provider into OnDeviceModule.provideCaptureConfig. The engine is fetched on every call, so the
 * config reflects whatever instance that provider yields at that moment. No state is kept beyond
 * the two constructor references.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.capture.CaptureConfig;
import com.cyvaren.mobile.sdk.classification.ImageClassificationEngine;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CaptureConfigFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<ImageClassificationEngine> classificationEngineProvider;

  public CaptureConfigFactory(OnDeviceModule module, Provider<ImageClassificationEngine> classificationEngineProvider) {
    this.module = module;
    this.classificationEngineProvider = classificationEngineProvider;
  }

  @Override
  public Object get() {
    return provideCaptureConfig();
  }

  public CaptureConfig provideCaptureConfig() {
    // The engine provider is resolved before the module runs. If resolving it throws, no config is
    // built.
    CaptureConfig result = module.provideCaptureConfig(classificationEngineProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static CaptureConfigFactory create(OnDeviceModule module, Provider<ImageClassificationEngine> classificationEngineProvider) {
    return new CaptureConfigFactory(module, classificationEngineProvider);
  }

  /**
   * Static path for callers that already hold an engine. A null module result throws
   * NullPointerException here as well.
   */
  public static CaptureConfig provideWithClassificationEngine(OnDeviceModule instance, ImageClassificationEngine engine) {
    CaptureConfig result = instance.provideCaptureConfig(engine);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
