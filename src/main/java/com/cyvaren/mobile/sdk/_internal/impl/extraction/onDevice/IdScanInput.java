package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * A document factory, as the scan input binds it.
 */
public interface IdScanInput extends com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory {
}
