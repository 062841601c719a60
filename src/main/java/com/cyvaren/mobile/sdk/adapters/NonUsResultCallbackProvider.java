/*
 * Shared provider instance; get and create both build a fresh NonUsResultCallback on each call
 * rather than handing out one object.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class NonUsResultCallbackProvider extends Object implements Provider {

    private final static NonUsResultCallbackProvider instance = new NonUsResultCallbackProvider();

    public static NonUsResultCallbackProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return this.create();
    }

    public NonUsResultCallback create() {
        return new NonUsResultCallback();
    }

}
