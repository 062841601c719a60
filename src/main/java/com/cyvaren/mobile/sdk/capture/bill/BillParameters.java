/*
 * Adds nothing to BaseParameters; it gives the bill workflow a type of its own.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk.capture.parameter.BaseParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;

/** The parameters of the bill workflow. */
public class BillParameters extends BaseParameters {
    public BillParameters() {
    }

    /**
     * Hands the extraction parameters to BaseParameters as they are.
     */
    public BillParameters(ExtractionParameters extractionParameters) {
        super(extractionParameters);
    }
}
