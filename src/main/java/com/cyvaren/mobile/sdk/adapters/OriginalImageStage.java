/*
 * Profile stage keyed by name alone, through the path joiner's name resolution, that reads the
 * original image set and records failures as the context's secondary error.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.processing.ImageSet;
import com.cyvaren.mobile.sdk.b.PathJoiner;

public class OriginalImageStage extends UnclassifiedBaseStage {
    
    public OriginalImageStage(ImageProfileProvider profileProvider, PathJoiner pathJoiner) {
        super(profileProvider, pathJoiner);
    }

    @Override
    public ImageSet getImageSet(ExtractionContext context) {
        return context.getOriginalImageSet();
    }

    @Override
    public void reportError(ExtractionContext context, Exception error) {
        context.setSecondaryError(error);
    }

}
