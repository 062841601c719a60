/*
 * Provides ImageProcessingStatsSubscriber objects for injection, taking the bus from its Provider
 * for each one.
 */
package com.cyvaren.mobile.sdk.stats;

import com.cyvaren.mobile.sdk._internal.IBus;

import javax.inject.Provider;

public final class ImageProcessingStatsSubscriberFactory implements Provider<ImageProcessingStatsSubscriber> {
  private final Provider<IBus> busProvider;

  public ImageProcessingStatsSubscriberFactory(Provider<IBus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public ImageProcessingStatsSubscriber get() {
    return createInstance();
  }

  public ImageProcessingStatsSubscriber createInstance() {
    // Each subscriber registers on the bus and keeps its own writer queue, so separate instances
    // share no processor state.
    return new ImageProcessingStatsSubscriber(busProvider.get());
  }

  public static ImageProcessingStatsSubscriberFactory create(Provider<IBus> busProvider) {
    return new ImageProcessingStatsSubscriberFactory(busProvider);
  }
}
