package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.android.abc.configuration.Configuration;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdConfigurationProvider;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdField;
import com.cyvaren.mobile.sdk.b.DataFileLocator;

/**
 * Gives the engines the configuration of a region's class: the project's file of that name in the
 * class's data folder.
 */
public class ScanInput implements IdConfigurationProvider, IdField {
    private final DataFileLocator dataFiles;

    public ScanInput(DataFileLocator dataFiles) {
        this.dataFiles = dataFiles;
    }

    @Override
    public Configuration getConfiguration(String region, String classId) {
        return new Configuration(dataFiles.resolveDataPathFor(region, classId));
    }
}
