package com.cyvaren.mobile.sdk._internal.extraction;

import com.cyvaren.android.abc.configuration.Configuration;
import com.cyvaren.android.abc.validation.MultiValidationEngine;

/**
 * Builds one validation engine per configuration and document type pair.
 */
public interface MultiValidationEngineFactory {

    /**
     * Creates a multi validation engine for the specified configuration.
     *
     * @param configuration The validation configuration.
     * @param documentType  The type of document to be validated.
     * @return The validation engine for the specified document type.
     */
    MultiValidationEngine createValidationEngine(Configuration configuration, String documentType);
}
