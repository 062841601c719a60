package com.cyvaren.mobile.sdk.filesimpl;

import com.cyvaren.mobile.sdk.b.DataFileLocator;

import java.io.File;

/**
 * Finds the extraction project's data under its folder: a region's and class's data lie in the
 * folder region/class, other names are taken relative to the data folder or to a given path.
 */
public class DataFileLocatorImpl implements DataFileLocator {
    private final File folder;

    public DataFileLocatorImpl(File folder) {
        this.folder = folder;
    }

    @Override
    public boolean exists(String path, String name) {
        return resolveChild(path, name).exists();
    }

    @Override
    public String resolveDataPath(String name) {
        return resolveDataFile(name).getAbsolutePath();
    }

    @Override
    public File resolveDataFile(String name) {
        return new File(folder, name);
    }

    @Override
    public File resolveChild(String path, String name) {
        return new File(resolveDataFile(path), name);
    }

    @Override
    public File resolveSibling(String path, String name) {
        return new File(resolveDataFile(path).getParentFile(), name);
    }

    @Override
    public String resolveDataPathFor(String path, String name) {
        return resolveChild(path, name).getAbsolutePath();
    }

    @Override
    public String buildDataPath(String path, String name) {
        return new File(path, name).getPath();
    }

    @Override
    public File resolveFileIn(String path, String name) {
        return new File(path, name);
    }
}
