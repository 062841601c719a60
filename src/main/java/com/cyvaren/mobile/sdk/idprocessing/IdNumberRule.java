/*
 * Hands the context's data field list to the result sink under the key "IDNumber"; the rule reads
 * nothing else from the context and keeps no state of its own.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.fields.ResultSink;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

import java.util.List;

public class IdNumberRule extends BaseStep {
    private final ResultSink sink;

    public IdNumberRule(ResultSink sink) {
        this.sink = sink;
    }

    @Override
    public void process(ExtractionContext extractionContext) {
        List<DataField> dataFields = extractionContext.getDataFields();
        sink.put("IDNumber", dataFields);
    }
}
