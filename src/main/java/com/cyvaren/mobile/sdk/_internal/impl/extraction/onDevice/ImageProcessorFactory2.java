/*
 * Builds a PathJoiner by passing an ImagePerfectionProfile, fetched from profileProvider, to
 * OnDeviceModule.providePathJoiner, and refuses a null result.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.imaging.ImagePerfectionProfile;
import com.cyvaren.mobile.sdk.b.PathJoiner;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageProcessorFactory2 implements Provider {
  private final OnDeviceModule module;
  private final Provider<ImagePerfectionProfile> profileProvider;
  
  public ImageProcessorFactory2(OnDeviceModule module, Provider<ImagePerfectionProfile> profileProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
  }
  
  public static ImageProcessorFactory2 create(OnDeviceModule module, Provider<ImagePerfectionProfile> profileProvider) {
    return new ImageProcessorFactory2(module, profileProvider);
  }
  
  /**
   * The module's result passes through unchanged unless it is null, in which case
   * NullPointerException is thrown with the quoted message.
   */
  public static PathJoiner providePathJoiner(OnDeviceModule module, ImagePerfectionProfile profile) {
    PathJoiner result = module.providePathJoiner(profile);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  /**
   * Looks up the profile again on each call; this class stores no PathJoiner.
   */
  public PathJoiner getPathJoiner() {
    return providePathJoiner(this.module, this.profileProvider.get());
  }
  
  @Override
  public Object get() {
    return getPathJoiner();
  }
}
