package com.cyvaren.mobile.sdk._internal.extraction.id;

/**
 * Keeps the fields that a document type outputs, as the parser binds it.
 */
public interface IdParser extends com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFilter {
}
