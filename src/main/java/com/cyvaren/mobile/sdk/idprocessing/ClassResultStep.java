/*
 * Reconciles the host's primary and secondary classification results and writes them back into the
 * context through the host. When one side is missing without an error and the other side exists,
 * the missing side is built from the other by adding or removing the " - Back" suffix on the class
 * id, and the confidence is kept. Otherwise both sides, including nulls and errors, are passed
 * through unchanged.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

import org.apache.commons.lang3.StringUtils;

public class ClassResultStep extends BaseStep {
  /**
   * Appended to form a secondary id and stripped to form a primary id, so it must match exactly,
   * including the leading space and hyphen.
   */
  private static final String BACK_SUFFIX = " - Back";
  private final ClassResultHost host;

  public ClassResultStep(ClassResultHost host) {
    this.host = host;
  }

  /**
   * Builds the primary from the secondary, e.g. "X - Back" at 0.8 becomes "X" at 0.8; an id
   * without the suffix is kept as it is.
   */
  private void deliverStrippedClassification(ExtractionContext context, Classification secondary) {
    String classId = secondary.getClassId();

    classId = StringUtils.removeEnd(classId, BACK_SUFFIX);

    float confidence = secondary.getConfidence();
    Classification classification = new ClassResultEntry(classId, confidence);
    host.setPrimaryClassification(context, classification);
  }

  /**
   * Builds the secondary from the primary by appending the suffix, e.g. "X" at 0.6 becomes "X -
   * Back" at 0.6.
   */
  private void deliverBackClassification(ExtractionContext context, Classification primary) {
    String classId = primary.getClassId();
    float confidence = primary.getConfidence();
    classId = classId + BACK_SUFFIX;
    Classification classification = new ClassResultEntry(classId, confidence);
    host.setSecondaryClassification(context, classification);
  }

  @Override
  public void process(ExtractionContext context) {
    Classification primary = host.getPrimaryClassification();
    Classification secondary = host.getSecondaryClassification();
    Exception primaryError = host.getPrimaryError();
    Exception secondaryError = host.getSecondaryError();

    // A side that is missing without an error is derived from the other side
    boolean hasStrippedSecondary = primary == null && primaryError == null && secondary != null;
    boolean hasBackPrimary = secondary == null && secondaryError == null && primary != null;

    if (hasStrippedSecondary) {
      deliverStrippedClassification(context, secondary);
    } else {
      host.setPrimaryClassification(context, primary);
      host.setPrimaryError(context, primaryError);
    }

    if (hasBackPrimary) {
      deliverBackClassification(context, primary);
    } else {
      host.setSecondaryClassification(context, secondary);
      host.setSecondaryError(context, secondaryError);
    }
  }

  /**
   * Immutable value that carries a derived class id and its confidence.
   */
  private static class ClassResultEntry implements Classification {
    private final String classId;
    private final float confidence;

    ClassResultEntry(String classId, float confidence) {
      this.classId = classId;
      this.confidence = confidence;
    }

    @Override
    public String getClassId() {
      return classId;
    }

    @Override
    public float getConfidence() {
      return confidence;
    }
  }

  public interface ClassResultHost {
    void setSecondaryClassification(ExtractionContext context, Classification secondary);

    void setPrimaryError(ExtractionContext context, Exception primaryError);

    void setSecondaryError(ExtractionContext context, Exception secondaryError);

    void setPrimaryClassification(ExtractionContext context, Classification primary);

    Classification getPrimaryClassification();

    Classification getSecondaryClassification();

    Exception getPrimaryError();

    Exception getSecondaryError();
  }
}
