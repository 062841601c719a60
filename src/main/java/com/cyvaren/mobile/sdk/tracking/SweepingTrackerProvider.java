/*
 * Supplies the DocumentTracker binding backed by a SweepingTracker. getTracker takes a tracker
 * from its provider and returns whatever TrackerModule.provideSweepingTracker makes of it.
 * proxyProvideSweepingTracker does the same with instances already in hand. Both pass the result
 * through checkNotNull, so a null from the module fails at once with a NullPointerException
 * instead of reaching a caller.
 */
package com.cyvaren.mobile.sdk.tracking;

import com.cyvaren.mobile.sdk.tracker.DocumentTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SweepingTrackerProvider implements Provider {
  private final TrackerModule module;

  private final Provider<SweepingTracker> sweepingTrackerProvider;

  public SweepingTrackerProvider(
      TrackerModule module,
      Provider<SweepingTracker> sweepingTrackerProvider) {
    this.module = module;
    this.sweepingTrackerProvider = sweepingTrackerProvider;
  }

  @Override
  public Object get() {
    return getTracker();
  }

  /**
   * The module is the same instance for every call; only the tracker is requested anew from the
   * provider.
   */
  public DocumentTracker getTracker() {
    DocumentTracker result = module.provideSweepingTracker(sweepingTrackerProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static SweepingTrackerProvider create(
      TrackerModule module,
      Provider<SweepingTracker> sweepingTrackerProvider) {
    return new SweepingTrackerProvider(module, sweepingTrackerProvider);
  }

  public static DocumentTracker proxyProvideSweepingTracker(
      TrackerModule instance,
      SweepingTracker sweepingTracker) {
    DocumentTracker result = instance.provideSweepingTracker(sweepingTracker);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
