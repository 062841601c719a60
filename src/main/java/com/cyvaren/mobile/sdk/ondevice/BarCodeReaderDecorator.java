/*
 * Wraps a BarcodeReader so that each read goes through AbstractIdExtractor.measureTask, labelled
 * with the wrapped reader's simple class name plus ".read()". The arguments pass through unchanged
 * and the measured Task is returned.
 */
package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.kmc.ken.engines.data.BarCodeResult;
import com.cyvaren.kmc.ken.engines.data.BarCodeType;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.barcode.BarcodeReader;

import java.util.Set;

import bolts.Task;

public class BarCodeReaderDecorator implements BarcodeReader {
    /**
     * The wrapped reader; its runtime class name forms the measurement label.
     */
    private final BarcodeReader reader;

    public BarCodeReaderDecorator(BarcodeReader reader) {
        this.reader = reader;
    }

    @Override
    public Task<BarCodeResult> readBarcode(final Image image, final String country, final String documentType, final Set<BarCodeType> set) {
        // readBarcode is called right away. Only the returned Task is handed to measureTask.
        return new AbstractIdExtractor<>().measureTask(this.reader.getClass().getSimpleName() + ".read()", this.reader.readBarcode(image, country, documentType, set));
    }
}
