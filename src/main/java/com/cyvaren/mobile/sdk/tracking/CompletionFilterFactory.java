/*
 * Builds DocumentCompletionFilter instances for injection; the filter's constructor is
 * package-private, so code outside this package cannot call it directly. getFilter takes a
 * TrackerDelegate from the provider on each call, and newInstance wraps a delegate the caller
 * supplies.
 */
package com.cyvaren.mobile.sdk.tracking;

import com.cyvaren.mobile.sdk.tracker.TrackerDelegate;
import javax.inject.Provider;

public final class CompletionFilterFactory implements Provider {
  private final Provider<TrackerDelegate> delegateProvider;

  public CompletionFilterFactory(Provider<TrackerDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public Object get() {
    return getFilter();
  }

  public DocumentCompletionFilter getFilter() {
    return new DocumentCompletionFilter(delegateProvider.get());
  }

  public static CompletionFilterFactory create(
      Provider<TrackerDelegate> delegateProvider) {
    return new CompletionFilterFactory(delegateProvider);
  }

  public static DocumentCompletionFilter newInstance(TrackerDelegate delegate) {
    return new DocumentCompletionFilter(delegate);
  }
}
