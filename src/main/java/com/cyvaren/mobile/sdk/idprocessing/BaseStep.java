/*
 * Adapts the untyped process(Object, CancellationToken) entry point to a typed
 * process(ExtractionContext) that each step implements, and skips the work once cancellation is
 * requested.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.results.ExtractionResult;

abstract class BaseStep implements ExtractionResult {
  @Override
  public void process(Object obj, bolts.CancellationToken observer) {
    // Skip the step once cancellation has been requested
    if (observer == null || !observer.isCancellationRequested()) {
      // The cast fails with ClassCastException for anything other than an ExtractionContext.
      process((ExtractionContext) obj);
    }
  }

  public abstract void process(ExtractionContext obj);
}
