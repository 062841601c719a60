/*
 * Provides DocumentStatsSubscriber objects for injection, pulling a bus from the stored Provider
 * on each creation.
 */
package com.cyvaren.mobile.sdk.stats;

import com.cyvaren.mobile.sdk._internal.IBus;

import javax.inject.Provider;

public final class DocumentStatsSubscriberFactory implements Provider<DocumentStatsSubscriber> {
  private final Provider<IBus> busProvider;

  public DocumentStatsSubscriberFactory(Provider<IBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public DocumentStatsSubscriber get() {
    // Every call builds a fresh subscriber that registers itself on the bus; nothing is cached.
    return createInstance();
  }

  public DocumentStatsSubscriber createInstance() {
    return new DocumentStatsSubscriber(busProvider.get());
  }

  public static DocumentStatsSubscriberFactory create(Provider<IBus> busProvider) {
    return new DocumentStatsSubscriberFactory(busProvider);
  }
}
