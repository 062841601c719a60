/*
 * Stand-in for the native barcode reading engine, which can't be had here: it reads the barcode
 * of an ID's image with ZXing (com.google.zxing:core), looking for the kinds asked for (PDF417,
 * QR code). The task's result is null when the image holds none of them.
 */
package com.cyvaren.mobile.sdk.barcodeimpl;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.BarCodeResult;
import com.cyvaren.kmc.ken.engines.data.BarCodeType;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.barcode.BarcodeReader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import bolts.Task;

public class PrimaryBarcodeReader implements BarcodeReader {

    @Override
    public Task<BarCodeResult> readBarcode(final Image image, String country, String documentType,
                                           final Set<BarCodeType> types) {
        return Task.callInBackground(new Callable<BarCodeResult>() {
            @Override
            public BarCodeResult call() {
                return read(image.getImageBitmap(), types);
            }
        });
    }

    BarCodeResult read(Bitmap bitmap, Set<BarCodeType> types) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        for (BarCodeType type : types) {
            formats.add(type == BarCodeType.PDF417 ? BarcodeFormat.PDF_417 : BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        addHints(hints);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        try {
            Result result = new MultiFormatReader().decode(binary, hints);
            BarCodeType type = result.getBarcodeFormat() == BarcodeFormat.PDF_417 ? BarCodeType.PDF417 : BarCodeType.QR_CODE;
            return new BarCodeResult(type, result.getText());
        } catch (NotFoundException e) {
            return null;
        }
    }

    void addHints(Map<DecodeHintType, Object> hints) {
    }
}
