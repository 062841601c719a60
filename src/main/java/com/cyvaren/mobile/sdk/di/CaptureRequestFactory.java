/*
 * Maps a SpeechAnnouncer to a CaptureConfig through SdkModule.provideCaptureRequest.
 * resolveCaptureRequest, and get() through it, fetch the announcer from the provider and forward
 * it; provideCaptureRequest does the same with an announcer supplied by the caller. A null
 * CaptureConfig from the module throws NullPointerException.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk.assist.SpeechAnnouncer;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CaptureRequestFactory implements Provider {
  private final SdkModule module;

  private final Provider<SpeechAnnouncer> provider;

  /**
   * Neither argument is checked here; a null module or provider fails only on the first resolve.
   */
  public CaptureRequestFactory(SdkModule module, Provider<SpeechAnnouncer> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CaptureRequestFactory create(SdkModule module, Provider<SpeechAnnouncer> provider) {
    return new CaptureRequestFactory(module, provider);
  }

  public static CaptureConfig provideCaptureRequest(SdkModule module, SpeechAnnouncer announcer) {
    return (CaptureConfig) Preconditions.checkNotNull(module.provideCaptureRequest(announcer), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return resolveCaptureRequest();
  }

  public CaptureConfig resolveCaptureRequest() {
    return (CaptureConfig) Preconditions.checkNotNull(module.provideCaptureRequest(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
