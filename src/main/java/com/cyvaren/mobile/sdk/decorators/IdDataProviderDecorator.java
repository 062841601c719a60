package com.cyvaren.mobile.sdk.decorators;

/**
 * The ID data provider that the module decorates.
 */
public interface IdDataProviderDecorator extends com.cyvaren.mobile.sdk._internal.extraction.id.IdDataProvider {
}
