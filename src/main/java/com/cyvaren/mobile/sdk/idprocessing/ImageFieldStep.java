/*
 * Takes the photo and signature entries out of the host's field list. When the extraction
 * parameters ask for them, it stores them in the context as image fields built with the source
 * bitmap. The field list is changed in place, so later readers of it no longer see these entries.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import android.graphics.Bitmap;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.extract.id.IdExtractionParameters;
import com.cyvaren.mobile.sdk.extract.id.ImageField;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

import java.util.List;

public class ImageFieldStep extends BaseStep {
  public static final String PHOTO_FIELD = "Photo";
  public static final String SIGNATURE_FIELD = "Signature";

  private final ImageFieldHost host;
  private final IdFieldFinder fieldFinder;

  public ImageFieldStep(ImageFieldHost host, IdFieldFinder fieldFinder) {
    this.host = host;
    this.fieldFinder = fieldFinder;
  }

  // Removes the field from the list and returns it as an image field only when requested
  public ImageField extractImageField(String fieldName, boolean extract, ExtractionContext context) {
    List<DataField> fields = host.getFieldList(context);
    if (fields != null) {
      DataField field = fieldFinder.findField(fieldName, fields);
      if (field != null) {
        fields.remove(field);
        if (extract) {
          Bitmap bitmap = host.getSourceBitmap(context);

          return ImageField.fromDataField(field, bitmap);
        }
      }
    }
    return null;
  }

  @Override
  public void process(ExtractionContext context) {
    // Photo is handled before Signature, and each context setter receives null when its field is
    // missing or was not requested.
    IdExtractionParameters extractionParameters = context.getParameters();
    boolean extractFacePhoto = extractionParameters.getExtractFaceImage();

    ImageField facePhoto = extractImageField(PHOTO_FIELD, extractFacePhoto, context);
    context.setFaceImageField(facePhoto);

    boolean extractSignature = extractionParameters.getExtractSignatureImage();
    ImageField signature = extractImageField(SIGNATURE_FIELD, extractSignature, context);

    context.setSignatureImageField(signature);
  }

  public interface ImageFieldHost {
    Bitmap getSourceBitmap(ExtractionContext context);

    List<DataField> getFieldList(ExtractionContext context);
  }
}
