/*
 * Supplies PassportParameters instances. Each get() call builds one with the no-argument
 * constructor, then sets its extraction, look-and-feel and processing parameters through the
 * static setters of PassportParameters_MembersInjector, each value taken from its own provider.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters;

import javax.inject.Provider;

public final class PassportParameters_Factory implements Provider<PassportParameters> {
  private final Provider<ExtractionParameters> extractionParametersProvider;

  private final Provider<LookAndFeelParameters> lookAndFeelParametersProvider;

  private final Provider<ProcessingParameters> processingParametersProvider;

  /**
   * The providers are only stored here; they are first called inside get().
   */
  public PassportParameters_Factory(
      Provider<ExtractionParameters> extractionParametersProvider,
      Provider<LookAndFeelParameters> lookAndFeelParametersProvider,
      Provider<ProcessingParameters> processingParametersProvider) {
    this.extractionParametersProvider = extractionParametersProvider;
    this.lookAndFeelParametersProvider = lookAndFeelParametersProvider;
    this.processingParametersProvider = processingParametersProvider;
  }

  @Override
  public PassportParameters get() {
    // Each call makes a new PassportParameters; whether the three parts inside it are shared
    // depends on what the providers return.
    PassportParameters instance = new PassportParameters();
    PassportParameters_MembersInjector.injectExtractionParameters(instance, extractionParametersProvider.get());
    PassportParameters_MembersInjector.injectLookAndFeelParameters(instance, lookAndFeelParametersProvider.get());
    // Processing parameters are set last; a provider that throws leaves the half-built object
    // unreturned.
    PassportParameters_MembersInjector.injectProcessingParameters(instance, processingParametersProvider.get());
    return instance;
  }

  public static PassportParameters_Factory create(
      Provider<ExtractionParameters> extractionParametersProvider,
      Provider<LookAndFeelParameters> lookAndFeelParametersProvider,
      Provider<ProcessingParameters> processingParametersProvider) {
    return new PassportParameters_Factory(extractionParametersProvider, lookAndFeelParametersProvider, processingParametersProvider);
  }

  /**
   * Returns an object whose three parameter fields have not been injected.
   */
  public static PassportParameters newPassportParameters() {
    return new PassportParameters();
  }
}
