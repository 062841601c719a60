/*
 * Extracts data fields from an image on a background thread. It checks the arguments, then asks
 * the DataFileLocator whether data exists for the region and class. If it does, it converts the
 * Image into a VrsImage, builds a Document with IdDocumentBuilder, lets IdDocumentUpdater update
 * it, and copies its fields into DataField objects. Native resources are disposed in reverse order
 * of creation, each in its own finally block, so they are released even when building or updating
 * throws.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.document.Field;
import com.cyvaren.android.abc.vrs.VrsImage;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentBuilder;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor;
import com.cyvaren.mobile.sdk.b.DataFileLocator;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class OnDeviceIdExtractor2
  implements IdImageFieldExtractor
{
  /**
   * Consulted before any background work, to decide whether extraction can run for a region and
   * class.
   */
  private final DataFileLocator settings;
  private final IdDocumentBuilder documentExtractor;
  private final IdDocumentUpdater fieldCollector;
  
  public OnDeviceIdExtractor2(DataFileLocator settings, IdDocumentBuilder documentExtractor, IdDocumentUpdater fieldCollector)
  {
    this.settings = settings;
    this.documentExtractor = documentExtractor;
    this.fieldCollector = fieldCollector;
  }
  
  // The native image is released only when the conversion fails; otherwise the caller owns it
  private static VrsImage toVrsImage(Image image)
  {
    VrsImage vrsImage = new VrsImage();
    try
    {
      // A file-backed image is loaded from its path, so the DPI fallback below never applies to
      // it.
      if (image.getImageFileRep() == Image.ImageFileRep.FILE_STORED)
      {
        vrsImage.fromFile(image.getImageFilePath());
        return vrsImage;
      }
      // Fall back to 200 DPI when the image has no resolution set
      int dpi = 200;
      if (image.getImageDPI() != null) {
        dpi = image.getImageDPI().intValue();
      }
      vrsImage.fromBitmap(image.getImageBitmap(), dpi);
      return vrsImage;
    }
    catch (Throwable e)
    {
      // Only the VrsImage created here is released. The source Image is left untouched.
      vrsImage.dispose();
      throw e;
    }
  }
  
  /**
   * Synchronized on the extractor, so concurrent background tasks run the updater one at a time.
   * The fields are read after the update, so they reflect its changes. Each field is converted in
   * document order, and a document with no fields yields an empty list.
   */
  private synchronized List<DataField> collectFields(String region, String classId, Document document, VrsImage vrsImage)
  {
    this.fieldCollector.updateDocument(region, classId, document, vrsImage);
    List<DataField> fields = new ArrayList<DataField>();
    for (Field field : document.getFields()) {
      fields.add(DataField.fromExtractorField(field));
    }
    return fields;
  }
  
  @Override
  public bolts.Task<List<DataField>> extractImageFields(final String region, final String classId, final Image image)
  {
    // Only a null classId is rejected, so an empty classId passes. A null or empty region, or a
    // null image, yields a failed Task instead of a thrown exception.
    if ((StringUtils.isEmpty(region)) || (classId == null) || (image == null)) {
      return bolts.Task.forError(new RuntimeException("No region, image or no class Id provided"));
    }
    // This runs on the calling thread. When no data exists, the Task completes with a null result
    // rather than an empty list, so callers must handle null.
    if (!this.settings.exists(region, classId)) {
      return bolts.Task.forResult(null);
    }
    return bolts.Task.callInBackground(new Callable()
    {
      @Override
      public Object call()
      {
        return extractFields();
      }
      
      public List<DataField> extractFields()
      {
        // If conversion throws, toVrsImage has already disposed its own VrsImage, so no finally is
        // needed around this line.
        VrsImage vrsImage = OnDeviceIdExtractor2.toVrsImage(image);
        List<DataField> fields;
        try
        {
          // If buildDocument throws, only the outer finally runs, and the VrsImage is still
          // disposed.
          Document document = documentExtractor.buildDocument(region, classId, vrsImage);
          try
          {
            fields = collectFields(region, classId, document, vrsImage);
          }
          finally
          {
            // The document is disposed before the VrsImage it was built from.
            document.dispose();
          }
        }
        finally
        {
          vrsImage.dispose();
        }
        return fields;
      }
    });
  }
}
