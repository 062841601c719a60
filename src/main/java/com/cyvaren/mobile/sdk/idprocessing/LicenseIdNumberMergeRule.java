/*
 * For US documents, copies the ID number value into the License field of the context's data field
 * list, editing that list in place. A null field list or any other region leaves everything
 * unchanged.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;
import com.cyvaren.mobile.sdk.capture.model.Field;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.extract.id.IdRegion;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

import java.util.List;

public class LicenseIdNumberMergeRule extends BaseStep {
    private final IdFieldFinder engine;

    public LicenseIdNumberMergeRule(IdFieldFinder engine) {
        this.engine = engine;
    }

    @Override
    public void process(ExtractionContext description) {
        List<DataField> fields = description.getDataFields();
        String region = description.getRegion();
        if (fields == null || !region.equals(IdRegion.US.getRegionName())) {
            return;
        }

        Field license = engine.findField("License", fields);
        DataField idNumber = engine.findField("IDNumber", fields);

        // Nothing changes unless both fields are found. When they are, the License entry is
        // removed and a new one appended, which moves it to the end of the list; it keeps its name
        // and location but takes the ID number's value and confidence.
        if (idNumber != null && license != null) {
            fields.remove(license);
            fields.add(new DataField(license.getName(),
                    idNumber.getObject(), idNumber.getConfidence(), license.getLocation()));
        }

    }
}
