package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.pipeline.ExtractionContext;
import com.cyvaren.mobile.sdk.pipeline.ExtractionResult;

/**
 * Adapts the untyped pipeline call to a typed process method; the input must be an
 * ExtractionContext or the cast throws.
 */
abstract class BaseStep implements ExtractionResult {
  @Override
  public void process(Object obj, b.d_2 observer) {
    // Skip the step once cancellation has been requested
    if (observer == null || !observer.a()) {
      process((ExtractionContext) obj);
    }
  }

  public abstract void process(ExtractionContext obj);
}
