/*
 * Lets a merge-fields step read both passes of extracted fields from the context and write the
 * merged result back.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.MergeFieldsStep.MergeFieldsHost;

import java.util.Collections;
import java.util.List;

public class DataFieldListCallback extends Object implements MergeFieldsHost {

    @Override
    public void deliver(ExtractionContext context, List<DataField> fields, Exception error) {
        // The fields and the error are stored even when they are empty or null, replacing earlier
        // values. The has-fields flag is only ever raised here, so an empty or null list leaves an
        // earlier true in place.
        context.setDataFields(fields);
        context.setPrimaryError(error);
        if (fields != null && fields.size() > 0) {
            context.setHasFields(true);
        }

    }

    @Override
    public List<List<DataField>> getFirstPassFields(ExtractionContext context) {
        // Each pass is wrapped as a one-element list, so the step always sees exactly one group
        // per pass, even when that group is null.
        return Collections.singletonList(context.getFirstPassFields());
    }

    @Override
    public List<List<DataField>> getSecondPassFields(ExtractionContext context) {
        return Collections.singletonList(context.getSecondPassFields());
    }

}
