/*
 * Calls release on the front and back image sets held by the context, skipping either one that is
 * null; nothing else in the context is changed.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.processing.ImageSet;

public class ImageReleaseRule extends BaseStep {
    @Override
    public void process(ExtractionContext extractionContext) {
        ImageSet front = extractionContext.getFrontImageSet();
        if (front != null) {
            front.release();
        }
        ImageSet back = extractionContext.getBackImageSet();
        if (back != null) {
            back.release();
        }
    }
}
