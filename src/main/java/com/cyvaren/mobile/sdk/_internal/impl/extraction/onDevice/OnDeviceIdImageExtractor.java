package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * An image field extractor, as the mapper binds it.
 */
public interface OnDeviceIdImageExtractor extends com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor {
}
