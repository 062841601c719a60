/*
 * Profile stage keyed by name alone, through the path joiner's name resolution, that reads the
 * processed image set and records failures as the context's primary error.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.processing.ImageSet;
import com.cyvaren.mobile.sdk.b.PathJoiner;

public class ProcessedImageStage extends UnclassifiedBaseStage {
    
    public ProcessedImageStage(ImageProfileProvider profileProvider, PathJoiner pathJoiner) {
        super(profileProvider, pathJoiner);
    }

    @Override
    public ImageSet getImageSet(ExtractionContext context) {
        return context.getProcessedImageSet();
    }

    @Override
    public void reportError(ExtractionContext context, Exception error) {
        context.setPrimaryError(error);
    }

}
