/*
 * Bridges the context and a multi-barcode rule: region, class id and barcode results go in, and
 * decoded field lists and errors are written back.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.kmc.ken.engines.data.BarCodeResult;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.MultiBarcodeRule;

import java.util.ArrayList;
import java.util.List;

public class BarcodeCallbacks implements MultiBarcodeRule.BarcodeReader {

	@Override
	public void report(ExtractionContext context, List<List<DataField>> results, List<Exception> errors) {
		context.setBarcodeFields(results);
		// Has-data is set when errors is null, even if results is null, or when there are no
		// errors and results exist; any error prevents it.
		if (errors == null || (errors.size() == 0 && results != null)) {
			context.setHasData(true);
		}
		if (errors != null) {
			for (Exception e : errors) {
				context.setError(e);
			}
		}
	}

	@Override
	public String readFirst(ExtractionContext context) {
		return context.getRegion();
	}

	@Override
	public String readSecond(ExtractionContext context) {
		Classification classification = context.getClassification();
		return classification == null ? null : classification.getClassId();
	}

	@Override
	public List<BarCodeResult> readResults(ExtractionContext context) {
		List<BarCodeResult> barcodes = context.getBarcodes();
		// A null barcode list becomes an empty one, so the rule never receives null.
		return barcodes != null ? barcodes : new ArrayList<>();
	}

}
