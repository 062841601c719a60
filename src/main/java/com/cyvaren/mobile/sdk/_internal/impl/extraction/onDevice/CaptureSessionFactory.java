/*
 * Supplies a CaptureSession as a javax.inject.Provider by handing a CaptureSessionConfig and a
 * base CaptureSession to OnDeviceModule.provideCaptureSession. An instance pulls both inputs from
 * its two providers on every call. The static method takes inputs that are already resolved. Both
 * paths reject a null module result with a NullPointerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.capture.CaptureSession;
import com.cyvaren.mobile.sdk.config.CaptureSessionConfig;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CaptureSessionFactory
  implements Provider
{
  private final OnDeviceModule module;
  private final Provider<CaptureSessionConfig> configSource;
  private final Provider<CaptureSession> sessionSource;
  
  public CaptureSessionFactory(OnDeviceModule module, Provider<CaptureSessionConfig> configSource, Provider<CaptureSession> sessionSource)
  {
    this.module = module;
    this.configSource = configSource;
    this.sessionSource = sessionSource;
  }
  
  /**
   * Use this when the config and session are already in hand. The null check matches
   * provideInstance.
   */
  public static CaptureSession provideCaptureSession(OnDeviceModule module, CaptureSessionConfig config, CaptureSession session)
  {
    CaptureSession result = module.provideCaptureSession(config, session);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public static CaptureSessionFactory create(OnDeviceModule module, Provider<CaptureSessionConfig> configSource, Provider<CaptureSession> sessionSource)
  {
    return new CaptureSessionFactory(module, configSource, sessionSource);
  }
  
  @Override
  public Object get()
  {
    // Provider is implemented raw, so the typed result comes back as Object. Callers that want a
    // CaptureSession should call provideInstance directly.
    return provideInstance();
  }
  
  public CaptureSession provideInstance()
  {
    // Java evaluates arguments left to right, so configSource is queried before sessionSource.
    // Nothing here caches the result, so each call asks the module again.
    CaptureSession result = module.provideCaptureSession(configSource.get(), sessionSource.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
