/*
 * Supplies the TrackerDelegate binding as a DocumentCompletionFilter. getDelegate takes a filter
 * from its provider, routes it through TrackerModule.provideDelegate, and null-checks the result
 * with checkNotNull, which throws a NullPointerException if the module returns null.
 * proxyProvideDelegate applies the same module method and check to a filter the caller passes in.
 */
package com.cyvaren.mobile.sdk.tracking;

import com.cyvaren.mobile.sdk.tracker.TrackerDelegate;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackerDelegateFactory implements Provider {
  private final TrackerModule module;

  private final Provider<DocumentCompletionFilter> delegateProvider;

  public TrackerDelegateFactory(
      TrackerModule module,
      Provider<DocumentCompletionFilter> delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public Object get() {
    return getDelegate();
  }

  /**
   * When the EdgeTypeTracker or SweepingTracker factories draw their delegate from this binding,
   * those trackers see incomplete documents as null.
   */
  public TrackerDelegate getDelegate() {
    TrackerDelegate result = module.provideDelegate(delegateProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static TrackerDelegateFactory create(
      TrackerModule module,
      Provider<DocumentCompletionFilter> delegateProvider) {
    return new TrackerDelegateFactory(module, delegateProvider);
  }

  public static TrackerDelegate proxyProvideDelegate(
      TrackerModule instance,
      DocumentCompletionFilter documentCompletionFilter) {
    TrackerDelegate result = instance.provideDelegate(documentCompletionFilter);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
