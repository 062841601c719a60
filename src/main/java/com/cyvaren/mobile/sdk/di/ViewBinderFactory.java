/*
 * Obtains a ButtonsBarView by handing a ViewBinderImpl to SdkModule.provideViewBinder and rejects
 * null. Instance calls fetch the binder from the provider each time; the static proxy takes it as
 * an argument.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.ViewBinderImpl;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewBinderFactory implements Provider {
   private final SdkModule module;
   private final Provider<ViewBinderImpl> provider;

   public ViewBinderFactory(SdkModule module, Provider<ViewBinderImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ButtonsBarView proxyProvideViewBinder(SdkModule module, ViewBinderImpl binder) {
      // Uses the same null rule as the instance method: a null from the module becomes a
      // NullPointerException with the quoted message.
      return Preconditions.checkNotNull(module.provideViewBinder(binder), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ViewBinderFactory create(SdkModule module, Provider<ViewBinderImpl> provider) {
      return new ViewBinderFactory(module, provider);
   }

   @Override
   public Object get() {
      // The Object return type follows from implementing Provider without a type argument.
      return this.provideViewBinder();
   }

   public ButtonsBarView provideViewBinder() {
      return Preconditions.checkNotNull(this.module.provideViewBinder(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }
}
