/*
 * Declares mapping a single name to a File.
 */
package com.cyvaren.mobile.sdk.b;

import java.io.File;

public interface FileLocator {
    File resolveFile(String name);
}
