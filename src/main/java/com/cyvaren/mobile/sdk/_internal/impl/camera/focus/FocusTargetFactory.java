/*
 * Provides ManualFocus instances: it constructs each with a bus, then fills its _bus and camera
 * fields through FocusTargetMembersInjector.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.camera.CameraSource;

import javax.inject.Provider;

public final class FocusTargetFactory implements Provider<ManualFocus> {

  private final Provider<IBus> busProvider;

  private final Provider<CameraSource> cameraProvider;

  public FocusTargetFactory(
      Provider<IBus> busProvider,
      Provider<CameraSource> cameraProvider) {
    this.busProvider = busProvider;
    this.cameraProvider = cameraProvider;
  }
  
  /**
   * Skips field injection, so neither injectBus nor injectCamera runs on the result.
   */
  public static ManualFocus createFocusTarget(IBus bus) {
    return new ManualFocus(bus);
  }

  public static FocusTargetFactory create(
      Provider<IBus> busProvider,
      Provider<CameraSource> cameraProvider) {
    return new FocusTargetFactory(busProvider, cameraProvider);
  }

  @Override
  public ManualFocus get() {
    return newInjectedFocusTarget();
  }

  public ManualFocus newInjectedFocusTarget() {
    ManualFocus instance = new ManualFocus(busProvider.get());
    // injectBus assigns _bus from a second busProvider.get() call, so the instance ends with
    // whichever bus that call returns.
    FocusTargetMembersInjector.injectBus(instance, busProvider.get());
    FocusTargetMembersInjector.injectCamera(instance, cameraProvider.get());
    return instance;
  }
}
