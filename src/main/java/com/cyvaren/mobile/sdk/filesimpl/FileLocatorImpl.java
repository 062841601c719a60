/*
 * Builds each file as new File(folder, name), so a name resolves under the folder given at
 * construction and is not checked for existence.
 */
package com.cyvaren.mobile.sdk.filesimpl;

import com.cyvaren.mobile.sdk.b.FileLocator;

import java.io.File;

/**
 * Finds the extraction project's files under its folder.
 */
public class FileLocatorImpl implements FileLocator {
    private final File folder;

    public FileLocatorImpl(File folder) {
        this.folder = folder;
    }

    @Override
    public File resolveFile(String name) {
        return new File(folder, name);
    }
}
