/*
 * Supplies a SessionManager by passing the Session from an upstream Provider to
 * OnDeviceModule.provideSessionManager, and rejects a null return.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.management.SessionManager;
import com.cyvaren.mobile.sdk.session.Session;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionProviderFactory implements Provider<SessionManager> {
  private final OnDeviceModule module;

  private final Provider<Session> sessionProvider;

  public SessionProviderFactory(OnDeviceModule module,
      Provider<Session> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override 
  public SessionManager get() {
    return provideInstance();
  }

  public static SessionManager provide(OnDeviceModule module,
      Session session) {
    // A null SessionManager from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSessionManager( session), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SessionProviderFactory create(OnDeviceModule module,
      Provider<Session> sessionProvider) {
    return new SessionProviderFactory(module, sessionProvider);
  }

  public SessionManager provideInstance() {
    // Queries sessionProvider on every get(), so the Session handed to the module is whatever that
    // provider returns at call time.
    return provide(module,  sessionProvider.get());
  }
}
