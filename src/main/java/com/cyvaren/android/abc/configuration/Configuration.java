package com.cyvaren.android.abc.configuration;

/**
 * The settings that the recognition and validation engines are set up with, read from a
 * configuration file of the project.
 */
public class Configuration {
    private final String path;

    public Configuration(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public long getPtr() {
        return System.identityHashCode(this);
    }

    public void dispose() {
    }
}
