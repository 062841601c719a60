/*
 * Merge adapter for the single-list case: the primary and secondary field lists are each wrapped
 * as a one-element pass, and the merged list becomes the extracted fields.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.MergeFieldsStep;

import java.util.Collections;
import java.util.List;

public class SingleListCallback implements MergeFieldsStep.MergeFieldsHost {

	@Override
	public void deliver(ExtractionContext context, List<DataField> finalList, Exception e) {
		// Has-data is never touched here, unlike in the other merge adapters.
		context.setExtractedFields(finalList);
		context.setError(e);
	}

	@Override
	public List<List<DataField>> getFirstPassFields(ExtractionContext context) {
		return Collections.singletonList(context.getPrimaryFields());
	}

	@Override
	public List<List<DataField>> getSecondPassFields(ExtractionContext context) {
		return Collections.singletonList(context.getSecondaryFields());
	}
}
