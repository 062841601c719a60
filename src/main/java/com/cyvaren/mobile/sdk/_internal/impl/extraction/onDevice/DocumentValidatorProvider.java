/*
 * Creates a DocumentValidator for dependency injection from a validation engine factory and a
 * configuration provider, each fetched from its own provider.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.MultiValidationEngineFactory;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdConfigurationProvider;

import javax.inject.Provider;

public final class DocumentValidatorProvider implements Provider<DocumentValidator> {

  private final Provider<MultiValidationEngineFactory> validationEngineFactoryProvider;

  private final Provider<IdConfigurationProvider> configurationFactoryProvider;

  /**
   * The providers are stored as given, so a null one fails only when create is called.
   */
  public DocumentValidatorProvider(Provider<MultiValidationEngineFactory>
                                       validationEngineFactoryProvider,
                                   Provider<IdConfigurationProvider> configurationFactoryProvider) {
    this.validationEngineFactoryProvider = validationEngineFactoryProvider;
    this.configurationFactoryProvider = configurationFactoryProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static DocumentValidatorProvider of(
      Provider<MultiValidationEngineFactory> validationEngineFactoryProvider,
      Provider<IdConfigurationProvider> configurationFactoryProvider) {
    return new DocumentValidatorProvider(validationEngineFactoryProvider, configurationFactoryProvider);
  }

  @Override
  public DocumentValidator get() {
    return create();
  }

  /**
   * Fetches both dependencies afresh on every call, so get returns a new validator each time.
   */
  public DocumentValidator create() {
    return new DocumentValidator(validationEngineFactoryProvider.get(),
        configurationFactoryProvider.get());
  }
}
