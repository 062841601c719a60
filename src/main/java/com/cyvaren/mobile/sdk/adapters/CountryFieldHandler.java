/*
 * Fills the Country field of an extraction from its CountryShort field, serving as the field
 * accessor for an empty-field fill rule, and only when the region is exactly "Passports".
 * getTargetField and getSourceField look both fields up by key in the context's field list.
 * setField swaps the found Country field for the replacement.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.EmptyFieldFillRule.FieldAccessor;

import java.util.List;

public class CountryFieldHandler implements FieldAccessor {
    private static final String COUNTRY = "Country";
    private static final String COUNTRY_SHORT_KEY = "CountryShort";
    private final IdFieldFinder extractor;

    public CountryFieldHandler(IdFieldFinder extractor) {
        this.extractor = extractor;
    }

    /**
     * Does nothing when no Country field is found or the list is null. The replacement is appended
     * at the end of the list rather than put at the old field's position.
     */
    @Override
    public void setField(ExtractionContext context, DataField replacementField) {
        DataField countryField = this.extractor.findField(COUNTRY, context.getDataFields());
        List<DataField> extractionResult = context.getDataFields();
        if (countryField != null && extractionResult != null) {
            extractionResult.remove(countryField);
            extractionResult.add(replacementField);
        }
    }

    @Override
    public boolean shouldFill(ExtractionContext context) {
        return context.getRegion().equals("Passports");
    }

    @Override
    public DataField getTargetField(ExtractionContext context) {
        return this.extractor.findField(COUNTRY, context.getDataFields());
    }

    @Override
    public DataField getSourceField(ExtractionContext context) {
        return this.extractor.findField(COUNTRY_SHORT_KEY, context.getDataFields());
    }
}
