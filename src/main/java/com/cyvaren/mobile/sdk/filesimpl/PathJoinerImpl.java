package com.cyvaren.mobile.sdk.filesimpl;

import com.cyvaren.mobile.sdk.b.PathJoiner;

/**
 * Makes the keys of the project's entries: a name on its own, or a path and a name joined by "/".
 */
public class PathJoinerImpl implements PathJoiner {
    @Override
    public String joinPath(String path, String name) {
        return path + "/" + name;
    }

    @Override
    public String joinPathWith(String path, String name) {
        return path.endsWith("/") ? path + name : joinPath(path, name);
    }

    @Override
    public String resolveName(String name) {
        return name;
    }
}
