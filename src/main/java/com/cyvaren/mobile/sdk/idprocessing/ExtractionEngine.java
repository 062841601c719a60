package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

/**
 * The field-finder step that the extraction engine's provider builds: the US licence and ID
 * number merge.
 */
public class ExtractionEngine extends LicenseIdNumberMergeRule {
    public ExtractionEngine(IdFieldFinder engine) {
        super(engine);
    }
}
