package com.cyvaren.kmc.ken.engines.data;

/**
 * The kinds of barcode that an ID carries.
 */
public enum BarCodeType {
    PDF417,
    QR_CODE
}
