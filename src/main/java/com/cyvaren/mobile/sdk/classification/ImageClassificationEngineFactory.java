/*
 * Builds ImageClassificationEngine instances for injection; the engine's constructor is
 * package-private, and this factory shares its package. getEngine takes a ModelLoader from the
 * provider on each call, while newInstance wraps a loader the caller already has.
 */
package com.cyvaren.mobile.sdk.classification;

import com.cyvaren.mobile.sdk.classifier.ModelLoader;
import javax.inject.Provider;

public final class ImageClassificationEngineFactory implements Provider {
  private final Provider<ModelLoader> classifierLoaderProvider;

  public ImageClassificationEngineFactory(Provider<ModelLoader> classifierLoaderProvider) {
    this.classifierLoaderProvider = classifierLoaderProvider;
  }

  public static ImageClassificationEngineFactory create(
      Provider<ModelLoader> classifierLoaderProvider) {
    return new ImageClassificationEngineFactory(classifierLoaderProvider);
  }

  public static ImageClassificationEngine newInstance(ModelLoader classifierLoader) {
    return new ImageClassificationEngine(classifierLoader);
  }

  @Override
  public Object get() {
    return getEngine();
  }

  public ImageClassificationEngine getEngine() {
    return new ImageClassificationEngine(classifierLoaderProvider.get());
  }
}
