/*
 * When the FieldAccessor says filling applies, fills an empty target field with the result of a
 * lookup on a source field's value. The accessor chooses both fields, and the filled field is
 * written back through it.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.OnDeviceLookup;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

import org.apache.commons.lang3.StringUtils;

public class EmptyFieldFillRule extends BaseStep {
    private final FieldAccessor reader;

    public EmptyFieldFillRule(FieldAccessor reader) {
        this.reader = reader;
    }

    private void fillEmptyField(ExtractionContext extractionDescription) {
        DataField emptyField = reader.getTargetField(extractionDescription);
        // StringUtils.isEmpty treats null and "" as empty, so only a target holding one of those
        // values gets filled.
        if (emptyField == null || !StringUtils.isEmpty(emptyField.getObject())) {
            return; // Missing or already filled
        }
        DataField source = reader.getSourceField(extractionDescription);
        if (source == null) {
            return;
        }
        String lookupResult = OnDeviceLookup.getName(source.getObject());
        // If the lookup finds no match, the target is left untouched.
        if (lookupResult == null) {
            return;
        }
        // The new field keeps the target's name but takes the lookup value along with the source's
        // confidence and location. The target object itself is replaced through the accessor, not
        // changed.
        DataField filledField = new DataField(emptyField.getName(),
                lookupResult, source.getConfidence(), source.getLocation());
        reader.setField(extractionDescription, filledField);
    }

    @Override
    public void process(ExtractionContext extractionContext) {
        if (reader.shouldFill(extractionContext)) {
            fillEmptyField(extractionContext);
        }
    }

    public interface FieldAccessor {
        boolean shouldFill(ExtractionContext context);

        DataField getTargetField(ExtractionContext context);

        DataField getSourceField(ExtractionContext context);

        void setField(ExtractionContext context, DataField filledField);
    }
}
