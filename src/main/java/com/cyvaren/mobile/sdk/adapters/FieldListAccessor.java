/*
 * Adapts ExtractionContext to a score rule's reader. The two field lists the rule reads come from
 * the context's main and extra field lists, and the confidence it reports is written back into the
 * context.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.ScoreRule.ScoreReader;

import java.util.List;

public class FieldListAccessor implements ScoreReader {
    @Override
    public void report(ExtractionContext context, double confidence) {
        context.setConfidence(confidence);
    }

    @Override
    public List<DataField> readFirstFields(ExtractionContext context) {
        return context.getFieldList();
    }

    @Override
    public List<DataField> readSecondFields(ExtractionContext context) {
        return context.getExtraFieldList();
    }
}
