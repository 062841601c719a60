/*
 * Looks up one DataField by name within a given field list.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;

public interface IdFieldFinder {
    DataField findField(final String fieldName, final List<DataField> fields);
}
