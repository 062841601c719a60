/*
 * Provider that hands out new image-field source adapters.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class ImageFieldSourceFactory implements Provider<ImageFieldSource> {

    /**
     * Shared singleton factory; get delegates to create, so each call builds a fresh adapter.
     */
    private static final ImageFieldSourceFactory INSTANCE = new ImageFieldSourceFactory();

    public static ImageFieldSourceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public ImageFieldSource get() {
        return create();
    }

    public ImageFieldSource create() {
        return new ImageFieldSource();
    }
}
