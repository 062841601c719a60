/*
 * Declares lookups that turn a name, alone or with a base path, into a data path string or File,
 * plus an existence check.
 */
package com.cyvaren.mobile.sdk.b;

import java.io.File;

public interface DataFileLocator {
    boolean exists(String path, String name);

    String resolveDataPath(String name);

    File resolveDataFile(String name);

    File resolveChild(String path, String name);

    File resolveSibling(String path, String name);

    String resolveDataPathFor(String path, String name);

    String buildDataPath(String path, String name);

    File resolveFileIn(String path, String name);
}
