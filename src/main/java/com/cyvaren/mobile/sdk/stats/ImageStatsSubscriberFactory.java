/*
 * Provides ImageStatsSubscriber objects for injection, reading the bus from its Provider when each
 * is created.
 */
package com.cyvaren.mobile.sdk.stats;

import com.cyvaren.mobile.sdk._internal.IBus;

import javax.inject.Provider;

public final class ImageStatsSubscriberFactory implements Provider<ImageStatsSubscriber> {
  private final Provider<IBus> busProvider;

  public ImageStatsSubscriberFactory(Provider<IBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public ImageStatsSubscriber get() {
    return createInstance();
  }

  public ImageStatsSubscriber createInstance() {
    // No instance is kept, so each get registers one more subscriber on the bus.
    return new ImageStatsSubscriber(busProvider.get());
  }

  public static ImageStatsSubscriberFactory create(Provider<IBus> busProvider) {
    return new ImageStatsSubscriberFactory(busProvider);
  }
}
