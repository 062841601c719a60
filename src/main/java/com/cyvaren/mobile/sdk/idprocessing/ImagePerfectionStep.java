/*
 * Fills in the processed image and bitmap of the host's image set, either by reusing the originals
 * or by running the perfecter with the host's profile. process catches any exception from that
 * work and passes it to the host's reportError. reportError is called on every run, with null when
 * nothing failed.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.ken.engines.data.ImagePerfectionProfile;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk._internal.BitmapConverter.BitmapHolder;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter;
import com.cyvaren.mobile.sdk.processing.ImageSet;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

public class ImagePerfectionStep extends BaseStep {

  private final ImagePerfectionHost host;

  private final IdImagePerfecter perfector;

  private final BitmapConverter bitmapConverter;

  public ImagePerfectionStep(ImagePerfectionHost host,
                             IdImagePerfecter perfector, BitmapConverter bitmapConverter) {
    this.host = host;
    this.perfector = perfector;
    this.bitmapConverter = bitmapConverter;
  }

  @Override
  public void process(ExtractionContext context) {
    Exception error = null;
    try {
      perfectImages(context);
    } catch (Exception e) {
      error = e;
    }
    host.reportError(context, error);
  }

  private void perfectImages(ExtractionContext context) {
    ImageSet imageSet = host.getImageSet(context);
    // shouldUseOriginals is asked even when the set has no original image; without an original
    // image the set is left untouched.
    boolean preserveOriginals = host.shouldUseOriginals(context);
    boolean hasImage = imageSet != null && imageSet.originalImage != null;
    if (hasImage) {
      // The original bitmap is filled in first so that reusing the originals shares a populated
      // holder. It is converted only when it is absent.
      if (imageSet.originalBitmapHolder == null)
        imageSet.originalBitmapHolder = convertToBitmap(imageSet.originalImage);

      if (preserveOriginals)
        useOriginalImages(imageSet);
      else
        applyPerfection(context, imageSet);
    }
  }

  private void applyPerfection(ExtractionContext context, ImageSet imageSet) {
    ImagePerfectionProfile profile = host.getPerfectionProfile(context);
    // With a null profile the processed fields keep their previous values. If perfectImage throws,
    // nothing is assigned and the exception reaches reportError.
    if (profile != null) {
      Image imagePerfect = perfector.perfectImage(profile, imageSet.originalImage);
      imageSet.processedImage = imagePerfect;
      imageSet.processedBitmapHolder = convertToBitmap(imageSet.processedImage);
    }
  }

  private void useOriginalImages(ImageSet extractedSet) {
    // Afterwards the processed and original fields refer to the same image and holder objects.
    extractedSet.processedImage = extractedSet.originalImage;
    extractedSet.processedBitmapHolder = extractedSet.originalBitmapHolder;
  }

  /**
   * Returns null when conversion throws KmcRuntimeException, so a set can hold an image without a
   * bitmap. Other exceptions propagate.
   */
  private BitmapHolder convertToBitmap(Image image) {
    try {
      return bitmapConverter.convert(image);
    } catch (KmcRuntimeException ignore) {
    }
    return null;
  }

  public interface ImagePerfectionHost {
    ImageSet getImageSet(ExtractionContext context);

    boolean shouldUseOriginals(ExtractionContext context);

    ImagePerfectionProfile getPerfectionProfile(ExtractionContext context);

    void reportError(ExtractionContext context, Exception error);
  }

}
