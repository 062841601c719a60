/*
 * Shared stateless provider, reached through getInstance(), that makes a new
 * RecognitionResultHandler on every get() or create() call. get() returns it as Object under the
 * raw Provider type.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class RecognitionResultHandlerFactory implements Provider {
    private static final RecognitionResultHandlerFactory INSTANCE = new RecognitionResultHandlerFactory();

    public static RecognitionResultHandlerFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return create();
    }

    public RecognitionResultHandler create() {
        return new RecognitionResultHandler();
    }
}
