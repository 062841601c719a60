/*
 * Gives the context an "Unknown" classification with confidence 1 when the host reports none and
 * allows a fallback. Otherwise the context is left unchanged.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

public class UnknownClassStep extends BaseStep {

  private final UnknownClassHost host;

  public UnknownClassStep(UnknownClassHost host) {
    this.host = host;
  }

  @Override
  public void process(ExtractionContext context) {
    boolean hasClassification = host.hasClassification(context);
    // canFallback is asked only when no classification exists. Each fallback creates a new
    // anonymous Classification.
    if (!hasClassification && host.canFallback(context)) {
      host.setClassification(context, new Classification() {
        @Override
        public String getClassId() {
          return "Unknown";
        }

        @Override
        public float getConfidence() {
          return 1f;
        }
      });
    }
  }

  public interface UnknownClassHost {
    void setClassification(ExtractionContext context, Classification classification);

    boolean hasClassification(ExtractionContext context);

    boolean canFallback(ExtractionContext context);
  }

}
