/*
 * Single shared provider that returns a new ImageParameterStore per call; all stores share one
 * static map, so new instances see earlier settings.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import javax.inject.Provider;

public final class ImageParameterStoreProvider implements Provider<ImageParameterStore> {

    private static final ImageParameterStoreProvider instance = new ImageParameterStoreProvider();

    public static ImageParameterStoreProvider getInstance() {
        return instance;
    }

    @Override
    public ImageParameterStore get()
    {
        return createStore();
    }

    public ImageParameterStore createStore()
    {
        return new ImageParameterStore();
    }
}
