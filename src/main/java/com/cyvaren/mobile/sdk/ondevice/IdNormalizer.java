package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk.b.DataFileLocator;

/**
 * Normalizes IDs with the data files of the extraction project.
 */
public class IdNormalizer {
    private final DataFileLocator dataFiles;

    public IdNormalizer(DataFileLocator dataFiles) {
        this.dataFiles = dataFiles;
    }
}
