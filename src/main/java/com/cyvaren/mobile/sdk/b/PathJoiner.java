/*
 * Declares string operations joining a path with a name, or resolving a name alone.
 */
package com.cyvaren.mobile.sdk.b;

public interface PathJoiner {
    String joinPath(String path, String name);

    String joinPathWith(String path, String name);

    String resolveName(String name);
}
