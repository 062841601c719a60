package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

/**
 * The field-finder adapter that its provider builds: the country field's accessor.
 */
public class ExtractionTask extends CountryFieldHandler {
    public ExtractionTask(IdFieldFinder extractor) {
        super(extractor);
    }
}
