/*
 * Adapts the context for a merge step whose first pass is the secondary field sets and whose
 * second pass is the list-page sets, storing the result as merged fields.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.MergeFieldsStep;

import java.util.List;

public class ListPageCallback implements MergeFieldsStep.MergeFieldsHost {

	@Override
    public void deliver(ExtractionContext context, List<DataField> finalList, Exception e) {
		context.setMergedFields(finalList);
        // Errors go to the secondary error slot; has-data is only ever raised here.
        context.setSecondaryError(e);
		if (finalList != null && finalList.size() > 0) {
			context.setHasData(true);
		}
	}

	@Override
	public List<List<DataField>> getFirstPassFields(ExtractionContext context) {
		return context.getSecondaryFieldSets();
	}

	@Override
	public List<List<DataField>> getSecondPassFields(ExtractionContext context) {
		return context.getListPageFieldSets();
	}
}
