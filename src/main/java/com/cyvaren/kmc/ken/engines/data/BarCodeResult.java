package com.cyvaren.kmc.ken.engines.data;

/**
 * A barcode that was read: its kind and the text it holds.
 */
public class BarCodeResult {
    private final BarCodeType type;
    private final String value;

    public BarCodeResult(BarCodeType type, String value) {
        this.type = type;
        this.value = value;
    }

    public BarCodeType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
