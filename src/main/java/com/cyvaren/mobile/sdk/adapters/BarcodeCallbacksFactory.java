/*
 * Provider that hands out new barcode callback adapters.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class BarcodeCallbacksFactory implements Provider<BarcodeCallbacks> {

    /**
     * Shared singleton factory; get delegates to create, so each call builds a fresh adapter.
     */
    private static final BarcodeCallbacksFactory INSTANCE = new BarcodeCallbacksFactory();

    public static BarcodeCallbacksFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public BarcodeCallbacks get() {
        return create();
    }

    public BarcodeCallbacks create() {
        return new BarcodeCallbacks();
    }
}
