/*
 * Filters a DataField list according to the document type and returns the resulting list.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;

public interface IdFieldFilter {
    List<DataField> filterFields(final String documentType, final List<DataField> fields);
}
