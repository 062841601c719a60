/*
 * Builds EdgeTypeTracker instances for injection. getTracker takes a delegate from the provider on
 * each call, and each tracker gets its own EdgeDetector and failure count. newInstance wraps a
 * delegate the caller supplies.
 */
package com.cyvaren.mobile.sdk.tracking;

import com.cyvaren.mobile.sdk.tracker.TrackerDelegate;
import javax.inject.Provider;

public final class EdgeTypeTrackerFactory implements Provider {
  private final Provider<TrackerDelegate> delegateProvider;

  public EdgeTypeTrackerFactory(Provider<TrackerDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  public static EdgeTypeTrackerFactory create(Provider<TrackerDelegate> delegateProvider) {
    return new EdgeTypeTrackerFactory(delegateProvider);
  }

  @Override
  public Object get() {
    return getTracker();
  }

  public EdgeTypeTracker getTracker() {
    return new EdgeTypeTracker(delegateProvider.get());
  }

  public static EdgeTypeTracker newInstance(TrackerDelegate delegate) {
    return new EdgeTypeTracker(delegate);
  }
}
