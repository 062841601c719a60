/*
 * Supplies a MultiPermissionChecker by passing an SdkBindingImpl to SdkModule.provideSdkBinding.
 * Each resolve pulls the binding from the provider, calls the module and rejects null with a
 * NullPointerException; provideController runs the same step on a binding the caller passes in.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk.binding.SdkBindingImpl;
import com.cyvaren.mobile.sdk.ai.MultiPermissionChecker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ControllerFactory implements Provider {
  private final SdkModule module;

  private final Provider<SdkBindingImpl> provider;

  public ControllerFactory(SdkModule module, Provider<SdkBindingImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ControllerFactory create(SdkModule module, Provider<SdkBindingImpl> provider) {
    return new ControllerFactory(module, provider);
  }

  public static MultiPermissionChecker provideController(SdkModule module, SdkBindingImpl binding) {
    return (MultiPermissionChecker) Preconditions.checkNotNull(module.provideSdkBinding(binding), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return resolveController();
  }

  public MultiPermissionChecker resolveController() {
    // One module call per resolve; no result is stored in this factory, so whether callers share
    // an instance depends on the provider and the module.
    return (MultiPermissionChecker) Preconditions.checkNotNull(module.provideSdkBinding(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
