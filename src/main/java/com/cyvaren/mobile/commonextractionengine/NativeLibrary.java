/*
 * Loads the extraction engine's native libraries once, when the class initializes, and then
 * initializes them, with Tesseract support only when its libraries can be loaded. The private
 * constructor throws, so the class is never instantiated.
 */
package com.cyvaren.mobile.commonextractionengine;

import android.util.Log;

public class NativeLibrary {
  static {
    System.loadLibrary("gnustl_shared");
    System.loadLibrary("opencv_java3");
    System.loadLibrary("KfxEVRS");
    System.loadLibrary("sol_isg_mobile");
    System.loadLibrary("commonextractionengine");

    long tesseract;

    try {
      System.loadLibrary("lept");
      System.loadLibrary("tess");
      System.loadLibrary("commonextractionengine_tess");

      tesseract = Tesseract.initialize();
    } catch (UnsatisfiedLinkError e) {
      Log.d(NativeLibrary.class.getSimpleName(), "Tesseract is not available", e);
      tesseract = 0;
    }

    initialize(tesseract);
  }

  private native static void initialize(long tesseract);

  private NativeLibrary() {
    throw new Error();
  }

  // Calling this forces the static initializer above to run once
  public static void load() {
  }
}
