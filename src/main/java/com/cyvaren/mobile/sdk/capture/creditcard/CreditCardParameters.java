/*
 * Adds nothing to BaseParameters; it gives the creditcard workflow a type of its own.
 */
package com.cyvaren.mobile.sdk.capture.creditcard;

import com.cyvaren.mobile.sdk.capture.parameter.BaseParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;

/** The parameters of the creditcard workflow. */
public class CreditCardParameters extends BaseParameters {
    public CreditCardParameters() {
    }

    /**
     * Hands the extraction parameters to BaseParameters as they are.
     */
    public CreditCardParameters(ExtractionParameters extractionParameters) {
        super(extractionParameters);
    }
}
