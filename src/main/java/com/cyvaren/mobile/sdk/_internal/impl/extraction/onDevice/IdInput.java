package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * A field merger, as the capture binds it.
 */
public interface IdInput extends com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger {
}
