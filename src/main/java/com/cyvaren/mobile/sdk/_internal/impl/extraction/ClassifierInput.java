package com.cyvaren.mobile.sdk._internal.impl.extraction;

/**
 * An extraction engine factory, as the classifier input binds it.
 */
public interface ClassifierInput extends com.cyvaren.mobile.sdk._internal.extraction.MultiExtractionEngineFactory {
}
