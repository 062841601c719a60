package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * A field parser, as the aggregating step binds it.
 */
public interface IdAggregator extends com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldParser {
}
