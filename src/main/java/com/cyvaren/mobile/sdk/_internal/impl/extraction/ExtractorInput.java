package com.cyvaren.mobile.sdk._internal.impl.extraction;

/**
 * An image processor provider, as the extractor input binds it.
 */
public interface ExtractorInput extends com.cyvaren.mobile.sdk._internal.extraction.ImageProcessorProvider {
}
