/*
 * Holds the ID workflow's parameters. The no-argument constructor leaves every field null for the
 * injectors, and the other fills all three fields from the given extraction parameters.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk.capture.parameter.BaseParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;

/** The parameters of the id workflow. */
public class IdParameters extends BaseParameters {
    public IdParameters() {
    }

    public IdParameters(ExtractionParameters extractionParameters) {
        super(extractionParameters);
    }
}
