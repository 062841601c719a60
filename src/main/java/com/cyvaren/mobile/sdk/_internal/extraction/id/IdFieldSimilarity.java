/*
 * Scores how similar two DataField lists are, as a double.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;

public interface IdFieldSimilarity {
    double computeSimilarity(List<DataField> fieldsA, List<DataField> fieldsB);
}
