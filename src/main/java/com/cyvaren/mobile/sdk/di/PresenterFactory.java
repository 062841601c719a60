/*
 * Obtains a ChunkReader from SdkModule.provideChunkReader, feeding it an SdkProcessorImpl.
 * resolvePresenter, also reached through get(), pulls the processor from presenterProvider before
 * each module call, while providePresenter accepts one directly. The module's result must be
 * non-null or a NullPointerException with the shared message is thrown.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk.location.SdkProcessorImpl;
import com.cyvaren.mobile.sdk.aj.ChunkReader;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Provider {
  private final SdkModule module;

  private final Provider<SdkProcessorImpl> presenterProvider;

  public PresenterFactory(SdkModule module, Provider<SdkProcessorImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PresenterFactory create(SdkModule module, Provider<SdkProcessorImpl> presenterProvider) {
    return new PresenterFactory(module, presenterProvider);
  }

  public static ChunkReader providePresenter(SdkModule module, SdkProcessorImpl processor) {
    return (ChunkReader) Preconditions.checkNotNull(module.provideChunkReader(processor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return resolvePresenter();
  }

  public ChunkReader resolvePresenter() {
    // The provider runs first, so a failure there stops the call before the module is reached.
    return (ChunkReader) Preconditions.checkNotNull(module.provideChunkReader(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
