/*
 * Binds the SDK's resource loader; the SDK's resources are read where they are used.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.ResourceLoader;

public class ResourceLoaderImpl implements ResourceLoader {
}
