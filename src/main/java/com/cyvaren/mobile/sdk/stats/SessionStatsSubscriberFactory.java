/*
 * Provides SessionStatsSubscriber objects for injection, passing each one a bus taken from the
 * stored Provider.
 */
package com.cyvaren.mobile.sdk.stats;

import com.cyvaren.mobile.sdk._internal.IBus;

import javax.inject.Provider;

public final class SessionStatsSubscriberFactory implements Provider<SessionStatsSubscriber> {
  private final Provider<IBus> busProvider;

  public SessionStatsSubscriberFactory(Provider<IBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public SessionStatsSubscriber get() {
    // get and createInstance are equivalent; neither caches, so each call constructs a new
    // subscriber.
    return createInstance();
  }

  public SessionStatsSubscriber createInstance() {
    return new SessionStatsSubscriber(busProvider.get());
  }

  public static SessionStatsSubscriberFactory create(Provider<IBus> busProvider) {
    return new SessionStatsSubscriberFactory(busProvider);
  }
}
