/*
 * Provider that hands out new front-image listener adapters.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class FrontImageCallbackFactory implements Provider<FrontImageCallback> {

    /**
     * Shared singleton factory; get delegates to create, so every call yields a fresh adapter.
     */
    private static final FrontImageCallbackFactory INSTANCE = new FrontImageCallbackFactory();

    public static FrontImageCallbackFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public FrontImageCallback get() {
        return create();
    }

    public FrontImageCallback create() {
        return new FrontImageCallback();
    }
}
