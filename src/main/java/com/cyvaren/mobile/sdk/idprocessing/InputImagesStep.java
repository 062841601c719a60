/*
 * Wraps the front and back images from the extraction parameters in new ImageSet objects and
 * stores them in the context, creating fresh sets on every run.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.processing.ImageSet;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

public class InputImagesStep extends BaseStep {
  @Override
  public void process(ExtractionContext context) {
    ImageSet front = new ImageSet(context.getParameters().getFrontImage());
    context.setFrontImageSet(front);
    ImageSet back = new ImageSet(context.getParameters().getBackImage());
    context.setBackImageSet(back);
  }
}
