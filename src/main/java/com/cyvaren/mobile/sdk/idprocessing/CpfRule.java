/*
 * Passes the context's current data field list to the result sink under the fixed key "CPF"; the
 * rule keeps no state besides the sink and does no filtering of its own.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.fields.ResultSink;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

import java.util.List;

public class CpfRule extends BaseStep {
    private static final String CPF_TYPE = "CPF";
    private final ResultSink sink;

    public CpfRule(ResultSink sink) {
        this.sink = sink;
    }

    @Override
    public void process(ExtractionContext extractionContext) {
        List<DataField> dataFields = extractionContext.getDataFields();
        sink.put(CPF_TYPE, dataFields);
    }
}
