package com.cyvaren.mobile.sdk._internal.extraction;

import com.cyvaren.android.abc.configuration.Configuration;
import com.cyvaren.android.abc.content_analytics.MultiExtractionEngine;

/**
 * Builds one extraction engine per configuration and document type pair.
 */
public interface MultiExtractionEngineFactory {

    /**
     * Creates a multi-extraction engine for the specified configuration and
     * document type.
     *
     * @param configuration The extraction configuration.
     * @param documentType  The type of document to be extracted.
     * @return The extraction engine for the specified document type.
     */
    MultiExtractionEngine createExtractionEngine(Configuration configuration, String documentType);
}
