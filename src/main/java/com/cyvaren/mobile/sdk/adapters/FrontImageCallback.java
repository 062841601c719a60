/*
 * Adapter for an image-listener step: it exposes the context's image set and routes the notified
 * image to the listener's front-image callback.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.IIdImageProcessingListener;
import com.cyvaren.mobile.sdk.idprocessing.ImageListenerStep;
import com.cyvaren.mobile.sdk.processing.ImageSet;

public class FrontImageCallback implements ImageListenerStep.ImageListenerHost {

	@Override
	public ImageSet getImageSet(ExtractionContext context) {
		return context.getImageSet();
	}

	@Override
	public void notifyImage(IIdImageProcessingListener listener, Image image) {
		// Only the front callback is invoked, whatever image is passed.
		listener.onFrontImageProcessed(image);
	}

}
