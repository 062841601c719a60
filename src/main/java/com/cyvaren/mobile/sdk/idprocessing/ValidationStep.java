/*
 * Checks the context in a fixed order: classified, then confident, then MRZ data present. The
 * first failed check is reported to the host through setError, and when all checks pass, setError
 * is not called.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

public class ValidationStep extends BaseStep {
  private final ValidationHost host;

  public ValidationStep(ValidationHost host) {
    this.host = host;
  }

  @Override
  public void process(ExtractionContext context) {
    Exception error = null;
    ValidationHost reporter = null;
    // An unclassified context is reported with a null error. Low confidence and missing MRZ data
    // each get their own KmcRuntimeException.
    if (!host.isClassified(context)) {
      reporter = host;
    } else if (!host.isConfident(context)) {
      reporter = host;
      error = new KmcRuntimeException(ErrorInfo.KMC_CL_CLASSIFICATION_CONFIDENCE_LOW);
    } else if (!host.hasMrzData(context)) {
      reporter = host;
      error = new KmcRuntimeException(ErrorInfo.KMC_EX_PASSPORT_MRZ_DATA_NOT_FOUND);
    } else {
      return;
    }

    reporter.setError(context, error);
  }

  public interface ValidationHost {
    boolean hasMrzData(ExtractionContext context);

    void setError(ExtractionContext context, Exception error);

    boolean isClassified(ExtractionContext context);

    boolean isConfident(ExtractionContext context);
  }

}
