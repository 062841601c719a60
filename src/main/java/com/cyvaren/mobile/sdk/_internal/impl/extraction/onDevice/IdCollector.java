package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * A field merger, as the collecting step binds it.
 */
public interface IdCollector extends com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger {
}
