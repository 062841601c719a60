/*
 * Builds ClassifierLoader instances for injection. Each loader gets a CacheFileLocator resolved
 * once, when the loader is built. It receives the ImageClassifier provider itself rather than a
 * classifier, so a classifier is obtained per getClassifier call instead of being fixed for the
 * loader's lifetime.
 */
package com.cyvaren.mobile.sdk.classification;

import com.cyvaren.android.abc.image_classification.ImageClassifier;
import com.cyvaren.mobile.sdk.b.CacheFileLocator;
import javax.inject.Provider;

public final class ClassifierLoaderFactory implements Provider {
  private final Provider<CacheFileLocator> fileResolverProvider;

  private final Provider<ImageClassifier> classifierProvider;

  public ClassifierLoaderFactory(
      Provider<CacheFileLocator> fileResolverProvider,
      Provider<ImageClassifier> classifierProvider) {
    this.fileResolverProvider = fileResolverProvider;
    this.classifierProvider = classifierProvider;
  }

  @Override
  public Object get() {
    return getLoader();
  }

  public ClassifierLoader getLoader() {
    return new ClassifierLoader(fileResolverProvider.get(), classifierProvider);
  }

  public static ClassifierLoaderFactory create(
      Provider<CacheFileLocator> fileResolverProvider,
      Provider<ImageClassifier> classifierProvider) {
    return new ClassifierLoaderFactory(fileResolverProvider, classifierProvider);
  }
}
