/*
 * Declares mapping a name to a cache file or a temporary file.
 */
package com.cyvaren.mobile.sdk.b;

import java.io.File;

public interface CacheFileLocator {
    File resolveCacheFile(String name);

    File resolveTempFile(String name);
}
