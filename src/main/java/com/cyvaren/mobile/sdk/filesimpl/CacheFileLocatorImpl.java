package com.cyvaren.mobile.sdk.filesimpl;

import com.cyvaren.mobile.sdk.b.CacheFileLocator;

import java.io.File;

/**
 * Finds files that the extraction keeps in its cache folder: lasting ones in "cache", passing
 * ones in "temp".
 */
public class CacheFileLocatorImpl implements CacheFileLocator {
    private final File folder;

    public CacheFileLocatorImpl(File folder) {
        this.folder = folder;
    }

    @Override
    public File resolveCacheFile(String name) {
        return new File(new File(folder, "cache"), name);
    }

    @Override
    public File resolveTempFile(String name) {
        return new File(new File(folder, "temp"), name);
    }
}
