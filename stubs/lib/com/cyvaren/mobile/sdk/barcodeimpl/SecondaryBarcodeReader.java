/*
 * Stand-in for the native engine's second barcode reader, which can't be had here: the ZXing
 * reader of PrimaryBarcodeReader, trying harder (slower, for barcodes that are hard to find).
 */
package com.cyvaren.mobile.sdk.barcodeimpl;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public class SecondaryBarcodeReader extends PrimaryBarcodeReader {
    @Override
    void addHints(Map<DecodeHintType, Object> hints) {
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }
}
