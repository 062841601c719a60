/*
 * Builds SweepingTracker instances for injection; the tracker's constructor is package-private.
 * getTracker wraps a delegate taken from the provider on each call, while newInstance wraps one
 * the caller supplies.
 */
package com.cyvaren.mobile.sdk.tracking;

import com.cyvaren.mobile.sdk.tracker.TrackerDelegate;
import javax.inject.Provider;

public final class SweepingTrackerFactory implements Provider {
  private final Provider<TrackerDelegate> delegateProvider;

  public SweepingTrackerFactory(Provider<TrackerDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  public static SweepingTrackerFactory create(Provider<TrackerDelegate> delegateProvider) {
    return new SweepingTrackerFactory(delegateProvider);
  }

  @Override
  public Object get() {
    return getTracker();
  }

  public SweepingTracker getTracker() {
    return new SweepingTracker(delegateProvider.get());
  }

  public static SweepingTracker newInstance(TrackerDelegate delegate) {
    return new SweepingTracker(delegate);
  }
}
