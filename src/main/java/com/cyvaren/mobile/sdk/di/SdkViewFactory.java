/*
 * Delivers a ViewController2 by passing a ViewControllerImpl to SdkModule.provideViewController.
 * On every resolve the implementation comes from viewProvider, while provideSdkView does the same
 * for a controller the caller already holds. A null from the module becomes a NullPointerException
 * rather than reaching the caller.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.ViewControllerImpl;
import com.cyvaren.mobile.sdk._internal.view.ViewController2;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SdkViewFactory implements Provider {
  private final SdkModule module;

  private final Provider<ViewControllerImpl> viewProvider;

  public SdkViewFactory(SdkModule module, Provider<ViewControllerImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  /**
   * Same as calling the constructor; no argument is validated, so a null module or provider only
   * shows up at resolve time.
   */
  public static SdkViewFactory create(SdkModule module, Provider<ViewControllerImpl> viewProvider) {
    return new SdkViewFactory(module, viewProvider);
  }

  public static ViewController2 provideSdkView(SdkModule module, ViewControllerImpl viewController) {
    return (ViewController2) Preconditions.checkNotNull(module.provideViewController(viewController), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return resolveSdkView();
  }

  public ViewController2 resolveSdkView() {
    return (ViewController2) Preconditions.checkNotNull(module.provideViewController(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
