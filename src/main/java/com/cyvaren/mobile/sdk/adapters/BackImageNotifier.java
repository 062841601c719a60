/*
 * Adapts the extraction context to an image-listener step: it gives the step the original image
 * set and forwards each image the step reports to the listener's back-image callback.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.IIdImageProcessingListener;
import com.cyvaren.mobile.sdk.idprocessing.ImageListenerStep.ImageListenerHost;
import com.cyvaren.mobile.sdk.processing.ImageSet;

public class BackImageNotifier extends Object implements ImageListenerHost {
    
    public BackImageNotifier() {
        super();
    }

    @Override
    public ImageSet getImageSet(ExtractionContext context) {
        return context.getOriginalImageSet();
    }

    @Override
    public void notifyImage(IIdImageProcessingListener listener, Image image) {
        // Routes every image to onBackImageProcessed only, so a host that should report other
        // images needs a different implementation.
        listener.onBackImageProcessed(image);
    }

}
