/*
 * Supplies an IIdExtractor instance through a single getter.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;

public interface IdExtractorProvider {
    IIdExtractor getExtractor();
}
