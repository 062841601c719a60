/*
 * Supplies the DocumentTracker binding backed by an EdgeTypeTracker. getTracker obtains the
 * tracker from its provider, passes it through TrackerModule.provideEdgeTracker, and rejects a
 * null return with Dagger's checkNotNull, which throws a NullPointerException carrying the given
 * message. proxyProvideEdgeTracker does the same for a module and tracker the caller already
 * holds, without any provider.
 */
package com.cyvaren.mobile.sdk.tracking;

import com.cyvaren.mobile.sdk.tracker.DocumentTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EdgeTypeTrackerProvider implements Provider {
  private final TrackerModule module;

  private final Provider<EdgeTypeTracker> edgeTypeTrackerProvider;

  public EdgeTypeTrackerProvider(
      TrackerModule module,
      Provider<EdgeTypeTracker> edgeTypeTrackerProvider) {
    this.module = module;
    this.edgeTypeTrackerProvider = edgeTypeTrackerProvider;
  }

  @Override
  public Object get() {
    return getTracker();
  }

  /**
   * The tracker, with its failure count, is requested from the provider on every call; the module
   * stays the same instance.
   */
  public DocumentTracker getTracker() {
    DocumentTracker result = module.provideEdgeTracker(edgeTypeTrackerProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static EdgeTypeTrackerProvider create(
      TrackerModule module,
      Provider<EdgeTypeTracker> edgeTypeTrackerProvider) {
    return new EdgeTypeTrackerProvider(module, edgeTypeTrackerProvider);
  }

  public static DocumentTracker proxyProvideEdgeTracker(
      TrackerModule instance,
      EdgeTypeTracker edgeTypeTracker) {
    DocumentTracker result = instance.provideEdgeTracker(edgeTypeTracker);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
