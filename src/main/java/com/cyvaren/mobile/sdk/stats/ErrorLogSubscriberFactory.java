/*
 * Provides ErrorLogSubscriber objects for injection, fetching the bus from its Provider at
 * creation time.
 */
package com.cyvaren.mobile.sdk.stats;

import com.cyvaren.mobile.sdk._internal.IBus;

import javax.inject.Provider;

public final class ErrorLogSubscriberFactory implements Provider<ErrorLogSubscriber> {
  private final Provider<IBus> busProvider;

  public ErrorLogSubscriberFactory(Provider<IBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public ErrorLogSubscriber get() {
    return createInstance();
  }

  public ErrorLogSubscriber createInstance() {
    // A null bus from the provider makes the subscriber constructor throw its
    // IllegalArgumentException.
    return new ErrorLogSubscriber(busProvider.get());
  }

  public static ErrorLogSubscriberFactory create(Provider<IBus> busProvider) {
    return new ErrorLogSubscriberFactory(busProvider);
  }
}
