package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk.b.CacheFileLocator;

/**
 * Takes the fields of the extraction from the files that it keeps in its cache.
 */
public class FieldExtractor {
    private final CacheFileLocator cacheFiles;

    public FieldExtractor(CacheFileLocator cacheFiles) {
        this.cacheFiles = cacheFiles;
    }
}
