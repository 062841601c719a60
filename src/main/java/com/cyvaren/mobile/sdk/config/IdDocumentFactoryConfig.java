package com.cyvaren.mobile.sdk.config;

/**
 * A document factory that wraps the base one, as its config binds it.
 */
public interface IdDocumentFactoryConfig extends com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory {
}
