/*
 * Adapts the context for a merge step over the primary and history field sets, storing the merged
 * list as history fields.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.MergeFieldsStep;

import java.util.List;

public class HistoryPageCallback implements MergeFieldsStep.MergeFieldsHost {

	@Override
    public void deliver(ExtractionContext context, List<DataField> finalList, Exception e) {
		context.setHistoryFields(finalList);
        // Unlike the list-page merges, the error goes to the main error slot; has-data is only
        // raised for a non-empty list.
        context.setError(e);
        if (finalList != null && finalList.size() > 0) {
            context.setHasData(true);
        }
	}

	@Override
	public List<List<DataField>> getFirstPassFields(ExtractionContext context) {
		return context.getPrimaryFieldSets();
	}

	@Override
	public List<List<DataField>> getSecondPassFields(ExtractionContext context) {
		return context.getHistoryFieldSets();
	}

}
