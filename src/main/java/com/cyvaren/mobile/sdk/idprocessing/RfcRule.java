/*
 * Puts the context's data field list into the result sink under the key "RFC", with no checks or
 * filtering of its own.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.fields.ResultSink;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

public class RfcRule extends BaseStep {
    private final ResultSink sink;

    public RfcRule(ResultSink sink) {
        this.sink = sink;
    }

    @Override
    public void process(ExtractionContext extractionContext) {
        sink.put("RFC", extractionContext.getDataFields());
    }
}
