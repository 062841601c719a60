/*
 * Turns a Context into an AssetManager for injection: the Context comes from contextProvider on
 * each request and is handed to the SystemServices module, whose result must be non-null. Callers
 * already holding a Context can use the static provideAssetManager instead of an instance.
 */
package com.cyvaren.mobile.sdk.di;

import android.content.Context;
import android.content.res.AssetManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the Android AssetManager from a Context, using a SystemServices module rather than
 * SdkModule.
 */
public final class AssetManagerFactory implements Provider {
  private final SystemServices module;

  private final Provider<Context> contextProvider;

  public AssetManagerFactory(SystemServices module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Throws NullPointerException with the given message if the module returns null; the Context
   * itself is passed on unchecked.
   */
  public static AssetManager provideAssetManager(SystemServices module, Context context) {
    return (AssetManager) Preconditions.checkNotNull(module.provideAssetManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AssetManagerFactory create(SystemServices module, Provider<Context> contextProvider) {
    return new AssetManagerFactory(module, contextProvider);
  }

  @Override
  public Object get() {
    // Returns Object because Provider is implemented without a type argument, so callers cast the
    // result to AssetManager.
    return resolveAssetManager();
  }

  public AssetManager resolveAssetManager() {
    return (AssetManager) Preconditions.checkNotNull(module.provideAssetManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
