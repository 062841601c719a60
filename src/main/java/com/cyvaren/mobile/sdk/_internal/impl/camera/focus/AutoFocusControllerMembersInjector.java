/*
 * Assigns the camera field of AutoFocusController, either from a given CameraSource or from a
 * provider queried on every injection.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import com.cyvaren.mobile.sdk._internal.camera.CameraSource;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AutoFocusControllerMembersInjector implements MembersInjector<AutoFocusController> {

  private final Provider<CameraSource> cameraProvider;

  public AutoFocusControllerMembersInjector(Provider<CameraSource> cameraProvider) {
    this.cameraProvider = cameraProvider;
  }
  
  /**
   * Static form used by AutoFocusControllerFactory; it replaces any camera already set.
   */
  public static void injectCamera(AutoFocusController target, CameraSource camera) {
    target.camera = camera;
  }

  public static MembersInjector<AutoFocusController> create(Provider<CameraSource> cameraProvider) {
    return new AutoFocusControllerMembersInjector(cameraProvider);
  }

  public void injectTarget(AutoFocusController instance) {
    injectCamera(instance, cameraProvider.get());
  }

  /**
   * Delegates through injectTarget, which calls cameraProvider.get() once per instance.
   */
  @Override
  public void injectMembers(AutoFocusController instance) {
    injectTarget(instance);
  }
}
