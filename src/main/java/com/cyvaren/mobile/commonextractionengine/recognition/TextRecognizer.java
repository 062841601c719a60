/*
 * Java wrapper around a native text recognizer referenced by the handle in ptr. The constructor
 * creates the native object and initializeWithConfiguration applies a Configuration to it.
 * findTextLines and recognizeText pass native image and field handles and wrap the returned handle
 * in a Document, and dispose releases the native object. The static block loads the native
 * libraries before any of these calls can run.
 */
package com.cyvaren.mobile.commonextractionengine.recognition;

import android.content.Context;

import com.cyvaren.android.abc.configuration.Configuration;
import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.document.Field;
import com.cyvaren.android.abc.vrs.VrsImage;
import com.cyvaren.mobile.commonextractionengine.NativeLibrary;

import java.util.List;

public class TextRecognizer {
  private long ptr;

  private native static long construct();
  private native static void destroy(long ptr);
  private native static long findTextLines(long ptr, long imagePtr);
  private native static long recognizeText(long ptr, long imagePtr, long[] fieldPtrs);
  private native static void initializeWithConfiguration(long ptr, long configurationPtr);

  public native static List<String> getFindConfigurationNames();
  public native static List<String> getRecognizeConfigurationNames();

  public TextRecognizer(Context context) {
    this.ptr = construct();
  }

  public void dispose() {
    destroy(ptr);
    // Zeroing the handle makes later calls pass 0 to native code instead of the released address.
    ptr = 0;
  }

  public Document findTextLines(VrsImage image) {
    return new Document(findTextLines(ptr, image.getPtr()), false, true);
  }

  public Document findTextLines(String imagePath) {
    VrsImage image = new VrsImage();

    try {
      image.fromFile(imagePath);
      return findTextLines(image);
    } finally {
      // The temporary image is released even when loading the file or the native call throws.
      image.dispose();
    }
  }

  public void initializeWithConfiguration(Configuration config) {
    initializeWithConfiguration(ptr, config.getPtr());
  }

  private static long[] toPtrs(List<Field> fields) {
    // Collects each field's native handle in list order; an empty list gives an empty array.
    final int size = fields.size();
    final long[] ptrs = new long[size];

    for (int i=0; i<size; i++) {
      ptrs[i] = fields.get(i).getPtr();
    }

    return ptrs;
  }

  public Document recognizeText(VrsImage image, List<Field> fields) {
    return new Document(recognizeText(ptr, image.getPtr(), toPtrs(fields)), false, true);
  }

  public Document recognizeText(String imagePath, List<Field> fields) {
    VrsImage image = new VrsImage();

    try {
      image.fromFile(imagePath);
      return recognizeText(image, fields);
    } finally {
      image.dispose();
    }
  }

  static {
    NativeLibrary.load();
  }
}
