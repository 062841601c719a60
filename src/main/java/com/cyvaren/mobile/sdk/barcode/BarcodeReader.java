package com.cyvaren.mobile.sdk.barcode;

import com.cyvaren.kmc.ken.engines.data.BarCodeResult;
import com.cyvaren.kmc.ken.engines.data.BarCodeType;
import com.cyvaren.kmc.ken.engines.data.Image;

import java.util.Set;

import bolts.Task;

/**
 * Reads a barcode of one of the given kinds from an ID's image; the task's result is null when
 * the image holds none.
 */
public interface BarcodeReader {
    Task<BarCodeResult> readBarcode(Image image, String country, String documentType, Set<BarCodeType> types);
}
