/*
 * Holds the passport workflow's parameters. The no-argument constructor leaves every field null
 * for the injectors, and the other fills all three from the given extraction parameters.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk.capture.parameter.BaseParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;

/** The parameters of the passport workflow. */
public class PassportParameters extends BaseParameters {
    public PassportParameters() {
    }

    public PassportParameters(ExtractionParameters extractionParameters) {
        super(extractionParameters);
    }
}
