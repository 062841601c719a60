/*
 * Converts a ViewHolderImpl into a ViewHolder via SdkModule.provideViewHolder and throws on null.
 * The instance path gets the implementation from the provider on each call; proxyProvideViewHolder
 * accepts one already made.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.ViewHolderImpl;
import com.cyvaren.mobile.sdk._internal.view.ViewHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewHolderFactory2 implements Provider {
   private final SdkModule module;
   private final Provider<ViewHolderImpl> provider;

   public ViewHolderFactory2(SdkModule module, Provider<ViewHolderImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static ViewHolder proxyProvideViewHolder(SdkModule module, ViewHolderImpl holder) {
      // A null from the module raises NullPointerException with the quoted message.
      return Preconditions.checkNotNull(module.provideViewHolder(holder), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static ViewHolderFactory2 create(SdkModule module, Provider<ViewHolderImpl> provider) {
      return new ViewHolderFactory2(module, provider);
   }

   @Override
   public Object get() {
      return this.provideViewHolder();
   }

   public ViewHolder provideViewHolder() {
      // Each call re-reads the provider, so two calls may yield distinct holders unless that
      // provider hands back one instance.
      return Preconditions.checkNotNull(this.module.provideViewHolder(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }
}
