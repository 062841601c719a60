package com.cyvaren.mobile.sdk.config;

/**
 * An ID extractor that wraps the base one, as its config binds it.
 */
public interface IdExtractorConfig extends com.cyvaren.mobile.sdk.extract.id.IIdExtractor {
}
