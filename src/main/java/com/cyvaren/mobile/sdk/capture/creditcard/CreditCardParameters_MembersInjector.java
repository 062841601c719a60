/*
 * Sets the three parameter groups held in the fields of a CreditCardParameters. Each method
 * replaces whatever value the field held before.
 */
package com.cyvaren.mobile.sdk.capture.creditcard;

import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters;

/** Sets the fields of CreditCardParameters. */
public final class CreditCardParameters_MembersInjector {
    private CreditCardParameters_MembersInjector() {
    }

    /**
     * Its extraction type later chooses the extraction branch.
     */
    public static void injectExtractionParameters(CreditCardParameters instance, ExtractionParameters parameters) {
        instance.extractionParameters = parameters;
    }

    public static void injectLookAndFeelParameters(CreditCardParameters instance, LookAndFeelParameters parameters) {
        instance.lookAndFeelParameters = parameters;
    }

    public static void injectProcessingParameters(CreditCardParameters instance, ProcessingParameters parameters) {
        instance.processingParameters = parameters;
    }
}
