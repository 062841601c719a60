package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.kmc.ken.engines.data.BarCodeResult;
import com.cyvaren.kmc.ken.engines.data.BarCodeType;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.barcode.BarCodeReader;

import java.util.Set;

import bolts.Task;

/**
 * Wraps a reader so the wrapped reader's pending read is measured under a label built from its
 * class name.
 */
public class BarCodeReaderDecorator implements BarCodeReader {
    private final BarCodeReader reader;

    public BarCodeReaderDecorator(BarCodeReader reader) {
        this.reader = reader;
    }

    @Override
    public Task<BarCodeResult> read2(final Image image, final Set<BarCodeType> set) {
        // read2 is called right away. Only the returned Task is handed to measureTask.
        return new AbstractIdExtractor<>().measureTask(this.reader.getClass().getSimpleName() + ".read()", this.reader.read2(image, set));
    }
}
