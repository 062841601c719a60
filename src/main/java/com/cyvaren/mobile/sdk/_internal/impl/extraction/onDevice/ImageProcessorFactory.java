/*
 * Provides an ImageProcessor by handing a ClassifierLoader to
 * OnDeviceModule.provideImageProcessor. The instance resolves the loader from its provider on each
 * get(). The static method takes a loader directly. On both paths a null ImageProcessor from the
 * module becomes a NullPointerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.capture.ImageProcessor;
import com.cyvaren.mobile.sdk.classification.ClassifierLoader;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageProcessorFactory
  implements Provider
{
  private final OnDeviceModule module;
  /**
   * Supplies the ClassifierLoader, the only input the module needs.
   */
  private final Provider<ClassifierLoader> processorSource;
  
  public ImageProcessorFactory(OnDeviceModule module, Provider<ClassifierLoader> processorSource)
  {
    this.module = module;
    this.processorSource = processorSource;
  }
  
  public static ImageProcessorFactory create(OnDeviceModule module, Provider<ClassifierLoader> processorSource)
  {
    return new ImageProcessorFactory(module, processorSource);
  }
  
  /**
   * Static entry for a loader already in hand, null-checked the same way.
   */
  public static ImageProcessor provideImageProcessor(OnDeviceModule module, ClassifierLoader classifierLoader)
  {
    ImageProcessor imageProcessor = module.provideImageProcessor(classifierLoader);
    Preconditions.checkNotNull(imageProcessor, "Cannot return null from a non-@Nullable @Provides method");
    return imageProcessor;
  }
  
  @Override
  public Object get()
  {
    return provideInstance();
  }
  
  public ImageProcessor provideInstance()
  {
    // The loader is resolved per call, and the ImageProcessor is not cached here.
    ImageProcessor imageProcessor = module.provideImageProcessor(processorSource.get());
    Preconditions.checkNotNull(imageProcessor, "Cannot return null from a non-@Nullable @Provides method");
    return imageProcessor;
  }
}
