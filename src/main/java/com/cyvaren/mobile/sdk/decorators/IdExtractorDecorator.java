package com.cyvaren.mobile.sdk.decorators;

import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.BusyGuardIdExtractor;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;

/**
 * The extractor that the on-device extraction is handed out as: it refuses a new extraction while
 * the one before has not finished.
 */
public class IdExtractorDecorator extends BusyGuardIdExtractor {
    public IdExtractorDecorator(IIdExtractor extractor) {
        super(extractor);
    }
}
