/*
 * Sets the three public fields that PassportParameters inherits from BaseParameters, one static
 * method each, and the private constructor keeps the class from being instantiated. Values, null
 * included, are stored as given and replace any that a constructor set.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters;

/** Sets the fields of PassportParameters. */
public final class PassportParameters_MembersInjector {
    private PassportParameters_MembersInjector() {
    }

    public static void injectExtractionParameters(PassportParameters instance, ExtractionParameters parameters) {
        instance.extractionParameters = parameters;
    }

    public static void injectLookAndFeelParameters(PassportParameters instance, LookAndFeelParameters parameters) {
        instance.lookAndFeelParameters = parameters;
    }

    public static void injectProcessingParameters(PassportParameters instance, ProcessingParameters parameters) {
        instance.processingParameters = parameters;
    }
}
