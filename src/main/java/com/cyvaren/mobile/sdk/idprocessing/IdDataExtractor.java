/*
 * Filters the context's unfiltered fields by region with the injected field filter and stores the
 * kept fields as extracted fields.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFilter;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;

public class IdDataExtractor extends BaseStep {

	private final IdFieldFilter parser;

	public IdDataExtractor(IdFieldFilter parser) {
		this.parser = parser;
	}

	@Override
	public void process(ExtractionContext context) {
		List<DataField> unfilteredFields = context.getUnfilteredFields();
		String docType = context.getRegion();
		// With no unfiltered fields the step does nothing; a filter failure is recorded on the
		// context instead of thrown, leaving extracted fields unchanged.
		if (unfilteredFields != null) {
			try {
				List<DataField> extracted = parser.filterFields(docType, unfilteredFields);
				context.setExtractedFields(extracted);
			} catch (Exception e) {
				context.setError(e);
			}
		}
	}
}
