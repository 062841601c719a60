/*
 * Supplies a File by asking an OnDeviceModule's provideFilesDir for it, with a Context taken from
 * the injected provider. get, getCacheDir and the static provideCacheDir form one chain, so every
 * call fetches the Context again and asks the module anew.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import android.content.Context;

import java.io.File;

public final class CacheDirFactory implements javax.inject.Provider {
  private final OnDeviceModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public CacheDirFactory(OnDeviceModule module, javax.inject.Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {  
    return getCacheDir();
  }

  public File getCacheDir() {  
    return provideCacheDir(module, contextProvider.get());
  }

  public static CacheDirFactory create(OnDeviceModule module, javax.inject.Provider<Context> contextProvider) {  
    return new CacheDirFactory(module, contextProvider);
  }

  public static File provideCacheDir(OnDeviceModule instance, Context context) {  
    File file = instance.provideFilesDir(context);
    // A null from the module becomes a NullPointerException with this message, so callers never
    // receive null.
    dagger.internal.Preconditions.checkNotNull(file, "Cannot return null from a non-@Nullable @Provides method");
    return file;
  }
}
