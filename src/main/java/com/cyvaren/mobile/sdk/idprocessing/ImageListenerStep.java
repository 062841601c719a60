/*
 * Reports the processed image of the host's image set to the context's image-processing listener
 * when both exist. If the processed bitmap is missing, it builds a new image from the original
 * bitmap and copies the original image's DPI and metadata onto it.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.BitmapConverter.BitmapHolder;
import com.cyvaren.mobile.sdk.extract.id.IIdImageProcessingListener;
import com.cyvaren.mobile.sdk.processing.ImageSet;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

public class ImageListenerStep extends BaseStep {

  private final ImageListenerHost host;

  public ImageListenerStep(ImageListenerHost host) {
    this.host = host;
  }

  private static Bitmap toBitmap(BitmapHolder holder) {
    return holder == null ? null : holder.getBitmap();
  }

  @Override
  public void process(ExtractionContext context) {
    IIdImageProcessingListener listener = context.getImageProcessingListener();
    ImageSet set = host.getImageSet(context);
    if (listener != null && set != null) {
      Image processed = set.processedImage;
      BitmapHolder holder = set.processedBitmapHolder;
      Bitmap bitmap = toBitmap(holder);
      // Without a processed bitmap, report an image built from the original bitmap
      if (bitmap == null) {
        holder = set.originalBitmapHolder;
        bitmap = toBitmap(holder);
        // If building the image throws, processed keeps the set's processed image. Failures while
        // copying DPI or metadata are ignored, so the image is still reported without them.
        try {
          processed = new Image(bitmap);

          try {
            Image.FriendI friendI = processed.new FriendI("com.cyvaren");
            friendI.setImageDPI(set.originalImage.getImageDPI());
            friendI.setImageMetaData(set.originalImage.getImageMetaData());
          } catch (Throwable ignored) {
          }
        } catch (Throwable error) {
          // keep the processed image as it was
        }
      }

      // A non-null bitmap means holder is non-null, because toBitmap returns null for a null
      // holder. The holder is marked non-recyclable before the image is handed to the listener.
      if (bitmap != null && processed != null) {
        holder.setRecyclable(false);
        host.notifyImage(listener, processed);
      }
    }
  }

  public interface ImageListenerHost {
    ImageSet getImageSet(ExtractionContext context);

    void notifyImage(IIdImageProcessingListener imageProcessingListener, Image image);
  }

}
