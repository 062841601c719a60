package com.cyvaren.mobile.sdk.results;

import bolts.CancellationToken;

/**
 * One stage of the on-device extraction: it reads and writes the data holder that the pipeline
 * hands to every stage in turn (an ExtractionContext). A stage may skip its work once the token
 * asks for cancellation.
 */
public interface ExtractionResult {
    void process(Object dataHolder, CancellationToken token);
}
