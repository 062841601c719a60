/*
 * Merges two DataField lists into one list, and defines the OCR_SOURCE string constant.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;

public interface IdFieldMerger {
    String OCR_SOURCE = "OCR";
    List<DataField> mergeFields(final List<DataField> fieldsA, final List<DataField> fieldsB);
}
