/*
 * Shared provider for BarcodeResultCallback; get and create each build a new callback on every
 * call, so no two callers receive the same one.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class BarcodeResultCallbackProvider extends Object implements Provider {

    private final static BarcodeResultCallbackProvider instance = new BarcodeResultCallbackProvider();

    public static BarcodeResultCallbackProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public BarcodeResultCallback create() {
        return new BarcodeResultCallback();
    }

}
