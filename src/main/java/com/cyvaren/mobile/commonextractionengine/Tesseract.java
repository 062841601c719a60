package com.cyvaren.mobile.commonextractionengine;

/**
 * The Tesseract OCR library of the extraction engine, loaded by NativeLibrary when it is there.
 */
public class Tesseract {
    /**
     * Returns the handle that the extraction engine is initialized with.
     */
    public static native long initialize();
}
