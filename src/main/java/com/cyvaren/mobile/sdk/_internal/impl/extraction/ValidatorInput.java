package com.cyvaren.mobile.sdk._internal.impl.extraction;

import com.cyvaren.android.abc.configuration.Configuration;
import com.cyvaren.android.abc.validation.MultiValidationEngine;
import com.cyvaren.mobile.sdk._internal.extraction.MultiValidationEngineFactory;

/**
 * Makes the validation engine that runs a document type's workflows of a configuration.
 */
public class ValidatorInput implements MultiValidationEngineFactory {
    @Override
    public MultiValidationEngine createValidationEngine(Configuration configuration, String documentType) {
        return new MultiValidationEngine(configuration, documentType);
    }
}
