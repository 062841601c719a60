/*
 * Assigns the _bus and camera fields of ManualFocus, either from given values or from two
 * providers queried on every injection.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.camera.CameraSource;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FocusTargetMembersInjector implements MembersInjector<ManualFocus> {

  private final Provider<IBus> busProvider;

  private final Provider<CameraSource> cameraProvider;

  public FocusTargetMembersInjector(
      Provider<IBus> busProvider,
      Provider<CameraSource> cameraProvider) {
    this.busProvider = busProvider;
    this.cameraProvider = cameraProvider;
  }
  
  /**
   * Static form that FocusTargetFactory calls after construction.
   */
  public static void injectBus(ManualFocus target, IBus _bus) {
    target._bus = _bus;
  }

  public static void injectCamera(ManualFocus target, CameraSource camera) {
    target.camera = camera;
  }

  public static MembersInjector<ManualFocus> create(
      Provider<IBus> busProvider,
      Provider<CameraSource> cameraProvider) {
    return new FocusTargetMembersInjector(busProvider, cameraProvider);
  }

  /**
   * Sets the bus first, then the camera; each call asks both providers again.
   */
  public void injectTarget(ManualFocus instance) {
    injectBus(instance, busProvider.get());
    injectCamera(instance, cameraProvider.get());
  }

  @Override
  public void injectMembers(ManualFocus instance) {
    injectTarget(instance);
  }
}
