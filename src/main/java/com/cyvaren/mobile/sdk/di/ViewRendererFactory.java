/*
 * Exposes a ViewRendererImpl as a ViewRenderer via SdkModule.provideViewRenderer. resolveViewState
 * fetches the renderer from the provider and hands it to the module each time, while
 * provideViewState does the same with a renderer the caller holds. The module must not return
 * null, or a NullPointerException with the shared message is thrown.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.ViewRendererImpl;
import com.cyvaren.mobile.sdk._internal.view.ViewRenderer;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewRendererFactory implements Provider {
  private final SdkModule module;

  private final Provider<ViewRendererImpl> provider;

  public ViewRendererFactory(SdkModule module, Provider<ViewRendererImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ViewRendererFactory create(SdkModule module, Provider<ViewRendererImpl> provider) {
    return new ViewRendererFactory(module, provider);
  }

  public static ViewRenderer provideViewState(SdkModule module, ViewRendererImpl renderer) {
    return (ViewRenderer) Preconditions.checkNotNull(module.provideViewRenderer(renderer), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return resolveViewState();
  }

  public ViewRenderer resolveViewState() {
    // Provider first, module second; nothing is stored between calls.
    return (ViewRenderer) Preconditions.checkNotNull(module.provideViewRenderer(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
