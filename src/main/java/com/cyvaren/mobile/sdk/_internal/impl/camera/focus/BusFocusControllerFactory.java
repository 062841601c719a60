/*
 * Provides BusFocusController instances, each built with the bus from busProvider.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import com.cyvaren.mobile.sdk._internal.IBus;

import javax.inject.Provider;

public final class BusFocusControllerFactory implements Provider<BusFocusController> {

  private final Provider<IBus> busProvider;

  public BusFocusControllerFactory(Provider<IBus> busProvider) {
    this.busProvider = busProvider;
  }

  public static BusFocusControllerFactory create(Provider<IBus> busProvider) {
    return new BusFocusControllerFactory(busProvider);
  }

  @Override
  public BusFocusController get() {
    return newBusFocusController();
  }

  /**
   * Makes a fresh controller on each call; a null bus from the provider makes the constructor
   * throw IllegalArgumentException.
   */
  public BusFocusController newBusFocusController() {    
    return new BusFocusController(busProvider.get());
  }
}
