package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * A field finder, as the catalog binds it.
 */
public interface IdCatalog extends com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder {
}
