package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.android.abc.configuration.Configuration;
import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.document.Field;
import com.cyvaren.android.abc.validation.MultiValidationEngine;
import com.cyvaren.android.abc.vrs.VrsImage;
import com.cyvaren.mobile.sdk._internal.extraction.MultiValidationEngineFactory;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdConfigurationProvider;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater;

/**An {@link com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater} that runs the validation workflows on a document */
public class DocumentValidator implements IdDocumentUpdater {

  /**
   * Supplies one configuration per country and document type, which updateDocument disposes after
   * each run.
   */
  private final IdConfigurationProvider configurationFactory;

  private final MultiValidationEngineFactory validationEngineFactory;

  /**Constructs new instance of {@code DocumentValidator}
   *
   * @param validationEngineFactory creates the validation engine
   * @param configurationFactory supplies the configuration per country and document type
   */
  public DocumentValidator(MultiValidationEngineFactory validationEngineFactory,
                                 IdConfigurationProvider configurationFactory) {
    this.validationEngineFactory = validationEngineFactory;
    this.configurationFactory = configurationFactory;
  }

  @Override
  public void updateDocument(String country, String documentType, Document document,
                             VrsImage image) {
    // Both the configuration and the engine are created anew for every document and disposed at
    // the end, so nothing is kept between calls.
    final Configuration configuration = configurationFactory.getConfiguration(country, documentType);

    final MultiValidationEngine validator = validationEngineFactory.createValidationEngine(
        configuration, "ValidationWorkflows");

    // Every field starts with a low confidence before validation
    for (final Field field : document.getFields()) {
      if (field != null) {
        field.setConfidence(0.1f);
      }
    }
    validator.validateWithImage(document, image);

    // The engine is disposed before the configuration it was built from. If validateWithImage
    // throws, neither is disposed.
    validator.dispose();
    configuration.dispose();
  }
}
