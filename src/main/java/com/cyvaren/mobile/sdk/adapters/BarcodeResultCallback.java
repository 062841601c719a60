/*
 * Connects a multi-barcode rule to the extraction context. The rule reads the region name, the
 * secondary class id and the stored barcode results, and then writes the decoded field lists and
 * any errors back into the context.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.kmc.ken.engines.data.BarCodeResult;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.MultiBarcodeRule.BarcodeReader;

import java.util.ArrayList;
import java.util.List;

public class BarcodeResultCallback extends Object implements BarcodeReader {

    @Override
    public void report(ExtractionContext context, List<List<DataField>> fields, List<Exception> errors) {
        // With an empty error list and non-null fields, the result flag is set. With an empty list
        // and null fields, it is not. A non-empty list leaves the flag as it was, because this
        // method never clears it.
        context.setBarcodeFields(fields);
        // A null error list counts as "no error"
        if (errors == null || ((errors.size() == 0) && (fields != null))) { 
            context.setHasResult(true);
        }
        // Each error is passed to setSecondaryError in list order, one call per error.
        if (errors != null) {
            for (Exception error : errors) {
                context.setSecondaryError(error);
            }
        }
    }

    @Override
    public String readFirst(ExtractionContext context) {
        return context.getRegionName();
    }

    @Override
    public String readSecond(ExtractionContext context) {
        Classification classification = context.getSecondaryClassification();
        return classification == null ? null : classification.getClassId();
    }

    @Override
    public List<BarCodeResult> readResults(ExtractionContext context) {
        List<BarCodeResult> codeResults = context.getBarcodeResults();
        // Never returns null: a missing result list becomes a new empty list.
        return codeResults != null ? codeResults : new ArrayList<BarCodeResult>();
    }

}
