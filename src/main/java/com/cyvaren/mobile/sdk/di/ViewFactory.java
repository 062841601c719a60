/*
 * Builds a ViewHandle from a ViewConfig through SdkModule.provideViewHandle and never returns
 * null. The config is pulled from the provider each time provideViewHandle() or get() runs, or is
 * supplied directly to the static proxy.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.ViewConfig;
import com.cyvaren.mobile.sdk._internal.view.ViewHandle;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewFactory implements Provider {
   private final SdkModule module;
   private final Provider<ViewConfig> provider;

   public ViewFactory(SdkModule module, Provider<ViewConfig> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ViewHandle proxyProvideViewHandle(SdkModule module, ViewConfig config) {
      // A null result throws NullPointerException with the quoted message.
      return Preconditions.checkNotNull(module.provideViewHandle(config), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ViewFactory create(SdkModule module, Provider<ViewConfig> provider) {
      return new ViewFactory(module, provider);
   }

   @Override
   public Object get() {
      return this.provideViewHandle();
   }

   public ViewHandle provideViewHandle() {
      // The config is obtained before the module runs, so a failure in the provider means the
      // module is never called.
      return Preconditions.checkNotNull(this.module.provideViewHandle(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }
}
