/*
 * Provider that hands out new alternate list-page merge callbacks.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class AltListPageCallbackFactory implements Provider<AltListPageCallback> {

    /**
     * One shared factory instance; get delegates to create, so every call yields a fresh callback.
     */
    private static final AltListPageCallbackFactory INSTANCE = new AltListPageCallbackFactory();

    public static AltListPageCallbackFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public AltListPageCallback get() {
        return create();
    }

    public AltListPageCallback create() {
        return new AltListPageCallback();
    }
}
