/*
 * Produces a ViewController from a ViewLayoutImpl by way of SdkModule.provideViewLayout and
 * rejects null. Instance calls take the layout from the provider each time; the static proxy
 * receives it directly.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.ViewLayoutImpl;
import com.cyvaren.mobile.sdk._internal.view.ViewController;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewStateFactory2 implements Provider {
   private final SdkModule module;
   private final Provider<ViewLayoutImpl> provider;

   public ViewStateFactory2(SdkModule module, Provider<ViewLayoutImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ViewController proxyProvideViewState(SdkModule module, ViewLayoutImpl layout) {
      // Matches provideViewState() except that the layout is passed in rather than fetched; null
      // still raises NullPointerException with the quoted message.
      return Preconditions.checkNotNull(module.provideViewLayout(layout), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ViewStateFactory2 create(SdkModule module, Provider<ViewLayoutImpl> provider) {
      return new ViewStateFactory2(module, provider);
   }

   @Override
   public Object get() {
      // Returns Object because Provider is implemented raw, so callers cast to ViewController.
      return this.provideViewState();
   }

   public ViewController provideViewState() {
      return Preconditions.checkNotNull(this.module.provideViewLayout(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }
}
