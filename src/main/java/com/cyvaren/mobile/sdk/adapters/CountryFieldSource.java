package com.cyvaren.mobile.sdk.adapters;

/**
 * The field finder that the country field step reads with.
 */
public interface CountryFieldSource extends com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder {
}
