package com.cyvaren.mobile.sdk._internal.extraction.id;

/**
 * A field of the ID, as the scan input binds it.
 */
public interface IdField {
}
