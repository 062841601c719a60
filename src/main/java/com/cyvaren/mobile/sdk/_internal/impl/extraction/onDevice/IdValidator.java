package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * A field comparison, as the validating step binds it.
 */
public interface IdValidator extends com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldSimilarity {
}
