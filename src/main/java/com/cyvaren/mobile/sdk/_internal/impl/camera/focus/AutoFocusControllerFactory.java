/*
 * Builds AutoFocusController instances for injection. Each takes the bus for its constructor from
 * one provider, and camera is assigned afterwards from another through
 * AutoFocusControllerMembersInjector.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.camera.CameraSource;

import javax.inject.Provider;

public final class AutoFocusControllerFactory implements Provider<AutoFocusController> {

  private final Provider<IBus> busProvider;

  private final Provider<CameraSource> cameraProvider;

  public AutoFocusControllerFactory(
      Provider<IBus> busProvider,
      Provider<CameraSource> cameraProvider) {
    this.busProvider = busProvider;
    this.cameraProvider = cameraProvider;
  }
  
  /**
   * Leaves camera unset, so the caller must assign it before the controller is started.
   */
  public static AutoFocusController createController(IBus bus) {
    return new AutoFocusController(bus);
  }
  
  public static AutoFocusControllerFactory create(
      Provider<IBus> busProvider,
      Provider<CameraSource> cameraProvider) {
    return new AutoFocusControllerFactory(busProvider, cameraProvider);
  }

  @Override
  public AutoFocusController get() {
    return newInjectedController();
  }

  /**
   * Each call asks both providers again, so whether the bus and camera are shared depends on how
   * the providers scope them.
   */
  public AutoFocusController newInjectedController() {
    AutoFocusController instance = new AutoFocusController(busProvider.get());
    AutoFocusControllerMembersInjector.injectCamera(instance, cameraProvider.get());
    return instance;
  }
}
