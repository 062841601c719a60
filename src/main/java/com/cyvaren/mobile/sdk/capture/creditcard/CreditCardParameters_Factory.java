/*
 * Builds CreditCardParameters objects for dependency injection. The constructor keeps three
 * providers, and each get() call makes a new object and fills its extraction, look-and-feel and
 * processing parameters from those providers through CreditCardParameters_MembersInjector.
 * newCreditCardParameters instead returns a bare instance with nothing injected.
 */
package com.cyvaren.mobile.sdk.capture.creditcard;

import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters;

import javax.inject.Provider;

public final class CreditCardParameters_Factory implements Provider {
    private final Provider<ExtractionParameters> extractionParametersProvider;
    private final Provider<LookAndFeelParameters> lookAndFeelParametersProvider;
    private final Provider<ProcessingParameters> processingParametersProvider;

    public CreditCardParameters_Factory(Provider<ExtractionParameters> extractionParametersProvider,
            Provider<LookAndFeelParameters> lookAndFeelParametersProvider,
            Provider<ProcessingParameters> processingParametersProvider) {
        this.extractionParametersProvider = extractionParametersProvider;
        this.lookAndFeelParametersProvider = lookAndFeelParametersProvider;
        this.processingParametersProvider = processingParametersProvider;
    }

    /**
     * Static shorthand for the constructor; it keeps no cache and builds a new factory each time.
     */
    public static CreditCardParameters_Factory create(Provider<ExtractionParameters> extractionParametersProvider,
            Provider<LookAndFeelParameters> lookAndFeelParametersProvider,
            Provider<ProcessingParameters> processingParametersProvider) {
        return new CreditCardParameters_Factory(extractionParametersProvider, lookAndFeelParametersProvider,
                processingParametersProvider);
    }

    /**
     * Nothing is injected here, so the three parameter fields stay unset until the caller injects
     * them.
     */
    public static CreditCardParameters newCreditCardParameters() {
        return new CreditCardParameters();
    }

    @Override
    public CreditCardParameters get() {
        // Each call builds a new object and asks each provider again. Whether instances share
        // parameter objects therefore depends on how those providers are scoped.
        CreditCardParameters creditCardParameters = new CreditCardParameters();
        CreditCardParameters_MembersInjector.injectExtractionParameters(creditCardParameters, this.extractionParametersProvider.get());
        CreditCardParameters_MembersInjector.injectLookAndFeelParameters(creditCardParameters, this.lookAndFeelParametersProvider.get());
        CreditCardParameters_MembersInjector.injectProcessingParameters(creditCardParameters, this.processingParametersProvider.get());
        return creditCardParameters;
    }
}
