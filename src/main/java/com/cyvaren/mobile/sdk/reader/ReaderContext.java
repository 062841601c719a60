package com.cyvaren.mobile.sdk.reader;

/**
 * A barcode reader, as its context binds it.
 */
public interface ReaderContext extends com.cyvaren.mobile.sdk.barcode.BarcodeReader {
}
