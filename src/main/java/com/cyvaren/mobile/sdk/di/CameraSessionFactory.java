/*
 * Exposes a CameraSourceImpl as a CameraSourceHolder through SdkModule.provideCameraSourceBase.
 * get() and resolveCameraSession read the implementation from the provider and pass it to the
 * module, while the static provideCameraSession accepts it directly; a null module result throws
 * NullPointerException with the shared message.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraSourceHolder;
import com.cyvaren.mobile.sdk._internal.impl.camera.CameraSourceImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CameraSessionFactory implements Provider {
  private final SdkModule module;

  /**
   * Consulted on every resolve call, not at construction, so the factory can be built before any
   * CameraSourceImpl exists.
   */
  private final Provider<CameraSourceImpl> provider;

  public CameraSessionFactory(SdkModule module, Provider<CameraSourceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CameraSessionFactory create(SdkModule module, Provider<CameraSourceImpl> provider) {
    return new CameraSessionFactory(module, provider);
  }

  public static CameraSourceHolder provideCameraSession(SdkModule module, CameraSourceImpl cameraSource) {
    return (CameraSourceHolder) Preconditions.checkNotNull(module.provideCameraSourceBase(cameraSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return resolveCameraSession();
  }

  public CameraSourceHolder resolveCameraSession() {
    return (CameraSourceHolder) Preconditions.checkNotNull(module.provideCameraSourceBase(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
